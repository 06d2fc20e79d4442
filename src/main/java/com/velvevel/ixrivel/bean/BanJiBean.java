/*
 * Read-only record of a found class. id is a boxed Long, and the creation date is kept as plain
 * text, not parsed.
 */
package com.velvevel.ixrivel.bean;

/**
 * 查到的班级：名称、班级编号、创建者与创建日期
 */
public class BanJiBean {
    private Long id;
    private String name;
    private String banjiKey;
    private String creator;
    private String createdate;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanjiKey() {
        return banjiKey;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatedate() {
        return createdate;
    }
}
