/*
 * Turns AppGlobals.phaseId and a number into stage and grade codes, and grade codes into subject
 * names. getGradeLevel reads phaseId alone, while toGradeCode combines phaseId with num. Its
 * result can be passed to getSubjectName: num 2 with phaseId 4 gives "6", which names 物理.
 */
package com.velvevel.ixrivel.util;

import com.velvevel.ixrivel.AppGlobals;

/**
 * 根据 AppGlobals.phaseId 的值换算学段和年级代码，
 * 并根据年级代码获取学科名称
 */
public class GradeSubjectUtil {

    /**
     * Maps AppGlobals.phaseId to a stage: 3 to 5 give 2, 6 and 7 give 3, and anything else,
     * including text that is not a number, gives 1.
     */
    public static int getGradeLevel() {
        int level;
        try {
            // Integer.valueOf also throws NumberFormatException for a null phaseId, so null lands
            // on 1 as well.
            level = Integer.valueOf(AppGlobals.phaseId);
        } catch (NumberFormatException e) {
            return 1;
        }
        switch (level) {
            case 3:
            case 4:
            case 5:
                return 2;
            case 6:
            case 7:
                return 3;
            default:
                return 1;
        }
    }


    // 结合 AppGlobals.phaseId 换算年级代码
    public static String toGradeCode(String num) {

        // The grade code depends on both num and phaseId. With phaseId 6 or 7, num 2, 3 and 6 all
        // become "5". An empty phaseId counts as 初中; any other num or phaseId that is not a
        // number throws NumberFormatException.
        switch (Integer.parseInt(num.trim())) {
            // Any num not listed below, such as 1, 4 or 5, lands here. It gives "9" for phaseId 3
            // to 5, "5" for 6 or 7, and "1" for any other number.
            default:
                if ("".equals(AppGlobals.phaseId))
                    return "1";
                // A null phaseId fails the empty check and reaches parseInt, which throws
                // NumberFormatException.
                switch (Integer.parseInt(AppGlobals.phaseId)) {
                    case 3:
                    case 4:
                    case 5:
                        return "9";
                    case 6:
                    case 7:
                        return "5";
                }
                return "1";

            // num 2 or 6 gives "6" when phaseId is 3 to 5, and "2" for an empty phaseId or any
            // other number.
            case 2:
            case 6:
                if ("".equals(AppGlobals.phaseId))
                    return "2";
                switch (Integer.parseInt(AppGlobals.phaseId)) {
                    case 3:
                    case 4:
                    case 5:
                        return "6";
                    case 6:
                    case 7:
                        return "5";
                }
                return "2";
            // num 3 or 7 follows the same pattern, giving "7" for phaseId 3 to 5 and "3"
            // otherwise.
            case 3:
            case 7:
                if ("".equals(AppGlobals.phaseId))
                    return "3";
                switch (Integer.parseInt(AppGlobals.phaseId)) {
                    case 3:
                    case 4:
                    case 5:
                        return "7";
                    case 6:
                    case 7:
                        return "5";
                }
                return "3";
            // Codes 8 to 11 pass through unchanged without reading phaseId, so a phaseId that is
            // not a number does not throw on these paths.
            case 8:
                return "8";
            case 9:
                return "9";
            case 10:
                return "10";
            case 11:
                return "11";
        }
    }

    public static String toGradeCode(int num) {
        return  toGradeCode(Integer.toString(num));
    }

    /**
     * Codes outside the listed cases, such as 4, 5 and 11, fall back to 数学. So the "5" that
     * toGradeCode returns for phaseId 6 or 7 names 数学. A code that is not a number throws
     * NumberFormatException.
     */
    public static String getSubjectName(String gradeCode) {

        switch (Integer.parseInt(gradeCode)) {
            case 1:
                return "数学";

            case 2:
            case 6:
                return "物理";
            case 3:
            case 7:
                return "化学";

            case 8:
                return "高中数学（文）";
            case 9:
                return "高中数学（理）";
            case 10:
                return "化学";
        }
        return "数学";
    }


    public static String getSubjectName(int gradeCode){
        return getSubjectName(Integer.toString(gradeCode));
    }
}
