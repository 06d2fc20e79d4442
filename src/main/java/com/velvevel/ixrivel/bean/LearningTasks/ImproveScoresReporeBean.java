/*
 * Holds the fields of one score-improvement report: rates, numeric codes, an id, a time, an
 * appraisal string and three lists. Each field has a plain getter and setter pair with no checks,
 * conversion or derived values, so the bean reports back exactly what was last set. It extends
 * BaseBean and does not itself implement Parcelable.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * Fields start at Java defaults (0, 0.0 or null) until a setter runs, so a report that was never
 * filled reads as zeros and null lists rather than failing.
 */
public class ImproveScoresReporeBean extends BaseBean {

    private String appraise;
    private double validityRate;
    private double strongpracticeRate;
    //1. 普通试卷2.作文 3.诗词
    private int piyueType;
    //科目 1数学 2英语
    private int subject;
    private String importType;
    //完成情况
    private double processRate;
    //报告id
    private  long reportId;
    //报告类型 1是普通句，2是作文打分，3是古诗打分
    private int type;
    //1同步2中考3高考4完形填空5通用试卷6新同步
    private int homeworkType;
    //做题时间
    private int answerTime;
    //错题率
    private double errorRate;
    private int weakRate;
    //报告类型
    private int reportType;
    //试卷单元类型 1小考 2诵读
    private int testType;
    /**
     * Stored as text here, while the task bean keeps the same-named value as an int, so values
     * cannot be copied between the two beans without conversion.
     */
    private String strongpracticeCompleteRate;
    /**
     * The wildcard element type fixes nothing about what the lists hold, so every caller must cast
     * each element to the type it expects.
     */
    private List<?> strongPracticeList;
    private List<?> weakList;
    private List<?> errorList;

    public String getStrongpracticeCompleteRate() {
        return strongpracticeCompleteRate;
    }

    public void setStrongpracticeCompleteRate(String strongpracticeCompleteRate) {
        this.strongpracticeCompleteRate = strongpracticeCompleteRate;
    }

    public double getProcessRate() {
        return processRate;
    }

    public void setProcessRate(double processRate) {
        this.processRate = processRate;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public double getStrongpracticeRate() {
        return strongpracticeRate;
    }

    public void setStrongpracticeRate(double strongpracticeRate) {
        this.strongpracticeRate = strongpracticeRate;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public double getErrorRate() {
        return errorRate;
    }

    /**
     * The int argument widens into the double field, so a rate set through this method has no
     * fractional part even though the getter returns a double.
     */
    public void setErrorRate(int errorRate) {
        this.errorRate = errorRate;
    }

    public String getImportType() {
        return importType;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    public int getWeakRate() {
        return weakRate;
    }

    public void setWeakRate(int weakRate) {
        this.weakRate = weakRate;
    }

    public int getPiyueType() {
        return piyueType;
    }

    public void setPiyueType(int piyueType) {
        this.piyueType = piyueType;
    }

    public double getValidityRate() {
        return validityRate;
    }

    public void setValidityRate(double validityRate) {
        this.validityRate = validityRate;
    }

    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    /**
     * The getters hand back the stored list reference itself, so changes a caller makes to the
     * list show up in this bean.
     */
    public List<?> getStrongPracticeList() {
        return strongPracticeList;
    }

    public void setStrongPracticeList(List<?> strongPracticeList) {
        this.strongPracticeList = strongPracticeList;
    }

    public List<?> getWeakList() {
        return weakList;
    }

    public void setWeakList(List<?> weakList) {
        this.weakList = weakList;
    }

    public List<?> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<?> errorList) {
        this.errorList = errorList;
    }
}
