/*
 * A county or district with a boxed Long id, null until set, and its name held in the counties
 * field.
 */
package com.velvevel.ixrivel.bean;

/**
 * 地区库中的一个区县：id 与名称
 */
public class GetCountiesBean {
    private Long id;
    private String counties;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCounties() {
        return counties;
    }

    public void setCounties(String counties) {
        this.counties = counties;
    }
}
