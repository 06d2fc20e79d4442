// Stand-in for the WeChat SDK IWXAPI (see WXAPIFactory for the stand-in behaviour).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** The WeChat API level; payment needs at least 0x22000001. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Passes a WeChat result carried by intent to handler; false when intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
