/*
 * First step of a three-screen region picker: lists the provinces from RegionDao and, on a tap,
 * forwards the chosen province to ChoiceCityActivity. The same incoming intent is reused, so any
 * extras the caller put in it travel on through the city and county screens. The province id is
 * sent as a String because ChoiceCityActivity reads it with getStringExtra. This screen finishes
 * as it moves on, so the back key on the city list does not return here.
 */
package com.velvevel.ixrivel.activity.setting.studentinfo;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.GetProvincesBean;
import com.velvevel.ixrivel.util.RegionDao;

import java.util.List;

public class ChoiceAreaActivity extends BaseActivity {

	private ListView listView;
	private ProvinceAdapter adapter;
	private List<GetProvincesBean> provinces;
	private boolean isChecked = false;

	@Override
	protected void findViews() {
		setContentView(R.layout.student_information_common);
		listView = (ListView) findViewById(R.id.lv_information_common);
	}

	@Override
	protected void initView() {
		// Left padding scales with AppGlobals.uiScale and truncates to whole pixels, for example
		// 52 * 1.5 = 78 px.
		listView.setPadding((int)(52 * AppGlobals.uiScale), 0, 0, 0);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setTitle(0, "地区");
		setLeft(0, "");
		setRight(0,null);
		// Needs listView, so findViews must already have run.
		loadProvinces();
	}

	private void loadProvinces() {
		provinces = RegionDao.listProvinces();
		// With no provinces no adapter is set and the list stays blank.
		if(provinces.size()>0){
			adapter = new ProvinceAdapter();
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// pass the chosen province on to the city list
				Intent intent = getIntent();
				// The id is turned into a String by concatenation to match getStringExtra in
				// ChoiceCityActivity; storing it as a number would make that read return null.
				intent.putExtra("provinceId", "" + provinces.get(position).getId());
				intent.putExtra("provinceName", provinces.get(position).getProvinces());
				// setClass retargets the reused intent while keeping the extras already in it.
				intent.setClass(ChoiceAreaActivity.this, ChoiceCityActivity.class);
				startActivityForResult(intent, 101);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				// Finishing right after the start takes this screen off the back stack.
				finish();
			}
		});
	}

	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	public void onClick(View v) {

	}

	class ProvinceAdapter extends BaseAdapter {
		private int selected = 0;

		@Override
		public int getCount() {
			return provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows follow the view-holder pattern: new rows are inflated, sized and tagged with
			// their holder once, while recycled rows reuse the tag.
			ProvinceViewHolder holder = null;
			if (convertView == null) {
				holder = new ProvinceViewHolder();
				convertView = View.inflate(ChoiceAreaActivity.this,
						R.layout.listview_common_information, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_choice_common);
				holder.arrowIcon = (ImageView) convertView
						.findViewById(R.id.iv_information_common_arrow);
				AbsListView.LayoutParams  lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Row height is 146 * uiScale px, for example 219 px at a scale of 1.5.
				lp.height= (int)(146 * AppGlobals.uiScale);
				convertView.setLayoutParams(lp);


				// The size is given in raw pixels, so it scales only through uiScale: 48 * 1.5 =
				// 72 px.
				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (48 * AppGlobals.uiScale));
				holder.arrowIcon.setPadding(0, 0, (int)(52 * AppGlobals.uiScale), 0);
				holder.arrowIcon.setAdjustViewBounds(true);
				holder.arrowIcon.setMaxHeight((int) (36 * AppGlobals.uiScale));
				convertView.setTag(holder);
			} else {
				holder = (ProvinceViewHolder) convertView.getTag();
			}
			// The text is set on every call so a recycled row never keeps the previous province
			// name.
			holder.nameText.setText(provinces.get(position).getProvinces());
			return convertView;
		}

		class ProvinceViewHolder {
			TextView nameText;
			ImageView arrowIcon;
		}
	}
}
