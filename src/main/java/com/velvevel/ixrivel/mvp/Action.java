package com.velvevel.ixrivel.mvp;

/**
 * Action<br>
 * 行为回调
 */
public interface Action {

    /**
     * 行为
     */
    void run();
}
