package com.velvevel.ixrivel.util;

import java.text.DecimalFormat;

public class NumberFormatter {

    /**
     * double格式化为字符串，最多保留一位小数
     */
    public static String format2(double d) {
        // The Double check is above the %0.1 test on purpose: 0.0 would otherwise be formatted by
        // "0.0" as "0.0".
        if (d == 0) {
            return "0";
        }
        // Floating-point remainders are inexact. For example, 0.3%0.1 is about 0.1, not 0, so the
        // branches are chosen in ways that are hard to predict. "#" prints a whole number with no
        // decimal point.
        if ((d%0.1) < 0.01) {
            return new DecimalFormat("0.0").format(d);
        } else if ((d%1) < 0.1) {
            return new DecimalFormat("#").format(d);
        } else {
            return new DecimalFormat("0.0").format(d);
        }
    }
}
