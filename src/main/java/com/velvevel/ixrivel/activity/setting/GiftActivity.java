package com.velvevel.ixrivel.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/**
 * 礼品：显示当前用户的礼品文字，没有时显示“暂无礼品”
 */
public class GiftActivity extends BaseActivity {

    private TextView giftText;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_gift);
        giftText = (TextView) findViewById(R.id.tv_gift);
    }

    @Override
    protected void init() {
        String gift = null;
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null) {
            gift = AppGlobals.currentUser.getUserinfo().getGift();
        }
        if (gift == null || gift.trim().length() == 0) {
            giftText.setText("暂无礼品");
        } else {
            giftText.setText(gift);
        }
    }

    @Override
    protected void initView() {
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setTitle(0, "礼品");
        setRight(0, "");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
