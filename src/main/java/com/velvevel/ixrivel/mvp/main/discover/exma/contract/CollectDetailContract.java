/*
 * Defines the interfaces for a collected-paper detail screen. The model loads a CollectBean
 * asynchronously, the view shows it, and CollectAction takes a resource id plus the list position
 * of the item to collect.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;

public class CollectDetailContract {

    public interface CollectView {
        void setData(CollectBean paperStatusBean);
    }

    public interface CollectModel {
        void loadCollects(int cards, int ranks, BeanCallback<CollectBean> callback);
    }

    public interface CollectAction {
        void collectItem(int resourceId, int position);
    }
}
