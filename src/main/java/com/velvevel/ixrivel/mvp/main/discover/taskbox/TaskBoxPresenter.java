/*
 * Loads the task box and claims its rewards. run() starts loadTasks, which drops one task by
 * title, works out the sign-in card from the first two sign-in entries, and splits tasks by type
 * into newbie and daily lists. It then hands all of this to the view's setTask. awardSignInReward
 * asks the server for a reward, stores the returned balance in AppGlobals and calls the view's
 * update; on failure or an empty reply it shows a toast and loads again. checkSignInStatus chooses
 * which sign-in entry to claim.
 */
package com.velvevel.ixrivel.mvp.main.discover.taskbox;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.AssignmentBean;
import com.velvevel.ixrivel.bean.GetAssignmentAwardBean;
import com.velvevel.ixrivel.bean.GetAssignmentListBean;
import com.velvevel.ixrivel.engine.Callbacks;

import java.util.ArrayList;
import java.util.List;

public class TaskBoxPresenter implements TaskBoxContract.Presenter {

    private TaskBoxContract.View2 view;
    private TaskBoxContract.Model model;
    /**
     * Appended to on each successful load and passed to the view as the same list objects.
     */
    private List<AssignmentBean> newbieAssignments = new ArrayList<>();
    private List<AssignmentBean> dailyAssignments = new ArrayList<>();
    /**
     * Cumulative sign-in days from the last successful load; stays 0 until a load succeeds.
     */
    private int signInTotal;
    Integer assignmentId;
    int coin;
    int awardType;

    public TaskBoxPresenter(TaskBoxContract.View2 view) {
        this.view = view;
        this.model = new TaskBoxModelImpl();
    }

    @Override
    public void run() {
        loadTasks();
    }

    /**
     * 领取奖励并更新签到信息
     */
    public void awardSignInReward(Integer assignmentId, int coin, final int awardType) {

        model.fetchAward(assignmentId,new Callbacks.BeanCallback<GetAssignmentAwardBean>() {
            @Override
            public void onLoaded(GetAssignmentAwardBean bean) {
                // On a refusal or no reply the reason is shown and the tasks are loaded again,
                // since the caller has already marked the button as claimed.
                if (bean.getRecode() ==0) {
                    String button_text = null;
                    String card_number=null;
                    String card_text=null;

                    // The count shown after a claim is the loaded total plus one. For award type
                    // -5, an old total of 8 gives "09" and 9 gives "10". Other award types leave
                    // all three texts null.
                    int newTotal = signInTotal + 1;
                    if (awardType == -5) {
                        if (signInTotal<9) {
                            card_text = "累计签到 0" + (newTotal) + " 天";
                            card_number = "0" + (newTotal);
                        } else {
                            card_text = "累计签到 " + (newTotal) + " 天";
                            card_number = "" + (newTotal);
                        }

                        button_text = "已签到";
                    }

                    // The reply's account coin becomes the global balance and is copied into the
                    // current user's account only when user, user info and account all exist.
                    AppGlobals.awardCoin = bean.getAccount().getCoin();
                    if(AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null && AppGlobals.currentUser.getUserinfo().getAccount() != null){
                        AppGlobals.currentUser.getUserinfo().getAccount().setCoin(AppGlobals.awardCoin);
                    }

                    // The coin passed on is the reward amount from the caller, not the balance
                    // from the reply.
                    view.update(button_text,false,card_number,card_text,newTotal,coin);
                }
            }

            @Override
            public void onFailed(String error) {
                view.showToast(error);
                loadTasks();
            }

            @Override
            public void onEmpty() {
                view.showToast(R.string.server_error);
                loadTasks();
            }

        });
    }


    /**
     * 获取任务列表
     */
    public void loadTasks() {

        // Only a zero recode reaches the view. A failure dismisses the loading indicator, and an
        // empty reply leaves the screen as it is.
        model.loadAssignmentList(new Callbacks.BeanCallback<GetAssignmentListBean>() {
                         @Override
                         public void onLoaded(GetAssignmentListBean assignmentListBean)  {

                             //需要去掉首次添加监管关系
                             AssignmentBean relationAssignment = null;
                             // The task titled "首次添加监管关系" is removed before the recode check; if
                             // several share that title, only the last one found is removed.
                             for (AssignmentBean bean : assignmentListBean.getAssignmentlist()){
                                 if (bean.getTitle().equals("首次添加监管关系"))
                                     relationAssignment = bean;
                             }

                             if (relationAssignment !=null)
                                assignmentListBean.getAssignmentlist().remove(relationAssignment);
                             if (assignmentListBean.getRecode() == 0) {

                                 String button_text = null;
                                 String card_text=null;
                                 String card_number=null;
                                 // Stays true unless one of the first two sign-in entries has
                                 // status 3; the sign-in list must hold at least two entries or
                                 // get(1) throws.
                                 boolean card_cover=true;

                                 //判断是否已签到
                                 if(assignmentListBean.getSignminlist().get(0).getStatus()==3 || assignmentListBean.getSignminlist().get(1).getStatus()==3){
                                     button_text = "已签到";
                                     card_cover = false;
                                 }

                                    signInTotal = assignmentListBean.getSignminlist().get(0).getTotal();

                                 // Zero-pads single-digit totals: 7 gives "07", 9 gives "09" and
                                 // 12 gives "12".
                                 if (signInTotal<=9) {
                                     card_text = "累计签到 0" + (signInTotal) + " 天";
                                     card_number = "0" + (signInTotal);
                                 } else {
                                     card_text = "累计签到 " + (signInTotal) + " 天";
                                     card_number = "" + (signInTotal);
                                 }

                                 // 拆分任务

                                 for (int i = 0; i < assignmentListBean.getAssignmentlist().size(); i++) {
                                         // Type 2 goes to the newbie list and type 3 to the daily
                                         // list; any other type is left out.
                                         if(assignmentListBean.getAssignmentlist().get(i).getType()==2)
                                         newbieAssignments.add(assignmentListBean.getAssignmentlist().get(i));
                                         else if(assignmentListBean.getAssignmentlist().get(i).getType()==3)
                                         dailyAssignments.add(assignmentListBean.getAssignmentlist().get(i));
                                 }
                                 // HTML font tags colour the count and the coin amount in the
                                 // monthly rule text.
                                 String coloredMonthText = "<font color='#47c3cb'>28次</font>";
                                 String coloredMonthText2 = "<font color='#f2a51f'>200金币</font>";
                                 String str = "每月签到累计"+coloredMonthText+"，奖励"+coloredMonthText2;
                                    view.setTask(button_text,card_cover,card_number,card_text,str,newbieAssignments,dailyAssignments,assignmentListBean);
                             }


                         }

                         @Override
                         public void onFailed(String err) {
                             view.loadingDismiss();
                         }

                         @Override
                         public void onEmpty() {

                         }
        });
    }

    public void checkSignInStatus(GetAssignmentListBean assignmentListBean){
        // A null bean or sign-in list returns without claiming; otherwise at least two entries are
        // needed.
        if (assignmentListBean == null || assignmentListBean.getSignminlist() == null)
            return;

        // When entry 1's title contains "累计签到28天", entry 0 is claimed, and otherwise entry 1. Both
        // paths use award type -5, so the claim builds the sign-in card texts.
        if(assignmentListBean.getSignminlist().get(1).getTitle().contains("累计签到28天")){
            assignmentId = assignmentListBean.getSignminlist().get(0).getAssignmentid();
            coin = assignmentListBean.getSignminlist().get(0).getCoin();
            awardType = -5;
        }
        else {
            assignmentId = assignmentListBean.getSignminlist().get(1).getAssignmentid();
            coin = assignmentListBean.getSignminlist().get(1).getCoin();
            awardType = -5;
        }
        awardSignInReward(assignmentId, coin, awardType);
    }

}
