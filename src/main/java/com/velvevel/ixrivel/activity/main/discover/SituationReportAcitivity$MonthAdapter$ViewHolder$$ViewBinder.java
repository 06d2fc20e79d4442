/*
 * Binds the single month button of a month-strip holder by id, failing if the item lacks that id
 * or it is not a Button, and clears it on unbind. The month adapter sizes, labels, selects and
 * enables this button when it creates and binds holders.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SituationReportAcitivity$MonthAdapter$ViewHolder$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.discover.SituationReportAcitivity.MonthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_learning_tasks_frament_month, "field 'item_learning_tasks_frament_month'");
    target.item_learning_tasks_frament_month = (Button) finder.castView(view, R.id.item_learning_tasks_frament_month, "field 'item_learning_tasks_frament_month'");
  }

  @Override
  public void unbind(T target) {
    target.item_learning_tasks_frament_month = null;
  }
}
