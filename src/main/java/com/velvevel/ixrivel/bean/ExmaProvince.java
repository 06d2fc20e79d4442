/*
 * A province option for filtering, with an int id and a name. Unlike GetProvincesBean, its id is a
 * primitive int that defaults to 0.
 */
package com.velvevel.ixrivel.bean;

/**
 * 试卷分析筛选用的省份（getprovinces 返回的数组中的一项）
 */
public class ExmaProvince {
    private int id;
    private String provinces;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }
}
