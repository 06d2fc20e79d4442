/*
 * Shows a fixed notice dialog from dialog_forget, with a single confirm button that closes it. The
 * constructor picks R.style.dialog. onCreate sets the content, disables closing on outside touch
 * and calls initViews, which sizes rows, margins and text through LayoutUtil. No text is set in
 * this class, so the words shown come from the layout.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;

public class ForgetPasswordDialog extends Dialog {
    private LinearLayout rootLayout;
    private LinearLayout firstRow;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout secondRow;
    private TextView messageView;
    private LinearLayout thirdRow;
    private Button confirmButton;
    private ImageView iconView;
    private Context context;

    public ForgetPasswordDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.dialog_forget);
        super.onCreate(savedInstanceState);
        // Only outside touches are blocked; setCancelable keeps its default, so the back key can
        // still close the dialog.
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Has to run after setContentView, because each lookup searches the inflated layout. The casts
     * depend on the view types declared in dialog_forget.
     */
    private void initViews() {
        rootLayout = (LinearLayout) this.findViewById(R.id.ll_white_bg_dialog);
        firstRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row1);
        titleView = (TextView) this.findViewById(R.id.tv_dialog_title);
        subtitleView = (TextView) this.findViewById(R.id.tv_dialog_title2);
        secondRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row2);
        messageView = (TextView) this.findViewById(R.id.tv_dialog_one);
        thirdRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row3);
        confirmButton = (Button) this.findViewById(R.id.btn_confirm_dialog);
        iconView = (ImageView) this.findViewById(R.id.iv_dialog_forget);
        // 设置布局样式
        LayoutUtil.setTopMargin(rootLayout, 35);
        LayoutUtil.applyPadding(rootLayout, new LayoutUtil.Padding(20, 20, 20, 20));
        LayoutUtil.setBottomMargin(firstRow, 10);
        // Title, subtitle, message and button use different LayoutUtil size levels (22, 12, 3 and
        // 3), so the title stands out most.
        LayoutUtil.setTextSizeLevel(titleView, 22);
        LayoutUtil.setTextSizeLevel(subtitleView, 12);
        LayoutUtil.applyPadding(secondRow, new LayoutUtil.Padding(5, 10, 5, 0));
        LayoutUtil.setTextSizeLevel(messageView, 3);
        LayoutUtil.applyLayout(thirdRow, LinearLayout.LayoutParams.MATCH_PARENT, 40);
        LayoutUtil.setTopMargin(thirdRow, 20);
        LayoutUtil.setTextSizeLevel(confirmButton, 3);
        // The icon's height is capped at LayoutUtil.scaleSize(20), so it scales with the same
        // factor as the rest of the layout.
        iconView.setMaxHeight(LayoutUtil.scaleSize(20));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a tap that arrives after the dialog has gone do
                // nothing.
                if (isShowing()) dismiss();
            }
        });
    }
}
