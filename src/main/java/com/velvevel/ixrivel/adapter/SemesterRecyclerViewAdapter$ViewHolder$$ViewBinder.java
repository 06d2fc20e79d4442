/*
 * Looks up the name and time text views of a semester report row and stores them on the holder.
 * unbind drops both references so the holder no longer keeps those views.
 */
package com.velvevel.ixrivel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SemesterRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SemesterRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row,
    // so a layout that loses report_name or report_time breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.report_name, "field 'reportName'");
    target.reportName = finder.castView(view, R.id.report_name, "field 'reportName'");
    view = finder.findRequiredView(source, R.id.report_time, "field 'reportTime'");
    target.reportTime = finder.castView(view, R.id.report_time, "field 'reportTime'");
  }

  @Override public void unbind(T target) {
    target.reportName = null;
    target.reportTime = null;
  }
}
