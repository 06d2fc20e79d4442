/*
 * Base screen for the app's activities: it records screen metrics into AppGlobals and
 * GloableParams, shows a header layout, and then calls the subclass hooks in a fixed order
 * (findViews, ButterKnife binding, initHeader, back, Share, init, initView, setListeners,
 * rightClick). initHeader looks up optional header and bottom-bar views by id and sizes them from
 * AppGlobals.uiScale, so a layout may leave any of them out. Request helpers build xUtils
 * RequestParams from the session globals, and getData shows the loading dialog, which the toast
 * and error helpers dismiss. Sharing goes from shareContent through OnekeyShare to
 * OneKeyShareCallback, then to handler, which shows a toast; a second back press within two
 * seconds finishes every activity on AppActivityStack.
 */
package com.velvevel.ixrivel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velvevel.ixrivel.activity.login.RegisterPageActivity;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.AppActivityStack;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.CommonDialog;
import com.velvevel.ixrivel.widget.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tendcloud.tenddata.TCAgent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrivel.android.bean.DBPUserhome;
import com.ixrivel.android.bean.Questions;
import com.ixrivel.android.bean.StudUserInfo;
import com.ixrivel.android.widget.IxriVelDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must supply findViews, init and setListeners; onClick here does nothing, so a
 * subclass overrides it to handle the header and bottom-bar views that initHeader registers with
 * this activity as their listener.
 */
public abstract class BaseActivity extends FragmentActivity implements OnClickListener {

	protected static final String TAG = "BaseActivity";

	/**
	 * Each ContentRequestParams* call replaces this field with a new object and returns that same
	 * object, so a reference kept from an earlier call no longer matches the field.
	 */
	public RequestParams params;
	public BaseActivity mActivity;
	/**
	 * Message codes that OneKeyShareCallback posts and handler switches on; they must stay
	 * distinct from each other.
	 */
	protected static final int SHARE_SUCCESS = 30;
	protected static final int SHARE_FAIL = 31;
	protected static final int SHARE_CANCEL = 32;
	protected TextView tv_mod;
	private TextView tv_divide;
	public TextView tv_head_left, tv_head_right;
	public TextView tv_head_context;
	protected ImageView iv_left_menu, iv_tongbu, iv_fuxi;
	private ImageView iv_scanner, iv_search_head, iv_head_left_image;
	public ImageView iv_head_right_image;
	public RelativeLayout rl_head;
	private RelativeLayout rl_scanner_head, rl_head_left_image;
	protected RelativeLayout rl_search_head, rl_head_right_image;
	/**
	 * 自定义对话框
	 * */
	public CommonDialog commonDialog;
	private LoadingDialog progressDialog = null;

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast, because current time minus 0 exceeds 2000.
	 */
	private long exitTime = 0;

	protected LinearLayout il_bottom_buttons;
	private LinearLayout ll_tongbu_fuxi;
	private TextView tv_evaluate_bottom_buttons,// 评测
	        tv_community_bottom_buttons,// 社区
	        tv_discover_bottom_buttons,// 发现
	        tv_me_bottom_buttons;// 我的
	protected ImageView iv_evaluate_bottom_buttons,// 评测
	        iv_community_bottom_buttons;// 社区
	private ImageView iv_discover_bottom_buttons,// 发现
	        iv_me_bottom_buttons;// 我的
	private RelativeLayout rl_evaluate_bottom_buttons;//按钮父布局
	protected RelativeLayout rl_community_bottom_buttons,
	        rl_discover_bottom_buttons,
	        rl_me_bottom_buttons;

	// 侧滑菜单总控件
	public RelativeLayout com_wrap_first;
	public LinearLayout lilayout_abilityspell_head;
	// 大小节数
	public LinearLayout lilaout_ablitiby_sum, lilaout_ablitiby_sub;
	// 大小节滑块
	public ImageView tv_ability_main_slip;
	// 文字显示
	public TextView tv_ability_num, tv_ability_sum, tv_subject, tv_right_time;
	/**
	 * 侧边栏变量
	 */
	// 侧滑菜单
	public SlidingMenu menu;
	// 侧滑菜单三角标
	public ImageView iv_triangle;

	/**
	 * Set to -1 in onCreate before any subclass hook runs.
	 */
	public int auto;

	// 旧版（com.ixrivel.android）页面所用：得分能力大比拼的数据、对话框与标题栏按钮
	public List<Questions> list;
	public String jSON_userinfo;
	public String jSON_dbpuserhome;
	public DBPUserhome userHome;
	public StudUserInfo userInfo;
	public IxriVelDialog youDialog;
	public Dialog dialog;
	public TextView tv_ability_back;
	public TextView tv_ability_share;
	public LinearLayout ll_ability_main_slip;
	public WebView web_answer_show;
	public DBPUserhome.SubjectsList subjectsList;

	/**
	 * Share callbacks are turned into messages and handled here, so the toasts are shown on the
	 * thread this Handler was created on (the UI thread, since fields are set during
	 * construction).
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHARE_SUCCESS:
					ToastUtil.showToast(BaseActivity.this, R.string.share_completed);
					break;
				case SHARE_FAIL:
					// For SHARE_FAIL, obj is the Throwable passed to onError; only when its
					// toString text contains "repeat content!" is the duplicate-content toast
					// shown, and any other error, or an obj that is not a Throwable, gives the
					// generic failure toast.
					if (msg.obj instanceof Throwable&&msg.obj.toString() != null && msg.obj.toString().contains("repeat content!"))
						ToastUtil.showToast(BaseActivity.this, R.string.prevent_duplicate);
					else
						ToastUtil.showToast(BaseActivity.this, R.string.share_failed);
					break;
				case SHARE_CANCEL:
					ToastUtil.showToast(BaseActivity.this, R.string.share_canceled);
					break;
			}
		}
	};

	/**
	 * Values are read from AppGlobals at call time, so build params after judgeAndJump has stored
	 * the session and user id; this variant sends the area under the key "area", while
	 * ContentRequestParamsid sends it as "areaid".
	 */
	public RequestParams ContentRequestParams() {
		params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		params.addQueryStringParameter("area", AppGlobals.areaId);
		params.addQueryStringParameter("subjectid", AppGlobals.subjectId);
		return params;
	}
	/**
	 * xutils获取网络路径 四个参数
	 * */
	public RequestParams ContentRequestParamsid() {
		params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		params.addQueryStringParameter("areaid", AppGlobals.areaId);
		params.addQueryStringParameter("subjectid", AppGlobals.subjectId);
		return params;
	}
	/**
	 * Only the session and user id, for requests that need no area or subject.
	 */
	public RequestParams ContentRequestParamsOne() {
		params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		return params;
	}

	/**
	 * Wires only the first non-null view in this order: header text, menu icon, then the ability
	 * back text. The first two go through leftRespond, so a subclass override applies to them; the
	 * third always finishes with a slide animation. It runs once from onCreate after initHeader,
	 * so views found later are not wired unless it is called again.
	 */
	public void back() {
		if (tv_head_left != null) {
			tv_head_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					leftRespond();
				}
			});
		} else if (iv_left_menu != null) {
			iv_left_menu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					leftRespond();
				}
			});
		} else if (tv_ability_back != null) {
			tv_ability_back.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				}
			});
		}
	}

	/**
	 * Receives clicks from ll_tongbu_fuxi, rl_scanner_head and the four bottom-bar layouts, which
	 * initHeader registers with this activity.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Runs from onCreate; without a tv_ability_share view in the layout no share button is wired.
	 */
	public void Share() {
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
	 * The platform argument is not read. The share sheet always opens with every platform listed,
	 * and the text includes the current GloableParams.RANKING value.
	 */
	public void shareContent(String platform) {
		// SSO authorization is turned off before the sheet opens, and setSilent(false) makes the
		// share sheet appear instead of sharing directly.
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
	    	 Message ms = handler.obtainMessage();
			 ms.what = SHARE_SUCCESS;
			 handler.sendMessage(ms);
		}
	     public void onError(Platform platform, int action, Throwable t) {
	    	 Message ms = handler.obtainMessage();
			 ms.what = SHARE_FAIL;
			 // The Throwable rides along in obj so the handler can inspect its text for the
			 // duplicate-content case.
			 ms.obj = t;
			 handler.sendMessage(ms);
		}
	 }

	/**
	 * Default for the header left text, the left menu icon and the left image area; override it to
	 * change what those do instead of closing the screen.
	 */
	public void leftRespond() {
		finish();
	}

	/**
	 * Runs last in onCreate, so tv_head_right must already have been found by initHeader.
	 */
	public void rightClick() {
		if (tv_head_right != null) {
			tv_head_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rightRespond();
				}
			});
		}
	}

	/**
	 * No-op default, reached through tv_head_right and the right image area; subclasses override
	 * it.
	 */
	public void rightRespond() {
	}

	/**
	 * 显示加载框并发起网络请求
	 */
	public void getData(HttpMethod httpMethod, String url, final RequestParams params,
	        final RequestCallBack<String> callBack) {
		// The dialog stays up until LoadingDismiss runs, so the callback must end it, directly or
		// through showErrorByCode or a show*Toast helper.
		LoadingShow();
		new HttpUtils().send(httpMethod, url, params, callBack);
	}

	/**
	 * Same request as getData but with no loading dialog, for background calls.
	 */
	public void getDataNoLoad(HttpMethod httpMethod, String url, final RequestParams params,
	        final RequestCallBack<String> callBack) {
		new HttpUtils().send(httpMethod, url, params, callBack);
	}

	public void log(Object... objects) {
		DebugLog.logInfo(TAG, objects);
	}

	/***
	 * 查找自定义id的view，并做初始化处理
	 */
	protected abstract void findViews();

	/***
	 * 初始化数据
	 */
	protected abstract void init();

	/***
	 * 初始化控件
	 */
	protected void initView() {
	}

	/***
	 * 对控件添加addListener监听
	 */
	protected abstract void setListeners();

	// 顶部导航条
	public void initHeader() {
		// uiScale is screen height divided by 1920; on a 1280-pixel-high screen it is about 0.667,
		// so the header becomes 164 × 0.667 ≈ 109 px and the 66-unit texts below become about 44
		// px.
		rl_head = (RelativeLayout) findViewById(R.id.rl_head);
		if (rl_head != null) {
			// The header keeps its layout params type; only the height is replaced.
			ViewGroup.LayoutParams params = rl_head.getLayoutParams();
			params.height = (int) (164 * AppGlobals.uiScale);
			rl_head.setLayoutParams(params);
		}
		tv_head_left = (TextView) findViewById(R.id.tv_head_left);
		if (tv_head_left != null) {
			tv_head_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.uiScale);
			tv_head_left.setPadding((int) (30 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale), 0);
		}
		tv_head_right = (TextView) findViewById(R.id.tv_head_right);
		if (tv_head_right != null) {
			tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.uiScale);
		}
		
		rl_head_left_image = (RelativeLayout) findViewById(R.id.rl_head_left_image);
		if (rl_head_left_image != null) {
			rl_head_left_image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickLeftImage();
				}
			});
		}
		iv_head_left_image = (ImageView) findViewById(R.id.iv_head_left_image);
		if (iv_head_left_image != null) {
			iv_head_left_image.setAdjustViewBounds(true);
			iv_head_left_image.setMaxHeight((int) (64 * AppGlobals.uiScale));
		}
		
		rl_head_right_image = (RelativeLayout) findViewById(R.id.rl_head_right_image);
		if (rl_head_right_image != null) {
			rl_head_right_image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickRightImage();
				}
			});
		}
		iv_head_right_image = (ImageView) findViewById(R.id.iv_head_right_image);
		if (iv_head_right_image != null) {
			iv_head_right_image.setAdjustViewBounds(true);
			iv_head_right_image.setMaxHeight((int) (64 * AppGlobals.uiScale));
		}
		
		tv_head_context = (TextView) findViewById(R.id.tv_head_context);
		if (tv_head_context != null) {
			tv_head_context.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.uiScale);
		}
		// 侧滑菜单
		iv_left_menu = (ImageView) findViewById(R.id.iv_left_menu);
		if (iv_left_menu != null) {
			iv_left_menu.setAdjustViewBounds(true);
			iv_left_menu.setMaxHeight((int) (64 * AppGlobals.uiScale));
			iv_left_menu.setPadding((int) (30 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale), 0);
		}
		ll_tongbu_fuxi = (LinearLayout) findViewById(R.id.ll_tongbu_fuxi);
		if (ll_tongbu_fuxi != null) {
			ll_tongbu_fuxi.setOnClickListener(this);
		}
		tv_mod = (TextView) findViewById(R.id.tv_mod);
		if (tv_mod != null) {
			// This size is AppConstants.titleBarHeight used as pixels directly, not multiplied by
			// uiScale like the header texts above.
			tv_mod.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
		}
		tv_divide = (TextView) findViewById(R.id.tv_divide);
		if (tv_divide != null) {
			tv_divide.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
		}
		tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
		tv_ability_share = (TextView) findViewById(R.id.tv_ability_share);
		tv_subject = (TextView) findViewById(R.id.tv_subject);
		if (tv_subject != null) {
			tv_subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.titleBarHeight);
		}
		iv_triangle = (ImageView) findViewById(R.id.iv_triangle);
		if (iv_triangle != null) {
			iv_triangle.setAdjustViewBounds(true);
			// setdp(13) gives 13 × uiScale × 3, for example 39 px when uiScale is 1.
			iv_triangle.setMaxHeight(setdp(13));
			iv_triangle.setPadding(setdp(5), 0, 0, 0);
		}
		rl_scanner_head = (RelativeLayout) findViewById(R.id.rl_scanner_head);
		if (rl_scanner_head != null) {
			// The cast requires rl_scanner_head to sit inside a RelativeLayout; the right margin
			// and the padding both go through setdp.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_scanner_head.getLayoutParams();
			params.setMargins(0, 0, setdp(10), 0);
			rl_scanner_head.setLayoutParams(params);
			rl_scanner_head.setPadding(setdp(10), 0, setdp(10), 0);
			rl_scanner_head.setOnClickListener(this);
		}
		iv_scanner = (ImageView) findViewById(R.id.iv_scanner);
		if (iv_scanner != null) {
			iv_scanner.setAdjustViewBounds(true);
			iv_scanner.setMaxHeight(setdp(25));
		}
		rl_search_head = (RelativeLayout) findViewById(R.id.rl_search_head);
		if (rl_search_head != null) {
			rl_search_head.setPadding(setdp(10), 0, setdp(10), 0);
		}
		iv_search_head = (ImageView) findViewById(R.id.iv_search_head);
		if (iv_search_head != null) {
			iv_search_head.setMaxHeight(setdp(25));
		}
		// 底部导航
		il_bottom_buttons = (LinearLayout) findViewById(R.id.il_bottom_buttons);
		if (il_bottom_buttons != null) {
			ViewGroup.LayoutParams params = il_bottom_buttons.getLayoutParams();
			params.height = setdp(50);
			il_bottom_buttons.setLayoutParams(params);
		}

		// 评测
		rl_evaluate_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_evaluate_bottom_buttons);
		if (rl_evaluate_bottom_buttons != null) {
			rl_evaluate_bottom_buttons.setOnClickListener(this);
		}
		iv_evaluate_bottom_buttons = (ImageView) findViewById(R.id.iv_evaluate_bottom_buttons);
		if (iv_evaluate_bottom_buttons != null) {
			iv_evaluate_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_evaluate_bottom_buttons = (TextView) findViewById(R.id.tv_evaluate_bottom_buttons);
		if (tv_evaluate_bottom_buttons != null) {
			// 32 is not one of setTextSize's preset types 1 to 4, so it is used as is: 32 ×
			// uiScale px.
			setTextSize(tv_evaluate_bottom_buttons, 32);
		}

		// 社区
		rl_community_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_community_bottom_buttons);
		if (rl_community_bottom_buttons != null) {
			rl_community_bottom_buttons.setOnClickListener(this);
		}
		iv_community_bottom_buttons = (ImageView) findViewById(R.id.iv_community_bottom_buttons);
		if (iv_community_bottom_buttons != null) {
			iv_community_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_community_bottom_buttons = (TextView) findViewById(R.id.tv_community_bottom_buttons);
		if (tv_community_bottom_buttons != null) {
			setTextSize(tv_community_bottom_buttons, 32);
		}

		// 发现
		rl_discover_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_discover_bottom_buttons);
		if (rl_discover_bottom_buttons != null) {
			rl_discover_bottom_buttons.setOnClickListener(this);
		}
		iv_discover_bottom_buttons = (ImageView) findViewById(R.id.iv_discover_bottom_buttons);
		if (iv_discover_bottom_buttons != null) {
			iv_discover_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_discover_bottom_buttons = (TextView) findViewById(R.id.tv_discover_bottom_buttons);
		if (tv_discover_bottom_buttons != null) {
			setTextSize(tv_discover_bottom_buttons, 32);
		}

		// 我的
		rl_me_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_me_bottom_buttons);
		if (rl_me_bottom_buttons != null) {
			rl_me_bottom_buttons.setOnClickListener(this);
		}
		iv_me_bottom_buttons = (ImageView) findViewById(R.id.iv_me_bottom_buttons);
		if (iv_me_bottom_buttons != null) {
			iv_me_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_me_bottom_buttons = (TextView) findViewById(R.id.tv_me_bottom_buttons);
		if (tv_me_bottom_buttons != null) {
			setTextSize(tv_me_bottom_buttons, 32);
		}

	}

	/**
	 * Types 1 to 4 map to the preset values 66, 54, 48 and 38; any other value is used as the size
	 * itself, and the result is scaled by uiScale and applied in pixels, for example type 2 at
	 * uiScale 0.667 gives 36 px.
	 */
	public void setTextSize(TextView tv, int type) {

		// 非预设类型时直接使用传入的数值
		int finnal = type;
		switch (type) {
			case 1:
				finnal = 66; // 标题文字22

				break;
			case 2:
				finnal = 54; // 正文18

				break;
			case 3:
				finnal = 48; // 底部文字16

				break;
			case 4:
				finnal = 38; // 平板底部评测文字12

				break;
			default:
				break;
		}
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finnal * AppGlobals.uiScale);
	}

	/**
	 * Unlike setTextSize, an unmatched type is multiplied by 3, so type 16 gives 48, the same as
	 * preset 3; the unit is still pixels scaled by uiScale.
	 */
	public void setTextSizeSp(TextView tv, int type) {
		int finnal = 1;
		switch (type) {
			case 1:
				finnal = 66; // 标题文字22

				break;
			case 2:
				finnal = 54; // 正文18

				break;
			case 3:
				finnal = 48; // 底部文字16

				break;
			case 4:
				finnal = 38; // 平板底部评测文字12

				break;
			default:
				finnal = type * 3;
				break;
		}
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finnal * AppGlobals.uiScale);
	}

	/**
	 * Converts a design size to pixels as ps × uiScale × 3, truncated; at a 1280-pixel height
	 * setdp(10) is 20.
	 */
	public int setdp(int ps) {
		return (int) (ps * AppGlobals.uiScale * 3);
	}

	/**
	 * A height or width below 0 leaves that dimension unchanged, so pass -1 to set only the other
	 * one. The view must already hold LinearLayout.LayoutParams, or the cast fails. The returned
	 * object is the one now on the view.
	 */
	public LinearLayout.LayoutParams setLLParam(View tv, int height, int width) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
		if (height > -1) {
			params.height = setdp(height);
		}
		if (width > -1) {
			params.width = setdp(width);
		}
		tv.setLayoutParams(params);
		return params;
	}

	/**
	 * Same as setLLParam but for views whose parent is a RelativeLayout.
	 */
	public RelativeLayout.LayoutParams setRLaram(View tv, int height, int width) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
		if (height > -1) {
			params.height = setdp(height);
		}
		if (width > -1) {
			params.width = setdp(width);
		}
		tv.setLayoutParams(params);
		return params;
	}

	public void setLeft(int bgId, String s) {
		if (tv_head_left != null) {
			tv_head_left.setBackgroundResource(bgId);
			tv_head_left.setText(s);
			// Hidden only when both the background id is 0 and the text is exactly empty; a null
			// text leaves the view visible.
			if (bgId == 0 && "".equals(s)) {
				tv_head_left.setVisibility(View.GONE);
			}

		}
	}
	
	/**
	 * Both the image and its clickable parent must exist; the parent is made visible too, because
	 * its click listener is what calls onClickLeftImage.
	 */
	public void setLeftImage(int leftImage) {
		if (iv_head_left_image != null && rl_head_left_image!=null) {
			iv_head_left_image.setVisibility(View.VISIBLE);
			rl_head_left_image.setVisibility(View.VISIBLE);
			iv_head_left_image.setImageResource(leftImage);
			rl_head_left_image.setPadding((int) (30 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale), 0);
		}
	}
	
	/**
	 * 判断登录后跳转页面
	 * 
	 * @param loginUser
	 */
	public void judgeAndJump(LoginUserBean loginUser, String username, String pwd,int logintype) {
		// The session globals are set first, so request params built after this call carry the new
		// session and user id.
		AppGlobals.sessionId = loginUser.getSessionid();
		AppGlobals.userId = loginUser.getUid();
		AppGlobals.currentUser = loginUser;
		AppGlobals.password = pwd;
		AppGlobals.userName = username;
		
		// Username, password and login type are written to preferences through PrefsUtil.
		PrefsUtil.putString2(getApplicationContext(), "youpuusername", username);
		PrefsUtil.putString2(getApplicationContext(), "youpupwd", pwd);
		PrefsUtil.putInt2(getApplicationContext(), "logintype", logintype);
		
		String lastposition = loginUser.getUserinfo().getLastposition();
		// A lastposition of null or at most two characters is not written, so any earlier stored
		// value stays.
		if (lastposition != null && lastposition.length()>2 ) {
			PrefsUtil.putString2(getApplicationContext(), "lastposition", lastposition);
		}
		Intent i;
		// A user type of null or 0 goes to RegisterPageActivity with needinfo 0; any other type is
		// stored in AppGlobals.registerType, and LoginHelper.checkSubjectSetup chooses the next
		// screen.
		if (loginUser.getUserinfo().getType() == null || loginUser.getUserinfo().getType() == 0) {
			i = new Intent();
			i.putExtra("needinfo", 0);
			i.setClass(this, RegisterPageActivity.class);
			startActivity(i);
			BaseActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			AppGlobals.registerType = loginUser.getUserinfo().getType();
			// 学生进入主页面，家长进入家长页面
			LoginHelper.checkSubjectSetup(this);
		}

	}

	// 设置标题背景和文字
	public void setTitle(int id, String msg) {
		if (tv_head_context != null) {
			tv_head_context.setBackgroundResource(id);
			tv_head_context.setText(msg);
		}
	}

	// 设置右侧文字的背景和内容
	public void setRight(int id, String msg) {
		if (tv_head_right != null) {
			tv_head_right.setBackgroundResource(id);
			tv_head_right.setText(msg);
		}
	}
	// 设置右侧文字的背景和带样式的内容
		public void setRightColor(int id, SpannableString msg) {
			if (tv_head_right != null) {
				tv_head_right.setBackgroundResource(id);
				tv_head_right.setText(msg);
			}
		}

	/**
	 * Requires both right-image views to exist in the current layout and initHeader to have run,
	 * because neither field is checked for null.
	 */
	public void setRightImg(int id) {
		rl_head_right_image.setVisibility(View.VISIBLE);
		iv_head_right_image.setVisibility(View.VISIBLE);
		iv_head_right_image.setImageResource(id);
	}

	public void setTileId(int id) {
		if (tv_head_context != null) {
			tv_head_context.setText(id);
		}
	}

	// 设置中间标题（旧版页面在之后的 setContentView 后也设标题，故每次查找）
	public void setTile(String str) {
		tv_head_context = (TextView) findViewById(R.id.tv_head_context);
		if (tv_head_context != null) {
			tv_head_context.setText(str);
		}
	}

	/**
	 * Looks the view up again, because findViews may have replaced the layout after initHeader
	 * ran.
	 */
	public void shareBtnHide() {
		tv_ability_share = (TextView) findViewById(R.id.tv_ability_share);
		tv_ability_share.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only the count container is shown.
	 */
	public void setRightBtnNumber(){
		// The view must exist in the current content view.
		lilaout_ablitiby_sum = (LinearLayout) findViewById(R.id.lilaout_ablitiby_sum);
		lilaout_ablitiby_sum.setVisibility(View.VISIBLE);
	}

	public void showSubjectBtn() {
		lilaout_ablitiby_sub = (LinearLayout) findViewById(R.id.lilaout_ablitiby_sub);
		lilaout_ablitiby_sub.setVisibility(View.VISIBLE);
	}

	/**
	 * Uses the fields set in initHeader; INVISIBLE keeps the share button's space, while GONE
	 * removes the back text from the layout.
	 */
	public void hideAllBtn() {
		tv_ability_share.setVisibility(View.INVISIBLE);
		tv_ability_back.setVisibility(View.GONE);
	}

	// 首次登录 弹出奖励金币
	public void showGlodCoins(int coinNum) {
		// Replaces any earlier youDialog reference; only the confirm button id is handled, and it
		// dismisses the dialog.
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
		// Both the cancel and the confirm ids only dismiss the dialog.
		youDialog = new IxriVelDialog(BaseActivity.this, R.style.dialog, "真糟糕! 检测到你的网络异常啦 !",
				null, "请重试", new IxriVelDialog.IxriVelDialogListener() {

					@Override
					public void onClick(View v) {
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

	public void onClickLeftImage() {
		leftRespond();
	}
	
	public void onClickRightImage() {
		rightRespond();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// auto is set before any hook runs, so subclasses see -1 in findViews and init.
		mActivity = this;
		auto = -1;
		// 初始化分享组件
		ShareSDK.initSDK(this);
		// 添加当前Activity
		AppGlobals.currentActivity = this;
		TCAgent.LOG_ON = true;
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);
		// Pushed so that onClickBackKey's finishAll can close every open screen; onDestroy removes
		// it again.
		AppActivityStack.getInstance().push(this);
		// 获取屏幕的大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppGlobals.screenWidth = dm.widthPixels;
		AppGlobals.screenHeight = dm.heightPixels;
		// The scales compare the screen with 1080 by 1920; a 720 by 1280 screen gives about 0.667
		// for both.
		AppGlobals.uiScale = (float) dm.heightPixels / 1920f;
		AppGlobals.widthScale = (float) dm.widthPixels / 1080f;
		AppGlobals.screenDpi = dm.densityDpi;
		AppGlobals.screenDensity = dm.density;
		// The application object must be MainApplication, or this cast fails.
		AppGlobals.appCache = ((MainApplication) getApplication()).getAppCache();
		// 旧页面按 GloableParams 的比例与屏宽排版；其本地数据库（util/DBUtils）经 GloableParams.context 打开
		GloableParams.RATIO = AppGlobals.uiScale;
		GloableParams.WIN_WIDTH = dm.widthPixels;
		GloableParams.context = this;
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// 旧版页面的标题栏先作页面内容；findViews 中的 setContentView 会替换它
		setContentView(R.layout.activity_abilityspell_head);
		// Order matters: findViews sets the final layout, ButterKnife binds against it, initHeader
		// looks up the header views, back and Share need those fields, and rightClick runs after
		// setListeners.
		findViews();
		ButterKnife.bind(this);
		initHeader();
		back();
		Share();
		init();
		initView();
		setListeners();
		rightClick();
		TCAgent.onPageStart(this, "BaseActivity");
	}

	@Override
	protected void onDestroy() {
		// Dialogs still showing when the activity is destroyed would leak their windows, so each
		// is dismissed before super.onDestroy.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (commonDialog != null) {
			commonDialog.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (youDialog != null && youDialog.isShowing()) {
			youDialog.dismiss();
		}
		TCAgent.onPageEnd(this, "BaseActivity");
		super.onDestroy();
		ShareSDK.stopSDK(this);
		AppActivityStack.getInstance().remove(this);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		// Cleared only if it still points here, because a newer activity's onCreate may already
		// have set itself.
		if (AppGlobals.currentActivity == this) {
			AppGlobals.currentActivity = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key down is consumed and sent to onClickBackKey, so subclasses override that
		// method to get normal back navigation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onClickBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clears the field after dismissing so the next LoadingShow builds a new dialog; does nothing
	 * when the activity is finishing or destroyed.
	 */
	public synchronized void LoadingDismiss() {
		if (isValidContext(this)) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

	}

	/**
	 * One dialog is created and then reused, and showing it again while already shown has no extra
	 * effect.
	 */
	public synchronized void LoadingShow() {
		if (isValidContext(this)) {
			if (progressDialog == null) {
				progressDialog = LoadingDialog.show(this);
				progressDialog.setTip("数据加载中,请稍等.");
			}
			progressDialog.show();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected boolean isValidContext(Activity c) {
		Activity a = c;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (a.isDestroyed() || a.isFinishing()) {
				return false;
			} else {
				return true;
			}
		} else {
			if (a.isFinishing()) {
				return false;
			} else {
				return true;
			}
		}
	}

	public void onClickBackKey() {

		// With exitTime 0, a press at 10000 ms shows the toast and sets exitTime to 10000; a press
		// at 11500 ms (1500 ≤ 2000) exits; a press at 12500 ms instead (2500 > 2000) shows the
		// toast again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出有谱", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			// finishAll closes every activity on AppActivityStack, not only this one.
			AppActivityStack.getInstance().finishAll();
		}

	}

	public void showErrorByCode(int statusCode) {
		// Only status 500 gets the server-error text; every other code, including 0, shows the
		// no-network text.
		if (statusCode == 500) {
			showShortToast(R.string.severerror);
		} else {
			showShortToast(R.string.nointernet);

		}

		// showShortToast has already dismissed the dialog, so this call finds progressDialog null
		// and does nothing.
		LoadingDismiss();
	}

	/**
	 * Each toast helper dismisses the loading dialog first, so reporting a request's result also
	 * ends its spinner.
	 */
	public void showShortToast(String msg) {
		LoadingDismiss();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(int msgid) {
		LoadingDismiss();
		Toast.makeText(this, getString(msgid), Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String msg) {
		LoadingDismiss();
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showLongToast(int msgid) {
		LoadingDismiss();
		Toast.makeText(this, getString(msgid), Toast.LENGTH_LONG).show();
	}

	public void showShortToastOne(String msg) {
		LoadingDismiss();
		ToastUtil.show(this, msg);
	}

	public void showShortToastOne(int msg) {
		LoadingDismiss();
		ToastUtil.show(this, msg);
	}

	// 获取通用css样式; the line height is a multiple of the font size, the other two are in px
	public String getHtmlCss() {
		// Returns only an opening div; the caller appends the content and the closing tag.
		// getDimension returns values already converted to pixels for this screen's density.
		String css = "<div style=\"line-height:" + getResources().getDimension(R.dimen.wenzi_hangju)
		        + ";font-size:" + getResources().getDimension(R.dimen.text_font_size) + "px;letter-spacing:"
		        + getResources().getDimension(R.dimen.wenzi_jianju) + "px;\">";
		return css;

	}
}
