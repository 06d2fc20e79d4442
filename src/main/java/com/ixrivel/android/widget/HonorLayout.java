/*
 * A horizontal row of honor badges. setAdapter adds one view per adapter item, and clicking a
 * badge opens an IxriVelDialog built from that item's map. For an unearned honor the dialog gives
 * the condition text from tv_get_desc. For an earned one it shows the date in tv_isget and the
 * honor name in green, and its confirm button shares through the hosting BaseActivity.
 */
package com.ixrivel.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.activity.adapter.HonorAdapter;

import java.util.Map;

public class HonorLayout extends LinearLayout{

	private HonorAdapter  adapter;
	private BaseActivity mActivity=null;
	private Context context;
	private IxriVelDialog youDialog;
	private int i;
	private ImageView iv_getstart;
	
	public HonorLayout(Context context) {
		super(context);
	}

	/**
	 * Only this constructor stores context and mActivity, so clicks work only on a layout inflated
	 * from XML inside a BaseActivity. Any other context fails the cast here.
	 */
	public HonorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		mActivity=(BaseActivity) context;
	}

	public HonorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(HonorAdapter adapter){
		this.adapter=adapter;
		
		// Views are appended without removing existing children, so calling setAdapter twice shows
		// every badge twice.
		for(i=0;i<adapter.getCount();i++){
			final Map<String, Object> map=adapter.getItem(i);
			View view=adapter.getView(i, null, null);
			view.setPadding(10, 0, 10, 0);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item's map must contain tv_isget, because equals is called on its value.
					if (map.get("tv_isget").equals("未获得")) {
						youDialog=new IxriVelDialog(context, R.style.dialog, "查看荣誉" , 
								null, map.get("tv_get_desc")+"即可获得该荣誉" , 
								null, null, "确定", new IxriVelDialog.IxriVelDialogListener() {
									@Override
									public void onClick(View v) {
										switch (v.getId()){
										case R.id.btn_confirm_dialog:
											youDialog.dismiss();
											break;
										}
									}
								});
					}else {//"恭喜你，获得”四级英语“荣誉勋章！"
						String second="获得“"+map.get("honorName")+"”荣誉勋章";
						SpannableString span= new SpannableString(second);
						int strlength=map.get("honorName").toString().length();
						// The prefix 获得“ is three characters long, so the span from 3 to 3 plus
						// the name length covers just the honor name. For example, 四级英语 colors
						// indexes 3 to 7.
						span.setSpan(new ForegroundColorSpan(Color.parseColor("#76be33")), 3, strlength+3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						youDialog=new IxriVelDialog(context, R.style.dialog, "恭喜你" , 
								"你于"+map.get("tv_isget"), span, null,
								null, "确定分享", new IxriVelDialog.IxriVelDialogListener() {
									@Override
									public void onClick(View v) {
										switch (v.getId()){
										case R.id.btn_confirm_dialog:
											mActivity.shareContent(null);
											youDialog.dismiss();
											break;
										}
									}
								});
					}
					// youDialog always holds the most recently built dialog, and the button
					// listeners above dismiss that one.
					youDialog.show();
				}
			});
			setOrientation(LinearLayout.HORIZONTAL);
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
