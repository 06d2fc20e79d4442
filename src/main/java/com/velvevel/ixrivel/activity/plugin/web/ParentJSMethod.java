/*
 * Extends the base bridge so a parent's web page can call more methods: logout, close, opening a
 * child's result screen, QQ and Weibo authorization through ShareSDK, and sharing account text.
 * Most calls forward straight to the activity. For the two logins, the activity is registered as
 * the ShareSDK platform action listener, so authorization results come back to it.
 */
package com.velvevel.ixrivel.activity.plugin.web;

import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ParentJSMethod extends BaseJSMethod {

	public ParentJSMethod(WebPersonInfoActivity activity) {
		super(activity);
	}

	@JavascriptInterface
	public void logout() {
		mActivity.parentLogout();
	}
	
	@JavascriptInterface
	public void close(){
		mActivity.finish();
	}
	
	/**
	 * Opens a child's score contest result (AbilityParentOverActivity) for the page.
	 */
	@JavascriptInterface
	public void toDBP(String JSON_userinfo, String childid, String areaid,
			String subjectid) {
		mActivity.toDBP(JSON_userinfo, childid, areaid, subjectid);
	}
	
	@JavascriptInterface
	public void QQLogin(){
		Platform qq = ShareSDK.getPlatform(QZone.NAME);
		qq.setPlatformActionListener(mActivity);
		qq.authorize();
	}
	
	@JavascriptInterface
	public void WeiboLogin(){
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		// Drops any saved Weibo account and has ShareSDK clear cookies on authorize before
		// starting a new authorization.
		weibo.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		weibo.setPlatformActionListener(mActivity);
		weibo.authorize();
	}
	
	@JavascriptInterface
	public void share(String user, String pwd){
		// Builds one share string from the given user name and password and hands it to the
		// activity.
		mActivity.share("有谱用户名："+user+"  密码："+pwd);
	}

}
