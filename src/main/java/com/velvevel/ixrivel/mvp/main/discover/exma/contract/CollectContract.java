/*
 * Groups the interfaces for a collected-papers list. The model loads a CollectBean for the given
 * cards and ranks values and returns it through a BeanCallback. The view then receives either the
 * whole bean or only its paper list.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;

import java.util.List;

public class CollectContract {

    public interface CollectListView {
        void setData(CollectBean paperStatusBean);

        void setData1(List<CollectBean.PaperListBean> paperStatusBeans);
    }

    public interface CollectModel {
        void loadCollects(int cards, int ranks, BeanCallback<CollectBean> callback);

    }
}
