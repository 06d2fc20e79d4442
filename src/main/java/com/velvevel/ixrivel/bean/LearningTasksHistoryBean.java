/*
 * Gives the filters for browsing past tasks: the months that have tasks, and the task types with
 * their `testType` codes.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 历史任务的筛选条件（gethistoryMonth）：有任务的月份（"年-月"，如 "2017-3"）和任务类型。
 */
public class LearningTasksHistoryBean extends BaseBean {

    /**
     * Parse each entry before sorting, because plain string order puts a single-digit month after
     * a two-digit one; for example, "-3" sorts after "-12".
     */
    private List<String> monthArray;
    private List<ConditionListBean> conditionList;

    public List<String> getMonthArray() {
        return monthArray;
    }

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    /**
     * 一种任务类型：名称和 testType。
     */
    public static class ConditionListBean {
        private String name;
        /**
         * The code sent back when filtering by this task type; `name` is only its label.
         */
        private int testType;

        public String getName() {
            return name;
        }

        public int getTestType() {
            return testType;
        }
    }
}
