/*
 * Hosts one WebView that shows one of several bundled HTML pages, chosen by the integer "type"
 * extra of the launching Intent, and links that page to native code. init sets up storage, cache
 * and JavaScript, registers one bridge object under a shared script name and loads the page with
 * the global session and user ids in its query string. Native results go back into the page as
 * "javascript:" URLs: sign-in ids and tokens from onComplete, and swipe positions from the gesture
 * listener. Other public methods open the parent overview screen, log out, submit a finished quiz,
 * reload the page or share text. init uses mWebView, which findViews sets.
 */
package com.ixrivel.android.activity.plugin.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bricolsoftconsulting.webview.WebViewClientEx;
import com.bricolsoftconsulting.webview.WebViewEx;
import com.velvevel.spaceview.bean.PointStateBean;
import com.velvevel.spaceview.bean.QuizFinishBean;
import com.velvevel.spaceview.utils.SpaceViewDBUtils;
import com.velvevel.ixrivel.R;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixrivel.android.GloableParams;
import com.ixrivel.android.activity.AbilityParentOverActivity;
import com.ixrivel.android.activity.BaseActivity;
import com.ixrivel.android.activity.login.LoginPageActivity;
import com.ixrivel.android.util.Debug;
import com.ixrivel.android.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class WebPersonInfoActivity extends BaseActivity implements PlatformActionListener {

		// Set in findViews and used by every later method and the gesture listener; refresh is the
		// only method that checks it for null.
		private WebViewEx mWebView;
		
		// Compared with the "type" Intent extra in init; any other value leaves the view with no
		// bridge and no page.
		private final static int PERSONINFO_PAGE= 210;
		private final static int TESTSTART_UNIT_PAGE= 211;
		private final static int TESTSTART_SUBUNIT_PAGE= 212;
		private final static int TESTSTART_POINT_PAGE= 213;
		private final static int HISTORY_PAGE=214;
		private final static int PARENT_PAGE=215;
		private final static int RELATIONSHIP=216;
		private final static int USERMESSAGE=217;
	
		// Each bridge object is exposed to page scripts under this one name, so a page always
		// reaches whichever bridge its type installed through the same global.
		public final static String JavaScriptObjectName = "ixrivel";// 为JS对象起个名字。
		
		@Override
		protected void findViews() {
			setContentView(R.layout.activity_web_personinfo);
			mWebView = (WebViewEx) findViewById(R.id.web_html_common);// WebView加载的位置
			mWebView.setWebViewClient(new WebViewClientEx(WebPersonInfoActivity.this));
		}

		@Override
		protected void init() {
			
			Intent intent = getIntent();
			// Defaults to 0 when the extra is absent, and 0 matches no case below.
			int type = intent.getIntExtra("type", 0);
			
			// The alert hook only defers to the default behaviour; a chrome client has to be set
			// for the page's alert dialogs to be shown at all.
			mWebView.setWebChromeClient(new WebChromeClient() {
				
				public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
					return super.onJsAlert(view, url, message, result);
				}
			});
			
			mWebView.getSettings().setDomStorageEnabled(true);
			
			// Caps the application cache at 8 MB (1024*1024*8 bytes) and keeps it in the app's
			// private cache directory; the cache needs this path before it is used.
			mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
			String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
			mWebView.getSettings().setAppCachePath(appCachePath);
			mWebView.getSettings().setAllowFileAccess(true);
			mWebView.getSettings().setAppCacheEnabled(true);
			
			// Scripts must be on before any page loads, because page script is the only way the
			// bridge is called.
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			switch (type) {
			case PERSONINFO_PAGE:
				// Each case registers its bridge before calling loadUrl, so the object already
				// exists when the page's scripts first run.
				mWebView.addJavascriptInterface(new PersonInfoJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_individual.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID);
				break;
			case TESTSTART_UNIT_PAGE:
				// The three test-start cases share s_answer.html and the AnswersJSMethod bridge.
				// The trailing type value 1, 2 or 3 tells the page whether it gets a unit, a unit
				// and subunit ("sunitid"), or a unit, subunit and point. Any missing id is sent as
				// 0.
				int unitid = intent.getIntExtra("unitid", 0);
				mWebView.addJavascriptInterface(new AnswersJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_answer.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID+"&unitid="+unitid+"&type=1");

				break;
			case TESTSTART_SUBUNIT_PAGE:
				int unitid2 = intent.getIntExtra("unitid", 0);
				int subunitid = intent.getIntExtra("subunitid", 0);
				mWebView.addJavascriptInterface(new AnswersJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_answer.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID+"&unitid="+unitid2+"&sunitid="+subunitid+"&type=2");
				break;
			case TESTSTART_POINT_PAGE:
				int unitid3 = intent.getIntExtra("unitid", 0);
				int subunitid3 = intent.getIntExtra("subunitid", 0);
				int pointid = intent.getIntExtra("pointid", 0);
				mWebView.addJavascriptInterface(new AnswersJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_answer.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID+"&unitid="+unitid3+"&sunitid="+subunitid3+"&pointid="+pointid+"&type=3");
				break;
			case HISTORY_PAGE:
				// The history page is filtered by subject and point; both are 0 when absent.
				int subject = intent.getIntExtra("subject", 0);
				int pointid2 = intent.getIntExtra("pointid", 0);
				mWebView.addJavascriptInterface(new HistoryJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_history.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID+"&subject="+subject+"&pointid="+pointid2);
				break;
			case PARENT_PAGE:
				mWebView.addJavascriptInterface(new ParentJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/p_main.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID);
				break;
			case RELATIONSHIP:
				mWebView.addJavascriptInterface(new RelationJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_relation.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID);
				break;
			case USERMESSAGE:
				mWebView.addJavascriptInterface(new MessageJSMethod(this), JavaScriptObjectName);
				mWebView.loadUrl("file:///android_asset/www/page/s_message.html?sid="+GloableParams.SID+"&uid="+GloableParams.UID);
				break;
			}
			//使可以捕捉长按事件， longClickable属性设置为true。
			mWebView.setLongClickable(true); 
			// 创建手势监听。
			mWebView.setOnTouchListener(new MyGestureListener(this, mWebView)); 
			
		}

		@Override
		protected void setListeners() {
			
		}
		// Opens AbilityParentOverActivity, passing the caller's strings on unchanged with the
		// global sid, uid and header, and slides it in from the right.
		public void toDBP(String JSON_userinfo,String childid,String areaid,String subjectid) {
			Intent intent = new Intent(this, AbilityParentOverActivity.class);
			intent.putExtra("sid",GloableParams.SID);
			intent.putExtra("uid",GloableParams.UID);
			intent.putExtra("JSON_userinfo",JSON_userinfo);
			intent.putExtra("childid",childid);
			intent.putExtra("areaid",areaid);
			intent.putExtra("subjectid",subjectid);
			intent.putExtra("header",GloableParams.HEADER);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}

		/**
		 * 退出当前登录
		 */
		public void parentLogout() {
			// Removes the stored Sina Weibo account and tells ShareSDK to drop cookies on
			// authorization, so the next sign-in starts fresh. It then opens the login page. This
			// activity is not finished, so it stays on the back stack.
			Platform weibo=ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
			Intent intent = new Intent(this, LoginPageActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}
		
		/**
		 * 答题完成后方法
		 */
		public void quizFinish() {
			// The global header string is appended directly to the URL path, and sid and uid are
			// sent as query parameters on a POST.
			String url="http://api.studyapp.example/detector/api/submit/s/quizfinish"+GloableParams.HEADER;
			RequestParams params=new RequestParams();
			params.addQueryStringParameter("sid", GloableParams.SID);
			params.addQueryStringParameter("uid", GloableParams.UID);
			HttpUtils http=new HttpUtils();
			// The callback runs once the response arrives. On failure, on a non-zero code and on
			// success alike, the activity sets result 425 and finishes, so the caller learns only
			// that the quiz screen closed.
			http.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					Debug.println(error.getExceptionCode() + "---------" + msg);
					setResult(425);
					finish();
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					QuizFinishBean bean = null;
					
					try {
						// Malformed JSON is logged and leaves bean null, which leads to the else
						// branch.
						bean = GsonUtil.jsonToBean(responseInfo.result.trim(),QuizFinishBean.class);
					} catch (JsonSyntaxException e) {
						Debug.println(e);
					}
					// Point states are written only when the response parses and recode is 0.
					if(bean!=null&&bean.getRecode()==0){
						List<PointStateBean> list=bean.getPointState();
						if(list!=null){
							for (int i = 0; i < list.size(); i++) {
								PointStateBean currentBean=list.get(i);
								// Each point is stored under the current subject with the key "p"
								// plus its id, so point 12 becomes "p12". The grade string is
								// parsed to an int.
								SpaceViewDBUtils.updatePoint(GloableParams.CURRENTSUBJECT,"p"+currentBean.getPoint(),Integer.parseInt(currentBean.getGrade()),currentBean.getSiteadv());
							}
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

		
		
		// Reloads the current page, which also reloads the sid and uid baked into its URL.
		public void refresh(){			
			if (mWebView != null) {
				mWebView.reload();
			}
		} 
		
		// Calls the page's QQLoginComplete script function with the openid and token. post queues
		// the call on the view's thread, so it works even when the caller is on another thread.
		public void QQLoginComplete(final String openid,final String token) {
			mWebView.post(new Runnable() {
				
				@Override
				public void run() {
					mWebView.loadUrl("javascript:QQLoginComplete('"+openid+"','"+token+"')");
				}
			});
		}
		
		// Same as QQLoginComplete, but it calls the page's WeiboLoginComplete function.
		public void WeiboLoginComplete(final String openid,final String token) {
			mWebView.post(new Runnable() {
				
				@Override
				public void run() {
					mWebView.loadUrl("javascript:WeiboLoginComplete('"+openid+"','"+token+"')");
				}
			});
		}

		@Override
		public void onCancel(Platform plat, int action) {
			
		}

		@Override
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			String date = plat.getName() + " get token: " + plat.getDb().getToken();
			// Only action 1 is handled. The user id and token come from the platform's stored data
			// and are routed by platform name: QZone goes to QQLoginComplete, Sina Weibo to
			// WeiboLoginComplete, and any other platform is ignored.
			if (action == 1) {

				String openid=plat.getDb().getUserId();//获取授权openid  
				String access_token=plat.getDb().getToken();//获取授权token 
				if (plat.getName().equals(QZone.NAME)) {
					QQLoginComplete(openid, access_token);
				}else if (plat.getName().equals(SinaWeibo.NAME)) {
					WeiboLoginComplete(openid, access_token);
				}
			}
			
		}

		@Override
		public void onError(Platform plat, int action, Throwable t) {
			
		}

		// Turns swipes into calls to the page's left, right, up and down script functions. Start
		// point e1 and end point e2 are scaled to fractions of the view size, so x 540 on a view
		// 1080 wide becomes 0.5.
		private class MyGestureListener extends GestureListener {
			private WebView mWebview = null;
			private int screenWidth = 0;
			private int screenHeight = 0;
			
			// 构造函数中将WebView传递进来，方便调用JS
			public MyGestureListener(Context context, WebView webview) {
				super(context);
				mWebview = webview;
				// getWidth and getHeight report 0 until the view has been laid out, so these
				// fields may start at 0. Each swipe handler reads them again while they are still
				// 0 or less.
				screenWidth = mWebview.getWidth();
				screenHeight = mWebview.getHeight();
			}
			
			@Override
			public boolean left(MotionEvent e1, MotionEvent e2) {
				Log.e("test", "向左滑");
				if(screenWidth <= 0) {
					screenWidth = mWebview.getWidth();
				}
				if(screenHeight <= 0) {
					screenHeight = mWebview.getHeight();
				}
				// 调用JS方法，通过WebView
				mWebview.loadUrl("javascript:left("+e1.getX()/screenWidth+","+e1.getY()/screenHeight+","+e2.getX()/screenWidth+","+e2.getY()/screenHeight+")");
				// Whatever the superclass returns is passed on unchanged, so this class only adds
				// the script call.
				return super.left(e1, e2);
			}
			@Override
			public boolean right(MotionEvent e1, MotionEvent e2) {
				Log.e("test", "向右滑");
				if(screenWidth <= 0) {
					screenWidth = mWebview.getWidth();
				}
				if(screenHeight <= 0) {
					screenHeight = mWebview.getHeight();
				}
				// 调用JS方法，通过WebView
				mWebview.loadUrl("javascript:right("+e1.getX()/screenWidth+","+e1.getY()/screenHeight+","+e2.getX()/screenWidth+","+e2.getY()/screenHeight+")");
				return super.right(e1, e2);
			}
			@Override
			public boolean up(MotionEvent e1, MotionEvent e2) {
				Log.e("test", "向上滑");
				if(screenWidth <= 0) {
					screenWidth = mWebview.getWidth();
				}
				if(screenHeight <= 0) {
					screenHeight = mWebview.getHeight();
				}
				// 调用JS方法，通过WebView
				mWebview.loadUrl("javascript:up("+e1.getX()/screenWidth+","+e1.getY()/screenHeight+","+e2.getX()/screenWidth+","+e2.getY()/screenHeight+")");
				return super.up(e1, e2);
			}
			@Override
			public boolean down(MotionEvent e1, MotionEvent e2) {
				Log.e("test", "向下滑");
				if(screenWidth <= 0) {
					screenWidth = mWebview.getWidth();
				}
				if(screenHeight <= 0) {
					screenHeight = mWebview.getHeight();
				}
				// 调用JS方法，通过WebView
				mWebview.loadUrl("javascript:down("+e1.getX()/screenWidth+","+e1.getY()/screenHeight+","+e2.getX()/screenWidth+","+e2.getY()/screenHeight+")");
				return super.down(e1, e2);
			}
		}
		
		public void share(String contentString){
			OnekeyShare oks = new OnekeyShare();
			
			// Hidden platforms are left out of the share panel that show opens.
			oks.addHiddenPlatform(QZone.NAME);
			oks.addHiddenPlatform(SinaWeibo.NAME);
			oks.addHiddenPlatform(TencentWeibo.NAME);
			oks.addHiddenPlatform(WechatMoments.NAME);
			
			// 授权时不使用SSO
			oks.disableSSOWhenAuthorize(); 
			
			// title标题
			oks.setTitle("有谱");
			// titleUrl是标题的网络链接
			oks.setTitleUrl("http://www.learnco.example");
			// text是分享文本
			oks.setText(contentString);
			oks.setUrl("http://www.learnco.example");
			oks.setSilent(false);
			// Share results come back to this activity's onComplete, onError and onCancel. A
			// finished share uses the same onComplete as sign-in, which acts only when action is
			// 1.
			oks.setCallback(this);
			// 启动分享GUI
			oks.show(this);
		}
}
