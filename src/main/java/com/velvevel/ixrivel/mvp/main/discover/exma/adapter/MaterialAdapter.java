/*
 * Supplies a list of MaterialBean items to an AdapterView, such as a spinner, with one row per
 * element showing the material's name in the spinner_item_1 layout. getView inflates only when
 * nothing is recycled and caches the row's TextView in a holder set as the view tag. Later calls
 * read that tag back instead of searching the layout again.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.MaterialBean;

import java.util.List;

public class MaterialAdapter extends BaseAdapter {

    /**
     * The list is shared with the caller, not copied, and is read on every call, so it must be set
     * to a non-null list by the constructor.
     */
    private List<MaterialBean> materials = null;
    private Context context;

    public MaterialAdapter(Context context, List<MaterialBean> materials) {
        this.context = context;
        this.materials = materials;
    }
    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it does not follow a material if the list order
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MaterialViewHolder materialViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_1, null);
            materialViewHolder = new MaterialViewHolder(convertView);
            convertView.setTag(materialViewHolder);
        } else {
            // A recycled view always carries the MaterialViewHolder set on creation, so the cast
            // holds for views made by this adapter.
            materialViewHolder = (MaterialViewHolder) convertView.getTag();
        }
        // Only the name is bound; an empty list gives getCount 0 and this is never reached.
        materialViewHolder.textView.setText(materials.get(position).getName());
        return convertView;
    }

    static class MaterialViewHolder {
        TextView textView;
        MaterialViewHolder(View view){
            textView = (TextView) view.findViewById(R.id.spinner_text_1);
        }
    }
}
