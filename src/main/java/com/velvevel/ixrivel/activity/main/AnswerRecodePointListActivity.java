/*
 * Lists the points passed in the intent as "pointBeans". Each row shows a point's name and three
 * stars derived from its grade, and tapping a row opens AnswerRecodeActivity for that point. The
 * gray and yellow star bitmaps are loaded once in findViews and shared by every row. When the list
 * is empty, the adapter is never set and the empty text view is shown instead.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.util.LayoutUtil;

import java.util.List;

public class AnswerRecodePointListActivity extends BaseActivity {

	private TextView emptyView;
	private ListView pointList;
	private PointListAdapter adapter;
	/**
	 * Null until init reads the intent. getCount guards against null so the adapter can report
	 * zero rows.
	 */
	private List<PointBean> points = null;
	
		
	/**
	 * Decoded once and shared by every row's star views, rather than loaded per row.
	 */
	private Bitmap starGray;
	private Bitmap starYellow;
	
	@Override
	protected void findViews() {
		setContentView(R.layout.answer_recode_point_list);
		pointList = (ListView) findViewById(R.id.lv_point_list);
		emptyView = (TextView) findViewById(R.id.tv_nomore);

		starGray = LayoutUtil.loadBitmap(this, R.drawable.star_gray);
		starYellow = LayoutUtil.loadBitmap(this, R.drawable.star_yellow);
	}

	@Override
	protected void initView() {
		setLeftImage(R.drawable.back_white);
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (54 * AppGlobals.uiScale));
		setTitle(0, "答题记录");
		setLeft(0, "");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void init() {
		// The extra must be supplied, because size() is called on the result without a null check.
		points = getIntent().getParcelableArrayListExtra("pointBeans");
		
		// With no points, the list has no adapter and only the empty message is visible.
		if (points.size()>0) {
			adapter = new PointListAdapter();
			pointList.setAdapter(adapter);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View v) {
		
	}
	
	
	class PointListAdapter extends BaseAdapter {

		private int cachedCount = 0;

		@Override
		public int getCount() {
			if (points == null) {
				return 0;
			}
			return points.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item, so row data is always read from points by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is built and sized only when there is no recycled view. Example: with uiScale
			// 0.5, the row is 77 px high with 15 px side padding, stars are capped at 22 px and
			// the name text is 27 px.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(AnswerRecodePointListActivity.this, R.layout.listview_item_point_list, null);
				holder.pointName = (TextView) convertView.findViewById(R.id.tv_point_name);
				holder.star1 = (ImageView) convertView.findViewById(R.id.iv_star_1);
				holder.star2 = (ImageView) convertView.findViewById(R.id.iv_star_2);
				holder.star3 = (ImageView) convertView.findViewById(R.id.iv_star_3);
				
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                params.height = (int)(154 * AppGlobals.uiScale);
                convertView.setLayoutParams(params);
                
                convertView.setPadding((int)(30 * AppGlobals.uiScale), 0, (int)(30 * AppGlobals.uiScale), 0);
                
                holder.star1.setImageBitmap(starGray);
                holder.star1.setAdjustViewBounds(true);
                holder.star1.setMaxHeight((int)(44 * AppGlobals.uiScale));

                holder.star2.setImageBitmap(starGray);
                holder.star2.setAdjustViewBounds(true);
                holder.star2.setMaxHeight((int)(44 * AppGlobals.uiScale));

                holder.star3.setImageBitmap(starGray);
                holder.star3.setAdjustViewBounds(true);
                holder.star3.setMaxHeight((int)(44 * AppGlobals.uiScale));
                
                holder.pointName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (54 * AppGlobals.uiScale));
                // The holder is kept on the row so recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PointBean point = points.get(position);

			// A null entry leaves the row's name and stars exactly as the recycled view last had
			// them.
			if (point != null) {
				holder.pointName.setText(point.getName());
				// Grades 0 and 1 both show no yellow star, 2 shows one, 3 shows two and 4 shows
				// all three. Every listed grade sets all three images, so a recycled row never
				// keeps stars from its previous point. Any other grade leaves the stars unchanged.
				switch (point.getGrade()) {
				case 0:
					holder.star1.setImageBitmap(starGray);
					holder.star2.setImageBitmap(starGray);
					holder.star3.setImageBitmap(starGray);
					break;
				case 1:
					holder.star1.setImageBitmap(starGray);
					holder.star2.setImageBitmap(starGray);
					holder.star3.setImageBitmap(starGray);
					break;
				case 2:
					holder.star1.setImageBitmap(starYellow);
					holder.star2.setImageBitmap(starGray);
					holder.star3.setImageBitmap(starGray);
					break;
				case 3:
					holder.star1.setImageBitmap(starYellow);
					holder.star2.setImageBitmap(starYellow);
					holder.star3.setImageBitmap(starGray);
					break;
				case 4:
					holder.star1.setImageBitmap(starYellow);
					holder.star2.setImageBitmap(starYellow);
					holder.star3.setImageBitmap(starYellow);
					break;
				}

				// The listener is set again on every getView, so a recycled row opens the point at
				// its current position. It re-reads points at click time and passes only the point
				// id.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (points != null) {
							PointBean point = points.get(position);
							if (point != null) {
								Intent intent = new Intent();
								intent.setClass(AnswerRecodePointListActivity.this, AnswerRecodeActivity.class);
								intent.putExtra("pointid", point.getId());
								startActivity(intent);
							}
						}
					}
				});
			}

			return convertView;

		}

		class ViewHolder {
			TextView pointName;
			ImageView star1, star2, star3;
		}
	}
	
}
