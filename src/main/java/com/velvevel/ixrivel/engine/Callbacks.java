/*
 * Groups two listener contracts: one signals success, error text and completion; the other
 * delivers a loaded bean, a failure message, or an empty result.
 */
package com.velvevel.ixrivel.engine;

import com.velvevel.ixrivel.bean.BaseBean;

public interface Callbacks {

    public interface ResultCallback {
        void onSuccess();

        void onError(String message);

        void onComplete();
    }

    public interface BeanCallback<B extends BaseBean> {
        void onLoaded(B data);

        void onFailed(String message);

        void onEmpty();
    }

}
