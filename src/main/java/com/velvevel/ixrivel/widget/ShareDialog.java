package com.velvevel.ixrivel.widget;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velvevel.ixrivel.R;

/**
 * 分享：以应用名为标题，把 text（可为 null）交给一键分享
 */
public class ShareDialog {

	public static void show(Context context, String text) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(context.getString(R.string.app_name));
		oks.setText(text);
		oks.show(context);
	}
}
