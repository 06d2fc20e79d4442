/*
 * Handles every broadcast the same way and ignores the intent's contents: it creates a WeChat API
 * object without an app ID, then registers the app ID on it.
 */
package com.velvevel.ixrivel.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付功能使用
 * 向微信注册APPID
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//微信支付功能使用  向微信注册APPID
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
