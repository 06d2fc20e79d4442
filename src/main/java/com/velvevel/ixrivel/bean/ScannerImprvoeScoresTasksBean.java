package com.velvevel.ixrivel.bean;

import com.velvevel.ixrivel.bean.LearningTasks.ReportGotoImpvoveScoreTasksBean;

/**
 * 扫描强化练习二维码后加入的提分任务（/detector/api/view/v4/scanCodeIntoRaiseTask 的返回）
 */
public class ScannerImprvoeScoresTasksBean extends ReportGotoImpvoveScoreTasksBean {
}
