/*
 * Shows a subject review map in a SpaceView and turns button taps on its records into launches of
 * WebPersonInfoActivity. init picks the subject number from the intent's index extra. onResume
 * rebuilds the content view, gives that subject to the SpaceView, registers this activity as its
 * event listener and titles the screen by subject. The test and history callbacks take the tapped
 * record's target id, drop its first character and parse the rest as a number. The test callback
 * also walks up the shared SpaceViewGlobal.data map to fill in parent unit and sub-unit ids.
 */
package com.ixrivel.android.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvevel.spaceview.SpaceView;
import com.velvevel.spaceview.SpaceViewGlobal;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;

public class SpaceMapActivity extends BaseActivity implements
		SpaceView.SpaceViewEventListener {
	private SpaceView space_view = null;
	/**
	 * Subject code 1 to 5, set in init and mapped to a title in onResume; it stays 1 when init
	 * finds no match.
	 */
	private int subject = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// The second setContentView replaces this one, so only activity_space_map remains on
		// screen.
		setContentView(R.layout.activity_abilityspell_head);
		setContentView(R.layout.activity_space_map);
		// Looked up again on every resume, because the layout is inflated anew each time.
		space_view = (SpaceView) findViewById(R.id.main_space_layout);

		space_view.setSubject(subject);
		space_view.setSpaceViewEventListener(this);
		shareBtnHide();
		// back() looks up tv_ability_back in the layout just set, so it has to follow
		// setContentView.
		back();
		// Any subject outside 1 to 5 leaves the title unchanged.
		switch (subject) {
		case 1:
			setTile("初中数学-复习");
			break;
		case 2:
			setTile("初中物理-复习");
			break;
		case 3:
			setTile("初中化学-复习");
			break;
		case 4:
			setTile("高中数学-复习");
			break;
		case 5:
			setTile("小学数学-复习");
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
    
    
	}

	@Override
	protected void setListeners() {
	}

	/**
	 * Index 0 derives the subject from AppGlobals.phaseId, e.g. "3" gives 4; an unmatched phase
	 * or index keeps the current subject.
	 */
	@Override
	protected void init() {
		// A missing extra defaults to 0, which is the phase-driven branch.
		int index = this.getIntent().getIntExtra("index", 0);
		switch (index) {
		case 0:
			// equals is called on AppGlobals.phaseId itself, so a null phase throws a
			// NullPointerException.
			String phase = AppGlobals.phaseId;
			if (phase.equals("1") || phase.equals("2")) {
				subject = 1;
			} else if (phase.equals("3") || phase.equals("4")
					|| phase.equals("5")) {
				subject = 4;
			} else if (phase.equals("6") || phase.equals("7")) {
				subject = 5;
			}
			break;
		case 1:
			subject = 2;
			break;
		case 2:
			subject = 3;
			break;
		default:
			break;
		}
	}

	@Override
	public void back() {
		super.back();
		// Swaps the inherited back control's background for the home drawable, and the listener
		// below makes a tap close this screen.
		tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
		tv_ability_back.setBackgroundResource(R.drawable.home);
		if (tv_ability_back != null) {
			tv_ability_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SpaceMapActivity.this.finish();
					// Called right after finish, this sets the slide animation used for the close.
					SpaceMapActivity.this.overridePendingTransition(
							R.anim.in_from_left, R.anim.out_from_right);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void beforeLoading() {

	}

	@Override
	public void afterLoading() {

	}

	@Override
	public void onPlanetSelected(SpaceRecord bean) {

	}

	/**
	 * The record's level picks the extras. Levels 2 and 3 send type 211 with only a unit id, level
	 * 4 sends 212 or 213 depending on the target's prefix, and level 5 sends 213 with the full
	 * chain of ids. Other levels add no extras. Example: a level-2 target whose text after the
	 * first character is 12 gives unitid 12, with subunitid and pointid 0. A non-numeric remainder
	 * makes parseInt throw.
	 */
	public void onTestButtonClick(SpaceRecord bean) {
		Intent mIntent = new Intent();
		String rid;
		switch (bean.getLevel()) {
		case 2:
			mIntent.putExtra("type", 211);
			mIntent.putExtra("unitid", Integer.parseInt(bean.getTarget()
					.substring(1)));
			mIntent.putExtra("subunitid", 0);
			mIntent.putExtra("pointid", 0);
			break;
		case 3:
			mIntent.putExtra("type", 211);
			mIntent.putExtra("unitid", Integer.parseInt(bean.getTarget()
					.substring(1)));
			mIntent.putExtra("subunitid", 0);
			mIntent.putExtra("pointid", 0);
			break;
		// A "u" target is a sub-unit whose parent is the unit; a "p" target is a point whose
		// parent and grandparent are sub-unit and unit. The "p" branch sends the point type 213.
		case 4:
			// The parent is looked up once, before the prefix test, and both branches use it.
			rid = findParentRid(bean.getTarget());
			if (bean.getTarget().startsWith("u")) {
				mIntent.putExtra("type", 212);
				if (rid == null) {
					mIntent.putExtra("unitid", 0);
				} else {
					mIntent.putExtra("unitid", Integer.parseInt(rid.substring(1)));
				}
				mIntent.putExtra("subunitid", Integer.parseInt(bean.getTarget().substring(1)));
				mIntent.putExtra("pointid", 0);
			}else if (bean.getTarget().startsWith("p")) {
				mIntent.putExtra("type", 213);
				mIntent.putExtra("pointid", Integer.parseInt(bean.getTarget().substring(1)));
				if (rid == null) {
					mIntent.putExtra("subunitid", 0);
				} else {
					mIntent.putExtra("subunitid", Integer.parseInt(rid.substring(1)));
				}
				// Climbs one more level. Example: for target p7 whose record's source is u3, and
				// whose u3 record's source ends in 5, the extras are pointid 7, subunitid 3 and
				// unitid 5.
				rid = findParentRid(rid);
				if (rid == null) {
					mIntent.putExtra("unitid", 0);
				} else {
					mIntent.putExtra("unitid", Integer.parseInt(rid.substring(1)));
				}
			}
			break;
		case 5:
			mIntent.putExtra("type", 213);
			mIntent.putExtra("pointid", Integer.parseInt(bean.getTarget().substring(1)));
			rid = findParentRid(bean.getTarget());
			if (rid == null) {
				mIntent.putExtra("subunitid", 0);
			} else {
				mIntent.putExtra("subunitid", Integer.parseInt(rid.substring(1)));
			}
			rid = findParentRid(rid);
			if (rid == null) {
				mIntent.putExtra("unitid", 0);
			} else {
				mIntent.putExtra("unitid", Integer.parseInt(rid.substring(1)));
			}
			break;
		default:
			break;
		}
		// Set just before the launch, so the global subject matches this screen's subject.
		GloableParams.CURRENTSUBJECT = subject;
		mIntent.setClass(this, WebPersonInfoActivity.class);
		// Request code 110 tags this launch for onActivityResult; the history launch below uses
		// startActivity and gets no result back.
		this.startActivityForResult(mIntent, 110);
	}

	/**
	 * Returns the source id of the record stored under rid in the shared map, or null when no
	 * record is found, in which case callers fall back to 0.
	 */
	private String findParentRid(String rid) {
		SpaceRecord bean = SpaceViewGlobal.data.get(rid);
		if (bean != null) {
			return bean.getSource();
		}
		return null;
	}

	public void onHistoryButtonClick(SpaceRecord bean) {
		Intent mIntent = new Intent();
		// Type 214 with the point id parsed from the target after its first character.
		mIntent.putExtra("type", 214);
		mIntent.putExtra("pointid", Integer.parseInt(bean.getTarget().substring(1)));
		// Uses AppGlobals.subjectId, not this screen's subject field; a non-numeric value makes
		// parseInt throw.
		mIntent.putExtra("subject", Integer.parseInt(AppGlobals.subjectId));
		mIntent.setClass(this, WebPersonInfoActivity.class);
		this.startActivity(mIntent);
	}

	public void onVideoButtonClick(SpaceRecord bean) {

	}
}
