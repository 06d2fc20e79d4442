/*
 * Holds a list of PointListBean records, each giving a point's label, id, question count, rate,
 * frequency and difficulty as plain fields behind getters and setters. Values are stored
 * unchecked, and the list stays null until set.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class LearningTasksTestDetaiBean extends BaseBean {

    private List<PointListBean> pointList;

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public static class PointListBean {

        /**
         * rightRate and frequency are doubles with no enforced range, while difficult and
         * questionNum are ints, so callers converting from other numeric types must truncate or
         * round first.
         */
        private double rightRate;
        /**
         * The label is a String kept beside the numeric pointid, and nothing here keeps the two
         * consistent.
         */
        private String point;
        private int questionNum;
        private long pointid;
        private double frequency;
        private int difficult;

        public double getRightRate() {
            return rightRate;
        }

        public void setRightRate(double rightRate) {
            this.rightRate = rightRate;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public long getPointid() {
            return pointid;
        }

        public void setPointid(long pointid) {
            this.pointid = pointid;
        }

        public double getFrequency() {
            return frequency;
        }

        public void setFrequency(double frequency) {
            this.frequency = frequency;
        }

        public int getDifficult() {
            return difficult;
        }

        public void setDifficult(int difficult) {
            this.difficult = difficult;
        }
    }
}
