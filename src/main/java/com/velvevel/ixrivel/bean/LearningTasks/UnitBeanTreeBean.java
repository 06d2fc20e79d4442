/*
 * Builds a two-level tree of a textbook's chapters, each chapter with its list of sections. Only
 * the top-level list has a setter.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 教材的章节树（getunittree）：各章及其下的小节，用于创建小任务时选择学到的章节。
 */
public class UnitBeanTreeBean extends BaseBean {

    private List<UnitsBean> units;

    public List<UnitsBean> getUnits() {
        return units;
    }

    public void setUnits(List<UnitsBean> units) {
        this.units = units;
    }

    /**
     * 一章：chapter 是章号，subuintList 是该章的小节。
     */
    public static class UnitsBean {
        private long id;
        /**
         * The chapter number shown to the user, separate from the `id` used to identify the
         * chapter.
         */
        private int chapter;
        private String name;
        /**
         * This stays null unless it is filled, so check for null before iterating over a chapter's
         * sections.
         */
        private List<SubuintListBean> subuintList;

        public long getId() {
            return id;
        }

        public int getChapter() {
            return chapter;
        }

        public String getName() {
            return name;
        }

        public List<SubuintListBean> getSubuintList() {
            return subuintList;
        }
    }

    /**
     * 一节。
     */
    public static class SubuintListBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
