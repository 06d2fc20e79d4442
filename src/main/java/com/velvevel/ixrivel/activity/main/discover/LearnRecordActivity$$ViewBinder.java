/*
 * Binds the activity's expandable list field through ButterKnife's Finder and clears it on unbind.
 * findRequiredView fails when the id is absent, so the layout set in findViews must contain
 * expandable_listview_learn_record before bind runs.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvevel.ixrivel.R;

public class LearnRecordActivity$$ViewBinder<T extends LearnRecordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_listview_learn_record, "field 'expandable_listview_learn_record'");
    target.expandable_listview_learn_record = finder.castView(view, R.id.expandable_listview_learn_record, "field 'expandable_listview_learn_record'");
  }

  @Override public void unbind(T target) {
    target.expandable_listview_learn_record = null;
  }
}
