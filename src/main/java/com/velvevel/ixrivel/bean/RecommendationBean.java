/*
 * One study recommendation item, as listed in `StudyRecommendedBean`.
 */
package com.velvevel.ixrivel.bean;

/**
 * 一条学习推荐：标题、内容、图标与下载链接
 */
public class RecommendationBean {

    private String title;
    private String content;
    private String headurl;
    /**
     * The link is used as given, with no check on its form.
     */
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getLink() {
        return link;
    }
}
