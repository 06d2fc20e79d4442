/*
 * Receives the result of a WeChat payment and turns it into navigation. onCreate and onNewIntent
 * hand the launching intent to the WeChat API, which calls back onResp; responses of type 5 pass
 * their error code to progressResp. Codes 0 and -1 run checkOrder, which asks the server about the
 * order in AppGlobals.outTradeNo and picks the return screen from AppGlobals.payType. It then
 * shows a dialog whose button opens that screen and closes this one. Code -2 goes back to
 * CheckoutCounterActivity instead.
 */
package com.velvevel.ixrivel.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.discover.SituationReportHelpAcitivity;
import com.velvevel.ixrivel.activity.setting.CheckoutCounterActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.mvp.main.setting.moneycenter.MoneyCenterActivity;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    protected static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;		// 微信API

    private int wxBackCode;		// 微信支付返回错误码

    /**
     * Set in checkOrder before the request is sent, and read by the dialog buttons in its
     * callbacks.
     */
    private Intent backIntent;

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // A plain white view, so the activity shows a blank screen while the result is handled.
        View content = new View(this);
        content.setBackgroundColor(0xffffffff);
        setContentView(content);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Dispatches the WeChat data in the intent to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent when an existing instance is
		// reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        DebugLog.logInfo("onPayFinish, errCode = " + resp.errCode);
		// Responses of any other type are only logged above.
		if (resp.getType() == 5) {
			// 处理微信支付返回码
            wxBackCode = resp.errCode;
            DebugLog.logInfo("微信支付返回 ： " + wxBackCode);
            progressResp(wxBackCode);
		}
	}
	
	private void progressResp(int errCode) {
		// Error codes other than 0, -1 and -2 match no case, so nothing happens and this screen
		// stays open.
		switch (errCode) {
		case 0:
			// 用返回中的商户订单号，通过服务器接口去查询支付是否成功
			DebugLog.logInfo("支付的订单号 （out_trade_no）： " + AppGlobals.outTradeNo);
			showShortToast("支付成功");
			checkOrder();
			break;
		case -1:
            // An error code still queries the server, just without the success toast; the server's
            // answer decides which dialog appears.
            checkOrder();
			break;
		case -2:
			// 用户取消支付
			Intent intent = new Intent(WXPayEntryActivity.this, CheckoutCounterActivity.class);
			// SINGLE_TOP reuses the checkout screen if it is already on top of the task, and
			// finish then removes this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}
	 /**
     * 检查订单的支付状态
     */
    private void checkOrder() {
        String path = "/detector/api/view/s/orderquery";
        // payType 2 chooses the report-order query and a return to the report screen. Any other
        // value uses the recharge query and returns to MoneyCenter.
        if (AppGlobals.payType == 2) {//如果是创评报告支付
            path = "/detector/api/view/reportorderquery";
            backIntent = new Intent(WXPayEntryActivity.this, SituationReportHelpAcitivity.class);
        } else {
            backIntent = new Intent(WXPayEntryActivity.this, MoneyCenterActivity.class);
        }
        // CLEAR_TOP closes any activities above an existing instance of the target, so going back
        // lands on that instance.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RequestParams httpUtils = ContentRequestParamsOne();
        // outTradeNo holds the merchant order number (out_trade_no) that was stored when the payment
        // was started.
        httpUtils.addQueryStringParameter("outtradeno", AppGlobals.outTradeNo);
        // The URL is apiBaseUrl followed by path, with outtradeno added as a query parameter to
        // the base parameters. Both callbacks call LoadingDismiss first.
        getData(HttpRequest.HttpMethod.GET, AppConstants.apiBaseUrl + path, httpUtils, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LoadingDismiss();
                DebugLog.logInfo("从服务器查询订单后的返回" + arg0.result);
                // A plain substring test on the raw JSON: both the exact text "recode":0 and
                // "trade_state":"SUCCESS" must appear, so a body written as "recode": 0 with a
                // space counts as a failure.
                if (arg0.result.indexOf("\"recode\":0") != -1 && arg0.result.indexOf("\"trade_state\":\"SUCCESS\"") != -1) {

                    // The left text is null, and only the right-button callback acts: it opens
                    // backIntent and finishes this activity.
                    CommonNewDialog.create(WXPayEntryActivity.this.mActivity)
                            .setTitle("系统提示")
                            .setContent("恭喜您！支付成功")
                            .setButtonTexts(null, "返回")
                            .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {

                                @Override
                                public void onClickRightButton() {
                                    startActivity(backIntent);
                                    finish();
                                }

                                @Override
                                public void onClickLeftButton() {

                                }

                                public void onClickConterButton() {

                                }
                            }).show();
                } else {
                    CommonNewDialog.create(WXPayEntryActivity.this.mActivity)
                            .setTitle("系统提示")
                            .setContent("支付失败")
                            .setButtonTexts(null, "返回")
                            .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {

                                @Override
                                public void onClickRightButton() {
                                    startActivity(backIntent);
                                    finish();
                                }

                                @Override
                                public void onClickLeftButton() {

                                }

                                public void onClickConterButton() {

                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // On a network failure the error code is reported first, then a dialog without a
                // title offers the same return.
                LoadingDismiss();
                showErrorByCode(arg0.getExceptionCode());
                CommonNewDialog.create(WXPayEntryActivity.this.mActivity)
                        .setContent("网络连接失败！请检查您的网络。请确认网络畅通后在财富中心的列表中查看您的充值记录")
                        .setButtonTexts(null, "返回")
                        .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {

                            @Override
                            public void onClickRightButton() {
                                startActivity(backIntent);
                                finish();
                            }

                            @Override
                            public void onClickLeftButton() {

                            }

                            public void onClickConterButton() {

                            }
                        }).show();
            }
        });
    }

}
