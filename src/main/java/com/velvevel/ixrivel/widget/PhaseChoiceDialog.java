/*
 * Shows a non-cancelable dialog with three school-phase buttons from dialog_choice_phase. The
 * constructor only stores the context, and setListener supplies the callback. onCreate inflates
 * the layout, turns off both ways of cancelling and calls initViews to connect the buttons and
 * size the row against the screen. Every button click forwards the pressed View to
 * OnPhaseClickListener, which tells the buttons apart by id and has to dismiss the dialog itself.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.LayoutUtil;

/**
 * 选择学段对话框
 */

public class PhaseChoiceDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout phaseRow;
    private Button xiaoxueButton;
    private Button chuzhongButton;
    private Button gaozhongButton;
    private SpannableString styledTitle = null;
    Context context;
    /**
     * Must be set before any button is tapped, because onClick calls it directly.
     */
    public OnPhaseClickListener listener;

    public PhaseChoiceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setListener(OnPhaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choice_phase);
        this.setCanceledOnTouchOutside(false);
        // With both off, neither the back key nor an outside tap closes the dialog; only the
        // listener can.
        this.setCancelable(false);
        initViews();
    }

    @Override
    public void onClick(View v) {
        listener.onPhaseClick(v);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    private void initViews() {
        xiaoxueButton = (Button) this.findViewById(R.id.bt_phase_xiaoxue);
        chuzhongButton = (Button) this.findViewById(R.id.bt_phase_chuzhong);
        gaozhongButton = (Button) this.findViewById(R.id.bt_phase_gaozhong);
        titleView = (TextView) this.findViewById(R.id.tv_dialog_title);
        phaseRow = (LinearLayout) this.findViewById(R.id.ll_dialog_phase_row1);
        // All three buttons share this dialog as their click handler, so each click ends up in
        // onPhaseClick.
        xiaoxueButton.setOnClickListener(this);
        chuzhongButton.setOnClickListener(this);
        gaozhongButton.setOnClickListener(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) phaseRow.getLayoutParams();
        // Left, right and bottom padding are uiScale*46, truncated; uiScale 1.5 gives 69.
        phaseRow.setPadding((int) (AppGlobals.uiScale * 46), 0, (int) (AppGlobals.uiScale * 46), (int) (AppGlobals.uiScale * 46));
        // Height is one third of AppGlobals.screenHeight and width is nine tenths of
        // AppGlobals.screenWidth, both with integer division.
        params.height = AppGlobals.screenHeight / 3;
        params.width = (AppGlobals.screenWidth * 9 / 10);
        phaseRow.setLayoutParams(params);
        int height = AppConstants.smallTitleHeight;
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) xiaoxueButton.getLayoutParams();
        LayoutUtil.setTextSizeLevel(xiaoxueButton, 3);
        xiaoxueButton.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) chuzhongButton.getLayoutParams();
        // Only the middle button gets vertical margins, uiScale*26 above and below, which separate
        // it from the other two.
        params2.setMargins(0, (int) (AppGlobals.uiScale * 26), 0, (int) (AppGlobals.uiScale * 26));
        LayoutUtil.setTextSizeLevel(chuzhongButton, 3);
        chuzhongButton.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) gaozhongButton.getLayoutParams();
        LayoutUtil.setTextSizeLevel(gaozhongButton, 3);
        gaozhongButton.setLayoutParams(params3);

        // The title's text size in pixels equals AppConstants.titleBarHeight.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
    }

    /**
     * Receives the clicked Button, so implementations can compare its id with the three bt_phase
     * ids.
     */
    public interface OnPhaseClickListener {
        void onPhaseClick(View v);
    }
}
