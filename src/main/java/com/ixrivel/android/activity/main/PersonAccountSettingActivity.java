/*
 * Account settings screen: findViews binds labels for username, password state, phone number and
 * QQ and Weibo binding, plus three clickable rows. init sets the title, and setListeners routes
 * the rows' clicks to onClick.
 */
package com.ixrivel.android.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

public class PersonAccountSettingActivity extends BaseActivity {

	
	private TextView tv_account_setting_username,tv_setting_password_no_set,tv_account_setting_user_phonenumber,
		 tv_setting_qq_bound,tv_setting_weibo_bound;
	/**
	 * The three rows share this activity as their listener and are told apart by view id in
	 * onClick.
	 */
	private RelativeLayout rl_account_setting_password,rl_account_setting_qq_bound,rl_account_setting_weibo_bound;
	
	
	@Override
	protected void findViews() {
		// Set before the lookups below, which search this layout.
		setContentView(R.layout.person_account_setting);
		tv_account_setting_username = (TextView) findViewById(R.id.tv_account_setting_username);
		tv_setting_password_no_set = (TextView) findViewById(R.id.tv_setting_password_no_set);
		tv_account_setting_user_phonenumber = (TextView) findViewById(R.id.tv_account_setting_user_phonenumber);
		tv_setting_qq_bound = (TextView) findViewById(R.id.tv_setting_qq_bound);
		tv_setting_weibo_bound = (TextView) findViewById(R.id.tv_setting_weibo_bound);
		
		rl_account_setting_password = (RelativeLayout) findViewById(R.id.rl_account_setting_password);
		rl_account_setting_qq_bound = (RelativeLayout) findViewById(R.id.rl_account_setting_qq_bound);
		rl_account_setting_weibo_bound = (RelativeLayout) findViewById(R.id.rl_account_setting_weibo_bound);
		
	}

	@Override
	protected void init() {
		setTitle("账号设置");
	}

	@Override
	protected void setListeners() {
		rl_account_setting_password.setOnClickListener(this);
		rl_account_setting_qq_bound.setOnClickListener(this);
		rl_account_setting_weibo_bound.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			return;
		}
	}

}
