// Stand-in for the WeChat SDK API object returned by WXAPIFactory: answers payments with the
// stand-in result by starting the app's WXPayEntryActivity, as WeChat does after a payment.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

final class StandInWXAPI implements IWXAPI {

    static final int ERR_USER_CANCEL = -2;
    private static final int TYPE_PAY = 5;
    /** The API level the stand-in WeChat reports: the first one that supports payment. */
    private static final int PAY_SUPPORTED_API = 0x22000001;

    private static final String EXTRA_TYPE = "wxapi_standin_type";
    private static final String EXTRA_ERR_CODE = "wxapi_standin_err_code";
    private static final String EXTRA_PREPAY_ID = "wxapi_standin_prepay_id";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        // This is a fixed value, unlike the real SDK, which reads the level of the installed
        // WeChat.
        return PAY_SUPPORTED_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Only a PayReq is answered here; the real SDK hands every request type to WeChat.
        if (!(req instanceof PayReq) || context == null) {
            return false;
        }
        final Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_TYPE, TYPE_PAY);
        intent.putExtra(EXTRA_ERR_CODE, WXAPIFactory.standInPayResult(((PayReq) req).prepayId));
        intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // the app has no payment entry screen: nobody receives the answer
                }
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        final int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type != TYPE_PAY) {
            return false;
        }
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
