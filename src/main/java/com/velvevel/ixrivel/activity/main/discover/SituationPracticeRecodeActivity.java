/*
 * Shows a read-only review of strong-practice results taken from a "dataBean" intent extra. When
 * "all" is false, the list is trimmed to the questions that were not answered right. If a scanner
 * bean with a non-empty list is present, it replaces that data entirely. After 500 ms,
 * refreshRecode jumps to a requested question and lets the base class draw it; each getter maps an
 * index to one field of StrongPracticeBean.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velvevel.ixrivel.activity.base.BaseRecodeActivity;
import com.velvevel.ixrivel.bean.ScannerPracticeBean;
import com.velvevel.ixrivel.bean.SituationPracticeRecodeBean;
import com.velvevel.ixrivel.bean.StrongPracticeBean;

import java.util.Iterator;

public class SituationPracticeRecodeActivity extends BaseRecodeActivity {
    private SituationPracticeRecodeBean recodeBean;//dataBean
    private String questionId;
    private Boolean showAll;

    @Override
    protected void loadData() {
        questionId = getIntent().getStringExtra("questionid");
        // showAll defaults to true. When it is false, items with isright == 1 are removed in place
        // through the iterator, which avoids a ConcurrentModificationException.
        showAll = getIntent().getBooleanExtra("all",true);
        recodeBean = getIntent().getParcelableExtra("dataBean");
        if (!showAll) {
            // 只保留答错的题目
            Iterator<StrongPracticeBean> iterator = recodeBean.getStrongPractice().iterator();
            while (iterator.hasNext()) {
                StrongPracticeBean data = iterator.next();
                if (data.getIsright() == 1) {
                    iterator.remove();
                }
            }
        }

        ScannerPracticeBean scannerBean = getIntent().getParcelableExtra("scannerBean");
        // A non-empty scanner list replaces recodeBean, so the wrong-answer filter above has no
        // effect on what is shown.
        if (scannerBean != null && scannerBean.getStrongPractice() != null && scannerBean.getStrongPractice().size() > 0) {
            recodeBean = new SituationPracticeRecodeBean();
            recodeBean.setStrongPractice(scannerBean.getStrongPractice());
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecode();
            }
        }, 500);
    }

    @Override
    protected void readIntent(Intent intent) {
    }

    @Override
    protected void refreshRecode() {
        // The id is matched against strongPracticeId, and the last match wins; "7" matching the
        // item at index 2 sets currentIndex to 2. Empty or "0" leaves currentIndex unchanged.
        if(questionId !=null && !"".equals(questionId) &&  !questionId.equals("0")){// 定位到对应题目下标
            for(int i=0;i<recodeBean.getStrongPractice().size();i++){
                if(questionId.equals("" + recodeBean.getStrongPractice().get(i).getStrongPracticeId())){
                    currentIndex = i;
                }
            }
        }

        super.refreshRecode();
        // The buttons are hidden for any non-empty id, "0" included, even though "0" does not move
        // the index.
        if(questionId !=null && !"".equals(questionId)){// 隐藏上一、下一按钮
            tv_situation_work_recode_last.setVisibility(View.INVISIBLE);
            tv_situation_work_recode_next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getTotalCount() {
        return recodeBean.getStrongPractice().size();
    }

    private StrongPracticeBean getPractice(int index) {
        return recodeBean.getStrongPractice().get(index);
    }

    @Override
    protected int getAnswerType(int index) {
        return getPractice(index).getQtype();
    }

    @Override
    protected String getQuestionText(int index) {
        // The base class's question text is read from the analysis field.
        return getPractice(index).getAnalysis();
    }

    @Override
    protected String getAnswerText(int index) {
        return getPractice(index).getComments();
    }

    @Override
    protected String getAnalysisText(int index) {
        return getPractice(index).getExplain();
    }

    @Override
    protected String getUserAnswer(int index) {
        return getPractice(index).getText();
    }

    @Override
    protected String getOptionText(int questionIndex, int optionIndex) {
        return getPractice(questionIndex).getAnswers().get(optionIndex).getAnswer();
    }

    @Override
    protected String getCorrectAnswer(int index) {
        return getPractice(index).getAnswer();
    }

    @Override
    protected Long getOptionValue(int questionIndex, int optionIndex) {
        return getPractice(questionIndex).getAnswers().get(optionIndex).getAnswerId();
    }

    @Override
    protected int getOptionCount(int index) {
        // A null answers list is reported as zero options by catching the NullPointerException.
        try {
            return getPractice(index).getAnswers().size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    protected int isOptionCorrect(int questionIndex, int optionIndex) {
        return getPractice(questionIndex).getAnswers().get(optionIndex).getIsrightanswer();
    }

    @Override
    protected String getExplanation(int index) {
        // This returns the same field as getCorrectAnswer.
        return getPractice(index).getAnswer();
    }

    @Override
    protected String getRemark(int index) {
        return getPractice(index).getScore();
    }
}
