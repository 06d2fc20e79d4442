/*
 * Connects the draft page's title bar to a DraftView. The constructor looks up the views, sizes
 * the title bar and its four icons through LayoutUtil, and makes this object the click handler for
 * four FrameLayouts. The content panel starts hidden. show fades it in over 250 ms. The back area
 * fades it out, hides it and clears the drawing, while the other three areas clear, undo or redo
 * the drawing.
 */
package com.velvevel.ixrivel.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;

/**
 * 我的稿纸页面控制类
 */
public class DraftLayoutController implements View.OnClickListener{

	/**
	 * The panel that fades in and out; it is the only view whose visibility this class changes.
	 */
	private final LinearLayout content;
	private final DraftView draftView;
	
	public DraftLayoutController(View draftLayout) {
		content = (LinearLayout) draftLayout.findViewById(R.id.ll_draft_layout_content);
		LinearLayout title = (LinearLayout) draftLayout.findViewById(R.id.ll_draft_layout_title);
		ImageView back = (ImageView) draftLayout.findViewById(R.id.iv_draft_layout_back);
		ImageView delete = (ImageView) draftLayout.findViewById(R.id.iv_draft_layout_delete);
		ImageView last = (ImageView) draftLayout.findViewById(R.id.iv_draft_layout_last);
		ImageView next = (ImageView) draftLayout.findViewById(R.id.iv_draft_layout_next);
		// Clicks are taken on these frames rather than on the ImageViews, and onClick switches on
		// the frame ids.
		FrameLayout flBack = (FrameLayout) draftLayout.findViewById(R.id.fl_draft_layout_back);
		FrameLayout flDelete = (FrameLayout) draftLayout.findViewById(R.id.fl_draft_layout_delete);
		FrameLayout flLast = (FrameLayout) draftLayout.findViewById(R.id.fl_draft_layout_last);
		FrameLayout flNext = (FrameLayout) draftLayout.findViewById(R.id.fl_draft_layout_next);
		draftView = (DraftView) draftLayout.findViewById(R.id.draft_view_draft_layout);
		
		//适配控件大小
		LayoutUtil.applyLayout(title, -1, 50);
		LayoutUtil.setMaxHeight(back, 25);
		LayoutUtil.setMaxHeight(delete, 25);
		LayoutUtil.setMaxHeight(last, 25);
		LayoutUtil.setMaxHeight(next, 25);
		
		//设置监听器
		flBack.setOnClickListener(this);
		flDelete.setOnClickListener(this);
		flLast.setOnClickListener(this);
		flNext.setOnClickListener(this);
		
		// Kept hidden until show is called.
		content.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.fl_draft_layout_back: //返回按钮
		    	AlphaAnimation aa = new AlphaAnimation(1, 0);
		    	aa.setDuration(250);
		    	content.startAnimation(aa);
		    	content.setVisibility(View.GONE);
		    	// Clearing on back means the next show opens on an empty draft, not the previous
		    	// drawing.
		    	draftView.clear();
			break;
		    case R.id.fl_draft_layout_delete://删除按钮
		    	// Unlike back, delete clears the drawing but leaves the panel visible.
		    	draftView.clear();
			break;
		    case R.id.fl_draft_layout_last://上一步按钮
		    	draftView.undo();
			break;
		    case R.id.fl_draft_layout_next://下一步按钮
		    	draftView.redo();
			break;
		}
	}
	/** 显示我的稿纸 */
	public void show() {
		// Fades from fully transparent (0) to opaque (1) over 250 ms, the reverse of the back
		// button's fade.
		AlphaAnimation aa = new AlphaAnimation(0, 1);
    	aa.setDuration(250);
    	content.startAnimation(aa);
    	content.setVisibility(View.VISIBLE);
	}
}
