/*
 * The months that have reports, plus whether fees are paid.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 学情报告的月份列表（"年-月"）及缴费状态（ispay 0 未缴费，1 已缴费）
 */
public class SituationReportMonthBean extends BaseBean {

    private int ispay;
    /**
     * Entries are "year-month" text; parse them before sorting by date.
     */
    private List<String> months;

    public int getIspay() {
        return ispay;
    }

    public List<String> getMonths() {
        return months;
    }
}
