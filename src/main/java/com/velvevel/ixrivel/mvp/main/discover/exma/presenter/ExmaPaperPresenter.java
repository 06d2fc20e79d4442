/*
 * Loads a paper's full content by paper id through a PaperAnalysisEngine and passes the resulting
 * ExmaFragmentBean to an ExmaFragmentView. Only a loaded result reaches the view.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.PaperAnalysisEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExmaFragmentContract;

public class ExmaPaperPresenter {

    private ExmaFragmentContract.ExmaFragmentView view;

    private ExmaFragmentContract.ExmaFragmentModel model;


    public ExmaPaperPresenter(ExmaFragmentContract.ExmaFragmentView view) {
        this.view = view;

        model = new PaperAnalysisEngine();
    }

    /**
     * 加载试卷并交给视图显示
     */
    public void loadPaper(int paperId) {

        // paperId goes to the model unchanged, with no range check here. Empty and failed results
        // leave the view as it was.
        model.loadExamFragment(paperId, new Callbacks.BeanCallback<ExmaFragmentBean>() {
            @Override
            public void onLoaded(ExmaFragmentBean bean) {
                view.showExamFragment(bean);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


}
