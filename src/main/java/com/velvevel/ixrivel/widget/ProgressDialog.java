/*
 * Shows a non-cancelable dialog with a title, a message, a horizontal progress bar and "current /
 * total" labels, from dialog_common_progressbar. The constructor stores the message and the
 * maximum. onCreate inflates the layout, and initViews sizes it, sets the bar's maximum and shows
 * max plus unit as the total. setMaxProgress and updateProgress write to views that exist only
 * after onCreate. setUnit and hideProgressLabels change fields that later label updates, or
 * initViews, read.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.util.LayoutUtil;

import org.apache.commons.lang3.StringUtils;

public class ProgressDialog extends Dialog {

    LinearLayout container;
    private TextView messageView;
    private TextView titleView;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    private ImageView iconView;
    private LinearLayout progressRow;
    private TextView currentView;
    private TextView separatorView;
    private TextView totalView;
    private ProgressBar progressBar;
    private String title = null;
    private String message = null;
    /**
     * Stored so that hiding requested before the views exist is applied when initViews runs.
     */
    private boolean hideProgressText = false;
    /**
     * Appended to every number shown. It is empty by default, so 50 shows "50"; with "%" it shows
     * "50%".
     */
    private String unit = "";
    Context context;
    /**
     * Maximum from the constructor. It is applied to the bar and the total label in initViews and
     * replaced only on the views by setMaxProgress.
     */
    private int max;

    public ProgressDialog(Context context, String message, int maxProgress) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
        max = maxProgress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_common_progressbar);
        // With both flags off, the user cannot cancel the dialog; it stays until code dismisses
        // it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initViews();
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) this.findViewById(R.id.tv_dialog_one);
        firstRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row1);
        secondRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row2);
        thirdRow = (LinearLayout) this.findViewById(R.id.ll_dialog_row3);
        iconView = (ImageView) this.findViewById(R.id.iv_remind_dialog);

        container = (LinearLayout) this.findViewById(R.id.ll_white_bg_dialog);
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar_dialog);
        progressRow = (LinearLayout) this.findViewById(R.id.ll_dialog_progress);

        currentView = (TextView) findViewById(R.id.tv_dialog_current);
        separatorView = (TextView) findViewById(R.id.tv_dialog_separate);
        totalView = (TextView) findViewById(R.id.tv_dialog_total);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Same scaling as the message dialog: top padding uiScale*105 and bottom uiScale*30,
        // truncated.
        container.setPadding(0, (int) (AppGlobals.uiScale * 35.0F * 3), 0, (int) (AppGlobals.uiScale * 10.0F * 3));
        iconView.setMaxHeight((int) (AppGlobals.uiScale * 70.0F * 3));
        RelativeLayout.LayoutParams llparam = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Nine tenths of AppGlobals.screenWidth with integer division, so 1080 gives 972.
        llparam.width = (AppGlobals.screenWidth * 9 / 10);
        llparam.topMargin = (int) (AppGlobals.uiScale * 35.0F * 3);
        container.setLayoutParams(llparam);

        LayoutUtil.applyPadding(container, new LayoutUtil.Padding(20, 50, 20, 20));
        LayoutUtil.setBottomMargin(firstRow, 10);
        LayoutUtil.applyPadding(secondRow, new LayoutUtil.Padding(5, 10, 5, 0));
        LayoutUtil.applyLayout(thirdRow, LinearLayout.LayoutParams.MATCH_PARENT, 40);
        LayoutUtil.setTopMargin(thirdRow, 10);
        LayoutUtil.applyLayout(progressBar, LinearLayout.LayoutParams.MATCH_PARENT, 10);
        progressBar.setMax(max);
        LayoutUtil.applyPadding(progressRow, new LayoutUtil.Padding(0, 5, 0, 0));
        LayoutUtil.setTextSizeLevel(currentView, 3);
        LayoutUtil.setTextSizeLevel(separatorView, 3);
        LayoutUtil.setTextSizeLevel(totalView, 3);
        // The total label uses the unit current at creation time; a later setUnit shows on it only
        // after setMaxProgress.
        totalView.setText(max + unit);
        if (StringUtils.isNotEmpty(title))
            titleView.setText(title);
        messageView.setText(message);

        // Applies a hideProgressLabels call made before onCreate, when the views did not yet
        // exist.
        if (hideProgressText) {
            currentView.setVisibility(View.INVISIBLE);
            separatorView.setVisibility(View.INVISIBLE);
            totalView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置最大进度值
     *
     * @param max
     */
    public void setMaxProgress(int max) {
        // Call only after the dialog has been created, because progressBar and totalView are
        // assigned in initViews.
        progressBar.setMax(max);
        totalView.setText(max + unit);
    }

    /**
     * 更新进度
     *
     * @param progress
     */
    public void updateProgress(int progress) {
        // ProgressBar keeps the bar within 0..max, but the label shows the raw value; with max
        // 100, passing 120 fills the bar and shows "120".
        progressBar.setProgress(progress);
        currentView.setText(progress + unit);
    }

    /**
     * 设置进度条的单位，如kb、%
     *
     * @param unit
     */
    public void setUnit(String unit) {
        // Affects only labels written afterwards; the text already shown is not redrawn.
        this.unit = unit;
    }

    /**
     * 隐藏显示进度文字的三个Textview
     */
    public void hideProgressLabels() {
        // The null checks allow calls before onCreate; in that case the flag makes initViews hide
        // the labels later.
        hideProgressText = true;
        if (currentView != null) {
            currentView.setVisibility(View.INVISIBLE);
        }
        if (separatorView != null) {
            separatorView.setVisibility(View.INVISIBLE);
        }
        if (totalView != null) {
            totalView.setVisibility(View.INVISIBLE);
        }
    }
}
