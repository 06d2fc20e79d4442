/*
 * Shows a list of knowledge-point learning records, each row with up to three star icons, a day
 * and a time. The host activity delivers the records through onResultmaps, which stores them in
 * resultList and attaches a new PointHistoryAdapter. The adapter reads resultList directly on
 * every call, so the field and the attached adapter must stay in step. Rows reuse recycled views
 * through a ViewHolder whose fields ButterKnife fills.
 */
package com.velvevel.ixrivel.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.PointLearnRecordActivity;
import com.velvevel.ixrivel.bean.ResultmapBean;

import java.util.List;

/**
 * 知识点学习记录Fragment
 */
public class PointHistoryStateFragment extends BaseFragment implements PointLearnRecordActivity.ResultmapCallback {
    private ListView listView;
    private PointHistoryAdapter adapter;
    /**
     * Shared with the inner adapter, which indexes into it directly. Each callback replaces the
     * field with the list it receives.
     */
    private List<ResultmapBean> resultList;

    @Override
    protected void getScale() {
        // Only registers the layout resource id with BaseFragment; initData later finds the list
        // view inside getRootView().
        setLayoutResId(R.layout.fragment_point_history);
    }

    @Override
    protected void initView2() {
    }

    @Override
    protected void initData() {
        // The list view is looked up here, so onResultmaps must come after initData or listView
        // is still null.
        listView = (ListView) getRootView().findViewById(R.id.listview_fragment_point_history);
    }

    /**
     * 获取学习记录完成
     *
     * @param list 学习记录的列表
     */
    @Override
    public void onResultmaps(List<ResultmapBean> list) {
        this.resultList = list;
        // Null and empty lists both show a toast; in that case the adapter is removed so any
        // earlier rows are cleared.
        if (resultList == null || resultList.size() == 0) {
            listView.setAdapter(null);
            showMessageToast("暂无记录");
        } else {
            // A fresh adapter for each callback makes the list rebuild its rows from the new
            // resultList.
            adapter = new PointHistoryAdapter();
            listView.setAdapter(adapter);
        }
    }

    class PointHistoryAdapter extends BaseAdapter {

        /**
         * getCount and getItem read resultList live. An adapter is attached only when the list is
         * non-empty, so these never see a null list from onResultmaps.
         */
        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public Object getItem(int position) {
            return resultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they don't identify a record across different lists.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflation and HeadScaler sizing run only for new row views. Recycled views keep both
            // their holder tag and their sizes, so each view is sized once.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_listview_fragment_point_history, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

                HeadScaler.setPadding(holder.ll_item_point_history, 0, 5, 0, 5);
                HeadScaler.scaleSize(holder.iv_item_point_history_star1, 20);
                HeadScaler.scaleSize(holder.iv_item_point_history_star2, 20);
                HeadScaler.setMargins(holder.iv_item_point_history_star2, 5, 0, 5, 0);
                HeadScaler.scaleSize(holder.iv_item_point_history_star3, 20);
                HeadScaler.setTextSizeLevel(holder.tv_item_point_history_day, 4);
                HeadScaler.setTextSizeLevel(holder.tv_item_point_history_time, 4);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ResultmapBean bean = resultList.get(position);

            // A recycled row may still hold hidden stars or the unknown icon from an earlier
            // record, so all three stars are first reset to visible yellow before the switch
            // changes them.
            holder.iv_item_point_history_star1.setVisibility(View.VISIBLE);
            holder.iv_item_point_history_star2.setVisibility(View.VISIBLE);
            holder.iv_item_point_history_star3.setVisibility(View.VISIBLE);

            holder.iv_item_point_history_star1.setImageResource(R.drawable.star_yellow);
            holder.iv_item_point_history_star2.setImageResource(R.drawable.star_yellow);
            holder.iv_item_point_history_star3.setImageResource(R.drawable.star_yellow);

            // Cases 1 to 3 fall through, each greying one more star from the right. num 1 greys
            // all three, num 2 greys the second and third, num 3 greys only the third, and num 4
            // leaves all three yellow. Any other value shows the unknown-state icon alone in the
            // first slot and hides the other two.
            switch (bean.getNum()) {
                default:// 其它
                    holder.iv_item_point_history_star1.setImageResource(R.drawable.pointunknownstate_icon1);
                    holder.iv_item_point_history_star2.setVisibility(View.INVISIBLE);
                    holder.iv_item_point_history_star3.setVisibility(View.INVISIBLE);
                    break;
                case 1:// 3  1
                    holder.iv_item_point_history_star1.setImageResource(R.drawable.star_gray_small);
                case 2:// 2  2
                    holder.iv_item_point_history_star2.setImageResource(R.drawable.star_gray_small);
                case 3:// 1  3
                    holder.iv_item_point_history_star3.setImageResource(R.drawable.star_gray_small);
                    break;
                case 4:// 0  4
                    break;
            }
            // Day and time strings are shown exactly as the bean returns them, with no formatting.
            holder.tv_item_point_history_day.setText(bean.getCompeltetime());
            holder.tv_item_point_history_time.setText(bean.getHour());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.ll_item_point_history)
            LinearLayout ll_item_point_history;
            @Bind(R.id.iv_item_point_history_star1)
            ImageView iv_item_point_history_star1;
            @Bind(R.id.iv_item_point_history_star2)
            ImageView iv_item_point_history_star2;
            @Bind(R.id.iv_item_point_history_star3)
            ImageView iv_item_point_history_star3;
            @Bind(R.id.tv_item_point_history_day)
            TextView tv_item_point_history_day;
            @Bind(R.id.tv_item_point_history_time)
            TextView tv_item_point_history_time;

            /**
             * ButterKnife.bind fills the annotated fields from the row view, so the holder is
             * usable as soon as it is constructed.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
