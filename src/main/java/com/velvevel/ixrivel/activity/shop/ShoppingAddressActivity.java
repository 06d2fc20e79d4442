/*
 * Shows the shipping-address form. findViews inflates activity_shopping_address and binds the
 * name, phone, zip, region and detail fields plus a save view. initView gives each row its height,
 * padding and text size, and setListeners routes clicks on save and the two region views to
 * onClick. Saving opens ConfirmAddressActivity for a result with request code 0. initView reads
 * fields bound in findViews, so findViews must have run first.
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
 * 类描述：收货地址编辑页面
 */
public class ShoppingAddressActivity extends BaseActivity {

    private EditText et_name;
    private EditText et_phone;
    private EditText et_zip;
    private TextView tv_region;
    private RelativeLayout ll_region;
    private TextView tv_hint;
    private ImageView iv_region;
    private EditText et_detail;
    private TextView tv_save;

    /**
     * Computed once by the field initializer, when the activity object is constructed. It is the
     * shared height of the name, phone, zip and region rows, while the detail box uses setdp(80)
     * and the save view uses setdp(45) directly.
     */
    int itemHeight = setdp(45);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_shopping_address);
        et_name= (EditText) findViewById(R.id.et_name);
        et_phone= (EditText) findViewById(R.id.et_phone);
        et_zip= (EditText) findViewById(R.id.et_zip);
        tv_region= (TextView) findViewById(R.id.tv_region);
        ll_region= (RelativeLayout) findViewById(R.id.ll_region);
        tv_hint= (TextView) findViewById(R.id.hint);
        iv_region= (ImageView) findViewById(R.id.iv_region);
        et_detail= (EditText) findViewById(R.id.et_detail);
        tv_save= (TextView) findViewById(R.id.tv_save);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        tv_save.setOnClickListener(this);
        tv_region.setOnClickListener(this);
        ll_region.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setTitle(0,getResources().getString(R.string.shipping_address));
        LinearLayout.LayoutParams params = null;
        // The same get, change and set sequence repeats for each row. Casting to
        // LinearLayout.LayoutParams requires each row's parent to be a LinearLayout, and
        // setLayoutParams is what makes the new height take effect.
        params = (LinearLayout.LayoutParams) et_name.getLayoutParams();
        params.height = itemHeight;
        et_name.setLayoutParams(params);
        et_name.setPadding(setdp(10),0,0,0);
        setTextSize(et_name,3);
        params = (LinearLayout.LayoutParams) et_phone.getLayoutParams();
        params.height = itemHeight;
        et_phone.setLayoutParams(params);
        et_phone.setPadding(setdp(10),0,0,0);
        setTextSize(et_phone,3);
        params = (LinearLayout.LayoutParams) et_zip.getLayoutParams();
        params.height = itemHeight;
        et_zip.setLayoutParams(params);
        et_zip.setPadding(setdp(10),0,0,0);
        setTextSize(et_zip,3);
        params = (LinearLayout.LayoutParams) tv_region.getLayoutParams();
        params.height = itemHeight;
        tv_region.setLayoutParams(params);
        tv_region.setPadding(setdp(10),0,0,0);
        setTextSize(tv_region,3);
        params = (LinearLayout.LayoutParams) ll_region.getLayoutParams();
        params.height = itemHeight;
        ll_region.setLayoutParams(params);
        // The region row pads setdp(15) on the right as well as setdp(10) on the left, unlike the
        // text rows above, which pad only the left.
        ll_region.setPadding(setdp(10),0,setdp(15),0);
        setTextSize(tv_hint,3);
        // iv_region sits inside a RelativeLayout, so its params use that class. It gets a fixed
        // setdp(7) by setdp(17) size.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv_region.getLayoutParams();
        params1.height = setdp(17);
        params1.width = setdp(7);
        iv_region.setLayoutParams(params1);

        params = (LinearLayout.LayoutParams) et_detail.getLayoutParams();
        params.height = setdp(80);
        et_detail.setLayoutParams(params);
        setTextSize(et_detail,3);
        et_detail.setPadding(setdp(10),setdp(10),setdp(10),setdp(10));
        params = (LinearLayout.LayoutParams) tv_save.getLayoutParams();
        params.height = setdp(45);
        tv_save.setLayoutParams(params);
        setTextSize(tv_save,3);
    }

    @Override
    public void onClick(View v) {
        // Only tv_save has a case. Clicks from tv_region and ll_region also arrive here and match
        // no case.
        switch (v.getId()){
            case R.id.tv_save:
                // Request code 0 is the code a result from ConfirmAddressActivity would come back
                // with.
                startActivityForResult(new Intent(this,ConfirmAddressActivity.class),0);
                break;
        }
    }

}
