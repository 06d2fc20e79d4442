/*
 * One announcement with id, title and text. It has no setters, so the fields keep their defaults
 * unless filled reflectively.
 */
package com.velvevel.ixrivel.bean;

/**
 * 登录返回的公告
 */
public class AnnouncementListBean {
    private int id;
    private String title;
    private String text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
