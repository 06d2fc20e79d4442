/*
 * Builds SpannableStrings that color, or color and resize, one character range of a string.
 */
package com.velvevel.ixrivel.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class SpanUtil {
    /**
     * start is inclusive and end exclusive, so with text "得分90", start 2 and end 4 color "90".
     */
    public static SpannableString colorSpan(String orgn_string, int start, int end, int color) {
        SpannableString spStr = new SpannableString(orgn_string);
        spStr.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        return spStr;
    }

    public static SpannableString colorAndSizeSpan(String string, int start, int end, float scale_n,
                                                   int color) {
        SpannableString spStr = new SpannableString(string);
        spStr.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        // scale_n multiplies the surrounding text size, so 1.5 draws the range half again as
        // large.
        spStr.setSpan(new RelativeSizeSpan(scale_n), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

}
