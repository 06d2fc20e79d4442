package com.velvevel.ixrivel.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * 屏幕宽高（像素）
     */
    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static class ScreenSize {
        public final int width;
        public final int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
