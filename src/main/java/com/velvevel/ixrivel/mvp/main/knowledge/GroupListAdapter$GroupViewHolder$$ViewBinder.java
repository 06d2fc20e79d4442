/*
 * Looks up the group title TextView and the inner RecyclerView by resource id in source, and
 * stores them in GroupViewHolder's two fields; unbind clears both again. findRequiredView fails
 * when either id is missing from the inflated layout.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class GroupListAdapter$GroupViewHolder$$ViewBinder<T extends GroupListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tv_item_group_main_activity = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_group_main_activity, "field 'tv_item_group_main_activity'"), R.id.tv_item_group_main_activity, "field 'tv_item_group_main_activity'");
        target.rv_item_group_main_activity = finder.castView((View) finder.findRequiredView(source, R.id.rv_item_group_main_activity, "field 'rv_item_group_main_activity'"), R.id.rv_item_group_main_activity, "field 'rv_item_group_main_activity'");
    }

    @Override
    public void unbind(T target) {
        target.tv_item_group_main_activity = null;
        target.rv_item_group_main_activity = null;
    }
}
