/*
 * Screen for adding a relation. It binds a search field, a search icon, a search button and an
 * add-class row, and sends clicks on all three clickable views to the shared onClick.
 */
package com.ixrivel.android.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;

public class AddRelationActivity extends BaseActivity {

	private RelativeLayout rl_add_class;
	private EditText et_search_other_username;
	private ImageView iv_search_other_user;
	private Button btn_search;

	// 初始化view
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_add_relation);

		rl_add_class = (RelativeLayout) findViewById(R.id.rl_add_class);

		et_search_other_username = (EditText) findViewById(R.id.et_search_other_username);

		iv_search_other_user = (ImageView) findViewById(R.id.iv_search_other_user);

		btn_search = (Button) findViewById(R.id.btn_search);
	}

	// 初始化数据
	@Override
	protected void init() {
		setTile("添加关系");
		shareBtnHide();

	}

	// 设置监听事件
	@Override
	protected void setListeners() {
		// All three listeners point at this activity, so every click lands in onClick below after
		// the BaseActivity handler has run.
		rl_add_class.setOnClickListener(this);
		iv_search_other_user.setOnClickListener(this);
		btn_search.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// No case here does any work: the add-class row falls into an empty branch and the two
		// search views reach default, so super.onClick is the only effect.
		switch (v.getId()) {
		case R.id.rl_add_class:
			break;
		default:
			break;
		}
	}
}
