/*
 * Search result wrapper holding the one parent found.
 */
package com.velvevel.ixrivel.bean;

/**
 * searchparents 的回复：按有谱账号找到的家长
 */
public class SearchParentBean extends BaseBean {

    /**
     * This stays null when the response carries no parent, so check for null before reading it.
     */
    private ParentBean parent;

    public ParentBean getParent() {
        return parent;
    }
}
