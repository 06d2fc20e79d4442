/*
 * Wraps a single list of unit and point id pairs with a getter and setter; the list is null until
 * set, and each entry holds two longs that start at zero.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class LearningTasksSelfAdaptionRetestBean extends BaseBean {

    private List<PointinfoListBean> pointinfoList;

    public List<PointinfoListBean> getPointinfoList() {
        return pointinfoList;
    }

    public void setPointinfoList(List<PointinfoListBean> pointinfoList) {
        this.pointinfoList = pointinfoList;
    }

    /**
     * Unlike PointInfo in LearningTasksListBean, this pair has no answer flag and is not
     * Parcelable.
     */
    public static class PointinfoListBean {

        private long unitid;
        private long pointid;

        public long getUnitid() {
            return unitid;
        }

        public void setUnitid(long unitid) {
            this.unitid = unitid;
        }

        public long getPointid() {
            return pointid;
        }

        public void setPointid(long pointid) {
            this.pointid = pointid;
        }
    }
}
