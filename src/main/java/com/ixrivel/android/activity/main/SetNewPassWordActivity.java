/*
 * Builds the set-password screen with a username label, two password fields and a finish button.
 * init sets the title and reads both fields, and setListeners routes the button to onClick. Both
 * init and setListeners use views that findViews looks up, so findViews must run before them.
 */
package com.ixrivel.android.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

public class SetNewPassWordActivity extends BaseActivity {
	private EditText et_set_login_password;//设置登录密码
	private TextView tv_rl_username;
	private EditText et_please_input_agin;
	private Button bt__setting_password_over;
	private String set_login_password;
	private String please_input_agin;

	@Override
	protected void findViews() {
		setContentView(R.layout.person_setting_set_password);
		tv_rl_username = (TextView) findViewById(R.id.tv_rl_username);//用户名
		
		et_set_login_password = (EditText) findViewById(R.id.et_set_login_password);//设置登录密码
		
		et_please_input_agin = (EditText) findViewById(R.id.et_please_input_agin);//再次输入密码
		
		bt__setting_password_over = (Button) findViewById(R.id.bt__setting_password_over);//完成设置密码

	}

	@Override
	protected void init() {
		setTile("设置密码");
		// toString takes a snapshot, so these strings hold what the fields contain when init runs
		// and do not follow later typing.
		set_login_password = et_set_login_password.getText().toString();//设置登录密码
		please_input_agin = et_please_input_agin.getText().toString();//再次输入密码
		
	}

	@Override
	protected void setListeners() {
		bt__setting_password_over.setOnClickListener(this);//完成设置按钮

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		
		// Matches the finish button registered in setListeners.
		case R.id.bt__setting_password_over://完成设置按钮
			break;
	 
		}
	}

}
