/*
 * Shows a dialog with three buttons from the dialog_choice_phase layout and passes any button
 * click to the CommenDialogListener given at construction. onCreate sets the layout. initViews
 * then finds the views, makes the dialog their click handler, and sizes them from the
 * GloableParams screen values and the ConstantValue font sizes.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;

public class SelectPhaseDialog extends Dialog implements android.view.View.OnClickListener {

	private Button bt_phase_xiaoxue;
	private Button bt_phase_chuzhong;
	private Button bt_phase_gaozhong;
	private TextView tv_dialog_title;
	private LinearLayout ll_dialog_phase_row1;
	private SpannableString secondcolor = null;
	Context context;
	/**
	 * Called for every button click. It must be non-null because onClick calls it without a check.
	 */
	public CommenDialogListener listener;

	public SelectPhaseDialog(Context context, int theme,
			CommenDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choice_phase);
		setCanceledOnTouchOutside(false);
		// With both flags off, neither the back key nor a tap outside closes the dialog, so it
		// stays up until some code calls dismiss.
		setCancelable(false);
		// This must come after setContentView, because findViewById on the dialog finds nothing
		// before the content is set.
		initViews();
	}

	@Override
	public void onClick(View v) {
		// The listener gets the clicked Button itself and can tell the three apart by getId().
		listener.onClick(v);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void initViews() {
		bt_phase_xiaoxue = (Button) findViewById(R.id.bt_phase_xiaoxue);
		bt_phase_chuzhong = (Button) findViewById(R.id.bt_phase_chuzhong);
		bt_phase_gaozhong = (Button) findViewById(R.id.bt_phase_gaozhong);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		ll_dialog_phase_row1 = (LinearLayout) findViewById(R.id.ll_dialog_phase_row1);

		bt_phase_xiaoxue.setOnClickListener(this);
		bt_phase_chuzhong.setOnClickListener(this);
		bt_phase_gaozhong.setOnClickListener(this);

		// These casts need the row and the buttons to sit in LinearLayout parents in the layout
		// file, otherwise a ClassCastException is thrown.
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) ll_dialog_phase_row1
				.getLayoutParams();
		
		ll_dialog_phase_row1.setPadding((int) (46 * GloableParams.RATIO), 0, (int) (46 * GloableParams.RATIO), (int) (46 * GloableParams.RATIO));
		titleParams.height = GloableParams.WIN_HEIGHT / 3;
		// Multiplying before dividing keeps precision in integer arithmetic: a width of 1080 gives
		// 972, while 9 / 10 on its own would be 0.
		titleParams.width = GloableParams.WIN_WIDTH * 9 / 10;
		ll_dialog_phase_row1.setLayoutParams(titleParams);
		
		int btnTextSize = ConstantValue.FONT_SIZE_TWO;
		LinearLayout.LayoutParams xieayoxueParams = (LinearLayout.LayoutParams) bt_phase_xiaoxue
				.getLayoutParams();
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the ConstantValue sizes are raw pixels and
		// ignore the user's font scale.
		bt_phase_xiaoxue.setTextSize(0, btnTextSize);
		bt_phase_xiaoxue.setLayoutParams(xieayoxueParams);
		
		LinearLayout.LayoutParams chuzhongParams = (LinearLayout.LayoutParams) bt_phase_chuzhong
				.getLayoutParams();
		// Only this button gets vertical margins, 26 * RATIO pixels each, for example 39 px when
		// RATIO is 1.5.
		chuzhongParams.setMargins(0, (int) (26 * GloableParams.RATIO), 0,
				(int) (26 * GloableParams.RATIO));
		bt_phase_chuzhong.setTextSize(0, btnTextSize);
		bt_phase_chuzhong.setLayoutParams(chuzhongParams);
		
		LinearLayout.LayoutParams gaoZhongParams = (LinearLayout.LayoutParams) bt_phase_gaozhong
				.getLayoutParams();
		bt_phase_gaozhong.setTextSize(0, btnTextSize);
		bt_phase_gaozhong.setLayoutParams(gaoZhongParams);

		tv_dialog_title.setTextSize(0, ConstantValue.FONT_SIZE_ONE);

	}

	public interface CommenDialogListener {
		public abstract void onClick(View v);
	}

}
