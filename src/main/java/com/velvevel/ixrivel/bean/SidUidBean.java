/*
 * A response carrying `sessionid` and `uid`, used as the base of `RegisterBean`.
 */
package com.velvevel.ixrivel.bean;

/**
 * 带会话的返回：sessionid 与 uid
 */
public class SidUidBean extends BaseBean {
    private String sessionid;
    /**
     * The `uid` is kept as text, so compare it with `equals`, not `==`.
     */
    private String uid;

    public String getSessionid() {
        return sessionid;
    }

    public String getUid() {
        return uid;
    }
}
