/*
 * A base class for full-screen, portrait activities that share one header layout. onCreate sets up
 * the window, content view, share and analytics SDKs, and the global screen size. It then calls
 * the hooks findViews, back, Share, init and setListeners in that order. Header helpers look their
 * views up again by id before showing, hiding or retitling them. Share results reach the UI
 * through OneKeyShareCallback, which posts messages to a handler that shows toasts. Other helpers
 * build xUtils query parameters from GloableParams, route a logged-in user by type, and keep
 * dialogs in fields so onDestroy can dismiss them.
 */
package com.ixrivel.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velvevel.ixrivel.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;
import com.ixrivel.android.GloableParams;
import com.ixrivel.android.activity.login.ChoiceStudentPhaseActivity;
import com.ixrivel.android.activity.login.LoginCreateChoiceIdentityActivity;
import com.ixrivel.android.activity.main.MainPageActivity;
import com.ixrivel.android.activity.plugin.web.WebPersonInfoActivity;
import com.ixrivel.android.bean.DBPUserhome;
import com.ixrivel.android.bean.LoginUserBean;
import com.ixrivel.android.bean.Questions;
import com.ixrivel.android.bean.StudUserInfo;
import com.ixrivel.android.util.ExitApplicationUtils;
import com.ixrivel.android.util.PromptManager;
import com.ixrivel.android.widget.TimeOutDialog;
import com.ixrivel.android.widget.IxriVelDialog;

import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity extends Activity implements OnClickListener {

	/**
	 * Message codes for the handler below; they only need to differ from each other.
	 */
	protected static final int SHARE_SUCCESS = 30;
	protected static final int SHARE_FAIL = 31;
	protected static final int SHARE_CANCEL = 32;

	public static String TEST_IMAGE;
	public RequestParams params;
	public List<Questions> list;
	public String jSON_userinfo;
	public String jSON_dbpuserhome;
	public DBPUserhome userHome;
	public StudUserInfo userInfo;
	public IxriVelDialog youDialog;
	public Dialog dialog;
	public Dialog dbpExit;
	public TextView tv_ability_back;
	public TextView tv_ability_sum;
	public TextView tv_ability_share;
	public TextView tv_ability_num;
	public LinearLayout lilaout_ablitiby_sum;
	public LinearLayout lilaout_ablitiby_sub;
	public TextView tv_context;
	public RelativeLayout rl_abilityspell_head;
	public LinearLayout lilayout_abilityspell_head;
	public LinearLayout ll_ability_main_slip;
	public ImageView tv_ability_main_slip;
	public WebView web_answer_show;
	public android.app.ProgressDialog loading;
	public DBPUserhome.SubjectsList subjectsList;
	public TimeOutDialog timedialog;
	
	/**
	 * Created at field initialisation with the default constructor, so it is bound to the thread
	 * that builds the activity. Toasts for share results therefore run there, whatever thread the
	 * share SDK calls back on.
	 */
	private Handler handler = new Handler() {  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
                case SHARE_SUCCESS:
                	PromptManager.showToast(BaseActivity.this, R.string.share_completed);
                	break;
                case SHARE_FAIL:  
                	// A failure counts as a duplicate only when obj is a Throwable whose text
                	// contains "repeat content!"; any other failure, including a null obj, gets
                	// the generic share-failed toast.
                	if (msg.obj instanceof Throwable&&msg.obj.toString() != null && msg.obj.toString().contains("repeat content!"))
                		PromptManager.showToast(BaseActivity.this, R.string.prevent_duplicate);
                	else
                		PromptManager.showToast(BaseActivity.this, R.string.share_failed);
                	break;  
                case SHARE_CANCEL:
                	PromptManager.showToast(BaseActivity.this, R.string.share_canceled);
                	break;
            }  
        }  
	}; 

	/**
	 * Hooks run by onCreate after the shared header layout is set. findViews runs before the back
	 * and share buttons are wired, and init runs before setListeners.
	 */
	protected abstract void findViews();
	protected abstract void setListeners();
	protected abstract void init();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before any content is added, so this must stay
		// ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_abilityspell_head);
		ShareSDK.initSDK(this);
		
		// Each activity that is created overwrites this global context with itself.
		GloableParams.context = this;
		//统计组件
		TCAgent.LOG_ON=true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
		//增加页面
		ExitApplicationUtils.getInstance().addActivity(this);

		tv_ability_back = (TextView)findViewById(R.id.tv_ability_back);
		tv_ability_main_slip=(ImageView)findViewById(R.id.tv_ability_main_slip);
		tv_ability_share=(TextView)findViewById(R.id.tv_ability_share);
		lilayout_abilityspell_head =(LinearLayout) findViewById(R.id.lilayout_abilityspell_head );
		ll_ability_main_slip =(LinearLayout)findViewById(R.id.ll_ability_main_slip );
		rl_abilityspell_head=(RelativeLayout)findViewById(R.id.rl_abilityspell_head );
		
		
		//获取屏幕分辨率
		DisplayMetrics metric = new DisplayMetrics();		
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The pixel size of the default display is stored globally so other code can read it
		// without a Context.
		GloableParams.WIN_WIDTH = metric.widthPixels;
		GloableParams.WIN_HEIGHT = metric.heightPixels;
		// Portrait is requested only when a different orientation is set, so the call is skipped
		// when portrait is already set.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		findViews();
		back();
		Share();
		init();
		setListeners();

	}

	/**
	 * Empty default so subclasses that register themselves as the listener need not override it.
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * If the current layout has no back view, no listener is attached and nothing fails. Otherwise
	 * a tap finishes the activity and plays a slide-out animation.
	 */
	public void back() {
		tv_ability_back=(TextView)findViewById(R.id.tv_ability_back);
		if (tv_ability_back != null) {
			tv_ability_back.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				}
			});
		}
	}

	/**
	 * Dimensions come back in pixels as floats and are given in px, e.g.
	 * "line-height:24.0px;font-size:16.0px;...". The returned string opens a div and does not close
	 * it, so the caller must append the closing tag.
	 */
	public String getHtmlCss() {
		float lineheight = this.getResources().getDimension(R.dimen.px_css_lineheight);
		float fontsize = this.getResources().getDimension(R.dimen.px_css_fontsize);
		float letterspacing = this.getResources().getDimension(R.dimen.px_css_letterspacing);
		String htmlCss = "<div style=\"line-height:" + lineheight + "px;font-size:" + fontsize
				+ "px;letter-spacing:" + letterspacing + "px;\">";		
		return htmlCss;
	}

	/**
	 * The share button, when present, opens the share sheet through shareContent(null).
	 */
	public void Share() {
		tv_ability_share = (TextView) findViewById(R.id.tv_ability_share);
		if (tv_ability_share != null) {
			tv_ability_share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					shareContent(null);
				}
			});
		}
	}

	/**
	 * The text embeds GloableParams.RANKING as a percentage; with RANKING 85 it reads
	 * "...超越85%的同学...". setSilent(false) shows the platform picker instead of sharing straight
	 * away.
	 */
	public void shareContent(String platform) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle("有谱");
		oks.setTitleUrl("http://www.share-home.example");
		oks.setText("我在有谱上的“中(高)考得分能力大比拼”中超越" + GloableParams.RANKING + "%的同学，你也来试试吧。");
		oks.setUrl("http://www.share-home.example");
		// 启动分享GUI
		oks.setSilent(false);
		oks.setCallback(new OneKeyShareCallback());
		oks.show(this);
	}

	// 插入接口回调
	 class OneKeyShareCallback implements PlatformActionListener { 
		 
	     public void onCancel(Platform platform, int action) {
	    	 Message ms = handler.obtainMessage();
			 ms.what = SHARE_CANCEL; 
			 handler.sendMessage(ms);
		}   
	    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {    	 
	    	 System.out.println(platform.toString() + action);
	    	 Message ms = handler.obtainMessage();
			 ms.what = SHARE_SUCCESS; 
			 handler.sendMessage(ms);
		}   
	     public void onError(Platform platform, int action, Throwable t) {   
	    	 Message ms = handler.obtainMessage();
			 ms.what = SHARE_FAIL; 
			 // The Throwable travels as obj so the handler can detect the duplicate-content error.
			 ms.obj = t;
			 handler.sendMessage(ms);
		}
	 }

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent's resume and pause calls are paired so the analytics SDK can time each page.
		TCAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Each dialog is dismissed only when it exists and is still showing, so no dialog window
		// stays attached to the destroyed activity.
		super.onDestroy();
		ShareSDK.stopSDK(this);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (dbpExit != null && dbpExit.isShowing()) {
			dbpExit.dismiss();
		}
		if (timedialog != null && timedialog.isShowing()) {
			timedialog.dismiss();
		}
		if (youDialog != null && youDialog.isShowing()) {
			youDialog.dismiss();
		}
	}

	// 禁用返回按钮
	public void invisible() {
		// Uses the field set in onCreate, so the header must contain tv_ability_back.
		tv_ability_back.setEnabled(false);
	}

	// 设置中间标题
	public void setTile(String str) {
		// Does nothing when the layout has no tv_context view.
		tv_context = (TextView) findViewById(R.id.tv_context);
		if (tv_context != null) {
			tv_context.setText(str);
		}
	}

    public void setTileId(int id) {
        tv_context = (TextView) findViewById(R.id.tv_context);
        if (tv_context != null) {
            // Takes a string resource id rather than text.
            tv_context.setText(id);
        }
    }

    public void shareBtnHide() {
        tv_ability_share = (TextView) findViewById(R.id.tv_ability_share);
        // INVISIBLE keeps the button's space in the header, so the title does not shift.
        tv_ability_share.setVisibility(View.INVISIBLE);
    }
    
    public void shareBtnInVisible() {
		tv_ability_share = (TextView) findViewById(R.id.tv_ability_share);
		// Despite its name, this makes the share button visible again.
		tv_ability_share.setVisibility(View.VISIBLE);
    }
    
    public void numTextHide() {
        lilaout_ablitiby_sum = (LinearLayout) findViewById(R.id.lilaout_ablitiby_sum);
        // GONE removes the count block from the layout entirely.
        lilaout_ablitiby_sum.setVisibility(View.GONE);
    }
    
    public void selectSubjectBtnHide() {
    	lilaout_ablitiby_sub = (LinearLayout) findViewById(R.id.lilaout_ablitiby_sub);
    	lilaout_ablitiby_sub.setVisibility(View.GONE);
    }
    
    public void showSubjectBtn() {
    	lilaout_ablitiby_sub = (LinearLayout) findViewById(R.id.lilaout_ablitiby_sub);
    	lilaout_ablitiby_sub.setVisibility(View.VISIBLE);
    }
    
    public void setRightBtnNumber(){
        // The share view is looked up again, but only the count container's visibility changes.
        tv_ability_share = (TextView) findViewById(R.id.tv_ability_share);
       
        lilaout_ablitiby_sum = (LinearLayout) findViewById(R.id.lilaout_ablitiby_sum);
        lilaout_ablitiby_sum.setVisibility(View.VISIBLE);
    }
    
    public void hideAllBtn() {
        // The share button keeps its space while the back button is removed; both fields must have
        // been found in onCreate.
        tv_ability_share.setVisibility(View.INVISIBLE);
        tv_ability_back.setVisibility(View.GONE);
    }
    
  	public void hideTitleBar() {
	}

	// 连接服务器,获取数据 xUtils
	public void getdata(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		// A new HttpUtils is made for each request, and the response is handed to callBack.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(method, url, params, callBack);
	}

	/**
	 * xutils获取网络路径 四个参数
	 * */
	public RequestParams ContentRequestParamsid() {
		// Each builder replaces the shared params field, so a later call overwrites the object an
		// earlier one returned to the field.
		params = new RequestParams();
		params.addQueryStringParameter("sid", GloableParams.SID);
		params.addQueryStringParameter("uid", GloableParams.UID);
		params.addQueryStringParameter("areaid", GloableParams.AREAID);
		params.addQueryStringParameter("subjectid", GloableParams.SUBJECTID);
		return params;
	}
	
	/**
	 * xutils获取网络路径 四个参数
	 * */
	public RequestParams ContentRequestParams() {
		params = new RequestParams();
		params.addQueryStringParameter("sid",GloableParams.SID);
		params.addQueryStringParameter("uid", GloableParams.UID);
		// Same as ContentRequestParamsid except that the area value goes under the key "area"
		// instead of "areaid".
		params.addQueryStringParameter("area", GloableParams.AREAID);
		params.addQueryStringParameter("subjectid", GloableParams.SUBJECTID);
		return params;
	}

	/**
	 * xutils获取网络路径 两个参数
	 * */
	public RequestParams ContentRequestParamsOne() {
		// Only the session and user ids, for requests that need no area or subject.
		params = new RequestParams();
		params.addQueryStringParameter("sid", GloableParams.SID);
		params.addQueryStringParameter("uid", GloableParams.UID);
		return params;
	}
	
	/**
	 * 判断登录用户信息,选择页面跳转
	 * */
	public void judgeAndJump(LoginUserBean loginUserBean) {
		// A null or 0 type starts identity selection with needinfo set to 0. Type 1 (student) goes
		// to the main page only when area is non-null and non-zero and phase is non-empty;
		// otherwise it goes to phase selection. Type 2 opens the web page with type 215. Any other
		// type stores USER_TYPE but starts nothing.
		if (loginUserBean.getUserinfo().getType() == null || loginUserBean.getUserinfo().getType() == 0) {
			Intent intent = new Intent();
			intent.putExtra("needinfo", 0);
			intent.setClass(this, LoginCreateChoiceIdentityActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} else {
			GloableParams.USER_TYPE = loginUserBean.getUserinfo().getType();
			// 学生
			if (loginUserBean.getUserinfo().getType() == 1) {
				if (loginUserBean.getUserinfo().getArea() != null && loginUserBean.getUserinfo().getArea() != 0
						&& loginUserBean.getUserinfo().getPhase() != null
						&& !"".equals(loginUserBean.getUserinfo().getPhase())) {
					Intent intent = new Intent();
					intent.setClass(this, MainPageActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, ChoiceStudentPhaseActivity.class);
					startActivity(intent);
				}
			}
			// 家长
			else if (loginUserBean.getUserinfo().getType() == 2) {
				Intent WebTest = new Intent();
				WebTest.putExtra("type", 215);
				WebTest.setClass(this, WebPersonInfoActivity.class);
				startActivity(WebTest);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		}
	}

	/**
	 * 500 means a server error; every other code, including 0 or a negative value, is reported as
	 * a network error.
	 */
	public void showErrorByCode(int code) {
		// 服务器异常,提示服务器异常,其他异常，给网络异常
		if (code == 500)
			PromptManager.showToast(getApplicationContext(), R.string.server_error);
		else
			PromptManager.showToast(getApplicationContext(), R.string.net_error);

	}
	
	// 首次登录 弹出奖励金币
	public void showGlodCoins(int coinNum) {
		// The dialog is kept in youDialog so the listener and onDestroy can dismiss it. A later
		// call replaces the reference without dismissing the earlier dialog.
		youDialog = new IxriVelDialog(BaseActivity.this, R.style.dialog, "首次登陆,奖励金币!",
				"系统赠送金币,数量为" + coinNum, null, "确认", new IxriVelDialog.IxriVelDialogListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_confirm_dialog:
							youDialog.dismiss();
							break;
						}
					}
				});
		youDialog.show();
	}

	// 提示重试 网络异常
	public void showNetError() {
		youDialog = new IxriVelDialog(BaseActivity.this, R.style.dialog, "真糟糕! 检测到你的网络异常啦 !",
				null, "请重试", new IxriVelDialog.IxriVelDialogListener() {

					@Override
					public void onClick(View v) {
						// Both the cancel and confirm buttons only dismiss the dialog.
						switch (v.getId()) {
						case R.id.btn_cancel_dialog:
							youDialog.dismiss();
							break;
						case R.id.btn_confirm_dialog:
							youDialog.dismiss();
							break;
						}
					}
				});
		youDialog.show();
	}

	/**
	 * Starting at 0 makes the first back press always fall into the toast branch.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, with a first press at t, a second press at t+1500 ms exits, while one
			// at t+2500 ms shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出有谱",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
	             finish(); 
	             // Finishes this activity, then calls the exit helper that onCreate registered it
	             // with.
	             ExitApplicationUtils.getInstance().exit();
			}
			// Consuming the event stops the default back action, so the first press does not close
			// the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载显示
	 * */
	public void IxriVelLoading() {
		// The dialog is not cancelable, so it stays until LoadingDismiss is called. A second call
		// dismisses the earlier dialog before the reference is replaced.
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		// Cancelable is false, so the back key does not dismiss it.
		loading = ProgressDialog.show(BaseActivity.this, "", "loading...", false, false);
		Window window = loading.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// An alpha of 0.5 makes the whole dialog window half transparent.
		lp.alpha = 0.5f;
		window.setAttributes(lp);

	}

	/**
	 * 加载取消
	 * */
	public void LoadingDismiss() {
		// Does nothing when no loading dialog exists or it is already dismissed, so it can be
		// called on every path.
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
	}
}
