/*
 * Shows an account-management screen with one row each for the account id, QQ, phone, Weibo,
 * email, password and WeChat, each with a status label filled from GloableParams.USERINFO. A row
 * that is already bound shows its value, hides its arrow and is disabled. Tapping an unbound QQ,
 * Weibo or WeChat row starts ShareSDK authorization. The SDK callbacks become Messages that
 * handleMessage turns into a binding request, and on success both the row and the global user
 * record are updated. The password row verifies the current password in a dialog before opening
 * SetPassWordActivity, while the account and email rows open sub-activities whose results update
 * labels in onActivityResult.
 */
package com.velvevel.ixrivel.activity.setting.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.four.BindPhoneActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.BindingEmailAddressActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.BindingSafetreeActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.MoreThanActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.SetPassWordActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.SetIxriVelAccountActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.BindingCommBean;
import com.velvevel.ixrivel.bean.StudentInfoBean;
import com.velvevel.ixrivel.util.GsonUtil;
import com.velvevel.ixrivel.util.UIUtils;
import com.velvevel.ixrivel.widget.ValidatePasswordDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 *
 * 账号管理
 */
public class AccountManagementNewActivity extends BaseActivity implements
        PlatformActionListener, Handler.Callback {
    /**
     * Tappable rows. setListeners makes this activity their click listener, and setData or a
     * successful bind disables the rows that are already bound.
     */
    private RelativeLayout rl_ixrivel_account, rl_qq_binding, rl_phone_binding,
            rl_weibo_binding, rl_email_address_binding, rl_set_ixrivel_password,
            rl_wechat_binding;
    /**
     * Row titles and status labels. The *_is_binding and *_number labels show either the bound
     * value or a not-bound or not-set text.
     */
    private TextView tv_ixrivel_account_number, tv_qq_is_binding, tv_ixrivel_account,
            tv_qq, tv_phone, tv_phone_is_binding, tv_weibo, tv_weibo_is_binding,
            tv_email_address, tv_email_address_is_binding, tv_ixrivel_password,
            tv_wechat, tv_wechat_is_binding;
    private StudentInfoBean bean;

    /**
     * Weibo platform fetched on the last Weibo-row tap. It is kept in a field, while QQ and WeChat
     * use locals.
     */
    private Platform sina;
    /**
     * Status text rebuilt by handleMessage for each SDK callback.
     */
    private String text;

    /**
     * Blocks that initView gives a left padding of 40 scaled by GloableParams.RATIO.
     */
    private LinearLayout ll_block_1, ll_block_2;
    /**
     * Divider lines and right-hand arrows. An arrow is set INVISIBLE rather than GONE once its row
     * is bound, so the row keeps its layout.
     */
    private ImageView iv_line_1, iv_line_2, iv_line_3, iv_line_4, iv_line_5,
            iv_line_6, iv_line_7, iv_account_center_arrow_1,
            iv_account_center_arrow_2, iv_account_center_arrow_3,
            iv_account_center_arrow_4, iv_account_center_arrow_5,
            iv_account_center_arrow_6, iv_account_center_arrow_8;

    /**
     * Inflates the layout and looks up every view. initView, setListeners and setData all
     * dereference these fields, so this must run before them. Arrow 6 is taken from iv_arrow_1,
     * not from a numbered arrow id.
     */
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_setting_account_center_new);

        iv_line_1 = (ImageView) findViewById(R.id.iv_line_1);
        iv_line_2 = (ImageView) findViewById(R.id.iv_line_2);
        iv_line_3 = (ImageView) findViewById(R.id.iv_line_3);
        iv_line_4 = (ImageView) findViewById(R.id.iv_line_4);
        iv_line_5 = (ImageView) findViewById(R.id.iv_line_5);
        iv_line_6 = (ImageView) findViewById(R.id.iv_line_6);
        iv_line_7 = (ImageView) findViewById(R.id.iv_line_7);

        ll_block_1 = (LinearLayout) findViewById(R.id.ll_block_1);
        ll_block_2 = (LinearLayout) findViewById(R.id.ll_block_2);
        // 有谱账号
        rl_ixrivel_account = (RelativeLayout) findViewById(R.id.rl_ixrivel_account);
        tv_ixrivel_account = (TextView) findViewById(R.id.tv_ixrivel_account);
        tv_ixrivel_account_number = (TextView) findViewById(R.id.tv_ixrivel_account_number);
        iv_account_center_arrow_1 = (ImageView) findViewById(R.id.iv_account_center_arrow_1);

        // qq绑定
        rl_qq_binding = (RelativeLayout) findViewById(R.id.rl_qq_binding);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_qq_is_binding = (TextView) findViewById(R.id.tv_qq_is_binding);
        iv_account_center_arrow_2 = (ImageView) findViewById(R.id.iv_account_center_arrow_2);

        // 手机绑定
        rl_phone_binding = (RelativeLayout) findViewById(R.id.rl_phone_binding);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone_is_binding = (TextView) findViewById(R.id.tv_phone_is_binding);
        iv_account_center_arrow_3 = (ImageView) findViewById(R.id.iv_account_center_arrow_3);

        // 微博绑定
        rl_weibo_binding = (RelativeLayout) findViewById(R.id.rl_weibo_binding);
        tv_weibo = (TextView) findViewById(R.id.tv_weibo);
        tv_weibo_is_binding = (TextView) findViewById(R.id.tv_weibo_is_binding);
        iv_account_center_arrow_4 = (ImageView) findViewById(R.id.iv_account_center_arrow_4);

        // 邮箱
        rl_email_address_binding = (RelativeLayout) findViewById(R.id.rl_email_address_binding);
        tv_email_address = (TextView) findViewById(R.id.tv_email_address);
        tv_email_address_is_binding = (TextView) findViewById(R.id.tv_email_address_is_binding);
        iv_account_center_arrow_5 = (ImageView) findViewById(R.id.iv_account_center_arrow_5);

        // 有谱密码
        rl_set_ixrivel_password = (RelativeLayout) findViewById(R.id.rl_set_ixrivel_password);
        tv_ixrivel_password = (TextView) findViewById(R.id.tv_ixrivel_password);
        iv_account_center_arrow_6 = (ImageView) findViewById(R.id.iv_arrow_1);

        // 微信绑定
        rl_wechat_binding = (RelativeLayout) findViewById(R.id.rl_wechat_binding);
        tv_wechat = (TextView) findViewById(R.id.tv_wechat);
        tv_wechat_is_binding = (TextView) findViewById(R.id.tv_wechat_is_binding);
        iv_account_center_arrow_8 = (ImageView) findViewById(R.id.iv_account_center_arrow_8);
    }

    /**
     * Sizes views in raw pixels by multiplying design values by GloableParams.RATIO: rows 170
     * high, titles 54, status text 48, arrow height 26, paddings 40 and 28. With RATIO 0.5, a row
     * becomes (int)(85.0) = 85 px and a title 27 px. COMPLEX_UNIT_PX makes the scaled text size
     * count as pixels, not sp.
     */
    @Override
    protected void initView() {
        ll_block_1.setPadding((int) (40 * GloableParams.RATIO), 0, 0, 0);
        ll_block_2.setPadding((int) (40 * GloableParams.RATIO), 0, 0, 0);

        // 设置分割线 与 标题的间距
        LinearLayout.LayoutParams layoutParams_2 = (LinearLayout.LayoutParams) iv_line_1
                .getLayoutParams();
        // The cast to LinearLayout.LayoutParams assumes each divider's parent is a LinearLayout,
        // otherwise it throws ClassCastException.
        layoutParams_2.setMargins(0, (int) (40 * GloableParams.RATIO), 0, 0);
        iv_line_1.setLayoutParams(layoutParams_2);

        UIUtils.setLayoutParams(rl_ixrivel_account, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * GloableParams.RATIO));
        rl_ixrivel_account
                .setPadding((int) (40 * GloableParams.RATIO), 0,
                        (int) (40 * GloableParams.RATIO), 0);
        tv_ixrivel_account.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        tv_ixrivel_account_number.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (48 * GloableParams.RATIO));
        tv_ixrivel_account_number.setPadding(0, 0,
                (int) (28 * GloableParams.RATIO), 0);
        // setMaxHeight only takes effect with adjustViewBounds on, so together they shrink the
        // arrow to 26·RATIO while keeping its aspect ratio.
        iv_account_center_arrow_1.setAdjustViewBounds(true);
        iv_account_center_arrow_1.setMaxHeight((int) (26 * GloableParams.RATIO));

        // 设置分割线 与 标题的间距
        LinearLayout.LayoutParams layoutParams_3 = (LinearLayout.LayoutParams) iv_line_3
                .getLayoutParams();
        layoutParams_3.setMargins(0, (int) (40 * GloableParams.RATIO), 0, 0);
        iv_line_3.setLayoutParams(layoutParams_3);

        UIUtils.setLayoutParams(rl_qq_binding, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * GloableParams.RATIO));
        // From this row on, rows get only right padding, while the account row above also gets
        // left padding.
        rl_qq_binding.setPadding(0, 0, (int) (40 * GloableParams.RATIO), 0);
        tv_qq.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        tv_qq_is_binding.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (48 * GloableParams.RATIO));
        tv_qq_is_binding.setPadding(0, 0, (int) (28 * GloableParams.RATIO), 0);
        iv_account_center_arrow_2.setAdjustViewBounds(true);
        iv_account_center_arrow_2.setMaxHeight((int) (26 * GloableParams.RATIO));

        UIUtils.setLayoutParams(rl_phone_binding, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * GloableParams.RATIO));
        rl_phone_binding.setPadding(0, 0, (int) (40 * GloableParams.RATIO), 0);
        tv_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        tv_phone_is_binding.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (48 * GloableParams.RATIO));
        tv_phone_is_binding.setPadding(0, 0, (int) (28 * GloableParams.RATIO),
                0);
        iv_account_center_arrow_3.setAdjustViewBounds(true);
        iv_account_center_arrow_3.setMaxHeight((int) (26 * GloableParams.RATIO));

        UIUtils.setLayoutParams(rl_weibo_binding, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * GloableParams.RATIO));
        rl_weibo_binding.setPadding(0, 0, (int) (40 * GloableParams.RATIO), 0);
        tv_weibo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        tv_weibo_is_binding.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (48 * GloableParams.RATIO));
        tv_weibo_is_binding.setPadding(0, 0, (int) (28 * GloableParams.RATIO),
                0);
        iv_account_center_arrow_4.setAdjustViewBounds(true);
        iv_account_center_arrow_4.setMaxHeight((int) (26 * GloableParams.RATIO));

        UIUtils.setLayoutParams(rl_email_address_binding,
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (170 * GloableParams.RATIO));
        rl_email_address_binding.setPadding(0, 0,
                (int) (40 * GloableParams.RATIO), 0);
        tv_email_address.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        tv_email_address_is_binding.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (48 * GloableParams.RATIO));
        tv_email_address_is_binding.setPadding(0, 0,
                (int) (28 * GloableParams.RATIO), 0);
        iv_account_center_arrow_5.setAdjustViewBounds(true);
        iv_account_center_arrow_5.setMaxHeight((int) (26 * GloableParams.RATIO));

        // 设置分割线 与 标题的间距
        LinearLayout.LayoutParams layoutParams_5 = (LinearLayout.LayoutParams) iv_line_5
                .getLayoutParams();
        layoutParams_5.setMargins(0, (int) (40 * GloableParams.RATIO), 0, 0);
        iv_line_5.setLayoutParams(layoutParams_5);

        UIUtils.setLayoutParams(rl_set_ixrivel_password,
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (170 * GloableParams.RATIO));
        rl_set_ixrivel_password.setPadding(0, 0,
                (int) (40 * GloableParams.RATIO), 0);
        tv_ixrivel_password.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        iv_account_center_arrow_6.setAdjustViewBounds(true);
        iv_account_center_arrow_6.setMaxHeight((int) (26 * GloableParams.RATIO));

        // 设置分割线 与 标题的间距
        LinearLayout.LayoutParams layoutParams_7 = (LinearLayout.LayoutParams) iv_line_7
                .getLayoutParams();
        layoutParams_7.setMargins(0, (int) (40 * GloableParams.RATIO), 0, 0);
        iv_line_7.setLayoutParams(layoutParams_7);

        UIUtils.setLayoutParams(rl_wechat_binding, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (170 * GloableParams.RATIO));
        rl_wechat_binding.setPadding(0, 0, (int) (40 * GloableParams.RATIO), 0);
        tv_wechat.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (54 * GloableParams.RATIO));
        tv_wechat_is_binding.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (48 * GloableParams.RATIO));
        tv_wechat_is_binding.setPadding(0, 0,
                (int) (28 * GloableParams.RATIO), 0);
        iv_account_center_arrow_8.setAdjustViewBounds(true);
        iv_account_center_arrow_8.setMaxHeight((int) (26 * GloableParams.RATIO));
    }

    /**
     * Sets the title bar, then fills every row from the cached user record through setData.
     */
    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "帐号管理");
        setRight(0, null);
        setData();

    }

    /**
     * These seven rows share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    @Override
    protected void setListeners() {
        rl_ixrivel_account.setOnClickListener(this);
        rl_qq_binding.setOnClickListener(this);
        rl_phone_binding.setOnClickListener(this);
        rl_weibo_binding.setOnClickListener(this);
        rl_email_address_binding.setOnClickListener(this);
        rl_set_ixrivel_password.setOnClickListener(this);
        rl_wechat_binding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 138. onActivityResult reads the new account id when the result code is
            // 138.
            case R.id.rl_ixrivel_account: {
                Intent accountInt = new Intent(this, SetIxriVelAccountActivity.class);
                startActivityForResult(accountInt, 138);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);
            }
            break;
            // QQ binding goes through QZone authorization. The outcome arrives in onComplete,
            // onError or onCancel on this activity.
            case R.id.rl_qq_binding: {
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				qzone.setPlatformActionListener(this);
				qzone.authorize();

            }
            break;
            case R.id.rl_wechat_binding: {

				// WeChat follows the QQ pattern, and its result also comes back through this
				// activity's PlatformActionListener methods.
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(this);
				wechat.authorize();

            }
            break;
            case R.id.rl_phone_binding: {

                // Finishes this screen first, then opens BindPhoneActivity with request code 139,
                // GloableParams.BingdingPhone set to 80 and the extra find_password set to 139.
                finish();
                Intent phoneBinding = new Intent(this, BindPhoneActivity.class);
				GloableParams.BingdingPhone = 80;
				phoneBinding.putExtra("find_password", 139);
				startActivityForResult(phoneBinding,139);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);


            }
            break;
            case R.id.rl_weibo_binding: {
				// Unlike QQ and WeChat, the Weibo platform is fetched with this context and kept
				// in sina. Cookie removal on authorize and SSOSetting(true) are both applied
				// before authorize starts.
				sina = ShareSDK.getPlatform(this,
						SinaWeibo.NAME);
				sina.setPlatformActionListener(this);
				ShareSDK.removeCookieOnAuthorize(true);
				sina.SSOSetting(true);
				sina.authorize();
            }
            break;
            // Request code 137. A result code of 137 with an emailAddress extra updates the email
            // label.
            case R.id.rl_email_address_binding: {
                Intent emailBinding = new Intent(this,
                        BindingEmailAddressActivity.class);
                startActivityForResult(emailBinding, 137);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);
            }
            break;
            // Changing the password is gated on first verifying the current one.
            case R.id.rl_set_ixrivel_password: {
				ValidatePassword();


            }
            break;
            case R.id.rl_safetree_binding: {
                Intent intent = new Intent(this, BindingSafetreeActivity.class);
                startActivityForResult(intent, 139);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);
            }
            break;
            case R.id.rl_set_about_ixrivel:
            {
                Intent aboutIntent = new Intent(this, MoreThanActivity.class);
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_from_left);
            }
            break;
        }
    }
	/**
	 * Held in a field so the confirm handler and the success callback in sendPassword reach the
	 * same dialog. It is replaced on each tap of the password row.
	 */
	private ValidatePasswordDialog passwordDialog;
	/**
	 * Builds the verify dialog with its title, message and button texts. The listener reads the
	 * input box only when confirm is pressed, so what is sent is the text at that moment.
	 */
	private void ValidatePassword() {
		passwordDialog = new ValidatePasswordDialog(this, R.style.dialog, "验证原密码", "为了保证您的数据安全，修改密码前请填写原始密码", "取消", "确定", new ValidatePasswordDialog.ValidatePasswordDialogListener() {
			private EditText et_input_password;
			private String input_password;

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_cancel_dialog:
						passwordDialog.dismiss();
						break;
					case R.id.btn_confirm_dialog:
						//发送密码请求
						et_input_password = (EditText) passwordDialog.findViewById(R.id.et_input_password);
						input_password = et_input_password.getText().toString();
						sendPassword(input_password);


						break;
					default:
						break;
				}
			}
		});
		passwordDialog.show();


	}

    /**
     * POSTs the typed password as a query parameter on the params from ContentRequestParamsOne. A
     * reply without the text recode counts as a server error. Otherwise it is parsed into
     * BaseBean, and recode 0 means verified: the dialog closes, SetPassWordActivity opens and this
     * screen finishes. A non-zero recode shows errmsg and leaves the dialog open for another try.
     */
    protected void sendPassword(String input_password) {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("password", input_password);
		getData(HttpRequest.HttpMethod.POST,
				"https://api.lessonhub.example/detector/api/submit/validatepassword" + GloableParams.HEADER, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							baseBean = GsonUtil.jsonToBean(responseInfo.result
									.trim(), BaseBean.class);
							if (baseBean.getRecode() == 0) {
								passwordDialog.dismiss();
								Intent passWordIntent = new Intent(AccountManagementNewActivity.this,
										SetPassWordActivity.class);
								startActivity(passWordIntent);
								finish();
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_from_left);
							} else {
								showShortToast(baseBean.getErrmsg());
							}
						} else {
							showLongToast(R.string.server_error);
						}
						// Runs after both success branches, as LoadingDismiss does on the failure
						// path.
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network failures turn the exception code into a message through
						// showErrorByCode, while the binding calls show the raw msg instead.
						showErrorByCode(error.getExceptionCode());

						LoadingDismiss();
					}
				});


    }

	/**
	 * Last parsed password-check reply.
	 */
	private BaseBean baseBean;
	/**
	 * Reads GloableParams.USERINFO and sets each row. If the record or its userinfo is null, every
	 * label keeps its layout text. For the QQ, Weibo and WeChat flags, 0 means bound and any other
	 * value means not bound. For string fields, null or empty means not set. Bound rows are
	 * disabled with their arrow hidden, the email row is never disabled and the password row is
	 * not touched.
	 */
	private void setData() {
		if (GloableParams.USERINFO != null) {
			if (GloableParams.USERINFO.getUserinfo() != null) {
				// For example, a youpuid of "" shows the not-set text and leaves the row tappable,
				// while a non-empty id is shown and locks the row.
				if (GloableParams.USERINFO.getUserinfo().getYoupuid() != null&&!GloableParams.USERINFO.getUserinfo().getYoupuid().equals("")) {
					tv_ixrivel_account_number.setText(GloableParams.USERINFO.getUserinfo().getYoupuid());
					iv_account_center_arrow_1.setVisibility(View.INVISIBLE);
					rl_ixrivel_account.setEnabled(false);
				} else {
					tv_ixrivel_account_number.setText("未设置");
				}

				// Qqbobinding is compared with 0 directly, so 1 or any other non-zero value shows
				// not bound.
				if (GloableParams.USERINFO.getUserinfo().getQqbobinding() == 0) {
					tv_qq_is_binding.setText("已绑定");
					iv_account_center_arrow_2.setVisibility(View.INVISIBLE);
					rl_qq_binding.setEnabled(false);
				} else {
					tv_qq_is_binding.setText("未绑定");
				}
				if (GloableParams.USERINFO.getUserinfo().getMobile() != null&&!GloableParams.USERINFO.getUserinfo().getMobile().equals("")) {
					tv_phone_is_binding.setText(GloableParams.USERINFO.getUserinfo().getMobile());
					iv_account_center_arrow_3.setVisibility(View.INVISIBLE);
					rl_phone_binding.setEnabled(false);
				} else {
					tv_phone_is_binding.setText("未绑定");
				}
				if (GloableParams.USERINFO.getUserinfo().getWeibobinding() == 0) {
					tv_weibo_is_binding.setText("已绑定");
					iv_account_center_arrow_4.setVisibility(View.INVISIBLE);
					rl_weibo_binding.setEnabled(false);
				} else {
					tv_weibo_is_binding.setText("未绑定");
				}
				// The email row stays enabled with its arrow visible even when an email is
				// present.
				if (GloableParams.USERINFO.getUserinfo().getEmail() != null&&!GloableParams.USERINFO.getUserinfo().getEmail().equals("")) {
					tv_email_address_is_binding.setText(GloableParams.USERINFO.getUserinfo().getEmail());
				} else {
					tv_email_address_is_binding.setText("未设置");
				}
				// Weixinbinding is null-checked first because == 0 unboxes it. A null value counts
				// as not bound.
				if (GloableParams.USERINFO.getUserinfo().getWeixinbinding() != null&&GloableParams.USERINFO.getUserinfo().getWeixinbinding() == 0) {
					tv_wechat_is_binding.setText("已绑定");
					iv_account_center_arrow_8.setVisibility(View.INVISIBLE);
					rl_wechat_binding.setEnabled(false);
				} else {
					tv_wechat_is_binding.setText("未绑定");
				}
			}
		}
		// Dismisses loading even when no user record was available.
		LoadingDismiss();
	}

	/**
	 * The three SDK callbacks only package the outcome: arg1 is 3 for cancel, 1 for complete and 2
	 * for error, arg2 is the action and obj is the platform. UIHandler.sendMessage with this
	 * activity as callback hands the message to handleMessage, where all the UI work happens.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * The res map is not put into the message. handleMessage reads the openid and token from the
	 * platform's db instead.
	 */
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * The Throwable is dropped, so only the platform and action reach handleMessage.
	 */
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}
	/**
	 * Dispatches on arg1. On complete, it copies the user id and token from plat.getDb() into
	 * openid and access_token before calling a bind method, because the bind methods read these
	 * fields rather than taking them as arguments. The platform name picks the endpoint path.
	 * Error and cancel only set text. Returning false lets the Handler's own handling run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Platform plat = (Platform) msg.obj;
		// msg.obj must be a non-null Platform, since both the cast and toString depend on it.
		text = msg.obj.toString();
		switch (msg.arg1) {
			case 1:
				text = plat.getName() + " get token: " + plat.getDb().getToken();
				openid = plat.getDb().getUserId();
				access_token = plat.getDb().getToken();
				plat.getId();
				if (plat.getName().equals(QZone.NAME)){
					bindingQQ(true,"/detector/api/submit/QQbinding");
				}else if(plat.getName().equals(SinaWeibo.NAME)){
					bindingWeiBo(true,"/detector/api/submit/Weibobinding");
				}else if(plat.getName().equals(Wechat.NAME)){
					bindingWeChat(true,"/detector/api/submit/weixinbinding");
				}

				break;
			case 2:
				text = plat.getName() + " caught error";
				break;
			case 3:
				text = plat.getName() + " authorization canceled";
				break;
		}
		return false;
	}
	/**
	 * OAuth user id and token from the last completed authorization. Each authorization overwrites
	 * them, and the binding requests read them.
	 */
	private String openid;
	private String access_token;
	/**
	 * Last parsed binding reply, shared by all three binding callbacks.
	 */
	private BindingCommBean commBean;

	/**
	 * Does nothing unless regflag is true, and handleMessage passes true. It posts openid and
	 * access_token to the host joined with url and GloableParams.HEADER. A reply lacking recode
	 * shows a server error. Recode 0 sets the cached Weixinbinding to 0, so a later setData also
	 * shows bound, and then locks the row here. Any other code shows errmsg.
	 */
	private void bindingWeChat(Boolean regflag, String url) {
		if (regflag) {
			params = ContentRequestParamsOne();
			params.addQueryStringParameter("openid", openid);
			params.addQueryStringParameter("access_token", access_token);
			getData(HttpRequest.HttpMethod.POST, "https://api.lessonhub.example" + url + GloableParams.HEADER, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (responseInfo.result.contains("recode")) {
						commBean = GsonUtil.jsonToBean(responseInfo.result
								.trim(), BindingCommBean.class);
						if (commBean.getRecode() == 0) {
							// Writes to the shared global record, so USERINFO and its userinfo
							// must be non-null by this point.
							GloableParams.USERINFO.getUserinfo().setWeixinbinding(0);
							tv_wechat_is_binding.setText("已绑定");
							rl_wechat_binding.setEnabled(false);
							iv_account_center_arrow_8.setVisibility(View.INVISIBLE);
						}else{
							showShortToast(commBean.getErrmsg());
						}
					}else{
						showLongToast(R.string.server_error);
					}
					LoadingDismiss();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Failures show the library's msg text directly.
					showShortToast(msg);
					LoadingDismiss();
				}
			});
		}
	}

	/**
	 * Same flow as bindingWeChat, but it updates the cached QQ flag and the QQ row.
	 */
	private void bindingQQ(Boolean regflag, String url) {
		if (regflag) {
			params = ContentRequestParamsOne();
			params.addQueryStringParameter("openid", openid);
			params.addQueryStringParameter("access_token", access_token);
			getData(HttpRequest.HttpMethod.POST, "https://api.lessonhub.example" + url + GloableParams.HEADER, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (responseInfo.result.contains("recode")) {
						commBean = GsonUtil.jsonToBean(responseInfo.result
								.trim(), BindingCommBean.class);
						if (commBean.getRecode() == 0) {
							GloableParams.USERINFO.getUserinfo().setQqbobinding(0);
							tv_qq_is_binding.setText("已绑定");
							rl_qq_binding.setEnabled(false);
							iv_account_center_arrow_2.setVisibility(View.INVISIBLE);
						}else{
							showShortToast(commBean.getErrmsg());
						}
					}else{
						showLongToast(R.string.server_error);
					}
					LoadingDismiss();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					showShortToast(msg);
					LoadingDismiss();
				}
			});
		}
	}

	/**
	 * Same flow again for Weibo. It takes a primitive boolean where the other two take Boolean.
	 */
	private void bindingWeiBo(boolean regflag, String url) {
		if (regflag) {
			params = ContentRequestParamsOne();
			params.addQueryStringParameter("openid", openid);
			params.addQueryStringParameter("access_token", access_token);
			getData(HttpRequest.HttpMethod.POST,
					"https://api.lessonhub.example" + url + GloableParams.HEADER, params, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							if (responseInfo.result.contains("recode")) {
								commBean = GsonUtil.jsonToBean(responseInfo.result
										.trim(), BindingCommBean.class);
								if (commBean.getRecode() == 0) {
									GloableParams.USERINFO.getUserinfo().setWeibobinding(0);
									tv_weibo_is_binding.setText("已绑定");
									rl_weibo_binding.setEnabled(false);
									iv_account_center_arrow_4.setVisibility(View.INVISIBLE);
								}else{
									showShortToast(commBean.getErrmsg());
								}
							}else{
								showLongToast(R.string.server_error);
							}
							LoadingDismiss();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							showShortToast(msg);
							LoadingDismiss();
						}
					});
		}
	}

	/**
	 * Returns early when no data Intent came back, and then switches on resultCode. Result 137
	 * shows the returned emailAddress. Result 138 shows the new account id, saves it in the global
	 * record, passes result 108 back to this screen's caller and locks the account row. Any other
	 * result code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data == null) {
			return;
		}
		switch (resultCode) {
			case 137:
				tv_email_address_is_binding.setText(data
						.getStringExtra("emailAddress"));
				break;
			case 138:
				tv_ixrivel_account_number.setText(data.getStringExtra("ixrivel_account"));
				GloableParams.USERINFO.getUserinfo().setYoupuid(data.getStringExtra("ixrivel_account"));
				setResult(108);
				rl_ixrivel_account.setEnabled(false);

				break;
			default:
				break;
		}
	}

	/**
	 * The hardware back key is routed to leftRespond.
	 */
	@Override
	public void onClickBackKey() {
		leftRespond();
	}
}
