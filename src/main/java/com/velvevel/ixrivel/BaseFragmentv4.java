/*
 * Base for support-library fragments that inflate a subclass layout, then look up an optional
 * shared title bar and size its parts for the screen. onCreateView runs a fixed sequence: inflate
 * getLayoutId(), bind annotated fields with ButterKnife, size the title views in findViews, call
 * the subclass hooks initData and then initViews, and finally route taps on the action text to
 * onActionClick. The host activity is kept in activity from onAttach, and buildCommonParams with
 * sendRequest give subclasses an HTTP call tagged with the session and user. The title setters do
 * nothing when the layout has no matching view.
 */
package com.velvevel.ixrivel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * The class names OnClickListener but defines no onClick, so each concrete subclass must supply
 * it; it receives taps on the back layout, footer layout and right layout that findViews registers
 * with this.
 */
public abstract class BaseFragmentv4 extends Fragment implements
        OnClickListener {

    /**
     * Replaced on every buildCommonParams call, so it holds the parameters of the most recently
     * built request.
     */
    protected RequestParams requestParams;
    /**
     * Set in onAttach by casting the host; it stays null until the fragment is attached.
     */
    public BaseActivity activity;

    /**
     * Layout resource inflated in onCreateView; the resulting view is later handed to initViews.
     */
    protected abstract int getLayoutId();

    /**
     * Called after initData, with ButterKnife fields and the title views already resolved.
     */
    protected abstract void initViews(View contentView);

    /**
     * Runs before initViews, so it cannot rely on anything initViews sets up.
     */
    protected abstract void initData();

    /**
     * A layout need not contain the title bar, so each lookup may return null; a view is adjusted
     * only when found, and a missing one leaves its field null, which turns the matching setter
     * into a no-op. The upper group scales by AppGlobals.uiScale in raw pixels: with uiScale 0.5
     * the bar is 82 px high, text is 33 px and side padding 15 px. The lower group uses dpToPx
     * instead.
     */
    public void findViews(View contentView) {
        titleLayout = (RelativeLayout) contentView
                .findViewById(R.id.title_layout);
        if (null != titleLayout) {
            LayoutParams params = titleLayout.getLayoutParams();
            params.height = (int) (164 * AppGlobals.uiScale);
            titleLayout.setLayoutParams(params);
        }
        titleView = (TextView) contentView.findViewById(R.id.hv_title);
        if (null != titleView) {

            // COMPLEX_UNIT_PX makes the scaled value a pixel size, so the user's font-size setting
            // is not applied on top of it.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    66 * AppGlobals.uiScale);

            titleView.setPadding((int) (30f * AppGlobals.uiScale), 0,
                    (int) (30f * AppGlobals.uiScale), 0);
        }
        actionView = (TextView) contentView
                .findViewById(R.id.hv_action);
        if (null != actionView) {
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    66 * AppGlobals.uiScale);
        }
        backLayout = (RelativeLayout) contentView
                .findViewById(R.id.header_back_layout);
        if (null != backLayout) {
            // This listener is shared with footerLayout and rightLayout, so the subclass's onClick
            // has to tell the views apart.
            backLayout.setOnClickListener(this);
        }
        iconView = (ImageView) contentView
                .findViewById(R.id.hv_left_icon);
        if (null != iconView) {
            iconView.setAdjustViewBounds(true);
            iconView.setMaxHeight((int) (64 * AppGlobals.uiScale));
        }
        messageView = (TextView) contentView
                .findViewById(R.id.hv_message);
        if (null != messageView) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    66 * AppGlobals.uiScale);
        }
        headerImage = (ImageView) contentView
                .findViewById(R.id.activity_title_icon);
        if (null != headerImage) {
            headerImage.setAdjustViewBounds(true);
            headerImage.setMaxHeight((int) (64 * AppGlobals.uiScale));
            headerImage.setPadding((int) (30f * AppGlobals.uiScale), 0,
                    (int) (30f * AppGlobals.uiScale), 0);
        }
        footerLayout = (LinearLayout) contentView
                .findViewById(R.id.activity_title_layout);
        if (null != footerLayout) {
            footerLayout.setOnClickListener(this);
        }
        firstTextView = (TextView) contentView
                .findViewById(R.id.activity_title_first_line);
        if (null != firstTextView) {
            // The text size comes from AppConstants.titleBarHeight and is read as pixels.
            firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppConstants.titleBarHeight);
        }
        secondTextView = (TextView) contentView
                .findViewById(R.id.activity_title_second_line);
        if (null != secondTextView) {
            secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppConstants.titleBarHeight);
        }
        nameView = (TextView) contentView
                .findViewById(R.id.activity_title_name);
        if (null != nameView) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppConstants.titleBarHeight);
        }
        arrowView = (ImageView) contentView
                .findViewById(R.id.activity_title_arrow);
        if (null != arrowView) {
            arrowView.setAdjustViewBounds(true);
            arrowView.setMaxHeight((int) dpToPx(13));
            arrowView.setPadding(dpToPx(5), 0, 0, 0);
        }
        rightLayout = (RelativeLayout) contentView
                .findViewById(R.id.header_option_layout);
        if (null != rightLayout) {
            // The cast assumes the parent of header_option_layout is a RelativeLayout; any other
            // parent type throws ClassCastException here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightLayout
                    .getLayoutParams();
            // Right margin and horizontal padding both come from dpToPx(10), and the padding
            // enlarges the button's tap area.
            params.setMargins(0, 0, dpToPx(10), 0);
            rightLayout.setLayoutParams(params);
            rightLayout.setPadding(dpToPx(10), 0,
                    dpToPx(10), 0);
            rightLayout.setOnClickListener(this);
        }
        rightIconView = (ImageView) contentView
                .findViewById(R.id.option_icon);
        if (null != rightIconView) {
            rightIconView.setAdjustViewBounds(true);
            rightIconView.setMaxHeight(dpToPx(25));
        }
        contentLayout = (RelativeLayout) contentView
                .findViewById(R.id.activity_top_r_layout);
        if (null != contentLayout) {
            contentLayout.setPadding(dpToPx(10), 0,
                    dpToPx(10), 0);
        }
        endIconView = (ImageView) contentView
                .findViewById(R.id.activity_top_right);
        if (null != endIconView) {
            endIconView.setMaxHeight(dpToPx(25));
        }
    }

    /**
     * 带标题的view id
     **/
    private RelativeLayout titleLayout;

    /**
     * 带标题的view 的标题 id
     **/
    private TextView titleView;
    /**
     * 带标题的view 的action id
     **/
    private TextView actionView;
    /**
     * 带标题的view 的后退按钮 id
     **/
    private RelativeLayout backLayout;
    /**
     * 带标题的view 的左边的icon id
     **/
    private ImageView iconView;
    /**
     * 带标题的view 的数据统计 id
     **/
    private TextView messageView;
    /**
     * 带标题的view 的公共框的背景图icon id
     **/
    private ImageView headerImage;
    /**
     * 带标题的view 的 公共框 id
     **/
    private LinearLayout footerLayout;
    /**
     * 带标题的view 的 收获和目标的第一行 id
     **/
    private TextView firstTextView;
    /**
     * 带标题的view 的 收获和目标的第二行 id
     **/
    private TextView secondTextView;
    /**
     * 带标题的view 的 名字 id
     **/
    private TextView nameView;
    /**
     * 带标题的view 的 后退箭头 id
     **/
    private ImageView arrowView;
    /**
     * 带标题的view 的 最右边的按钮 id
     **/
    private RelativeLayout rightLayout;
    /**
     * 带标题的view 的 最右边的按钮图片 id
     **/
    private ImageView rightIconView;
    /**
     * 带标题的view 的 右边内容不带icon id
     **/
    private RelativeLayout contentLayout;
    /**
     * 带标题的view 的 最右边的小flag id
     **/
    private ImageView endIconView;
    // 标题部分 end

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before findViews and the hooks so annotated fields are usable in initData
        // and initViews.
        ButterKnife.bind(this, contentView);
        findViews(contentView);
        initData();
        initViews(contentView);
        // Runs last, so its listener replaces any click listener a subclass set on hv_action in
        // initViews; a view keeps only one OnClickListener.
        initActionClick();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind made in onCreateView once the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must extend BaseActivity, otherwise this cast throws ClassCastException during
        // attach.
        this.activity = (BaseActivity) activity;
    }

    /**
     * 获取通用表单参数
     */
    protected RequestParams buildCommonParams() {
        // A fresh object each call, so parameters from an earlier request are not carried into a
        // new one; callers add their own parameters to the returned object.
        requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sid", AppGlobals.sessionId);
        requestParams.addQueryStringParameter("uid", AppGlobals.userId);
        return requestParams;
    }
    /**
     * dp转px
     */
    public int dpToPx(int dp) {
        // Delegates entirely to LayoutUtil.scaleSize; findViews uses it for the arrow, the right
        // button and the content padding.
        return LayoutUtil.scaleSize(dp);
    }
    public void sendRequest(HttpMethod method, String url,
                            RequestParams params, RequestCallBack<String> requestCallBack) {
        // A new HttpUtils per call; the callback receives the response body as a String.
        HttpUtils http = new HttpUtils();
        http.send(method, url, params, requestCallBack);
    }

    public void setTitle(int drawbleId, String str) {
        if (titleView != null) {
            // drawbleId is applied as the background of the title text, not as an icon.
            titleView.setBackgroundResource(drawbleId);
            titleView.setText(str);
        }
    }

    public void setSubtitle(String str) {
        if (messageView != null) {
            messageView.setText(str);
        }
    }

    public void setActionText(String str) {
        if (actionView != null) {
            actionView.setText(str);
        }
    }


    private void initActionClick() {
        if (actionView != null) {
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick();
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to react to taps on hv_action, wired in
     * initActionClick.
     */
    public void onActionClick() {
    }

}
