/*
 * Holds a work-list result: `recode`, `errmsg` and two separate lists, resultlist0 and
 * resultlist1, that share the element type ResultlistBean. The lists are independent fields, so
 * setting one leaves the other untouched, and either may be null until set. Each ResultlistBean
 * bundles allnum, a correctrate double, name and teachername strings, a complantime string,
 * `piyue`, the `xin` flag and a long id.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class SituationWorkBean {

    private int recode;
    private String errmsg;
    /**
     * Kept apart from resultlist1 even though both hold ResultlistBean; callers must pick the
     * right getter.
     */
    private List<ResultlistBean> resultlist0;
    private List<ResultlistBean> resultlist1;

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

    public List<ResultlistBean> getResultlist0() {
        return resultlist0;
    }

    public void setResultlist0(List<ResultlistBean> resultlist0) {
        this.resultlist0 = resultlist0;
    }

    public List<ResultlistBean> getResultlist1() {
        return resultlist1;
    }

    public void setResultlist1(List<ResultlistBean> resultlist1) {
        this.resultlist1 = resultlist1;
    }

    public static class ResultlistBean {

        private int allnum;
        /**
         * Stored exactly as given; nothing here relates it to allnum or rescales it.
         */
        private double correctrate;
        private String name;
        private String complantime;
        private String teachername;

        private String piyue;

        /**
         * Primitive boolean exposed as isXin and setXin; it is false until set.
         */
        private boolean xin;

        public String getPiyue() {
            return piyue;
        }

        public void setPiyue(String piyue) {
            this.piyue = piyue;
        }

        public boolean isXin() {
            return xin;
        }

        public void setXin(boolean xin) {
            this.xin = xin;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Declared after its getter and setter, which Java allows, because field position inside a
         * class does not affect access from methods.
         */
        private long id;

        public int getAllnum() {
            return allnum;
        }

        public void setAllnum(int allnum) {
            this.allnum = allnum;
        }

        public double getCorrectrate() {
            return correctrate;
        }

        public void setCorrectrate(double correctrate) {
            this.correctrate = correctrate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComplantime() {
            return complantime;
        }

        public void setComplantime(String complantime) {
            this.complantime = complantime;
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }
    }
}
