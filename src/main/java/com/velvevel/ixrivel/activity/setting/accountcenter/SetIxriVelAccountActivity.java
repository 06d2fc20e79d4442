/*
 * Lets the user set an account name. It lays out a header with the current avatar and nickname
 * above an input row, and scales every size by AppGlobals.uiScale. The nickname and avatar are
 * read from AppGlobals.currentUser during init. The right title-bar action checks the typed text
 * and, if it passes, posts it as the username to the update-user-info endpoint. On a zero recode a
 * dialog confirms the change, and its right button returns the new account to the caller with
 * result code 138 and then finishes.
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
import com.velvevel.ixrivel.bean.StudentInfoBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SetIxriVelAccountActivity extends BaseActivity {
    private TextView nicknameText, accountText, warningOne, warningTwo;
    private ImageView headerImage;
    private RelativeLayout headContentLayout, accountLayout;
    private EditText accountInput;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Holds the parsed response of the most recent successful update call; each response
     * overwrites it.
     */
    private StudentInfoBean studentInfo;
    private String newAccount;

    @Override
    protected void findViews() {
        // The layout must be inflated before the findViewById lookups below, or they would return
        // null.
        setContentView(R.layout.setting_ixrivel_account);
        headContentLayout = (RelativeLayout) findViewById(R.id.rl_head_content);
        headerImage = (ImageView) findViewById(R.id.iv_account_header);
        nicknameText = (TextView) findViewById(R.id.tv_account_nickname);

        accountLayout = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
        accountText = (TextView) findViewById(R.id.tv_ixrivel_account);
        accountInput = (EditText) findViewById(R.id.et_set_ixrivel_account);

        warningOne = (TextView) findViewById(R.id.tv_warning_one);
        warningTwo = (TextView) findViewById(R.id.tv_warning_two);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initView() {
        // Sizes here are raw pixels scaled by uiScale; for example, with uiScale 0.5 the header
        // row is (int)(300*0.5) = 150 px tall.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (300 * AppGlobals.uiScale);
        headContentLayout.setLayoutParams(layoutParams);

        // Keeps the avatar's existing RelativeLayout params so the rules from the layout file
        // stay, and overrides only the size (238 scaled, square) and the scaled left margin of 52.
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        rParams.height = (int) (238 * AppGlobals.uiScale);
        rParams.width = (int) (238 * AppGlobals.uiScale);
        rParams.setMargins((int) (52 * AppGlobals.uiScale), 0, 0, 0);
        headerImage.setLayoutParams(rParams);
        // adjustViewBounds with the same scaled 238 max height keeps the avatar's aspect ratio
        // inside its square box.
        headerImage.setAdjustViewBounds(true);
        headerImage.setMaxHeight((int) (238 * AppGlobals.uiScale));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the already scaled value is used as raw pixels,
        // not sp.
        nicknameText.setTextSize(0, 48 * AppGlobals.uiScale);
        nicknameText.setPadding((int) (52 * AppGlobals.uiScale), 0, 0, 0);

        // A new params object is needed here because the previous instance is now attached to the
        // header, and changing its height would resize the header as well.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (146 * AppGlobals.uiScale);
        accountLayout.setLayoutParams(layoutParams);
        accountText.setTextSize(0, 54 * AppGlobals.uiScale);
        accountText.setPadding((int) (52 * AppGlobals.uiScale), 0, 0, 0);

        accountInput.setTextSize(0, 54 * AppGlobals.uiScale);
        accountInput.setPadding((int) (42 * AppGlobals.uiScale), 0, 0, 0);

        warningOne.setTextSize(0, 48 * AppGlobals.uiScale);
        warningTwo.setTextSize(0, 48 * AppGlobals.uiScale);

    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        setTitle(0, "设置有谱帐号");
        setRight(0, "保存");
        loadUserInfo();
    }

    @Override
    public void rightRespond() {
        super.rightRespond();
        newAccount = accountInput.getText().toString();
        // Empty input is ignored with no toast and no request.
        if (!newAccount.isEmpty()) {
            // Text shorter than six characters is rejected before Validator.isUsername is
            // consulted; for example, "abc12" (5 chars) shows the format toast, while "abc123"
            // goes on to the Validator check.
            if (newAccount.length() < 6 || !Validator.isUsername(newAccount)) {
                showLongToast("请使用以字母开头的6-16位字符数字组合");
            } else {
                updateAccount(newAccount);
            }
        }
    }

    /**
     * Adds the account as the username query parameter to the base activity's request params. The
     * response text must contain "recode" before it is parsed; otherwise the server error toast is
     * shown. Every branch ends by dismissing the loading indicator.
     */
    private void updateAccount(final String account) {
        RequestParams params = ContentRequestParams();

        params.addQueryStringParameter("username", account);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl
                + "/detector/api/submit/s/updateuserinfo" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;
                if (response.contains("recode")) {
                    studentInfo = GsonHelper.fromJson2(response.trim(), StudentInfoBean.class);
                    if (studentInfo.getRecode() == 0) {
                        // Only the dialog's right button returns the account; the left button
                        // handler is empty.
                        CommonNewDialog.create(mActivity)
                                .setContent("修改账号成功")
                                .setButtonTexts(null, "确定")
                                .setButtonClickListener(
                                        new CommonNewDialog.ButtonClickListener() {
                                            @Override
                                            public void onClickRightButton() {
                                                Intent intent = new Intent();
                                                intent.putExtra("ixrivel_account", account);
                                                // The caller must match result code 138 and the
                                                // extra key ixrivel_account to read the new account.
                                                setResult(138, intent);
                                                SetIxriVelAccountActivity.this.finish();
                                            }

                                            @Override
                                            public void onClickLeftButton() {
                                            }

                                        }).show();
                        LoadingDismiss();
                    } else {
                        // A non-zero recode shows the server's own error message, and the screen
                        // stays open for another try.
                        showShortToast(studentInfo.getErrmsg());
                        LoadingDismiss();
                    }
                } else {
                    showLongToast(R.string.server_error);
                    LoadingDismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures are turned into a message by the base class from the
                // exception code.
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * When currentUser or its userinfo is null, the header keeps its layout defaults. A null
     * nickname shows a fixed placeholder text, and a null avatar url leaves the image untouched.
     */
    private void loadUserInfo() {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null) {
            if (AppGlobals.currentUser.getUserinfo().getNickname() != null)
                nicknameText.setText(AppGlobals.currentUser.getUserinfo().getNickname());
            else
                nicknameText.setText("未设置");
            if (AppGlobals.currentUser.getUserinfo().getHeadurl() != null) {
                // xUtils BitmapUtils loads the image from the avatar url into the header image
                // view.
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.display(headerImage, AppGlobals.currentUser.getUserinfo().getHeadurl());
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
