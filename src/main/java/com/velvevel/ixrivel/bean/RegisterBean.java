package com.velvevel.ixrivel.bean;

/**
 * 注册返回：新账号的 sessionid 与 uid
 */
public class RegisterBean extends SidUidBean {
}
