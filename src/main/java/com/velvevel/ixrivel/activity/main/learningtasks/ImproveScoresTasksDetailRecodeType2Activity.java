/*
 * Shows the record of questions passed in through the intent, with no network request: every
 * getter reads the chosen entry of that list directly. readIntent keeps the list and the starting
 * index. loadData shows the loading indicator and draws after a one-second delay. The top-right
 * action opens the error-report popup for the question at currentIndex.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.os.Handler;

import com.velvevel.ixrivel.activity.base.BaseRecodeActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksDetailBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.widget.ErrorQuestionPopupWindow;

import java.util.ArrayList;

public class ImproveScoresTasksDetailRecodeType2Activity extends BaseRecodeActivity {
    private ArrayList<ImproveScoresTasksDetailBean.ResultlistBean> questions;
    @Override
    protected void readIntent(Intent intent) {
        questions = getIntent().getParcelableArrayListExtra("questionList");
        int position = getIntent().getIntExtra("position",-1);
        // finish() only requests closing; the method carries on, so currentIndex is still
        // assigned.
        if(questions==null||questions.size()==0){finish();DebugLog.logError("题目列表内容为空");}
        if(position==-1){finish();}
        currentIndex=position;

        super.setRight(0,"错题举报");
    }

    @Override
    protected void loadData() {
        LoadingShow();
        // The Handler posts to the looper of the thread calling loadData; 1000 ms later the
        // question is drawn and the indicator dismissed after refreshRecode returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecode();
                LoadingDismiss();
            }
        },1000);
    }
    @Override
    public void rightRespond() {
        // The popup receives the current question's type and id as strings.
        new ErrorQuestionPopupWindow(mActivity, il_title).show(questions.get(currentIndex).getType() + "", questions.get(currentIndex).getQuestionid() + "");
    }

    @Override
    protected int getTotalCount() {
        return questions.size();
    }

    @Override
    protected int getAnswerType(int position) {
        return questions.get(position).getType();
    }

    @Override
    protected int getOptionCount(int position) {
        return questions.get(position).getAnswers().size();
    }

    /**
     * No question or answer text is shown for this list; both of these getters return empty
     * strings.
     */
    @Override
    protected String getQuestionText(int position) {
        return "";
    }

    @Override
    protected String getAnswerText(int position) {
        return "";
    }

    @Override
    protected String getAnalysisText(int position) {
        return questions.get(position).getExplain();
    }

    @Override
    protected String getUserAnswer(int position) {
        return questions.get(position).getText();
    }

    @Override
    protected String getOptionText(int position, int i) {
        return questions.get(position).getAnswers().get(i).getAnswertext();
    }

    /**
     * getCorrectAnswer and getExplanation both return the entry's answer field.
     */
    @Override
    protected String getCorrectAnswer(int position) {
        return questions.get(position).getAnswer();
    }

    @Override
    protected Long getOptionValue(int position, int i) {
        return questions.get(position).getAnswers().get(i).getId();
    }

    @Override
    protected int isOptionCorrect(int position, int i) {
        return questions.get(position).getAnswers().get(i).getRightanswer();
    }

    @Override
    protected String getExplanation(int position) {
        return questions.get(position).getAnswer();
    }

    @Override
    protected String getRemark(int position) {
        return questions.get(position).getScore();
    }
}
