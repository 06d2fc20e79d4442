package com.velvevel.ixrivel.mvp.main.semester;

/**
 * Hands what a semester presenter loaded back to the screen that asked for it.
 */
public interface SemesterDataCallback<T> {
    void onData(T data);
}
