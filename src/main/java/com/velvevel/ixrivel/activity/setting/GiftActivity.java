/*
 * Shows the current user's gift text and redeems a gift code through the title bar's right button.
 * The code is posted to the submit/gift endpoint. On recode 0, the coin and diamond balances from
 * the reply overwrite those in AppGlobals.currentUser's account and the input is cleared.
 * Otherwise the server's errmsg or a generic server error is shown as a toast.
 */
package com.velvevel.ixrivel.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 礼品：显示当前用户的礼品文字，没有时显示“暂无礼品”；输入礼品码后“兑换”，
 * 回复中的金币、钻石余额记入当前用户的账户
 */
public class GiftActivity extends BaseActivity {

    private TextView giftText;
    private EditText ticketInput;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_gift);
        giftText = (TextView) findViewById(R.id.tv_gift);
        ticketInput = (EditText) findViewById(R.id.et_gift_ticket);
    }

    @Override
    protected void init() {
        String gift = null;
        // Both the global user and its userinfo are checked, so either being null falls back to
        // the placeholder text.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null) {
            gift = AppGlobals.currentUser.getUserinfo().getGift();
        }
        // Blank text counts as no gift: a value of only spaces also shows "暂无礼品".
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
        setRight(0, "兑换");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void rightRespond() {
        // Surrounding spaces are stripped before the empty check and are not sent.
        String ticket = ticketInput.getText().toString().trim();
        if (ticket.length() == 0) {
            showShortToast("请输入礼品码");
            return;
        }
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("ticket", ticket);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/gift" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without the word recode is treated as a server error without being
                // parsed.
                if (responseInfo.result.contains("recode")) {
                    GetMyBillsBean bean = GsonHelper.fromJson2(responseInfo.result.trim(), GetMyBillsBean.class);
                    if (bean.getRecode() == 0) {
                        // The reply's balances replace the stored ones rather than being added to
                        // them, so a reply with coin 120 sets the balance to 120.
                        AppGlobals.currentUser.getUserinfo().getAccount().setCoin(bean.getCoin());
                        AppGlobals.currentUser.getUserinfo().getAccount().setDiamond(bean.getDiamond());
                        // Clearing the field means a second tap on the button prompts for a new
                        // code instead of resending this one.
                        ticketInput.setText("");
                        showShortToast("兑换成功");
                    } else {
                        showShortToast(bean.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }
}
