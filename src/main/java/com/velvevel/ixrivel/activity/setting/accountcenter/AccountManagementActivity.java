/*
 * Runs the account settings screen. It sizes ten tappable rows by AppGlobals.uiScale, fills their
 * status text from AppGlobals.currentUser, and routes taps to sub-screens, a password check
 * dialog, logout, or third-party authorization. The QQ, Weibo and WeChat rows call ShareSDK
 * authorize. The SDK callbacks post a Message to handleMessage, which stores the returned user id
 * and token in fields and sends them to the matching binding endpoint. A successful binding marks
 * the flag as 0 in the shared user info and disables the row. ShareSDK is started in init and
 * stopped in onDestroy.
 */
package com.velvevel.ixrivel.activity.setting.accountcenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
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
import com.velvevel.ixrivel.activity.login.BindingPhoneActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.BindingCommBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.SetPasswordDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 账号管理页<br>
 * 进入路径：设置->账号管理<br>
 */
public class AccountManagementActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	/**
	 * Ten clickable rows. refreshBindingStatus and the binding callbacks call setEnabled(false) on
	 * a row once its item is set or bound, so a disabled row no longer reacts to taps.
	 */
	private RelativeLayout ixrivelAccountRow;
	private RelativeLayout qqRow;
	private RelativeLayout phoneRow;
	private RelativeLayout weiboRow;
	private RelativeLayout emailRow;
	private RelativeLayout passwordRow;
	private RelativeLayout aboutRow;
	private RelativeLayout logoutRow;
	private RelativeLayout wechatRow;
	private RelativeLayout safetreeRow;

	/**
	 * Only dividers 1, 3, 5 and 7 get a top margin in initView, which opens a gap before each
	 * group of rows.
	 */
	private ImageView divider1;
	private ImageView divider2;
	private ImageView divider3;
	private ImageView divider4;
	private ImageView divider5;
	private ImageView divider6;
	private ImageView divider7;

	/**
	 * Both blocks get a scaled left padding in initView, so the rows inside them are indented
	 * without left padding of their own.
	 */
	private LinearLayout block1;
	private LinearLayout block2;

	private TextView ixrivelAccountLabel;
	private TextView ixrivelAccountValue;

	private TextView qqLabel;
	private TextView qqStatus;

	private TextView phoneLabel;
	private TextView phoneStatus;

	private TextView weiboLabel;
	private TextView weiboStatus;

	private TextView emailLabel;
	private TextView emailStatus;

	private TextView passwordLabel;

	private TextView aboutLabel;

	private TextView logoutLabel;

	private TextView wechatLabel;
	private TextView wechatStatus;

	private TextView safetreeLabel;
	private TextView safetreeStatus;

	private ImageView ixrivelArrow;
	private ImageView qqArrow;
	private ImageView phoneArrow;
	private ImageView weiboArrow;
	private ImageView emailArrow;
	private ImageView passwordArrow;
	private ImageView aboutArrow;
	private ImageView wechatArrow;
	private ImageView safetreeArrow;

	/**
	 * Built anew on every tap of the password row. Its button listener and verifyPassword's
	 * success path both use this field to reach the dialog.
	 */
	private SetPasswordDialog passwordDialog;
	/**
	 * 验证原密码返回的JSON结果
	 */
	private BaseBean validateResult;
	/**
	 * Written by handleMessage for every authorization outcome.
	 */
	private String statusText;
	/**
	 * Holds the parsed reply of the last binding request; all three bind methods share it.
	 */
	private BindingCommBean bindingResult;
	/**
	 * Both values are copied from the platform's local store on a successful authorization and
	 * read by the bind methods when building the request, so they must be set before a bind method
	 * runs.
	 */
	private String thirdPartyUserId;//第三方ID
	private String accessToken;//认证信息
	/**
	 * 当前第三方平台
	 */
	private Platform pendingPlatform;

	/**
	 * Every findViewById below depends on this layout being set first; otherwise each lookup would
	 * return null.
	 */
	@Override
	protected void findViews() {
		this.setContentView(R.layout.setting_account_center);
		
		divider1 = (ImageView) this.findViewById(R.id.iv_line_1);
		divider2 = (ImageView) this.findViewById(R.id.iv_line_2);
		divider3 = (ImageView) this.findViewById(R.id.iv_line_3);
		divider4 = (ImageView) this.findViewById(R.id.iv_line_4);
		divider5 = (ImageView) this.findViewById(R.id.iv_line_5);
		divider6 = (ImageView) this.findViewById(R.id.iv_line_6);
		divider7 = (ImageView) this.findViewById(R.id.iv_line_7);

		block1 = (LinearLayout) this.findViewById(R.id.ll_block_1);
		block2 = (LinearLayout) this.findViewById(R.id.ll_block_2);

		ixrivelAccountRow = (RelativeLayout) this.findViewById(R.id.rl_ixrivel_account);
		ixrivelAccountLabel = (TextView) this.findViewById(R.id.tv_ixrivel_account);
		ixrivelAccountValue = (TextView) this.findViewById(R.id.tv_ixrivel_account_number);
		ixrivelArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_1);
		
		qqRow = (RelativeLayout) this.findViewById(R.id.rl_qq_binding);
		qqLabel = (TextView) this.findViewById(R.id.tv_qq);
		qqStatus = (TextView) this.findViewById(R.id.tv_qq_is_binding);
		qqArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_2);
		
		phoneRow = (RelativeLayout) this.findViewById(R.id.rl_phone_binding);
		phoneLabel = (TextView) this.findViewById(R.id.tv_phone);
		phoneStatus = (TextView) this.findViewById(R.id.tv_phone_is_binding);
		phoneArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_3);
		
		weiboRow = (RelativeLayout) this.findViewById(R.id.rl_weibo_binding);
		weiboLabel = (TextView) this.findViewById(R.id.tv_weibo);
		weiboStatus = (TextView) this.findViewById(R.id.tv_weibo_is_binding);
		weiboArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_4);
		
		emailRow = (RelativeLayout) this.findViewById(R.id.rl_email_address_binding);
		emailLabel = (TextView) this.findViewById(R.id.tv_email_address);
		emailStatus = (TextView) this.findViewById(R.id.tv_email_address_is_binding);
		emailArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_5);
		
		passwordRow = (RelativeLayout) this.findViewById(R.id.rl_set_ixrivel_password);
		passwordLabel = (TextView) this.findViewById(R.id.tv_ixrivel_password);
		passwordArrow = (ImageView) this.findViewById(R.id.iv_arrow_1);

		aboutRow = (RelativeLayout) this.findViewById(R.id.rl_set_about_ixrivel);
		aboutLabel = (TextView) this.findViewById(R.id.tv_about_ixrivel);
		aboutArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_7);

		logoutRow = (RelativeLayout) this.findViewById(R.id.rl_set_login_out);
		logoutLabel = (TextView) this.findViewById(R.id.tv_login_out);
		
		wechatRow = (RelativeLayout) this.findViewById(R.id.rl_wechat_binding);
		wechatLabel = (TextView) this.findViewById(R.id.tv_wechat);
		wechatStatus = (TextView) this.findViewById(R.id.tv_wechat_is_binding);
		wechatArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_8);
		
		safetreeRow = (RelativeLayout) this.findViewById(R.id.rl_safetree_binding);
		safetreeLabel = (TextView) this.findViewById(R.id.tv_safetree);
		safetreeStatus = (TextView) this.findViewById(R.id.tv_safetree_is_binding);
		safetreeArrow = (ImageView) this.findViewById(R.id.iv_account_center_arrow_9);
	}

	/**
	 * Needs findViews to have run, since it dereferences every view field. Sizes are design values
	 * times AppGlobals.uiScale, truncated to whole pixels; for uiScale 0.75 a row is (int)127.5 =
	 * 127 px tall, labels are 40.5 px and status text 36 px.
	 */
	@Override
	protected void initView() {
		block1.setPadding((int) (40 * AppGlobals.uiScale), 0, 0, 0);
		block2.setPadding((int) (40 * AppGlobals.uiScale), 0, 0, 0);

		LinearLayout.LayoutParams p0;

		// Casting to LinearLayout.LayoutParams assumes the divider's parent is a LinearLayout; the
		// margin only takes effect once the params are set back.
		p0 = (LinearLayout.LayoutParams) divider1.getLayoutParams();
		p0.setMargins(0, (int) (40 * AppGlobals.uiScale), 0, 0);
		divider1.setLayoutParams(p0);

		// The account row is the only row given a left inset of its own; the other rows set left
		// padding to 0.
		LayoutUtil.setSize(ixrivelAccountRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		ixrivelAccountRow.setPadding((int) (40 * AppGlobals.uiScale), 0, (int) (40 * AppGlobals.uiScale), 0);
		ixrivelAccountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		ixrivelAccountValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		ixrivelAccountValue.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		// setAdjustViewBounds lets the arrow keep its aspect ratio when the max height of 26
		// scaled pixels shrinks it.
		ixrivelArrow.setAdjustViewBounds(true);
		ixrivelArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		p0 = (LinearLayout.LayoutParams) divider3.getLayoutParams();
		p0.setMargins(0, (int) (40 * AppGlobals.uiScale), 0, 0);
		divider3.setLayoutParams(p0);

		LayoutUtil.setSize(qqRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		qqRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		qqLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		qqStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		qqStatus.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		qqArrow.setAdjustViewBounds(true);
		qqArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		LayoutUtil.setSize(phoneRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		phoneRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		phoneStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		phoneStatus.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		phoneArrow.setAdjustViewBounds(true);
		phoneArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		LayoutUtil.setSize(weiboRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		weiboRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		weiboLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		weiboStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		weiboStatus.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		weiboArrow.setAdjustViewBounds(true);
		weiboArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		LayoutUtil.setSize(emailRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		emailRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		emailStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		emailStatus.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		emailArrow.setAdjustViewBounds(true);
		emailArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		p0 = (LinearLayout.LayoutParams) divider5.getLayoutParams();
		p0.setMargins(0, (int) (40 * AppGlobals.uiScale), 0, 0);
		divider5.setLayoutParams(p0);

		LayoutUtil.setSize(passwordRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		passwordRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		passwordArrow.setAdjustViewBounds(true);
		passwordArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		LayoutUtil.setSize(aboutRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		aboutRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		aboutLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		aboutArrow.setAdjustViewBounds(true);
		aboutArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));

		p0 = (LinearLayout.LayoutParams) divider7.getLayoutParams();
		p0.setMargins(0, (int) (40 * AppGlobals.uiScale), 0, 0);
		divider7.setLayoutParams(p0);

		// The logout row has no status text or arrow, so only its height and label size are set.
		LayoutUtil.setSize(logoutRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		logoutLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		
		LayoutUtil.setSize(wechatRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		wechatRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		wechatLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		wechatStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		wechatStatus.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		wechatArrow.setAdjustViewBounds(true);
		wechatArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));
		
		LayoutUtil.setSize(safetreeRow, LayoutParams.MATCH_PARENT, (int) (170 * AppGlobals.uiScale));
		safetreeRow.setPadding(0, 0, (int) (40 * AppGlobals.uiScale), 0);
		safetreeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
		safetreeStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
		safetreeStatus.setPadding(0, 0, (int) (28 * AppGlobals.uiScale), 0);
		safetreeArrow.setAdjustViewBounds(true);
		safetreeArrow.setMaxHeight((int) (26 * AppGlobals.uiScale));
	}

	@Override
	protected void init() {
		// An empty left text and a null right text leave only the back icon and the title in the
		// bar.
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "帐号管理");
		setRight(0, null);
		// 刷新绑定状态
		refreshBindingStatus();
		//初始化分享
		ShareSDK.initSDK(mActivity);
	}

	/**
	 * All ten rows report to this activity's onClick, which tells them apart by view id.
	 */
	@Override
	protected void setListeners() {
		ixrivelAccountRow.setOnClickListener(this);
		qqRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		weiboRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		passwordRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
		wechatRow.setOnClickListener(this);
		safetreeRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v){
		// Disabled rows never reach here, so an item already bound is not offered again.
		switch(v.getId()){
		case R.id.rl_ixrivel_account:
			startActivityForResult(new Intent(this,SetIxriVelAccountActivity.class), 138);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.rl_qq_binding:
			// The QQ platform is fetched on each tap and this activity is set as its listener, so
			// the outcome returns through onComplete, onError or onCancel.
			Platform qq = ShareSDK.getPlatform(QZone.NAME);
			qq.setPlatformActionListener(this);
			qq.authorize();
			break;
		// This page is finished before the phone binding screen starts, and
		// AppGlobals.bindPhoneFrom is set for that screen to read.
		case R.id.rl_phone_binding:
			Intent intent = new Intent(this,BindingPhoneActivity.class);
			finish();
			AppGlobals.bindPhoneFrom = 80;
			intent.putExtra("find_password", 139);
			startActivityForResult(intent, 139);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.rl_weibo_binding:
			//初始化新浪微薄
			pendingPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			pendingPlatform.setPlatformActionListener(this); 
			// 关闭SSO授权
			ShareSDK.removeCookieOnAuthorize(true);
			pendingPlatform.SSOSetting(true);
			pendingPlatform.authorize(); 
			break;
		case R.id.rl_email_address_binding:
			startActivityForResult(new Intent(this,BindingEmailAddressActivity.class), 137);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.rl_set_ixrivel_password:
			showVerifyPasswordDialog();
			break;
		case R.id.rl_set_about_ixrivel:
			startActivity(new Intent(AccountManagementActivity.this,MoreThanActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.rl_set_login_out:
			logout();
			break;
		case R.id.rl_wechat_binding:
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			wechat.setPlatformActionListener(this);
			wechat.authorize();
			break;
		case R.id.rl_safetree_binding:
			// Safetree uses request code 139, the same code as the phone binding request.
			startActivityForResult(new Intent(this,BindingSafetreeActivity.class), 139);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
		
	}

	/**
	 * 注销当前用户
	 */
	private void logout(){
		// Delegates all logout work, including any navigation, to LoginHelper.
		LoginHelper.logout(this);
	}
	/**
	 * 验证原密码
	 */
	private void showVerifyPasswordDialog() {
		// The dialog stays open after confirm and is dismissed only by cancel or by a successful
		// server check in verifyPassword.
		passwordDialog = new SetPasswordDialog(this, R.style.dialog, "验证原密码", "为了保证您的数据安全，修改密码前请填写原始密码", "取消", "确定", new SetPasswordDialog.ButtonClickListener() {
			EditText passwordInput;
			String password;

			@Override
			public void onButtonClick(View v) {
				switch (v.getId()) {
				case R.id.btn_cancel_dialog:
					passwordDialog.dismiss();
					break;
				case R.id.btn_confirm_dialog:
					// The password field is looked up inside the dialog's own view tree at click
					// time, so the typed text is read fresh on each confirm.
					passwordInput = (EditText) passwordDialog.findViewById(R.id.et_input_password);
					password = passwordInput.getText().toString();
					verifyPassword(password);
					break;
				}
			}
		});
		passwordDialog.show();

	}
	/**
	 * 验证原密码
	 * @param pwd
	 */
	protected void verifyPassword(String pwd) {
		// Starts from the common request parameters of the base activity and adds the typed
		// password as a query parameter.
		RequestParams params = this.ContentRequestParamsOne();
		params.addQueryStringParameter("password", pwd);
		// The URL is the API base, then the endpoint path, then AppGlobals.versionQuery appended
		// as-is.
		getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/validatepassword" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On transport failure the error is mapped from the exception code, and the
				// loading indicator is closed either way.
				showErrorByCode(arg0.getExceptionCode());
				LoadingDismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A reply without the text "recode" is treated as a server error and is not parsed
				// at all.
				if (responseInfo.result.contains("recode")) {
					validateResult = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
					// recode 0 means the old password matched. The dialog closes,
					// SetPassWordActivity opens, and this page finishes, so the back button does
					// not return here.
					if (validateResult.getRecode() == 0) {
						passwordDialog.dismiss();
						Intent down = new Intent(AccountManagementActivity.this, SetPassWordActivity.class);
						startActivity(down);
						finish();
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					} else {
						// Any other recode shows the server's errmsg and leaves the dialog open
						// for another try.
						showShortToast(validateResult.getErrmsg());
					}
				} else {
					showLongToast(R.string.server_error);
				}
				LoadingDismiss();
			}

		});
	}
	/**
	 * 刷新用户已绑定数据
	 */
	private void refreshBindingStatus() {
		// Without a logged-in user or user info, every status text keeps its layout default, but
		// the loading indicator is still closed below.
		if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null) {
			// A non-null, non-empty id is shown and locks the row. An empty string counts as not
			// set, just like null.
			if (AppGlobals.currentUser.getUserinfo().getYoupuid() != null && !AppGlobals.currentUser.getUserinfo().getYoupuid().equals("")) {
				ixrivelAccountValue.setText(AppGlobals.currentUser.getUserinfo().getYoupuid());
				ixrivelArrow.setVisibility(View.INVISIBLE);
				ixrivelAccountRow.setEnabled(false);
			} else {
				ixrivelAccountValue.setText("未设置");
			}

			// For these flags 0 means bound, not false. Any other value shows the row as unbound
			// and leaves it tappable.
			if (AppGlobals.currentUser.getUserinfo().getQqbobinding() == 0) {
				qqStatus.setText("已绑定");
				qqArrow.setVisibility(View.INVISIBLE);
				qqRow.setEnabled(false);
			} else {
				qqStatus.setText("未绑定");
			}

			// A bound phone shows the number itself as the status instead of a bound label.
			if (AppGlobals.currentUser.getUserinfo().getMobile() != null && !AppGlobals.currentUser.getUserinfo().getMobile().equals("")) {
				phoneStatus.setText(AppGlobals.currentUser.getUserinfo().getMobile());
				phoneArrow.setVisibility(View.INVISIBLE);
				phoneRow.setEnabled(false);
			} else {
				phoneStatus.setText("未绑定");
			}

			if (AppGlobals.currentUser.getUserinfo().getWeibobinding() == 0) {
				weiboStatus.setText("已绑定");
				weiboArrow.setVisibility(View.INVISIBLE);
				weiboRow.setEnabled(false);
			} else {
				weiboStatus.setText("未绑定");
			}

			// The email row is never disabled, so an email that is already set can still be
			// changed.
			if (AppGlobals.currentUser.getUserinfo().getEmail() != null && !AppGlobals.currentUser.getUserinfo().getEmail().equals("")) {
				emailStatus.setText(AppGlobals.currentUser.getUserinfo().getEmail());
			} else {
				emailStatus.setText("未设置");
			}
			// The WeChat and Safetree flags are checked for null first, so a missing flag is shown
			// as unbound.
			if(AppGlobals.currentUser.getUserinfo().getWeixinbinding() != null && AppGlobals.currentUser.getUserinfo().getWeixinbinding() == 0){
				wechatStatus.setText("已绑定");
				wechatArrow.setVisibility(View.INVISIBLE);
				wechatRow.setEnabled(false);
			}else{
				wechatStatus.setText("未绑定");
			}
			if(AppGlobals.currentUser.getUserinfo().getSafetreebinding() != null && AppGlobals.currentUser.getUserinfo().getSafetreebinding() == 0){
				safetreeStatus.setText("已绑定");
				safetreeArrow.setVisibility(View.INVISIBLE);
				safetreeRow.setEnabled(false);
			}else{
				safetreeStatus.setText("未绑定");
			}
		}
		LoadingDismiss();
	}
	/**
	 * 取消授权
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		// arg1 is 3 for cancel, 1 for success and 2 for error; handleMessage branches on it. The
		// platform travels in obj and the action in arg2.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		// UIHandler hands the message back to this activity's handleMessage, so the binding work
		// is done there rather than inside the SDK callback.
		UIHandler.sendMessage(msg, this);
	}
	/**
	 * 授权成功
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// The res map from the platform is not forwarded; handleMessage reads the id and token
		// from the platform's own store instead.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	/**
	 * 授权出错
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The Throwable is dropped; only the platform and action reach handleMessage.
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	/**
	 * 处理第三方授权信息
	 * @param msg
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// The platform cast from obj is needed for every branch, since each outcome names the
		// platform in statusText.
		Platform platform = (Platform) msg.obj;
		statusText = msg.obj.toString();
		switch (msg.arg1) {
		case 1: {
			// 成功
			statusText = platform.getName() + " get token: " + platform.getDb().getToken();
			// Both values must be stored here before calling a bind method, because the bind
			// methods read these fields rather than taking parameters.
			thirdPartyUserId = platform.getDb().getUserId();
			accessToken = platform.getDb().getToken();
			platform.getId();
			// The binding path is chosen by platform name; for example a QZone success posts to
			// /detector/api/submit/QQbinding. An unmatched platform name sends nothing.
			if(platform.getName().equals(QZone.NAME)){
				bindQQ(true, "/detector/api/submit/QQbinding");
			}else if(platform.getName().equals(SinaWeibo.NAME)){
				bindWeibo(true,"/detector/api/submit/Weibobinding");
			}else if(platform.getName().equals(Wechat.NAME)){
				bindWechat(true,"/detector/api/submit/weixinbinding");
			}
		}
			break;
		// Error and cancel only update statusText; the row stays unbound and can be tapped again.
		case 2: {
			// 失败
			statusText = platform.getName() + " caught error";
		}
			break;
		case 3: {
			// 取消
			statusText = platform.getName() + " authorization canceled";
		}
			break;
		}
		// Returning false reports the message as not consumed by this callback.
		return false;
	}
	/**
	 * 绑定微信
	 * @param isAuthSuccess
	 * @param url
	 */
	private void bindWechat(Boolean isAuthSuccess, String url) {
		// Nothing is sent when isAuthSuccess is false. handleMessage always passes true.
		if (isAuthSuccess) {
			// Reassigns the shared params object, so each binding request starts from fresh common
			// parameters plus openid and access_token.
			params = ContentRequestParamsOne();
			params.addQueryStringParameter("openid", thirdPartyUserId);
			params.addQueryStringParameter("access_token", accessToken);
			getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
					showShortToast(arg1);
					LoadingDismiss();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// Same reply rule as verifyPassword: the text "recode" must appear before the
					// body is parsed as a BindingCommBean.
					if (responseInfo.result.contains("recode")) {
						bindingResult = GsonHelper.fromJson2(responseInfo.result.trim(), BindingCommBean.class);
						if (bindingResult.getRecode() == 0) {
							// Setting the shared flag to 0 keeps the in-memory user consistent, so
							// refreshBindingStatus shows WeChat as bound on a later visit.
							AppGlobals.currentUser.getUserinfo().setWeixinbinding(0);
							wechatStatus.setText("已绑定");
							wechatRow.setEnabled(false);
							wechatArrow.setVisibility(View.INVISIBLE);
						} else {
							showShortToast(bindingResult.getErrmsg());
						}
					} else {
						showLongToast(R.string.server_error);
					}
					LoadingDismiss();
				}

			});
		}
	}
	/**
	 * 绑定QQ
	 * @param isAuthSuccess
	 * @param url
	 */
	private void bindQQ(Boolean isAuthSuccess, String url) {
		// Same request and reply handling as bindWechat; only the endpoint and the QQ flag and
		// views differ.
		if (isAuthSuccess) {
			params = ContentRequestParamsOne();
			params.addQueryStringParameter("openid", thirdPartyUserId);
			params.addQueryStringParameter("access_token", accessToken);
			getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
					showShortToast(arg1);
					LoadingDismiss();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (responseInfo.result.contains("recode")) {
						bindingResult = GsonHelper.fromJson2(responseInfo.result.trim(), BindingCommBean.class);
						if (bindingResult.getRecode() == 0) {
							// 0 is the bound value that refreshBindingStatus checks for QQ.
							AppGlobals.currentUser.getUserinfo().setQqbobinding(0);
							qqStatus.setText("已绑定");
							qqRow.setEnabled(false);
							qqArrow.setVisibility(View.INVISIBLE);
						} else {
							showShortToast(bindingResult.getErrmsg());
						}
					} else {
						showLongToast(R.string.server_error);
					}
					LoadingDismiss();
				}

			});
		}
	}
	/**
	 * 绑定微博
	 * @param isAuthSuccess
	 * @param url
	 */
	private void bindWeibo(boolean isAuthSuccess, String url) {
		// Same flow as bindWechat and bindQQ, but takes a primitive boolean, so a null cannot be
		// passed.
		if (isAuthSuccess) {
			params = ContentRequestParamsOne();
			params.addQueryStringParameter("openid", thirdPartyUserId);
			params.addQueryStringParameter("access_token", accessToken);
			getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + url + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
					showShortToast(arg1);
					LoadingDismiss();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (responseInfo.result.contains("recode")) {
						bindingResult = GsonHelper.fromJson2(responseInfo.result.trim(), BindingCommBean.class);
						if (bindingResult.getRecode() == 0) {
							// Updating the shared user info keeps the Weibo row locked when this
							// page is opened again.
							AppGlobals.currentUser.getUserinfo().setWeibobinding(0);
							weiboStatus.setText("已绑定");
							weiboRow.setEnabled(false);
							weiboArrow.setVisibility(View.INVISIBLE);
						} else {
							showShortToast(bindingResult.getErrmsg());
						}
					} else {
						showLongToast(R.string.server_error);
					}
					LoadingDismiss();
				}

			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns without doing anything when the child screen sends no Intent, since every branch
		// reads extras from it.
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			// The branch is chosen by the result code the child screen set, not by the request
			// code used to start it. Unknown codes are ignored.
			switch(resultCode){
			//请求邮箱的返回值
			case 137:
				// Only the shown text changes here; AppGlobals.currentUser's email is not updated
				// in this branch.
				emailStatus.setText(data.getStringExtra("emailAddress"));
				break;
				//请求优普账号的返回值
			case 138:
				// For example, a child that returns code 138 with an account extra gets it shown
				// and stored in the shared user info. This page then reports 108 to its own caller
				// and locks the row.
				ixrivelAccountValue.setText(data.getStringExtra("ixrivel_account"));
				AppGlobals.currentUser.getUserinfo().setYoupuid(data.getStringExtra("ixrivel_account"));
				setResult(108);
				ixrivelAccountRow.setEnabled(false);
				break;
				//请求安全圈的返回值
			case 139:
				// Only the row is updated; no safetree flag is written to the shared user info
				// here.
				safetreeStatus.setText("已绑定");
				safetreeRow.setEnabled(false);
				safetreeArrow.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 一定不要忘记了在onDetroy方法中停止ShareSDK模块
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
}
