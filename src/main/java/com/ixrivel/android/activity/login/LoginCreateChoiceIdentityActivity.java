/*
 * Lets a new user pick the student or parent identity during self-registration, asks them to
 * confirm, then either submits the type to the server or moves on to account creation. A click
 * records an analytics event, stores the type (1 student, 2 parent) both as the "ChoiceIdentity"
 * extra on the shared intent and in AppGlobals.registerType, and opens the confirm dialog. The
 * "needinfo" extra read in init picks what confirming does: 0 posts the type through setUserType
 * and routes on the reply, any other value opens LoginCreateAccountActivity.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.ixrivel.android.widget.IxriVelDialog;

/**
 * 自注册 ：首先选择身份页面
 *
 */
public class LoginCreateChoiceIdentityActivity extends BaseActivity {
	/**
	 * Built fresh on each identity click and reused by the dialog and the network callback, so its
	 * extras always match the latest click.
	 */
	private Intent intent;
	private RelativeLayout rl_is_parents;
	private RelativeLayout rl_is_students;
	/**
	 * Falls back to 0 when the launching intent lacks the extra; LoginPageActivity passes 1.
	 */
	private int needinfo;
	
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_login_create_choice_identity);
		rl_is_parents = (RelativeLayout) findViewById(R.id.rl_is_parents);
		rl_is_students = (RelativeLayout) findViewById(R.id.rl_is_students);
	}

	@Override
	protected void init() {
		setTile("创建账号");
		needinfo=getIntent().getIntExtra("needinfo", 0);
		shareBtnHide();
	}

	@Override
	protected void setListeners() {
		rl_is_parents.setOnClickListener(this);
		rl_is_students.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		intent=new Intent();
		switch (v.getId()){
			case R.id.rl_is_parents:
				TCAgent.onEvent(this, "Android_SelfReg_Choice_Parent", "Android选则家长");
				intent.putExtra("ChoiceIdentity", 2);
				// setUserType and its success routing read this global rather than the intent
				// extra, so it must be set before the dialog is confirmed.
				AppGlobals.registerType = 2;
				choiceDialog("家长");
				break;
			case R.id.rl_is_students:
				TCAgent.onEvent(this, "Android_SelfReg_Choice_Student", "Android选则学生");
				intent.putExtra("ChoiceIdentity", 1);
				AppGlobals.registerType = 1;
				choiceDialog("学生");
				break;
		}
	}

	/** 对于身份选则进行二次确认 */
	private void choiceDialog(final String identity){
		youDialog = new IxriVelDialog(this, R.style.dialog, "您当前选择的身份为”" + identity + "”", "此身份一旦选择将无法更改,是否确定?",
				"取消", "确认", new IxriVelDialog.IxriVelDialogListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_cancel_dialog:
						youDialog.dismiss();
						break;
					case R.id.btn_confirm_dialog:
						// With needinfo 0 the dialog is dismissed right after the request is
						// started, without waiting for the reply.
						if (needinfo == 0) {
							setUserType();
						}else {
							intent.setClass(LoginCreateChoiceIdentityActivity.this, LoginCreateAccountActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
						}
						youDialog.dismiss();
						break;
				}
			}
		});
		youDialog.show();
	}

	/** 提交所选身份类型 */
	private void setUserType() {
		RequestParams params = ContentRequestParamsOne();
		// The type goes out as a query parameter, e.g. "2" for a parent.
		params.addQueryStringParameter("type", AppGlobals.registerType + "");
		getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.studyapp.example/detector/api/submit/setusertype" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The raw text is checked for the key before parsing; a reply without it, or a
				// parsed recode other than 0, only shows the server-error toast.
				if (responseInfo.result.contains("recode")) {
					BaseBean bean = GsonHelper.fromJson2(responseInfo.result, BaseBean.class);
					if (bean.getRecode() == 0) {
						// Students continue to ChoiceStudentPhaseActivity and parents to
						// LoginBoundPhoneActivity, carrying the "ChoiceIdentity" extra.
						switch (AppGlobals.registerType) {
							case 1:// 学生
								intent.setClass(LoginCreateChoiceIdentityActivity.this, ChoiceStudentPhaseActivity.class);
								break;
							case 2:// 家长
								intent.setClass(LoginCreateChoiceIdentityActivity.this, LoginBoundPhoneActivity.class);
								break;
						}
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					} else {
						ToastUtil.showToast(getApplicationContext(), R.string.server_error);
					}
				} else {
					ToastUtil.showToast(getApplicationContext(), R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport failures are reported by their exception code, not by the message
				// text.
				showErrorByCode(error.getExceptionCode());
			}
		});
	}
}
