package com.velvevel.ixrivel.activity.setting.four;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.accountcenter.AgreementReleaseNotesActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.FeedBackActivity;

public class SettingCenterActivity extends BaseActivity {
	/**
	 * The fields come in three groups of five (icon, icon box, label, arrow, row container) and
	 * are not private, because the generated binder assigns them directly.
	 */
	@Bind(R.id.iv_suggestion_and_feedback_setting)
	ImageView iv_suggestion_and_feedback_setting;
	@Bind(R.id.rl_suggestion_and_feedback_setting)
	RelativeLayout rl_suggestion_and_feedback_setting;
	@Bind(R.id.tv_suggestion_and_feedback_setting)
	TextView tv_suggestion_and_feedback_setting;
	@Bind(R.id.iv_suggestion_and_feedback_arrow_setting)
	ImageView iv_suggestion_and_feedback_arrow_setting;
	@Bind(R.id.ll_suggestion_and_feedback_setting)
	LinearLayout ll_suggestion_and_feedback_setting;
	@Bind(R.id.iv_version_information_setting)
	ImageView iv_version_information_setting;
	@Bind(R.id.rl_version_information_setting)
	RelativeLayout rl_version_information_setting;
	@Bind(R.id.tv_version_information_setting)
	TextView tv_version_information_setting;
	@Bind(R.id.iv_version_information_arrow_setting)
	ImageView iv_version_information_arrow_setting;
	@Bind(R.id.ll_version_information_setting)
	LinearLayout ll_version_information_setting;
	@Bind(R.id.iv_instruction_copyright_setting)
	ImageView iv_instruction_copyright_setting;
	@Bind(R.id.rl_instruction_copyright_setting)
	RelativeLayout rl_instruction_copyright_setting;
	@Bind(R.id.tv_instruction_copyright_setting)
	TextView tv_instruction_copyright_setting;
	@Bind(R.id.iv_instruction_copyright_arrow_setting)
	ImageView iv_instruction_copyright_arrow_setting;
	@Bind(R.id.ll_instruction_copyright_setting)
	LinearLayout ll_instruction_copyright_setting;

	@Override
	protected void findViews() {
		// The layout must contain every id the binder requires, or binding throws.
		setContentView(R.layout.activity_setting_center_new);
	}

	@Override
	protected void initView() {
		setTitle(0, getResources().getString(R.string.setting_center));

		// This cast holds only while the icon box sits inside a LinearLayout; a different parent
		// type throws ClassCastException here.
		LinearLayout.LayoutParams params_one = (LinearLayout.LayoutParams) rl_suggestion_and_feedback_setting.getLayoutParams();
		params_one.height = setdp(50);
		params_one.width = setdp(50);
		// Re-setting the mutated params makes the view lay out again with the new size; changing
		// fields alone may not take effect.
		rl_suggestion_and_feedback_setting.setLayoutParams(params_one);

		iv_suggestion_and_feedback_setting.setMaxHeight(setdp(20));
		// All three labels get the same setTextSize argument, keeping the rows consistent.
		setTextSize(tv_suggestion_and_feedback_setting,3);

		// The arrow's parent must be a RelativeLayout for this cast; the margins set here space it
		// from the label and the row edge.
		RelativeLayout.LayoutParams params_address_one = (RelativeLayout.LayoutParams) iv_suggestion_and_feedback_arrow_setting.getLayoutParams();
		params_address_one.leftMargin = setdp(5);
		params_address_one.rightMargin = setdp(8);

		iv_suggestion_and_feedback_arrow_setting.setLayoutParams(params_address_one);

		LinearLayout.LayoutParams params_two = (LinearLayout.LayoutParams) rl_version_information_setting.getLayoutParams();
		params_two.height = setdp(50);
		params_two.width = setdp(50);
		rl_version_information_setting.setLayoutParams(params_two);

		iv_version_information_setting.setMaxHeight(setdp(20));
		setTextSize(tv_version_information_setting,3);

		RelativeLayout.LayoutParams params_address_two = (RelativeLayout.LayoutParams) iv_version_information_arrow_setting.getLayoutParams();
		params_address_two.leftMargin = setdp(5);
		params_address_two.rightMargin = setdp(8);

		iv_version_information_arrow_setting.setLayoutParams(params_address_two);

		LinearLayout.LayoutParams params_three = (LinearLayout.LayoutParams) rl_instruction_copyright_setting.getLayoutParams();
		params_three.height = setdp(50);
		params_three.width = setdp(50);
		rl_instruction_copyright_setting.setLayoutParams(params_three);

		iv_instruction_copyright_setting.setMaxHeight(setdp(25));
		setTextSize(tv_instruction_copyright_setting,3);

		RelativeLayout.LayoutParams params_address_three = (RelativeLayout.LayoutParams) iv_instruction_copyright_arrow_setting.getLayoutParams();
		params_address_three.leftMargin = setdp(5);
		params_address_three.rightMargin = setdp(8);

		iv_instruction_copyright_arrow_setting.setLayoutParams(params_address_three);
	}

	/**
	 * No data has to be loaded for this screen, so the hook stays empty.
	 */
	@Override
	protected void init() {
	}

	/**
	 * Only the row containers listen, so taps anywhere in a row arrive with the container's id.
	 */
	@Override
	protected void setListeners() {
		ll_suggestion_and_feedback_setting.setOnClickListener(this);
		ll_version_information_setting.setOnClickListener(this);
		ll_instruction_copyright_setting.setOnClickListener(this);

	}


	/**
	 * Back is handled by leftRespond, the same way VersionInformationNewActivity handles it.
	 */
	@Override
	public void onClickBackKey() {
		leftRespond();
	}


	@Override
	public void onClick(View v) {
		// Each case declares its own Intent name because all cases share one switch scope, where a
		// repeated name would not compile.
		switch (v.getId()) {
			case R.id.ll_suggestion_and_feedback_setting:// 意见反馈
				Intent mIntent =new Intent(SettingCenterActivity.this,FeedBackActivity.class);
				startActivity(mIntent);
				break;
			case R.id.ll_version_information_setting: //版本信息
				Intent mIntent1 =new Intent(SettingCenterActivity.this,VersionInformationNewActivity.class);
				startActivity(mIntent1);
				break;
			case R.id.ll_instruction_copyright_setting: //使用条款和版权信息
				Intent mIntent2 =new Intent(SettingCenterActivity.this,AgreementReleaseNotesActivity.class);
				startActivity(mIntent2);
				break;
			// Any other id starts nothing, but it still falls through to the transition below.
			default:
				break;
		}
		// Runs after startActivity, as Android requires for the animation to apply to that launch;
		// for example, tapping the feedback row slides FeedBackActivity in from the right.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}
}
