/*
 * Opens the screen that fits a tapped task row. onItemClick looks up the row position in the doing
 * list of the current LearningTasksAllBean. It then picks an activity by status, and for statuses
 * other than 2 to 4, by task type. setLearningTasks swaps the data so that later taps read the new
 * list. Every launch uses request code 0, and a tap whose data or conditions don't qualify starts
 * nothing.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksPaperAnswerActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksPaperReadOverActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.LearningTasksSelfAdaptionActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;

import java.util.ArrayList;

class LearningTasksItemClickListener implements ClickableRecyclerAdapter.ItemClickListener {

    private Activity activity;
    /**
     * Positions from the list are used as indexes into this bean's doing list, so it must hold the
     * same list the adapter shows.
     */
    private LearningTasksAllBean learningTasks;

    public LearningTasksItemClickListener(Activity activity, LearningTasksAllBean learningTasks) {
        this.activity = activity;
        this.learningTasks = learningTasks;
    }

    /**
     * 设置数据源
     *
     * @param learningTasks 数据源
     */
    public void setLearningTasks(LearningTasksAllBean learningTasks) {
        if(this.learningTasks != null){
            this.learningTasks = null;
        }
        // Replaces the data that later taps read; passing null makes every tap start nothing.
        this.learningTasks = learningTasks;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // A null bean, null doing list or null entry ends the tap quietly. A pos beyond the list
        // size still throws from get.
        if(learningTasks != null){
            if(learningTasks.getDoingList()!=null)
                if(learningTasks.getDoingList().get(pos)!=null)
                {
                    LearningTasksAllBean.DoingListBean currentBean = learningTasks.getDoingList().get(pos);
                    // A row with status -1 opens nothing.
                    if (currentBean.getStatus() != -1)
                    switch (currentBean.getStatus())
                    {
                        // Any status other than 2, 3 or 4, including 1 and 5, dispatches by task
                        // type. Types other than 1 to 3 open nothing.
                        default:
                            switch (currentBean.getType()) {
                                case 1:
                                    long workId = currentBean.getHomeworkId();
                                    String finishTime = currentBean.getFinishtime();
                                    // readover 0 opens the answer screen with readOver true, and
                                    // -1 opens it with readOver false. Any other value opens
                                    // nothing.
                                    if (currentBean.getReadover() == 0) {
                                        Intent intent = new Intent(activity, LearningTasksPaperAnswerActivity.class);
                                        intent.putExtra("finishtime", finishTime);
                                        intent.putExtra("workId", workId);
                                        intent.putExtra("readOver", true);
                                        activity.startActivityForResult(intent, 0);
                                    }else if (currentBean.getReadover() == -1) {
                                        Intent intent = new Intent(activity, LearningTasksPaperAnswerActivity.class);
                                        intent.putExtra("finishtime", finishTime);
                                        intent.putExtra("workId", workId);
                                        intent.putExtra("readOver", false);
                                        activity.startActivityForResult(intent, 0);
                                    }
                                    break;
                                case 2:
                                case 3:
                                    if(currentBean.getStatus()!=-1) {
                                        ArrayList<LearningTasksAllBean.DoingListBean.PointInfo> pointList = learningTasks.getDoingList().get(pos).getPointinfoList();
                                        // The self-adaption screen opens only for a non-empty
                                        // point list, which is passed as parcelables together with
                                        // the answer time and homework id.
                                        if (null != pointList && pointList.size() > 0) {
                                            Intent intent = new Intent(activity, LearningTasksSelfAdaptionActivity.class);
                                            intent.putExtra("answerTime", learningTasks.getDoingList().get(pos).getAnswerTime());
                                            intent.putParcelableArrayListExtra("pointList", pointList);
                                            intent.putExtra("homeworkId", currentBean.getHomeworkId());
                                            activity.startActivityForResult(intent, 0);

                                        }
                                    }
                                    break;
                            }

                            break;
                        case 2:
                        {
                            // Under status 2, only self-review opens the read-over screen. This
                            // matches the adapter, which shows grey text for any other review
                            // type.
                            if(currentBean.getPiyueType()==1)
                            {
                                Intent intent = new Intent(activity, LearningTasksPaperReadOverActivity.class);
                                intent.putExtra("paperhomeworkid", currentBean.getHomeworkId());
                                activity.startActivityForResult(intent, 0);
                            }
                        }
                        break;
                        case 3:
                        case 4:
                        {

                            // Statuses 3 and 4 open the improvement screen only when a raise task
                            // is present, passing the whole row bean as an extra.
                            if(currentBean.getRaiseTask()!=null)
                            {
                                Intent intent = new Intent(activity, ImproveTasksActivity.class);
                                intent.putExtra("doingListBean",currentBean);
                                activity.startActivityForResult(intent, 0);
                            }
                        }
                        break;
                    }
                }
        }
    }
}
