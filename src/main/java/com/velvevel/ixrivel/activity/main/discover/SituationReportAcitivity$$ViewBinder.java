/*
 * Connects the report screen's layout to the activity's view fields. bind looks up each required
 * view in the source by id, casts it to the field's declared type and stores it on the target. The
 * help text view also gets a click listener that forwards to the target's onClick, and that is how
 * the help screen is opened. unbind clears the same fields. bind can only succeed once the layout
 * holding these ids is in place, because every lookup requires its view to exist.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class SituationReportAcitivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.discover.SituationReportAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // the same way if the view is not the field's type. A layout change that drops or retypes any
    // of these ids therefore breaks binding for the whole screen.
    view = finder.findRequiredView(source, R.id.ll_situation_report_content, "field 'll_situation_report_content'");
    target.ll_situation_report_content = (LinearLayout) finder.castView(view, R.id.ll_situation_report_content, "field 'll_situation_report_content'");
    view = finder.findRequiredView(source, R.id.rl_situation_report_statue, "field 'rl_situation_report_statue'");
    target.rl_situation_report_statue = (RelativeLayout) finder.castView(view, R.id.rl_situation_report_statue, "field 'rl_situation_report_statue'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_statue, "field 'tv_situation_report_statue'");
    target.tv_situation_report_statue = (TextView) finder.castView(view, R.id.tv_situation_report_statue, "field 'tv_situation_report_statue'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_help, "field 'tv_situation_report_help' and method 'onClick'");
    target.tv_situation_report_help = (TextView) finder.castView(view, R.id.tv_situation_report_help, "field 'tv_situation_report_help'");
    // The debouncing listener ignores a second click that arrives in quick succession, so a fast
    // double tap opens the help screen once. The target's onClick then chooses what to do from the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_situation_report_year, "field 'tv_situation_report_year'");
    target.tv_situation_report_year = (TextView) finder.castView(view, R.id.tv_situation_report_year, "field 'tv_situation_report_year'");
    view = finder.findRequiredView(source, R.id.rv_situation_report_month, "field 'rv_situation_report_month'");
    target.rv_situation_report_month = (RecyclerView) finder.castView(view, R.id.rv_situation_report_month, "field 'rv_situation_report_month'");
    view = finder.findRequiredView(source, R.id.rv_situation_report_situation_list, "field 'rv_situation_report_situation_list'");
    target.rv_situation_report_situation_list = (RecyclerView) finder.castView(view, R.id.rv_situation_report_situation_list, "field 'rv_situation_report_situation_list'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the activity stops holding these views. The fields
    // stay unusable until bind runs again.
    target.ll_situation_report_content = null;
    target.rl_situation_report_statue = null;
    target.tv_situation_report_statue = null;
    target.tv_situation_report_help = null;
    target.tv_situation_report_year = null;
    target.rv_situation_report_month = null;
    target.rv_situation_report_situation_list = null;
  }
}
