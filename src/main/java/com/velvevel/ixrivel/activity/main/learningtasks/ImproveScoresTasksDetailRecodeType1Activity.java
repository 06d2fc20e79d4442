/*
 * Shows the record of one question at a time from a list passed in the intent, fetching the full
 * details of the current question from the server before each render. readIntent stores the list,
 * the starting index and a homework id. loadData and every later refreshRecode call post a request
 * built from that id and the current question's id. Only when the reply arrives is it kept in
 * questionInfo and the base class's own refreshRecode run, so the base draws through the getters
 * below, which read the first entry of that reply rather than the list.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;

import com.velvevel.ixrivel.activity.base.BaseRecodeActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksDetailBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksDetailQuestionInfoBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.NetRequest;
import com.velvevel.ixrivel.widget.ErrorQuestionPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class ImproveScoresTasksDetailRecodeType1Activity extends BaseRecodeActivity {
    private long paperHomeworkId;
    private ArrayList<ImproveScoresTasksDetailBean.ResultlistBean> questions;
    private ImproveScoresTasksDetailQuestionInfoBean questionInfo;//当前题目的信息
    @Override
    protected void readIntent(Intent intent) {
        questions = getIntent().getParcelableArrayListExtra("questionList");
        int position = getIntent().getIntExtra("position",-1);
        paperHomeworkId=getIntent().getLongExtra("paperhomeworkid",0l);
        // finish() only asks the activity to close; execution continues through the remaining
        // checks and the assignment below, with each failed check logging its message.
        if(paperHomeworkId==0l){finish();DebugLog.logError("mPaperhomeworkid == 0");}
        if(questions==null||questions.size()==0){finish();DebugLog.logError("题目列表内容为空");}
        if(position==-1){finish();}
        // currentIndex belongs to the base class; the request in refreshRecode uses it to pick
        // which question's details to fetch.
        currentIndex=position;

        super.setRight(0,"错题举报");
    }

    @Override
    protected void loadData() {
        refreshRecode();
    }

    /**
     * Overrides the base rendering, so any refresh, whether started here or by the base class,
     * first requests the current question; the base version runs only from refreshView after a
     * reply.
     */
    @Override
    protected void refreshRecode() {
        LoadingShow();
        RequestParams params=ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid",""+paperHomeworkId);
        params.addQueryStringParameter("error",123+"");
        // The question id is read from the list at currentIndex, so currentIndex must lie within
        // the list when this runs.
        params.addQueryStringParameter("questionid",""+questions.get(currentIndex).getQuestionid());
        NetRequest.post("/detector/api/view/s/appgetquestionanalysis",params, ImproveScoresTasksDetailQuestionInfoBean.class, new NetRequest.ResultCallback<ImproveScoresTasksDetailQuestionInfoBean>() {
            @Override
            public void onSuccess4(ImproveScoresTasksDetailQuestionInfoBean json) {
                // The reply is stored before rendering, since every getter reads questionInfo.
                questionInfo = json;
                refreshView();
                LoadingDismiss();
            }
            @Override
            public void onError(String str) {
                // On error or failure the loading indicator is hidden, but questionInfo and the
                // view keep whatever the last successful reply left.
                LoadingDismiss();
            }

            @Override
            public void onFailure4(HttpException exception, String msg) {
                LoadingDismiss();
            }
        });
    }
    @Override
    public void rightRespond() {
        new ErrorQuestionPopupWindow(mActivity, il_title).show(questions.get(currentIndex).getType() + "", questions.get(currentIndex).getQuestionid() + "");
    }
    /**
     * Calls the base class's rendering directly, bypassing this class's override, which would
     * otherwise send another request.
     */
    private void refreshView(){super.refreshRecode();}

    @Override
    protected int getTotalCount() {
        return questions.size();
    }

    /**
     * The reply describes a single question, so the getters ignore position and use entry 0; they
     * expect a reply to have already arrived.
     */
    @Override
    protected int getAnswerType(int position) {
        return questionInfo.getResultlist().get(0).getQtype();
    }

    @Override
    protected int getOptionCount(int position) {
        return questionInfo.getResultlist().get(0).getAnswers().size();
    }

    @Override
    protected String getQuestionText(int position) {
        return questionInfo.getResultlist().get(0).getAnalysis();
    }

    @Override
    protected String getAnswerText(int position) {
        return questionInfo.getResultlist().get(0).getComments();
    }

    @Override
    protected String getAnalysisText(int position) {
        return questionInfo.getResultlist().get(0).getExplain();
    }

    @Override
    protected String getUserAnswer(int position) {
        return questionInfo.getResultlist().get(0).getText();
    }

    @Override
    protected String getOptionText(int position, int i) {
        return questionInfo.getResultlist().get(0).getAnswers().get(i).getAnswertext();
    }

    /**
     * getCorrectAnswer and getExplanation both return the reply's answer field.
     */
    @Override
    protected String getCorrectAnswer(int position) {
        return questionInfo.getResultlist().get(0).getAnswer();
    }

    @Override
    protected Long getOptionValue(int position, int i) {
        return questionInfo.getResultlist().get(0).getAnswers().get(i).getId();
    }

    @Override
    protected int isOptionCorrect(int position, int i) {
        return questionInfo.getResultlist().get(0).getAnswers().get(i).getRightanswer();
    }

    @Override
    protected String getExplanation(int position) {
        return questionInfo.getResultlist().get(0).getAnswer();
    }

    @Override
    protected String getRemark(int position) {
        return questionInfo.getResultlist().get(0).getScore();
    }
}
