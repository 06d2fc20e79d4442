/*
 * Connects the report help screen's layout to the activity's view fields, and connects its buy
 * button to the activity's click handler. bind looks up each of ten views by resource id in the
 * given source, casts each one to its field's type and stores it on the target, then registers one
 * click listener. unbind clears the same ten fields. bind must run after the layout is set so that
 * the views exist, and unbind drops the references so the target no longer holds the views.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * Implements ButterKnife's ViewBinder contract, so ButterKnife binding on a
 * SituationReportHelpAcitivity is routed here; the generic bound lets the same binder serve
 * subclasses of that activity.
 */
public class SituationReportHelpAcitivity$$ViewBinder<T extends SituationReportHelpAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // description names the field in that error; castView then converts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_statue, "field 'tv_situation_report_help_statue'");
        target.tv_situation_report_help_statue = finder.castView(view, R.id.tv_situation_report_help_statue, "field 'tv_situation_report_help_statue'");
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_detail, "field 'tv_situation_report_help_detail'");
        target.tv_situation_report_help_detail = finder.castView(view, R.id.tv_situation_report_help_detail, "field 'tv_situation_report_help_detail'");
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_date, "field 'tv_situation_report_help_date'");
        target.tv_situation_report_help_date = finder.castView(view, R.id.tv_situation_report_help_date, "field 'tv_situation_report_help_date'");
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_money, "field 'tv_situation_report_help_money'");
        target.tv_situation_report_help_money = finder.castView(view, R.id.tv_situation_report_help_money, "field 'tv_situation_report_help_money'");
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_money_year, "field 'tv_situation_report_help_money_year'");
        target.tv_situation_report_help_money_year = finder.castView(view, R.id.tv_situation_report_help_money_year, "field 'tv_situation_report_help_money_year'");
        // The description names the method as well because this one view carries both a field and
        // the click binding.
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_buy, "field 'tv_situation_report_help_buy' and method 'onClick'");
        target.tv_situation_report_help_buy = finder.castView(view, R.id.tv_situation_report_help_buy, "field 'tv_situation_report_help_buy'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so rapid repeat taps do not each reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_situation_report_help_money, "field 'rl_situation_report_help_money'");
        target.rl_situation_report_help_money = finder.castView(view, R.id.rl_situation_report_help_money, "field 'rl_situation_report_help_money'");
        view = finder.findRequiredView(source, R.id.tv_situation_report_help_history, "field 'tv_situation_report_help_history'");
        target.tv_situation_report_help_history = finder.castView(view, R.id.tv_situation_report_help_history, "field 'tv_situation_report_help_history'");
        view = finder.findRequiredView(source, R.id.rv_situation_report_help_history, "field 'rv_situation_report_help_history'");
        target.rv_situation_report_help_history = finder.castView(view, R.id.rv_situation_report_help_history, "field 'rv_situation_report_help_history'");
        view = finder.findRequiredView(source, R.id.ll_situation_report_help_content, "field 'll_situation_report_help_content'");
        target.ll_situation_report_help_content = finder.castView(view, R.id.ll_situation_report_help_content, "field 'll_situation_report_help_content'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.tv_situation_report_help_statue = null;
        target.tv_situation_report_help_detail = null;
        target.tv_situation_report_help_date = null;
        target.tv_situation_report_help_money = null;
        target.tv_situation_report_help_money_year = null;
        target.tv_situation_report_help_buy = null;
        target.rl_situation_report_help_money = null;
        target.tv_situation_report_help_history = null;
        target.rv_situation_report_help_history = null;
        target.ll_situation_report_help_content = null;
    }
}
