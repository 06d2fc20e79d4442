/*
 * Shows the handbook as a static layout, with the title set and the share button hidden; it
 * registers no listeners.
 */
package com.ixrivel.android.activity.setting;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;

/**
 * Description:有谱使用手册
 */
public class UserHandBookActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_user_handbook);
    }

    @Override
    protected void init() {
        setTile("有谱使用手册");
        shareBtnHide();
    }

    @Override
    protected void setListeners() {

    }
}
