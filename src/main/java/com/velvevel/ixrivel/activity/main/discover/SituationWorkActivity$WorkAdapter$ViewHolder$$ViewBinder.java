/*
 * For a WorkAdapter row holder, bind looks up eight required views by id in the row's item view
 * and casts each into the holder field of the same name; unbind clears those eight fields. No
 * listeners are set here.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvevel.ixrivel.R;

/**
 * Fills a homework row's fields from its inflated item view (the build runs no annotation
 * processor).
 */
public class SituationWorkActivity$WorkAdapter$ViewHolder$$ViewBinder<T extends SituationWorkActivity.WorkAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for each lookup; only the cast result is kept in the holder.
    View view;
    // findRequiredView throws with the quoted field description when the id is missing from the
    // row layout, so a layout change that drops any of these ids fails at bind time instead of
    // with a null later.
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_new, "field 'tv_item_situation_work_new'");
    // castView casts to the field's declared type, so the view with this id must match that type,
    // or the cast fails here and names the field.
    target.tv_item_situation_work_new = finder.castView(view, R.id.tv_item_situation_work_new, "field 'tv_item_situation_work_new'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_title, "field 'tv_item_situation_work_title'");
    target.tv_item_situation_work_title = finder.castView(view, R.id.tv_item_situation_work_title, "field 'tv_item_situation_work_title'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_answer, "field 'tv_item_situation_work_answer'");
    target.tv_item_situation_work_answer = finder.castView(view, R.id.tv_item_situation_work_answer, "field 'tv_item_situation_work_answer'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_from, "field 'tv_item_situation_work_from'");
    target.tv_item_situation_work_from = finder.castView(view, R.id.tv_item_situation_work_from, "field 'tv_item_situation_work_from'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_time, "field 'tv_item_situation_work_time'");
    target.tv_item_situation_work_time = finder.castView(view, R.id.tv_item_situation_work_time, "field 'tv_item_situation_work_time'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_right, "field 'tv_item_situation_work_right'");
    target.tv_item_situation_work_right = finder.castView(view, R.id.tv_item_situation_work_right, "field 'tv_item_situation_work_right'");
    view = finder.findRequiredView(source, R.id.rl_item_situation_work, "field 'rl_item_situation_work'");
    target.rl_item_situation_work = finder.castView(view, R.id.rl_item_situation_work, "field 'rl_item_situation_work'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_teacher, "field 'tv_item_situation_teacher'");
    target.tv_item_situation_teacher = finder.castView(view, R.id.tv_item_situation_teacher, "field 'tv_item_situation_teacher'");
  }

  /**
   * Sets every field bound above to null, in the same order, so a holder kept after unbind holds
   * no views; an id added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_item_situation_work_new = null;
    target.tv_item_situation_work_title = null;
    target.tv_item_situation_work_answer = null;
    target.tv_item_situation_work_from = null;
    target.tv_item_situation_work_time = null;
    target.tv_item_situation_work_right = null;
    target.rl_item_situation_work = null;
    target.tv_item_situation_teacher = null;
  }
}
