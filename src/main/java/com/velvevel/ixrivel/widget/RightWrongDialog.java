/*
 * A dialog that shows a single image, with the image's height capped relative to
 * AppGlobals.uiScale; callers choose the picture through setImage.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;

public class RightWrongDialog extends Dialog implements View.OnClickListener {

	private ImageView imageView;

	public RightWrongDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_right_wrong);
		setCanceledOnTouchOutside(false);
		initViews();
		onSetup();
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void initViews() {

		imageView = (ImageView) findViewById(R.id.iv_dialog_rw);
		imageView.setAdjustViewBounds(true);
		// With uiScale 2 the cap is (int) 810.0 = 810 px; setAdjustViewBounds keeps the aspect
		// ratio under that cap.
		imageView.setMaxHeight((int) (405*AppGlobals.uiScale));

	}

	private void onSetup() {

	}

	/**
	 * imageView is only found in onCreate, so this must be called after the dialog has been
	 * created, for example after show(); earlier it would throw a NullPointerException.
	 */
	public void setImage(int resId) {
		imageView.setImageResource(resId);
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
