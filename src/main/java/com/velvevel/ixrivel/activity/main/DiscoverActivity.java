package com.velvevel.ixrivel.activity.main;

import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.fragment.main.DiscoverFragment;

/**
 * 旧版的“发现”页：承载发现列表，由旧版的任务页、我的页的底部标签打开
 */
public class DiscoverActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_discover);
    }

    @Override
    protected void init() {
        getFragmentManager().beginTransaction().replace(R.id.fl_discover_content, new DiscoverFragment()).commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
