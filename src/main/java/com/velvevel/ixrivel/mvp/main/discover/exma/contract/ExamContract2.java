/*
 * Pairs a view that shows an ExmaFragmentBean, or a message with a title and text, with a model
 * that loads that bean for a binding id through a callback.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.contract;

import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;

public class ExamContract2 {
    public interface ExamView {
        void showExamFragment(ExmaFragmentBean bean);

        void showMessage(String title, String msg);
    }

    public interface ExamModel {
        void loadExamFragment(int bindingId, BeanCallback<ExmaFragmentBean> callback);
    }
}
