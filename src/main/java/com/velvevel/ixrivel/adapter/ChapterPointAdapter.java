/*
 * Turns a PointMap into an expandable list. Each SubUnit is a group headed by its chapter number,
 * name and star score. Each group has a single child holding a grid of the subunit's PointBean
 * entries, drawn by the inner ChapterGridAdapter. Tapping a grid cell stamps the point with the
 * map's unit id and starts a point test through PointTestController, then may show the forget
 * dialog once, guarded by a stored preference. Group and child views are inflated fresh on each
 * call, while grid cells reuse convertView through a holder whose sizes are set once.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.MyGridView;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.PointMap;
import com.ixrivel.android.bean.SubUnit;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.SpanUtil;
import com.velvevel.ixrivel.widget.CircleProgress;
import com.velvevel.ixrivel.widget.ForgetPasswordDialog;

import java.util.List;

/**
 * 特定章节的知识点的框的adapter
 *
 */
@SuppressLint("ResourceAsColor")
public class ChapterPointAdapter extends BaseExpandableListAdapter {

    /**
     * Must be an Activity: the grid click handler casts it to Activity to build the test
     * controller. It is also used to inflate layouts and read colors and preferences.
     */
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Taken from pointMap once in the constructor. Group positions index this list, and each
     * subunit's getPoints() list supplies that group's grid cells.
     */
    private List<SubUnit> subUnits;
    private PointBean selectedPoint;
    /**
     * Read again on every group bind and grid tap: the unit chapter for titles and the unit id for
     * tests.
     */
    public PointMap pointMap;
    /**
     * Preference key for the one-time forget dialog; it reads as true until the dialog has been
     * shown once, then it is stored as false.
     */
    private final String forgetDialogKey = "showForgetDialog";

    public ChapterPointAdapter(Context context, PointMap pointMap, View.OnClickListener clickListener) {
        this.context = context;
        this.subUnits = pointMap.getSubunits();
        this.pointMap = pointMap;
        this.clickListener = clickListener;
    }

    @Override
    public Object getChild(final int groupPosition, int childPosition) {
        return subUnits.get(groupPosition).getPoints().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this id is 0; hasStableIds reports false, so ids are not relied
        // on.
        return childPosition;
    }

    //孩子的回显
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not reused here, so each call builds a new grid with its own adapter and
        // listener bound to this group's points.
        View childView = LayoutInflater.from(context).inflate(R.layout.listview_chapter_specific, null);
        MyGridView grid_point = (MyGridView) childView.findViewById(R.id.gv_chapter_content);
        // The same list object goes to the grid adapter and is read by the click handler, so a
        // grid position maps straight to the tapped point.
        final List<PointBean> points = subUnits.get(groupPosition).getPoints();
        grid_point.setAdapter(new ChapterGridAdapter(context, points));
        grid_point.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap records the point, builds a new PointTestController from the context
                // cast to Activity, and starts the test before the dialog check.
                selectedPoint = points.get(position);

                //开始知识点测试
                PointTestController controller = new PointTestController((Activity) context);

                PointBean bean = (PointBean) points.get(position);
                // The unit id must be set before startPointTestDefault, since the controller
                // receives this bean. Because bean is the list entry itself, e.g. unit id 7 stays
                // on the shared point after the tap.
                bean.setUnitid(pointMap.getUnit().getId());
                controller.startPointTestDefault(bean);
                //忘记密码的弹框
                if (points.get(position).getForget() == 1) {
                    // The dialog appears only for points flagged 1 and only while the preference
                    // reads true, which is the default. After the first showing the key is stored
                    // false, so a second flagged tap only starts the test.
                    if (PrefsUtil.getBoolean(context, forgetDialogKey, true)) {

                        new ForgetPasswordDialog(context).show();
                        PrefsUtil.putBoolean2(context,forgetDialogKey,false);
                    }
                }
            }
        });

        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: that child is the whole grid, so getChildView is called with
        // childPosition 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return subUnits.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return subUnits.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated fresh on each call, like the child view; the divider image is hidden for every
        // group.
        View groupView = LayoutInflater.from(context).inflate(R.layout.listview_chapter_parent, null);
        TextView tv_title = (TextView) groupView.findViewById(R.id.tv_subunit_title);
        TextView tv_star = (TextView) groupView.findViewById(R.id.tv_subunit_star);
        ImageView iv_subunit_line = (ImageView) groupView.findViewById(R.id.iv_subunit_line);
        iv_subunit_line.setVisibility(View.INVISIBLE);
        if (groupPosition == subUnits.size()) {
            tv_title.setText("");
            tv_star.setText("");
        } else {
            // Title and star text sizes are set in raw pixels from AppConstants.smallTitleHeight,
            // so no density scaling is added here.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
            tv_star.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
            // Vertical padding scales with AppGlobals.uiScale, e.g. a scale of 1.5 gives 66 px
            // above and 51 px below each text.
            tv_title.setPadding(0, (int) (44 * AppGlobals.uiScale), 0, (int) (34 * AppGlobals.uiScale));
            tv_star.setPadding(0, (int) (44 * AppGlobals.uiScale), 0, (int) (34 * AppGlobals.uiScale));
            // The title joins the unit chapter, the subunit chapter and the subunit name, e.g.
            // unit chapter 3, subunit chapter 2 and name Fractions give "3.2 Fractions".
            tv_title.setText(pointMap.getUnit().getChapter() + "." + subUnits.get(groupPosition).getChapter() + " " + subUnits.get(groupPosition).getName());
            // The star text is star/startotal with only the star digits colored yellow. The span
            // runs from 0 to the length of the star number, e.g. star 12 and total 30 give "12/30"
            // with characters 0 to 2 yellow.
            tv_star.setText(SpanUtil.colorSpan(subUnits.get(groupPosition).getStar() + "/" + subUnits.get(groupPosition).getStartotal(), 0, (Integer.toString(subUnits.get(groupPosition).getStar())).length(), context.getResources().getColor(R.color.yellow)));
        }
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //用于知识点的框的bindview
    class ChapterGridAdapter extends BaseAdapter {
        /**
         * Shares the group's list from getChildView, so the grid shows exactly that subunit's
         * points in order.
         */
        private List<PointBean> points;
        private Context context;

        ChapterGridAdapter(Context context, List<PointBean> points) {
            this.context = context;
            this.points = points;
        }

        @Override
        public int getCount() {
            return points.size();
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
            ChapterGridViewHolder holder = null;
            // Sizing and view lookups run only when a new cell is inflated; a reused cell keeps
            // the sizes set the first time.
            if (convertView == null) {
                holder = new ChapterGridViewHolder();
                convertView = View.inflate(context, R.layout.gridview_chapter, null);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_chapter_specific_content);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_concrete_content_name);
                holder.star1Image = (ImageView) convertView.findViewById(R.id.iv_not_getstar_1);
                holder.star2Image = (ImageView) convertView.findViewById(R.id.iv_not_getstar_2);
                holder.star3Image = (ImageView) convertView.findViewById(R.id.iv_not_getstar_3);
                holder.roundImage = (ImageView) convertView.findViewById(R.id.iv_gridchapter_round);
                holder.unknownsImage = (ImageView) convertView.findViewById(R.id.iv_gridchapter_unkowns);
                holder.forgetImage = (ImageView) convertView.findViewById(R.id.iv_gridchapter_forget);
                holder.roundProgress = (CircleProgress) convertView.findViewById(R.id.cp_gridchapter_round);

                //进行适配管理
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                // The item is square, and its side and the inner image sizes are fixed fractions
                // of AppGlobals.screenWidth, e.g. 1000 gives 293, 208 and 185.
                layoutParams.height = layoutParams.width = (int) (AppGlobals.screenWidth * 0.293);
                holder.contentLayout.setLayoutParams(layoutParams);
                LayoutUtil.setMargins(holder.contentLayout, 0, 0, 0, 10);
                LayoutUtil.setPadding(holder.contentLayout, 0, 5, 0, 0);
                holder.roundImage.setAdjustViewBounds(true);
                // The round image is forced square at 0.208 of screen width. Its max height is
                // capped at the same value, so adjustViewBounds cannot grow it past the square.
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.roundImage.getLayoutParams();
                layoutParams1.height = layoutParams1.width = (int) (AppGlobals.screenWidth * 0.208);
                holder.roundImage.setLayoutParams(layoutParams1);
                holder.roundImage.setMaxHeight((int) (AppGlobals.screenWidth * 0.208));
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) holder.roundProgress.getLayoutParams();
                layoutParams3.height = layoutParams3.width = (int) (AppGlobals.screenWidth * 0.185);
                holder.roundProgress.setLayoutParams(layoutParams3);
                holder.star1Image.setAdjustViewBounds(true);
                // Each star is capped at 42 times uiScale, e.g. 63 px at a scale of 1.5, with
                // adjustViewBounds keeping the image's aspect ratio under that cap.
                holder.star1Image.setMaxHeight((int) (42 * AppGlobals.uiScale));
                holder.star2Image.setAdjustViewBounds(true);
                holder.star2Image.setMaxHeight((int) (42 * AppGlobals.uiScale));
                // Only the middle star gets side padding, 5 times uiScale on each side, which
                // spaces the three stars apart.
                holder.star2Image.setPadding((int) (5 * AppGlobals.uiScale), 0, (int) (5 * AppGlobals.uiScale), 0);
                holder.star3Image.setAdjustViewBounds(true);
                holder.star3Image.setMaxHeight((int) (42 * AppGlobals.uiScale));
                holder.unknownsImage.setAdjustViewBounds(true);
                holder.unknownsImage.setMaxHeight((int) (95 * AppGlobals.uiScale));
                holder.forgetImage.setMaxHeight(LayoutUtil.scaleSize(20));
                // The forget badge starts hidden on a new cell and is turned visible during
                // binding for points flagged 1.
                holder.forgetImage.setVisibility(View.GONE);
                LayoutUtil.setTextSizeLevel(holder.nameText, 4);
                convertView.setTag(holder);
            } else {
                holder = (ChapterGridViewHolder) convertView.getTag();
            }

            //设置数据
            holder.nameText.setText(points.get(position).getName());
            // Visibility is reset on every bind because a reused cell may still show the grade-0
            // layout, with the placeholder shown and the stars hidden.
            holder.unknownsImage.setVisibility(View.GONE);
            holder.star1Image.setVisibility(View.VISIBLE);
            holder.star2Image.setVisibility(View.VISIBLE);
            holder.star3Image.setVisibility(View.VISIBLE);
            if (points.get(position).getForget() == 1) {
                holder.forgetImage.setVisibility(View.VISIBLE);
            }
            /**0未做，1有次，2一主，3二主，4完成*/
            switch (points.get(position).getGrade()) {
                // Grade 0 swaps the three stars for the placeholder image. Grades 1 to 4 keep the
                // stars visible and color grade minus one of them yellow, e.g. grade 3 gives two
                // yellow and one gray.
                case 0:
                    //未知的？
                    holder.unknownsImage.setVisibility(View.VISIBLE);
                    holder.star1Image.setVisibility(View.GONE);
                    holder.star2Image.setVisibility(View.GONE);
                    holder.star3Image.setVisibility(View.GONE);
                    break;
                case 1:
                    //一次
                    holder.star1Image.setImageResource(R.drawable.star_gray_small);
                    holder.star2Image.setImageResource(R.drawable.star_gray_small);
                    holder.star3Image.setImageResource(R.drawable.star_gray_small);
                    break;
                case 2:
                    //一主
                    holder.star1Image.setImageResource(R.drawable.star_yellow);
                    holder.star2Image.setImageResource(R.drawable.star_gray_small);
                    holder.star3Image.setImageResource(R.drawable.star_gray_small);
                    break;
                case 3:
                    //二主
                    holder.star1Image.setImageResource(R.drawable.star_yellow);
                    holder.star2Image.setImageResource(R.drawable.star_yellow);
                    holder.star3Image.setImageResource(R.drawable.star_gray_small);
                    break;
                // Only the completed grade also turns the name yellow.
                case 4:
                    //完成
                    holder.star1Image.setImageResource(R.drawable.star_yellow);
                    holder.star2Image.setImageResource(R.drawable.star_yellow);
                    holder.star3Image.setImageResource(R.drawable.star_yellow);
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.yellow));
                    break;
            }

            return convertView;
        }

        //用于窗口显示的viewholder
        class ChapterGridViewHolder {
            /**
             * Holds the cell's views found once at inflate time, so rebinding a reused cell needs
             * no findViewById calls.
             */
            LinearLayout contentLayout;
            TextView nameText;
            ImageView star1Image;
            ImageView star2Image;
            ImageView star3Image;

            ImageView roundImage;
            ImageView unknownsImage;
            ImageView forgetImage;
            CircleProgress roundProgress;
        }

    }

}
