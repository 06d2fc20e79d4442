/*
 * Posts a paper id to the question-and-analysis path and hands the resulting ExmaFragmentBean to
 * the callback. It serves the ExamContract2 model with the same request PaperAnalysisEngine sends.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExamContract2;

/**
 * 获取某一试卷的题目
 */

public class PaperQuestionEngine implements ExamContract2.ExamModel{

    @Override
    public void loadExamFragment(int paperId,Callbacks.BeanCallback<ExmaFragmentBean> callback) {

        RetrofitBuilder.build()
                .addParam("paperId",paperId + "")
                .post("/detector/api/view/v5/getPaperQuestionAndAnalysis",callback);
    }
}
