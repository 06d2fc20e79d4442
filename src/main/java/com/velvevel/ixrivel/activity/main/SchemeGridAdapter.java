/*
 * Grid adapter over ImproveProgramActivity's userStudyHighList, read live on each call. Each cell
 * is a centred TextView showing a point name and its gain, for example "Functions  +3分".
 */
package com.velvevel.ixrivel.activity.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.UserStudyHighBean;

/**
 * 提分方案中各知识点的提分预测：每格一个知识点及其可提高的分数
 */
public class SchemeGridAdapter extends BaseAdapter {

	private final ImproveProgramActivity activity;

	public SchemeGridAdapter(ImproveProgramActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.userStudyHighList == null ? 0 : activity.userStudyHighList.size();
	}

	@Override
	public UserStudyHighBean getItem(int position) {
		return activity.userStudyHighList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, so gravity, colour, text size and text are all set
		// again on every bind.
		TextView itemText = convertView == null ? new TextView(activity) : (TextView) convertView;
		itemText.setGravity(Gravity.CENTER);
		itemText.setTextColor(activity.getResources().getColor(R.color.blue));
		// Text size level 2 is applied through the activity's own helper.
		activity.setTextSize(itemText, 2);
		UserStudyHighBean bean = getItem(position);
		itemText.setText(bean.getPointname() + "  +" + bean.getGrade() + "分");
		return itemText;
	}
}
