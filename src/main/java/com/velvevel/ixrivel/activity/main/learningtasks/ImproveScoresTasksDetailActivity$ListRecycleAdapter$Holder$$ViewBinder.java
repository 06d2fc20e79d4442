/*
 * Binds the four TextViews and the LinearLayout of one point-table row onto a
 * ListRecycleAdapter.Holder and nulls them on unbind; every lookup is required and typed, so a row
 * layout that is missing an id, or uses another view class for one, fails at that field.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class ImproveScoresTasksDetailActivity$ListRecycleAdapter$Holder$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksDetailActivity.ListRecycleAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is searched for each row id. createHolder reads these fields right after constructing
   * the holder, so binding must have run by then.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l1, "field 'tv_item_activity_improve_detail_l1'");
    target.tv_item_activity_improve_detail_l1 = (TextView) finder.castView(view, R.id.tv_item_activity_improve_detail_l1, "field 'tv_item_activity_improve_detail_l1'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l2, "field 'tv_item_activity_improve_detail_l2'");
    target.tv_item_activity_improve_detail_l2 = (TextView) finder.castView(view, R.id.tv_item_activity_improve_detail_l2, "field 'tv_item_activity_improve_detail_l2'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l3, "field 'tv_item_activity_improve_detail_l3'");
    target.tv_item_activity_improve_detail_l3 = (TextView) finder.castView(view, R.id.tv_item_activity_improve_detail_l3, "field 'tv_item_activity_improve_detail_l3'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l4, "field 'tv_item_activity_improve_detail_l4'");
    target.tv_item_activity_improve_detail_l4 = (TextView) finder.castView(view, R.id.tv_item_activity_improve_detail_l4, "field 'tv_item_activity_improve_detail_l4'");
    // The row container is bound last. The adapter sets its background per row, so this id must
    // sit on the view whose colour should change.
    view = (View) finder.findRequiredView(source, R.id.ll_item_activity_improve_detail, "field 'll_item_activity_improve_detail'");
    target.ll_item_activity_improve_detail = (LinearLayout) finder.castView(view, R.id.ll_item_activity_improve_detail, "field 'll_item_activity_improve_detail'");
  }

  /**
   * Leaves the holder with no view references; a holder read after this sees null fields.
   */
  @Override
  public void unbind(T target) {
    target.tv_item_activity_improve_detail_l1 = null;
    target.tv_item_activity_improve_detail_l2 = null;
    target.tv_item_activity_improve_detail_l3 = null;
    target.tv_item_activity_improve_detail_l4 = null;
    target.ll_item_activity_improve_detail = null;
  }
}
