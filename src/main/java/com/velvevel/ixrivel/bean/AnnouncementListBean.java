package com.velvevel.ixrivel.bean;

/**
 * 登录返回的公告
 */
public class AnnouncementListBean {
}
