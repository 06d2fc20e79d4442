package com.velvevel.ixrivel.activity.main;

import com.velvevel.ixrivel.bean.PonitHistoryBean;
import com.velvevel.ixrivel.util.JsonParser;
import com.velvevel.ixrivel.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AnswerWrongActivity$2 extends RequestCallBack<String>
{
  final AnswerWrongActivity activity;
  final int position;

  AnswerWrongActivity$2(AnswerWrongActivity paramAnswerWrongActivity, int paramInt)
  {
    this.activity = paramAnswerWrongActivity;
    this.position = paramInt;
  }

  @Override
  public void onFailure(HttpException paramHttpException, String paramString)
  {
    // Network failure only shows a toast; the loading indicator stays up because LoadingDismiss is
    // not called here.
    this.activity.showShortToast(2131100069);
  }

  @Override
  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    if (paramResponseInfo.result.contains("recode"))
    {
      Logger.log("获取错图记录" + paramResponseInfo.result, new Object[0]);
      // An empty "answers" string member is removed before parsing, so the bean parser never sees
      // it as that field's value.
      String str = paramResponseInfo.result.trim().replace("\"answers\":\"\",", "");
      this.activity.history = JsonParser.parse(str, PonitHistoryBean.class);
      // Recode 0 means success; any other value shows the server's errmsg and hides the content
      // layout.
      if (this.activity.history.getRecode().intValue() == 0)
      {
        this.activity.titleText.setVisibility(8);
        this.activity.analysisWebView.setVisibility(0);
        this.activity.resultLayout.setVisibility(8);
        this.activity.selfGradeLayout.setVisibility(8);
        this.activity.scoreText.setText("我的答案");
        this.activity.resultLayout.setVisibility(8);
        // Question type 4 hides the tab and image rows and renders the question locally; other
        // types go to the question page.
        if (this.activity.history.getQuestion().getQtype() == 4)
        {
          this.activity.tabTwoLayout.setVisibility(8);
          this.activity.imagesLayout.setVisibility(8);
          // The answer "answerfalse" leaves the result and self-grade layouts hidden.
          if (!"answerfalse".equals(this.activity.history.getQuestion().getAnswer()))
          {
            this.activity.resultLayout.setVisibility(0);
            // A subjective score of -1 means not yet graded, so the self-grade layout is offered
            // instead of a score.
            if (this.activity.history.getQuestion().getSubjectiveitemscores() == -1)
            {
              this.activity.selfGradeLayout.setVisibility(0);
            }
            else
            {
              this.activity.scoreText.setText("我的答案 ： " + this.activity.history.getQuestion().getSubjectiveitemscores() + " 分");
              this.activity.selfGradeLayout.setVisibility(8);
            }
          }
          this.activity.showLocalQuestion(this.position);
        }
        else
        {
          this.activity.tabTwoLayout.setVisibility(0);
          this.activity.imagesLayout.setVisibility(0);
          this.activity.selfGradeLayout.setVisibility(8);
          this.activity.showQuestionPage(this.position);
        }
        this.activity.initGestureDetector();
        System.out.println("  *** _ rl_grade : " + this.activity.selfGradeLayout.getVisibility());
      }
      else
      {
        this.activity.showShortToast(this.activity.history.getErrmsg());
        this.activity.contentLayout.setVisibility(8);
        this.activity.titleText.setVisibility(0);
      }
    }
    else
    {
      this.activity.showShortToast(2131100069);
    }
    // Runs on every success path, including an unexpected body without "recode".
    this.activity.LoadingDismiss();
  }
}
