// Stand-in for the WeChat SDK BaseReq: a request sent with IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    protected BaseReq() {
    }
}
