/*
 * Declares the contract between the task box screen, its network model and its presenter: the view
 * gets the first load through setTask and sign-in refreshes through update, and the model delivers
 * both server calls through bean callbacks.
 */
package com.velvevel.ixrivel.mvp.main.discover.taskbox;

import com.velvevel.ixrivel.bean.AssignmentBean;
import com.velvevel.ixrivel.bean.GetAssignmentAwardBean;
import com.velvevel.ixrivel.bean.GetAssignmentListBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

import java.util.List;

public class TaskBoxContract {

    public interface View2 extends BaseView {
        /**
         * 显示数据
         */
        void setTask(String button_text , boolean card_cover, String card_number, String card_text, String monthly_text,List<AssignmentBean> newbieAssignments,List<AssignmentBean> dailyAssignments,GetAssignmentListBean assignmentListBean);

        /**
         * 更新签到
         */
        void update(String button_text, boolean card_cover, String card_number, String card_text, int sign_in_total,int coin);

    }

    public interface Model {
        /**
         * 获取任务 新手签到
         * @param callback
         */
        void loadAssignmentList(Callbacks.BeanCallback<GetAssignmentListBean> callback);

        /**
         * Claims one assignment's reward by id; the presenter reads the account's new coin balance
         * from the reply.
         */
        void fetchAward(Integer assignmentId, Callbacks.BeanCallback<GetAssignmentAwardBean> callback);

    }

    public interface Presenter extends Action {

    }

}
