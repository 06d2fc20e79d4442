/*
 * Binds the five views of one order-history row to the fields of the activity's list adapter view
 * holder. The holder's constructor calls ButterKnife.bind with itself and its item view, and that
 * call reaches bind here. Each lookup is required, so a row layout that lacks one of these ids
 * fails at bind time, not later when onBindViewHolder sets text.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The type parameter is bounded by the nested holder class, so this binder applies only to that
 * holder and its subclasses.
 */
public class SituationReportHelpAcitivity$ListAdapter$ViewHolder$$ViewBinder<T extends SituationReportHelpAcitivity.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_number, "field 'tv_item_situation_work_help_number'");
        target.tv_item_situation_work_help_number = finder.castView(view, R.id.tv_item_situation_work_help_number, "field 'tv_item_situation_work_help_number'");
        view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_time, "field 'tv_item_situation_work_help_time'");
        target.tv_item_situation_work_help_time = finder.castView(view, R.id.tv_item_situation_work_help_time, "field 'tv_item_situation_work_help_time'");
        view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_date, "field 'tv_item_situation_work_help_date'");
        target.tv_item_situation_work_help_date = finder.castView(view, R.id.tv_item_situation_work_help_date, "field 'tv_item_situation_work_help_date'");
        view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_statue, "field 'tv_item_situation_work_help_statue'");
        target.tv_item_situation_work_help_statue = finder.castView(view, R.id.tv_item_situation_work_help_statue, "field 'tv_item_situation_work_help_statue'");
        view = finder.findRequiredView(source, R.id.ll_item_situation_work_help_content, "field 'll_item_situation_work_help_content'");
        target.ll_item_situation_work_help_content = finder.castView(view, R.id.ll_item_situation_work_help_content, "field 'll_item_situation_work_help_content'");
    }

    @Override
    public void unbind(T target) {
        // unbind resets exactly the five fields that bind filled, so any field added to bind needs
        // a matching line here.
        target.tv_item_situation_work_help_number = null;
        target.tv_item_situation_work_help_time = null;
        target.tv_item_situation_work_help_date = null;
        target.tv_item_situation_work_help_statue = null;
        target.ll_item_situation_work_help_content = null;
    }
}
