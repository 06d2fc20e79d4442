package com.velvevel.ixrivel.activity.plugin.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.bricolsoftconsulting.webview.WebViewEx;
import com.google.gson.JsonSyntaxException;
import com.ixrivel.android.activity.AbilityParentOverActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.PointStateBean;
import com.velvevel.ixrivel.bean.QuizFinishBean;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.spaceview.utils.SpaceViewDBUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The lint suppressions cover enabling JavaScript and adding script interfaces in init; the
 * activity also listens for share-platform results so that a login made through sharing can be
 * reported to the page.
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class WebPersonInfoActivity extends BaseActivity implements PlatformActionListener{

	WebViewEx webView;

	// Values of the "type" extra read in init; 215 is matched by its literal there, and any other
	// value, including 0 when the extra is missing, loads no page.
	private final static int PERSONINFO_PAGE= 210;
	private final static int TESTSTART_UNIT_PAGE= 211;
	private final static int TESTSTART_SUBUNIT_PAGE= 212;
	private final static int TESTSTART_POINT_PAGE= 213;
	private final static int HISTORY_PAGE=214;
	private final static int RELATIONSHIP=216;
	private final static int USERMESSAGE=217;
	// Every branch of init except 215 registers its bridge under this constant; 215 passes the
	// same literal, so all pages see the object as window.ixrivel.
	public final static String JavaScriptObjectName = "ixrivel";// 为JS对象起个名字。
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_webview);

		webView = (WebViewEx) findViewById(R.id.webview);
		webView.setWebViewClient(new com.bricolsoftconsulting.webview.WebViewClientEx(this));       
	}
	
	public void callQqLoginComplete(final String data1,final String data2){
		// Posting to the view queues the script call onto the UI thread, where loadUrl must run,
		// so this method may be called from any thread.
		webView.post(new Runnable() {			
			@Override
			public void run() {
				// Each argument is quoted by toJsString, so quotes or other symbols in an id or
				// token stay inside the string literal.
				webView.loadUrl("javascript:QQLoginComplete("+toJsString(data1)+","+toJsString(data2)+")");
			}
		});
		
	}
	
	public void callWeiboLoginComplete(final String data1,final String data2){
		webView.post(new Runnable() {			
			@Override
			public void run() {
				webView.loadUrl("javascript:WeiboLoginComplete("+toJsString(data1)+","+toJsString(data2)+")");
			}
		});
		
	}

	private static String toJsString(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
				sb.append(c);
			} else {
				// %04x gives four lowercase hex digits, enough for any char; a character outside
				// the BMP is escaped as its two surrogate halves.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	@Override
	protected void init() {
		int get_info_Type = getIntent().getIntExtra("type", 0);
		// super.onJsAlert keeps the default alert dialog; without any WebChromeClient set, the
		// page's alert() calls would not be shown.
		webView.setWebChromeClient(new WebChromeClient(){
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
		        return super.onJsAlert(view, url, message, result);
		    }
		});
		webView.getSettings().setDomStorageEnabled(true);
		// 1024*1024*8 = 8,388,608 bytes (8 MiB) of application cache, kept in the app's cache
		// directory set next.
		webView.getSettings().setAppCacheMaxSize(1024*1024*8);
		String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		Intent intent = getIntent();
		switch (get_info_Type) {
		case PERSONINFO_PAGE:
			webView.addJavascriptInterface(new PersonInfoJSMethod(this), JavaScriptObjectName);
			webView.loadUrl("file:///android_asset/www/page/s_individual.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId);
			break;
		case TESTSTART_UNIT_PAGE:
			int unitid = intent.getIntExtra("unitid", 0);
			webView.addJavascriptInterface(new AnswersJSMethod(this), JavaScriptObjectName);
			// type=1, 2 and 3 give the answer page's scope: a unit, a unit plus subunit (sunitid),
			// or those plus a point; missing ids are sent as 0.
			webView.loadUrl("file:///android_asset/www/page/s_answer.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId+"&unitid="+unitid+"&type=1");
			break;
		case TESTSTART_SUBUNIT_PAGE:
			int unitid2 = intent.getIntExtra("unitid", 0);
			int subunitid = intent.getIntExtra("subunitid", 0);
			webView.addJavascriptInterface(new AnswersJSMethod(this), JavaScriptObjectName);
			webView.loadUrl("file:///android_asset/www/page/s_answer.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId+"&unitid="+unitid2+"&sunitid="+subunitid+"&type=2");
			break;
		case TESTSTART_POINT_PAGE:
			int unitid3 = intent.getIntExtra("unitid", 0);
			int subunitid3 = intent.getIntExtra("subunitid", 0);
			int pointid = intent.getIntExtra("pointid", 0);
			webView.addJavascriptInterface(new AnswersJSMethod(this), JavaScriptObjectName);
			webView.loadUrl("file:///android_asset/www/page/s_answer.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId+"&unitid="+unitid3+"&sunitid="+subunitid3+"&pointid="+pointid+"&type=3");
			break;
		case HISTORY_PAGE:
			int subject = intent.getIntExtra("subject", 0);
			int pointid2 = intent.getIntExtra("pointid", 0);
			webView.addJavascriptInterface(new HistoryJSMethod(this), JavaScriptObjectName);
			webView.loadUrl("file:///android_asset/www/page/s_history.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId+"&subject="+subject+"&pointid="+pointid2);
			break;
		case RELATIONSHIP:
			webView.addJavascriptInterface(new RelationJSMethod(this), JavaScriptObjectName);
			webView.loadUrl("file:///android_asset/www/page/s_relation.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId);
			break;
		case USERMESSAGE:
			webView.addJavascriptInterface(new MessageJSMethod(this), JavaScriptObjectName);
			webView.loadUrl("file:///android_asset/www/page/s_message.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId);
			break;
		case 215:
			// The bridge is registered before loadUrl so the page's scripts can see window.ixrivel
			// from the start.
			webView.addJavascriptInterface(new ParentJSMethod(this),"ixrivel");
			webView.loadUrl("file:///android_asset/www/page/p_main.html?sid="+AppGlobals.sessionId+"&uid="+AppGlobals.userId);
			break;
		default:
			break;
		}
		// Set after the switch, so the touch listener is attached even when no page was loaded.
		webView.setLongClickable(true);    
		webView.setOnTouchListener(new WebViewTouchListener(this, this,   webView));
	}	
	
	@Override
	protected void initView() {
		
	}

	// Called by ParentJSMethod/BaseJSMethod from the page's script.
	public void refresh() {
		// Guards a call that arrives before findViews has assigned the view. reload re-requests
		// the current URL, so the same sid and uid query is sent again.
		if (webView != null) {
			webView.reload();
		}
	}

	public void parentLogout() {
		LoginHelper.logout(this);
	}

	// Passes the session together with the arguments, which come from page script, on to the
	// parent ability screen; it puts "?" in front of the header itself.
	public void toDBP(String JSON_userinfo,String childid,String areaid,String subjectid) {
		Intent intent = new Intent(this, AbilityParentOverActivity.class);
		intent.putExtra("sid",AppGlobals.sessionId);
		intent.putExtra("uid",AppGlobals.userId);
		intent.putExtra("JSON_userinfo",JSON_userinfo);
		intent.putExtra("childid",childid);
		intent.putExtra("areaid",areaid);
		intent.putExtra("subjectid",subjectid);
		// substring(1) drops the first character of versionQuery, the same suffix that quizFinish
		// appends whole to its URL.
		intent.putExtra("header",AppGlobals.versionQuery.substring(1));
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

	/**
	 * 答题完成后方法
	 */
	public void quizFinish() {
		String url="http://api.studyapp.example/detector/api/submit/s/quizfinish"+AppGlobals.versionQuery;
		RequestParams params=new RequestParams();
		// sid and uid go in the query string even though the method is POST.
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Debug.println(error.getExceptionCode() + "---------" + msg);
				// Every outcome (network failure, unparsable body, non-zero recode or success)
				// sets result 425 and closes the screen, so the caller cannot tell these outcomes
				// apart by the result code.
				setResult(425);
				finish();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				QuizFinishBean bean = null;
				
				try {
					// A JsonSyntaxException leaves bean null, which sends control to the else
					// branch.
					bean = GsonHelper.fromJson2(responseInfo.result.trim(),QuizFinishBean.class);
				} catch (JsonSyntaxException e) {
					Debug.println(e);
				}
				// Recode 0 is the only case that touches local data; a null point list skips the
				// update but still finishes.
				if(bean!=null&&bean.getRecode()==0){
					List<PointStateBean> list=bean.getPointState();
					if(list!=null){
						// the star map's points of the current subject take the new grades
						SpaceViewDBUtils.updatePoints(list);
					}
					setResult(425);
					finish();
				}else {
					setResult(425);
					finish();
				}					
			}
		});
	}

	public void share(String content) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("有谱");
		oks.setText(content);
		oks.setSilent(false);
		// Registers this activity as the listener, so share or authorisation results arrive in
		// onComplete, onError and onCancel.
		oks.setCallback(this);
		oks.show(this);
	}
	
	@Override
	protected void setListeners() {
		
	}

	@Override
	public void onCancel(Platform platform, int arg1) {
		
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> res) {
			String name = platform.getName();
			String token=platform.getDb().getToken();
			String str="";
			str+=name+" get token: "+token;
			// Only action code 1 forwards credentials. The platform name then picks the page
			// callback: QZone goes to QQLoginComplete, SinaWeibo to WeiboLoginComplete, and any
			// other platform gets none.
			if (arg1 == 1) {
				// hand the account id and token over to the page's login callback
				String uid = platform.getDb().getUserId();
				String tk = platform.getDb().getToken();
				if(name.equals(QZone.NAME))
					callQqLoginComplete(uid,tk);
				else if(name.equals(SinaWeibo.NAME)){
					callWeiboLoginComplete(uid,tk);
				}
			}
		
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable arg2) {
	}
	
}
