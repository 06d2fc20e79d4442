/*
 * Holds the views of one RecyclerView item and turns clicks on some of them into calls on a
 * TaskActionListener. The @Bind annotations name the resource id for each public field, and
 * LearningTaskViewHoler$$ViewBinder fills those fields from the item view and nulls them on
 * unbind. onClick reads the clicked view's id. For six ids it calls the matching listener method,
 * passing the stored position to all of them except onSubToggle. A click only reaches this code if
 * the holder is set as the click listener of those views.
 */
package com.velvevel.ixrivel.fragment.main.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.widget.CircleProgress;

/**
 * It is its own View.OnClickListener, so one instance can serve every clickable view in the item
 * and tell them apart by id in onClick.
 */
public class LearningTaskViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener{

    @Bind(R.id.tv_fragment_learing_tasks_title)
    public TextView tv_fragment_learing_tasks_title;
    @Bind(R.id.tv_fragment_learing_tasks_tips1)
    public TextView tv_fragment_learing_tasks_tips1;
    @Bind(R.id.tv_fragment_learing_tasks_tips2)
    public TextView tv_fragment_learing_tasks_tips2;
    @Bind(R.id.tv_fragment_learing_tasks_tips3)
    public TextView tv_fragment_learing_tasks_tips3;
    @Bind(R.id.tv_fragment_learing_tasks_tips4)
    public TextView tv_fragment_learing_tasks_tips4;
    @Bind(R.id.tv_fragment_learing_tasks_tips5)
    public TextView tv_fragment_learing_tasks_tips5;
    @Bind(R.id.iv_fragment_learing_tasks_clock)
    public ImageView iv_fragment_learing_tasks_clock;
    @Bind(R.id.tv_fragment_learing_tasks_test_time)
    public TextView tv_fragment_learing_tasks_test_time;
    @Bind(R.id.tv_fragment_learing_tasks_from)
    public TextView tv_fragment_learing_tasks_from;
    @Bind(R.id.ll_fragment_learing_tasks_time)
    public LinearLayout ll_fragment_learing_tasks_time;
    @Bind(R.id.tv_fragment_learing_tasks_score)
    public TextView tv_fragment_learing_tasks_score;
    @Bind(R.id.tv_fragment_learing_tasks_total_score)
    public TextView tv_fragment_learing_tasks_total_score;
    @Bind(R.id.tv_fragment_learing_tasks_statue)
    public TextView tv_fragment_learing_tasks_statue;
    @Bind(R.id.btn_fragment_learing_tasks_start)
    public Button btn_fragment_learing_tasks_start;
    @Bind(R.id.rl_fragment_learing_tasks_test)
    public RelativeLayout rl_fragment_learing_tasks_test;
    @Bind(R.id.iv_fragment_learing_tasks_improve)
    public ImageView iv_fragment_learing_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_improve)
    public TextView tv_fragment_learing_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_progress)
    public TextView tv_fragment_learing_tasks_progress;
    @Bind(R.id.tv_fragment_learing_tasks_range)
    public TextView tv_fragment_learing_tasks_range;
    /**
     * Of the error, weak and strong groups, only these three image views are handled in onClick;
     * their CircleProgress, icon and text views are not.
     */
    @Bind(R.id.iv_fragment_learing_tasks_error)
    public ImageView iv_fragment_learing_tasks_error;
    @Bind(R.id.cp_fragment_learing_tasks_error)
    public CircleProgress cp_fragment_learing_tasks_error;
    @Bind(R.id.iv_fragment_learing_tasks_error_icon)
    public ImageView iv_fragment_learing_tasks_error_icon;
    @Bind(R.id.tv_fragment_learing_tasks_error)
    public TextView tv_fragment_learing_tasks_error;
    @Bind(R.id.tv_fragment_learing_tasks_error_num)
    public TextView tv_fragment_learing_tasks_error_num;
    @Bind(R.id.iv_fragment_learing_tasks_weak)
    public ImageView iv_fragment_learing_tasks_weak;
    @Bind(R.id.cp_fragment_learing_tasks_weak)
    public CircleProgress cp_fragment_learing_tasks_weak;
    @Bind(R.id.iv_fragment_learing_tasks_weak_icon)
    public ImageView iv_fragment_learing_tasks_weak_icon;
    @Bind(R.id.tv_fragment_learing_tasks_weak)
    public TextView tv_fragment_learing_tasks_weak;
    @Bind(R.id.tv_fragment_learing_tasks_weak_num)
    public TextView tv_fragment_learing_tasks_weak_num;
    @Bind(R.id.iv_fragment_learing_tasks_strong)
    public ImageView iv_fragment_learing_tasks_strong;
    @Bind(R.id.cp_fragment_learing_tasks_strong)
    public CircleProgress cp_fragment_learing_tasks_strong;
    @Bind(R.id.iv_fragment_learing_tasks_strong_icon)
    public ImageView iv_fragment_learing_tasks_strong_icon;
    @Bind(R.id.tv_fragment_learing_tasks_strong)
    public TextView tv_fragment_learing_tasks_strong;

    /**
     * This field and the four containers below are bound like the rest; among them only
     * ll_fragment_learing_tasks_sub is handled in onClick.
     */
    @Bind(R.id.tv_fragment_learing_tasks_finish)
    public TextView tv_fragment_learing_tasks_finish;
    @Bind(R.id.ll_fragment_learning_tasks_content)
    public LinearLayout ll_fragment_learning_tasks_content;
    @Bind(R.id.fl_fragment_learning_tasks_doing)
    public FrameLayout fl_fragment_learning_tasks_doing;
    @Bind(R.id.ll_fragment_learing_tasks_sub)
    public LinearLayout ll_fragment_learing_tasks_sub;
    @Bind(R.id.iv_fragment_learing_tasks_sub)
    public ImageView iv_fragment_learing_tasks_sub;
    @Bind(R.id.tv_fragment_learing_tasks_sub)
    public TextView tv_fragment_learing_tasks_sub;

    @Bind(R.id.ll_fragment_learning_tasks_improve)
    public LinearLayout ll_fragment_learning_tasks_improve;
    @Bind(R.id.hsv_fragment_learing_tasks_time)
    public HorizontalScrollView hsv_fragment_learing_tasks_time;
    /**
     * position is passed to every listener callback except onSubToggle. onClick checks position >
     * -1, so any negative value suppresses all six callbacks, including onSubToggle.
     */
    private int position;
    private TaskActionListener listener;

    // Forwards clicks to the listener only while a valid position is set
    @Override
    public void onClick(View v) {
        if(position>-1){
            // Ids not listed fall through the switch with no effect, so a view that uses this
            // listener but has no case here is ignored.
            switch (v.getId()){
                case R.id.btn_fragment_learing_tasks_start:listener.onStart(position); break;
                case R.id.tv_fragment_learing_tasks_statue:listener.onStatusClick(position);break;
                case R.id.iv_fragment_learing_tasks_error:listener.onErrorClick(position);break;
                case R.id.iv_fragment_learing_tasks_weak:listener.onWeakClick(position);break;
                case R.id.iv_fragment_learing_tasks_strong:listener.onStrongClick(position);break;
                // The sub toggle takes no position, but it is still skipped when position is
                // negative.
                case R.id.ll_fragment_learing_tasks_sub:listener.onSubToggle();break;
            }
        }
    }

    protected LearningTaskViewHoler(View itemView) {
        super(itemView);
    }

    /**
     * Callbacks a host implements to react to taps. The position argument is the holder's stored
     * field at click time, not a value looked up from the adapter.
     */
    public interface  TaskActionListener{
        void onStart(int position);
        void onStatusClick(int position);
        void onErrorClick(int position);
        void onWeakClick(int position);
        void onStrongClick(int position);
        /**
         * onSubToggle carries no position, so its handler cannot tell which item's sub container
         * was tapped.
         */
        void onSubToggle();
    }

}
