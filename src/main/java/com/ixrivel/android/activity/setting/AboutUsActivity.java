/*
 * Shows the static about page: it loads the layout, sets the title and hides the share button, and
 * registers no listeners.
 */
package com.ixrivel.android.activity.setting;

import com.velvevel.ixrivel.R;
import com.ixrivel.android.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {


	// 初始化view
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_about_us);

	}

	// 初始化数据
	@Override
	protected void init() {
		setTile("关于我们");
		shareBtnHide();
	}

	// 设置监听事件
	@Override
	protected void setListeners() {

	}

}
