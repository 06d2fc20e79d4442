/*
 * Pairs a view that shows an ExmaFragmentBean with a model that loads it asynchronously for a
 * binding id through a BeanCallback.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;

public class ExmaFragmentContract {
    public interface ExmaFragmentView {
        void showExamFragment(ExmaFragmentBean bean);
    }

    public interface ExmaFragmentModel {
        void loadExamFragment(int bindingId, BeanCallback<ExmaFragmentBean> callback);
    }
}
