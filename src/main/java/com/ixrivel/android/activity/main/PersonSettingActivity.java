/*
 * Builds the settings-center screen. findViews inflates person_setting_center_home and looks up
 * the avatar, the nickname, username, coin and diamond text views, and the clickable rows.
 * setListeners then makes this activity the click listener for the avatar and each row.
 * setListeners dereferences the fields that findViews assigns, so findViews must have run first or
 * a NullPointerException follows. Every registered click arrives at onClick, which hands it to
 * BaseActivity before switching on the view id.
 */
package com.ixrivel.android.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

/**
 * 设置中心
 */
public class PersonSettingActivity extends BaseActivity {
	/**
	 * Profile summary views; they are assigned in findViews, and no code in this class sets their
	 * text.
	 */
	private ImageView iv_setting_center_head_pic;// 头像
	private TextView setting_user_nickname;// 昵称
	private TextView tv_setting_username;// 用户名
	private TextView tv_user_gold_coin_number;// 金币数
	private TextView tv_user_diamond_number;// 钻石数

	/**
	 * Tappable rows, each wired to this activity's onClick in setListeners.
	 */
	private RelativeLayout rl_setting_personal_data;// 个人数据
	private RelativeLayout rl_setting_relationship_management;// 关系管理
	private RelativeLayout rl_setting_message_center;// 消息中心
	private RelativeLayout rl_setting_account_recharge_pay;// 账户充值
	private RelativeLayout rl_setting_already_unlock;// 已解锁

	private RelativeLayout rl_setting_my_pay_bills;// 我的账单
	private RelativeLayout rl_setting_center;// 头部头像图标

	@Override
	protected void findViews() {
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.person_setting_center_home);
		iv_setting_center_head_pic = (ImageView) findViewById(R.id.iv_setting_center_head_pic);// 头像
		setting_user_nickname = (TextView) findViewById(R.id.setting_user_nickname);// 昵称
		tv_setting_username = (TextView) findViewById(R.id.tv_setting_username);// 用户名
		tv_user_gold_coin_number = (TextView) findViewById(R.id.tv_user_gold_coin_number);// 金币数
		tv_user_diamond_number = (TextView) findViewById(R.id.tv_user_diamond_number);// 钻石数
		rl_setting_personal_data = (RelativeLayout) findViewById(R.id.rl_setting_personal_data);
		rl_setting_relationship_management = (RelativeLayout) findViewById(R.id.rl_setting_relationship_management);
		rl_setting_message_center = (RelativeLayout) findViewById(R.id.rl_setting_message_center);
		rl_setting_account_recharge_pay = (RelativeLayout) findViewById(R.id.rl_setting_account_recharge_pay);
		rl_setting_already_unlock = (RelativeLayout) findViewById(R.id.rl_setting_already_unlock);
		rl_setting_my_pay_bills = (RelativeLayout) findViewById(R.id.rl_setting_my_pay_bills);
		rl_setting_center = (RelativeLayout) findViewById(R.id.rl_setting_center);// 头部头像图标
	}

	@Override
	protected void init() {

	}

	@Override
	protected void setListeners() {
		// Registering the activity itself, not separate listeners, routes all eight views through
		// one onClick, which tells them apart only by view id.
		iv_setting_center_head_pic.setOnClickListener(this);// 头像
		rl_setting_personal_data.setOnClickListener(this);// 个人数据
		rl_setting_relationship_management.setOnClickListener(this);// 关系管理
		rl_setting_message_center.setOnClickListener(this);// 消息中心
		rl_setting_account_recharge_pay.setOnClickListener(this);// 账户充值
		rl_setting_already_unlock.setOnClickListener(this);// 已解锁
		rl_setting_my_pay_bills.setOnClickListener(this);// 我的账单
		rl_setting_center.setOnClickListener(this);// 头部头像图标

	}

	@Override
	public void onClick(View v) {
		// The base class sees each click before the id switch runs.
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

}
