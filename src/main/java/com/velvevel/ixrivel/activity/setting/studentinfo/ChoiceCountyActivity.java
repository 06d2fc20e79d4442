/*
 * Last step of the region picker: lists the counties of the city passed in, and on a tap writes
 * the full selection (province id, city id, county id and a combined area name) into static fields
 * of AppGlobals before finishing. No result data is returned; setResult sends only a result code.
 * The province values come from the first screen through the intent that each step reuses.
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
import com.velvevel.ixrivel.bean.GetCountiesBean;
import com.velvevel.ixrivel.util.RegionDao;

import java.util.List;

public class ChoiceCountyActivity extends BaseActivity {
	private ListView listView;
	private CountyAdapter adapter;
	private List<GetCountiesBean> counties;
	private String provinceId;
	private String provinceName;
	private String cityName;
	private Long cityId;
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
		setTitle(0, "地区");
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setRight(0,null);
		Intent intent = getIntent();
		provinceId = intent.getStringExtra("provinceId");
		provinceName = intent.getStringExtra("provinceName");
		// getLongExtra returns 0 when the extra is missing or not a long, and the lookup below
		// then runs with "0".
		cityId = intent.getLongExtra("cityId",0);
		cityName = intent.getStringExtra("cityName");
		loadCounties(cityId);

	}

	private void loadCounties(Long cityId) {
		// The Long is turned into its decimal text for RegionDao, for example 0 becomes "0".
		counties = RegionDao.listCounties(cityId.toString());
		if(counties.size()>0){
			adapter = new CountyAdapter();
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// store the full region selection globally before closing
				setResult(153);
				AppGlobals.areaResultCode = 106;
				AppGlobals.provinceId = provinceId;
				// Concatenation stores the id as text, for example 0 becomes "0".
				AppGlobals.cityId = cityId + "";
				AppGlobals.districtId = counties.get(position).getId() + "";
				// Parts are joined with two spaces: province "P", city "C" and county "D" give "P
				// C  D". A missing province or city name shows as "null".
				AppGlobals.areaName = provinceName +"  " + cityName + "  " + counties.get(position).getCounties();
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

	class CountyAdapter extends BaseAdapter {
		private int selected = 0;

		@Override
		public int getCount() {
			return counties.size();
		}

		@Override
		public Object getItem(int position) {
			return counties.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CountyViewHolder holder = null;
			if (convertView == null) {
				holder = new CountyViewHolder();
				convertView = View.inflate(ChoiceCountyActivity.this,
						R.layout.listview_common_information, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_choice_common);
				holder.arrowIcon = (ImageView) convertView
						.findViewById(R.id.iv_information_common_arrow);
				AbsListView.LayoutParams  lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.height= (int)(146 * AppGlobals.uiScale);
				// County rows get the same height and text size as the other picker rows, but the
				// arrow is not padded or size-limited because it is hidden.
				convertView.setLayoutParams(lp);

				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (48 * AppGlobals.uiScale));
				convertView.setTag(holder);
			} else {
				holder = (CountyViewHolder) convertView.getTag();
			}
			holder.nameText.setText(counties.get(position).getCounties().toString());
			// Hidden on every call, recycled rows included, since this is the last level and a tap
			// does not open another list.
			holder.arrowIcon.setVisibility(View.INVISIBLE);
			return convertView;
		}

		class CountyViewHolder {
			TextView nameText;
			ImageView arrowIcon;
		}
	}
}
