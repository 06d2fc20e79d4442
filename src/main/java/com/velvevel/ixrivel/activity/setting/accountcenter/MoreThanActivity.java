/*
 * Menu screen with four tappable rows, each opening another screen. findViews fetches each row's
 * layout, icon, arrow and label, and initView sizes them all by AppGlobals.uiScale. setListeners
 * registers this activity as the click listener of the four row layouts. onClick then maps the
 * clicked row's id to the activity it starts.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

public class MoreThanActivity extends BaseActivity {

	private RelativeLayout feedbackLayout;
	private RelativeLayout versionLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout agreementLayout;
	private LinearLayout listLayout;
	private ImageView  feedbackIcon;
	private ImageView  versionIcon;
	private ImageView  aboutUsIcon;
	private ImageView  agreementIcon;
	/**
	 * Four arrow views, fetched by the ids iv_arrow_2 to iv_arrow_5; initView gives all four the
	 * same height cap and right padding.
	 */
	private ImageView  arrowIcon2;
	private ImageView  arrowIcon3;
	private ImageView  arrowIcon4;
	private ImageView  arrowIcon5;
	private TextView feedbackText;
	private TextView versionText;
	private TextView aboutUsText;
	private TextView agreementText;
	/**
	 * Reused by every branch of onClick, so it only ever holds the most recent navigation intent.
	 */
	private Intent intent;
	
	
	@Override
	protected void findViews() {
		setContentView(R.layout.more_than);
		listLayout=(LinearLayout)findViewById(R.id.ll_more_than);
		feedbackLayout=(RelativeLayout)findViewById(R.id.rl_feedback);
		versionLayout=(RelativeLayout)findViewById(R.id.rl_version_information);
		aboutUsLayout=(RelativeLayout)findViewById(R.id.rl_about_us);
		agreementLayout=(RelativeLayout)findViewById(R.id.rl_agreement_release_notes);
		feedbackIcon=(ImageView)findViewById(R.id.iv_set_feedback);
		versionIcon=(ImageView)findViewById(R.id.iv_version_information);
		aboutUsIcon=(ImageView)findViewById(R.id.iv_set_about_us);
		agreementIcon=(ImageView)findViewById(R.id.iv_agreement_release_notes);
		arrowIcon2=(ImageView)findViewById(R.id.iv_arrow_2);
		arrowIcon3=(ImageView)findViewById(R.id.iv_arrow_3);
		arrowIcon4=(ImageView)findViewById(R.id.iv_arrow_4);
		arrowIcon5=(ImageView)findViewById(R.id.iv_arrow_5);
		feedbackText=(TextView)findViewById(R.id.tv_feed_back);
		versionText=(TextView)findViewById(R.id.tv_version_information);
		aboutUsText=(TextView)findViewById(R.id.tv_about_us);
		agreementText=(TextView)findViewById(R.id.tv_agreement_release_notes);
	}

	@Override
	protected void initView() {
		// Only the left margin is set, so the list is indented by 75 px at uiScale 1.5 and reaches
		// the right edge.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins((int)(50f*AppGlobals.uiScale), 0, 0, 0);
		listLayout.setLayoutParams(params);
		// A minimum height lets a row grow past 170 design pixels (255 px at uiScale 1.5) if its
		// contents need more, unlike a fixed height.
		feedbackLayout.setMinimumHeight((int) (170f*AppGlobals.uiScale));
		versionLayout.setMinimumHeight((int) (170f*AppGlobals.uiScale));
		aboutUsLayout.setMinimumHeight((int) (170f*AppGlobals.uiScale));
		agreementLayout.setMinimumHeight((int) (170f*AppGlobals.uiScale));
		arrowIcon2.setAdjustViewBounds(true);
		// Arrow height is capped at 26 design pixels with the aspect ratio kept; the
		// 66-design-pixel right padding moves the arrow in from the right edge.
		arrowIcon2.setMaxHeight((int) (26f*AppGlobals.uiScale)); 
		arrowIcon2.setPadding(0, 0, (int)(66f*AppGlobals.uiScale), 0);
		arrowIcon3.setAdjustViewBounds(true);
		arrowIcon3.setMaxHeight((int) (26f*AppGlobals.uiScale)); 
		arrowIcon3.setPadding(0, 0, (int)(66f*AppGlobals.uiScale), 0);
		arrowIcon4.setAdjustViewBounds(true);
		arrowIcon4.setMaxHeight((int) (26f*AppGlobals.uiScale)); 
		arrowIcon4.setPadding(0, 0, (int)(66f*AppGlobals.uiScale), 0);
		arrowIcon5.setAdjustViewBounds(true);
		arrowIcon5.setMaxHeight((int) (26f*AppGlobals.uiScale)); 
		arrowIcon5.setPadding(0, 0, (int)(66f*AppGlobals.uiScale), 0);
		feedbackIcon.setAdjustViewBounds(true);
		// Row icons are capped at 62 design pixels, larger than the arrows' 26.
		feedbackIcon.setMaxHeight((int) (62f*AppGlobals.uiScale)); 
		versionIcon.setAdjustViewBounds(true);
		versionIcon.setMaxHeight((int) (62f*AppGlobals.uiScale));  
		aboutUsIcon.setAdjustViewBounds(true);
		aboutUsIcon.setMaxHeight((int) (62f*AppGlobals.uiScale));  
		agreementIcon.setAdjustViewBounds(true);
		agreementIcon.setMaxHeight((int) (62f*AppGlobals.uiScale)); 
		// All labels share one pixel text size, 81 px at uiScale 1.5, with 30 px of left padding
		// at that scale.
		feedbackText.setTextSize(0, 54f*AppGlobals.uiScale);
		feedbackText.setPadding((int) (20f*AppGlobals.uiScale), 0, 0, 0);
		versionText.setTextSize(0, 54f*AppGlobals.uiScale);
		versionText.setPadding((int) (20f*AppGlobals.uiScale), 0, 0, 0);
		aboutUsText.setTextSize(0, 54f*AppGlobals.uiScale);
		aboutUsText.setPadding((int) (20f*AppGlobals.uiScale), 0, 0, 0);
		agreementText.setTextSize(0, 54f*AppGlobals.uiScale);
		agreementText.setPadding((int) (20f*AppGlobals.uiScale), 0, 0, 0);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0,"");
		setTitle(0,"关于有谱");
		setRight(0, null);		
	}

	@Override
	protected void setListeners() {
		// Each row registers this activity, so all four taps arrive in the single onClick below.
		feedbackLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click from any id not listed here falls through the switch and does nothing.
		switch(v.getId()){
		case R.id.rl_about_us:
			// Each case builds a new explicit intent for its target screen and starts it without
			// asking for a result.
			intent=new Intent(this, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_agreement_release_notes:
			intent=new Intent(this, AgreementReleaseNotesActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_feedback:
			intent=new Intent(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_version_information:
			intent=new Intent(this, VersionInfoActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
