/*
 * Shows a recorded answer sheet one question at a time. init reads the homework id, an optional
 * question id, an "all" flag and a parcelable detail bean from the intent, then posts a request
 * for the question analysis. AnalysisCallback parses the response into recodeBean and calls
 * showQuestion when recode is 0; any other outcome shows a message and finishes the activity.
 * showQuestion fills the index and total labels, sets a status badge from the matching entry in
 * workDetail, and hands the question HTML to AnswerRecodeFragment. The next and previous buttons
 * step currentIndex within the list and call showQuestion again.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.SituationRecodeBean;
import com.velvevel.ixrivel.bean.SituationWorkDetailBean;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velvevel.ixrivel.util.GsonHelper;

public class SituationRecodeActivity extends BaseActivity {
    private long paperHomeworkId;
    private String questionId;
    /**
     * Read with a default of true; false makes loadAnalysis add error=true to the request.
     */
    private Boolean showAll;
    private AnswerRecodeFragment answerFragment;
    /**
     * Package-visible so AnalysisCallback can assign it. It is null until a successful response,
     * and both showQuestion and onClick read it.
     */
    SituationRecodeBean recodeBean;
    /**
     * Zero-based position in recodeBean's result list; it starts at 0 and, when a question id is
     * given, showQuestion overwrites it.
     */
    private int currentIndex;
    private SituationWorkDetailBean workDetail;
    @Bind(R.id.tv_situation_recode_index)TextView tv_situation_recode_index;
    @Bind(R.id.tv_situation_recode_total)TextView tv_situation_recode_total;
    @Bind(R.id.tv_situation_recode_statue)TextView tv_situation_recode_statue;
    @Bind(R.id.ll_situation_recode_content)LinearLayout ll_situation_recode_content;
    @Bind(R.id.ll_situation_recode_title)LinearLayout ll_situation_recode_title;
    @Bind(R.id.tv_situation_work_recode_next)TextView tv_situation_work_recode_next;
    @Bind(R.id.tv_situation_work_recode_last)TextView tv_situation_work_recode_last;
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_recode);
    }

    @Override
    protected void init() {
        setTitle(0, "");
        answerFragment=new AnswerRecodeFragment();
        // The fragment is created and placed before the request goes out, so answerFragment is
        // non-null when the callback's showQuestion uses it.
        getFragmentManager().beginTransaction().replace(R.id.fl_situation_recode_fragment,answerFragment).commit();
        // Falls back to 0 when the extra is absent.
        paperHomeworkId = getIntent().getLongExtra("paperhomeworkid", 0);
        questionId = getIntent().getStringExtra("questionid");
        showAll = getIntent().getBooleanExtra("all", true);
        // Supplies the per-question correctness that showQuestion matches by question id.
        workDetail=getIntent().getParcelableExtra("dataBean");
        loadAnalysis();
    }


    @Override
    protected void initView() {
        ViewStyler.setPadding(ll_situation_recode_content, 10, 10, 10, 10);
        ViewStyler.scaleSize(tv_situation_recode_index, 32);
        ViewStyler.scaleSize(tv_situation_recode_total, 21);
        ViewStyler.scaleSize(tv_situation_recode_statue, 3);
        ViewStyler.setSize(tv_situation_recode_statue, 45, 20);
        LayoutUtil.setPadding(tv_situation_recode_statue, 20);
        ViewStyler.setMarginTop(ll_situation_recode_title, 10);
    }
    @Override
    @OnClick({R.id.tv_situation_work_recode_next, R.id.tv_situation_work_recode_last})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_situation_work_recode_next:
                // The upper bound is size minus one. With 5 questions and currentIndex 4, 4 < 4
                // fails and a last-question toast is shown instead of moving.
                if (currentIndex<recodeBean.getResultlist().size()-1){
                    currentIndex++;
                    showQuestion();
                }else {
                    showShortToast("这是最后一道题");
                }
                break;
            case R.id.tv_situation_work_recode_last:
                // Index 0 is the lower bound; pressing previous there only toasts.
                if (currentIndex>0){
                    currentIndex--;
                    showQuestion();
                }else {
                    showShortToast("这是第一道题");
                }
                break;
        }
    }

    @Override
    protected void setListeners() {

    }
    private void loadAnalysis() {
        // params is a field inherited from BaseActivity and is rebuilt here for each request.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", paperHomeworkId + "");
        // The question id is sent only when it is non-empty; null and "" both leave it out.
        if (questionId != null&&!"".equals(questionId)) {
            params.addQueryStringParameter("questionid", questionId);
        }
        if (!showAll) {
            params.addQueryStringParameter("error", "true");
        }
        // Sends a POST with AppGlobals.versionQuery appended to the path; AnalysisCallback
        // receives the result.
        getData(HttpRequest.HttpMethod.POST,
                "http://api.learning.example/detector/api/view/s/appgetquestionanalysis" + AppGlobals.versionQuery,
                params, new AnalysisCallback(this));
    }

    final void showQuestion() {
        //根据id更新索引值
        if (questionId!=null&&!"".equals(questionId)){
            // The loop has no break, so the last matching id wins. For example, with questionId
            // "42" and ids [17, 42, 58], currentIndex becomes 1.
            for (int i =0;i<recodeBean.getResultlist().size();i++){
                if (questionId.equals(recodeBean.getResultlist().get(i).getId()+"")){
                    currentIndex=i;
                }
            }
        }
        //查看单题时隐藏翻页按钮
        if (questionId!=null&&!"".equals(questionId)){
            // INVISIBLE rather than GONE keeps the buttons' space in the layout while
            // single-question mode disables paging.
            tv_situation_work_recode_last.setVisibility(View.INVISIBLE);
            tv_situation_work_recode_next.setVisibility(View.INVISIBLE);
        }
        //题号和题目数
        final SituationRecodeBean.ResultList resultBean = recodeBean.getResultlist().get(currentIndex);
        // The total comes from the list size, and the index is shown one-based. currentIndex 2 of
        // 5 reads "3" and "/5".
        tv_situation_recode_total.setText("/" + recodeBean.getResultlist().size());
        tv_situation_recode_index.setText((currentIndex + 1) + "");
        //获取正确状态
        for (SituationWorkDetailBean.ResultlistBean bean: workDetail.getResultlist()){
            if (bean.getQuestionid().equals(resultBean.getId()+"")){
                 switch (bean.getIstrue()){
                     case "1":
                         tv_situation_recode_statue.setText("正确");
                         tv_situation_recode_statue.setBackgroundColor(getResources().getColor(R.color.situation_status_yes));
                         break;
                     case "0":
                         tv_situation_recode_statue.setText("错误");
                         tv_situation_recode_statue.setBackgroundColor(getResources().getColor(R.color.situation_status_no));
                         break;
                     default:
                         tv_situation_recode_statue.setText("半对");
                         tv_situation_recode_statue.setBackgroundColor(getResources().getColor(R.color.situation_status_halfno));
                         break;
                 }
            }
        }
        //显示试题
        final boolean isObjective = resultBean.getQtype() != 3 && resultBean.getQtype()!= 4;
        // The analysis, comments and explanation HTML is built once and shared by both branches.
        String conmmetString = QuestionHtmlBuilder.buildAnswerHtml(resultBean.getAnalysis(), resultBean.getComments(), resultBean.getExplain());
        if (isObjective) {
            List<String> answerList = new ArrayList<>();
            List<Integer> myAnswerList = new ArrayList<>();
            List<Integer> rightAnswerList = new ArrayList<>();
            // Each option adds its text. Its position is added to the user's list when its id
            // string equals the whole stored answer, and to the right list when rightanswer is 1.
            // For example, answer "12" with options [11, 12, 13] and option 13 right gives
            // myAnswerList [1] and rightAnswerList [2].
            for (int position = 0; position < resultBean.getAnswers().size(); position++) {
                SituationRecodeBean.Answers answer = resultBean.getAnswers().get(position);
                answerList.add(answer.getAnswertext());
                if (resultBean.getAnswer().equals(answer.getId() + "")) {
                    myAnswerList.add(position);
                }
                // rightanswer 1 marks a right option.
                if (answer.getRightanswer() == 1) {
                    rightAnswerList.add(position);
                }
            }
            final String q_text = QuestionHtmlBuilder.buildQuestionHtml(resultBean.getText(), answerList);
            // The option count is passed along with both position lists so the fragment can mark
            // each option.
            answerFragment.showSelfAnswer(q_text,  conmmetString, resultBean.getAnswers().size(), myAnswerList, rightAnswerList);
        } else {
            String q_text = QuestionHtmlBuilder.buildQuestionHtml(resultBean.getText(), null);
            // The subjective answer goes through toImageUrl, and the item score is passed to the
            // fragment as a string.
            String answer_contentString = QuestionHtmlBuilder.toImageUrl(resultBean.getAnswer());
            answerFragment.showAnswer( q_text,  conmmetString, answer_contentString, "" + resultBean.getSubjectiveitemscores());
        }

    }

    /**
     * A static nested class holding the activity explicitly, so it can write recodeBean and call
     * its display and finish methods.
     */
    static class AnalysisCallback extends RequestCallBack<String> {
        final SituationRecodeActivity activity;
        AnalysisCallback(SituationRecodeActivity activity) {
            this.activity=activity;
        }

        @Override
        public void onFailure(HttpException exception, String message) {
            // The error is reported by HttpException code, then the screen closes because there is
            // nothing to show.
            activity.showErrorByCode(exception.getExceptionCode());
            activity.finish();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // A body without "recode" is treated as abnormal before any parsing is attempted.
            if(responseInfo.result.contains("recode")) {
                // Removes an empty-string "answers" entry, since the bean maps answers to a list
                // that a string value would not fit.
                String result = responseInfo.result.trim().replace("\"answers\":\"\",", "");
                this.activity.recodeBean = GsonHelper.fromJson2(result, SituationRecodeBean.class);
                // A recode of 0 means success. The question is rendered before the loading
                // indicator is dismissed.
                if(this.activity.recodeBean.getRecode() == 0) {
                    activity.showQuestion();
                    activity.LoadingDismiss();
                } else {
                    // On a non-zero recode the server's errmsg is shown and the activity finishes.
                    activity.showShortToast(this.activity.recodeBean.getErrmsg());
                    activity.finish();
                }
            } else {
                activity.showShortToast(R.string.error_http_abnormal);
                activity.finish();
            }

        }
    }
}
