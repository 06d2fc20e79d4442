/*
 * Connects ImproveScoresTasksActivity to its layout. bind looks up each required view id in the
 * source, casts it to the field's type and stores it on the target. For the detail link and the
 * three item buttons it also installs a click listener that forwards to target.onClick. unbind
 * sets the same fields back to null, so bind must run before any field is used. The ids, field
 * names and field types here must stay in step with the @Bind and @OnClick annotations in the
 * activity.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.view.CycleProgressTextView;

/**
 * Typed on T so any subclass of the activity can be bound with the same assignments. The fields it
 * writes are reached directly from this class, so they must not be private.
 */
public class ImproveScoresTasksActivity$$ViewBinder<T extends ImproveScoresTasksActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder does the lookup in source. Each pair of lines below first requires the view to
     * exist, then checks its type, and only then writes the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn, so the setOnClickListener calls below attach to
        // the view found just before them.
        View view;
        // findRequiredView fails at bind time when the id is absent, and the quoted text names the
        // field in that error. This plain View field needs no cast.
        view = finder.findRequiredView(source, R.id.view_improves_scores_tasks_space, "field 'view_improves_scores_tasks_space'");
        target.view_improves_scores_tasks_space = view;
        // The same id is passed to both the lookup and the cast, so an error from either call
        // reports the view that caused it.
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_name, "field 'tv_improves_scores_tasks_name'");
        // castView checks the found view against the field's declared type. A widget of another
        // class under this id fails here, not at its first later use.
        target.tv_improves_scores_tasks_name = finder.castView(view, R.id.tv_improves_scores_tasks_name, "field 'tv_improves_scores_tasks_name'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_tips, "field 'tv_improves_scores_tasks_tips'");
        target.tv_improves_scores_tasks_tips = finder.castView(view, R.id.tv_improves_scores_tasks_tips, "field 'tv_improves_scores_tasks_tips'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_time_number, "field 'tv_improves_scores_tasks_time_number'");
        target.tv_improves_scores_tasks_time_number = finder.castView(view, R.id.tv_improves_scores_tasks_time_number, "field 'tv_improves_scores_tasks_time_number'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_time, "field 'tv_improves_scores_tasks_time'");
        target.tv_improves_scores_tasks_time = finder.castView(view, R.id.tv_improves_scores_tasks_time, "field 'tv_improves_scores_tasks_time'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_score_number, "field 'tv_improves_scores_tasks_score_number'");
        target.tv_improves_scores_tasks_score_number = finder.castView(view, R.id.tv_improves_scores_tasks_score_number, "field 'tv_improves_scores_tasks_score_number'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_score, "field 'tv_improves_scores_tasks_score'");
        target.tv_improves_scores_tasks_score = finder.castView(view, R.id.tv_improves_scores_tasks_score, "field 'tv_improves_scores_tasks_score'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_evaluate_number, "field 'tv_improves_scores_tasks_evaluate_number'");
        target.tv_improves_scores_tasks_evaluate_number = finder.castView(view, R.id.tv_improves_scores_tasks_evaluate_number, "field 'tv_improves_scores_tasks_evaluate_number'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_evaluate, "field 'tv_improves_scores_tasks_evaluate'");
        target.tv_improves_scores_tasks_evaluate = finder.castView(view, R.id.tv_improves_scores_tasks_evaluate, "field 'tv_improves_scores_tasks_evaluate'");
        view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_details, "field 'll_improves_scores_tasks_details'");
        target.ll_improves_scores_tasks_details = finder.castView(view, R.id.ll_improves_scores_tasks_details, "field 'll_improves_scores_tasks_details'");
        // The description also names the onClick method, because this view is both stored in a
        // field and given a listener.
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_detail, "field 'tv_improves_scores_tasks_detail' and method 'onClick'");
        target.tv_improves_scores_tasks_detail = finder.castView(view, R.id.tv_improves_scores_tasks_detail, "field 'tv_improves_scores_tasks_detail'");
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished being handled, so a fast double tap starts one screen instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, which tells the four
                // clickable views apart by their ids.
                target.onClick(v);
            }
        });
        // Row and card containers are bound as LinearLayout; the activity only pads, resizes and
        // sets margins on them.
        view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_row1, "field 'll_improves_scores_tasks_row1'");
        target.ll_improves_scores_tasks_row1 = finder.castView(view, R.id.ll_improves_scores_tasks_row1, "field 'll_improves_scores_tasks_row1'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item1_title, "field 'tv_improves_scores_tasks_item1_title'");
        target.tv_improves_scores_tasks_item1_title = finder.castView(view, R.id.tv_improves_scores_tasks_item1_title, "field 'tv_improves_scores_tasks_item1_title'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item1_question, "field 'tv_improves_scores_tasks_item1_question'");
        target.tv_improves_scores_tasks_item1_question = finder.castView(view, R.id.tv_improves_scores_tasks_item1_question, "field 'tv_improves_scores_tasks_item1_question'");
        // The progress circle is cast to CycleProgressTextView, so the layout must declare that
        // view class for this id.
        view = finder.findRequiredView(source, R.id.cp_improves_scores_tasks_item1, "field 'cp_improves_scores_tasks_item1'");
        target.cp_improves_scores_tasks_item1 = finder.castView(view, R.id.cp_improves_scores_tasks_item1, "field 'cp_improves_scores_tasks_item1'");
        // Each item button repeats the detail link's pattern: find, cast, store, then attach a
        // forwarding listener.
        view = finder.findRequiredView(source, R.id.btn_improves_scores_tasks_item1, "field 'btn_improves_scores_tasks_item1' and method 'onClick'");
        target.btn_improves_scores_tasks_item1 = finder.castView(view, R.id.btn_improves_scores_tasks_item1, "field 'btn_improves_scores_tasks_item1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_item1, "field 'll_improves_scores_tasks_item1'");
        target.ll_improves_scores_tasks_item1 = finder.castView(view, R.id.ll_improves_scores_tasks_item1, "field 'll_improves_scores_tasks_item1'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item2_title, "field 'tv_improves_scores_tasks_item2_title'");
        target.tv_improves_scores_tasks_item2_title = finder.castView(view, R.id.tv_improves_scores_tasks_item2_title, "field 'tv_improves_scores_tasks_item2_title'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item2_question, "field 'tv_improves_scores_tasks_item2_question'");
        target.tv_improves_scores_tasks_item2_question = finder.castView(view, R.id.tv_improves_scores_tasks_item2_question, "field 'tv_improves_scores_tasks_item2_question'");
        view = finder.findRequiredView(source, R.id.cp_improves_scores_tasks_item2, "field 'cp_improves_scores_tasks_item2'");
        target.cp_improves_scores_tasks_item2 = finder.castView(view, R.id.cp_improves_scores_tasks_item2, "field 'cp_improves_scores_tasks_item2'");
        view = finder.findRequiredView(source, R.id.btn_improves_scores_tasks_item2, "field 'btn_improves_scores_tasks_item2' and method 'onClick'");
        target.btn_improves_scores_tasks_item2 = finder.castView(view, R.id.btn_improves_scores_tasks_item2, "field 'btn_improves_scores_tasks_item2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_item2, "field 'll_improves_scores_tasks_item2'");
        target.ll_improves_scores_tasks_item2 = finder.castView(view, R.id.ll_improves_scores_tasks_item2, "field 'll_improves_scores_tasks_item2'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item3_title, "field 'tv_improves_scores_tasks_item3_title'");
        target.tv_improves_scores_tasks_item3_title = finder.castView(view, R.id.tv_improves_scores_tasks_item3_title, "field 'tv_improves_scores_tasks_item3_title'");
        view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item3_quetion, "field 'tv_improves_scores_tasks_item3_quetion'");
        target.tv_improves_scores_tasks_item3_quetion = finder.castView(view, R.id.tv_improves_scores_tasks_item3_quetion, "field 'tv_improves_scores_tasks_item3_quetion'");
        view = finder.findRequiredView(source, R.id.cp_improves_scores_tasks_item3, "field 'cp_improves_scores_tasks_item3'");
        target.cp_improves_scores_tasks_item3 = finder.castView(view, R.id.cp_improves_scores_tasks_item3, "field 'cp_improves_scores_tasks_item3'");
        view = finder.findRequiredView(source, R.id.btn_improves_scores_tasks_item3, "field 'btn_improves_scores_tasks_item3' and method 'onClick'");
        target.btn_improves_scores_tasks_item3 = finder.castView(view, R.id.btn_improves_scores_tasks_item3, "field 'btn_improves_scores_tasks_item3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_item3, "field 'll_improves_scores_tasks_item3'");
        target.ll_improves_scores_tasks_item3 = finder.castView(view, R.id.ll_improves_scores_tasks_item3, "field 'll_improves_scores_tasks_item3'");
        // The three question icons are bound last. Each lookup is independent, so the order of
        // these pairs does not affect the result.
        view = finder.findRequiredView(source, R.id.iv_improves_scores_tasks_item1_question, "field 'iv_improves_scores_tasks_item1_question'");
        target.iv_improves_scores_tasks_item1_question = finder.castView(view, R.id.iv_improves_scores_tasks_item1_question, "field 'iv_improves_scores_tasks_item1_question'");
        view = finder.findRequiredView(source, R.id.iv_improves_scores_tasks_item2_question, "field 'iv_improves_scores_tasks_item2_question'");
        target.iv_improves_scores_tasks_item2_question = finder.castView(view, R.id.iv_improves_scores_tasks_item2_question, "field 'iv_improves_scores_tasks_item2_question'");
        view = finder.findRequiredView(source, R.id.iv_improves_scores_tasks_item3_quetion, "field 'iv_improves_scores_tasks_item3_quetion'");
        target.iv_improves_scores_tasks_item3_quetion = finder.castView(view, R.id.iv_improves_scores_tasks_item3_quetion, "field 'iv_improves_scores_tasks_item3_quetion'");
    }

    /**
     * Releases only the field references. The click listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        // Every field written in bind is cleared in this list; a field added to bind must also be
        // added here to keep the two lists matched.
        target.view_improves_scores_tasks_space = null;
        target.tv_improves_scores_tasks_name = null;
        target.tv_improves_scores_tasks_tips = null;
        target.tv_improves_scores_tasks_time_number = null;
        target.tv_improves_scores_tasks_time = null;
        target.tv_improves_scores_tasks_score_number = null;
        target.tv_improves_scores_tasks_score = null;
        target.tv_improves_scores_tasks_evaluate_number = null;
        target.tv_improves_scores_tasks_evaluate = null;
        target.ll_improves_scores_tasks_details = null;
        target.tv_improves_scores_tasks_detail = null;
        target.ll_improves_scores_tasks_row1 = null;
        target.tv_improves_scores_tasks_item1_title = null;
        target.tv_improves_scores_tasks_item1_question = null;
        target.cp_improves_scores_tasks_item1 = null;
        target.btn_improves_scores_tasks_item1 = null;
        target.ll_improves_scores_tasks_item1 = null;
        target.tv_improves_scores_tasks_item2_title = null;
        target.tv_improves_scores_tasks_item2_question = null;
        target.cp_improves_scores_tasks_item2 = null;
        target.btn_improves_scores_tasks_item2 = null;
        target.ll_improves_scores_tasks_item2 = null;
        target.tv_improves_scores_tasks_item3_title = null;
        target.tv_improves_scores_tasks_item3_quetion = null;
        target.cp_improves_scores_tasks_item3 = null;
        target.btn_improves_scores_tasks_item3 = null;
        target.ll_improves_scores_tasks_item3 = null;
        target.iv_improves_scores_tasks_item1_question = null;
        target.iv_improves_scores_tasks_item2_question = null;
        target.iv_improves_scores_tasks_item3_quetion = null;
    }
}
