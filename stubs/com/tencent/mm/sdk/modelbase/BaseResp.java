// Stand-in for the WeChat SDK BaseResp: the answer delivered to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;

    protected BaseResp() {
    }

    /** The kind of request answered; 5 for a payment. */
    public abstract int getType();
}
