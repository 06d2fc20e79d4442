/*
 * Feeds an expandable list in which each group is one subunit of a PointMap and each group has
 * exactly one child row holding a grid of that subunit's points. getGroupView draws a subunit
 * header with a chapter-numbered title and a star tally whose earned part is colored yellow.
 * getChildView inflates a grid and binds a ChildGridView over the subunit's point list. Tapping a
 * cell stamps the unit id onto that PointBean and passes it to an UnLockEngine built from the
 * context, so the context must be an Activity.
 */
package com.velvevel.ixrivel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.PointMap;
import com.ixrivel.android.bean.SubUnit;
import com.velvevel.ixrivel.engine.UnLockEngine;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.SpanUtils;
import com.velvevel.ixrivel.widget.BeginTestDialog;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.activity.main.MyGridView;

import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor") public class BaesExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SubUnit> parentList;
    private Map<String, List<String>> childList;
    /**
     * Its unit supplies the chapter prefix for group titles and the unit id stamped onto tapped
     * points.
     */
    public PointMap bean;
    private CommonDialog commonDialog;
    private BeginTestDialog begin;

    private PointBean pointBeanTest;

    public BaesExpandableAdapter(Context context, PointMap bean) {
        super();
        this.context = context;
        // The adapter keeps the list reference returned by getSubunits, so the group count and
        // every group lookup follow that list.
        this.parentList = bean.getSubunits();
        this.bean = bean;
    }

    // 根据组位置和子位置获取子数据

    @Override public Object getChild(int groupPosition, int childPosition) {
        // Indexes the subunit's point list by childPosition, but getChildrenCount reports one
        // child per group, so only childPosition 0 is asked for and this returns the subunit's
        // first point; the grid holds all the points.
        return parentList.get(groupPosition).getPoints().get(childPosition);
    }

    // 根据组位置和子位置获取id

    @Override public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 获取子view

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // Inflates a new row on every call without reusing convertView and builds a fresh
        // ChildGridView, so the grid is always bound to the group's current point list.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_chapter_specific, null);
        // 得到子布局中的gridview
        MyGridView gridchild = (MyGridView) view.findViewById(R.id.gv_chapter_content);
        // 创建一个ChildGridView将该组的知识点列表传过去

        final List<PointBean> value = parentList.get(groupPosition).getPoints();
        ChildGridView gridview = new ChildGridView(context, value);

        gridchild.setAdapter(gridview);
        // 对gridview设置点击事件

        gridchild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                DebugLog.println("groupPosition---------" + groupPosition);
                DebugLog.println("position---------" + position);
                pointBeanTest = value.get(position);
                // The cast needs the adapter's context to be an Activity; any other Context throws
                // ClassCastException here when a cell is tapped.
                UnLockEngine lockEngine = new UnLockEngine((Activity) context);
                // Same element as pointBeanTest, since the grid position indexes the list the grid
                // adapter was built on; the point is changed in place, so the unit id stays set on
                // the object in the subunit list.
                PointBean point = value.get(position);
                point.setUnitid(bean.getUnit().getId());

                lockEngine.showTestInChapter(point);
            }
        });
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        // Always one: the single child row is a grid of all the group's points, not one row per
        // point.
        return 1;
    }

    // 根据组位置获取所对应组的数据

    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    // 获取组的数量

    public int getGroupCount() {
        return parentList.size();
    }

    // 根据组的位置获取组的id

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 获取组view,对一级条目进行操作

    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {

        View view =
                LayoutInflater.from(context).inflate(R.layout.listview_chapter_parent, null);
        TextView tv_subunit_title = (TextView) view.findViewById(R.id.tv_subunit_title);
        TextView tv_subunit_star = (TextView) view.findViewById(R.id.tv_subunit_star);
        ImageView iv_subunit_line = (ImageView) view.findViewById(R.id.iv_subunit_line);

        if (groupPosition == parentList.size()) {
            tv_subunit_title.setText("");
            tv_subunit_star.setText("");
            iv_subunit_line.setVisibility(View.INVISIBLE);
        } else {
            // Header sizes and paddings are set on every call because each header view is freshly
            // inflated.
            tv_subunit_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
            tv_subunit_star.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
            // All pixel sizes are base values scaled by AppGlobals.uiScale. For example, 44 at
            // uiScale 0.5 gives 22 px of top padding.
            tv_subunit_title.setPadding(0, (int) (44 * AppGlobals.uiScale), 0,
                    (int) (34 * AppGlobals.uiScale));
            tv_subunit_star.setPadding(0, (int) (44 * AppGlobals.uiScale), 0,
                    (int) (34 * AppGlobals.uiScale));

            iv_subunit_line.setVisibility(View.VISIBLE);
            iv_subunit_line.setAdjustViewBounds(true);
            // The cast truncates toward zero, so the divider's max height is 1 px at uiScale 1.5
            // but 0 at uiScale 0.5.
            iv_subunit_line.setMaxHeight((int) (1 * AppGlobals.uiScale));

            // Joins the unit chapter, the subunit chapter and the subunit name; unit chapter 3,
            // subunit chapter 2 and name Fractions give 3.2 Fractions.
            tv_subunit_title.setText(
                    bean.getUnit().getChapter() + "." + parentList.get(groupPosition).getChapter()
                            + " " + parentList.get(groupPosition).getName());

            //获取当前章节的得星数
            String strColor =
                    parentList.get(groupPosition).getStar() + "/" + parentList.get(groupPosition)
                            .getStartotal();
            //设置 将getstar颜色改为黄色的区域
            int end = Integer.toString(parentList.get(groupPosition).getStar()).length();
            // With star 12 and startotal 15 the text is 12/15 and end is 2, so the span colors
            // just the 12; end is the length of the star as text, so a minus sign in a negative
            // star counts too.
            tv_subunit_star.setText(
                    SpanUtils.colorSpan(strColor, 0, end,
                            context.getResources().getColor(R.color.yellow)));

            // The first header hides its divider and all later ones show it, so dividers appear
            // only between groups.
            if (groupPosition == 0) {
                iv_subunit_line.setVisibility(View.INVISIBLE);
            } else {
                iv_subunit_line.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    // id是否稳定，返回false代表不稳定

    public boolean hasStableIds() {

        // Ids are positions, which shift when the list changes, so they are reported as unstable.
        return false;
    }

    // 子条目是否可以被点击

    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Cell taps are handled by the grid's item listener inside the child row, not by the
        // list's child click.
        return true;
    }

    /**
     * Grid adapter for one group's points; it keeps the list reference it was given, so the count
     * and every cell read the subunit's current points.
     */
    class ChildGridView extends BaseAdapter {
        private Context context;
        private List<PointBean> value;

        ChildGridView(Context context, List<PointBean> value) {
            super();
            this.context = context;
            this.value = value;
        }

        public int getCount() {
            return value.size();
        }

        public Object getItem(int position) {
            // Returns the position boxed as an Integer rather than the point; the click listener
            // reads the PointBean from the list directly instead.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // 定义一个内部类

        class ViewHolder {
            TextView tv_concrete_content_name;
            ImageView iv_gridchapter_round;
            GridView gv_chapter_content;
            ImageView iv_not_getstar_1;
            ImageView iv_not_getstar_2;
            ImageView iv_not_getstar_3;
            ImageView iv_gridchapter_unkowns;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Sizing and padding are applied only when a cell is inflated; a recycled cell already
            // carries them and is only rebound below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.gridview_chapter, null);
                holder.tv_concrete_content_name =
                        (TextView) convertView.findViewById(R.id.tv_concrete_content_name);
                holder.iv_not_getstar_1 =
                        (ImageView) convertView.findViewById(R.id.iv_not_getstar_1);
                holder.iv_not_getstar_2 =
                        (ImageView) convertView.findViewById(R.id.iv_not_getstar_2);
                holder.iv_not_getstar_3 =
                        (ImageView) convertView.findViewById(R.id.iv_not_getstar_3);
                holder.iv_gridchapter_round =
                        (ImageView) convertView.findViewById(R.id.iv_gridchapter_round);
                holder.iv_gridchapter_unkowns =
                        (ImageView) convertView.findViewById(R.id.iv_gridchapter_unkowns);

                //适配一下图片
                holder.iv_gridchapter_round.setAdjustViewBounds(true);
                holder.iv_gridchapter_round
                        .setMaxHeight((int) (204 * AppGlobals.uiScale));

                holder.iv_not_getstar_1.setAdjustViewBounds(true);
                holder.iv_not_getstar_1.setMaxHeight((int) (42 * AppGlobals.uiScale));

                holder.iv_not_getstar_2.setAdjustViewBounds(true);
                holder.iv_not_getstar_2.setMaxHeight((int) (42 * AppGlobals.uiScale));
                // Horizontal padding on the middle star spaces it from the stars on either side.
                holder.iv_not_getstar_2.setPadding((int) (5 * AppGlobals.uiScale), 0,
                        (int) (5 * AppGlobals.uiScale), 0);

                holder.iv_not_getstar_3.setAdjustViewBounds(true);
                holder.iv_not_getstar_3.setMaxHeight((int) (42 * AppGlobals.uiScale));

                holder.iv_gridchapter_unkowns.setAdjustViewBounds(true);
                holder.iv_gridchapter_unkowns.setMaxHeight((int) (95 * AppGlobals.uiScale));

                holder.tv_concrete_content_name
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.tabHeight);
                holder.tv_concrete_content_name.setPadding(0, (int) (24 * AppGlobals.uiScale), 0,
                        (int) (30 * AppGlobals.uiScale));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_concrete_content_name.setText(value.get(position).getName());
            /**
             * 切换gridview状态--等级为4显示三颗黄色星星
             * 隐藏图片
             */
            holder.iv_gridchapter_unkowns.setVisibility(View.GONE);
            //显示星星
            holder.iv_not_getstar_1.setVisibility(View.VISIBLE);
            // These resets run on every bind because a recycled cell may still show the grade-0
            // look of the point it held before.
            holder.iv_not_getstar_2.setVisibility(View.VISIBLE);
            holder.iv_not_getstar_3.setVisibility(View.VISIBLE);

            // Grade picks the cell's look: 0 shows only the unknown image, 1 to 3 show zero, one
            // or two yellow stars with the rest gray, and 4 shows three yellow stars and a yellow
            // name; grade 3 gives yellow, yellow, gray. Any other grade keeps the stars visible
            // with whatever images the cell last had.
            switch (value.get(position).getGrade()) {
                case 0:
                    //显示？图片，隐藏灰色星星
                    holder.iv_gridchapter_unkowns.setVisibility(View.VISIBLE);
                    holder.iv_not_getstar_1.setVisibility(View.GONE);
                    holder.iv_not_getstar_2.setVisibility(View.GONE);
                    holder.iv_not_getstar_3.setVisibility(View.GONE);
                    break;
                case 1:
                    //都显示灰色
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_gray);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_gray);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_gray);
                    break;
                case 2:
                    //第一个显示黄色
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_yellow);
                    //显示灰色
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_gray);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_gray);
                    break;
                case 3:
                    //前两个显示黄色
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_yellow);
                    //显示灰色
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_gray);
                    break;
                case 4:
                    //三个都显示黄色
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_yellow);
                    //名称文字改为黄色

                    holder.tv_concrete_content_name
                            .setTextColor(context.getResources().getColor(R.color.yellow));
                    break;
            }
            return convertView;
        }
    }
}
