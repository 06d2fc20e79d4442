/*
 * Discover page that puts a new DiscoverFragment into its content frame and marks the discover tab
 * of the bottom bar as selected. The back key sets result code 0 and finishes.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.fragment.main.DiscoverFragment;

/**
 * 发现页（旧版按页切换的底部导航之一）：装入发现的 fragment，底部导航标为“发现”
 */
public class DiscoverActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_discover);
    }

    @Override
    protected void init() {
        // replace removes any fragment already in the frame, so the frame holds only the new
        // DiscoverFragment.
        getFragmentManager().beginTransaction().replace(R.id.fl_discover_content, new DiscoverFragment()).commit();
        rl_discover_bottom_buttons.setSelected(true);
        tv_discover_bottom_buttons.setSelected(true);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClickBackKey() {
        setResult(0);
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
