/*
 * Watches touches on a WebView for fling gestures and forwards each one to the loaded page. Each
 * fling becomes a JavaScript call named after its dominant direction, with start and end points
 * scaled to the view's size. Touches are only observed: onTouch returns false, so the WebView
 * still scrolls and clicks normally.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * 网页滑动手势：把左右上下的滑动交给页面的 left/right/up/down(x1, y1, x2, y2)，
 * 坐标为相对 WebView 宽高的比例；触摸事件照常交给 WebView 处理
 */
public class WebViewTouchListener implements View.OnTouchListener {

    private final WebView webView;
    private final GestureDetector detector;

    public WebViewTouchListener(Context context, Activity activity, WebView webView) {
        this.webView = webView;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                String direction;
                // The larger axis wins and a tie counts as vertical. From (100,500) to (400,520),
                // dx is 300 and dy is 20, so the result is "right". Screen y grows downward, so a
                // negative dy is "up".
                if (Math.abs(dx) > Math.abs(dy)) {
                    direction = dx < 0 ? "left" : "right";
                } else {
                    direction = dy < 0 ? "up" : "down";
                }
                callPage(direction, e1, e2);
                return false;
            }
        });
    }

    private void callPage(String function, MotionEvent e1, MotionEvent e2) {
        float w = webView.getWidth();
        float h = webView.getHeight();
        // A view not yet laid out has zero size, and returning here avoids dividing by it.
        if (w <= 0 || h <= 0) {
            return;
        }
        // On a 1000 by 2000 view, the fling above calls right(0.1,0.25,0.4,0.26).
        webView.loadUrl("javascript:" + function + "(" + e1.getX() / w + "," + e1.getY() / h + ","
                + e2.getX() / w + "," + e2.getY() / h + ")");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector only sees the events passed in here, so flings are found only on the view
        // this listener is attached to.
        detector.onTouchEvent(event);
        return false;
    }
}
