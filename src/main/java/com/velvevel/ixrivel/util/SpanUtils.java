/*
 * Wraps text, either plain or parsed from HTML, in a SpannableString with one foreground color
 * span over a given index range.
 */
package com.velvevel.ixrivel.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * 设置字符的颜色
     *
     * @param res         文字
     * @param start_index 开始索引
     * @param end_index   结束索引
     * @param color       颜色
     */
    public static SpannableString colorSpan(String res, int start_index, int end_index, int color) {
        SpannableString ss = new SpannableString(res);
        // The end index is exclusive, and both indices must lie within the text or setSpan throws.
        // The inclusive flags let text inserted at either edge take the color too.
        ss.setSpan(new ForegroundColorSpan(color), start_index, end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableString htmlColorSpan(String res, int start_index, int end_index, int color) {
        Spanned spanned = Html.fromHtml(res);
        SpannableString ss = new SpannableString(spanned);
        // Indices count characters of the parsed text, not the markup, so "<b>ab</b>" has length
        // 2.
        ss.setSpan(new ForegroundColorSpan(color), start_index, end_index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

}
