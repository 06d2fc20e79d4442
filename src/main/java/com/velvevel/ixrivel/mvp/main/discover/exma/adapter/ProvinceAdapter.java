/*
 * Supplies a list of ExmaProvince items to an AdapterView, such as a spinner, with one row per
 * element showing the value of getProvinces() in the spinner_item_1 layout. New rows are inflated
 * only when no recycled view is given. Each row's TextView is cached in a holder kept as the
 * view's tag and reused on later binds.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ExmaProvince;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference and read on every call, so it must be non-null and
     * changes to it appear on refresh.
     */
    private List<ExmaProvince> provinces = null;
    private Context context;

    public ProvinceAdapter(Context context, List<ExmaProvince> provinces) {
        this.context = context;
        this.provinces = provinces;
    }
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
        // The position serves as the id, so ids are stable only while the province order stays
        // fixed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProvinceViewHolder provinceViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_1, null);
            provinceViewHolder = new ProvinceViewHolder(convertView);
            convertView.setTag(provinceViewHolder);
        } else {
            // Reading the tag back relies on every convertView having been created by the branch
            // above.
            provinceViewHolder = (ProvinceViewHolder) convertView.getTag();
        }
        // The row text is whatever getProvinces() returns for the element at this position.
        provinceViewHolder.textView.setText(provinces.get(position).getProvinces());
        return convertView;
    }

    static class ProvinceViewHolder {
        TextView textView;
        ProvinceViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.spinner_text_1);
        }
    }
}
