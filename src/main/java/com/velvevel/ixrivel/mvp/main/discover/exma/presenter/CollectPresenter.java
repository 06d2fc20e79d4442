/*
 * Loads pages of collected items through a CollectPaperEngine and hands them to a CollectListView.
 * Both load methods make the same model request with the same page arguments. They differ only in
 * what reaches the view: the whole CollectBean or just its paper list. Results arrive through a
 * callback, and only a loaded result changes the view.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.CollectPaperEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.CollectContract;

public class CollectPresenter {

    private CollectContract.CollectListView view;
    private CollectContract.CollectModel model;

    public CollectPresenter(CollectContract.CollectListView view) {
        this.view = view;
        model = new CollectPaperEngine();
    }


    /**
     * Passes the whole bean to setData, for a view that needs more than the paper list.
     */
    public void loadCollect(int pageNum, int pageSize) {
        model.loadCollects(pageNum, pageSize, new Callbacks.BeanCallback<CollectBean>() {
            @Override
            public void onLoaded(CollectBean bean) {
                view.setData(bean);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


    public void loadCollectPaper(int pageNum, int pageSize) {
        model.loadCollects(pageNum, pageSize, new Callbacks.BeanCallback<CollectBean>() {
            @Override
            public void onLoaded(CollectBean bean) {
                // Only the paper list is passed on. The bean is dereferenced here, so the model
                // must deliver a non-null bean to onLoaded.
                view.setData1(bean.getPaperList());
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
