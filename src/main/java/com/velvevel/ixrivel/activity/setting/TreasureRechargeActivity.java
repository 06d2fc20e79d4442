/*
 * A diamond recharge screen with three tappable package images placed at margins scaled by
 * uiScale. Tapping a package shows a confirmation dialog with its price and diamond count.
 * Confirming starts CheckoutCounterActivity with the package's commodity number, amount and
 * diamond count as extras. When any activity result comes back, a toast is shown for result code
 * 300, and a notice dialog is shown in every case.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.widget.CommonNewDialog;

/**
 * 钻石充值
 */
public class TreasureRechargeActivity extends BaseActivity {
    private ImageView recharge30View;
    private ImageView recharge60View;
    private ImageView recharge120View;

    /**
     * Reused as a variable only: each view gets a freshly built LayoutParams, so the three images
     * keep separate rules and margins.
     */
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_my_treasure_recharge);
        recharge30View = (ImageView) findViewById(R.id.iv_recharge_30);
        recharge60View = (ImageView) findViewById(R.id.iv_recharge_60);
        recharge120View = (ImageView) findViewById(R.id.iv_recharge_120);
    }

    @Override
    protected void initView() {
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // This pins the 30 package at the top left; for example, at a uiScale of 0.5 the margins
        // are 62px left and 90px top.
        layoutParams.setMargins((int) (124 * AppGlobals.uiScale), (int) (180 * AppGlobals.uiScale), 0, 0);
        recharge30View.setLayoutParams(layoutParams);
        recharge30View.setAdjustViewBounds(true);
        // With adjustViewBounds on, the height is capped at 517 scaled pixels and the width
        // follows the image's aspect ratio.
        recharge30View.setMaxHeight((int) (517 * AppGlobals.uiScale));

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The 60 package is pinned top right, 340 scaled pixels down, so it sits lower than the 30
        // package.
        layoutParams.setMargins(0, (int) (340 * AppGlobals.uiScale), (int) (124 * AppGlobals.uiScale), 0);
        recharge60View.setLayoutParams(layoutParams);
        recharge60View.setAdjustViewBounds(true);
        recharge60View.setMaxHeight((int) (517 * AppGlobals.uiScale));

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The 120 package is aligned left again with a wider left margin and a top margin of 962,
        // which puts it below the first two.
        layoutParams.setMargins((int) (254 * AppGlobals.uiScale), (int) (962 * AppGlobals.uiScale), 0, 0);
        recharge120View.setLayoutParams(layoutParams);
        recharge120View.setAdjustViewBounds(true);
        recharge120View.setMaxHeight((int) (517 * AppGlobals.uiScale));
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        setTitle(0, "账户充值");
        setRight(0, null);
    }

    @Override
    protected void setListeners() {
        recharge30View.setOnClickListener(this);
        recharge60View.setOnClickListener(this);
        recharge120View.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The arguments are the commodity number, the price charged and the diamonds granted; the
        // third package charges 118 for 120 diamonds.
        switch (v.getId()) {
            case R.id.iv_recharge_30:
                showConfirmDialog(1, 30, 30);
                break;
            case R.id.iv_recharge_60:
                showConfirmDialog(2, 60, 60);
                break;
            case R.id.iv_recharge_120:
                showConfirmDialog(3, 118, 120);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key behaves like the title bar's left button.
        leftRespond();
    }

    private void showConfirmDialog(final int commodityNum, final int paymentAmount, final int diamondCount) {
        // The message is built from the price and the count; the first package, for example, asks
        // whether to spend ￥30 on 30 diamonds.
        CommonNewDialog.create(mActivity).setTitle("有谱提示").setContent("是否花费￥" + paymentAmount + "购买" + diamondCount + "颗钻石？").setButtonTexts("取消", "确认").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {

            @Override
            public void onClickLeftButton() {
            }

            @Override
            public void onClickRightButton() {
                // Only the right "确认" button leads to checkout; the left "取消" button's handler
                // does nothing.
                startCheckout(commodityNum, paymentAmount, diamondCount);
            }
        }).show();
    }

    private void startCheckout(int commodityNum, int paymentAmount, int diamondCount) {
        Intent intent = new Intent(this, CheckoutCounterActivity.class);
        // The amount, diamond count and commodity number go as int extras under these exact,
        // case-sensitive keys.
        intent.putExtra("PaymentAmount", paymentAmount);
        intent.putExtra("diamond", diamondCount);
        intent.putExtra("CommodityNum", commodityNum);
        startActivity(intent);
    }

    private void showRechargeNotice() {
        // The text says the recharge completes in 3 to 5 minutes and asks the user to check their
        // order; only the right "完成" button is labelled, and its handler does nothing.
        CommonNewDialog.create(mActivity).setContent("本次充值会在3~5分钟内完成，支付成功后请查看你的订单").setButtonTexts(null, "完成").setButtonClickListener(new CommonNewDialog.ButtonClickListener() {

            @Override
            public void onClickLeftButton() {

            }

            @Override
            public void onClickRightButton() {

            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the same value WebRechargeActivity sets when its page reaches the payment sync
        // page.
        if (resultCode == 300) {
            showShortToast("充值成功!");
        }
        // Shown after every result, including one that is not 300.
        showRechargeNotice();
    }
}
