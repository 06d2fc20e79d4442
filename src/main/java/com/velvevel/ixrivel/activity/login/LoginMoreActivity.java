/*
 * Shows a list of alternative login rows and starts a third-party login when one is tapped.
 * Tapping the icon, text, arrow or row of the QZone, Wechat or SinaWeibo option asks ShareSDK to
 * authorize that platform, with this activity as the listener. The SDK's onComplete, onError and
 * onCancel callbacks pack the outcome into a Message whose arg1 is 1, 2 or 3 and hand it to
 * handleMessage. handleMessage shows a toast and, on success, passes the platform's user id and
 * token to LoginHelper with a per-platform path and code. The safetree row opens SafetreeActivity
 * instead, and ShareSDK is started in init and stopped in onDestroy.
 */
package com.velvevel.ixrivel.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginMoreActivity extends BaseActivity implements Handler.Callback, PlatformActionListener{

    private LinearLayout loginMoreLayout;
    /**
     * One row per login option. Each row, its icon, its text and its arrow are wired to the same
     * onClick case, so a tap anywhere in the row behaves the same.
     */
    private RelativeLayout qqLoginLayout,wechatLoginLayout, weiboLoginLayout, safetreeLoginLayout,youjiaoLayout;
    /**
     * arrowIcon1 to arrowIcon5 belong to the rows in the order qq, wechat, weibo, safetree,
     * youjiao, matching the cases in onClick.
     */
    private ImageView qqLoginIcon,wechatLoginIcon, weiboLoginIcon, safetreeLoginIcon,youjiaoIcon,
            arrowIcon1, arrowIcon2,arrowIcon3, arrowIcon4,arrowIcon5;
    private TextView qqLoginText, wechatLoginText, weiboLoginText,safetreeLoginText,youjiaoText;

    @Override
    protected void findViews() {
        // Must run before initView and setListeners, which dereference every field assigned here.
        // An id missing from login_more would leave its field null and fail there.
        setContentView(R.layout.login_more);

        loginMoreLayout = (LinearLayout) findViewById(R.id.ll_login_more);

        qqLoginLayout = (RelativeLayout) findViewById(R.id.rl_qqlogin);
        wechatLoginLayout = (RelativeLayout) findViewById(R.id.rl_wechatlogin);
        weiboLoginLayout = (RelativeLayout) findViewById(R.id.rl_weibologin);
        safetreeLoginLayout = (RelativeLayout) findViewById(R.id.rl_safetreelogin);
        youjiaoLayout = (RelativeLayout)findViewById(R.id.rl_youjiao);

        qqLoginIcon = (ImageView) findViewById(R.id.iv_qqlogin);
        wechatLoginIcon = (ImageView) findViewById(R.id.iv_wechatlogin);
        weiboLoginIcon = (ImageView) findViewById(R.id.iv_weibologin);
        safetreeLoginIcon = (ImageView) findViewById(R.id.iv_safetreelogin);
        youjiaoIcon = (ImageView) findViewById(R.id.iv_youjiao);

        arrowIcon1 = (ImageView) findViewById(R.id.iv_arrow_1);
        arrowIcon2 = (ImageView) findViewById(R.id.iv_arrow_2);
        arrowIcon3 = (ImageView) findViewById(R.id.iv_arrow_3);
        arrowIcon4 = (ImageView) findViewById(R.id.iv_arrow_4);
        arrowIcon5= (ImageView) findViewById(R.id.iv_arrow_5);

        qqLoginText = (TextView) findViewById(R.id.tv_qqlogin);
        wechatLoginText = (TextView) findViewById(R.id.tv_wechatlogin);
        weiboLoginText = (TextView) findViewById(R.id.tv_weibologin);
        safetreeLoginText = (TextView) findViewById(R.id.tv_safetreelogin);
        youjiaoText = (TextView)findViewById(R.id.tv_youjiao);
    }

    @Override
    protected void initView() {
        // All sizes below are design pixels multiplied by AppGlobals.uiScale and truncated by the
        // int cast. With uiScale 0.75 the 50 left margin becomes 37.5, cast to 37 px.
        LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLp.setMargins((int)(50 * AppGlobals.uiScale), 0, 0, 0);
        loginMoreLayout.setLayoutParams(marginLp);

        // Each row is full width and 170 scaled px tall, for example 127 px at uiScale 0.75.
        LayoutUtil.setSize(qqLoginLayout, FrameLayout.LayoutParams.FILL_PARENT, (int)(170* AppGlobals.uiScale));
        LayoutUtil.setSize(wechatLoginLayout, FrameLayout.LayoutParams.FILL_PARENT, (int)(170* AppGlobals.uiScale));
        LayoutUtil.setSize(weiboLoginLayout, FrameLayout.LayoutParams.FILL_PARENT, (int)(170* AppGlobals.uiScale));
        LayoutUtil.setSize(safetreeLoginLayout, FrameLayout.LayoutParams.FILL_PARENT, (int)(170* AppGlobals.uiScale));
        LayoutUtil.setSize(youjiaoLayout, FrameLayout.LayoutParams.FILL_PARENT, (int)(170* AppGlobals.uiScale));

        arrowIcon1.setAdjustViewBounds(true);
        // adjustViewBounds lets the max height of 26 scaled px shrink the arrow while keeping its
        // aspect ratio. The padding adds 66 scaled px inside the arrow view on its right side.
        arrowIcon1.setMaxHeight((int)(26 * AppGlobals.uiScale));
        arrowIcon1.setPadding(0, 0,(int)(66 * AppGlobals.uiScale),0);
        arrowIcon2.setAdjustViewBounds(true);
        arrowIcon2.setMaxHeight((int)(26 * AppGlobals.uiScale));
        arrowIcon2.setPadding(0, 0,(int)(66 * AppGlobals.uiScale),0);
        arrowIcon3.setAdjustViewBounds(true);
        arrowIcon3.setMaxHeight((int)(26 * AppGlobals.uiScale));
        arrowIcon3.setPadding(0, 0,(int)(66 * AppGlobals.uiScale),0);
        arrowIcon4.setAdjustViewBounds(true);
        arrowIcon4.setMaxHeight((int)(26 * AppGlobals.uiScale));
        arrowIcon4.setPadding(0, 0,(int)(66 * AppGlobals.uiScale),0);
        arrowIcon5.setAdjustViewBounds(true);
        arrowIcon5.setMaxHeight((int)(26 * AppGlobals.uiScale));
        arrowIcon5.setPadding(0, 0,(int)(66 * AppGlobals.uiScale),0);

        qqLoginIcon.setAdjustViewBounds(true);
        // Platform icons are capped at 62 scaled px high in the same way, again keeping their
        // aspect ratio.
        qqLoginIcon.setMaxHeight((int)(62*AppGlobals.uiScale));
        wechatLoginIcon.setAdjustViewBounds(true);
        wechatLoginIcon.setMaxHeight((int)(62*AppGlobals.uiScale));
        weiboLoginIcon.setAdjustViewBounds(true);
        weiboLoginIcon.setMaxHeight((int)(62*AppGlobals.uiScale));
        safetreeLoginIcon.setAdjustViewBounds(true);
        safetreeLoginIcon.setMaxHeight((int)(62*AppGlobals.uiScale));
        youjiaoIcon.setAdjustViewBounds(true);
        youjiaoIcon.setMaxHeight((int)(62*AppGlobals.uiScale));

        // COMPLEX_UNIT_PX makes 54 * uiScale a raw pixel size, so the float is neither truncated
        // nor scaled again by screen density. At uiScale 0.75 the text is 40.5 px.
        qqLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        qqLoginText.setPadding((int)(20 * AppGlobals.uiScale), 0, 0, 0);
        wechatLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        wechatLoginText.setPadding((int)(20 * AppGlobals.uiScale), 0, 0, 0);
        weiboLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        weiboLoginText.setPadding((int)(20 * AppGlobals.uiScale), 0, 0, 0);
        safetreeLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        safetreeLoginText.setPadding((int)(20 * AppGlobals.uiScale), 0, 0, 0);
        youjiaoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        youjiaoText.setPadding((int)(20 * AppGlobals.uiScale), 0, 0, 0);

        // The youjiao row and its children are GONE, so they take no space and receive no taps,
        // although setListeners still registers them.
        youjiaoLayout.setVisibility(View.GONE);
        youjiaoIcon.setVisibility(View.GONE);
        arrowIcon5.setVisibility(View.GONE);
        youjiaoText.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        // Paired with ShareSDK.stopSDK in onDestroy.
        ShareSDK.initSDK(this);
    }

    @Override
    protected void setListeners() {
        qqLoginText.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        arrowIcon1.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);

        wechatLoginText.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        arrowIcon2.setOnClickListener(this);
        wechatLoginLayout.setOnClickListener(this);

        weiboLoginText.setOnClickListener(this);
        weiboLoginIcon.setOnClickListener(this);
        arrowIcon3.setOnClickListener(this);
        weiboLoginLayout.setOnClickListener(this);

        safetreeLoginText.setOnClickListener(this);
        safetreeLoginIcon.setOnClickListener(this);
        arrowIcon4.setOnClickListener(this);
        safetreeLoginLayout.setOnClickListener(this);

        youjiaoLayout.setOnClickListener(this);
        youjiaoIcon.setOnClickListener(this);
        arrowIcon5.setOnClickListener(this);
        youjiaoText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Platform plat;
        // Four ids per option share one case, so the whole row acts as a single button. Each
        // authorize case sets this activity as the listener before authorize, so the result
        // returns through onComplete, onError or onCancel.
        switch (v.getId()) {
            case R.id.tv_qqlogin:
            case R.id.iv_qqlogin:
            case R.id.rl_qqlogin:
            case R.id.iv_arrow_1:
                plat = ShareSDK.getPlatform(QZone.NAME);
                plat.setPlatformActionListener(this);
                plat.authorize();
                break;
            case R.id.tv_wechatlogin:
            case R.id.iv_wechatlogin:
            case R.id.rl_wechatlogin:
            case R.id.iv_arrow_2:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                plat.setPlatformActionListener(this);
                plat.authorize();
                break;
            case R.id.tv_weibologin:
            case R.id.iv_weibologin:
            case R.id.rl_weibologin:
            case R.id.iv_arrow_3:
                // Unlike the other two platforms, Weibo is fetched with this activity as context.
                // SSOSetting(true) is set before authorize, while removeCookieOnAuthorize(true) is
                // called after it.
                plat = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                plat.setPlatformActionListener(this);
                plat.SSOSetting(true);
                plat.authorize();
                ShareSDK.removeCookieOnAuthorize(true);
                break;
            case R.id.tv_safetreelogin:
            case R.id.iv_safetreelogin:
            case R.id.rl_safetreelogin:
            case R.id.iv_arrow_4:
                // This option does not use ShareSDK, so no callback reaches handleMessage for it.
                startActivity(new Intent(this, SafetreeActivity.class));
                break;
            case R.id.tv_youjiao:
            case R.id.iv_youjiao:
            case R.id.rl_youjiao:
            case R.id.iv_arrow_5:

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message sent in this file carries the Platform in obj and an outcome code in arg1:
        // 1 complete, 2 error, 3 cancel. The initial toString text would only survive for some
        // other code. arg2 holds the SDK's action code and is not read here.
        Platform plat = (Platform) msg.obj;
        String text = msg.obj.toString();
        switch (msg.arg1) {
            case 3: {
                text = plat.getName() + " authorization canceled";
            }
            break;
            case 2: {
                text = plat.getName() + " caught error";
            }
            break;
            case 1: {
                // The loading indicator is shown before any request is made. Each break inside
                // this case leaves only the switch, so the success toast below is still shown.
                LoadingShow();

                text = plat.getName() + " success";

                // The token and user id read from the platform's db are passed to requestLogin as
                // its pwd and account arguments.
                String token = plat.getDb().getToken();
                String userid = plat.getDb().getUserId();
                plat.getId();

                // Each platform maps to its own server path and identify code: QZone 2, Weibo 3,
                // Wechat 4. A platform matching none of these still gets the loading indicator and
                // the success toast, but no login request.
                if (plat.getName().equals(QZone.NAME)) {
                    // QQ
                    requestLogin(true, "/detector/QQLogin", 2, userid, token);
                    break;
                }

                if (plat.getName().equals(SinaWeibo.NAME)) {
                    // 微博

                    requestLogin(true, "/detector/WeiboLogin", 3, userid, token);
                    break;
                }

                if (plat.getName().equals(Wechat.NAME)) {
                    // 微信

                    requestLogin(true, "/detector/WeixinLogin", 4, userid, token);
                    break;
                }
            }
            break;
        }
        showShortToast(text);
        // Returning false tells the dispatching Handler that this callback did not consume the
        // message.
        return false;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Packs a cancel as arg1 3 and forwards it through UIHandler, with this activity as the
        // Handler.Callback that receives it.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i,
                           HashMap<String, Object> hashMap) {
        // Code 1 is the only outcome that leads to a server login in handleMessage. The hashMap of
        // user data is not forwarded.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable t) {
        // Code 2; the Throwable is not forwarded, so the toast only names the platform.
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Calls LoginHelper only when success is true, and every call in this file passes true.
     * account and pwd receive the platform's user id and token.
     */
    private void requestLogin(Boolean success, String urlString, int identify, String account, String pwd) {
        if (success) {
            LoginHelper.loginWithThirdParty(mActivity, urlString, identify, account, pwd);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the SDK started in init before the base class finishes destroying the activity.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

}
