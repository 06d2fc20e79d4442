/*
 * Recharge screen that shows the current coin and diamond balances and offers three fixed diamond
 * packs plus a gift-code field. Choosing a pack opens a confirm dialog, and its confirm button
 * posts an order; redeeming a gift code posts the code. A successful reply from either request
 * passes its OrderBean to charge, which opens WebRechargeActivity with a payment URL.
 * onActivityResult then shows the outcome. While the user types, GiftTextWatcher rewrites the
 * field as upper-case groups of four characters separated by spaces and keeps the cursor in place.
 */
package com.ixrivel.android.activity.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.activity.setting.WebRechargeActivity;
import com.ixrivel.android.bean.OrderBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.util.Validator;
import com.ixrivel.android.widget.IxriVelDialog;

import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;

public class RechargeActivity extends BaseActivity {

	private TextView tv_user_gold_coin_number;
	private TextView tv_user_diamond_number;
	private ImageView iv_recharge_three_zero;
	private ImageView iv_recharge_six_zero;
	private ImageView iv_recharge_one_two_zero;
	private Button btn_conversion;
	private EditText et_input;
	private char[] tempChar;

	/**
	 * 礼品码
	 */
	private String giftcode;
	/**
	 * 点击输入框，删除，新增字符辅助
	 */
	int beforeTextLength = 0;
	/**
	 * Compared with beforeTextLength, this post-edit length tells the watcher whether the edit
	 * changed the text's length.
	 */
	int onTextLength = 0;
	/**
	 * Marks that afterTextChanged must reformat the field. It also stops the watcher from
	 * reformatting again when its own setText re-enters it.
	 */
	boolean isChanged = false;
	int location = 0;
	/**
	 * Upper-cased copy of the field's text: it is cleared before each edit, refilled in
	 * onTextChanged and reformatted in afterTextChanged.
	 */
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Number of spaces before the current edit. It is used to move the cursor when reformatting
	 * adds spaces.
	 */
	int konggeNumberB = 0;

	// 初始化view
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_recharge);
		tv_user_gold_coin_number = (TextView) findViewById(R.id.tv_user_gold_coin_number);
		tv_user_diamond_number = (TextView) findViewById(R.id.tv_user_diamond_number);
		iv_recharge_three_zero = (ImageView) findViewById(R.id.iv_recharge_three_zero);
		iv_recharge_six_zero = (ImageView) findViewById(R.id.iv_recharge_six_zero);
		iv_recharge_one_two_zero = (ImageView) findViewById(R.id.iv_recharge_one_two_zero);
		btn_conversion = (Button) findViewById(R.id.btn_conversion);
		et_input = (EditText) findViewById(R.id.et_serial_number);
	}

	// 初始化数据
	@Override
	protected void init() {
		setTile("账户充值");
		shareBtnHide();
		// 文本输入，字母自动大写
		et_input.setInputType(16385);
		// Balances come from the cached AppGlobals.currentUser, so they show the values held when
		// the screen opens and are not refreshed here.
		tv_user_gold_coin_number.setText(AppGlobals.currentUser.getUserinfo().getAccount().getCoin()
				+ "");
		tv_user_diamond_number
				.setText(AppGlobals.currentUser.getUserinfo().getAccount().getDiamond() + "");
	}

	// 设置监听事件
	@Override
	protected void setListeners() {
		iv_recharge_three_zero.setOnClickListener(this);
		iv_recharge_six_zero.setOnClickListener(this);
		iv_recharge_one_two_zero.setOnClickListener(this);
		btn_conversion.setOnClickListener(this);
		et_input.addTextChangedListener(new GiftTextWatcher());

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_recharge_three_zero:
			// The first argument is the price and the second the diamond count. Only the third
			// pack differs: it charges 118 for 120 diamonds.
			spendDialog(30, 30);
			break;
		case R.id.iv_recharge_six_zero:
			spendDialog(60, 60);
			break;
		case R.id.iv_recharge_one_two_zero:
			spendDialog(118, 120);
			break;
		case R.id.btn_conversion:
			// checkGiftInfo also stores the whitespace-stripped code in giftcode, and that stored
			// code is what gift receives.
			if (checkGiftInfo()) {
				gift(giftcode);
			} else {
				return;
			}
			break;
		default:
			break;
		}
	}

	private Boolean checkGiftInfo() {
		boolean goodGift = true;
		giftcode = et_input.getText().toString();
		// Strips the separators the watcher inserts, so "ABCD EFGH" is sent as "ABCDEFGH".
		giftcode = StringUtils.deleteWhitespace(giftcode);
		// Only a code that is empty after stripping returns false; other input returns true.
		if (giftcode.length() <= 0) {
			return false;
		} else if (!Validator.isUsername(giftcode)) {
			return true;
		}
		return goodGift;

	}

	/**
	 * 订单创建返回
	 */
	public void creatOrder(final int money) {
		RequestParams params = ContentRequestParamsOne();
		// money is the price of the chosen pack, sent as the count parameter; for example, 118 for
		// the 120-diamond pack.
		params.addQueryStringParameter("count", money + "");
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.backend.example/detector/api/order/creatOrder" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							OrderBean bean = GsonHelper.fromJson2(responseInfo.result,
									OrderBean.class);
							if (bean.getRecode() == 0) {
								charge(bean);
							} else {
								ToastUtil.showToast(getApplicationContext(),
										R.string.server_error);
							}
						} else {
							ToastUtil.showToast(getApplicationContext(), R.string.server_error);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}

	/**
	 * 礼品码
	 */
	public void gift(String giftcode) {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("ticket", giftcode);
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.backend.example/detector/api/submit/gift" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo.result.contains("recode")) {
							OrderBean bean = GsonHelper.fromJson2(responseInfo.result,
									OrderBean.class);
							if (bean.getRecode() == 0) {
								// A redeemed code returns an OrderBean that goes through the same
								// payment page as a purchase. On failure, the server's own errmsg
								// is toasted instead of the generic string.
								charge(bean);
							} else {
								ToastUtil.showToast(getApplicationContext(),
										bean.getErrmsg());
							}
						} else {
							ToastUtil.showToast(getApplicationContext(), R.string.server_error);
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
					}
				});
	}

	protected void charge(OrderBean bean) {
		// The bean's data is URL-encoded so it arrives as one query value after the pay URL's
		// existing parameters.
		String encode = URLEncoder.encode(bean.data);
		String url = bean.getPayurl() + "&data=" + encode;
		Intent intent = new Intent();
		intent.putExtra("charge_url", url);
		intent.setClass(this, WebRechargeActivity.class);
		startActivityForResult(intent, 105);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);

	}

	private void spendDialog(final int money, final int diamond) {
		// youDialog is shared by both dialogs. Each call replaces it, and the listener dismisses
		// whichever instance the field holds when clicked.
		youDialog = new IxriVelDialog(RechargeActivity.this, R.style.dialog, "是否花费￥" + money
				+ "购买" + diamond + "颗钻石？", "取消", "确认",
				new IxriVelDialog.IxriVelDialogListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_cancel_dialog:
							youDialog.dismiss();
							break;
						case R.id.btn_confirm_dialog:
							// 调用消费接口开始充值
							creatOrder(money);
							youDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
		youDialog.show();
	}

	private void chargeDialog() {
		youDialog = new IxriVelDialog(RechargeActivity.this, R.style.dialog, "本次充值会在3~5分钟内完成",
				"支付成功后请查看你的订单", "给你造成的不便,敬请谅解!", null, "完成",
				new IxriVelDialog.IxriVelDialogListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.btn_confirm_dialog:
							youDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
		youDialog.show();
	}

	class GiftTextWatcher implements TextWatcher {
		// 输入之前的字符串
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			beforeTextLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
			// 获取输入前字符串中隔开的空隔数
			konggeNumberB = 0;
			// Counts the spaces before the edit; afterTextChanged compares this count with the
			// spaces it inserts to move the cursor.
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ')
					konggeNumberB++;
			}
		}

		// 输入中监听
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			onTextLength = s.length();
			buffer.append(s.toString().toUpperCase());
			// Formatting is skipped when the length is unchanged, when three or fewer characters
			// remain (the first space goes at index 4), or when isChanged is already set. The last
			// case is the nested call caused by setText in afterTextChanged. Clearing the flag
			// there makes the nested afterTextChanged do nothing.
			if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
				isChanged = false;
				return;
			}
			isChanged = true;
		}

		// 输入后结果
		@Override
		public void afterTextChanged(Editable s) {
			if (isChanged) {
				location = et_input.getSelectionEnd();
				int index = 0;
				// All spaces are stripped first, so the separators are rebuilt from scratch
				// whatever the user typed or deleted.
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					} else {
						index++;
					}
				}
				// 程序减少 则空隔数少一位,同时光标移到空隔处
				// 程序增加 则空隔数多一位，同时光标也要移一位
				int konggeNumberC = 0;
				// A space is inserted at indices 4, 9, 14 and 19 of the growing buffer, which
				// gives groups of four with at most four separators. For "ABCDEFGHIJ", inserting
				// at 4 gives "ABCD EFGHIJ", and inserting at 9 then gives "ABCD EFGH IJ".
				for (int i = 0; i < buffer.length(); i++) {
					if (i == 4 || i == 9 || i == 14 || i == 19) {
						konggeNumberC++;
						buffer.insert(i, ' ');
					}
				}
				// When the rebuild added spaces, the cursor moves right by that many. For example,
				// typing E after "ABCD" adds one space and moves the cursor from 5 to 6.
				if (konggeNumberC > konggeNumberB) {
					location += (konggeNumberC - konggeNumberB);
				}
				tempChar = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), tempChar, 0);
				String str = buffer.toString();
				// Keeps the cursor within the new text so setSelection gets a valid index.
				if (location > str.length()) {
					location = str.length();
				} else if (location < 0) {
					location = 0;
				}
				// setText re-enters this watcher, and the isChanged handling in onTextChanged
				// stops that nested pass from formatting again.
				et_input.setText(str.toUpperCase());
				Editable etable = et_input.getText();
				Selection.setSelection(etable, location);
				isChanged = false;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A success toast is added only for result code 300; request code 105 is not checked.
		if (resultCode == 300) {
			ToastUtil.showToast(getApplicationContext(), "充值成功!");

		}
		// The completion notice dialog is shown for any result code.
		chargeDialog();
		System.out.println(resultCode);
	}

}
