/*
 * Connects the learning-tasks fragment's layout to its fields and to its single click handler.
 * bind looks up each view by resource id in source and stores it, cast, in the matching field of
 * the target fragment. For eleven of the ids it also attaches a listener that passes the click to
 * target.onClick, whose switch on the view id picks the action. unbind clears the same sixteen
 * fields, so bind must run before any field is used and unbind only after the last use.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * The type parameter lets the same binder serve LearningTasksFragment or a subclass, since every
 * write goes through fields declared on LearningTasksFragment.
 */
public class LearningTasksFragment$$ViewBinder<T extends LearningTasksFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the description given as its third argument when
     * the id is absent from source, so every id here must exist in the inflated layout. castView
     * then converts the view to the field's declared type and reports a mismatch the same way.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rv_fragment_learing_tasks = finder.castView((View) finder.findRequiredView(source, R.id.rv_fragment_learing_tasks, "field 'rv_fragment_learing_tasks'"), R.id.rv_fragment_learing_tasks, "field 'rv_fragment_learing_tasks'");
        target.iv_fragment_learing_tasks_no_content = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_no_content, "field 'iv_fragment_learing_tasks_no_content'"), R.id.iv_fragment_learing_tasks_no_content, "field 'iv_fragment_learing_tasks_no_content'");
        target.tv_fragment_learing_tasks_no_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_no_content, "field 'tv_fragment_learing_tasks_no_content'"), R.id.tv_fragment_learing_tasks_no_content, "field 'tv_fragment_learing_tasks_no_content'");
        // view is reused for each view that needs both a field and a listener, so the listener
        // goes onto the same instance that was just stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_no_content, "field 'll_fragment_learing_tasks_no_content' and method 'onClick'");
        target.ll_fragment_learing_tasks_no_content = finder.castView(view, R.id.ll_fragment_learing_tasks_no_content, "field 'll_fragment_learing_tasks_no_content'");
        // DebouncingOnClickListener drops further clicks until its pending reset runs, so a quick
        // double tap reaches target.onClick once. target is final so the anonymous class can
        // capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps on the dimming backdrop go to the same onClick, which closes the float menu only
        // when it is open.
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_trans_bg, "field 'iv_fragment_learing_tasks_trans_bg' and method 'onClick'");
        target.iv_fragment_learing_tasks_trans_bg = finder.castView(view, R.id.iv_fragment_learing_tasks_trans_bg, "field 'iv_fragment_learing_tasks_trans_bg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_float_button, "field 'iv_fragment_learing_tasks_float_button' and method 'onClick'");
        target.iv_fragment_learing_tasks_float_button = finder.castView(view, R.id.iv_fragment_learing_tasks_float_button, "field 'iv_fragment_learing_tasks_float_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_float_list_history, "field 'tv_fragment_learing_tasks_float_list_history' and method 'onClick'");
        target.tv_fragment_learing_tasks_float_list_history = finder.castView(view, R.id.tv_fragment_learing_tasks_float_list_history, "field 'tv_fragment_learing_tasks_float_list_history'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_float_list_history, "field 'iv_fragment_learing_tasks_float_list_history' and method 'onClick'");
        target.iv_fragment_learing_tasks_float_list_history = finder.castView(view, R.id.iv_fragment_learing_tasks_float_list_history, "field 'iv_fragment_learing_tasks_float_list_history'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This container and the three views bound on the lines after the float-list tasks pair
        // only get fields and no listener, so taps on them are not routed to onClick.
        target.ll_fragment_learing_tasks_float_list_history = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_float_list_history, "field 'll_fragment_learing_tasks_float_list_history'"), R.id.ll_fragment_learing_tasks_float_list_history, "field 'll_fragment_learing_tasks_float_list_history'");
        view = (View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_float_list_tasks, "field 'tv_fragment_learing_tasks_float_list_tasks' and method 'onClick'");
        target.tv_fragment_learing_tasks_float_list_tasks = finder.castView(view, R.id.tv_fragment_learing_tasks_float_list_tasks, "field 'tv_fragment_learing_tasks_float_list_tasks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_float_list_tasks, "field 'iv_fragment_learing_tasks_float_list_tasks' and method 'onClick'");
        target.iv_fragment_learing_tasks_float_list_tasks = finder.castView(view, R.id.iv_fragment_learing_tasks_float_list_tasks, "field 'iv_fragment_learing_tasks_float_list_tasks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_fragment_learing_tasks_float_list_tasks = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_float_list_tasks, "field 'll_fragment_learing_tasks_float_list_tasks'"), R.id.ll_fragment_learing_tasks_float_list_tasks, "field 'll_fragment_learing_tasks_float_list_tasks'");
        target.ll_fragment_learing_tasks_float_list = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_float_list, "field 'll_fragment_learing_tasks_float_list'"), R.id.ll_fragment_learing_tasks_float_list, "field 'll_fragment_learing_tasks_float_list'");
        target.swipe_learing_tasks = finder.castView((View) finder.findRequiredView(source, R.id.swipe_learing_tasks, "field 'swipe_learing_tasks'"), R.id.swipe_learing_tasks, "field 'swipe_learing_tasks'");
        // The two filter labels are both stored and clickable; onClick toggles the matching popup
        // for each.
        view = (View) finder.findRequiredView(source, R.id.tv_tasks_history_subject, "field 'tv_tasks_history_subject' and method 'onClick'");
        target.tv_tasks_history_subject = finder.castView(view, R.id.tv_tasks_history_subject, "field 'tv_tasks_history_subject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tasks_history_type, "field 'tv_tasks_history_type' and method 'onClick'");
        target.tv_tasks_history_type = finder.castView(view, R.id.tv_tasks_history_type, "field 'tv_tasks_history_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_head_right_image and tv_head_left are looked up only to attach the listener and are
        // stored in no field, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rl_head_right_image, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_head_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets each of the sixteen bound fields back to null. The listeners stay on the views
     * themselves. The fragment's delayed close in toggleFloatMenu null-checks two of these fields
     * because they can be cleared here before its runnable fires.
     */
    @Override
    public void unbind(T target) {
        target.rv_fragment_learing_tasks = null;
        target.iv_fragment_learing_tasks_no_content = null;
        target.tv_fragment_learing_tasks_no_content = null;
        target.ll_fragment_learing_tasks_no_content = null;
        target.iv_fragment_learing_tasks_trans_bg = null;
        target.iv_fragment_learing_tasks_float_button = null;
        target.tv_fragment_learing_tasks_float_list_history = null;
        target.iv_fragment_learing_tasks_float_list_history = null;
        target.ll_fragment_learing_tasks_float_list_history = null;
        target.tv_fragment_learing_tasks_float_list_tasks = null;
        target.iv_fragment_learing_tasks_float_list_tasks = null;
        target.ll_fragment_learing_tasks_float_list_tasks = null;
        target.ll_fragment_learing_tasks_float_list = null;
        target.swipe_learing_tasks = null;
        target.tv_tasks_history_subject = null;
        target.tv_tasks_history_type = null;
    }
}
