/*
 * Opens the share SDK's one-key share dialog with a fixed title and link, plus a text that embeds
 * GloableParams.RANKING, and reports the result with a toast. The SDK calls OneKeyShareCallback,
 * which only posts a message code to the handler. The handler then picks the toast string, so
 * toasts run on the thread that created the engine, whichever thread the listener is called on.
 */
package com.velvevel.ixrivel.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.ToastUtil;

import java.util.HashMap;

public class ShareEngine {

	/**
	 * Message codes sent from the callback to the handler's switch.
	 */
	protected static final int SHARE_SUCCESS = 0x1e;
	protected static final int SHARE_FAIL = 0x1f;
	protected static final int SHARE_CANCEL = 0x20;
	private Context context;

	public ShareEngine(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that constructs the
	 * engine, so that thread must have one.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHARE_SUCCESS:
				ToastUtil.showToast(context, R.string.share_completed);
				break;
			case SHARE_FAIL:
				// 重复内容分享失败时给出单独提示
				if(msg.obj instanceof Throwable && msg.obj.toString()!=null &&msg.obj.toString().contains("repeat content!")){
					ToastUtil.showToast(context, R.string.prevent_duplicate);
				}else{
					ToastUtil.showToast(context, R.string.share_failed);
				}
				break;
			case SHARE_CANCEL:
				ToastUtil.showToast(context, R.string.share_canceled);
				break;
			}
		}
	};

	public void shareContent(String platform) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle("有谱");
		oks.setTitleUrl("http://www.share-site.example");
		// RANKING is read at the moment shareContent runs, so it must already hold the value to
		// show; the text puts a percent sign right after it.
		oks.setText("我在有谱上的“中(高)考得分能力大比拼”中超越"+GloableParams.RANKING+"%的同学，你也来试试吧。");

		oks.setUrl("http://www.share-site.example");

		oks.setSilent(false);

		// Each share gets a new callback, and each of its methods only forwards a code through the
		// handler.
		oks.setCallback(new OneKeyShareCallback());
		oks.show(context);
	}

	class OneKeyShareCallback implements PlatformActionListener {

		@Override
		public void onCancel(Platform platform, int action) {
			Message ms = handler.obtainMessage();
			ms.what = SHARE_CANCEL;
			handler.sendMessage(ms);
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			// Prints the platform and action to standard output before reporting success.
			System.out.println(platform.toString() + action);
			Message ms = handler.obtainMessage();
			ms.what = SHARE_SUCCESS;
			handler.sendMessage(ms);
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			Message ms = handler.obtainMessage();
			ms.what = SHARE_FAIL;
			// The Throwable travels as msg.obj so the handler can check its text for the
			// duplicate-content case.
			ms.obj = t;
			handler.sendMessage(ms);
		}
	}
}
