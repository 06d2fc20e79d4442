/*
 * Shows a product detail screen. findViews inflates activity_product_detail and binds most of its
 * views, and initView applies sizes, margins and padding and also binds the detail image.
 * setListeners wires the back and share buttons and a touch handler on the detail tab. Touching
 * the tab loads pic_read, scales it to the detail image's width and shows it, while onClick sends
 * back to leftRespond or opens the share dialog. The touch handler reads detailImage, which only
 * initView assigns, so initView must have run before the tab is touched.
 */
package com.velvevel.ixrivel.activity.shop;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.BitmapUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.ShareDialog;

/**
 * 类描述：商品详情活动
 */
public class ProductDetailsActivity extends BaseActivity {

    private ImageView headerImage;
    private ImageView bannerImage;
    private ImageView sellerImage;
    private ImageView serviceImage;
    private TextView titleText;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView sellerText;
    private TextView shippingText;
    private TextView serviceText;
    private RelativeLayout headerLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout sellerLayout;
    private LinearLayout detailLayout;
    TextView detailTabText;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Package-private like detailTabText, and read from the anonymous touch listener. It is bound
     * in initView, not findViews.
     */
    ImageView detailImage;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_product_detail);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        titleText = (TextView) findViewById(R.id.tv_bookname);
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_shop);
        originalPriceText = (TextView) findViewById(R.id.tv_originalprice);
        sellerText = (TextView) findViewById(R.id.tv_sellername);
        sellerImage = (ImageView) findViewById(R.id.iv_arrow1);
        sellerLayout = (RelativeLayout) findViewById(R.id.rl_sell);
        shippingText = (TextView) findViewById(R.id.tv_shippingfees);
        serviceText = (TextView) findViewById(R.id.tv_servicename);
        serviceImage = (ImageView) findViewById(R.id.iv_arrow2);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detailtab);
        detailTabText = (TextView) findViewById(R.id.tv_detailtab);
        leftButton = (TextView) findViewById(R.id.left);
        rightButton = (TextView) findViewById(R.id.tv_share);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Only ACTION_DOWN does any work, and every other action falls through the switch
        // untouched.
        detailLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // scale the detail picture to the width of its view
                        Bitmap map = LayoutUtil.loadBitmap(ProductDetailsActivity.this,R.drawable.pic_read);
                        // The bitmap is loaded again on each ACTION_DOWN. Casting to float before
                        // dividing avoids integer division: a 720 px wide image view and a 480 px
                        // bitmap give s = 1.5, where int division would give 1. Before the view is
                        // laid out its width is 0, which makes s 0.
                        float s = (float) detailImage.getWidth()/map.getWidth();
                        // s is passed as both of scaleBitmap's factors, so width and height get
                        // the same ratio.
                        detailImage.setImageBitmap(BitmapUtil.scaleBitmap(map,s,s));
                        detailTabText.setText("图文详情");
                        break;
                }
                // Returning false leaves the event unconsumed, so detailLayout's own touch
                // handling still receives it.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.detail));
        RelativeLayout.LayoutParams params = null;
        headerLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        setTextSize(titleText, 3);
        setTextSize(priceText, 3);
        // Each cast to RelativeLayout.LayoutParams requires the view's parent to be a
        // RelativeLayout. params is reused for priceText, sellerText and serviceText, and each
        // time it is fetched fresh and set back so that the new margin takes effect.
        params= (RelativeLayout.LayoutParams) priceText.getLayoutParams();
        params.topMargin=setdp(10);
        priceText.setLayoutParams(params);
        setTextSize(priceText, 1);
        priceLayout.setPadding(setdp(10), setdp(18), setdp(10), setdp(18));
        setTextSize(originalPriceText, 3);
        params= (RelativeLayout.LayoutParams) sellerText.getLayoutParams();
        // sellerText and serviceText get the same setdp(30) left margin.
        params.leftMargin=setdp(30);
        sellerText.setLayoutParams(params);
        setTextSize(sellerText, 3);
        sellerLayout.setPadding(setdp(10), setdp(18), setdp(10), setdp(18));
        setTextSize(shippingText, 3);
        params= (RelativeLayout.LayoutParams) serviceText.getLayoutParams();
        params.leftMargin=setdp(30);
        serviceText.setLayoutParams(params);
        setTextSize(serviceText, 3);
        setTextSize(detailTabText, 3);
        detailTabText.setPadding(setdp(15),setdp(15),setdp(15),setdp(15));
        // Bound here rather than in findViews. The detail tab's touch handler dereferences it, so
        // it must be non-null before the tab is touched.
        detailImage = (ImageView) findViewById(R.id.iv_detail);
        setTextSize(leftButton, 3);
        setTextSize(rightButton, 3);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in setListeners reach this switch. leftRespond is the
        // inherited handler, and the share dialog is shown with null as its second argument.
        switch (v.getId()){
            case R.id.left:
                leftRespond();
                break;
            case R.id.tv_share:
                ShareDialog.show(this,null);
                break;
        }
    }


}
