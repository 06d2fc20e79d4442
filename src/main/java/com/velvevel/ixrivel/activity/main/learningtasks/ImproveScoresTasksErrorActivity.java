/*
 * Walks through a task's wrong questions, passed in the intent, letting the learner mark each one
 * with one of two bottom buttons before moving on. loadData adds a divider and the button bar
 * under the question content, then draws the first question after a two-second delay. Each press
 * records a status of 1 or 0 on the current entry, advances currentIndex and posts a submit
 * request whose reply is ignored. It then either redraws or, after the last question, disables the
 * buttons and closes the activity two seconds later. Every getter reads the list entry at the
 * given position.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.BaseRecodeActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.NetRequest;
import com.velvevel.ixrivel.widget.ErrorQuestionPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class ImproveScoresTasksErrorActivity extends BaseRecodeActivity{
    private long taskId;
    private ArrayList<ImproveScoresTasksBean.ErrorListBean> errorList;
    private Button leftButton;
    private Button rightButton;

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void readIntent(Intent intent) {
        taskId = getIntent().getLongExtra("taskid",0L);
        errorList = getIntent().getParcelableArrayListExtra("ErrorListBean");
        // The activity is closed when the task id is 0 or the list is missing or empty; finish()
        // does not end this method.
        if(taskId==0||errorList==null||errorList.size()==0){finish();DebugLog.logError("mHomework==0||mErrorListBeen==null||mErrorListBeen.size()==0");}
    }
    @Override
    protected void loadData() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_learning_tasks_improve_scores_bottom, ll_situation_recode_content, false);
        View viewLine = new View(this);
        // The divider must be added before its layout params are read: addView gives it default
        // params, and a view created in code has none before that, so getLayoutParams would return
        // null.
        ll_situation_recode_content.addView(viewLine);
        ViewGroup.LayoutParams layoutParams = viewLine.getLayoutParams();
        // Height 1 and width -1, which is ViewGroup.LayoutParams.MATCH_PARENT, make a full-width
        // one-pixel line.
        layoutParams.height = 1;
        layoutParams.width = -1;
        viewLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        ll_situation_recode_content.addView(view);
        // The buttons are looked up on the activity, which finds them because the inflated bar was
        // just added to its content.
        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.ll_layout_learning_bottom_content);
        leftButton = (Button) findViewById(R.id.btn_layout_learning_bottom_left);
        rightButton = (Button) findViewById(R.id.btn_layout_learning_bottom_right);
        BaseActivity.imageViewHelper.applyLayout(buttonLayout,-1, 65);
        BaseActivity.imageViewHelper.setPadding(buttonLayout, 0, 10, 0, 10);
        BaseActivity.imageViewHelper.setTextSizeLevel(leftButton, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(rightButton, 3);
        BaseActivity.imageViewHelper.setMargins(leftButton, 20, 0, 20, 0);
        BaseActivity.imageViewHelper.setMargins(rightButton, 20, 0, 20, 0);
        // Both buttons share this activity as listener; onClick tells them apart by id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        //设置右上角
        super.setRight(0,"错题举报");
        //开始加载第一道试题
        LoadingShow();
        // The first question is drawn 2000 ms later; the refreshRecode override below dismisses
        // the loading indicator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecode();
            }
        },2000);
    }
    @Override
    protected void refreshRecode() {
        // Draws through the base class first, then resets navigation: all controls and both answer
        // buttons are enabled, then the previous control is disabled at index 0, otherwise the
        // next control at the last index.
        super.refreshRecode();
        LoadingDismiss();
        //控制上一题和下一题
        tv_situation_work_recode_last.setEnabled(true);
        tv_situation_work_recode_next.setEnabled(true);
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        if(currentIndex==0){
            tv_situation_work_recode_last.setEnabled(false);
        }else if(currentIndex==errorList.size()-1){
            tv_situation_work_recode_next.setEnabled(false);
        }
    }
    @Override
    public void onClick(View v) {
        // A left press submits status 1 and a right press 0; the click is then passed on to the
        // base class for any handling it does.
        switch (v.getId()){
            case R.id.btn_layout_learning_bottom_left:
                submitAnswer(1);
                break;
            case R.id.btn_layout_learning_bottom_right:
                submitAnswer(0);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void rightRespond() {
        // The popup receives the current entry's qtype and question id as strings.
        new ErrorQuestionPopupWindow(mActivity, il_title).show(errorList.get(currentIndex).getQtype() + "", errorList.get(currentIndex).getQuestionid() + "");
    }

    private void submitAnswer(int isOK){
        // The answer string is built before currentIndex moves, so it names the question just
        // marked; for question id 42 and status 1 it reads "42@1".
        StringBuffer buffer=new StringBuffer();
        buffer.append(errorList.get(currentIndex).getQuestionid()).append("@").append(isOK);
        // The status is also kept on the entry in the list.
        errorList.get(currentIndex).setLearnStatus(isOK);
        currentIndex++;
        // After the last entry is marked, currentIndex equals the list size, so no redraw happens;
        // the buttons are disabled so no further press reads past the end, and the activity
        // finishes after 2000 ms.
        if(currentIndex<errorList.size()){
            refreshRecode();
        }else {
            showShortToast("完成");
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            LoadingShow();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    finish();
                }
            },2000);
        }
        // The request is posted whether or not more questions remain, and its callbacks do
        // nothing, so a failed submit is neither retried nor reported.
        RequestParams params=ContentRequestParamsOne();
        params.addQueryStringParameter("answer",buffer.toString());
        params.addQueryStringParameter("taskid",taskId+"");
        NetRequest.post("/detector/api/submit/v4/submitErrorquestion", this.params, BaseBean.class, new NetRequest.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess4(BaseBean json) {
            }
            @Override
            public void onFailure4(HttpException exception, String msg) {
            }
            @Override
            public void onError(String str) {
            }
        });
    }

    @Override
    protected int getTotalCount() {
        return errorList.size();
    }
    @Override
    protected int getAnswerType(int position) {
        return errorList.get(position).getQtype();
    }
    @Override
    protected int getOptionCount(int position){
        return errorList.get(position).getAnswers().size();
    }
    /**
     * Question text comes from the entry's analysis field and answer text from its comments field.
     */
    @Override
    protected String getQuestionText(int position) {
        return errorList.get(position).getAnalysis();
    }

    @Override
    protected String getAnswerText(int position) {
        return errorList.get(position).getComments();
    }

    @Override
    protected String getAnalysisText(int position) {
        return errorList.get(position).getExplain();
    }

    @Override
    protected String getUserAnswer(int position) {
        return errorList.get(position).getText();
    }

    @Override
    protected String getOptionText(int position, int i) {
        return errorList.get(position).getAnswers().get(i).getAnswertext();
    }

    /**
     * getCorrectAnswer and getExplanation both return the entry's temp answer field.
     */
    @Override
    protected String getCorrectAnswer(int position) {
        return errorList.get(position).getTempAnswer();
    }

    @Override
    protected Long getOptionValue(int position, int i) {
        return errorList.get(position).getAnswers().get(i).getId();
    }

    @Override
    protected int isOptionCorrect(int position, int i) {
        return errorList.get(position).getAnswers().get(i).getRightanswer();
    }

    @Override
    protected String getExplanation(int position) {
        return errorList.get(position).getTempAnswer();
    }

    @Override
    protected String getRemark(int position){
        // The score is turned into a string by concatenating it with an empty string.
        return errorList.get(position).getScore()+"";
    }
}
