/*
 * Second step of the region picker: reads the province id passed by ChoiceAreaActivity, lists that
 * province's cities from RegionDao, and on a tap forwards the city to ChoiceCountyActivity. It
 * reuses its own incoming intent, so provinceId and provinceName from the first step travel on
 * unchanged next to the new cityId and cityName. Like the province screen, it finishes as it moves
 * on.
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
import com.velvevel.ixrivel.bean.GetCitiesBean;
import com.velvevel.ixrivel.util.RegionDao;

import java.util.List;

public class ChoiceCityActivity extends BaseActivity {
	private ListView listView;

	private CityAdapter adapter;
	private List<GetCitiesBean> cities;
	private String provinceId;
	@Override
	protected void findViews() {
		setContentView(R.layout.student_information_common);
		listView = (ListView) findViewById(R.id.lv_information_common);
	}

	@Override
	protected void initView() {
		listView.setPadding((int)(52 * AppGlobals.uiScale), 0, 0, 0);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setTitle(0, "地区");
		setLeft(0, "");
		setRight(0,null);

		Intent intent = getIntent();
		// May be null if the extra is missing or was not stored as a String; it is passed to
		// RegionDao unchanged.
		provinceId = intent.getStringExtra("provinceId");
		loadCities(provinceId);
	}

	private void loadCities(String provinceId) {
		cities = RegionDao.listCities(provinceId);
		// An empty result leaves the list without an adapter and blank.
		if(cities.size()>0){
			adapter = new CityAdapter();
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// pass the chosen city on to the county list
				Intent intent = getIntent();
				// ChoiceCountyActivity reads this with getLongExtra, which falls back to 0 unless
				// the value was stored as a long.
				intent.putExtra("cityId", cities.get(position).getId());
				intent.putExtra("cityName", cities.get(position).getCities());
				// The reused intent still carries provinceId and provinceName, which the county
				// screen needs to build the full area name.
				intent.setClass(ChoiceCityActivity.this, ChoiceCountyActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				// Removes the city screen from the back stack, so back from the county list leaves
				// the picker.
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

	class CityAdapter extends BaseAdapter {
		private int selected = 0;

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder holder = null;
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = View.inflate(ChoiceCityActivity.this,
						R.layout.listview_common_information, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_choice_common);
				holder.arrowIcon = (ImageView) convertView
						.findViewById(R.id.iv_information_common_arrow);
				AbsListView.LayoutParams  lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Same sizing as the province rows: 146 * uiScale px high and 48 * uiScale px
				// text.
				lp.height= (int)(146 * AppGlobals.uiScale);
				convertView.setLayoutParams(lp);


				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (48 * AppGlobals.uiScale));
				holder.arrowIcon.setAdjustViewBounds(true);
				holder.arrowIcon.setMaxHeight((int) (36 * AppGlobals.uiScale));
				holder.arrowIcon.setPadding(0, 0, (int)(52 * AppGlobals.uiScale), 0);

				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			// Set on every call, so recycled rows show the current city.
			holder.nameText.setText(cities.get(position).getCities().toString());
			return convertView;
		}

		class CityViewHolder {
			TextView nameText;
			ImageView arrowIcon;
		}
	}
}
