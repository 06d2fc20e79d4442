/*
 * Binds the two views of SemesterActivity from a layout source. Each required view is looked up by
 * id, with the quoted field name used in the error if it is absent, then cast and stored in the
 * target's package-visible field. unbind sets both fields to null so the target no longer holds
 * the views.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SemesterActivity$$ViewBinder<T extends com.velvevel.ixrivel.mvp.main.semester.SemesterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.my_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
