/*
 * Shows a read-only review of the strengthening-practice questions passed in the intent, starting
 * at the given index. The base class drives the display through the per-index accessors below,
 * which read type, options, correctness flags, saved answer, explanation and score straight from
 * the list. refreshRecode is posted 200 ms after loading begins.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.os.Handler;

import com.velvevel.ixrivel.activity.base.BaseRecodeActivity;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.util.DebugLog;

import java.util.ArrayList;

public class ImproveScoresTasksStrongRecodeActivity extends BaseRecodeActivity
{
    private ArrayList<ImproveScoresTasksBean.StrongPracticeListBean> strongPracticeList;

    @Override
    protected void readIntent(Intent data) {
        strongPracticeList = getIntent().getParcelableArrayListExtra("StrongPracticeListBean");
        // Without questions the activity closes and returns before reading the start index.
        if(strongPracticeList==null || strongPracticeList.size()==0){
            finish();
            DebugLog.logError("试题数据为空");
            return;
        }
        // The start position defaults to 0 when the caller supplies none.
        currentIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void loadData(
    ) {
        LoadingShow();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                refreshRecode();
            }
        }, 200);
    }

    @Override
    protected int getTotalCount(
    ) {
        return strongPracticeList.size();
    }

    @Override
    protected int getAnswerType(int index) {
        return strongPracticeList.get(index).getQtype();
    }

    @Override
    protected String getQuestionText(int index) {
        return "";
    }

    @Override
    protected int getOptionCount(int index) {
        return strongPracticeList.get(index).getAnswers().size();
    }

    @Override
    protected String getOptionText(int index, int option) {
        return strongPracticeList.get(index).getAnswers().get(option).getAnswertext();
    }

    @Override
    protected Long getOptionValue(int index, int option) {
        return strongPracticeList.get(index).getAnswers().get(option).getId();
    }

    @Override
    protected String getCorrectAnswer(int index) {
        // The saved temporary answer serves as the correct-answer value here and as the
        // explanation below.
        return strongPracticeList.get(index).getTempAnswer();
    }

    @Override
    protected String getUserAnswer(int index) {
        // The question text is supplied through the user-answer accessor, while getQuestionText
        // returns an empty string.
        return strongPracticeList.get(index).getText();
    }

    @Override
    protected String getAnswerText(int index) {
        return "";
    }

    @Override
    protected String getAnalysisText(int index) {
        return strongPracticeList.get(index).getExplain();
    }

    @Override
    protected int isOptionCorrect(int index, int option) {
        // Passes the option's right-answer flag through unchanged as an int.
        return strongPracticeList.get(index).getAnswers().get(option).getRightanswer();
    }

    @Override
    protected String getExplanation(int index) {
        return strongPracticeList.get(index).getTempAnswer();
    }

    @Override
    protected String getRemark(int index) {
        // The score is turned into text by string concatenation.
        return strongPracticeList.get(index).getScore()+"";
    }

}
