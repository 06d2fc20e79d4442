/*
 * Holds a report-history result as a plain object: the top-level `ispay`, `validtime`, `recode`
 * and `errmsg`, one nested ReportProductMapBean and a list of nested OrderlistBean entries. It has
 * no logic and does not implement Parcelable, unlike several neighbouring beans, so it cannot be
 * written to a Parcel as they are. Every field is private and is read or changed only through its
 * getter and setter, which store and return values unchanged.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class SituationReportHistoryBean {

    /**
     * Primitive int, so an instance whose setIspay was never called reports 0, not null; the same
     * holds for recode.
     */
    private int ispay;
    private String validtime;
    private int recode;
    private String errmsg;

    /**
     * Null until setReportProductMap is called; the getter never creates a default instance.
     */
    private ReportProductMapBean reportProductMap;
    private List<OrderlistBean> orderlist;

    public ReportProductMapBean getReportProductMap() {
        return reportProductMap;
    }

    public void setReportProductMap(ReportProductMapBean reportProductMap) {
        this.reportProductMap = reportProductMap;
    }

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Four plain int fields with no behaviour. money and postage are ints here, while
     * OrderlistBean.money is a double, so amounts from the two types need converting before they
     * are compared or added.
     */
    public static class ReportProductMapBean {

        private int count;
        private int merchandiseid;
        private int money;
        private int postage;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMerchandiseid() {
            return merchandiseid;
        }

        public void setMerchandiseid(int merchandiseid) {
            this.merchandiseid = merchandiseid;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getPostage() {
            return postage;
        }

        public void setPostage(int postage) {
            this.postage = postage;
        }
    }

    /**
     * One order entry: paystatus and isvalid are plain ints, and validitytime and paytime are kept
     * as the raw strings they were set with, with no parsing here.
     */
    public static class OrderlistBean {

        private int paystatus;
        private String validitytime;
        private double money;
        private String paytime;
        private int isvalid;

        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        public String getValiditytime() {
            return validitytime;
        }

        public void setValiditytime(String validitytime) {
            this.validitytime = validitytime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }
    }
}
