/*
 * A city with a boxed Long id that stays null until set, and its name held in the cities field.
 */
package com.velvevel.ixrivel.bean;

/**
 * 地区库中的一个市：id 与名称
 */
public class GetCitiesBean {
    private Long id;
    private String cities;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCities() {
        return cities;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }
}
