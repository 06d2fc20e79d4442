/*
 * Shows one group's units as square cards in a grid, and turns a tap on a card into an event.
 * onCreateViewHolder inflates item_main_listview and sizes the card and its parts from
 * AppGlobals.screenWidth and the shared imageViewHelper. onBindViewHolder fills the star progress,
 * chapter, name and star counts from the unit at that position. setUnitList must supply a list
 * before anything is shown, since getItemCount reports zero until then. A tap runs
 * UnitClickListener, which posts a UnitSelectedEvent with the unit's id to the default EventBus.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.widget.CircleProgress;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChildGridAdapter extends ClickableRecyclerAdapter<ChildGridAdapter.ChildViewHolder> {

    private Activity activity;
    /**
     * Units shown by this grid. setUnitList sets it, and both binding and clicks read it, so a
     * caller that replaces it must also call notifyDataSetChanged.
     */
    private List<UnitBean> unitList;

    class ChildViewHolder extends ClickViewHolder {
        @Bind(R.id.iv_item_list_main_blue_circle)
        ImageView iv_item_list_main_blue_circle;
        @Bind(R.id.cp_round_item_list_main)
        CircleProgress cp_round_item_list_main;
        @Bind(R.id.tv_item_list_main_chapter)
        TextView tv_item_list_main_chapter;
        @Bind(R.id.iv_item_list_main_star)
        ImageView iv_item_list_main_star;
        @Bind(R.id.tv_item_list_main_completed)
        TextView tv_item_list_main_completed;
        @Bind(R.id.tv_item_list_main_total)
        TextView tv_item_list_main_total;
        @Bind(R.id.rl_item_list_main_circle)
        RelativeLayout rl_item_list_main_circle;
        @Bind(R.id.tv_item_list_main_name)
        TextView tv_item_list_main_name;
        @Bind(R.id.ll_item_list_main_bg)
        LinearLayout ll_item_list_main_bg;

        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ChildGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setUnitList(List<UnitBean> unitList) {
        this.unitList = unitList;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ChildViewHolder childViewHolder = new ChildViewHolder(View.inflate(activity, R.layout.item_main_listview, null));
        // The listener is set on the adapter rather than on the holder. It reads unitList only
        // when a click arrives, so it uses whatever list is current at that moment.
        setOnItemClickListener(new UnitClickListener());
        LinearLayout.LayoutParams layoutParams;

        layoutParams = (LinearLayout.LayoutParams) childViewHolder.ll_item_list_main_bg.getLayoutParams();
        // The cell is square, with each side 0.435 × AppGlobals.screenWidth. For example, 1000 gives
        // 435.
        layoutParams.width = layoutParams.height = (int) (AppGlobals.screenWidth * 0.435);
        childViewHolder.ll_item_list_main_bg.setLayoutParams(layoutParams);
        BaseActivity.imageViewHelper.setTopPadding(childViewHolder.ll_item_list_main_bg, 5);
        BaseActivity.imageViewHelper.setTopMargin(childViewHolder.rl_item_list_main_circle, 10);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) childViewHolder.iv_item_list_main_blue_circle.getLayoutParams();
        // The ring image is 0.306 × screenWidth on both sides and capped at that height, so a
        // width of 1000 gives 306.
        layoutParams1.width = layoutParams1.height = (int) (AppGlobals.screenWidth * 0.306);
        childViewHolder.iv_item_list_main_blue_circle.setLayoutParams(layoutParams1);
        childViewHolder.iv_item_list_main_blue_circle.setMaxHeight((int) (AppGlobals.screenWidth * 0.306));

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) childViewHolder.cp_round_item_list_main.getLayoutParams();
        // The progress ring is 0.278 × screenWidth, which is 278 for 1000 and a little smaller
        // than the 306 ring image. Its two ring widths are 2% and 1% of the screen width, which is
        // 20 and 10 for 1000.
        layoutParams2.width = layoutParams2.height = (int) (AppGlobals.screenWidth * 0.278);
        childViewHolder.cp_round_item_list_main.setLayoutParams(layoutParams2);
        childViewHolder.cp_round_item_list_main.setRingWidths((int)(AppGlobals.screenWidth * 0.02), (int)(AppGlobals.screenWidth * 0.01));
        // Text sizes, and the star's height and margin, go through imageViewHelper with fixed
        // levels instead of fractions of the screen width.
        BaseActivity.imageViewHelper.setTextSizeLevel(childViewHolder.tv_item_list_main_chapter, 2);
        BaseActivity.imageViewHelper.setHeight(childViewHolder.iv_item_list_main_star, 12);
        BaseActivity.imageViewHelper.setLeftMargin(childViewHolder.iv_item_list_main_star, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(childViewHolder.tv_item_list_main_completed, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(childViewHolder.tv_item_list_main_total, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(childViewHolder.tv_item_list_main_name, 3);
        BaseActivity.imageViewHelper.setTopMargin(childViewHolder.tv_item_list_main_name, 2);

        return childViewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns zero until setUnitList is called, so onBindViewHolder never reads a null list.
        return unitList == null ? 0 : unitList.size();
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {

        // Holders are reused, so the position is stored again on every bind.
        holder.setPosition(position);
        // A zero total skips the progress update to avoid dividing by zero. Integer math
        // truncates: 3 stars out of 8 gives 300 / 8 = 37.
        if (unitList.get(position).getStartotal() != 0) {
            holder.cp_round_item_list_main.setMainProgress(unitList.get(position).getStar() * 100 / unitList.get(position).getStartotal());
        }
        // For phaseId "6" or "7", the upper label shows the unit name and the lower label shows
        // its nianji. Other phases show the chapter number wrapped as 第N章 above the name.
        if (AppGlobals.phaseId.equals("6") || AppGlobals.phaseId.equals("7")) {
            holder.tv_item_list_main_chapter.setText(unitList.get(position).getName());
            holder.tv_item_list_main_name.setText(unitList.get(position).getNianji());
        } else {
            holder.tv_item_list_main_chapter.setText("第" + unitList.get(position).getChapter() + "章");
            holder.tv_item_list_main_name.setText(unitList.get(position).getName());
        }

        // The star count and the total appear as two separate labels, for example 3 and /8.
        holder.tv_item_list_main_completed.setText(unitList.get(position).getStar() + "");
        holder.tv_item_list_main_total.setText("/" + unitList.get(position).getStartotal());
    }

    // Event carrying the id of the clicked unit
    public class UnitSelectedEvent {
        public int unitId;

        public UnitSelectedEvent(int unitId) {
            this.unitId = unitId;
        }

    }

    class UnitClickListener implements ItemClickListener {

            @Override
            public void onItemClick(View view, int position) {
                // position indexes unitList directly, so it must match the list that is bound when
                // the click happens.
                EventBus.getDefault().post(new UnitSelectedEvent(unitList.get(position).getId()));
        }
    }

}
