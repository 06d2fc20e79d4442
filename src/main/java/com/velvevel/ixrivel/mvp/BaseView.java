/*
 * Declares the loading-indicator and toast callbacks a presenter can invoke on a view.
 */
package com.velvevel.ixrivel.mvp;

/**
 * 通用View接口, 声明显示数据的操作
 */
public interface BaseView<T>{
    void loadingDismiss();

    void loadingShow();

    void showToast(String message);

    void showToast(int message);
}
