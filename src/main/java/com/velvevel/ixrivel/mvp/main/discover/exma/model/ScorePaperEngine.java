/*
 * Requests one page of scored papers, sending the page number and size as strings. The response
 * uses the same CollectBean type as the favorite list, so CollectListAdapter can display either
 * result.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.CollectDetailContract;

/**
 * 已打分试卷
 */

public class ScorePaperEngine implements CollectDetailContract.CollectModel {

    @Override
    public void loadCollects(int currentPage, int pageSize, Callbacks.BeanCallback<CollectBean> callback) {
        RetrofitBuilder.build()
                .addParam("currentPage","" + currentPage)
                .addParam("pageSize","" + pageSize)
                .post("/detector/api/view/v5/getScorePaperList",callback);
    }
}
