/*
 * Requests one page of the favorite paper list. It sends the page number and page size as string
 * parameters and passes the parsed CollectBean result to the caller's callback.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.model;

import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.CollectContract;

/**
 * 收藏试卷
 */

public class CollectPaperEngine implements CollectContract.CollectModel{

    @Override
    public void loadCollects(int currentPage, int pageSize, Callbacks.BeanCallback<CollectBean> callback) {
        RetrofitBuilder.build()
                .addParam("currentPage","" + currentPage)
                .addParam("pageSize","" + pageSize)
                .post("/detector/api/view/v5/getFavoritePaperList",callback);
    }
}
