/*
 * Builds SpannableStrings that color one character range, either of plain text or of HTML that is
 * rendered first.
 */
package com.velvevel.ixrivel.util;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class ColorUtils {


    /**
     * 改变部分字体的颜色
     *
     * strColor：改变的字符串
     * start：开始位置
     * end:截至位置
     */
    public static SpannableString spanColorChange(String strColor, int start, int end, int color){
        SpannableString span = new SpannableString(strColor);
        // start is inclusive and end is exclusive. A range outside the text makes setSpan throw.
        span.setSpan(new ForegroundColorSpan(color), start, end , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }


    /**
     * 改变部分字体的颜色[字符串带有 <html> 标签]
     *
     * strColor：改变的字符串
     * start：开始位置
     * end:截至位置
     */
    public static SpannableString spanColorfromHtmlChange(String strColor, int start, int end, int color){
        // Indices count the rendered text, not the markup. For "<b>ab</b>cd", start 0 and end 2
        // color "ab".
        SpannableString span = new SpannableString(Html.fromHtml(strColor));
        span.setSpan(new ForegroundColorSpan(color), start, end , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }
}
