/*
 * Immutable grade option: name and id are fixed by the constructor, as in new GradeBean(name, 7),
 * and have no setters.
 */
package com.velvevel.ixrivel.bean;

/**
 * 试卷分析筛选用的年级：名称与年级编号
 */
public class GradeBean {
    private String gradeName;
    private int gradeId;

    public GradeBean(String gradeName, int gradeId) {
        this.gradeName = gradeName;
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getGradeId() {
        return gradeId;
    }
}
