/*
 * Reply holding recode and errmsg plus two separate lists, linked parents and pending messages;
 * either list is null when absent.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * getparentlist 的回复：已关联的家长与待处理的关联请求
 */
public class GetParentListBean extends BaseBean {

    private List<ParentBean> parents;
    private List<MessageBean> messages;

    public List<ParentBean> getParents() {
        return parents;
    }

    public List<MessageBean> getMessages() {
        return messages;
    }
}
