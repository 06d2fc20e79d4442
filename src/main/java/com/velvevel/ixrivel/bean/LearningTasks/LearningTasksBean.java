/*
 * Holds a pay flag, a time string and two task lists, each behind a plain getter and setter.
 * Setters store the given references without checks or copies, so callers get back the same list
 * objects they stored.
 */
package com.velvevel.ixrivel.bean.LearningTasks;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

public class LearningTasksBean extends BaseBean {

    private int ispay;
    private String nowTime;
    /**
     * Both lists use the nested DoingListBean of LearningTasksAllBean, not the one in
     * LearningTasksListBean, and they stay null until a setter runs.
     */
    private List<LearningTasksAllBean.DoingListBean> doingList;
    private List<LearningTasksAllBean.DoingListBean> finishedList;

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public List<LearningTasksAllBean.DoingListBean> getDoingList() {
        return doingList;
    }

    public void setDoingList(List<LearningTasksAllBean.DoingListBean> doingList) {
        this.doingList = doingList;
    }

    public List<LearningTasksAllBean.DoingListBean> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<LearningTasksAllBean.DoingListBean> finishedList) {
        this.finishedList = finishedList;
    }
}
