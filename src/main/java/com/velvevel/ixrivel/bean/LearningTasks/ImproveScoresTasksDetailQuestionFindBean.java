/*
 * Holds a list of knowledge-point entries, each with a question count, a numeric point identifier,
 * a display name and a right rate. Like the other beans it only stores and returns values, with no
 * parceling and no checks.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class ImproveScoresTasksDetailQuestionFindBean extends BaseBean {

    private List<PointinfoListBean> pointinfoList;

    public List<PointinfoListBean> getPointinfoList() {
        return pointinfoList;
    }

    public void setPointinfoList(List<PointinfoListBean> pointinfoList) {
        this.pointinfoList = pointinfoList;
    }

    /**
     * A plain nested holder with no Parcelable support; fields default to 0, 0.0 or null until
     * set.
     */
    public static class PointinfoListBean {

        /**
         * questionNum : 1
         * point : 343245243543
         * pointName : 知识点
         * rightRate : 10  对应的是其值得百分之
         */

        private int questionNum;
        private long point;
        private String pointName;
        private double rightRate;

        public double getRightRate() {
            return rightRate;
        }

        public void setRightRate(double rightRate) {
            this.rightRate = rightRate;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
