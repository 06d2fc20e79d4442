/*
 * Connects the evaluation-work screen's layout to its activity. bind looks up the radio group,
 * both radio buttons and the expandable list by id, and stores each in the matching activity
 * field. It also routes clicks on the two buttons through debouncing listeners to the activity's
 * onClick. unbind sets the same four fields back to null.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvevel.ixrivel.R;

public class EvaluationWorkActivity$$ViewBinder<T extends EvaluationWorkActivity> implements
    ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain all four of these views.
    view = finder.findRequiredView(source, R.id.raido_group_exaluation_work, "field 'raido_group_exaluation_work'");
    target.raido_group_exaluation_work = finder.castView(view, R.id.raido_group_exaluation_work, "field 'raido_group_exaluation_work'");
    view = finder.findRequiredView(source, R.id.radio_exaluation_work_left, "field 'radio_exaluation_work_left' and method 'onClick'");
    target.radio_exaluation_work_left = finder.castView(view, R.id.radio_exaluation_work_left, "field 'radio_exaluation_work_left'");
    // Both buttons share one onClick method, which tells them apart by view id.
    view.setOnClickListener(new RadioLeftClickListener(this, target));
    view = finder.findRequiredView(source, R.id.radio_exaluation_work_right, "field 'radio_exaluation_work_right' and method 'onClick'");
    target.radio_exaluation_work_right = finder.castView(view, R.id.radio_exaluation_work_right, "field 'radio_exaluation_work_right'");
    view.setOnClickListener(new RadioRightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.expandable_listview_exaluation_work, "field 'expandable_listview_exaluation_work'");
    target.expandable_listview_exaluation_work = finder.castView(view, R.id.expandable_listview_exaluation_work, "field 'expandable_listview_exaluation_work'");
  }

  @Override public void unbind(T target) {
    target.raido_group_exaluation_work = null;
    target.radio_exaluation_work_left = null;
    target.radio_exaluation_work_right = null;
    target.expandable_listview_exaluation_work = null;
  }
}
