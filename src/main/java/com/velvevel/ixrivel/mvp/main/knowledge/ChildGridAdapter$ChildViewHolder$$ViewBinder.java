/*
 * Copies the nine views of a child grid card into the matching ChildViewHolder fields, and clears
 * them again. bind looks up each view by its resource id in source through the ButterKnife finder
 * and casts it to the field's declared type. unbind nulls the same fields so the holder stops
 * holding the views. Both methods cover the same nine fields, so a field added to one belongs in
 * the other.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class ChildGridAdapter$ChildViewHolder$$ViewBinder<T extends ChildGridAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails instead of returning null when an id is absent from the inflated card
     * layout, and its error names the quoted field. castView then converts the found view to the
     * type of the target field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.iv_item_list_main_blue_circle = finder.castView((View) finder.findRequiredView(source, R.id.iv_item_list_main_blue_circle, "field 'iv_item_list_main_blue_circle'"), R.id.iv_item_list_main_blue_circle, "field 'iv_item_list_main_blue_circle'");
        target.cp_round_item_list_main = finder.castView((View) finder.findRequiredView(source, R.id.cp_round_item_list_main, "field 'cp_round_item_list_main'"), R.id.cp_round_item_list_main, "field 'cp_round_item_list_main'");
        target.tv_item_list_main_chapter = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_list_main_chapter, "field 'tv_item_list_main_chapter'"), R.id.tv_item_list_main_chapter, "field 'tv_item_list_main_chapter'");
        target.iv_item_list_main_star = finder.castView((View) finder.findRequiredView(source, R.id.iv_item_list_main_star, "field 'iv_item_list_main_star'"), R.id.iv_item_list_main_star, "field 'iv_item_list_main_star'");
        target.tv_item_list_main_completed = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_list_main_completed, "field 'tv_item_list_main_completed'"), R.id.tv_item_list_main_completed, "field 'tv_item_list_main_completed'");
        target.tv_item_list_main_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_list_main_total, "field 'tv_item_list_main_total'"), R.id.tv_item_list_main_total, "field 'tv_item_list_main_total'");
        target.rl_item_list_main_circle = finder.castView((View) finder.findRequiredView(source, R.id.rl_item_list_main_circle, "field 'rl_item_list_main_circle'"), R.id.rl_item_list_main_circle, "field 'rl_item_list_main_circle'");
        target.tv_item_list_main_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_list_main_name, "field 'tv_item_list_main_name'"), R.id.tv_item_list_main_name, "field 'tv_item_list_main_name'");
        target.ll_item_list_main_bg = finder.castView((View) finder.findRequiredView(source, R.id.ll_item_list_main_bg, "field 'll_item_list_main_bg'"), R.id.ll_item_list_main_bg, "field 'll_item_list_main_bg'");
    }

    /**
     * Sets every field that bind filled back to null, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.iv_item_list_main_blue_circle = null;
        target.cp_round_item_list_main = null;
        target.tv_item_list_main_chapter = null;
        target.iv_item_list_main_star = null;
        target.tv_item_list_main_completed = null;
        target.tv_item_list_main_total = null;
        target.rl_item_list_main_circle = null;
        target.tv_item_list_main_name = null;
        target.ll_item_list_main_bg = null;
    }
}
