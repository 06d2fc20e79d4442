/*
 * Holds a special-practice feedback result: `recode`, `errmsg`, name and specialPracticeName, a
 * status string, completedTime, overheadTime and a list of AnswerDetailBean rows. AnswerDetailBean
 * implements Comparable by sequence, so Collections.sort can put a list of them into ascending
 * sequence order without a separate comparator.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class TestBookSpecialFeedBackBean {

    private int recode;
    private String completedTime;
    private String status;
    private String name;
    /**
     * An int, while completedTime is a string; nothing here combines or converts the two.
     */
    private int overheadTime;
    private String errmsg;
    private String specialPracticeName;
    private List<AnswerDetailBean> answerDetail;

    public int  getRecode() {
        return recode;
    }

    public void setRecode(int  recode) {
        this.recode = recode;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOverheadTime() {
        return overheadTime;
    }

    public void setOverheadTime(int overheadTime) {
        this.overheadTime = overheadTime;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getSpecialPracticeName() {
        return specialPracticeName;
    }

    public void setSpecialPracticeName(String specialPracticeName) {
        this.specialPracticeName = specialPracticeName;
    }

    public List<AnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(List<AnswerDetailBean> answerDetail) {
        this.answerDetail = answerDetail;
    }

    /**
     * Implements the raw Comparable type, so compareTo takes Object and casts it. Comparing with
     * anything other than an AnswerDetailBean throws ClassCastException, and a null argument
     * throws NullPointerException at the getSequence call.
     */
    public static class AnswerDetailBean implements Comparable {

        private int sepecialPrtcticeId;
        private int sequence;
        private String isRight;

        public String getIsRight() {
            return isRight;
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }

        public int getSepecialPrtcticeId() {
            return sepecialPrtcticeId;
        }

        public void setSepecialPrtcticeId(int sepecialPrtcticeId) {
            this.sepecialPrtcticeId = sepecialPrtcticeId;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Object o) {
            // Returns the difference of the two sequences. For example, this.sequence 3 against 5
            // gives -2, so this row sorts before the other, and equal sequences give 0.
            AnswerDetailBean bean = (AnswerDetailBean) o;
            //V1-V2 从小到大，  V2-V1 从大到小
            return this.sequence - bean.getSequence();
        }
    }
}
