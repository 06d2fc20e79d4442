/*
 * Shows a pending-payment order screen. findViews inflates activity_wait_paying and binds its
 * views, and initView sets the title and then applies margins, padding, fixed sizes and text sizes
 * section by section, from the header down to the bottom bar. setListeners registers the pay,
 * checkout and cancel views, and onClick opens CheckoutCounterActivity for checkout. This class
 * sets no text on any of the views. initView dereferences every field that findViews binds, so it
 * must run after findViews.
 */
package com.velvevel.ixrivel.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.CheckoutCounterActivity;

/**
 * 类描述：待付款活动
 */
public class WaitPayingActivity extends BaseActivity {

    private RelativeLayout headerLayout;
    private TextView statusText;
    private TextView orderNumberText;
    private TextView orderTimeText;
    private LinearLayout productLayout;
    private TextView shopNameText;
    private RelativeLayout productItemLayout;
    private ImageView productImage;
    private TextView productNameText;
    private TextView productSpecText;
    private TextView productPriceText;
    private TextView productCountText;
    private RelativeLayout totalLayout;
    private TextView payButton;
    private LinearLayout summaryLayout;
    private RelativeLayout feeLayout;
    private TextView feeLabelText;
    private TextView feeValueText;
    private LinearLayout discountLayout;
    private TextView discountLabelText;
    private TextView discountValueText;
    private TextView discountAmountText;
    private LinearLayout shippingLayout;
    private LinearLayout remarkLayout;
    private TextView remarkLabelText;
    private TextView remarkValueText;
    private TextView totalLabelText;
    private TextView totalValueText;
    private TextView payLabelText;
    private TextView payValueText;
    private RelativeLayout bottomLayout;
    private TextView bottomLabelText;
    private TextView bottomValueText;
    private TextView bottomHintText;
    private TextView bottomTimeText;
    private RelativeLayout bottomBarLayout;
    /**
     * The countdown hour and minute views, which initView gives a setTextSize argument of 30.
     */
    private TextView countdownHourText;
    private TextView countdownMinuteText;
    private TextView checkoutButton;
    private TextView cancelButton;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_wait_paying);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_waitpayingheader);
        statusText = (TextView) findViewById(R.id.tv_waitpaying);
        orderNumberText = (TextView) findViewById(R.id.tv_order);
        orderTimeText = (TextView) findViewById(R.id.tv_ordertime);
        productLayout = (LinearLayout) findViewById(R.id.ll_waitpayingproduct);
        shopNameText = (TextView) findViewById(R.id.tv_shopname);
        productItemLayout = (RelativeLayout) findViewById(R.id.rl_product_item);
        productImage = (ImageView) findViewById(R.id.iv_shopimage);
        productNameText = (TextView) findViewById(R.id.tv_shopproductname);
        productSpecText = (TextView) findViewById(R.id.tv_shopproductte);
        productPriceText = (TextView) findViewById(R.id.tv_shopproductprice);
        productCountText = (TextView) findViewById(R.id.tv_shopproductcount);
        totalLayout = (RelativeLayout) findViewById(R.id.rl_producttotal);
        payButton = (TextView) findViewById(R.id.tv_paynow);
        summaryLayout = (LinearLayout) findViewById(R.id.ll_waitingpayingorder);
        feeLayout = (RelativeLayout) findViewById(R.id.rl_waitingpayingcountfee);
        feeLabelText = (TextView) findViewById(R.id.tv_waitingpayproductpricename);
        feeValueText = (TextView) findViewById(R.id.tv_waitingpayingproductprice);
        discountLayout = (LinearLayout) findViewById(R.id.ll_waitingpaydiscount);
        discountLabelText = (TextView) findViewById(R.id.tv_waitingpaydiscountname);
        discountValueText = (TextView) findViewById(R.id.tv_waitingpaydiscountcount);
        discountAmountText = (TextView) findViewById(R.id.tv_waitingpaydiscountprice);
        shippingLayout = (LinearLayout) findViewById(R.id.ll_waitingpayshop);
        remarkLayout = (LinearLayout) findViewById(R.id.ll_waitingpayremark);
        remarkLabelText = (TextView) findViewById(R.id.tv_waitingpayremarkname);
        remarkValueText = (TextView) findViewById(R.id.tv_waitingpayremarkcontent);
        totalLabelText = (TextView) findViewById(R.id.tv_waitingpaytotalhint);
        totalValueText = (TextView) findViewById(R.id.tv_waitingpaytotalprice);
        payLabelText = (TextView) findViewById(R.id.tv_waitingpaytotalhint2);
        payValueText = (TextView) findViewById(R.id.tv_waitingpaytotalprice2);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_waitingpaybottom);
        // bottomLabelText is bound to tv_waitingpaycountfee and bottomValueText to
        // tv_waitingpaycountname, so check the ids rather than the field names when editing
        // either.
        bottomLabelText = (TextView) findViewById(R.id.tv_waitingpaycountfee);
        bottomValueText = (TextView) findViewById(R.id.tv_waitingpaycountname);
        bottomHintText = (TextView) findViewById(R.id.tv_waitingpaypayhint);
        bottomTimeText = (TextView) findViewById(R.id.tv_waitingpayleavetime);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.rl_waitingpaybarbottom);
        countdownHourText = (TextView) findViewById(R.id.tv_waitingpaytimeh);
        countdownMinuteText = (TextView) findViewById(R.id.tv_waitingpaytimem);
        checkoutButton = (TextView) findViewById(R.id.tv_checkout);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        // All three click targets share this activity as their listener, so onClick tells them
        // apart by view id.
        payButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.waiting_for_payment));
        LinearLayout.LayoutParams params = null;
        // Casting to LinearLayout.LayoutParams requires rl_waitingpayingheader's parent to be a
        // LinearLayout. setMargins then puts a setdp(15) gap above the header and sets its other
        // three margins to 0.
        params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        params.setMargins(0, setdp(15), 0, 0);
        headerLayout.setLayoutParams(params);
        headerLayout.setPadding(setdp(15), setdp(15), setdp(15), setdp(15));

        setTextSize(statusText, 3);
        setTextSize(orderNumberText, 3);
        // orderNumberText and orderTimeText sit in a RelativeLayout, so params1 holds
        // RelativeLayout.LayoutParams. The number gets a setdp(40) left margin and the time a
        // setdp(15) right margin.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) orderNumberText.getLayoutParams();
        params1.setMargins(setdp(40), 0, 0, 0);
        orderNumberText.setLayoutParams(params1);
        params1 = (RelativeLayout.LayoutParams) orderTimeText.getLayoutParams();
        params1.setMargins(0, 0, setdp(15), 0);
        orderTimeText.setLayoutParams(params1);
        setTextSize(orderTimeText, 3);

        // The product block starts with a setdp(10) top margin, the same gap later given to the
        // summary and shipping blocks.
        params = (LinearLayout.LayoutParams) productLayout.getLayoutParams();
        params.topMargin = setdp(10);
        productLayout.setLayoutParams(params);
        shopNameText.setPadding(setdp(15), 0, 0, 0);
        params = (LinearLayout.LayoutParams) shopNameText.getLayoutParams();
        params.height = setdp(40);
        shopNameText.setLayoutParams(params);
        setTextSize(shopNameText, 3);
        productItemLayout.setPadding(setdp(10), setdp(15), setdp(10), setdp(15));
        // These setdp(65) limits only bound the product image when its ImageView has
        // adjustViewBounds enabled.
        productImage.setMaxHeight(setdp(65));
        productImage.setMaxWidth(setdp(65));
        productImage.setPadding(setdp(3), setdp(3), setdp(3), setdp(3));
        // Name, spec and price each get a setdp(5) left margin, and price also gets a setdp(3)
        // bottom margin. Each view's params are fetched, changed and set back, because changing
        // the fetched object alone does not request a new layout.
        params1 = (RelativeLayout.LayoutParams) productNameText.getLayoutParams();
        params1.leftMargin = setdp(5);
        productNameText.setLayoutParams(params1);
        setTextSize(productNameText, 4);
        params1 = (RelativeLayout.LayoutParams) productSpecText.getLayoutParams();
        params1.leftMargin = setdp(5);
        productSpecText.setLayoutParams(params1);
        setTextSize(productSpecText, 4);
        params1 = (RelativeLayout.LayoutParams) productPriceText.getLayoutParams();
        params1.leftMargin = setdp(5);
        params1.bottomMargin = setdp(3);
        productPriceText.setLayoutParams(params1);
        setTextSize(productPriceText, 3);
        setTextSize(productCountText, 3);
        totalLayout.setPadding(setdp(10), setdp(15), setdp(10), setdp(15));
        // The pay button pads top, right and bottom by setdp(8) and leaves its left padding at 0.
        payButton.setPadding(0, setdp(8), setdp(8), setdp(8));
        setTextSize(payButton, 3);

        // The params type follows the parent, not the view: summaryLayout's params can only be
        // cast to LinearLayout.LayoutParams if its parent is a LinearLayout.
        params = (LinearLayout.LayoutParams) summaryLayout.getLayoutParams();
        params.topMargin = setdp(10);
        summaryLayout.setLayoutParams(params);
        feeLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        setTextSize(feeLabelText, 3);
        setTextSize(feeValueText, 3);
        discountLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        setTextSize(discountLabelText, 3);
        // The discount count and amount use a setTextSize argument of 4, while their label uses 3.
        // The remark label and value below follow the same split.
        setTextSize(discountValueText, 4);
        setTextSize(discountAmountText, 4);
        params = (LinearLayout.LayoutParams) shippingLayout.getLayoutParams();
        params.topMargin = setdp(10);
        shippingLayout.setLayoutParams(params);
        remarkLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        setTextSize(remarkLabelText, 3);
        setTextSize(remarkValueText, 4);

        // Both total label rows get a setdp(10) top margin through setMargins, which also sets
        // their left, right and bottom margins to 0. Their value views keep their layout margins.
        params1 = (RelativeLayout.LayoutParams) totalLabelText.getLayoutParams();
        params1.setMargins(0, setdp(10), 0, 0);
        totalLabelText.setLayoutParams(params1);
        setTextSize(totalLabelText, 4);
        setTextSize(totalValueText, 4);
        params1 = (RelativeLayout.LayoutParams) payLabelText.getLayoutParams();
        params1.setMargins(0, setdp(10), 0, 0);
        payLabelText.setLayoutParams(params1);
        setTextSize(payLabelText, 4);
        setTextSize(payValueText, 4);

        bottomLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        // Within the bottom block only bottomValueText gets margins: setdp(10) on the right and
        // setdp(5) below.
        params1 = (RelativeLayout.LayoutParams) bottomValueText.getLayoutParams();
        params1.rightMargin = setdp(10);
        params1.bottomMargin = setdp(5);
        bottomValueText.setLayoutParams(params1);
        setTextSize(bottomValueText, 3);
        setTextSize(bottomLabelText, 3);
        setTextSize(bottomHintText, 4);
        setTextSize(bottomTimeText, 4);
        bottomBarLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        // The countdown hour and minute views get 30, where every other setTextSize call in this
        // method passes 3 or 4. The minute view also gets a setdp(5) top margin.
        setTextSize(countdownHourText, 30);
        setTextSize(countdownMinuteText, 30);
        params1 = (RelativeLayout.LayoutParams) countdownMinuteText.getLayoutParams();
        params1.topMargin = setdp(5);
        countdownMinuteText.setLayoutParams(params1);
        // Checkout and cancel are both fixed at setdp(80) wide by setdp(35) high. Only cancel also
        // gets a setdp(10) right margin and a text size.
        params1 = (RelativeLayout.LayoutParams) checkoutButton.getLayoutParams();
        params1.height = setdp(35);
        params1.width = setdp(80);
        checkoutButton.setLayoutParams(params1);
        params1 = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        params1.height = setdp(35);
        params1.width = setdp(80);
        params1.rightMargin = setdp(10);
        cancelButton.setLayoutParams(params1);
        setTextSize(cancelButton, 3);
    }

    @Override
    public void onClick(View v) {
        // Pay and cancel are also registered in setListeners, but only tv_checkout has a case.
        // That case starts CheckoutCounterActivity without finishing this screen.
        switch (v.getId()) {
            case R.id.tv_checkout:
                startActivity(new Intent(this, CheckoutCounterActivity.class));
                break;
        }
    }
}
