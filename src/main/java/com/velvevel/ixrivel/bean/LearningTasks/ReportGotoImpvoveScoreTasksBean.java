/*
 * Returned when a report is turned into a score-raising task. It is also the base of
 * `ScannerImprvoeScoresTasksBean`, so a field added here appears in that response too.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

/**
 * 学情报告转提分任务（reportToRaiseTask）的返回：任务id、作业id、名称及作业类型
 */
public class ReportGotoImpvoveScoreTasksBean extends BaseBean {

    private long taskid;
    /**
     * Holds the homework's id as a `long`, despite the name.
     */
    private long homework;
    private String name;
    private int homeworkType;

    public long getTaskid() {
        return taskid;
    }

    public long getHomework() {
        return homework;
    }

    public String getName() {
        return name;
    }

    public int getHomeworkType() {
        return homeworkType;
    }
}
