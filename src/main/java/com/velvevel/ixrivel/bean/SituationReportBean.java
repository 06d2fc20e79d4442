/*
 * A list of learning reports, each with a score, creation time, a linked homework id and the state
 * of its score-raising task.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 学情报告列表（filterLearningReport 的返回）
 */
public class SituationReportBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一份报告；remark 为作业id（0 表示没有），practiceCompleted 为空表示没有提分任务
     */
    public static class ListBean {

        private long id;
        private String name;
        /**
         * The score is text; parse it before any numeric comparison.
         */
        private String score;
        private String createTime;
        private long remark;
        /**
         * `type` and `reportType` are separate codes, so do not use one in place of the other.
         */
        private int type;
        private int reportType;
        /**
         * Boxed, so null stays separate from 0; test for null before unboxing it, or a missing
         * task throws `NullPointerException`.
         */
        private Integer practiceCompleted;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public int getReportType() {
            return reportType;
        }

        public Integer getPracticeCompleted() {
            return practiceCompleted;
        }
    }
}
