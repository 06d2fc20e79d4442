/*
 * Shows one image in a dialog that ignores taps outside it; the image is the drawable resource id
 * given to the constructor. onCreate sets the dialog_right_wrong layout, and initViews decodes the
 * bitmap with LayoutUtil.loadBitmap and limits its height by AppGlobals.uiScale.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.util.LayoutUtil;

public class ShowRightDialog extends Dialog implements android.view.View.OnClickListener {

	private Button bt_phase_xiaoxue;
	private Button bt_phase_chuzhong;
	private Button bt_phase_gaozhong;
	private TextView tv_begin_test;
	private TextView tv_test_content_title;
	private TextView tv_wrong_topic_record;
	private ImageView get_star_one;
	private ImageView get_star_two;
	private Button btn_test_cancle;
	/**
	 * Resource id of the image to show, fixed at construction and read in initViews.
	 */
	private int imageId;
	private ImageView get_star_three;
	private ImageView iv_test_getstar;
	private ImageView iv_dialog_rw;
	private LinearLayout ll_wrong_topic_record;
	private LinearLayout ll_begin_test;
	private String title = null;
	private String textone = null;
	private String textsecond = null;
	private String textthird = null;
	private String btnLeft = null;
	private String btnRight = null;
	private PointBean pointBean = null;
	private SpannableString secondcolor = null;
	Context context;
	
	public ShowRightDialog(Context context, int theme, int imageId) {
		super(context, theme);
		this.context = context;
		this.imageId = imageId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_right_wrong);
		// Only outside touches are turned off; setCancelable keeps its default, so the back key
		// can still cancel the dialog.
		setCanceledOnTouchOutside(false);
		// initViews needs the content view set first, since it finds iv_dialog_rw with
		// findViewById.
		initViews();
		initData();
	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void initViews() {
		iv_dialog_rw = (ImageView) findViewById(R.id.iv_dialog_rw);
		Bitmap bitmap = LayoutUtil.loadBitmap(getContext(), imageId);
		iv_dialog_rw.setImageBitmap(bitmap);
		// With adjustViewBounds on, the max height of 405 * uiScale shrinks the image while keeping
		// its aspect ratio.
		iv_dialog_rw.setAdjustViewBounds(true);
		iv_dialog_rw.setMaxHeight((int) (405 * AppGlobals.uiScale));
	}

}
