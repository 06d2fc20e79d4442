/*
 * Connects the answer screen's layout views to the fields of a BaseSituationAnswerAcitivty and
 * forwards clicks on eight of them to the activity's single onClick. bind handles the ids in a
 * fixed order and reuses one local view variable. Each id is looked up through ButterKnife's
 * Finder, cast to the field's declared type and stored. For clickable ids, a debouncing listener
 * is attached to that same view. unbind clears the same 37 fields, so these fields are usable only
 * between bind and unbind.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

/**
 * The type parameter is the activity class, so one binder also serves its subclasses. Every field
 * it writes is declared in the base class without private, which is what lets this class assign
 * them directly.
 */
public class BaseSituationAnswerAcitivty$$ViewBinder<T extends BaseSituationAnswerAcitivty> implements ButterKnife.ViewBinder<T> {
    /**
     * Resolves each view from source and assigns it to target. findRequiredView throws if an id is
     * absent from the inflated layout and uses the quoted text to name the missing field. The
     * failure therefore happens here at bind time, and the fields after it in the order are left
     * unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. Each click listener is attached to whatever this holds right
        // after the matching lookup, so a listener block must stay directly after its own
        // findRequiredView call.
        View view;
        // Current-question counter, which showCurrentQuestion later fills with a 1-based number.
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_current, "field 'tv_situation_work_answer_current'");
        // castView casts to the field's declared type, here TextView. A view of another class
        // under this id makes it throw with the given description rather than a bare
        // ClassCastException.
        target.tv_situation_work_answer_current = finder.castView(view, R.id.tv_situation_work_answer_current, "field 'tv_situation_work_answer_current'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_total, "field 'tv_situation_work_answer_total'");
        target.tv_situation_work_answer_total = finder.castView(view, R.id.tv_situation_work_answer_total, "field 'tv_situation_work_answer_total'");
        // The description names the onClick method as well because this id feeds both a field and
        // a click binding. The text matters only for the error message when the view is missing.
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_last, "field 'tv_situation_work_answer_last' and method 'onClick'");
        target.tv_situation_work_answer_last = finder.castView(view, R.id.tv_situation_work_answer_last, "field 'tv_situation_work_answer_last'");
        // DebouncingOnClickListener drops further clicks, on any debounced view, until a runnable
        // it posts after a handled click re-enables them. A quick double tap on the previous
        // button therefore moves back one question, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same onClick, which tells them apart by view id. An
                // id given a listener here needs a matching case in that switch, or its clicks do
                // nothing.
                target.onClick(v);
            }
        });
        // Next-question button, bound with the same field-then-listener pattern.
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_next, "field 'tv_situation_work_answer_next' and method 'onClick'");
        target.tv_situation_work_answer_next = finder.castView(view, R.id.tv_situation_work_answer_next, "field 'tv_situation_work_answer_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Answer-card button; in onClick it saves the current answer and opens the summary grid.
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_card, "field 'tv_situation_work_answer_card' and method 'onClick'");
        target.tv_situation_work_answer_card = finder.castView(view, R.id.tv_situation_work_answer_card, "field 'tv_situation_work_answer_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.view_situation_work_answer_fragment, "field 'view_situation_work_answer_fragment'");
        // The fragment container is kept as a plain View, so no cast is needed. init later places
        // the AnswerFragment into this same id.
        target.view_situation_work_answer_fragment = view;
        view = finder.findRequiredView(source, R.id.ll_situation_work_answer_content, "field 'll_situation_work_answer_content'");
        target.ll_situation_work_answer_content = finder.castView(view, R.id.ll_situation_work_answer_content, "field 'll_situation_work_answer_content'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_title1, "field 'tv_situation_work_answer_subimt_title1'");
        target.tv_situation_work_answer_subimt_title1 = finder.castView(view, R.id.tv_situation_work_answer_subimt_title1, "field 'tv_situation_work_answer_subimt_title1'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_title2, "field 'tv_situation_work_answer_subimt_title2'");
        target.tv_situation_work_answer_subimt_title2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_title2, "field 'tv_situation_work_answer_subimt_title2'");
        view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_title, "field 'll_situation_work_answer_subimt_title'");
        target.ll_situation_work_answer_subimt_title = finder.castView(view, R.id.ll_situation_work_answer_subimt_title, "field 'll_situation_work_answer_subimt_title'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_total, "field 'tv_situation_work_answer_subimt_total'");
        target.tv_situation_work_answer_subimt_total = finder.castView(view, R.id.tv_situation_work_answer_subimt_total, "field 'tv_situation_work_answer_subimt_total'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_choice, "field 'tv_situation_work_answer_subimt_choice'");
        target.tv_situation_work_answer_subimt_choice = finder.castView(view, R.id.tv_situation_work_answer_subimt_choice, "field 'tv_situation_work_answer_subimt_choice'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_choice2, "field 'tv_situation_work_answer_subimt_choice2'");
        target.tv_situation_work_answer_subimt_choice2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_choice2, "field 'tv_situation_work_answer_subimt_choice2'");
        view = finder.findRequiredView(source, R.id.iv_situation_work_answer_subimt_line1, "field 'iv_situation_work_answer_subimt_line1'");
        target.iv_situation_work_answer_subimt_line1 = finder.castView(view, R.id.iv_situation_work_answer_subimt_line1, "field 'iv_situation_work_answer_subimt_line1'");
        // The four RecyclerView fields here and below are only class-checked at this point.
        // initView gives them their five-column layout managers, and showSubmitCard gives them
        // their adapters.
        view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_choice, "field 'rv_situation_work_answer_subimt_choice'");
        target.rv_situation_work_answer_subimt_choice = finder.castView(view, R.id.rv_situation_work_answer_subimt_choice, "field 'rv_situation_work_answer_subimt_choice'");
        view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_choice2, "field 'rv_situation_work_answer_subimt_choice2'");
        target.rv_situation_work_answer_subimt_choice2 = finder.castView(view, R.id.rv_situation_work_answer_subimt_choice2, "field 'rv_situation_work_answer_subimt_choice2'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer, "field 'tv_situation_work_answer_subimt_answer'");
        target.tv_situation_work_answer_subimt_answer = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer, "field 'tv_situation_work_answer_subimt_answer'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer2, "field 'tv_situation_work_answer_subimt_answer2'");
        target.tv_situation_work_answer_subimt_answer2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer2, "field 'tv_situation_work_answer_subimt_answer2'");
        view = finder.findRequiredView(source, R.id.iv_situation_work_answer_subimt_line2, "field 'iv_situation_work_answer_subimt_line2'");
        target.iv_situation_work_answer_subimt_line2 = finder.castView(view, R.id.iv_situation_work_answer_subimt_line2, "field 'iv_situation_work_answer_subimt_line2'");
        view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_answer, "field 'rv_situation_work_answer_subimt_answer'");
        target.rv_situation_work_answer_subimt_answer = finder.castView(view, R.id.rv_situation_work_answer_subimt_answer, "field 'rv_situation_work_answer_subimt_answer'");
        view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_answer2, "field 'rv_situation_work_answer_subimt_answer2'");
        target.rv_situation_work_answer_subimt_answer2 = finder.castView(view, R.id.rv_situation_work_answer_subimt_answer2, "field 'rv_situation_work_answer_subimt_answer2'");
        // This ScrollView's visibility is what leftRespond checks to decide whether back closes
        // the card or asks to exit.
        view = finder.findRequiredView(source, R.id.sv_situation_work_answer_subimt, "field 'sv_situation_work_answer_subimt'");
        target.sv_situation_work_answer_subimt = finder.castView(view, R.id.sv_situation_work_answer_subimt, "field 'sv_situation_work_answer_subimt'");
        // Submit button on the card; its click builds the unanswered-count confirmation in
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_submit_submit, "field 'tv_situation_work_answer_submit_submit' and method 'onClick'");
        target.tv_situation_work_answer_submit_submit = finder.castView(view, R.id.tv_situation_work_answer_submit_submit, "field 'tv_situation_work_answer_submit_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer_tips, "field 'tv_situation_work_answer_subimt_answer_tips'");
        target.tv_situation_work_answer_subimt_answer_tips = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer_tips, "field 'tv_situation_work_answer_subimt_answer_tips'");
        // Title bar. Besides being bound here, it is the anchor view for the more-menu drop-down
        // and for the error-report popup.
        view = finder.findRequiredView(source, R.id.ll_situation_answer_activity_title, "field 'll_situation_answer_activity_title'");
        target.ll_situation_answer_activity_title = finder.castView(view, R.id.ll_situation_answer_activity_title, "field 'll_situation_answer_activity_title'");
        // Back is bound on the FrameLayout, not on the ImageView bound next. The tap area is
        // therefore the 50 by 50 frame that initView sizes, while the icon inside is sized 20.
        view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_back, "field 'fl_situation_answer_activity_back' and method 'onClick'");
        target.fl_situation_answer_activity_back = finder.castView(view, R.id.fl_situation_answer_activity_back, "field 'fl_situation_answer_activity_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_back, "field 'iv_situation_answer_activity_back'");
        target.iv_situation_answer_activity_back = finder.castView(view, R.id.iv_situation_answer_activity_back, "field 'iv_situation_answer_activity_back'");
        // The flush icon is looked up before its frame, the reverse of the back pair. This is
        // harmless because each pair's listener directly follows its own frame lookup.
        view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_flush, "field 'iv_situation_answer_activity_flush'");
        target.iv_situation_answer_activity_flush = finder.castView(view, R.id.iv_situation_answer_activity_flush, "field 'iv_situation_answer_activity_flush'");
        view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_flush, "field 'fl_situation_answer_activity_flush' and method 'onClick'");
        target.fl_situation_answer_activity_flush = finder.castView(view, R.id.fl_situation_answer_activity_flush, "field 'fl_situation_answer_activity_flush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_draft, "field 'iv_situation_answer_activity_draft'");
        target.iv_situation_answer_activity_draft = finder.castView(view, R.id.iv_situation_answer_activity_draft, "field 'iv_situation_answer_activity_draft'");
        // Draft frame; its click reaches rightRespond, which shows the controller built in
        // findViews.
        view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_draft, "field 'fl_situation_answer_activity_draft' and method 'onClick'");
        target.fl_situation_answer_activity_draft = finder.castView(view, R.id.fl_situation_answer_activity_draft, "field 'fl_situation_answer_activity_draft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // More frame; its click toggles the popup menu. The more icon bound next has no listener
        // of its own.
        view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_more, "field 'fl_situation_answer_activity_more' and method 'onClick'");
        target.fl_situation_answer_activity_more = finder.castView(view, R.id.fl_situation_answer_activity_more, "field 'fl_situation_answer_activity_more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_more, "field 'iv_situation_answer_activity_more'");
        target.iv_situation_answer_activity_more = finder.castView(view, R.id.iv_situation_answer_activity_more, "field 'iv_situation_answer_activity_more'");
        // The four section containers around the card grids; showSubmitCard makes each one visible
        // only when its question group is non-empty.
        view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_choice, "field 'll_situation_work_answer_subimt_choice'");
        target.ll_situation_work_answer_subimt_choice = finder.castView(view, R.id.ll_situation_work_answer_subimt_choice, "field 'll_situation_work_answer_subimt_choice'");
        view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_choice2, "field 'll_situation_work_answer_subimt_choice2'");
        target.ll_situation_work_answer_subimt_choice2 = finder.castView(view, R.id.ll_situation_work_answer_subimt_choice2, "field 'll_situation_work_answer_subimt_choice2'");
        view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_answer, "field 'll_situation_work_answer_subimt_answer'");
        target.ll_situation_work_answer_subimt_answer = finder.castView(view, R.id.ll_situation_work_answer_subimt_answer, "field 'll_situation_work_answer_subimt_answer'");
        view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_answer2, "field 'll_situation_work_answer_subimt_answer2'");
        target.ll_situation_work_answer_subimt_answer2 = finder.castView(view, R.id.ll_situation_work_answer_subimt_answer2, "field 'll_situation_work_answer_subimt_answer2'");
    }

    /**
     * Clears every field that bind set, in the same order. It only clears fields: the listeners
     * attached in bind remain on the views.
     */
    @Override
    public void unbind(T acitivty) {
        acitivty.tv_situation_work_answer_current = null;
        acitivty.tv_situation_work_answer_total = null;
        acitivty.tv_situation_work_answer_last = null;
        acitivty.tv_situation_work_answer_next = null;
        acitivty.tv_situation_work_answer_card = null;
        acitivty.view_situation_work_answer_fragment = null;
        acitivty.ll_situation_work_answer_content = null;
        acitivty.tv_situation_work_answer_subimt_title1 = null;
        acitivty.tv_situation_work_answer_subimt_title2 = null;
        acitivty.ll_situation_work_answer_subimt_title = null;
        acitivty.tv_situation_work_answer_subimt_total = null;
        acitivty.tv_situation_work_answer_subimt_choice = null;
        acitivty.tv_situation_work_answer_subimt_choice2 = null;
        acitivty.iv_situation_work_answer_subimt_line1 = null;
        acitivty.rv_situation_work_answer_subimt_choice = null;
        acitivty.rv_situation_work_answer_subimt_choice2 = null;
        acitivty.tv_situation_work_answer_subimt_answer = null;
        acitivty.tv_situation_work_answer_subimt_answer2 = null;
        acitivty.iv_situation_work_answer_subimt_line2 = null;
        acitivty.rv_situation_work_answer_subimt_answer = null;
        acitivty.rv_situation_work_answer_subimt_answer2 = null;
        acitivty.sv_situation_work_answer_subimt = null;
        acitivty.tv_situation_work_answer_submit_submit = null;
        acitivty.tv_situation_work_answer_subimt_answer_tips = null;
        acitivty.ll_situation_answer_activity_title = null;
        acitivty.fl_situation_answer_activity_back = null;
        acitivty.iv_situation_answer_activity_back = null;
        acitivty.iv_situation_answer_activity_flush = null;
        acitivty.fl_situation_answer_activity_flush = null;
        acitivty.iv_situation_answer_activity_draft = null;
        acitivty.fl_situation_answer_activity_draft = null;
        acitivty.fl_situation_answer_activity_more = null;
        acitivty.iv_situation_answer_activity_more = null;
        acitivty.ll_situation_work_answer_subimt_choice = null;
        acitivty.ll_situation_work_answer_subimt_choice2 = null;
        acitivty.ll_situation_work_answer_subimt_answer = null;
        acitivty.ll_situation_work_answer_subimt_answer2 = null;
    }
}
