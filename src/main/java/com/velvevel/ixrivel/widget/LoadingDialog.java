/*
 * Builds a centred, non-cancelable loading dialog with a shimmering tip text. The static show
 * factory creates the dialog, stores it in the static current field and returns it without
 * displaying it, so the caller must show the returned instance. setTip writes into that static
 * instance, so it reaches the most recently created dialog, whichever object it is called on.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.config.AppConstants;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * 加载对话框
 */
public class LoadingDialog extends Dialog {
    private Context context = null;
    /**
     * Holds the last dialog made by the static show, and each call replaces it.
     */
    private static LoadingDialog current;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog show(Context context) {
        current = new LoadingDialog(context, R.style.Transparent);
        current.setContentView(R.layout.loading_dialog);
        current.setCancelable(false);
        // The gravity is changed in the window's own attribute object, so it applies without a
        // separate setAttributes call.
        current.getWindow().getAttributes().gravity = Gravity.CENTER;
        return current;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (current == null) {
            return;
        }
    }

    public LoadingDialog setTip(String str) {
        ShimmerTextView tv = (ShimmerTextView) current.findViewById(R.id.tv_dialog_loading_tip);
        // The tip's text size in pixels equals AppConstants.titleBarHeight.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);

        if (tv != null) tv.setText(str);
        return current;
    }
}
