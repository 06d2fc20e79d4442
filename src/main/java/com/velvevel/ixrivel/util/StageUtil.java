package com.velvevel.ixrivel.util;

import com.velvevel.ixrivel.AppGlobals;

/**
 * 根据 AppGlobals.phaseId 的值判断学段
 */
public class StageUtil {
    /**
     * 根据 AppGlobals.phaseId 判断学段
     */
    public static int getStageLevel() {
        return parseStageLevel(AppGlobals.phaseId);
    }

    /**
     * Same mapping as GradeSubjectUtil.getGradeLevel. A phaseId that is null or not a number gives
     * 1.
     */
    public static int parseStageLevel(String phaseId) {
        int level;
        try {
            level = Integer.parseInt(phaseId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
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
}
