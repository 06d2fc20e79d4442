/*
 * Base class for fragments hosted by a BaseActivity that keeps one root view for the fragment's
 * whole life. A subclass picks its layout before onCreateView runs, either with setLayoutResId or
 * with setContentView2 or scaleSize, which wrap a view in the generic fragment layout. The first
 * onCreateView calls getScale, inflates the layout, inserts the wrapped view, binds ButterKnife,
 * scales the shared header views and then calls initView2 and initData. Later calls reuse the
 * cached root, register with EventBus and rebind without running the init hooks again.
 * onDestroyView closes the shared dialog and undoes the EventBus and ButterKnife bindings, and the
 * loading and toast helpers hand off to the host activity.
 */
package com.velvevel.ixrivel;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

	//当前Fragment所在的Activity
	protected BaseActivity activity;

	//Fragment的contentView
    private View rootView;

	protected RelativeLayout headTitleLayout;
	protected RelativeLayout headLeftLayout;
	protected TextView headLeftText;
	protected ImageView headLeftImage;
	protected TextView headTitle;
	protected RelativeLayout headRightLayout;
	protected ImageView headRightImage;
	protected TextView headRightText;

	/**
	 * Only lets the static LayoutUtil helpers be called under a nested name; it adds no members of
	 * its own.
	 */
	public class HeadScaler extends LayoutUtil {}

	@Override
	public void onAttach(final Activity activity) {
		// The cast throws ClassCastException if the host is not a BaseActivity, and the helpers
		// below that use activity need it to be set here first.
		this.activity = (BaseActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Zero means no layout was chosen; then rootView is only non-null if setRootView was called,
	 * and binding below would fail on null.
	 */
	private int layoutResId;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// rootView survives onDestroyView, so a recreated view returns the same tree and skips
		// getScale, inflation and the init hooks.
		if (rootView != null) {
			try {
				// EventBus.register throws when the subscriber has no @Subscribe methods, which is
				// why the call sits in a try/catch that ignores it.
				if (!EventBus.getDefault().isRegistered(this)) {
					EventBus.getDefault().register(this);
				}
			} catch (Exception e) {
				// ignore
			}
			ButterKnife.bind(this, rootView);
			return rootView;
		}
		// Runs before inflation, so subclasses can compute sizes there that their layout setup
		// reads later.
		getScale();

        //绑定布局
        if (rootView == null && layoutResId != 0) {
            rootView = inflater.inflate(layoutResId, container, false);
        }
        // Only non-null after setContentView2, which also switches the layout to fragment_generic
        // so that ll_generic_fragment exists to receive it.
        if(this.contentView != null) {
            LinearLayout ll_generic_fragment = (LinearLayout)rootView.findViewById(R.id.ll_generic_fragment);
            if(this.contentView != null && ll_generic_fragment != null) {
                ll_generic_fragment.addView(this.contentView);
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                // -1 is MATCH_PARENT; inflating with a container and attachToRoot false is what
                // gives rootView LayoutParams to change here.
                params.width = -1;
                params.height = -1;
                rootView.setLayoutParams(params);
            }
        }

		ButterKnife.bind(this, rootView);
		//初始化头部view
		initHeadViews();
		initView2();
		initData();

		return rootView;
	}

	/**
	 * 初始化头部view
	 */
	public void initHeadViews(){
        // Every header view is optional: a layout without an id gets null from findViewById, and
        // each use below checks for it.
        headTitle = (TextView) rootView.findViewById(R.id.tv_head_context);
        headLeftText = (TextView) rootView.findViewById(R.id.tv_head_left);
        headLeftImage = (ImageView) rootView.findViewById(R.id.iv_head_left_image);

        headLeftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head_left_image);
        headRightImage = (ImageView) rootView.findViewById(R.id.iv_head_right_image);
        headRightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head_right_image);
        headRightText = (TextView) rootView.findViewById(R.id.tv_head_right);
        headTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_activity_head_title);
        if (headTitleLayout != null) {
            HeadScaler.applyLayout(this.headTitleLayout, -1, 50);
        }
		if(headLeftText != null){
            // With uiScale 0.5625 the text is 37.125 px and the side padding is (int)16.875 = 16
            // px.
            headLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(66.0F * AppGlobals.uiScale));
            headLeftText.setPadding((int)(30.0F * AppGlobals.uiScale), 0, (int)(30.0F * AppGlobals.uiScale), 0);
		}
        if(headLeftImage != null) {
            headLeftImage.setAdjustViewBounds(true);
            // Caps the icon at 64 × uiScale px, 36 px when uiScale is 0.5625, and
            // setAdjustViewBounds keeps its aspect ratio inside that cap.
            headLeftImage.setMaxHeight((int)(64.0F * AppGlobals.uiScale));
            HeadScaler.applyLayout(headLeftImage, 25, 25);
        }
		if(headRightImage != null){
            headRightImage.setAdjustViewBounds(true);
            HeadScaler.setTopMargin(headRightImage, 21);
		}
        if(headTitle != null){
            headTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66.0F * AppGlobals.uiScale);
		}
	}

	/**
	 * Called once, on the first onCreateView, before the layout is inflated.
	 */
	protected abstract void getScale();

	/**
	 * Runs after ButterKnife binding and header scaling, so bound views are usable here; initData
	 * follows it, and neither runs again when the root view is reused.
	 */
	protected abstract void initView2();

	protected abstract void initData();

	/**
	 * 发送http请求
	 * @param post 请求方法
	 * @param url 地址
	 * @param params 参数
	 * @param callBack 回调接口
	 */
	@Deprecated
	protected void sendHttpRequest(final HttpRequest.HttpMethod post, final String url, final RequestParams params, final RequestCallBack<String> callBack){
		// A new HttpUtils is created on each call, and the result comes back through callBack.
		final HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(post, url, params, callBack);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//判断对话框是否正在展示
		if(CommonNewDialog.isShowing()){
			//取消对话框
			CommonNewDialog.dismissDialog();
		}
		//解除注册的EventBus
		if(EventBus.getDefault().isRegistered(this)){
			// Guarded by isRegistered because the first onCreateView never registers, so a
			// fragment may reach this point unregistered.
			EventBus.getDefault().unregister(this);
		}
		//取消注册的注释框架
		ButterKnife.unbind(this);
	}

	/**
	 * Replaced on every buildCommonParams call, so holders of an earlier instance don't see later
	 * parameters.
	 */
	protected RequestParams requestParams;

	/**
	 * 设置 当前Fragment 呈现的布局resId
	 */
	protected void setLayoutResId(int resId) {
		this.layoutResId = resId;
	}
    /**
     * Must run before onCreateView; it overrides any layout id set earlier with the generic
     * wrapper.
     */
    protected void setContentView2(View contentView2) {
        setLayoutResId(R.layout.fragment_generic);
        this.contentView = contentView2;
    }
    protected void scaleSize(int layoutResId){
        // Inflates with activity as the context, so this is only usable after onAttach has set it.
        View addViewLayout = View.inflate(activity, layoutResId, null);
        setContentView2(addViewLayout);
    }

    protected void setRootView(View view) {
        this.rootView = view;
    }

    public View getRootView() {
        return this.rootView;
    }

	/**
	 * 获取公共参数,sid与uid
	 * @return RequestParams
	 */
	@Deprecated
	protected RequestParams buildCommonParams() {
		requestParams = new RequestParams();
		// For example, sessionId "abc" and userId "7" give the query parameters sid=abc and uid=7.
		requestParams.addQueryStringParameter("sid", AppGlobals.sessionId);
		requestParams.addQueryStringParameter("uid", AppGlobals.userId);
		return requestParams;
	}

    private long lastClickTime;
    // 1秒内只允许一次点击
    protected boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // The gap must exceed 1000 ms: with the last accepted click at 5000, a click at 6000 is
        // refused and one at 6001 passes. A refused click doesn't move lastClickTime, and the
        // first call passes because the field starts at 0.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
    public void loadingShow() {
        activity.LoadingShow();
    }

    public void loadingDismiss() {
        activity.LoadingDismiss();
    }
    public void showToast(String msg) {
        showMessageToast(msg);
    }
    public void showMessageToast(String msg) {
        // Dismisses any loading indicator first so the toast isn't shown behind it; showToastRes
        // does the same for string resource ids.
        hideLoading();
        ToastUtil.showText(activity, msg);
    }

    public void hideLoading() {
        activity.LoadingDismiss();
    }

    /**
     * The int overload treats msg as a string resource id, not as text.
     */
    public void showToast(int msg) {
        showToastRes(msg);
    }

    public void showToastRes(int msg) {
        hideLoading();
        ToastUtil.showTextRes(activity, msg);
    }
    public void showLoading() {
        activity.LoadingShow();
    }
    /**
     * Declared here but read in onCreateView; it is set only through setContentView2.
     */
    private View contentView;
}
