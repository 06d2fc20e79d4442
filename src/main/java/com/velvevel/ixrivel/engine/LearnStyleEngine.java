/*
 * Builds the learning-style result list from string resources. Each of four LearnTypeResult
 * entries pairs an A style and a B style with the intro text for each and one extra "more" text.
 * The Context supplies the resources, so it must be able to resolve them when getStyleResult runs.
 */
package com.velvevel.ixrivel.engine;

import android.content.Context;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.LearnTypeResult;

import java.util.ArrayList;
import java.util.List;

public class LearnStyleEngine {
	/**
	 * Used only to reach the resources while getStyleResult fills the entries.
	 */
	private Context context;
	/**
	 * Created empty in the constructor, then filled and returned directly by getStyleResult, so
	 * the caller gets this engine's own list rather than a copy.
	 */
	private List<LearnTypeResult> results;

	public LearnStyleEngine(Context context) {
		this.context=context;
		results=new ArrayList<LearnTypeResult>();
	}

	/**
	 * Each entry reads its five strings from resources. The "more" text always comes from the
	 * A-side resource, e.g. the first pair takes fg_zhudong_more, not a fg_fansi one.
	 */
	public List<LearnTypeResult> getStyleResult() {
		LearnTypeResult stylePair1 = new LearnTypeResult();
		stylePair1.setStyleA(context.getResources().getString(R.string.fg_zhudong));
		stylePair1.setStyleB(context.getResources().getString(R.string.fg_fansi));
		stylePair1.setIntroA(context.getResources().getString(R.string.fg_zhudong_intro));
		stylePair1.setIntroB(context.getResources().getString(R.string.fg_fansi_intro));
		stylePair1.setMore(context.getResources().getString(R.string.fg_zhudong_more));
		results.add(stylePair1);

		LearnTypeResult stylePair2 = new LearnTypeResult();
		stylePair2.setStyleA(context.getResources().getString(R.string.fg_ganzhi));
		stylePair2.setStyleB(context.getResources().getString(R.string.fg_zhijue));
		stylePair2.setIntroA(context.getResources().getString(R.string.fg_ganzhi_intro));
		stylePair2.setIntroB(context.getResources().getString(R.string.fg_zhijue_intro));
		stylePair2.setMore(context.getResources().getString(R.string.fg_ganzhi_more));
		results.add(stylePair2);

		LearnTypeResult stylePair3 = new LearnTypeResult();
		stylePair3.setStyleA(context.getResources().getString(R.string.fg_shijue));
		stylePair3.setStyleB(context.getResources().getString(R.string.fg_yanyu));
		stylePair3.setIntroA(context.getResources().getString(R.string.fg_shijue_intro));
		stylePair3.setIntroB(context.getResources().getString(R.string.fg_yanyu_intro));
		stylePair3.setMore(context.getResources().getString(R.string.fg_shijue_more));
		results.add(stylePair3);

		LearnTypeResult stylePair4 = new LearnTypeResult();
		stylePair4.setStyleA(context.getResources().getString(R.string.fg_xulie));
		stylePair4.setStyleB(context.getResources().getString(R.string.fg_quanju));
		stylePair4.setIntroA(context.getResources().getString(R.string.fg_xulie_intro));
		stylePair4.setIntroB(context.getResources().getString(R.string.fg_quanju_intro));
		stylePair4.setMore(context.getResources().getString(R.string.fg_xulie_more));
		results.add(stylePair4);
		// The order of the adds fixes the list order: the fg_zhudong/fg_fansi pair is first and
		// the fg_xulie/fg_quanju pair is fourth.
		return results;
	}



}
