/*
 * Keeps honour entries as maps, added one at a time through addObject, and shows each one as a row
 * inflated from honor_item. The icon comes from the "image" key, and the two texts come from
 * "tv_isget" and "tv_get_desc".
 */
package com.ixrivel.android.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 荣誉展馆一行中的各个荣誉：每项为图标（image）、获得时间或“未获得”（tv_isget）与获得条件（tv_get_desc）
 */
public class HonorAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Entries in display order; getItem and getView use the position directly as an index into
	 * this list.
	 */
	private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public HonorAdapter(Context context) {
		this.context = context;
	}

	public void addObject(Map<String, Object> map) {
		items.add(map);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row starts from
		// the layout's defaults.
		View view = View.inflate(context, R.layout.honor_item, null);
		// The "image" value must be an Integer resource id for the cast below, and String.valueOf
		// turns a missing text key into the text "null".
		Map<String, Object> map = items.get(position);
		((ImageView) view.findViewById(R.id.iv_honor_image)).setImageResource((Integer) map.get("image"));
		((TextView) view.findViewById(R.id.tv_isget)).setText(String.valueOf(map.get("tv_isget")));
		((TextView) view.findViewById(R.id.tv_get_desc)).setText(String.valueOf(map.get("tv_get_desc")));
		return view;
	}
}
