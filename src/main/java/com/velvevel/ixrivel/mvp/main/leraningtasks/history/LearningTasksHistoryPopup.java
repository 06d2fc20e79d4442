/*
 * Shows a drop-down list of history queries under an anchor TextView and reports the chosen one.
 * toggle is the only way the list opens: it builds a fresh PopupAdapter with the current
 * selection, sizes the popup to the anchor's width and slides the list in, while a second toggle
 * dismisses it. Tapping a row stores its position, writes the row's subject into the anchor, calls
 * the PopupItemListener and dismisses. The dismiss listener slides the list out, clears the
 * anchor's selected state and stamps lastToggleTime, which toggle reads to ignore calls that come
 * within 500 ms.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.DividerItemDecoration;

import java.util.ArrayList;

public class LearningTasksHistoryPopup extends PopupWindow {
    @Bind(R.id.rv_popup_learning_tasks_history)
    RecyclerView rv_popup_learning_tasks_history;

    /**
     * Index of the highlighted row, or -1 for none. It only reaches the list when toggle builds
     * the next adapter, so select and row taps change the highlight on the following show.
     */
    private int selectedPosition = -1;
    private PopupItemListener listener;
    private ArrayList<HistoryModel.HistoryQuery> items;
    private View anchorView;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    Activity activity;
    /**
     * Time of the last toggle call or dismissal in milliseconds. The starting value of 0 lets the
     * first toggle through.
     */
    private long lastToggleTime = 0;

    /**
     * anchorView must be a TextView, since select, setAnchorText and row taps cast it.
     * isChoosenFirst highlights row 0 from the start instead of none.
     */
    public LearningTasksHistoryPopup(Activity activity, ArrayList<HistoryModel.HistoryQuery> items, PopupItemListener listener, View anchorView,boolean isChoosenFirst) {
        this.listener = listener;
        this.activity = activity;
        this.anchorView = anchorView;
        if (isChoosenFirst) {
            selectedPosition = 0;
        }
        View contentView = View.inflate(this.activity, R.layout.popup_learning_tasks_history, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable is set together with outside touch so that touches outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        rv_popup_learning_tasks_history.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.gray)));
        rv_popup_learning_tasks_history.setLayoutManager(new LinearLayoutManager(this.activity));
        // Both animations move the list 200 pixels vertically over 200 ms: down from above on
        // show, and back up on dismiss.
        showAnimation = new TranslateAnimation(0, 0, -200, 0);
        showAnimation.setDuration(200);
        hideAnimation = new TranslateAnimation(0, 0, 0, -200);
        hideAnimation.setDuration(200);
        setAnimationStyle(R.style.popup_select_subject);
        this.items = items;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                rv_popup_learning_tasks_history.startAnimation(hideAnimation);
                LearningTasksHistoryPopup.this.anchorView.setSelected(false);
                // Stamping the time here means a toggle arriving within 500 ms of any dismissal,
                // including one caused by an outside touch, is ignored.
                lastToggleTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Sets the highlight without calling the listener. index must lie within items, or get throws.
     */
    public void select(int index) {
        selectedPosition = index;
        ((TextView) anchorView).setText(items.get(index).getSubject());
    }

    public void setAnchorText(String text) {
        ((TextView) anchorView).setText(text);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // showing goes through toggle() only
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // showing goes through toggle() only
    }

    public interface PopupItemListener {
        void onSelected(HistoryModel.HistoryQuery item);

    }

    class PopupItemClickListener implements ClickableRecyclerAdapter.ItemClickListener {
        PopupItemClickListener() {

        }

        @Override
        public void onItemClick(View itemView, int position) {
            selectedPosition = position;
            // With no listener the highlight still moves and the popup still closes, but the
            // anchor text stays as it was.
            if (listener != null) {
                ((TextView) anchorView).setText(items.get(position).getSubject());
                listener.onSelected(items.get(position));
            }
            LearningTasksHistoryPopup.this.dismiss();
        }
    }

    public void toggle() {
        // toggles within 500 ms of the previous one are ignored
        if (System.currentTimeMillis() - lastToggleTime > 500) {
            if (isShowing()) {
                super.dismiss();
            } else {
                anchorView.setSelected(true);
                // A new adapter on each show carries the current selectedPosition. items is read
                // from this popup's field, so changes to that list appear on the next open.
                PopupAdapter mynewadapter = new PopupAdapter(selectedPosition, anchorView.getHeight());
                mynewadapter.setOnItemClickListener(new PopupItemClickListener());
                rv_popup_learning_tasks_history.setAdapter(mynewadapter);
                setWidth(anchorView.getWidth());
                super.showAsDropDown(anchorView);
                rv_popup_learning_tasks_history.startAnimation(showAnimation);
            }
        }
        // Ignored calls also refresh the time, so taps repeated less than 500 ms apart keep being
        // ignored until a pause.
        lastToggleTime = System.currentTimeMillis();
    }

    class PopupAdapter extends ClickableRecyclerAdapter<PopupAdapter.PopupHolder> {
        private int selectedIndex;
        private int anchorHeight;

        PopupAdapter(int selectedIndex, int anchorHeight) {
            this.selectedIndex = selectedIndex;
            this.anchorHeight = anchorHeight;
        }

        @Override
        public PopupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PopupHolder holder = new PopupHolder(LayoutInflater.from(activity).inflate(R.layout.item_history_tasks_popup, null, false));
            LayoutUtil.setPadding(holder.ll_item_history_tasks_popup, 5, 5, 5, 5);
            LayoutUtil.setTextSizeLevel(holder.tv_item_history_tasks_popup, 3);
            LayoutUtil.setImageSize(holder.iv_item_history_tasks_popup, 18);
            return holder;
        }

        @Override
        public void onBindViewHolder(PopupHolder holder, int position) {
            holder.setPosition(position);
            // Only the selected row is blue with its icon shown. Other rows are gray and hide the
            // icon with INVISIBLE, which keeps its space so the text lines up across rows.
            if (position == selectedIndex) {
                holder.tv_item_history_tasks_popup.setTextColor(activity.getResources().getColor(R.color.blue));
                holder.iv_item_history_tasks_popup.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_history_tasks_popup.setTextColor(activity.getResources().getColor(R.color.gray));
                holder.iv_item_history_tasks_popup.setVisibility(View.INVISIBLE);
            }
            holder.tv_item_history_tasks_popup.setText(items.get(position).getSubject());
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        class PopupHolder extends ClickViewHolder {
            @Bind(R.id.ll_item_history_tasks_popup)
            LinearLayout ll_item_history_tasks_popup;
            @Bind(R.id.tv_item_history_tasks_popup)
            TextView tv_item_history_tasks_popup;
            @Bind(R.id.iv_item_history_tasks_popup)
            ImageView iv_item_history_tasks_popup;

            public PopupHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
