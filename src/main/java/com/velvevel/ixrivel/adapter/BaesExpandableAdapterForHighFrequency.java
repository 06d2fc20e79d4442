/*
 * Shows a two-level expandable list built from a HighFrequencyBean: each catalogue entry is a
 * group header with its name, and each group has exactly one child row holding a grid of that
 * entry's points. Each time a child row is shown, getChildView builds a new ChildGridView over the
 * group's point list. A tap on a grid cell passes that point's id to the hosting
 * HighFrequencyActivity through loadPoint. Sizes and paddings are multiplied by the shared
 * AppGlobals.uiScale and text sizes come from AppConstants, so both must be set before any view is
 * built.
 */
package com.velvevel.ixrivel.adapter;

import android.annotation.SuppressLint;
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
import com.velvevel.ixrivel.activity.main.HighFrequencyActivity;
import com.velvevel.ixrivel.bean.HighFrequencyBean;
import com.velvevel.ixrivel.activity.main.MyGridView;

import java.util.List;

@SuppressLint({ "ResourceAsColor" })
public class BaesExpandableAdapterForHighFrequency extends BaseExpandableListAdapter {
    // Must be a HighFrequencyActivity, because grid clicks cast it to that type.
    private Context context;
    // Read once in the constructor; the group count, group lookup and child grids all index into
    // this list.
    private List<HighFrequencyBean.CatalogueListBean> catalogueList;
    public HighFrequencyBean bean;
    
    public BaesExpandableAdapterForHighFrequency(Context context, HighFrequencyBean bean) {
        this.context = context;
        // Calls getCatalogueList immediately, so passing a null bean throws here.
        this.catalogueList = bean.getCatalogueList();
        this.bean = bean;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group's point list by childPosition, although the row actually drawn is the
        // whole grid; with one child per group, position 0 returns the group's first point.
        return catalogueList.get(groupPosition).getPointlist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * @desc 因为每个一级标签下只需要放置一个GridView，所以此处无需进行复杂操作
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the grid adapter and
        // click listener are rebuilt each time a group is shown. With a null parent, the root's
        // layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_chapter_specific, null);
        MyGridView gridchild = (MyGridView) view.findViewById(R.id.gv_chapter_content);
        // Declared final so the anonymous listener can read it; grid positions map straight onto
        // this list because ChildGridView shows it in order.
        final List<HighFrequencyBean.PointlistBean> pointlist = catalogueList.get(groupPosition).getPointlist();
        ChildGridView gridview = new ChildGridView(context, pointlist);
        gridchild.setAdapter(gridview);
        gridchild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Throws ClassCastException if the adapter was built with any other kind of
                // Context.
                HighFrequencyActivity activity = (HighFrequencyActivity) context;
                activity.loadPoint(pointlist.get(position).getPointfid());
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the whole point list is drawn as a single grid row, not as one row
        // per point.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catalogueList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // One header per catalogue entry; an empty list shows no groups.
        return catalogueList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated fresh on every call, like the child row.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_chapter_parent, null);
        TextView tv_subunit_title = (TextView) view.findViewById(R.id.tv_subunit_title);
        TextView tv_subunit_star = (TextView) view.findViewById(R.id.tv_subunit_star);
        ImageView iv_subunit_line = (ImageView) view.findViewById(R.id.iv_subunit_line);

        // The star label is hidden on every header, so the size and padding set on it below have
        // no visible effect while this stays.
        tv_subunit_star.setVisibility(View.GONE);
        if (groupPosition == catalogueList.size()) {
            tv_subunit_title.setText("");
            tv_subunit_star.setText("");
            iv_subunit_line.setVisibility(View.INVISIBLE);
        } else {
            // Sizes are in raw pixels (COMPLEX_UNIT_PX), so the system does not apply density or
            // font scaling on top of AppConstants.smallTitleHeight.
            tv_subunit_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
            tv_subunit_star.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
            // Padding scales with AppGlobals.uiScale, e.g. 44 * 1.5 = 66 px top and 34 * 1.5 = 51
            // px bottom.
            tv_subunit_title.setPadding(0, (int) (44 * AppGlobals.uiScale), 0, (int) (34 * AppGlobals.uiScale));
            tv_subunit_star.setPadding(0, (int) (44 * AppGlobals.uiScale), 0, (int) (34 * AppGlobals.uiScale));
            iv_subunit_line.setVisibility(View.VISIBLE);
            // setMaxHeight only takes effect while adjustViewBounds is on, and the image keeps its
            // aspect ratio within that cap.
            iv_subunit_line.setAdjustViewBounds(true);
            // Caps the divider at one scaled pixel; at uiScale 0.5 the cast gives 0.
            iv_subunit_line.setMaxHeight((int) (1 * AppGlobals.uiScale));

            // The name is read through bean.getCatalogueList() at the same group index.
            tv_subunit_title.setText(bean.getCatalogueList().get(groupPosition).getName());

            // no divider line above the first group
            if (groupPosition == 0) {
                iv_subunit_line.setVisibility(View.INVISIBLE);
            } else {
                iv_subunit_line.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Position-based ids do not follow items when the data changes, so the list cannot treat
        // them as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // Grid adapter for one group's points. A new instance is made on each getChildView call and
    // keeps a reference to that group's list.
    class ChildGridView extends BaseAdapter {
        private Context context;
        List<HighFrequencyBean.PointlistBean> pointlist;

        ChildGridView(Context context, List<HighFrequencyBean.PointlistBean> pointlist) {
            this.context = context;
            this.pointlist = pointlist;
        }

        @Override
        public int getCount() {
            return pointlist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder pattern: the findViewById lookups and the fixed sizing run only when a
            // cell is first inflated, and recycled cells reuse the holder kept in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.gridview_chapter, null);

                holder.tv_concrete_content_name = (TextView) convertView.findViewById(R.id.tv_concrete_content_name);
                holder.iv_not_getstar_1 = (ImageView) convertView.findViewById(R.id.iv_not_getstar_1);
                holder.iv_not_getstar_2 = (ImageView) convertView.findViewById(R.id.iv_not_getstar_2);
                holder.iv_not_getstar_3 = (ImageView) convertView.findViewById(R.id.iv_not_getstar_3);
                holder.iv_gridchapter_round = (ImageView) convertView.findViewById(R.id.iv_gridchapter_round);
                holder.iv_gridchapter_unkowns = (ImageView) convertView.findViewById(R.id.iv_gridchapter_unkowns);

                holder.iv_gridchapter_round.setAdjustViewBounds(true);
                // Scaled by uiScale; at 1.5 the round image is capped at 204 * 1.5 = 306 px and
                // gets 18 * 1.5 = 27 px of right padding.
                holder.iv_gridchapter_round.setMaxHeight((int) (204 * AppGlobals.uiScale));
                holder.iv_gridchapter_round.setPadding(0, 0, (int) (18 * AppGlobals.uiScale), 0);
                holder.iv_not_getstar_1.setAdjustViewBounds(true);
                // Each star is capped at 42 scaled px (63 at uiScale 1.5). The middle star gets 5
                // scaled px on each side (7 after the int cast at 1.5), which spaces the three
                // apart.
                holder.iv_not_getstar_1.setMaxHeight((int) (42 * AppGlobals.uiScale));
                holder.iv_not_getstar_2.setAdjustViewBounds(true);
                holder.iv_not_getstar_2.setMaxHeight((int) (42 * AppGlobals.uiScale));
                holder.iv_not_getstar_2.setPadding((int) (5 * AppGlobals.uiScale), 0, (int) (5 * AppGlobals.uiScale), 0);
                holder.iv_not_getstar_3.setAdjustViewBounds(true);
                holder.iv_not_getstar_3.setMaxHeight((int) (42 * AppGlobals.uiScale));
                holder.iv_gridchapter_unkowns.setAdjustViewBounds(true);
                holder.iv_gridchapter_unkowns.setMaxHeight((int) (95 * AppGlobals.uiScale));

                // The cell name uses AppConstants.tabHeight as its pixel text size.
                holder.tv_concrete_content_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.tabHeight);
                holder.tv_concrete_content_name.setPadding(0, (int) (24 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Runs for both new and recycled cells, so every bound cell shows the current point's
            // name.
            holder.tv_concrete_content_name.setText(pointlist.get(position).getPointname());

            // Resets to the default look (stars shown, unknown icon hidden) on every bind, so a
            // cell recycled from a grade-0 point gets its stars back.
            holder.iv_gridchapter_unkowns.setVisibility(View.GONE);
            holder.iv_not_getstar_1.setVisibility(View.VISIBLE);
            holder.iv_not_getstar_2.setVisibility(View.VISIBLE);
            holder.iv_not_getstar_3.setVisibility(View.VISIBLE);

            // Grade picks the look. Grade 0 swaps the stars for the unknown icon. Grades 1 to 4
            // show three stars with grade minus one of them yellow; for example, grade 3 gives
            // yellow, yellow, gray. Grade 4 also colours the name yellow. Any other grade keeps
            // whatever star images the cell already has.
            switch (pointlist.get(position).getGrade()) {
                case 0:
                    holder.iv_gridchapter_unkowns.setVisibility(View.VISIBLE);
                    holder.iv_not_getstar_1.setVisibility(View.GONE);
                    holder.iv_not_getstar_2.setVisibility(View.GONE);
                    holder.iv_not_getstar_3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_gray);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_gray);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_gray);
                    break;
                case 2:
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_gray);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_gray);
                    break;
                case 3:
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_gray);
                    break;
                case 4:
                    holder.iv_not_getstar_1.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_2.setImageResource(R.drawable.star_yellow);
                    holder.iv_not_getstar_3.setImageResource(R.drawable.star_yellow);
                    holder.tv_concrete_content_name.setTextColor(context.getResources().getColor(R.color.yellow));
                    break;
                default:
                    break;
            }
            return convertView;
        }

        /**
         * Holds one cell's child views and is stored as that cell's tag.
         */
        class ViewHolder {
            TextView tv_concrete_content_name;
            ImageView iv_gridchapter_round, iv_not_getstar_1, iv_not_getstar_2, iv_not_getstar_3, iv_gridchapter_unkowns;
            GridView gv_chapter_content;
        }
    }
}
