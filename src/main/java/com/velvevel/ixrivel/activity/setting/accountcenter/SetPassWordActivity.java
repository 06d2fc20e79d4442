/*
 * Sets or resets the account password, depending on the launching intent's find_password extra.
 * Value 6 selects the reset flow, which shows AppGlobals.verifiedPhone as the account; any other
 * value fetches the account name from the get-user-info endpoint. The right title-bar action
 * checks the two inputs for emptiness, equality and format. The reset flow then posts the phone
 * and password to modifypassword, and on success reloads the user into AppGlobals and preferences
 * before finishing. The other flow posts the password to updatepassword and finishes on success.
 * The left action goes back to AccountManagementActivity.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.bean.StudentInfoBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 设置有谱密码
 */
public class SetPassWordActivity extends BaseActivity {
    /**
     * Copy of the find_password extra. Value 6 selects the reset flow both in init and in
     * rightRespond; anything else, including the default 0, selects the normal set flow.
     */
    private int findPasswordMode;
    private EditText passwordInput,confirmInput;
    /**
     * Parsed result of submitNewPassword; only that path writes it.
     */
    private BaseBean response;
    /**
     * Filled from the inputs in rightRespond. The submit methods and the modify callback read
     * password, so they rely on that assignment happening first.
     */
    private String password,confirmPassword;
    private TextView warningText,accountText,accountLabel,passwordLabel,confirmLabel;
    private RelativeLayout accountLayout,passwordLayout,confirmLayout;
    private ImageView lineOne,lineTwo;
    /**
     * One params instance is shared by all three rows, so a later change to its height would
     * resize every row together.
     */
    private LinearLayout.LayoutParams rowParams;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_ixrivel_password);
        warningText = (TextView) findViewById(R.id.tv_ixrivel_pas_warning);
        lineOne = (ImageView) findViewById(R.id.iv_line_1);
        lineTwo = (ImageView) findViewById(R.id.iv_line_2);

        accountLayout = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
        accountText = (TextView) findViewById(R.id.tv_ixrivel_account);
        accountLabel = (TextView) findViewById(R.id.tv_account_number_name);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_ixrivel_password);
        passwordLabel = (TextView) findViewById(R.id.tv_ixrivel_password);
        passwordInput = (EditText) findViewById(R.id.et_input_password);
        confirmLayout = (RelativeLayout) findViewById(R.id.rl_confirm_password);
        confirmLabel = (TextView) findViewById(R.id.tv_confirm_password);
        confirmInput = (EditText) findViewById(R.id.et_input_password_agin);

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        // Unit 0 means pixels; with uiScale 1.5 this text is 48*1.5 = 72 px.
        warningText.setTextSize(0, 48*AppGlobals.uiScale);
        warningText.setPadding((int)(52*AppGlobals.uiScale),(int)(20*AppGlobals.uiScale),
                (int)(52*AppGlobals.uiScale),(int)(20*AppGlobals.uiScale));
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The cast truncates; for example, uiScale 0.75 gives (int)99.75 = 99 px per row.
        rowParams.height = (int)(133 * AppGlobals.uiScale);
        accountLayout.setLayoutParams(rowParams);
        passwordLayout.setLayoutParams(rowParams);
        confirmLayout.setLayoutParams(rowParams);

        accountLayout.setPadding((int)(52*AppGlobals.uiScale),0,0,0);
        accountLabel.setTextSize(0,48*AppGlobals.uiScale);
        accountText.setTextSize(0,54*AppGlobals.uiScale);
        accountText.setPadding((int)(52*AppGlobals.uiScale),0,0,0);

        passwordLayout.setPadding((int)(52*AppGlobals.uiScale),0,0,0);
        passwordLabel.setTextSize(0,54*AppGlobals.uiScale);
        passwordInput.setTextSize(0,48*AppGlobals.uiScale);
        passwordInput.setPadding((int)(52*AppGlobals.uiScale),0,0,0);

        confirmLayout.setPadding((int)(52*AppGlobals.uiScale),0,0,0);
        confirmLabel.setTextSize(0,54*AppGlobals.uiScale);
        confirmInput.setTextSize(0,48*AppGlobals.uiScale);
        confirmInput.setPadding((int)(52*AppGlobals.uiScale),0,0,0);

        lineOne.setPadding((int)(52*AppGlobals.uiScale),0,0,0);
        lineTwo.setPadding((int)(52*AppGlobals.uiScale),0,0,0);

    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");
        setTitle(0,"设置有谱密码");
        setRight(0, "完成");
       //判断是否忘记了密码
        findPasswordMode = getIntent().getIntExtra("find_password", 0);
        if (findPasswordMode==6)
        {
            setTitle(0,"重新设置有谱密码");
            // String concatenation turns a null verifiedPhone into the text "null" rather than
            // throwing. The field is disabled because the reset flow uses the verified phone as
            // the account.
            accountText.setText(""+AppGlobals.verifiedPhone);
            accountText.setEnabled(false);
        }
        else
        {
            // The indicator shown here is dismissed by every branch of loadAccountName's callback.
            LoadingShow();
            loadAccountName();
        }
    }

    private void loadAccountName() {

        // Sends only what ContentRequestParamsOne supplies; no extra fields are added.
        RequestParams params = ContentRequestParamsOne();

        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/getuserinfo" + AppGlobals.versionQuery,params, new RequestCallBack<String>() {
            private StudentInfoBean studentInfo;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;
                // The name is shown only when the text contains "recode" and parses to recode 0;
                // every other outcome shows the generic server error toast.
                if (response.contains("recode")) {
                    studentInfo = GsonHelper.fromJson2(response.trim(), StudentInfoBean.class);

                    if (studentInfo.getRecode() == 0) {
                        LoadingDismiss();
                        accountText.setText(studentInfo.getUserinfo().getName());
                    }else {
                        showShortToast(R.string.server_error);
                        LoadingDismiss();
                    }
                }
                else
                {
                      showShortToast(R.string.server_error);
                    LoadingDismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showShortToast(R.string.server_error);
                LoadingDismiss();
            }
        });
    }

    @Override
    public void leftRespond() {
        // Finishes this screen and explicitly starts AccountManagementActivity with a
        // right-to-left slide, instead of only returning to whatever is below on the stack.
        super.leftRespond();
        this.finish();
        Intent intent = new Intent(mActivity,
                AccountManagementActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    private void submitModifiedPassword() {

        // fills the shared request params of the base activity
        ContentRequestParamsOne();

        // The reset request identifies the user by the verified phone number and sends the new
        // password with it.
        this.params.addQueryStringParameter("mobile", AppGlobals.verifiedPhone);
        this.params.addQueryStringParameter("password", password);

        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/modifypassword" + AppGlobals.versionQuery,this.params, new RequestCallBack<String>() {
            private BaseBean model;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;
                if (response.contains("recode")) {
                    model = GsonHelper.fromJson2(response.trim(), BaseBean.class);
                    DebugLog.println(model.toString());
                    // getUserInfo's success handler saves AppGlobals.password to preferences, so
                    // the new password is stored there in this same step.
                    if (model.getRecode() == 0) {
                        getUserInfo();
                        AppGlobals.password = password;
                    } else {
                        // A non-zero recode shows the server's message and dismisses the loader;
                        // the screen stays open.
                        showShortToast(model.getErrmsg());
                        LoadingDismiss();
                    }
                }
                else
                {

                    showShortToast(R.string.server_error);
                    LoadingDismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * Reloads the user after a reset. On recode 0 it replaces AppGlobals.currentUser, sets
     * loggedIn to false and copies the user name. It then saves login type 1 and the name and
     * password under the youpu preference keys, and finishes. Any other outcome only shows a toast
     * and leaves the screen open.
     */
    public void getUserInfo() {

        RequestParams params = ContentRequestParamsOne();

        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/getuserinfo" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            private LoginUserBean userInfo;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;

                if (response.contains("recode")) {
                    userInfo = GsonHelper.fromJson2(response.trim(), LoginUserBean.class);
                    DebugLog.println("----MainPageActivity---userBean------------" + userInfo.toString());
                    if (userInfo.getRecode() == 0) {
                        AppGlobals.currentUser = userInfo;
                        AppGlobals.loggedIn = false;
                        AppGlobals.userName = userInfo.getUserinfo().getName();
                        PrefsUtil.putInt2(mActivity,"logintype", 1);
                        PrefsUtil.putString2(mActivity,"youpuusername", AppGlobals.userName);
                        PrefsUtil.putString2(mActivity,"youpupwd", AppGlobals.password);
                        SetPassWordActivity.this.finish();

                    } else {

                        showShortToast(R.string.server_error);
                    }
                }
                else{

                    showShortToast(R.string.server_error);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });

    }

    @Override
    public void rightRespond()
    {
        super.rightRespond();

        password=passwordInput.getText().toString();
        confirmPassword=confirmInput.getText().toString();
        // Checks run in order: empty, then mismatch, then format. For example, "abc123" and
        // "abc124" stop at the mismatch toast before Validator.isAccount6To16 is consulted.
        if (password.isEmpty()||confirmPassword.isEmpty())
        {
            ToastUtil.showMessage(mActivity, "亲，输入的密码不能为空哦！！！");
        }
        else if (!password.equals(confirmPassword))
        {
            ToastUtil.showMessage(mActivity, "亲，两次输入的密码不一致哦！！！");
        }
        else if(!Validator.isAccount6To16(password))
        {
            ToastUtil.showMessage(mActivity,"亲，密码格式不正确哦！！！");
        }
        else
        {
            // The reset flow sends the verified phone with the password; the normal flow sends
            // only the password and relies on the base request params to identify the user.
            if (findPasswordMode==6)
            {
                submitModifiedPassword();
            }
            else
            {
                submitNewPassword();
            }

        }
    }

    /**
     * Adds the password to the base params. On recode 0 it shows a success toast and finishes
     * without setting a result; any other response shows the server error toast and keeps the
     * screen open.
     */
    private void submitNewPassword() {

            RequestParams params = ContentRequestParamsOne();

            params.addQueryStringParameter("password",password);
            getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/updatepassword" + AppGlobals.versionQuery,params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result=responseInfo.result;
                    if (result.contains("recode")) {
                        response=GsonHelper.fromJson2(result.trim(),BaseBean.class);
                        if (response.getRecode() == 0) {
                            showShortToast("密码设置成功");
                            finish();
                        } else {

                            showShortToast(R.string.server_error);
                        }
                    }
                    else
                    {

                        showShortToast(R.string.server_error);
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Network failures show the mapped error, and the inputs stay filled so the
                    // user can retry.
                    showErrorByCode(e.getExceptionCode());
                }
            });
    }

    @Override
    public void onClick(View v) {

    }
}
