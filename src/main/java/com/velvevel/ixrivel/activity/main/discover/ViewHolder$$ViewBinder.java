/*
 * Binds and unbinds the eight views of one grid point cell for ViewHolder. bind finds each
 * required view by id inside the cell and casts it into the matching holder field. unbind sets
 * every one of those fields back to null. ViewHolder's constructor runs bind through
 * ButterKnife.bind, once per inflated cell.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvevel.ixrivel.R;

public class ViewHolder$$ViewBinder<T extends ViewHolder> implements
    ViewBinder<T> {
  /**
   * source is the inflated cell view, and each lookup is scoped to it, so ids only need to be
   * unique within the point cell layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if an id is absent. Every one of these
    // eight ids, including the unknown-level icon, must therefore exist in the cell layout.
    view = finder.findRequiredView(source, R.id.iv_item_learn_record_group_point_bg, "field 'iv_item_learn_record_group_point_bg'");
    // castView converts the view to the field's declared type. A layout view of a different kind
    // fails here, during binding, rather than at first use.
    target.iv_item_learn_record_group_point_bg = finder.castView(view, R.id.iv_item_learn_record_group_point_bg, "field 'iv_item_learn_record_group_point_bg'");
    view = finder.findRequiredView(source, R.id.iv_item_learn_record_group_point_star1, "field 'iv_item_learn_record_group_point_star1'");
    target.iv_item_learn_record_group_point_star1 = finder.castView(view, R.id.iv_item_learn_record_group_point_star1, "field 'iv_item_learn_record_group_point_star1'");
    view = finder.findRequiredView(source, R.id.iv_item_learn_record_group_point_star2, "field 'iv_item_learn_record_group_point_star2'");
    target.iv_item_learn_record_group_point_star2 = finder.castView(view, R.id.iv_item_learn_record_group_point_star2, "field 'iv_item_learn_record_group_point_star2'");
    view = finder.findRequiredView(source, R.id.iv_item_learn_record_group_point_star3, "field 'iv_item_learn_record_group_point_star3'");
    target.iv_item_learn_record_group_point_star3 = finder.castView(view, R.id.iv_item_learn_record_group_point_star3, "field 'iv_item_learn_record_group_point_star3'");
    view = finder.findRequiredView(source, R.id.rl_item_learn_record_group_point, "field 'rl_item_learn_record_group_point'");
    target.rl_item_learn_record_group_point = finder.castView(view, R.id.rl_item_learn_record_group_point, "field 'rl_item_learn_record_group_point'");
    view = finder.findRequiredView(source, R.id.ll_item_learn_record_group_point, "field 'll_item_learn_record_group_point'");
    target.ll_item_learn_record_group_point = finder.castView(view, R.id.ll_item_learn_record_group_point, "field 'll_item_learn_record_group_point'");
    view = finder.findRequiredView(source, R.id.tv_item_learn_record_group_point_name, "field 'tv_item_learn_record_group_point_name'");
    target.tv_item_learn_record_group_point_name = finder.castView(view, R.id.tv_item_learn_record_group_point_name, "field 'tv_item_learn_record_group_point_name'");
    view = finder.findRequiredView(source, R.id.iv_item_learn_record_group_point_unknow, "field 'iv_item_learn_record_group_point_unknow'");
    target.iv_item_learn_record_group_point_unknow = finder.castView(view, R.id.iv_item_learn_record_group_point_unknow, "field 'iv_item_learn_record_group_point_unknow'");
  }

  /**
   * GridViewAdapter reads these fields on every getView call. A holder must therefore not be
   * unbound while its cell is still shown or may be recycled.
   */
  @Override public void unbind(T target) {
    target.iv_item_learn_record_group_point_bg = null;
    target.iv_item_learn_record_group_point_star1 = null;
    target.iv_item_learn_record_group_point_star2 = null;
    target.iv_item_learn_record_group_point_star3 = null;
    target.rl_item_learn_record_group_point = null;
    target.ll_item_learn_record_group_point = null;
    target.tv_item_learn_record_group_point_name = null;
    target.iv_item_learn_record_group_point_unknow = null;
  }
}
