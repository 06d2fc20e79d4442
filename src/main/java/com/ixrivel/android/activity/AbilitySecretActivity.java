/*
 * Shows the question-rule screen. Rule objects, an area name and a subject name are read from the
 * Intent, and the Rule list is copied in reverse into aSClistRule, which RankAdapter presents in a
 * ListView. Tapping a row passes its position to the adapter, which re-renders so that only that
 * row's headline is in selected state. Each row's width is computed from the rule's probability
 * times the screen width and then snapped into bands. The adapter is created only when the list is
 * non-empty, which is why the click handler checks it for null.
 */
package com.ixrivel.android.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.GloableParams;
import com.ixrivel.android.bean.Rule;
import com.velvevel.ixrivel.util.Debug;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 命题规律揭秘页面
 * 
 * */
public class AbilitySecretActivity extends BaseActivity {
	private TextView tv_prob_area;
	private TextView tv_prob_subject;
	private TextView tv_exam;
	private ListView prob_listview;
	private String areaname;
	private String subjectname;
	/**
	 * listRule keeps the Intent's order, and aSClistRule is the reversed copy the adapter reads.
	 */
	private ArrayList<Rule> listRule;
	private List<Rule> aSClistRule;

	private RankAdapter adapter;

	@Override
	protected void findViews() {

		setContentView(R.layout.activity_abilityspell_secret);
		prob_listview = (ListView) findViewById(R.id.prob_listview);
		prob_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter exists only after init found a non-empty rule list, so taps on an
				// empty screen are ignored.
				if (adapter != null)
					adapter.setIndex(position);
			}
		});
		tv_prob_area = (TextView) findViewById(R.id.tv_prob_area);
		tv_prob_subject = (TextView) findViewById(R.id.tv_prob_subject);
		tv_exam = (TextView) findViewById(R.id.tv_exam);
	}

	@Override
	protected void init() {
		setTile("命题规律揭秘");
		shareBtnHide();

		Intent getIt = getIntent();
		// The raw ArrayList cast lets the CharSequence list be typed as a Rule list; no element
		// check happens here, so a non-Rule element fails only when it is read as a Rule.
		listRule = (ArrayList<Rule>) (ArrayList) getIt
				.getCharSequenceArrayListExtra("DBPPREPARE_RULE");
		areaname = getIt.getStringExtra("AREANAME");
		subjectname = getIt.getStringExtra("SUBJECTNAME");
		Debug.println(String.valueOf(listRule));
		listRule = (ArrayList<Rule>) (ArrayList) getIt
				.getCharSequenceArrayListExtra("DBPPREPARE_RULE");
		Debug.println(String.valueOf(listRule));
		aSClistRule = new ArrayList<Rule>();
		tv_prob_area.setText("考区：" + areaname);
		tv_prob_subject.setText("学科：" + subjectname);
		// Shows the static phase name from GloableParams rather than a value carried by the
		// Intent.
		tv_exam.setText(GloableParams.PHASENMAE);
		if (listRule != null && listRule.size() > 0) {
			if (listRule != null && listRule.size() > 0) {
				// 倒序排列
				for (int i = listRule.size() - 1; i >= 0; i--) {

					aSClistRule.add(listRule.get(i));
				}
				Debug.println(aSClistRule.toString());
				Debug.println(aSClistRule.toString());
				adapter = new RankAdapter();
				prob_listview.setAdapter(adapter);
			}
		}

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	/**
	 * 知识点适配器 设置出题概率信息及条目宽度
	 * 
	 * 
	 */
	class RankAdapter extends BaseAdapter {

		/**
		 * Position of the highlighted row; 0 highlights the first row before any tap.
		 */
		private int index = 0;

		@Override
		public int getCount() {
			return aSClistRule.size();
		}

		@Override
		public Object getItem(int position) {
			return aSClistRule.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * notifyDataSetChanged rebinds every visible row, so the previously selected row loses its
		 * highlight.
		 */
		public void setIndex(int index) {
			this.index = index;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = null;

			ViewHolder holder;
			// The holder is stored as the view's tag, so child lookups run only when a row is
			// first inflated and recycled rows reuse them.
			if (convertView == null) {
				holder = new ViewHolder();
				view = View.inflate(getApplicationContext(),
						R.layout.listview_abilityspell_secret__item, null);
				holder.tv_problv_describe = (TextView) view
						.findViewById(R.id.tv_problv_describe);
				holder.tv_problv_headline = (TextView) view
						.findViewById(R.id.tv_problv_headline);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			float d = aSClistRule.get(position).getProbability();
			// The int cast truncates toward zero, e.g. probability 0.257 shows as 25%.
			String str_pro = "出题概率:" + (int) (d * 100) + "%";
			holder.tv_problv_describe.setText(str_pro);
			holder.tv_problv_headline.setText(aSClistRule.get(position)
					.getPointname());

			float density = getResources().getDisplayMetrics().density;
			int pxwith = AppGlobals.screenWidth;
			RelativeLayout layout = (RelativeLayout) view
					.findViewById(R.id.rl_secret_item);

			// 按出题概率计算条目宽度，并按区间调整
			int width = (int) (pxwith * d);
			int temp= pxwith/20;
			if (width == AppGlobals.screenWidth / 2) {
				
				width = (AppGlobals.screenWidth / 2 + temp);
				
			} else if ((width < (AppGlobals.screenWidth / 2))
					&& (width > (AppGlobals.screenWidth / 10 * 3))) {
				
				width = (AppGlobals.screenWidth / 2);
			} else if (width < (AppGlobals.screenWidth / 10 * 3)) {
				width = (AppGlobals.screenWidth / 2-temp);
			}

			
			
			// 选中项高亮
			if (index == position) {
				view.findViewById(R.id.tv_problv_headline).setSelected(true);

			} else {
				view.findViewById(R.id.tv_problv_headline).setSelected(false);

			}
			LinearLayout.LayoutParams textLayoutparams = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams Layoutparams = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Only the row container gets the computed width; its height wraps its content.
			layout.setLayoutParams(Layoutparams);

			return view;
		}

		class ViewHolder {
			TextView tv_problv_describe;
			TextView tv_problv_headline;
		}
	}
}
