/*
 * Holds `recode`, `errmsg` and a list of ScanListBean rows, each with completedTime and scanTime
 * strings, a specialPracticeId, a name and a completedStatus int. It is a plain holder with no
 * logic and no Parcel support.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class TestBookSpeicalBean {
    private int recode;
    private String errmsg;
    private List<ScanListBean> scanList;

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

    public List<ScanListBean> getScanList() {
        return scanList;
    }

    public void setScanList(List<ScanListBean> scanList) {
        this.scanList = scanList;
    }

    public static class ScanListBean {
        private String completedTime;
        private String scanTime;
        /**
         * Boxed Long, so it can be null; unboxing it into a long without a check throws
         * NullPointerException.
         */
        private Long specialPracticeId;
        private String name;
        /**
         * Primitive int that is 0 until set; this class gives no meaning to particular values.
         */
        private int completedStatus;

        public String getCompletedTime() {
            return completedTime;
        }

        public void setCompletedTime(String completedTime) {
            this.completedTime = completedTime;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public Long getSpecialPracticeId() {
            return specialPracticeId;
        }

        public void setSpecialPracticeId(Long specialPracticeId) {
            this.specialPracticeId = specialPracticeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCompletedStatus() {
            return completedStatus;
        }

        public void setCompletedStatus(int completedStatus) {
            this.completedStatus = completedStatus;
        }
    }
}
