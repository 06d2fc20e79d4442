/*
 * Holds one pending request or message for the student, with its sender's name, avatar and time.
 * Every field has only a getter.
 */
package com.velvevel.ixrivel.bean;

/**
 * 家长发来的待处理关联请求（消息）
 */
public class MessageBean {

    /**
     * The message id, kept as an `int`.
     */
    private int id;
    private int type; // 旧版用户消息：1 通知，2 关系请求
    private String sender;
    private String title;
    private String headurl;
    /**
     * The time is kept as text exactly as received; parse it before comparing or sorting.
     */
    private String time;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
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
