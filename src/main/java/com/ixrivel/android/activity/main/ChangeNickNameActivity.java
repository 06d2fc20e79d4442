/*
 * Screen for changing the nickname: it inflates the nickname layout, sets the title, and keeps the
 * edit field's text, so findViews must run before init.
 */
package com.ixrivel.android.activity.main;

import android.text.Editable;
import android.widget.EditText;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

/**
 * 更改昵称界面
 * 
 * 
 */

public class ChangeNickNameActivity extends BaseActivity{


	private EditText et_person_setting_change_nickname;
	private Editable change_nickname;

	@Override
	protected void findViews() {	
		setContentView(R.layout.person_setting_change_nickname);
		et_person_setting_change_nickname = (EditText) findViewById(R.id.et_person_setting_change_nickname);
	}
	
	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void init() {
		setTile("昵称");		
		// getText returns the field's live Editable, so change_nickname follows later typing
		// instead of holding only what was there when init ran.
		change_nickname = et_person_setting_change_nickname.getText();
	}

}
