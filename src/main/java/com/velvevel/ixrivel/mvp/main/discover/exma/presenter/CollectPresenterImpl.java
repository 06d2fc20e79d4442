/*
 * Implements the collect action of CollectDetailContract by fetching a page of collected items
 * from a ScorePaperEngine and passing the loaded CollectBean to the view. The presenter keeps no
 * paging state: each collectItem call passes its page number and size straight to the model.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.ScorePaperEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.CollectDetailContract;
import com.velvevel.ixrivel.widget.LoadingManager;

public class CollectPresenterImpl implements CollectDetailContract.CollectAction {
    private CollectDetailContract.CollectView view;
    private CollectDetailContract.CollectModel model;

    public CollectPresenterImpl(CollectDetailContract.CollectView view) {
        this.view = view;
        model = new ScorePaperEngine();
    }

    @Override
    public void collectItem(int pageNum, int pageSize) {
        model.loadCollects(pageNum, pageSize, new Callbacks.BeanCallback<CollectBean>() {
            @Override
            public void onLoaded(CollectBean bean) {
                view.setData(bean);
            }

            @Override
            public void onEmpty() {
                // An empty or failed result never reaches the view, so on these paths dismissing
                // the shared loading indicator is what ends the loading state.
                LoadingManager.dismiss();
            }

            @Override
            public void onFailed(String message) {
                LoadingManager.dismiss();
            }
        });
    }

}
