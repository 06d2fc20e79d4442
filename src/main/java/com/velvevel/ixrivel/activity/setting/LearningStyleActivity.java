/*
 * Intro screen for the learning-style test. It lays out a header and description scaled to the
 * screen. Its submit button opens LearningStyleTestActivity and closes this screen, so pressing
 * back in the test does not return here.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppConfig;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;

public class LearningStyleActivity extends BaseActivity {
	private RelativeLayout headerLayout;
	private TextView titleText, subtitleText, descriptionText;
	private Button submitButton;
	private RelativeLayout footerLayout;
	private Intent intent;

	@Override
	public void onClick(View v) {
		intent = new Intent();
		switch (v.getId()) {
		case R.id.submit:
			intent.setClass(this, LearningStyleTestActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_from_left);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_learning_style);

		headerLayout = (RelativeLayout) findViewById(R.id.learning_style_header_layout);
		footerLayout = (RelativeLayout) findViewById(R.id.learning_style_footer_layout);
		titleText = (TextView) findViewById(R.id.learning_style_title);
		subtitleText = (TextView) findViewById(R.id.learning_style_subtitle);
		descriptionText = (TextView) findViewById(R.id.learning_style_description);
		
		submitButton = (Button) findViewById(R.id.submit);
	}

	@Override
	protected void init() {

		setTitle(0, "你的学习风格");
	}

	@Override
	protected void initView() {
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
		// Margins of 36 and 64 units are multiplied by screenScale, giving for example 72 and 128
		// px at a scale of 2.
		headerParams.setMargins((int)(36*AppConfig.screenScale), (int)(64*AppConfig.screenScale), (int)(36*AppConfig.screenScale), (int)(64*AppConfig.screenScale));
		headerLayout.setLayoutParams(headerParams);


		// Title and subtitle share 54 × screenScale px, and the description uses 48 × screenScale
		// px.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54.0f * AppConfig.screenScale);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54.0f * AppConfig.screenScale);
		descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0f * AppConfig.screenScale);
		
		RelativeLayout.LayoutParams subTitleParams = (RelativeLayout.LayoutParams) subtitleText.getLayoutParams();
		subTitleParams.setMargins(0, (int)(36*AppConfig.screenScale), 0, 0);
		subtitleText.setLayoutParams(subTitleParams);
		
		RelativeLayout.LayoutParams desParams = (RelativeLayout.LayoutParams) descriptionText.getLayoutParams();
		descriptionText.setLayoutParams(desParams);

		
		RelativeLayout.LayoutParams buttonsParams = (RelativeLayout.LayoutParams) submitButton.getLayoutParams();
		// One value serves as the text size and, halved, as the padding: at a scale of 2 that is
		// 132 px text with 66 px padding on each side.
		int marginLR = (int) (AppConfig.screenScale * 66.0f);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, marginLR);
		submitButton.setPadding(marginLR / 2, marginLR / 2, marginLR / 2, marginLR / 2);
		submitButton.setLayoutParams(buttonsParams);

		
	}

	@Override
	protected void setListeners() {
		// Only the submit button is wired, so onClick sees no other id and its default branch does
		// nothing.
		submitButton.setOnClickListener(this);	
	}

	@Override
	public void onClickBackKey() {
		// The back key reuses the inherited left-button handling.
		leftRespond();
	}

}
