/*
 * Screen for setting a login user name: it inflates its layout, finds the nickname label and the
 * user-name field, then reads the field's text in init, so findViews must run before init.
 */
package com.ixrivel.android.activity.main;

import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

/**
 * 设置用户名
 * 
 * 
 */

public class ChangeUserNameActivity extends BaseActivity{


	private TextView tv_setting_user_nick_name;   //用户昵称
	private EditText et_set_login_username;
	private String set_login_username;

	@Override
	protected void findViews() {	
		setContentView(R.layout.person_setting_change_username);
		tv_setting_user_nick_name = (TextView) findViewById(R.id.tv_setting_user_nick_name);
		et_set_login_username = (EditText) findViewById(R.id.et_set_login_username);
	}
	
 
	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void init() {
		setTile("设置用户名");		
		// toString copies the text at this moment, so set_login_username keeps what the field held
		// when init ran and does not follow later edits.
		set_login_username = et_set_login_username.getText().toString();
	}

	
	
}
