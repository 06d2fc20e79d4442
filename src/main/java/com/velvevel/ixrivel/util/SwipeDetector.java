/*
 * Turns fling gestures into swipe direction codes (0 up, 1 down, 2 left, 3 right) and passes them
 * to an OnSwipeListener. The constructor captures the screen size once. createDetector returns a
 * GestureDetector, and callers must feed it touch events for onFling to fire.
 */
package com.velvevel.ixrivel.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeDetector {

    private Context context;

    public SwipeDetector(Context context, OnSwipeListener swipeListener) {
        this.context = context;
        this.swipeListener = swipeListener;
        screenSize = ScreenUtils.getScreenSize(context);
    }

    private OnSwipeListener swipeListener;
    private ScreenUtils.ScreenSize screenSize;

    public GestureDetector createDetector() {
        // Each call builds a new detector that shares the same listener.
        return new GestureDetector(context, gestureListener);
    }

    /**
     * 手势
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A missing start or end event still consumes the fling, but no swipe is dispatched.
            if (e2 == null || e1 == null) return true;
            float dX = e2.getX() - e1.getX(); // 偏移量x
            float dY = e2.getY() - e1.getY(); // 偏移量y
            // Movement must exceed a quarter of the screen along its axis: on a screen 1080 wide
            // the threshold is 270, so dX = -300 with dY = 50 dispatches 2 (left).
            float dSlopX = screenSize.width / 4; // x偏移阈值
            float dSlopY = screenSize.height / 4; // y偏移阈值
            // Equal horizontal and vertical distances are treated as horizontal.
            if (Math.abs(dX) >= Math.abs(dY)) {
                // 水平滑动更明显
                if (dX > dSlopX || dX < -dSlopX) {
                    // 水平滑动超过阈值，滑动有效
                    if (dX > 0) {
                        //　右滑
                        dispatchSwipe(3);
                    } else if (dX <= 0) {
                        // 左滑
                        dispatchSwipe(2);
                    }
                }
            } else {
                // 垂直滑动更明显
                if (dY > dSlopY || dY < -dSlopY) {
                    // 垂直滑动超过阈值，滑动有效
                    if (dY > 0) {
                        //　下滑
                        dispatchSwipe(1);
                    } else if (dY <= 0) {
                        // 上滑
                        dispatchSwipe(0);
                    }
                }
            }

            // Always returns true, so the fling counts as consumed whether or not a swipe was
            // dispatched.
            return true;
        }
    };

    public void dispatchSwipe(int swipeDirection) {
        // With no listener set, the swipe is dropped silently.
        if (swipeListener != null) {
            swipeListener.onSwipe(swipeDirection);
        }
    }

    public interface OnSwipeListener {
        void onSwipe(int swipeDirection);
    }
}
