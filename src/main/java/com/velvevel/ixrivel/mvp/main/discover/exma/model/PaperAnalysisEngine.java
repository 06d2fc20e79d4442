/*
 * Fetches a paper's questions together with their analysis. It posts the paper id and passes the
 * parsed ExmaFragmentBean to the callback; PaperQuestionEngine builds the same request under
 * another contract.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExmaFragmentContract;

public class PaperAnalysisEngine implements ExmaFragmentContract.ExmaFragmentModel {

    @Override
    public void loadExamFragment(int paperId, Callbacks.BeanCallback<ExmaFragmentBean> callback) {
        RetrofitBuilder.build()
                .addParam("paperId",paperId + "")
                .post("/detector/api/view/v5/getPaperQuestionAndAnalysis",callback);
    }
}
