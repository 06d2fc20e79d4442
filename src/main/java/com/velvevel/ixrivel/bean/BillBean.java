/*
 * One transaction. income and expenses are separate int amounts rather than one signed value, and
 * time stays a string, not a parsed date.
 */
package com.velvevel.ixrivel.bean;

/**
 * 一条交易记录：type 0 金币、1 泡泡，收入或支出数额，说明与时间（yyyy-MM-dd HH:mm:ss）
 */
public class BillBean {

    private int type;
    private int income;
    private int expenses;
    private String note;
    private String time;

    public int getType() {
        return type;
    }

    public int getIncome() {
        return income;
    }

    public int getExpenses() {
        return expenses;
    }

    public String getNote() {
        return note;
    }

    public String getTime() {
        return time;
    }
}
