/*
 * Account history screen. init sends one POST to the account-history endpoint, and a reply with
 * recode 0 installs an adapter that renders each returned entry as a list row. The parsed reply
 * stays in historyBean, and the adapter reads that field on every call instead of keeping its own
 * list, so the adapter can only be created after historyBean is set. Each row shows an icon chosen
 * by entry type, a signed amount, the note and a shortened time string.
 */
package com.ixrivel.android.activity.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

public class MyBillActivity extends BaseActivity {

	private ListView lv_my_bill;
	/**
	 * Assigned only by a parse in getAccountHistory; MybillAdapter reads its result list directly
	 * on every call.
	 */
	private GetMyBillsBean historyBean;

	// 初始化view
	@Override
	protected void findViews() {
		setContentView(R.layout.setting_my_bill);

		lv_my_bill = (ListView) findViewById(R.id.lv_my_bill);
	}

	// 初始化数据
	@Override
	protected void init() {
		setTile("我的账单");
		shareBtnHide();
		getAccountHistory();

	}

	// 设置监听事件
	@Override
	protected void setListeners() {

	}

	/**
	 * 账户明细返回
	 */
	public void getAccountHistory() {
		RequestParams params = ContentRequestParamsOne();
		getDataNoLoad(HttpRequest.HttpMethod.POST,
				"http://api.backend.example/detector/api/view/s/getaccounthistory" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A reply without the text "recode" is not parsed and shows the generic
						// server error.
						if (responseInfo.result.contains("recode")) {
							historyBean = GsonHelper.fromJson2(responseInfo.result.trim(),
									GetMyBillsBean.class);
							if (historyBean.getRecode() == 0) {
								// A new adapter is built for each successful reply, after
								// historyBean has been assigned, because its getCount and getView
								// read that field.
								MybillAdapter adapter = new MybillAdapter();
								lv_my_bill.setAdapter(adapter);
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

	class MybillAdapter extends BaseAdapter {

		private int index = 0;

		@Override
		public int getCount() {
			return historyBean.getResult().size();
		}

		public void setIndex(int index) {
			this.index = index;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return historyBean.getResult().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The ViewHolder stored in a recycled row's tag is reused, so the four child views are
			// looked up only when a row is first inflated.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(MyBillActivity.this, R.layout.list_my_bill_item, null);
				holder.tv_deblocking_version = (TextView) convertView
						.findViewById(R.id.tv_deblocking_version);
				holder.tv_expenditure_diamond_number = (TextView) convertView
						.findViewById(R.id.tv_expenditure_diamond_number);
				holder.tv_expenditure_diamond_time = (TextView) convertView
						.findViewById(R.id.tv_expenditure_diamond_time);
				holder.iv_account_money = (ImageView) convertView
						.findViewById(R.id.iv_account_money);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Type 0 entries get the gold coin icon and type 1 entries the diamond icon. In both
			// cases a zero expense shows the income with a plus sign, and any other expense shows
			// the expense with a minus sign. For example, income 50 with expenses 0 shows "+50",
			// and expenses 20 shows "-20".
			if (historyBean.getResult().get(position).getType() == 0) {
				holder.iv_account_money.setImageResource(R.drawable.user_gold_coin_icon);
				if (historyBean.getResult().get(position).getExpenses() == 0) {
					holder.tv_expenditure_diamond_number
							.setText("+" + historyBean.getResult().get(position).getIncome());
				} else {
					holder.tv_expenditure_diamond_number
							.setText("-" + historyBean.getResult().get(position).getExpenses());
				}
			} else if (historyBean.getResult().get(position).getType() == 1) {
				holder.iv_account_money.setImageResource(R.drawable.my_bill_diamond);
				if (historyBean.getResult().get(position).getExpenses() == 0) {
					holder.tv_expenditure_diamond_number
							.setText("+" + historyBean.getResult().get(position).getIncome());
				} else {
					holder.tv_expenditure_diamond_number
							.setText("-" + historyBean.getResult().get(position).getExpenses());
				}
			}
			holder.tv_deblocking_version
					.setText(historyBean.getResult().get(position).getNote());
			// StringUtils.substring keeps at most the first 11 characters and does not throw when
			// the string is shorter. A 19-character time string keeps only characters 0 to 10.
			String subGetTime = StringUtils.substring(
					historyBean.getResult().get(position).getTime(), 0, 11);
			holder.tv_expenditure_diamond_time.setText(subGetTime + "");
			return convertView;
		}

		/**
		 * Holds one row's child views so getView can refill a recycled row without searching its
		 * view tree again.
		 */
		class ViewHolder {
			TextView tv_deblocking_version;
			TextView tv_expenditure_diamond_number;
			TextView tv_expenditure_diamond_time;
			ImageView iv_account_money;

		}
	}
}
