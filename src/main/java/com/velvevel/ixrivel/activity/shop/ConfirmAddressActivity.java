/*
 * Shows the address-confirmation screen. findViews inflates activity_confirm_address and binds its
 * views, initView sets the title and right-hand text and resizes and pads those views, and
 * rightRespond opens ProductDetailsActivity. initView dereferences fields that findViews binds, so
 * findViews must have run first. setListeners and onClick are empty, so rightRespond is the only
 * action this screen defines.
 */
package com.velvevel.ixrivel.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;

/**
 * 类描述：确定地址页面
 */
public class ConfirmAddressActivity extends BaseActivity {

    private RelativeLayout defaultLayout;
    private ImageView iconTop;
    private ImageView defaultIcon;
    private LinearLayout contentLayout;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private RelativeLayout regionLayout;
    private ImageView regionIcon;
    private EditText detailEdit;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_confirm_address);
        // iconTop and defaultIcon are both bound to iv_addressdefault, so they refer to the same
        // ImageView, and initView sizes it through defaultIcon.
        iconTop = (ImageView) findViewById(R.id.iv_addressdefault);
        contentLayout = (LinearLayout) findViewById(R.id.ll_addresscontent);
        nameText = (TextView) findViewById(R.id.tv_addressname);
        phoneText = (TextView) findViewById(R.id.tv_addressphone);
        addressText = (TextView) findViewById(R.id.tv_address);
        defaultLayout = (RelativeLayout) findViewById(R.id.rl_icontop);
        defaultIcon = (ImageView) findViewById(R.id.iv_addressdefault);
        regionLayout = (RelativeLayout) findViewById(R.id.ll_addressregion);
        regionIcon = (ImageView) findViewById(R.id.iv_region);
        detailEdit = (EditText) findViewById(R.id.et_addressdetail);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.confirm_address));
        setRight(0, getResources().getString(R.string.ok));
        // The cast requires rl_icontop's parent in the layout to be a LinearLayout, and any other
        // parent throws ClassCastException here. The changed params are passed back through
        // setLayoutParams so the view is laid out again with the setdp(40) width.
        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) defaultLayout.getLayoutParams();
        param3.width = setdp(40);
        defaultLayout.setLayoutParams(param3);
        // setMaxHeight only limits the icon when the ImageView has adjustViewBounds enabled.
        defaultIcon.setMaxHeight(setdp(20));
        contentLayout.setPadding(0, setdp(10), setdp(10), setdp(10));
        setTextSize(nameText, 3);
        setTextSize(phoneText, 3);
        setTextSize(addressText, 3);
        // The same cast rule applies to ll_addressregion, which is fixed at setdp(40) wide and
        // setdp(60) high.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) regionLayout.getLayoutParams();
        params1.width = setdp(40);
        params1.height = setdp(60);
        regionLayout.setLayoutParams(params1);
        regionIcon.setMaxHeight(setdp(30));
        setTextSize(detailEdit, 3);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Handles the right-hand action whose text initView sets to R.string.ok. It starts
     * ProductDetailsActivity without finishing this activity, so this activity stays on the back
     * stack.
     */
    @Override
    public void rightRespond() {
        startActivity(new Intent(this, ProductDetailsActivity.class));
    }


}
