/*
 * Shows units as titled groups, each holding a two-column grid of unit cards. groupUnits must run
 * first to split the flat unit list into runs that share a grade and volume. onCreateViewHolder
 * gives each group row its own ChildGridAdapter. onBindViewHolder passes that row's run to the
 * child adapter and sets the title that getGradeTitle builds. Clicks on cards are handled inside
 * ChildGridAdapter, not here.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.util.ChineseNumber;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends ClickableRecyclerAdapter<GroupListAdapter.GroupViewHolder>{

    private Activity activity;
    /**
     * One list per group, kept in input order. It is null until groupUnits runs, and getItemCount
     * treats that as empty.
     */
    private List<List<UnitBean>> groups;

    GroupListAdapter(Activity activity) {
        this.activity = activity;
    }

    // Splits the units into consecutive groups of the same grade and volume
    public void groupUnits(List<UnitBean> unitBeans) {
        // A group only covers adjacent units. Input written as nianji/volume, 3/1, 3/1, 3/2, 4/1,
        // 3/1, gives four groups of sizes 2, 1, 1 and 1. An empty input leaves groups as an empty
        // list, not null.
        groups = new ArrayList<>();
        String title = "";
        int volume = -1;
        List<UnitBean> group = null;
        for (UnitBean unit : unitBeans) {
            if (title.equals(unit.getNianji()) && volume == unit.getVolume()) {
                group.add(unit);
            } else {
                title = unit.getNianji();
                volume = unit.getVolume();
                if (group != null) {
                    groups.add(group);
                }
                group = new ArrayList<>();
                group.add(unit);
            }
        }
        // A finished group is added only when a new key appears, so the last open group is added
        // here after the loop.
        if (group != null) {
            groups.add(group);
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_group_main_activity, parent, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder(view);
        BaseActivity.imageViewHelper.setTextSizeLevel(groupViewHolder.tv_item_group_main_activity, 3);
        BaseActivity.imageViewHelper.setPadding(groupViewHolder.tv_item_group_main_activity, 15, 10, 15, 10);
        // Each row gets its own two-column grid and child adapter. Both are created once per
        // holder and kept when the holder is rebound.
        groupViewHolder.rv_item_group_main_activity.setLayoutManager(new GridLayoutManager(activity, 2));
        groupViewHolder.childAdapter = new ChildGridAdapter(activity);
        groupViewHolder.rv_item_group_main_activity.setAdapter(groupViewHolder.childAdapter);
        return groupViewHolder;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.tv_item_group_main_activity.setText(getGradeTitle(position));
        // The reused child adapter receives this row's units and is told to redraw, since it may
        // still show another row's cards.
        holder.childAdapter.setUnitList(groups.get(position));
        holder.childAdapter.notifyDataSetChanged();
    }

    class GroupViewHolder extends ClickViewHolder {
        @Bind(R.id.tv_item_group_main_activity)
        TextView tv_item_group_main_activity;
        @Bind(R.id.rv_item_group_main_activity)
        RecyclerView rv_item_group_main_activity;
        ChildGridAdapter childAdapter;

        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the title from the first unit of the group; groupUnits never creates an empty group.
     * For phaseId "1" or "2", the nianji goes through ChineseNumber.toChineseDigits and gets 年级
     * appended. Volume 1 then adds (上), volume 2 adds (下), and other volumes add nothing. Other
     * phases show the nianji text unchanged.
     */
    private String getGradeTitle(int position) {
        String title;
        if (AppGlobals.phaseId.equals("1") || AppGlobals.phaseId.equals("2")) {
            title = ChineseNumber.toChineseDigits(groups.get(position).get(0).getNianji()) + "年级";
            switch (groups.get(position).get(0).getVolume()) {
                case 1:
                    title += "(上)";
                    break;
                case 2:
                    title += "(下)";
                    break;
                default:
                    break;
            }
        } else {
            title = groups.get(position).get(0).getNianji();
        }
        return title;
    }
}
