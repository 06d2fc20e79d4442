/*
 * Checks strings against fixed regular expressions for phone numbers, four-digit codes, emails,
 * user names and passwords. Each call compiles its pattern anew. isPhone, isFourDigitCode and
 * isEmail also print the match result to standard output, running the match twice.
 */
package com.velvevel.ixrivel.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对一些常用的样式进行验证
 */
public class Validator {

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    public static boolean isPhone(String number) {
        String telRegex = "^1[3-9]{1}\\d{9}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(number);
        System.out.println(m.matches() + "-telnum-");
        return m.matches();
    }

    public static boolean isFourDigitCode(String number) {
        String telRegex = "^\\d{4}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(number);
        System.out.println(m.matches() + "-telnum-");
        return m.matches();
    }

    public static boolean isEmail(String email) {
        String emailRegex = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(emailRegex);
        Matcher m = p.matcher(email);
        System.out.println(m.matches() + "-email-");
        return m.matches();
    }


    public static boolean isUsername(String username) {
        // 必须以英文字母开头，其后无特殊符号的6-16位长度字符
        return Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9]{5,15}$")
                .matcher(username)
                .matches();
    }

    /**
     * Accepts the same strings as isAccount6To16: 6 to 16 ASCII letters or digits in any order.
     */
    public static boolean isAlphanumeric6To16(String number) {
        return Pattern.compile("^[a-zA-Z0-9]{6,16}$")
                .matcher(number)
                .matches();
    }


    // 由字母和数字组成的6-50位密码
    public static boolean isAlphanumeric6To50(String password) {
        return Pattern.compile("^[a-zA-Z0-9]{6,50}$")
                .matcher(password)
                .matches();
    }

    // 由字母、数字和特殊字符组成的6-50位密码
    public static boolean isSymbolPassword(String password) {
        return Pattern.compile("^[a-zA-Z0-9@#$%&*!-_=+]{6,50}$")
                .matcher(password)
                .matches();
    }


    public static boolean isAccount6To16(String number) {
        return Pattern.compile("^[a-zA-Z0-9]{6,16}$")
                .matcher(number)
                .matches();
    }

    // 8-16位纯数字密码
    public static boolean isDigits8To16(String password) {
        // Accepts only ASCII digits, 8 to 16 of them.
        return Pattern.compile("^[0-9]{8,16}$")
                .matcher(password)
                .matches();
    }

}
