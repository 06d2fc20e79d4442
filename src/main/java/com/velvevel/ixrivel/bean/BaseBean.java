/*
 * Base for reply beans: subclasses add their own payload next to recode and errmsg.
 */
package com.velvevel.ixrivel.bean;

/**
 * 接口返回的公共部分：recode 为 0 表示成功，1 表示出错，errmsg 为出错信息
 */
public class BaseBean {
    private int recode;
    private String errmsg;

    public int getRecode() {
        return recode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
