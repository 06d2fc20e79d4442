/*
 * Static helpers that pass design-drawing sizes to LayoutUtil, which does the scaling and applies
 * the result to the view; nothing is stored here.
 */
package com.velvevel.ixrivel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.util.LayoutUtil;

/**
 * 按设计图尺寸缩放控件（测评作业界面用），换算同 LayoutUtil
 */
public class ViewStyler {

    /** 设计尺寸换算为像素 */
    public static int dp(int size) {
        return LayoutUtil.scaleSize(size);
    }

    /** 设置宽高（设计尺寸），-1 表示不改 */
    public static void setSize(View view, int width, int height) {
        LayoutUtil.applyLayout(view, width, height);
    }

    /** 文字大小（1-4 为预设级别） */
    public static void scaleSize(TextView tv, int size) {
        LayoutUtil.setTextSizeLevel(tv, size);
    }

    /** 图片最大高度 */
    public static void scaleSize(ImageView iv, int size) {
        // Java picks among the scaleSize overloads by the argument's declared type at compile
        // time. A TextView held in a plain View variable therefore gets padding, not a text level.
        LayoutUtil.setMaxHeight(iv, size);
    }

    /** 四边内边距 */
    public static void scaleSize(View view, int size) {
        LayoutUtil.setPadding(view, size, size, size, size);
    }

    public static void setMarginTop(View view, int top) {
        LayoutUtil.setTopMargin(view, top);
    }

    public static void setMarginLeft(View view, int left) {
        LayoutUtil.setLeftMargin(view, left);
    }

    /**
     * Forwards the values in left, top, right, bottom order, the same order as the arguments.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        LayoutUtil.setMargins(view, left, top, right, bottom);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        LayoutUtil.setPadding(view, left, top, right, bottom);
    }
}
