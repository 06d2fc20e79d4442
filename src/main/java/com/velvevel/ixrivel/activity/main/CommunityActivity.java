/*
 * Community page that only sets its content view and title. Its view, listener and click hooks are
 * empty, and the back key finishes the activity.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/**
 * 社区页（旧版按页切换的底部导航之一）
 */
public class CommunityActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_community);
    }

    @Override
    protected void init() {
        setTitle(0, "社区");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClickBackKey() {
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
