/*
 * Turns an int into Chinese numeral text in two ways: toChineseNumber reads it with place units
 * such as 十, 百, 千, 万 and 亿, while toChineseDigits spells a digit string one character per digit,
 * with no units.
 */
package com.velvevel.ixrivel.util;

/**
 * 将数字转化为汉字数字
 */
public class ChineseNumber {

    public static String toChineseNumber(int num) {
        String[] digits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] position = new String[]{"", "十", "百", "千", "万", "十", "百", "千", "亿", "十"};
        String chinese = "";
        int prevEach = 0;
        // Reversing the decimal text puts the units digit at index 0, so i also indexes position;
        // an int has at most ten digits, which the ten-entry table covers. A negative num puts '-'
        // in the text, and parsing it throws NumberFormatException.
        StringBuffer changeNum = new StringBuffer(String.valueOf(num)).reverse();

        for (int i = 0; i < changeNum.length(); i++) {
            int each = Integer.valueOf(changeNum.substring(i, i + 1));
            if (i != 0) {
                prevEach = Integer.valueOf(changeNum.substring(i - 1, i));
            }
            // A units zero is dropped unless the whole number is 0, so 10 gives 一十 and 0 gives 零.
            if (i == 0) {
                if (0 == each && changeNum.length() != 1)
                    continue;
                chinese = digits[each];
            } else if (i == 1 || i == 2 || i == 3 || i == 5 || i == 6 || i == 7 || i == 9) {
                if (each != 0) {
                    chinese = digits[each] + position[i] + chinese;
                } else if (prevEach != 0) {
                    chinese = digits[each] + chinese;
                }
            } else if (i == 4 || i == 8) {
                chinese = position[i] + chinese;
                if (prevEach != 0 && each == 0 || each != 0) {
                    chinese = digits[each] + chinese;
                }
            }
        }
        return chinese;
    }


    /**
     * Converts each digit in turn, so "305" gives 三零五. A sign or any other non-digit makes the
     * whole result empty, and an empty string also gives an empty result.
     */
    public static String toChineseDigits(String num) {
        String[] digits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String chinese = "";

        StringBuffer changeNum = new StringBuffer(num);
        try {
            for (int i = 0; i < changeNum.length(); i++) {
                int each = Integer.valueOf(changeNum.substring(i, i + 1));
                chinese += digits[each];
            }

        } catch (NumberFormatException e) {
            return "";
        }
        return chinese;
    }
}
