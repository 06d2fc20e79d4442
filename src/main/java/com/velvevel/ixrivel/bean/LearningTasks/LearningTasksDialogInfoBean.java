/*
 * Carries five numeric summary values as plain fields with getters and setters; each starts at
 * zero and setters store values unchecked, so no range is enforced.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

public class LearningTasksDialogInfoBean extends BaseBean {

    private int answertime;
    /**
     * rightRate is the only floating-point value here; the other four are ints, so a caller with a
     * fractional value must convert it before calling their setters.
     */
    private double rightRate;
    private int questionNum;
    private int pointNum;
    private int starRate;

    public int getStarRate() {
        return starRate;
    }

    public void setStarRate(int starRate) {
        this.starRate = starRate;
    }

    public int getAnswertime() {
        return answertime;
    }

    public void setAnswertime(int answertime) {
        this.answertime = answertime;
    }

    public double getRightRate() {
        return rightRate;
    }

    public void setRightRate(double rightRate) {
        this.rightRate = rightRate;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
}
