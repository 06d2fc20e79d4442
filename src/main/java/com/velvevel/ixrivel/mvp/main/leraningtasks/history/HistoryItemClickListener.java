/*
 * Opens the improve-task screen for a tapped history row. The listener keeps the activity and the
 * row list handed to it. On a tap it looks up the row at that position. Only when the row's status
 * is 3 or 4 and the row carries a raise task does it start ImproveTasksActivity for a result,
 * passing the row as the "doingListBean" extra.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;

import java.util.List;

class HistoryItemClickListener implements ClickableRecyclerAdapter.ItemClickListener {
    private Activity activity;
    private List<LearningTasksAllBean.DoingListBean> items;

    public HistoryItemClickListener(Activity activity, List<LearningTasksAllBean.DoingListBean> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // Any other status, or a missing raise task, leaves the tap without effect. A position
        // outside the list makes items.get throw.
        if (items != null && items.get(position) != null) {
            final LearningTasksAllBean.DoingListBean doingListBean = items.get(position);
            switch (doingListBean.getStatus()) {
                case 3:
                case 4:
                    if(doingListBean.getRaiseTask()!=null) {
                        Intent intent = new Intent(activity, ImproveTasksActivity.class);
                        intent.putExtra("doingListBean", doingListBean);
                        activity.startActivityForResult(intent, 0);
                    }
                    break;
            }
        }
    }
}
