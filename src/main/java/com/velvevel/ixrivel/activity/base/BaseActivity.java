/*
 * Base screen for the app's activities. On creation it stores screen size and scale factors in
 * AppGlobals, forces portrait, styles the status bar, and then runs a fixed sequence: the
 * subclass's findViews, ButterKnife binding, header and bottom-tab setup, back and right-text
 * click wiring, and the init, initView and setListeners hooks. Its header setters and text-size
 * helpers turn design pixels into screen pixels through AppGlobals.uiScale. Its request helpers
 * send xUtils requests and raise a shared loading indicator, which every toast helper and
 * showErrorByCode dismiss. The back key goes to an optional fragment listener first and then to
 * leftRespond, and the activity is pushed on AppActivityStack in onCreate and removed in
 * onDestroy.
 */
package com.velvevel.ixrivel.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.util.AppActivityStack;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.LoadingDialog;
import com.velvevel.ixrivel.widget.LoadingManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tendcloud.tenddata.TCAgent;

/**
 * Activity基类
 */
@Deprecated
public abstract class BaseActivity extends FragmentActivity implements OnClickListener {

	protected static final String TAG = "BaseActivity";
	/**
	 * Last request parameter set built by ContentRequestParams or ContentRequestParamsOne; each
	 * call replaces it with a fresh object.
	 */
	public RequestParams params;
	/**  底部布局**/
	protected LinearLayout il_bottom_buttons;
	/**  评测**/
	private RelativeLayout rl_evaluate_bottom_buttons;
	protected ImageView iv_evaluate_bottom_buttons;
	protected TextView tv_evaluate_bottom_buttons;
	/**  同步**/
	protected ImageView iv_tongbu ;
	/**  图谱**/
	private RelativeLayout rl_atlas_bottom_buttons;
	protected ImageView iv_atlas_bottom_buttons;
	protected TextView tv_atlas_bottom_buttons;
	/**  复习**/
	protected ImageView iv_fuxi ;
	/**  我的**/
	protected RelativeLayout rl_me_bottom_buttons;
	protected ImageView iv_me_bottom_buttons;
	protected TextView tv_me_bottom_buttons;
	/**  社区**/
	protected RelativeLayout rl_community_bottom_buttons;
	protected ImageView iv_community_bottom_buttons;
	private TextView tv_community_bottom_buttons;
	/**  发现**/
	protected RelativeLayout rl_discover_bottom_buttons;
	protected ImageView iv_discover_bottom_buttons;
	protected TextView tv_discover_bottom_buttons;
	private RelativeLayout rl_head_base;
	public RelativeLayout rl_head;//头部布局
	protected RelativeLayout rl_head_right_image;//右侧图片布局
	private RelativeLayout rl_head_left_image;	//左侧图片布局
	public TextView tv_head_right;	//右边布局
	public TextView tv_head_left;	//左边布局
	public TextView tv_head_context;	//中间布局
	protected TextView tv_head_search_left;    //头部左侧搜索描述
	public ImageView iv_head_right_image; // 头部右侧图片
	private ImageView iv_head_left_image; // 头部左侧图片
    public RelativeLayout com_wrap_first;

    /**
     * Empty subclass that exposes LayoutUtil's static helpers under this name, as the
     * ImageViewHelper.setMaxHeight calls below show.
     */
    public static class ImageViewHelper extends LayoutUtil {	}
	/** 按 uiScale 缩放尺寸、边距与字号的共用助手（方法同 LayoutUtil），各名字指同一个 */
	public static final ImageViewHelper imageViewHelper = new ImageViewHelper();
	public static final ImageViewHelper layoutHelper = imageViewHelper;
	public static final ImageViewHelper screenAdapter = imageViewHelper;
	public static final ImageViewHelper sizeHelper = imageViewHelper;
	public static final ImageViewHelper viewHelper = imageViewHelper;
	private long exitTime=0;
	protected int auto ;//初始为-1
	/**
	 * Reference to this activity, set in onCreate, for code that needs the activity rather than an
	 * anonymous listener's this.
	 */
	protected BaseActivity mActivity;
	
	/**
	 * Dismissed in onDestroy if set; nothing in this class assigns it.
	 */
	private LoadingDialog progressDialog = null;// 加载数据框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the concrete subclass name, so each screen can be identified as it opens.
		Log.d("currentActivity", this.getClass().getSimpleName());
		mActivity=this;
		auto = -1;
		AppActivityStack.getInstance().push(this);// 存栈
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppGlobals.screenWidth = metrics.widthPixels;// 得到屏幕的宽度
		AppGlobals.screenHeight = metrics.heightPixels;// 得到屏幕的高度
		// The scale is based on screen height against a 1920-pixel design, not on width; for
		// example, an 800-pixel-high screen gives 800 / 1920 ≈ 0.4167, and a 164-pixel design
		// header becomes 68 pixels.
		AppGlobals.uiScale = metrics.heightPixels / 1920.0f;
		AppGlobals.widthScale = metrics.widthPixels / 1080.0f;  //屏幕宽度与设计宽度之比
		AppGlobals.screenDpi = metrics.densityDpi; // 屏幕的dpi
		AppGlobals.screenDensity = metrics.density;// 屏幕的像素比例
		// Portrait is forced only when it is not already requested, which avoids a redundant
		// orientation request.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
		}
		// The no-title feature is used only on 4.4 and must be requested before any content is
		// added to the window, which is why it comes before findViews.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT&&android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.LOLLIPOP){//4.4
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		}else if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {//5.0以上
			// 设置状态栏颜色
			getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
		}
		findViews();
		// Takes the first child of the content frame, which exists only if findViews has set the
		// content view; when it is null the fits-system-windows step is skipped.
		View view =  ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
		if (view != null && Build.VERSION.SDK_INT >= 14) {
			view.setFitsSystemWindows(true);
		}
		// Binding runs after findViews so ButterKnife's annotated fields resolve against the
		// inflated layout.
		ButterKnife.bind(this);
		// initHeader must run before back and rightClick, because those attach listeners to the
		// header views it looks up; all four calls come before the subclass's init, initView and
		// setListeners hooks.
		initHeader();
		back();
		init();
		initView();
		setListeners();
		// rightClick runs after setListeners, so a listener a subclass puts on tv_head_right there
		// is replaced; subclasses should override rightRespond instead. The tv_head_left listener
		// from back runs earlier and can be replaced in setListeners.
		rightClick();

		// Every subclass reports the same page name; onDestroy ends the page with the same name so
		// the start and end calls pair up.
		TCAgent.onPageStart(this, "BaseActivity");
	}


	/**
	 * 返回键
	 */
	public void back() {
		// Both the plain left text and the search-style left text lead to leftRespond, so
		// overriding leftRespond changes back behaviour for both.
		if(tv_head_left != null){
            tv_head_left.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    leftRespond();
                }
            });
        }
		if(tv_head_search_left != null){
			tv_head_search_left.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					leftRespond();

				}
			});
		}

	}

	/**
	 * 头部切换界面右侧点击
	 */
	public void rightClick() {
		if(tv_head_right != null){
			tv_head_right.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					rightRespond();
				}
			});
		}

	}
	/**
	 * Empty by default; subclasses override it to react to the right header text and the right
	 * header image, since onClickRightImage also calls it.
	 */
	public void rightRespond(){
		///收集右侧TextView点击事件
	}

    /**
     * 点击左边图标
     */
	public void onClickLeftImage() {
		leftRespond();
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * 点击右边图标
     */
	public void onClickRightImage() {
		rightRespond();
	}

	/**
	 * 将设计图上的尺寸转换为实际屏幕尺寸
	 */
	@Deprecated
    public int setdp(int dpValue) {
        // The design value is multiplied by 3 and then by uiScale, with the fraction dropped; for
        // example, setdp(50) on a 1920-pixel-high screen gives 150 pixels, and on a 960-pixel-high
        // screen 75.
        return (int) (AppGlobals.uiScale * dpValue *3);
    }

    /**
     * 将设计上的字体尺寸转换成实际屏幕尺寸
     * @param tv
     * @param unit 使用类型程序设置
     */
	@Deprecated
    public void setTextSize(TextView tv, int unit) {
        // Codes 1 to 4 pick fixed design sizes of 66, 54, 48 and 38 pixels. Any other value is
        // used as a design pixel size as it is, without the ×3 used by setdp; for example, 32 on a
        // 1920-pixel-high screen gives 32-pixel text.
        int dpValue = unit;
        switch (unit) {
            case 1:
                dpValue = 66;
                break;
            case 2:
                dpValue = 54;
                break;
            case 3:
                dpValue = 48;
                break;
            case 4:
                dpValue = 38;
            default:
                break;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale * dpValue);
    }

	/**
	 * 将设计上的字体尺寸转换成实际屏幕尺寸
	 *
	 * @param tv
	 * @param dpValue
	 */
	@Deprecated
	public void setTextSizeSp(TextView tv, int dpValue) {
        // Codes 1 to 4 map to the same sizes as setTextSize, but other values are tripled first;
        // for example, 16 becomes 48 and then 48 × uiScale pixels, matching setdp's scale.
        switch (dpValue) {
            case 1:
                dpValue = 66;
                break;
            case 2:
                dpValue = 54;
                break;
            case 3:
                dpValue = 48;
                break;
            case 4:
                dpValue = 38;
                break;
            default:
				dpValue=dpValue*3;
                break;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale *dpValue);
	}


	/**
	 * 返回
	 */
	public void leftRespond() {
		// Default back action for the left header text, the left header image, the back key and
		// the subclass hooks that call it; subclasses override it to do something other than
		// finish.
		finish();
	}
	/**
	 * 设置布局尺寸
	 *
	 * @param view
	 * @param minHeight
	 * @param minWidth  使用setdp方法
	 * @return
	 */
	@Deprecated
	public LinearLayout.LayoutParams setLLParam(View view, int minHeight, int minWidth) {
		// The cast requires the view to sit inside a LinearLayout, or it throws
		// ClassCastException; a size of -1 or lower leaves that dimension unchanged, and other
		// sizes go through setdp.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (minHeight > -1) {
			layoutParams.height = setdp(minHeight);
		}
		if (minWidth > -1) {
			layoutParams.width = setdp(minWidth);
		}
		view.setLayoutParams(layoutParams);
		return layoutParams;
	}

	/**
	 * 初始化头部布局
	 */
	public void initHeader() {
	    rl_head = (RelativeLayout) findViewById(R.id.rl_activity_head_title);
        if (rl_head != null) {
            ViewGroup.LayoutParams marginLayoutParams = rl_head.getLayoutParams();
            // The header is 164 design pixels high, scaled by uiScale only; for example, a
            // 1280-pixel-high screen gives 109 pixels.
            marginLayoutParams.height = (int)(AppGlobals.uiScale * 164);
            rl_head.setLayoutParams(marginLayoutParams);
        }
		// Each header and bottom-bar view is optional, and every lookup below is null-checked, so
		// layouts without a header or tab bar still work.
		rl_head_base =(RelativeLayout) findViewById(R.id.rl_head_base);

		tv_head_left =(TextView) findViewById(R.id.tv_head_left);
        if (tv_head_left != null) {
            tv_head_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale * 66);
            // Horizontal padding of 30 design pixels on each side widens the tap area of the left
            // text.
            tv_head_left.setPadding((int) (AppGlobals.uiScale * 30), 0, (int) (AppGlobals.uiScale * 30), 0);
        }

        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        if (tv_head_right != null) {
            tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale * 66);
        }

        rl_head_left_image = (RelativeLayout) findViewById(R.id.rl_head_left_image);
        if (rl_head_left_image != null) {
            rl_head_left_image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    onClickLeftImage();
                }
            });
        }
        iv_head_left_image = (ImageView) findViewById(R.id.iv_head_left_image);
        if (iv_head_left_image != null) {
            iv_head_left_image.setAdjustViewBounds(true);
            iv_head_left_image.setMaxHeight((int) (AppGlobals.uiScale * 64));
        }
        rl_head_right_image = (RelativeLayout) findViewById(R.id.rl_head_right_image);
        if (rl_head_right_image != null) {
            rl_head_right_image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    onClickRightImage();
                }
            });
        }
        iv_head_right_image = (ImageView) findViewById(R.id.iv_head_right_image);
        if (iv_head_right_image != null) {
            iv_head_right_image.setAdjustViewBounds(true);
            // The right image's maximum height goes through the shared helper, while the left
            // image's is computed directly from uiScale × 64.
            ImageViewHelper.setMaxHeight(iv_head_right_image, 21);
        }

		tv_head_context = (TextView) findViewById(R.id.tv_head_context);
		if (tv_head_context != null) {
			tv_head_context.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.uiScale);
		}
		//初始化图片及文字的点击事件
		il_bottom_buttons = (LinearLayout)findViewById(R.id.il_bottom_buttons);
		if(null !=il_bottom_buttons ){
			ViewGroup.LayoutParams mp = il_bottom_buttons.getLayoutParams();
			// The bottom bar is setdp(50), that is 150 × uiScale pixels high; its icons below are
			// setdp(20), that is 60 × uiScale, and its labels are 32 × uiScale through
			// setTextSize.
			mp.height= setdp(50);
			il_bottom_buttons.setLayoutParams(mp);
		}
		rl_evaluate_bottom_buttons = (RelativeLayout)findViewById(R.id.rl_evaluate_bottom_buttons);
		if(null !=rl_evaluate_bottom_buttons ){
			// The tab containers pass clicks to this activity's onClick, which a concrete subclass
			// has to supply.
			rl_evaluate_bottom_buttons.setOnClickListener(this);
		}
		iv_evaluate_bottom_buttons =  (ImageView )findViewById(R.id.iv_evaluate_bottom_buttons);
		if(null !=iv_evaluate_bottom_buttons ){
			iv_evaluate_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_evaluate_bottom_buttons =  (TextView )findViewById(R.id.tv_evaluate_bottom_buttons);
		if(null !=tv_evaluate_bottom_buttons ){
			setTextSize(tv_evaluate_bottom_buttons, 32);
		}
		rl_community_bottom_buttons = (RelativeLayout)findViewById(R.id.rl_community_bottom_buttons);
		if(null !=rl_community_bottom_buttons ){
			rl_community_bottom_buttons.setOnClickListener(this);
		}
		iv_community_bottom_buttons =  (ImageView )findViewById(R.id.iv_community_bottom_buttons);
		if(null !=iv_community_bottom_buttons ){
			iv_community_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_community_bottom_buttons =  (TextView )findViewById(R.id.tv_community_bottom_buttons);
		if(null !=tv_community_bottom_buttons ){
			setTextSize(tv_community_bottom_buttons, 32);
		}

		rl_discover_bottom_buttons = (RelativeLayout)findViewById(R.id.rl_discover_bottom_buttons);
		if(null !=rl_discover_bottom_buttons ){
			rl_discover_bottom_buttons.setOnClickListener(this);
		}
		iv_discover_bottom_buttons =  (ImageView )findViewById(R.id.iv_discover_bottom_buttons);
		if(null !=iv_discover_bottom_buttons ){
			iv_discover_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_discover_bottom_buttons =  (TextView )findViewById(R.id.tv_discover_bottom_buttons);
		if(null !=tv_discover_bottom_buttons ){
			setTextSize(tv_discover_bottom_buttons, 32);
		}

		rl_me_bottom_buttons = (RelativeLayout)findViewById(R.id.rl_me_bottom_buttons);
		if(null !=rl_me_bottom_buttons ){
			rl_me_bottom_buttons.setOnClickListener(this);
		}
		iv_me_bottom_buttons =  (ImageView )findViewById(R.id.iv_me_bottom_buttons);
		if(null !=iv_me_bottom_buttons ){
			iv_me_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_me_bottom_buttons =  (TextView )findViewById(R.id.tv_me_bottom_buttons);
		if(null !=tv_me_bottom_buttons ){
			setTextSize(tv_me_bottom_buttons, 32);
		}

		rl_atlas_bottom_buttons = (RelativeLayout)findViewById(R.id.rl_atlas_bottom_buttons);
		if(null !=rl_atlas_bottom_buttons ){
			rl_atlas_bottom_buttons.setOnClickListener(this);
		}
		iv_atlas_bottom_buttons =  (ImageView )findViewById(R.id.iv_atlas_bottom_buttons);
		if(null !=iv_atlas_bottom_buttons ){
			iv_atlas_bottom_buttons.setMaxHeight(setdp(20));
		}
		tv_atlas_bottom_buttons =  (TextView )findViewById(R.id.tv_atlas_bottom_buttons);
		if(null !=tv_atlas_bottom_buttons ){
			setTextSize(tv_atlas_bottom_buttons, 32);
		}
	}
	/**
	 * 设置全局TitleBar左侧图片
	 *
	 * @param left
	 */
	public void setLeftImage(int left) {
		if (iv_head_left_image != null && rl_head_left_image != null) {
			iv_head_left_image.setVisibility(View.VISIBLE);
			rl_head_left_image.setVisibility(View.VISIBLE);
			iv_head_left_image.setImageResource(left);
			// Same as the two-argument form, except the image height is left as set in initHeader
			// and the left padding is 30 rather than 40 design pixels.
			rl_head_left_image.setPadding((int) (AppGlobals.uiScale * 30), 0, (int) (AppGlobals.uiScale * 30), 0);
		}
	}
	/**
	 * 设置全局TitleBar左侧图片
	 *
	 * @param left
	 * @param leftimg    使用ImageViewHelper.setMaxHeight
	 */
	public void setLeftImage(int left, int leftimg) {
		if (iv_head_left_image != null && rl_head_left_image != null) {
			iv_head_left_image.setVisibility(View.VISIBLE);
			rl_head_left_image.setVisibility(View.VISIBLE);
			iv_head_left_image.setImageResource(left);
			ImageViewHelper.setMaxHeight(iv_head_left_image, leftimg);
			rl_head_left_image.setPadding((int) (AppGlobals.uiScale * 40), 0, (int) (AppGlobals.uiScale * 30), 0);
		}
	}
	


	/**
	 * 设置TitleBar中间文字以及背景图片
	 *
	 * @param title
	 * @param leftimg
	 */
	public void setTitle(int title, String leftimg) {
		if (tv_head_context != null) {
			// The first argument is a background drawable resource and the second is the text
			// shown.
			tv_head_context.setBackgroundResource(title);
			tv_head_context.setText(leftimg);
		}
	}

	/**
	 * 设置TitleBar中间文字大小
	 *
	 * @param size
	 */
	public void setTitleSize(int size) {
		if (tv_head_context != null) {
			// Unlike the other header sizes, this value is in the platform's default scaled-pixel
			// unit and is not multiplied by uiScale.
			tv_head_context.setTextSize(size);
		}
	}

	/**
	 * 设置TitleBar左边文字以及背景图片
	 *
	 * @param left
	 * @param leftimg
     */
	public void setLeft(int left, String leftimg) {
		if (tv_head_left != null) {
			tv_head_left.setBackgroundResource(left);
			tv_head_left.setText(leftimg);
            // The text is hidden only when both the background and the text are empty, and nothing
            // here makes it visible again, so a later call with real text leaves it GONE.
            if (left == 0 && "".equals(leftimg)) {
                tv_head_left.setVisibility(View.GONE);
            }
		}
	}

    /**
     * 设置TitleBar右边文字以及背景图片
     * @param leftimg
     */
    public void setRight(int right, String leftimg) {
		if (tv_head_right != null) {
			tv_head_right.setBackgroundResource(right);
			tv_head_right.setText(leftimg);
		}
	}

	/**
	 * Despite the name, the int is applied as a background resource, and the spannable lets
	 * callers style parts of the right text.
	 */
	public void setRightColor(int color, SpannableString left) {
		if (tv_head_right != null) {
			tv_head_right.setBackgroundResource(color);
			tv_head_right.setText(left);
		}
	}


    /**
     * 设置TitleBar右侧图片
     * @param setRightImg
     */
    public void setRightImg(int setRightImg) {
        // Unlike the other setters, there is no null check, so the layout must contain both
        // right-image views.
        rl_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setImageResource(setRightImg);
    }
    /**
     * 设置TitleBar右侧图片
     * @param setRightImg
     */
    public void setRightImg(int setRightImg, int maxheight) {
        rl_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setImageResource(setRightImg);
        ImageViewHelper.setMaxHeight(iv_head_right_image, maxheight);
    }
   
    

	/**
	 * Raises the loading indicator before sending, and does not dismiss it here; the callback has
	 * to end it, for example through showErrorByCode or a toast helper. A new HttpUtils is created
	 * for each call.
	 */
	public void getData(HttpMethod method, String url,
			RequestParams params, RequestCallBack<String> call) {
		LoadingShow();
		HttpUtils http = new HttpUtils();

		http.send(method, url, params,call);
	}
	public synchronized void LoadingShow(){
		// Skips showing when the activity is finishing or destroyed, so a late request does not
		// open the indicator on a dead window.
		if(isValidContext(this)){
			LoadingManager.show(this);
		}
	}


	/**
	 * 检查当前的activity是否有效（是否已经销毁）
	 * @param activity
	 * @return true表示当前的activity有效
	 */

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected boolean isValidContext(Activity activity) {
		// isDestroyed is only available from API 17, so older versions can check isFinishing
		// alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (activity.isDestroyed() || activity.isFinishing()) {
				return false;
			} else {
				return true;
			}
		} else {
			return !activity.isFinishing();
		}
	}



	/**
	 * Same as getData, but without the loading indicator; the returned handler is only logged.
	 */
	public void getDataNoLoad(HttpMethod method, String url,
						RequestParams params, RequestCallBack<String> call) {
		HttpUtils http = new HttpUtils();
		HttpHandler<String> send = http.send(method, url, params, call);
		Log.e("dddddd---", "" + send);

	}

	public void showErrorByCode(int code) {
		// Only HTTP 500 gets the server-error message; any other code, including other server
		// errors, shows the network-error message.
		if (code == 500) {
			showShortToast(R.string.server_error);
		} else {
			showShortToast(R.string.net_error);
		}
		// showShortToast already dismisses the indicator, so this second dismissal does nothing
		// further.
		LoadingDismiss();
	}
	public RequestParams ContentRequestParams() {
		// Adds the session, user, area and subject ids from AppGlobals as query-string parameters;
		// the values are read at call time, so they must already be set.
		params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		params.addQueryStringParameter("area", AppGlobals.areaId);
		params.addQueryStringParameter("subjectid", AppGlobals.subjectId);

		return params;

	}

	public RequestParams ContentRequestParamsOne() {
		params = new RequestParams();
		params.addQueryStringParameter("sid", AppGlobals.sessionId);
		params.addQueryStringParameter("uid", AppGlobals.userId);
		return params;
	}

	/**
	 * Optional hook that a fragment installs so it can consume the back key before the activity
	 * acts on it.
	 */
	BackKeyListener mFragmentBackKeyListener;

	protected void setFragmentBackKeyListener(BackKeyListener mFragmentBackKeyListener) {
		this.mFragmentBackKeyListener = mFragmentBackKeyListener;
	}

	/**
	 * 初始化View
	 */
	protected abstract void findViews();

	protected abstract void init();

	/**
	 * 初始化View
	 */
	protected abstract void initView();

	/**
	 * 监听事件
	 */
	protected abstract void setListeners();

	/**
	 * onBackKey returns true when the fragment has handled the back key, and false to let the
	 * activity run leftRespond.
	 */
	public interface BackKeyListener {
		
		public boolean onBackKey();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key-down here means the platform's own back handling never runs, so
		// finishing only happens through leftRespond.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onClickBackKey();
			
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	
	public void onClickBackKey() {
		// If no listener is set, or the listener returns false, leftRespond runs, which finishes
		// by default.
		if ((mFragmentBackKeyListener == null) || (!mFragmentBackKeyListener.onBackKey())) {
			leftRespond();
        }
	}

	/**
	 * 连续点击两次退出游谱
	 */
	public void exitIxrivel() {

		// exitTime starts at 0, so the first press always shows the prompt. A second press within
		// 2000 ms exits; for example, presses 1500 ms apart exit, while presses 2500 ms apart show
		// the prompt again and restart the window.
		if (System.currentTimeMillis()- exitTime>2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出有谱", Toast.LENGTH_SHORT).show();
			exitTime=System.currentTimeMillis();
		} else {
			finish();
			// Finishes this activity and every activity recorded on the stack, closing the app's
			// screens.
			AppActivityStack.getInstance().finishAll();
		}
	}

	/**
	 * 短显toast提示语
	 * @param tvId
     */
	public void showShortToast(int tvId) {
		// Every toast helper dismisses the loading indicator first, so showing an error or result
		// message also ends a pending load.
		LoadingDismiss();
		Toast.makeText(this, getString(tvId), Toast.LENGTH_SHORT).show();
	}
	/**
	 * 短显toast提示语
	 * @param tvId
     */
	public void showShortToast(String tvId) {
		LoadingDismiss();
		Toast.makeText(this, tvId, Toast.LENGTH_SHORT).show();
	}

	public synchronized void LoadingDismiss(){
		// Checked like LoadingShow, so dismissing from a callback that arrives after the activity
		// has been destroyed is skipped.
		if(isValidContext(this)){
			LoadingManager.dismiss();
		}
	}
	/**
	 * 长显toast提示语
	 * @param tvId
	 */
	protected void showLongToast(int tvId) {
		LoadingDismiss();
		Toast.makeText(this, getString(tvId), Toast.LENGTH_LONG).show();
	}

	/**
	 * 长显toast提示语
	 * @param tvId
	 */
	protected void showLongToast(String tvId) {
		LoadingDismiss();
		Toast.makeText(this, tvId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 短显toast提示语（单例吐司）
	 * @param tvId
	 */
	public void showShortToastOne(int tvId) {
		LoadingDismiss();
		ToastUtil.showToast(this, tvId);
	}
	/**
	 * 短显toast提示语（单例吐司）
	 * @param tvId
	 */
	public void showShortToastOne(String tvId) {
		LoadingDismiss();
		ToastUtil.showToast(this, tvId);
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The dialog's state is checked through static methods, so a dialog left open by this
		// screen is closed before it goes away.
		if (CommonNewDialog.isShowing()) {
            CommonNewDialog.dismissDialog();
        }
		TCAgent.onPageEnd(this, "BaseActivity");

		super.onDestroy();

		// Removal mirrors the push in onCreate and happens after super.onDestroy, so the stack
		// holds only activities that have not been destroyed.
		AppActivityStack.getInstance().remove(this);// 移出栈
		// Every screen that is destroyed uses the same enter and exit animations.
		overridePendingTransition(R.anim.in_from_left,
				R.anim.out_from_right);// 左滑出去显示下一个页面

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resume reporting is paired with the page start in onCreate for the analytics agent.
		TCAgent.onResume(this);
		
	}

}
