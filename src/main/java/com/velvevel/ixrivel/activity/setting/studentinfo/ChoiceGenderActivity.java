/*
 * Lets the user pick a gender from two fixed choices and returns it. The adapter is attached in
 * findViews while the list is still empty; init then adds the two entries, and getCount reads the
 * list live, so both rows appear once the list lays out. A tap writes the choice as 1 or 0 into
 * the current user's info and into AppGlobals.sex, then finishes with result code 132 and the
 * display text under the gender extra.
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

import java.util.ArrayList;
import java.util.List;

public class ChoiceGenderActivity extends BaseActivity {
	private ListView listView;
	private GenderAdapter adapter;
	private String selectedGender;
	/**
	 * Display texts for the two rows; position 0 is male and position 1 female, in the order init
	 * adds them.
	 */
	private List<String> genders = new ArrayList<String>();
	@Override
	protected void findViews() {
		setContentView(R.layout.student_information_common);
		listView = (ListView) findViewById(R.id.lv_information_common);
		adapter = new GenderAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	protected void initView() {
		listView.setPadding((int)(52 * AppGlobals.uiScale), 0, 0, 0);
	}

	@Override
	protected void init() {
		setTitle(0, "性别");
		setLeft(0, "");
		setLeftImage(R.drawable.back_white);
		setRight(0,null);
		// These are added in init, after the adapter was attached, so init must run only once or
		// the rows repeat.
		genders.add("男");
		genders.add("女");
	}

	@Override
	protected void setListeners() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// "1" for male, "0" for female
				if(genders.get(position).equals("男")){
					selectedGender = "1";
					// Requires AppGlobals.currentUser and its userinfo to be non-null, otherwise
					// this tap throws NullPointerException.
					AppGlobals.currentUser.getUserinfo().setGender(1);
				}else{
					selectedGender = "0";
					AppGlobals.currentUser.getUserinfo().setGender(0);
				}
				// The same choice is also kept as the String "1" or "0" in AppGlobals.sex.
				AppGlobals.sex = selectedGender;
				Intent intent = new Intent();
				// The result carries the display text of the row, not the numeric code.
				intent.putExtra("gender", genders.get(position));
				setResult(132, intent);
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

	class GenderAdapter extends BaseAdapter {
		private int selected = 0;

		@Override
		public int getCount() {
			return genders.size();
		}

		@Override
		public Object getItem(int position) {
			return genders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GenderViewHolder holder = null;
			if (convertView == null) {
				holder = new GenderViewHolder();
				convertView = View.inflate(ChoiceGenderActivity.this,
						R.layout.listview_common_information, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_choice_common);
				holder.arrowIcon = (ImageView) convertView
						.findViewById(R.id.iv_information_common_arrow);
				AbsListView.LayoutParams  lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.height= (int)(146 * AppGlobals.uiScale);
				convertView.setLayoutParams(lp);
				// Row height and text size match the region picker rows: 146 * uiScale px and 48 *
				// uiScale px.
				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (48 * AppGlobals.uiScale));
				convertView.setTag(holder);
			} else {
				holder = (GenderViewHolder) convertView.getTag();
			}
			holder.nameText.setText(genders.get(position));
			// The arrow is hidden on every call because a choice here ends the screen instead of
			// opening another list.
			holder.arrowIcon.setVisibility(View.INVISIBLE);
			return convertView;
		}

		class GenderViewHolder {
			TextView nameText;
			ImageView arrowIcon;
		}
	}

}
