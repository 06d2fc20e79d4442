/*
 * Copies the views of an inflated ImproveScoresTasksDetailActivity layout into the activity's
 * annotated fields, and clears them again. bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and assigns it directly to the
 * package-private field, which is why this class lives in the activity's package. unbind sets the
 * same fields back to null. bind must run after the layout is inflated and before any of these
 * fields is read; once unbind has run, each field reads as null.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The bound type is ImproveScoresTasksDetailActivity or any subclass of it. Both methods touch
 * only the fields that class declares and keep no state of their own.
 */
public class ImproveScoresTasksDetailActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements handles one field: a required lookup, then a typed cast. source is
   * whatever the given Finder searches for ids. Because every lookup is required, a layout that
   * lacks one of these ids stops binding at that field with an exception, leaving the earlier
   * fields set and the later ones still null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup; it only carries the untyped view from
    // findRequiredView to castView.
    View view;
    // findRequiredView throws when no view with this id exists. The quoted text names the field in
    // that error message, so a missing id can be traced back to its field.
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_head, "field 'iv_activity_improve_detail_head'");
    // castView narrows the found view to ImageView. If the view is of another class, it throws
    // with the same field description instead of a bare ClassCastException.
    target.iv_activity_improve_detail_head = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_head, "field 'iv_activity_improve_detail_head'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_name, "field 'tv_activity_improve_detail_name'");
    target.tv_activity_improve_detail_name = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_name, "field 'tv_activity_improve_detail_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_score, "field 'tv_activity_improve_detail_score'");
    target.tv_activity_improve_detail_score = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_score, "field 'tv_activity_improve_detail_score'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_time, "field 'tv_activity_improve_detail_time'");
    target.tv_activity_improve_detail_time = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_time, "field 'tv_activity_improve_detail_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_time_number, "field 'tv_activity_improve_detail_time_number'");
    target.tv_activity_improve_detail_time_number = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_time_number, "field 'tv_activity_improve_detail_time_number'");
    // LinearLayout fields are bound the same way, so changing a container's view class in the
    // layout XML also means changing the field's type in the activity, or binding fails here.
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_time, "field 'll_activity_improve_detail_time'");
    target.ll_activity_improve_detail_time = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_time, "field 'll_activity_improve_detail_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_school, "field 'tv_activity_improve_detail_school'");
    target.tv_activity_improve_detail_school = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_school, "field 'tv_activity_improve_detail_school'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_shcool_name, "field 'tv_activity_improve_detail_shcool_name'");
    target.tv_activity_improve_detail_shcool_name = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_shcool_name, "field 'tv_activity_improve_detail_shcool_name'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_school, "field 'll_activity_improve_detail_school'");
    target.ll_activity_improve_detail_school = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_school, "field 'll_activity_improve_detail_school'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_class, "field 'tv_activity_improve_detail_class'");
    target.tv_activity_improve_detail_class = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_class, "field 'tv_activity_improve_detail_class'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_class_name, "field 'tv_activity_improve_detail_class_name'");
    target.tv_activity_improve_detail_class_name = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_class_name, "field 'tv_activity_improve_detail_class_name'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_class, "field 'll_activity_improve_detail_class'");
    target.ll_activity_improve_detail_class = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_class, "field 'll_activity_improve_detail_class'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_right, "field 'iv_activity_improve_detail_right'");
    target.iv_activity_improve_detail_right = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_right, "field 'iv_activity_improve_detail_right'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_row1, "field 'll_activity_improve_detail_row1'");
    target.ll_activity_improve_detail_row1 = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_row1, "field 'll_activity_improve_detail_row1'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_title, "field 'iv_activity_improve_detail_title'");
    target.iv_activity_improve_detail_title = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_title, "field 'iv_activity_improve_detail_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_name, "field 'tv_activity_improve_detail_row1_name'");
    target.tv_activity_improve_detail_row1_name = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row1_name, "field 'tv_activity_improve_detail_row1_name'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_title, "field 'll_activity_improve_detail_title'");
    target.ll_activity_improve_detail_title = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_title, "field 'll_activity_improve_detail_title'");
    // Each TextView is bound just before the RecyclerView with the same suffix, following the
    // order in which the activity declares them.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row2_rv1, "field 'tv_activity_improve_detail_row2_rv1'");
    target.tv_activity_improve_detail_row2_rv1 = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row2_rv1, "field 'tv_activity_improve_detail_row2_rv1'");
    // RecyclerView fields only receive the view here. Layout managers and adapters are attached
    // later by the activity, so right after bind these lists have neither.
    view = (View) finder.findRequiredView(source, R.id.rv_activity_improve_detail_row2_rv1, "field 'rv_activity_improve_detail_row2_rv1'");
    target.rv_activity_improve_detail_row2_rv1 = (RecyclerView) finder.castView(view, R.id.rv_activity_improve_detail_row2_rv1, "field 'rv_activity_improve_detail_row2_rv1'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row2_rv2, "field 'tv_activity_improve_detail_row2_rv2'");
    target.tv_activity_improve_detail_row2_rv2 = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row2_rv2, "field 'tv_activity_improve_detail_row2_rv2'");
    view = (View) finder.findRequiredView(source, R.id.rv_activity_improve_detail_row2_rv2, "field 'rv_activity_improve_detail_row2_rv2'");
    target.rv_activity_improve_detail_row2_rv2 = (RecyclerView) finder.castView(view, R.id.rv_activity_improve_detail_row2_rv2, "field 'rv_activity_improve_detail_row2_rv2'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_row2_rv, "field 'll_activity_improve_detail_row2_rv'");
    target.ll_activity_improve_detail_row2_rv = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_row2_rv, "field 'll_activity_improve_detail_row2_rv'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_row2, "field 'll_activity_improve_detail_row2'");
    target.ll_activity_improve_detail_row2 = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_row2, "field 'll_activity_improve_detail_row2'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_row3_title, "field 'iv_activity_improve_detail_row3_title'");
    target.iv_activity_improve_detail_row3_title = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_row3_title, "field 'iv_activity_improve_detail_row3_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row3_name, "field 'tv_activity_improve_detail_row3_name'");
    target.tv_activity_improve_detail_row3_name = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row3_name, "field 'tv_activity_improve_detail_row3_name'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_row3_title, "field 'll_activity_improve_detail_row3_title'");
    target.ll_activity_improve_detail_row3_title = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_row3_title, "field 'll_activity_improve_detail_row3_title'");
    view = (View) finder.findRequiredView(source, R.id.rv_activity_improve_detail_row3, "field 'rv_activity_improve_detail_row3'");
    target.rv_activity_improve_detail_row3 = (RecyclerView) finder.castView(view, R.id.rv_activity_improve_detail_row3, "field 'rv_activity_improve_detail_row3'");
    view = (View) finder.findRequiredView(source, R.id.ll_activity_improve_detail_row3, "field 'll_activity_improve_detail_row3'");
    target.ll_activity_improve_detail_row3 = (LinearLayout) finder.castView(view, R.id.ll_activity_improve_detail_row3, "field 'll_activity_improve_detail_row3'");
    // The last six fields are bound after the third list's container, so an id missing from this
    // group fails only after every earlier field has already been set.
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_row1_blue, "field 'iv_activity_improve_detail_row1_blue'");
    target.iv_activity_improve_detail_row1_blue = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_row1_blue, "field 'iv_activity_improve_detail_row1_blue'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_blue, "field 'tv_activity_improve_detail_row1_blue'");
    target.tv_activity_improve_detail_row1_blue = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row1_blue, "field 'tv_activity_improve_detail_row1_blue'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_row1_red, "field 'iv_activity_improve_detail_row1_red'");
    target.iv_activity_improve_detail_row1_red = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_row1_red, "field 'iv_activity_improve_detail_row1_red'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_red, "field 'tv_activity_improve_detail_row1_red'");
    target.tv_activity_improve_detail_row1_red = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row1_red, "field 'tv_activity_improve_detail_row1_red'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_improve_detail_row1_yellow, "field 'iv_activity_improve_detail_row1_yellow'");
    target.iv_activity_improve_detail_row1_yellow = (ImageView) finder.castView(view, R.id.iv_activity_improve_detail_row1_yellow, "field 'iv_activity_improve_detail_row1_yellow'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_yellow, "field 'tv_activity_improve_detail_row1_yellow'");
    target.tv_activity_improve_detail_row1_yellow = (TextView) finder.castView(view, R.id.tv_activity_improve_detail_row1_yellow, "field 'tv_activity_improve_detail_row1_yellow'");
  }

  /**
   * Clears, one for one, each field that bind assigned, so the activity no longer holds references
   * to the inflated views. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.iv_activity_improve_detail_head = null;
    target.tv_activity_improve_detail_name = null;
    target.tv_activity_improve_detail_score = null;
    target.tv_activity_improve_detail_time = null;
    target.tv_activity_improve_detail_time_number = null;
    target.ll_activity_improve_detail_time = null;
    target.tv_activity_improve_detail_school = null;
    target.tv_activity_improve_detail_shcool_name = null;
    target.ll_activity_improve_detail_school = null;
    target.tv_activity_improve_detail_class = null;
    target.tv_activity_improve_detail_class_name = null;
    target.ll_activity_improve_detail_class = null;
    target.iv_activity_improve_detail_right = null;
    target.ll_activity_improve_detail_row1 = null;
    target.iv_activity_improve_detail_title = null;
    target.tv_activity_improve_detail_row1_name = null;
    target.ll_activity_improve_detail_title = null;
    // The order matches bind, which keeps the two lists comparable line by line. No field depends
    // on another, so any order would work.
    target.tv_activity_improve_detail_row2_rv1 = null;
    target.rv_activity_improve_detail_row2_rv1 = null;
    target.tv_activity_improve_detail_row2_rv2 = null;
    target.rv_activity_improve_detail_row2_rv2 = null;
    target.ll_activity_improve_detail_row2_rv = null;
    target.ll_activity_improve_detail_row2 = null;
    target.iv_activity_improve_detail_row3_title = null;
    target.tv_activity_improve_detail_row3_name = null;
    target.ll_activity_improve_detail_row3_title = null;
    target.rv_activity_improve_detail_row3 = null;
    target.ll_activity_improve_detail_row3 = null;
    target.iv_activity_improve_detail_row1_blue = null;
    target.tv_activity_improve_detail_row1_blue = null;
    target.iv_activity_improve_detail_row1_red = null;
    target.tv_activity_improve_detail_row1_red = null;
    target.iv_activity_improve_detail_row1_yellow = null;
    target.tv_activity_improve_detail_row1_yellow = null;
  }
}
