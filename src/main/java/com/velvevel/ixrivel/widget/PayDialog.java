/*
 * Dialog offering two payment buttons and a close button. Each payment button posts a PayEvent
 * with its pay type on the default EventBus and closes the dialog, leaving the payment itself to
 * subscribers.
 */
package com.velvevel.ixrivel.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式的弹框
 */
public class PayDialog extends Dialog {

    @Bind(R.id.btn_dissmiss)
    ImageView iv_dissmiss;
    @Bind(R.id.btn_weixin_btn)
    ImageView iv_weixin_btn;
    @Bind(R.id.btn_zhufubao_btn)
    ImageView iv_zhufubao_btn;
    @Bind(R.id.tv_text_pay_money)
    TextView tv_text_pay_money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding must follow setContentView, because the binder looks the ids up in the dialog's
        // content.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_weixin_btn)
    public void onClickBuyweixinButton() {
        // Pay type 1 marks this button and 2 the other; the event is posted before dismiss.
        EventBus.getDefault().post(new PayEvent(1));
        dismiss();
    }
    @OnClick(R.id.btn_zhufubao_btn)
    public void onClickBuyzhifubaobutton() {
        EventBus.getDefault().post(new PayEvent(2));
        dismiss();
    }
    /**
     * 点击关闭
     */
    @OnClick(R.id.btn_dissmiss)
    public void onClickBuydison() {
        dismiss();
    }

    protected PayDialog() {
        super(null);
    }

    public class PayEvent{
        private int payType;

        public PayEvent(int payType) {
            this.payType = payType;
        }
    }

}
