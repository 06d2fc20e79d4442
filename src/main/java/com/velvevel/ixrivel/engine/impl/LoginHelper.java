/*
 * Signs a user in through one of four entry points that all funnel into one shared POST, then sets
 * up session state and opens the next screen. login sends the two credentials as query parameters
 * under the caller's key names. On a recode of 0 it saves the credentials and login type to prefs
 * and AppGlobals, puts the reply in AppGlobals.currentUser and calls checkSubjectSetup.
 * fetchUserInfo refreshes currentUser the same way for an existing session. checkSubjectSetup
 * copies the session and profile values into AppGlobals, where later requests read them, and
 * logout resets that state.
 */
package com.velvevel.ixrivel.engine.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.ConstantValue;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.login.StartPageActivity;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.plugin.web.WebPersonInfoActivity;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.UserInfoBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;

/**
 * 登录、退出以及登录后的跳转
 */
public class LoginHelper {

    /**
     * 账号密码登录
     */
    public static void loginWithPassword(BaseActivity activity, String username, String password) {
        // The fixed username/password key names and the self login type are set here; the
        // third-party path uses openid/access_token instead.
        login(activity, AppConstants.apiBaseUrl + ConstantValue.LOGIN, "username", username,
                "password", password, ConstantValue.LOGIN_TYPE_SELF);
    }

    /**
     * 第三方登录（QQ 2、微博 3、微信 4），account 为第三方的用户 id，pwd 为其 token
     */
    public static void loginWithThirdParty(BaseActivity activity, String url, int loginType, String account, String pwd) {
        // url is a path relative to apiBaseUrl, unlike vkmLogin, which posts to a full address.
        login(activity, AppConstants.apiBaseUrl + url, "openid", account, "access_token", pwd, loginType);
    }

    /**
     * 安全教育平台账号登录
     */
    public static void safeTreeLogin(BaseActivity activity, String username, String password) {
        login(activity, AppConstants.apiBaseUrl + ConstantValue.SAFETREELOGIN, "username", username,
                "password", password, ConstantValue.LOGIN_TYPE_SAFETREE);
    }

    /**
     * 区域登录：向所选地区的 sso 地址登录，并记下该地区的地址供下次自动登录
     */
    public static void vkmLogin(BaseActivity activity, String username, String password, String ssourl, String tmsurl) {
        // Both addresses are saved before the request is sent, so they stay stored even if the
        // login then fails.
        PrefsUtil.putString2(activity.getApplicationContext(), "sso_url", ssourl);
        PrefsUtil.putString2(activity.getApplicationContext(), "tms_url", tmsurl);
        // ssourl is the complete request address, without apiBaseUrl; 6 is what gets stored as the
        // login type on success.
        login(activity, ssourl, "username", username, "password", password, 6);
    }

    /**
     * userKey and pwdKey name the query parameters; account, pwd and loginType are only saved once
     * the server answers with recode 0.
     */
    private static void login(final BaseActivity activity, String url, String userKey, final String account,
                              String pwdKey, final String pwd, final int loginType) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter(userKey, account);
        params.addQueryStringParameter(pwdKey, pwd);
        activity.getData(HttpRequest.HttpMethod.POST, url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Runs before any check, so it is called on every success path, including the
                // early returns.
                activity.LoadingDismiss();
                // A body that lacks the text recode is not parsed at all and gets the generic
                // server-error toast.
                if (!responseInfo.result.contains("recode")) {
                    activity.showShortToast(R.string.server_error);
                    return;
                }
                LoginUserBean loginUser = GsonHelper.fromJson2(responseInfo.result.trim(), LoginUserBean.class);
                // A nonzero recode shows the server's errmsg, and nothing is stored.
                if (loginUser.getRecode() != 0) {
                    activity.showShortToast(loginUser.getErrmsg());
                    return;
                }
                // Credentials are kept both in memory and in prefs under youpuusername, youpupwd
                // and logintype, the three keys logout removes.
                AppGlobals.userName = account;
                AppGlobals.password = pwd;
                Context context = activity.getApplicationContext();
                PrefsUtil.putString2(context, "youpuusername", account);
                PrefsUtil.putString2(context, "youpupwd", pwd);
                PrefsUtil.putInt2(context, "logintype", loginType);
                String lastposition = loginUser.getUserinfo().getLastposition();
                // Stored only when longer than two characters; otherwise the previously stored
                // lastposition is left as it was.
                if (lastposition != null && lastposition.length() > 2) {
                    PrefsUtil.putString2(context, "lastposition", lastposition);
                }
                // Must come before checkSubjectSetup, which reads AppGlobals.currentUser rather
                // than taking the bean as an argument.
                AppGlobals.currentUser = loginUser;
                checkSubjectSetup(activity);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                activity.showErrorByCode(error.getExceptionCode());
            }
        });
    }

    /**
     * 重新获取当前用户的资料，然后进入
     */
    public static void fetchUserInfo(final BaseActivity activity) {
        activity.getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + ConstantValue.GETUSERINFO + AppGlobals.versionQuery,
                activity.ContentRequestParamsOne(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                activity.LoadingDismiss();
                // Unlike login, there is no recode text check: a null parse result and a nonzero
                // recode both get the generic server-error toast, and errmsg is not shown.
                LoginUserBean userInfo = GsonHelper.fromJson2(responseInfo.result.trim(), LoginUserBean.class);
                if (userInfo == null || userInfo.getRecode() != 0) {
                    activity.showShortToast(R.string.server_error);
                    return;
                }
                AppGlobals.currentUser = userInfo;
                checkSubjectSetup(activity);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                activity.showErrorByCode(error.getExceptionCode());
            }
        });
    }

    /**
     * 以 AppGlobals.currentUser 建立会话与请求所用的资料，再按身份进入：家长进入家长页面，学生进入主页面
     */
    public static void checkSubjectSetup(Activity activity) {
        // Precondition: AppGlobals.currentUser is set; both callers above assign it just before
        // calling.
        LoginUserBean loginUser = AppGlobals.currentUser;
        // Without a sessionid in the reply, the previous sessionId and userId stay in place, while
        // loggedIn is still set to true.
        if (loginUser.getSessionid() != null) {
            AppGlobals.sessionId = loginUser.getSessionid();
            AppGlobals.userId = loginUser.getUid();
        }
        AppGlobals.loggedIn = true;
        UserInfoBean info = loginUser.getUserinfo();
        // Profile values are kept as strings; only phase is checked for null, and it becomes an
        // empty string.
        AppGlobals.areaId = "" + info.getArea();
        AppGlobals.phaseId = info.getPhase() == null ? "" : info.getPhase();
        AppGlobals.gradeId = "" + info.getGrade();
        AppGlobals.provinceId = "" + info.getProvice();
        AppGlobals.cityId = "" + info.getCity();
        AppGlobals.districtId = "" + info.getCounty();
        AppGlobals.schoolId = "" + info.getSchool();
        AppGlobals.sex = "" + info.getGender();
        // Only the first listed subject becomes subjectId; a null or empty list leaves the old
        // subjectId untouched.
        if (info.getSubjects() != null && !info.getSubjects().isEmpty()) {
            AppGlobals.subjectId = GradeSubjectUtil.toGradeCode(info.getSubjects().get(0));
        }
        Intent intent = new Intent();
        // A null type takes the main-screen route. This branch sets no task flags, so the calling
        // screen stays beneath it; the other branch clears the task, so back cannot return to the
        // calling screen.
        if (info.getType() != null && info.getType() == 2) {
            intent.setClass(activity, WebPersonInfoActivity.class);
            intent.putExtra("type", 215);
        } else {
            intent.setClass(activity, MainNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        // The slide transition applies to whichever screen was started.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    /**
     * 退出登录：清除保存的登录信息与会话，关闭所有页面并回到启动页
     */
    public static void logout(Activity activity) {
        Context context = activity.getApplicationContext();
        // Only the saved credentials and login type are removed; sso_url, tms_url and lastposition
        // stay in prefs.
        PrefsUtil.remove2(context, "youpuusername");
        PrefsUtil.remove2(context, "youpupwd");
        PrefsUtil.remove2(context, "logintype");
        AppGlobals.sessionId = "";
        AppGlobals.userId = "";
        AppGlobals.currentUser = null;
        AppGlobals.loggedIn = false;
        Intent intent = new Intent(activity, StartPageActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every screen in the task, so back cannot reach
        // logged-in pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
