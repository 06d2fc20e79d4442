/*
 * Draws a 23-cell bar scale for one learning-style dimension, centred on cell 11. getView reuses
 * each cell's views through a GridCellHolder kept in the view tag. It labels cells whose distance
 * from the centre is 0, 3, 7 or 11, paints yellow the cells from 11 − leftCount through 11 +
 * rightCount, and paints the rest gray, so the two counts widen the yellow span on each side of
 * the centre.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;

public class LearnTypeGridAdapter extends BaseAdapter {
    int leftCount;
    int rightCount = 0;
    private Context context;

    public LearnTypeGridAdapter(int leftCount, int rightCount, Context context) {
        this.leftCount = leftCount;
        this.rightCount = rightCount;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed cell count: positions 0 to 22, so the centre cell 11 has eleven cells on each
        // side, which matches the largest distance label of 11.
        return 23;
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
        GridCellHolder gridCellHolder;
        if (convertView == null) {
            gridCellHolder = new GridCellHolder();
            convertView = View.inflate(context, R.layout.gridview_learntype_result, null);
            gridCellHolder.stripImage = (ImageView) convertView.findViewById(R.id.iv_gridtype_strip);
            gridCellHolder.numberText = (TextView) convertView.findViewById(R.id.tv_gridtype_num);
            gridCellHolder.stripImage.setAdjustViewBounds(true);
            gridCellHolder.stripImage.setMaxHeight((int) (AppGlobals.uiScale * 68));
            gridCellHolder.stripImage.setPadding(0, 0, 0, (int) (AppGlobals.uiScale * 10));
            convertView.setTag(gridCellHolder);
        } else {
            gridCellHolder = (GridCellHolder) convertView.getTag();
        }
        // Distance from the centre, so labels mirror around cell 11; for example, positions 4 and
        // 18 both give 7.
        int number = Math.abs(11 - position);
        if (number == 0 || number == 3 || number == 7 || number == 11) {
            gridCellHolder.numberText.setText(number + "");
        }
        // Example: with leftCount 8 and rightCount 3, positions 3 through 14 are yellow and the
        // others gray.
        if (11 - leftCount <= position & position <= 11 + rightCount) {
            gridCellHolder.stripImage.setImageResource(R.drawable.gridview_styp_yellow);
        } else {
            gridCellHolder.stripImage.setImageResource(R.drawable.gridview_styp_gray);
        }
        return convertView;
    }

    class GridCellHolder {
        ImageView stripImage;
        TextView numberText;
    }
}
