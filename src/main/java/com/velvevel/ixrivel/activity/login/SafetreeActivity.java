/*
 * Runs a login form: it finds its views by id, scales their sizes and margins by
 * AppGlobals.uiScale, and on a login button click checks the username and password. Valid input
 * goes to LoginHelper.safeTreeLogin. The loading indicator is shown just before that call, and
 * this class does not handle the call's result.
 */
package com.velvevel.ixrivel.activity.login;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.util.LayoutUtil;

public class SafetreeActivity extends BaseActivity {

    LinearLayout loginLayout;
    RelativeLayout usernameLayout, passwordLayout;
    ImageView usernameIcon, passwordIcon;
    EditText usernameInput, passwordInput;
    TextView warningText, problemText;
    Button loginButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_safetree_login:
                // The text is read at click time and passed straight to validation; no field
                // caches it.
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                if (validateInput(username, password)) {
                    // Shown only after validation succeeds, just before the login call.
                    LoadingShow();
                    LoginHelper.safeTreeLogin(mActivity, username, password);
                }
                break;
        }
    }

    @Override
    protected void findViews() {
        // Views must be set up here before initView or setListeners touch them, or those fields
        // are null.
        setContentView(R.layout.login_safetree);
        loginLayout = (LinearLayout) findViewById(R.id.ll_safetree_login);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_safetree_username);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_safetree_password);
        usernameIcon = (ImageView) findViewById(R.id.iv_safetree_username);
        passwordIcon = (ImageView) findViewById(R.id.iv_safetree_password);
        usernameInput = (EditText) findViewById(R.id.et_safetree_username);
        passwordInput = (EditText) findViewById(R.id.et_safetree_password);
        warningText = (TextView) findViewById(R.id.tv_safetree_warning);
        problemText = (TextView) findViewById(R.id.tv_login_problem);
        loginButton = (Button) findViewById(R.id.btn_safetree_login);
    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);//设置带箭头的返回键
        setLeft(0, "");
        setTitle(0, "中国安全教育网");
    }

    @Override
    protected void setListeners() {
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Sizes here are raw pixels scaled by uiScale: with uiScale 0.5 the warning text is 27 px
        // and its side padding is 32 px.
        warningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale * 54f);
        warningText.setPadding((int)(AppGlobals.uiScale  * 64f), (int)(AppGlobals.uiScale * 16f), (int)(AppGlobals.uiScale * 64f), (int)(AppGlobals.uiScale * 16f));
        // The login column fills its parent, with horizontal margins of uiScale times 64 px and no
        // vertical margin.
        LayoutUtil.setSizeAndMargins(loginLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, new LayoutUtil.Margins((int)(AppGlobals.uiScale * 64f), 0, (int)(AppGlobals.uiScale * 64f), 0));
        LayoutUtil.setSize(usernameLayout, LayoutParams.MATCH_PARENT,(int)(AppGlobals.uiScale  * 170f));
        LayoutUtil.setSize(passwordLayout, LayoutParams.MATCH_PARENT,(int)(AppGlobals.uiScale  * 170f));
        // Input text uses the shared smallTitleHeight value as its pixel size, the same as the
        // login button.
        usernameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.smallTitleHeight);
        problemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.uiScale * 54f);
        // The cast requires the icon's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) usernameIcon.getLayoutParams();
        layoutParams.setMargins((int)(AppGlobals.uiScale  * 24f), 0,(int) (AppGlobals.uiScale * 24f), 0);
        usernameIcon.setLayoutParams(layoutParams);
        // With adjustViewBounds on, the icon keeps its drawable's aspect ratio while its height is
        // capped at uiScale times 100 px.
        usernameIcon.setAdjustViewBounds(true);
        usernameIcon.setMaxHeight((int)(AppGlobals.uiScale * 100f));
        layoutParams = (RelativeLayout.LayoutParams) passwordIcon.getLayoutParams();
        layoutParams.setMargins((int)(AppGlobals.uiScale  * 24f), 0, (int)(AppGlobals.uiScale  * 24f), 0);
        passwordIcon.setLayoutParams(layoutParams);
        passwordIcon.setAdjustViewBounds(true);
        passwordIcon.setMaxHeight((int)(AppGlobals.uiScale * 100f));
        // The same variable is reused for the button, whose parent must also be a RelativeLayout.
        layoutParams = (RelativeLayout.LayoutParams) loginButton.getLayoutParams();
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppConstants.smallTitleHeight);

        layoutParams.setMargins((int)(AppGlobals.uiScale  * 64f),(int)(AppGlobals.uiScale * 70f), (int)(AppGlobals.uiScale * 64f),(int)(AppGlobals.uiScale * 70f));
        loginButton.setLayoutParams(layoutParams);
        // Vertical padding is half of the 54-unit text scale: uiScale 1 gives 27 px above and
        // below.
        loginButton.setPadding(0, (int)((AppGlobals.uiScale * 54f)/2f), 0, (int)((AppGlobals.uiScale * 54f)/2f));
    }

    /**
     * 验证输入
     *
     * @return true false
     */
    private Boolean validateInput(String username, String password) {

        // Checks run in order and stop at the first failure; each failing branch shows a long
        // toast, calls LoadingDismiss and returns false.
        if (username.length() <= 0) {
            showLongToast("用户名不能为空!");
            LoadingDismiss();
            return false;
        }

        // The username must pass isAlphanumeric6To50. An empty name never reaches this check
        // because the branch above rejects it first.
        if (!Validator.isAlphanumeric6To50(username)) {
            showLongToast("帐号格式不正确!");
            LoadingDismiss();
            return false;
        }

        if (password.length() <= 0) {
            showLongToast("密码不能为空!");
            LoadingDismiss();
            return false;
        }

        // The password rule here is isSymbolPassword, not the rule RegisterPageActivity uses.
        if (!Validator.isSymbolPassword(password)) {
            showLongToast("密码输入错误!");
            LoadingDismiss();
            return false;
        }
        return true;
    }
}
