/*
 * Wrapper for the study recommendation list.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * recommendation 的回复：学习必备推荐列表
 */
public class StudyRecommendedBean extends BaseBean {

    /**
     * This stays null unless filled, so check it before iterating.
     */
    private List<RecommendationBean> recommendation;

    public List<RecommendationBean> getRecommendation() {
        return recommendation;
    }
}
