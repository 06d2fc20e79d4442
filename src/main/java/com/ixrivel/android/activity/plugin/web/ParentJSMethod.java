/*
 * Lets the web page's script start QQ or Weibo authorization, log out, close, share a username and
 * password, or pass user data and ids to the activity's toDBP. Each method only forwards to the
 * activity or to ShareSDK. The activity is registered as the platform listener, so it receives the
 * authorization callbacks.
 */
package com.ixrivel.android.activity.plugin.web;

import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ParentJSMethod extends BaseJSMethod {
	public ParentJSMethod(WebPersonInfoActivity mActivity) {
		super(mActivity);
	}
	
	@JavascriptInterface
	public void QQLogin(){
	    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
	    qzone.setPlatformActionListener(mActivity);
	    qzone.authorize();
	}
	
	@JavascriptInterface
	public void WeiboLogin(){
	    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
	    // Dropping the stored Weibo account and clearing cookies on authorize makes each call ask
	    // for a new login rather than reuse an earlier one; QQLogin skips this step.
	    sina.removeAccount();
	    ShareSDK.removeCookieOnAuthorize(true);
	    sina.setPlatformActionListener(mActivity);
	    sina.authorize();
	}
	@JavascriptInterface
	public void logout() {
		mActivity.parentLogout();
	}
	
	@JavascriptInterface
	public void close() {
		mActivity.finish();
	}
	
	@JavascriptInterface
	public void share(String username,String password) {
		// The username and password go into one labelled message, with two spaces between the
		// parts.
		mActivity.share("有谱用户名："+username+"  密码："+password);
	}
	
	
	@JavascriptInterface
	public void toDBP(String JSON_userinfo,String childid,String areaid,String subjectid) {
		mActivity.toDBP(JSON_userinfo,childid,areaid,subjectid);
	}
}
