// Stand-in for the WeChat SDK WXAPIFactory. The stand-in "WeChat" supports payment, but a payment
// is answered as not paid (errCode -2, cancelled by the user) unless a test sets another answer
// with setStandInPayResult. The answer comes back the way WeChat's does: the app's
// <package>.wxapi.WXPayEntryActivity is started and handleIntent passes the result to onResp.
// The prepay ids it answered as paid are kept, so the stand-in backend can ask about an order
// (standInPaid) as a merchant server asks WeChat pay.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class WXAPIFactory {

    private static int payErrCode = StandInWXAPI.ERR_USER_CANCEL;
    private static final Set<String> paid = new HashSet<String>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    /** Test hook: the errCode later payments are answered with (0 paid, -1 error, -2 cancel). */
    public static synchronized void setStandInPayResult(int errCode) {
        payErrCode = errCode;
    }

    /** The errCode the payment of prepayId is answered with; a paid one is remembered. */
    static synchronized int standInPayResult(String prepayId) {
        if (payErrCode == 0) {
            paid.add(prepayId);
        }
        return payErrCode;
    }

    /** Whether the stand-in WeChat answered the payment of prepayId as paid. */
    public static synchronized boolean standInPaid(String prepayId) {
        return paid.contains(prepayId);
    }
}
