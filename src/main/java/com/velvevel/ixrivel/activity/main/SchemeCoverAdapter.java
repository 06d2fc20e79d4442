/*
 * Cover-flow adapter that reads HistoryProgramActivity's bitmaps list on every call instead of
 * holding its own; a null list counts as zero covers.
 */
package com.velvevel.ixrivel.activity.main;

import android.graphics.Bitmap;

import com.dolphinwang.imagecoverflow.CoverFlowAdapter;

/**
 * 历史方案的封面：HistoryProgramActivity 把每个方案画成的图片
 */
public class SchemeCoverAdapter extends CoverFlowAdapter {

	private final HistoryProgramActivity activity;

	public SchemeCoverAdapter(HistoryProgramActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bitmaps == null ? 0 : activity.bitmaps.size();
	}

	@Override
	public Bitmap getImage(int position) {
		return activity.bitmaps.get(position);
	}
}
