/*
 * A province with a boxed Long id, null until set, and its name in the provinces field; it has the
 * same shape as the city and county beans.
 */
package com.velvevel.ixrivel.bean;

/**
 * 地区库中的一个省：id 与名称
 */
public class GetProvincesBean {
    private Long id;
    private String provinces;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }
}
