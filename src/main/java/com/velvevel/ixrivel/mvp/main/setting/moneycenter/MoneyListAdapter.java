/*
 * Feeds the transaction ListView with one row per BillBean. Each row shows an icon chosen by type,
 * the note as its title, a signed amount in the income or expense color, and the formatted time.
 * The caller supplies both colors as ready ARGB ints. Rows are recycled through a ViewHolder kept
 * in the view's tag, and a null list counts as zero rows.
 */
package com.velvevel.ixrivel.mvp.main.setting.moneycenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BillBean;
import com.velvevel.ixrivel.util.DateFormatter;

import java.util.List;

public class MoneyListAdapter extends BaseAdapter {
	private final String TAG = "MoneyListAdapter";
	private Context context;
	/**
	 * Both colors are color values, not resource ids, because they go straight to setTextColor.
	 */
	private int incomeColor; // 收入颜色
	private int expenseColor; // 支出颜色
	private List<BillBean> bills = null;
	private int selectedPosition = 0;

	public MoneyListAdapter(Context context, int incomeColor,
			int expenseColor,List<BillBean> bills) {
		this.context = context;
		this.incomeColor = incomeColor;
		this.expenseColor = expenseColor;
		this.bills = bills;
		Log.e(">>>>>>>.", "mony");

	}


	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a row and bills.get is not
		// reached.
		if(bills==null){
			Log.e(TAG,"数据为空");
			return 0;
		}else {
			Log.e("mBills.size()",bills.size()+"");
			return bills.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up child views only when there is no recycled view; the holder is
		// cached with setTag and read back with getTag on reuse.
		if (convertView == null) {
			 holder = new ViewHolder();
			 convertView = View.inflate(context,
					R.layout.listview_item_money_center, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_trade_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_trade_description);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_trade_num);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_trade_time);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_money_trade_icon);
			holder.icon.setAdjustViewBounds(true);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BillBean bean = bills.get(position);
		if(bean!=null) {

			// Type 0 gets the gold icon and type 1 the diamond icon; other values leave the icon
			// as it was.
			if (bean.getType()==0){
				holder.icon.setImageResource(R.drawable.setting_gold_icon);
			}else if(bean.getType()==1){
				holder.icon.setImageResource(R.drawable.setting_diamond_icon);
			}

			holder.titleView.setText(bean.getNote());
			String amountText;
			int amountColor = incomeColor;

			// Income takes priority over expenses. Income 10 with expenses 5 shows "+10" in the
			// income color, income 0 with expenses 3 shows "-3" in the expense color, and both 0
			// shows "0" in the income color.
			if (bean.getIncome()>0) {
				amountText = "+" + bean.getIncome();
				amountColor = incomeColor;
			} else {
				if(bean.getExpenses()>0){
					amountText = "-"+bean.getExpenses();
					amountColor = expenseColor;
				}else {
					amountText ="0";
					amountColor = incomeColor;
				}
			}
			holder.amountView.setText(amountText);
			// The color is set on every bind because a recycled row may still carry the other
			// color.
			holder.amountView.setTextColor(amountColor);

			holder.timeView.setText(DateFormatter.formatTime(bean.getTime()));
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView titleView;
		TextView descView;
		TextView amountView;
		TextView timeView;
	}

}
