/*
 * One school entry from the school list.
 */
package com.velvevel.ixrivel.bean;

/**
 * getschools 列表中的一所学校：id 与校名
 */
public class SchoolBean {

    /**
     * A boxed value that may be null, so unbox it only after a null check.
     */
    private Integer id;
    private String school;

    public Integer getId() {
        return id;
    }

    public String getSchool() {
        return school;
    }
}
