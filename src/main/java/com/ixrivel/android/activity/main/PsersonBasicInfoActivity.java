/*
 * Builds the basic-information screen. findViews inflates person_setting_basic_information and
 * resolves the back button, the avatar, the profile text views and four tappable rows.
 * setListeners makes this activity the click listener for the change-nickname text and those four
 * rows. It relies on findViews having populated those fields first. Clicks are then dispatched
 * through onClick, which defers to BaseActivity before switching on the view id.
 */
package com.ixrivel.android.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

public class PsersonBasicInfoActivity extends BaseActivity{
	private Button btn_back_icon;
	private ImageView iv_basic_info_head_pic;// 头像
	private TextView user_nickname;// 昵称
	private TextView tv_basic_info_username;// 用户名
	private TextView tv_basic_information_user_sex;// 性别
	private TextView tv_basic_information_user_province;// 省区
	private TextView tv_basic_information_user_city;// 城市
	/**
	 * Shows how complete the user's profile is; this class only looks the view up.
	 */
	private TextView tv_basic_information_person_integrity;// 个人信息完整度
	private RelativeLayout rl_basic_information_username;
	private RelativeLayout rl_basic_information_user_sex;
	private RelativeLayout rl_basic_information_user_city;
	private RelativeLayout rl_basic_information_user_bound_account;
	/**
	 * Declared after the row fields, but looked up right after the nickname view in findViews; it
	 * is the only TextView here that gets a click listener.
	 */
	private TextView tv_change_nickname;
	@Override
	protected void findViews() {
		// Setting the layout first is required, since every findViewById below searches it.
		setContentView(R.layout.person_setting_basic_information);
		btn_back_icon = (Button) findViewById(R.id.btn_back_icon);
		iv_basic_info_head_pic = (ImageView) findViewById(R.id.iv_basic_info_head_pic);// 头像
		user_nickname = (TextView) findViewById(R.id.user_nickname);// 昵称
		tv_change_nickname = (TextView) findViewById(R.id.tv_change_nickname);//修改昵称按钮
		tv_basic_info_username = (TextView) findViewById(R.id.tv_basic_info_username);// 用户名
		tv_basic_information_user_sex = (TextView) findViewById(R.id.tv_basic_information_user_sex);// 性别
		tv_basic_information_user_province = (TextView) findViewById(R.id.tv_basic_information_user_province);// 省区
		tv_basic_information_user_city = (TextView) findViewById(R.id.tv_basic_information_user_city);// 城市
		tv_basic_information_person_integrity = (TextView) findViewById(R.id.tv_basic_information_person_integrity);// 个人信息完整度
		rl_basic_information_username = (RelativeLayout) findViewById(R.id.rl_basic_information_username);//用户
		rl_basic_information_user_sex = (RelativeLayout) findViewById(R.id.rl_basic_information_user_sex);//性别
		rl_basic_information_user_city = (RelativeLayout) findViewById(R.id.rl_basic_information_user_city);//城区
		// Bound-account row, the last of the four rows wired in setListeners.
		rl_basic_information_user_bound_account = (RelativeLayout) findViewById(R.id.rl_basic_information_user_bound_account);//绑定账号(手机)
	}

	@Override
	protected void init() {

	}

	@Override
	protected void setListeners() {
		// A TextView serves as the nickname-change button; setOnClickListener also marks the view
		// clickable, so no XML flag is needed.
		tv_change_nickname.setOnClickListener(this);//昵称
		rl_basic_information_username.setOnClickListener(this);//用户名
		rl_basic_information_user_sex.setOnClickListener(this);//性别
		rl_basic_information_user_city.setOnClickListener(this);//城区
		rl_basic_information_user_bound_account.setOnClickListener(this);//绑定账号

	}
	@Override
	public void onClick(View v) {
		// BaseActivity.onClick runs first for every click, whichever view sent it.
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}
}
