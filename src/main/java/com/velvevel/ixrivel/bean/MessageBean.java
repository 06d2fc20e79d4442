package com.velvevel.ixrivel.bean;

/**
 * 家长发来的待处理关联请求（消息）
 */
public class MessageBean {

    private int id;
    private String sender;
    private String title;
    private String headurl;
    private String time;

    public int getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getTime() {
        return time;
    }
}
