/*
 * Shows a fixed "about us" screen, binding its layout in findViews, scaling its text view by
 * AppGlobals.uiScale in initView, and setting the back icon and title in init.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private TextView aboutUsContent;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_about_us);
        // initView dereferences this field, so findViews must run before it.
        aboutUsContent = (TextView) findViewById(R.id.tv_about_us_content);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        // Left and right get 52, top 46 and bottom 0, each times uiScale and truncated; uiScale
        // 1.5 gives 78, 69, 78, 0 px.
        aboutUsContent.setPadding((int) (52 * AppGlobals.uiScale),(int)(46 * AppGlobals.uiScale),(int)(52 * AppGlobals.uiScale), 0);
        // The size is raw pixels, so 48 × 1.5 gives 72 px.
        aboutUsContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        setTitle(0, "关于我们");
        setRight(0,null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickBackKey() {
        // The back key does the same as tapping the left title-bar button.
        leftRespond();
    }

}
