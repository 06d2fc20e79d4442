/*
 * Shows a drop-down list of tappable text rows inside a popup window. The constructor stores the
 * strings and the callback, installs a LinearLayout as content and fills it with one TextView per
 * string. Tapping a row reports that row's position in the array to OnOptionSelectedListener, then
 * closes the popup. The gravity overload of showAsDropDown goes straight to the platform on API 19
 * and above, and uses the three-argument form on older releases.
 */
package com.velvevel.ixrivel.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.LayoutUtil;

public class ChoicePopupWindow extends PopupWindow {

    private LinearLayout container;
    private Context context;
    private String[] items;
    /**
     * Called from every row's click handler with no null check, so a callback must be passed to
     * the constructor.
     */
    private OnOptionSelectedListener listener;

    public ChoicePopupWindow(Context context, String[] items, OnOptionSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        container = new LinearLayout(context);
        this.setContentView(container);
        buildItems();
    }

    private void buildItems() {
        // WRAP_CONTENT sizes the window to the rows. The non-null background drawable, together
        // with setOutsideTouchable, lets a touch outside close the popup.
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_btn_normal));
        // Rows are added in array order, so a child's index equals its array index. An empty array
        // gives a popup with only the blue background.
        for(int i = 0; i < items.length; i++) {
            TextView tv = new TextView(context);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setGravity(Gravity.CENTER);
            LayoutUtil.setTextSizeLevel(tv, 3);

            LayoutUtil.setPadding(tv, 10, 5, 10, 5);
            tv.setText(items[i]);
            container.addView(tv);
            // Copying i into a final local gives each listener its own row number; for example,
            // the third row reports 2.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it still sees the popup as showing.
                    listener.onItemSelected(index);
                    ChoicePopupWindow.this.dismiss();
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // KITKAT is API 19, the first level where PopupWindow has the gravity overload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = manager.getDefaultDisplay().getWidth();
                int popuwidth = this.getWidth();
                super.showAsDropDown(anchor, (screenWidth - popuwidth) + xoff, yoff);
            }
            super.showAsDropDown(anchor, xoff, yoff);
            DebugLog.logError("showAsDropDown(anchor, xoff, yoff, gravity) 在api19以下无法使用");
        }
    }

    /**
     * Receives the zero-based position of the tapped row in the items array.
     */
    public interface OnOptionSelectedListener {
        void onItemSelected(int index);
    }
}
