/*
 * Feeds a ListView with two titled sections: a "每日任务" header at position 0, one row per daily
 * assignment, a "新手任务" header, then one row per newbie assignment. Header rows are built in code
 * as TextViews, and task rows are inflated and filled by bindItemView, which stores a ViewHolder
 * as the view's tag. A press on a task row's button runs onItemClicked, which closes the screen,
 * opens another screen, or claims the reward through this adapter's own presenter. When it claims,
 * it greys the button before the server replies.
 */
package com.velvevel.ixrivel.mvp.main.discover.taskbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.RelationshipActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.ixrivel.bean.AssignmentBean;
import com.velvevel.ixrivel.bean.GetAssignmentListBean;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstylemain.LearningStyleActivity;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 任务箱ListView适配器
 **/

public class TaskBoxAdapter extends BaseAdapter {

    /**
     * Used for resources, inflating, closing the task box and starting other screens.
     */
    private Activity activity;
    /**
     * The list objects handed to the constructor replace these empty defaults, so status changes
     * made on a claim are written into the caller's own beans.
     */
    private List<AssignmentBean> newbieAssignments = new ArrayList<>();
    private List<AssignmentBean> dailyAssignments = new ArrayList<>();
    /**
     * Scratch slot overwritten by every getAssignmentAt and bindItemView call; it holds only the
     * bean last looked up or bound.
     */
    private AssignmentBean currentAssignment;
    private int lastIndex = 0;
    /**
     * Full server reply; onItemClicked reads statuses, ids, coins and desc codes from its
     * assignment list, not from the two split lists.
     */
    private GetAssignmentListBean assignmentListBean = new GetAssignmentListBean();
    private LayoutInflater inflater;
    /**
     * Presenter owned by this adapter alone, used only to claim rewards.
     */
    private TaskBoxPresenter presenter;



    public TaskBoxAdapter(Activity activity,List<AssignmentBean> newbieAssignments,List<AssignmentBean> dailyAssignments,GetAssignmentListBean assignmentListBean) {
        // The cast throws ClassCastException unless the activity implements TaskBoxContract.View2.
        this.presenter = new TaskBoxPresenter((TaskBoxContract.View2) activity);
        this.activity = activity;
        this.newbieAssignments = newbieAssignments;
        this.dailyAssignments = dailyAssignments;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.assignmentListBean = assignmentListBean;
    }

    /**
     * MARK:- 设置item列表个数
     */
    @Override
    public int getCount() {
        // Two header rows plus every task; 3 daily and 2 newbie tasks give 7 rows, with headers at
        // positions 0 and 4.
        return 2 + dailyAssignments.size() + newbieAssignments.size();
    }

    /**
     * MARK:- 获取指定下标的任务对象
     */
    public AssignmentBean getAssignmentAt(int position) {
        // Returns null for both header rows and maps other positions onto the two lists. With 3
        // daily tasks, position 2 gives dailyAssignments[1] and position 6 gives
        // newbieAssignments[6 - 3 - 2] = newbieAssignments[1]. A position outside 0 to
        // getCount()-1 makes the list lookup throw.
        if(position==0)
            return null;
        if (position == dailyAssignments.size()+1)
            return null;

        if(position<=dailyAssignments.size()){
            currentAssignment = dailyAssignments.get(position - 1);
        }else{
            currentAssignment = newbieAssignments.get(position - dailyAssignments.size()- 2);
        }
        return currentAssignment;
    }

    @Override
    public Object getItem(int position) {
        return getAssignmentAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * MARK:- item的数据显示
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when its holder has no rebind flag and records this same
        // position. bindItemView leaves task holders at position -1, so a recycled task row is
        // always inflated afresh. Only a header view returned to its own slot falls through
        // unchanged.
        View holderView = convertView;
        ViewHolder holder;
        if (holderView == null) {
            if (position == 0) {
                TextView tv = new TextView(activity);
                tv.setText("每日任务");
                tv.setTextColor(activity.getResources().getColor(R.color.blue));
                // Text size and top padding are raw pixels scaled by AppGlobals.uiScale; a scale
                // of 0.5 gives 24 px text and 19 px padding.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 48 * AppGlobals.uiScale);
                tv.setPadding(0, (int)(38 * AppGlobals.uiScale), 0, 0);
                holder = new ViewHolder();
                holder.needsRebind = false;
                holder.position = position;
                tv.setTag(holder);
                return tv;
            } else if (position == dailyAssignments.size() + 1) {
                TextView tv = new TextView(activity);
                tv.setText("新手任务");
                tv.setTextColor(activity.getResources().getColor(R.color.blue));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 48 * AppGlobals.uiScale);
                tv.setPadding(0, (int)(38 * AppGlobals.uiScale), 0, 0);
                holder = new ViewHolder();
                holder.needsRebind = false;
                holder.position = position;
                tv.setTag(holder);
                return tv;
            }
            holderView = inflater.inflate(R.layout.listview_item_task_box, parent, false);
            bindItemView(holderView, position);
        } else if (((ViewHolder) holderView.getTag()).needsRebind || ((ViewHolder) holderView.getTag()).position != position) {
            if (position == 0) {
                TextView tv = new TextView(activity);
                tv.setText("每日任务");
                tv.setTextColor(activity.getResources().getColor(R.color.blue));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 48 * AppGlobals.uiScale);
                tv.setPadding(0, (int)(38 * AppGlobals.uiScale), 0, 0);
                holder = new ViewHolder();
                holder.state = 2;
                holder.needsRebind = false;
                holder.position = position;
                tv.setTag(holder);
                return tv;
            } else if (position == dailyAssignments.size() + 1) {
                TextView tv = new TextView(activity);
                tv.setText("新手任务");
                tv.setTextColor(activity.getResources().getColor(R.color.blue));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 48 * AppGlobals.uiScale);
                tv.setPadding(0, (int)(38 * AppGlobals.uiScale), 0, 0);
                holder = new ViewHolder();
                holder.state = 2;
                holder.needsRebind = false;
                holder.position = position;
                tv.setTag(holder);
                return tv;
            }
            holderView = inflater.inflate(R.layout.listview_item_task_box, parent, false);
            bindItemView(holderView, position);
        }


        // Final copy lets the click listener reach the row's tag when the button is pressed later.
        final View finalHolderView = holderView;
        holder = (ViewHolder) holderView.getTag();  //获取标签数据
        // Header holders have no button, so only task rows get a listener, which hands this
        // position on to onItemClicked.
        if (holder != null && holder.actionButton != null) {
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(finalHolderView,position);
                }
            });
        }
        return holderView;
    }

    /**
     * MARK:- 绑定数据
     */
    private void bindItemView(View itemView, int position) {
        // getView calls this only for task positions; position 0 would index dailyAssignments with
        // -1.
        if(position<=dailyAssignments.size()){
            currentAssignment = dailyAssignments.get(position - 1);
        }else{
            currentAssignment = newbieAssignments.get(position - dailyAssignments.size()- 2);
        }
        ViewHolder holder = new ViewHolder();
        holder.awardIcon = (ImageView) itemView.findViewById(R.id.iv_task_award_icon);
        holder.descriptionText = (TextView) itemView.findViewById(R.id.tv_task_description);
        holder.awardText = (TextView) itemView.findViewById(R.id.tv_receive_award);
        holder.actionButton = (Button) itemView.findViewById(R.id.btn_completed_immediately);
        holder.descContent = (LinearLayout) itemView.findViewById(R.id.ll_desc_content);

        // Full width, fixed height of 160 scaled pixels; uiScale 1.5 gives 240 px.
        AbsListView.LayoutParams itemLayoutParams = new AbsListView.LayoutParams(-1, -2);
        itemLayoutParams.height = (int) (160 * AppGlobals.uiScale);
        itemView.setLayoutParams(itemLayoutParams);


        holder.awardIcon.setAdjustViewBounds(true);
        holder.awardIcon.setMaxHeight((int) (66 * AppGlobals.uiScale));//为了防止图片变大，设置了最大高度，根据图片大小自己调整

        holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 43 * AppGlobals.uiScale);
        holder.awardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 38 * AppGlobals.uiScale);

        holder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 43 * AppGlobals.uiScale);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.actionButton.getLayoutParams();
        lp.setMargins((int) (30 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale), 0);
        // This 38-unit size replaces the 43-unit one set just above and also sizes the padding: at
        // uiScale 1 the button gets 38 px text and 19 px padding on every side.
        int textSize = (int) (38 * AppGlobals.uiScale);
        holder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        holder.actionButton.setPadding(textSize/2,textSize/2,textSize/2,textSize/2);
        holder.actionButton.setLayoutParams(lp);



        // Status 3 gives a grey unclickable completed button and status 2 a blue claim button; any
        // other status keeps the layout's own text and background.
        if (currentAssignment.getStatus() == 3) {
            holder.actionButton.setText("已经完成");
            holder.actionButton.setClickable(false);
            holder.actionButton.setBackgroundResource(R.drawable.gray_btn_normal);
        } else if (currentAssignment.getStatus() == 2) {
            holder.actionButton.setText("领取奖励");
            holder.actionButton.setClickable(true);
            holder.actionButton.setBackgroundResource(R.drawable.blue_btn);
        }

        holder.descriptionText.setText(currentAssignment.getTitle());
            // A coin value of 20 shows "奖励20金币".
            holder.awardText.setText("奖励" + currentAssignment.getCoin() + "金币");

        holder.needsRebind = false;

        itemView.setTag(holder);
    }

    /**
     * MARK:- item点击事件的处理
     */


    public void onItemClicked(View itemView, int position) {
        // The status is read from the full server list. Positions within that list and up to
        // dailyAssignments.size()+1 use index position-1, and all others use position-2. With 3
        // daily tasks and 5 listed tasks, position 2 reads entry 1 and position 6 reads entry 4.
        // Status 1 closes the screen, status 2 claims, and any other status does nothing.
        ViewHolder holder = (ViewHolder) itemView.getTag();
        if (position <= assignmentListBean.getAssignmentlist().size() && position <= dailyAssignments.size()+1) {
            if (assignmentListBean.getAssignmentlist().get(position - 1).getStatus() == 1) {
                activity.finish();
            } else if (assignmentListBean.getAssignmentlist().get(position - 1).getStatus() == 2) {
                Integer aid =assignmentListBean.getAssignmentlist().get(position - 1).getAssignmentid();
                Integer coin = assignmentListBean.getAssignmentlist().get(position -1).getCoin();
                // The row position goes in as the award type; positions are at least 1, so they
                // never match the -5 that makes the presenter build sign-in card texts.
                presenter.awardSignInReward(aid,coin,position);
                // The button is greyed before the server answers, and status 3 in the bean makes a
                // later rebind show it as completed.
                markReceived(holder);
                dailyAssignments.get(position - 1).setStatus(3);
            }
        } else {
            if (assignmentListBean.getAssignmentlist().get(position - 2).getStatus() == 1) {
                // For status 1 the desc code picks the next screen: 2 student info, 3 account
                // management, 4 relationship, 5 learning style, while 1 only closes the task box
                // and other codes do nothing. finish() only schedules the close, so startActivity
                // from the same activity still runs.
                if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 2) {
                    activity.finish();
                    Intent intent = new Intent(activity, StudentInfoActivity.class);
                    activity.startActivity(intent);
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 3) {
                    activity.finish();
                    Intent intent = new Intent(activity, AccountManagementActivity.class);
                    activity.startActivity(intent);
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 1) {
                    activity.finish();
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 4) {
                    activity.finish();
                    Intent intent = new Intent(activity, RelationshipActivity.class);
                    activity.startActivity(intent);
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 5) {
                    activity.finish();
                    Intent intent = new Intent(activity, LearningStyleActivity.class);
                    activity.startActivity(intent);
                }
            } else if (assignmentListBean.getAssignmentlist().get(position - 2).getStatus() == 2) {
                Integer aid = assignmentListBean.getAssignmentlist().get(position -2).getAssignmentid();
                Integer coin = assignmentListBean.getAssignmentlist().get(position -2).getCoin();
                presenter.awardSignInReward(aid,coin,position);
                markReceived(holder);
                // Uses the same offset as getAssignmentAt to reach the newbie bean.
                newbieAssignments.get(position - dailyAssignments.size() - 2).setStatus(3);
            }
        }
    }

    private void markReceived(ViewHolder holder) {
        holder.actionButton.setText("已经领取");
        // setEnabled(false) blocks presses even though the click listener stays attached.
        holder.actionButton.setEnabled(false);
        holder.actionButton.setBackgroundResource(R.drawable.gray_btn_normal);
    }

    /**
     * MARK:- 视图组件标签
     */
    class ViewHolder {
        /**
         * Set only on header rows; task rows keep -1, which makes getView inflate them again when
         * recycled.
         */
        int position = -1;
        int state = 1;
        ImageView awardIcon;
        TextView descriptionText;
        TextView awardText;
        Button actionButton;
        LinearLayout descContent;
        boolean needsRebind = false;
    }
}
