package com.velvevel.ixrivel.activity.setting.four;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.accountcenter.AgreementReleaseNotesActivity;

public class VersionInformationNewActivity extends BaseActivity {
	@Bind(R.id.iv_ixrivel_icon_version)
	ImageView iv_ixrivel_icon_version;
	@Bind(R.id.tv_ixrivel_version)
	TextView tv_ixrivel_version;
	@Bind(R.id.tv_version_number_version)
	TextView tv_version_number_version;
	@Bind(R.id.ll_center_content_version)
	LinearLayout ll_center_content_version;
	@Bind(R.id.tv_support_version)
	TextView tv_support_version;
	@Bind(R.id.tv_copyright_version)
	TextView tv_copyright_version;
	@Bind(R.id.ll_support_copyright_version)
	LinearLayout ll_support_copyright_version;
	@Bind(R.id.tv_agreement_version)
	TextView tv_agreement_version;

	/**
	 * Starts empty and keeps that value if the package lookup in init fails.
	 */
	private String currentVersion = "";

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_version_information_new);

	}

	@Override
	protected void initView() {
		setTitle(0, getResources().getString(R.string.version_information));

		// Valid only while the centre block's parent is a RelativeLayout; another parent type
		// throws ClassCastException.
		RelativeLayout.LayoutParams params_two = (RelativeLayout.LayoutParams) ll_center_content_version.getLayoutParams();
		params_two.topMargin = setdp(90);
		ll_center_content_version.setLayoutParams(params_two);

		iv_ixrivel_icon_version.setMaxHeight(setdp(110));
		setTextSize(tv_ixrivel_version,135);
		LinearLayout.LayoutParams params_three = (LinearLayout.LayoutParams) tv_version_number_version.getLayoutParams();
		params_three.topMargin = setdp(5);
		tv_version_number_version.setLayoutParams(params_three);

		setTextSize(tv_version_number_version,3);
		// Reads currentVersion once; a later change to it does not update the label.
		tv_version_number_version.setText(currentVersion);

		RelativeLayout.LayoutParams params_four = (RelativeLayout.LayoutParams) ll_support_copyright_version.getLayoutParams();
		params_four.bottomMargin = setdp(15);
		ll_support_copyright_version.setLayoutParams(params_four);

		setTextSize(tv_support_version,3);


		LinearLayout.LayoutParams params_oen = (LinearLayout.LayoutParams) tv_copyright_version.getLayoutParams();
		params_oen.topMargin = setdp(3);
		tv_copyright_version.setLayoutParams(params_oen);

		setTextSize(tv_copyright_version,3);

		setTextSize(tv_agreement_version,3);

		// The agreement link's parent must be a RelativeLayout; its bottom margin lifts it clear
		// of the screen edge.
		RelativeLayout.LayoutParams params_five = (RelativeLayout.LayoutParams) tv_agreement_version.getLayoutParams();
		params_five.bottomMargin = setdp(35);
		tv_agreement_version.setLayoutParams(params_five);

	}

	@Override
	protected void init() {
		try {
			PackageManager packageManager = getPackageManager();
			// Flag 0 asks only for basic package information, which is enough for versionName.
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// Prefixes a "v", so versionName "1.2.0" becomes "v1.2.0". A null versionName would
			// give "vnull" through string concatenation.
			currentVersion ="v"+ packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListeners() {
		tv_agreement_version.setOnClickListener(this);
	}


	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	public void onClick(View v) {
		// Only the agreement link is handled; unlike the settings screen, no transition animation
		// is applied after startActivity.
		switch (v.getId()) {
			case R.id.tv_agreement_version:
				Intent mIntent2 =new Intent(VersionInformationNewActivity.this, AgreementReleaseNotesActivity.class);
				startActivity(mIntent2);

				break;

			default:
				break;
		}
	}

}
