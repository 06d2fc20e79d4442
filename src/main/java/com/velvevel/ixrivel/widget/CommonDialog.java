/*
 * Shows a modal message dialog with a title, a message and up to two buttons, built from
 * dialog_common. The constructor only stores the texts and the callback. onCreate inflates the
 * layout, turns off back-key and outside-touch cancelling, and then initViews finds the views,
 * sizes the white container against the screen and fills in the texts. Button clicks go to
 * OnDialogButtonClickListener with the pressed View. When a listener is set, the dialog stays open
 * until that listener closes it; without one, any click simply dismisses it.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.util.LayoutUtil;

import org.apache.commons.lang3.StringUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {
    LinearLayout container;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    private LinearLayout fourthRow;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView iconView;
    private String title = null;
    private String message = null;
    private String hintText = null;
    private String subtitleText = null;
    /**
     * A null cancelText or confirmText hides that button; an empty string still shows the button,
     * with no label.
     */
    private String cancelText = null;
    private String confirmText = null;
    private SpannableString styledMessage = null;
    Context context;
    /**
     * Public and read at click time, so it can be swapped after construction. While it is set, it
     * alone decides whether the dialog closes.
     */
    public OnDialogButtonClickListener listener;

    public CommonDialog(Context context, int theme, String title, String message, String cancelText, String confirmText, OnDialogButtonClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_common);
        // With both flags off, only a button click or code can close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // The listener receives the Button itself, so it can tell cancel from confirm by view id.
        if(listener != null) {
            listener.onButtonClick(v);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Has to run after setContentView, because every lookup searches the inflated layout. It runs
     * once from onCreate, so text fields changed after the dialog is created are not read again.
     */
    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) this.findViewById(R.id.tv_dialog_one);
        firstRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row1);
        secondRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row2);
        thirdRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row3);
        fourthRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row4);

        iconView = (ImageView) this.findViewById(R.id.iv_remind_dialog);
        confirmButton = (Button) this.findViewById(R.id.btn_confirm_dialog);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel_dialog);

        container = (LinearLayout) this.findViewById(R.id.ll_white_bg_dialog);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Top padding is uiScale*105 and bottom padding is uiScale*30, truncated to int; uiScale
        // 0.5 gives 52 and 15.
        container.setPadding(0, (int) (AppGlobals.uiScale * 35.0F * 3), 0, (int) (AppGlobals.uiScale * 10.0F * 3));
        iconView.setMaxHeight((int) (AppGlobals.uiScale * 70.0F * 3));
        RelativeLayout.LayoutParams llparam = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Width is nine tenths of AppGlobals.screenWidth using integer division, so 1080 gives 972.
        llparam.width = (AppGlobals.screenWidth * 9 / 10);
        // Uses the same uiScale*105 as the top padding, so the container starts that far below the
        // top of its parent.
        llparam.topMargin = (int) (AppGlobals.uiScale * 35.0F * 3);
        container.setLayoutParams(llparam);

        LayoutUtil.applyPadding(container, new LayoutUtil.Padding(20, 50, 20, 20));
        LayoutUtil.setBottomMargin(firstRow, 10);
        LayoutUtil.applyPadding(secondRow, new LayoutUtil.Padding(5, 10, 5, 0));
        LayoutUtil.applyLayout(thirdRow, LinearLayout.LayoutParams.MATCH_PARENT, 40);
        LayoutUtil.setTopMargin(thirdRow, 10);

        // Only a non-null, non-empty title replaces the title text from the layout; otherwise the
        // layout's own text stays.
        if (StringUtils.isNotEmpty(title))
            titleView.setText(title);
        // The message is set even when it is null, which leaves the view empty.
        messageView.setText(message);
        if (cancelText == null) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(this);
        }
        if (confirmText == null) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(confirmText);
            confirmButton.setOnClickListener(this);
        }
    }

    /**
     * 按钮点击接口
     */
    public interface OnDialogButtonClickListener {
        void onButtonClick(View v);
    }
}
