// Stand-in for the WeChat SDK WXAPIFactory. The stand-in "WeChat" supports payment, but a payment
// is answered as not paid (errCode -2, cancelled by the user) unless a test sets another answer
// with setStandInPayResult. The answer comes back the way WeChat's does: the app's
// <package>.wxapi.WXPayEntryActivity is started and handleIntent passes the result to onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private static int payErrCode = StandInWXAPI.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    /** Test hook: the errCode later payments are answered with (0 paid, -1 error, -2 cancel). */
    public static synchronized void setStandInPayResult(int errCode) {
        payErrCode = errCode;
    }

    static synchronized int standInPayResult() {
        return payErrCode;
    }
}
