/*
 * Connects AnswerRecodeFragment's view fields to the views in its inflated layout, and disconnects
 * them again. bind looks up each required id through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target. Seven of those views also get a
 * DebouncingOnClickListener: the score label, the confirm label and the five score buttons. Each
 * listener forwards the click to onClick or onClickSorceButton on the same target. unbind sets
 * every field that bind filled back to null, so bind must run before the fragment reads any of
 * these fields. After unbind they stay null until bind runs again.
 */
package com.velvevel.ixrivel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The binder is generic over T, so one binder serves AnswerRecodeFragment and any subclass of it.
 * It writes the fragment's fields directly, and those fields have no access modifier, so this
 * class has to stay in the same package as the fragment.
 */
public class AnswerRecodeFragment$$ViewBinder<T extends AnswerRecodeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup follows the same two-step pattern. source is the root that the Finder searches,
     * usually the fragment's inflated view. The quoted description is what ButterKnife puts into
     * its error when the id is missing or the view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView gives no null fallback: if the layout lacks this id, binding stops with
        // an error naming the field. Every id listed here must therefore exist in
        // R.layout.fragment_answer_recode. castView then checks the found view against the field's
        // type, here a TextView.
        target.tv_answer_record_topic = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_topic, "field 'tv_answer_record_topic'"),   R.id.tv_answer_record_topic, "field 'tv_answer_record_topic'");
        target.tv_answer_record_index = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_index, "field 'tv_answer_record_index'"),   R.id.tv_answer_record_index, "field 'tv_answer_record_index'");
        // The question view is the SDK WebView class imported above, not android.webkit.WebView.
        // castView checks against the field's type, so the layout must declare that same class for
        // this id.
        target.webview_answer_record_question = finder.castView((View) finder.findRequiredView(source, R.id.webview_answer_record_question, "field 'webview_answer_record_question'"),   R.id.webview_answer_record_question, "field 'webview_answer_record_question'");
        target.tv_answer_record_answer = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_answer, "field 'tv_answer_record_answer'"),   R.id.tv_answer_record_answer, "field 'tv_answer_record_answer'");
        // The option boxes A to H come in pairs: the CheckBox itself and the LinearLayout row that
        // holds it. The fragment hides or shows whole rows by option count, and only checks or
        // unchecks the boxes.
        target.cb_test_a = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_a, "field 'cb_test_a'"),   R.id.cb_test_a, "field 'cb_test_a'");
        target.ll_test_a = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_a, "field 'll_test_a'"),   R.id.ll_test_a, "field 'll_test_a'");
        target.cb_test_b = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_b, "field 'cb_test_b'"),   R.id.cb_test_b, "field 'cb_test_b'");
        target.ll_test_b = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_b, "field 'll_test_b'"),   R.id.ll_test_b, "field 'll_test_b'");
        target.cb_test_c = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_c, "field 'cb_test_c'"),   R.id.cb_test_c, "field 'cb_test_c'");
        target.ll_test_c = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_c, "field 'll_test_c'"),   R.id.ll_test_c, "field 'll_test_c'");
        target.cb_test_d = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_d, "field 'cb_test_d'"),   R.id.cb_test_d, "field 'cb_test_d'");
        target.ll_test_d = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_d, "field 'll_test_d'"),   R.id.ll_test_d, "field 'll_test_d'");
        target.cb_test_e = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_e, "field 'cb_test_e'"),   R.id.cb_test_e, "field 'cb_test_e'");
        target.ll_test_e = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_e, "field 'll_test_e'"),   R.id.ll_test_e, "field 'll_test_e'");
        target.cb_test_f = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_f, "field 'cb_test_f'"),   R.id.cb_test_f, "field 'cb_test_f'");
        target.ll_test_f = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_f, "field 'll_test_f'"),   R.id.ll_test_f, "field 'll_test_f'");
        target.cb_test_g = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_g, "field 'cb_test_g'"),   R.id.cb_test_g, "field 'cb_test_g'");
        target.ll_test_g = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_g, "field 'll_test_g'"),   R.id.ll_test_g, "field 'll_test_g'");
        target.cb_test_h = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_h, "field 'cb_test_h'"),   R.id.cb_test_h, "field 'cb_test_h'");
        target.ll_test_h = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_h, "field 'll_test_h'"),   R.id.ll_test_h, "field 'll_test_h'");
        // The "no" box and its row are bound separately, further down, under the camel-case field
        // llTestNo.
        target.cb_test_no = finder.castView((View) finder.findRequiredView(source, R.id.cb_test_no, "field 'cb_test_no'"),   R.id.cb_test_no, "field 'cb_test_no'");
        target.ll_answer_buttens = finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_buttens, "field 'll_answer_buttens'"),   R.id.ll_answer_buttens, "field 'll_answer_buttens'");
        target.ll_answer = finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"),   R.id.ll_answer, "field 'll_answer'");
        // The image view holds an uploaded answer picture on the showAnswer path and is hidden on
        // the showSelfAnswer path.
        target.iv_answer_record_answer = finder.castView((View) finder.findRequiredView(source, R.id.iv_answer_record_answer, "field 'iv_answer_record_answer'"),   R.id.iv_answer_record_answer, "field 'iv_answer_record_answer'");
        target.tv_answer_record_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_time, "field 'tv_answer_record_time'"),   R.id.tv_answer_record_time, "field 'tv_answer_record_time'");
        target.tv_answer_record_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_number, "field 'tv_answer_record_number'"),   R.id.tv_answer_record_number, "field 'tv_answer_record_number'");
        target.ll_answer_record_time = finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_record_time, "field 'll_answer_record_time'"),   R.id.ll_answer_record_time, "field 'll_answer_record_time'");
        target.tv_answer_record_analyze = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_analyze, "field 'tv_answer_record_analyze'"),   R.id.tv_answer_record_analyze, "field 'tv_answer_record_analyze'");
        target.tv_answer_record_right = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_right, "field 'tv_answer_record_right'"),   R.id.tv_answer_record_right, "field 'tv_answer_record_right'");
        // The field name and the id differ here: webview_answer_record_analyze is filled from
        // webview_fragment_read_over_analyze. This matches the @Bind annotation on the fragment,
        // so renaming either side needs both files changed together.
        target.webview_answer_record_analyze = finder.castView((View) finder.findRequiredView(source, R.id.webview_fragment_read_over_analyze, "field 'webview_answer_record_analyze'"),   R.id.webview_fragment_read_over_analyze, "field 'webview_answer_record_analyze'");
        target.scrollview_answer_record = finder.castView((View) finder.findRequiredView(source, R.id.scrollview_answer_record, "field 'scrollview_answer_record'"),   R.id.scrollview_answer_record, "field 'scrollview_answer_record'");
        // il_answer_button is the container of the option rows. The fragment hides it when it
        // shows an answer image and shows it when it shows option boxes.
        target.il_answer_button = finder.castView((View) finder.findRequiredView(source, R.id.il_answer_button, "field 'il_answer_button'"),   R.id.il_answer_button, "field 'il_answer_button'");
        // The view is fetched once as a plain View so the same instance can be cast into the field
        // and also receive a click listener. The description mentions the method too, so an error
        // for a missing id also names the click handler that would be lost.
        View tvAnswerFragmentSorce  = (View)finder.findRequiredView(source, R.id.tv_answer_fragment_sorce, "field 'tv_answer_fragment_sorce' and method 'onClick'");
        target.tv_answer_fragment_sorce = finder.castView(tvAnswerFragmentSorce, R.id.tv_answer_fragment_sorce, "field 'tv_answer_fragment_sorce'");
        // DebouncingOnClickListener ignores rapid repeated clicks and calls doClick for the one
        // that passes. This one forwards to the fragment's shared onClick, which tells this label
        // and the confirm label apart by view id.
        tvAnswerFragmentSorce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name is camel case, while its id ll_test_no follows the underscore style of
        // the other rows.
        target.llTestNo = finder.castView((View) finder.findRequiredView(source, R.id.ll_test_no, "field 'llTestNo'"),   R.id.ll_test_no, "field 'llTestNo'");
        // This is the self-scoring panel with the tips text, the score input and the confirm
        // label. The fragment slides it in when the score label is clicked.
        target.ll_anser_record_self = finder.castView((View) finder.findRequiredView(source, R.id.ll_anser_record_self, "field 'll_anser_record_self'"),   R.id.ll_anser_record_self, "field 'll_anser_record_self'");
        target.tv_answer_record_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_record_tips, "field 'tv_answer_record_tips'"),   R.id.tv_answer_record_tips, "field 'tv_answer_record_tips'");
        // The score input is an EditText. onClick parses its text as an int when confirm is
        // tapped.
        target.et_answer_record_score = finder.castView((View) finder.findRequiredView(source, R.id.et_answer_record_score, "field 'et_answer_record_score'"),   R.id.et_answer_record_score, "field 'et_answer_record_score'");
        // The confirm label is bound like the score label: it is looked up once, cast into its
        // field and given a listener.
        View tvAnswerRecordConfirm  = (View)finder.findRequiredView(source, R.id.tv_answer_record_confirm, "field 'tv_answer_record_confirm' and method 'onClick'");
        target.tv_answer_record_confirm = finder.castView(tvAnswerRecordConfirm, R.id.tv_answer_record_confirm, "field 'tv_answer_record_confirm'");
        // Confirm clicks also go to onClick, which parses the typed score and passes it to the
        // score listener when one is set.
        tvAnswerRecordConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This label sits above the five score buttons; it has no click handler of its own.
        target.tv_answer_recode_fragment_sorce = finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_recode_fragment_sorce, "field 'tv_answer_recode_fragment_sorce'"),   R.id.tv_answer_recode_fragment_sorce, "field 'tv_answer_recode_fragment_sorce'");
        // The five score buttons share onClickSorceButton, which turns the clicked view's id into
        // 0, 25, 50, 75 or 100. Each button is bound the same way: fetched, cast into its Button
        // field, then given a debounced listener.
        View cbAnswerRecodeFragmentSorceButton0  = (View)finder.findRequiredView(source, R.id.cb_answer_recode_fragment_sorce_button_0, "field 'cb_answer_recode_fragment_sorce_button_0' and method 'onClickSorceButton'");
        target.cb_answer_recode_fragment_sorce_button_0 = finder.castView(cbAnswerRecodeFragmentSorceButton0, R.id.cb_answer_recode_fragment_sorce_button_0, "field 'cb_answer_recode_fragment_sorce_button_0'");
        // Each of the five listeners forwards to the same target method, so adding a score value
        // needs a new id here, a new field and a new case in onClickSorceButton.
        cbAnswerRecodeFragmentSorceButton0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSorceButton(v);
            }
        });
        // This is the 25-point button, wired exactly like the 0-point one.
        View cbAnswerRecodeFragmentSorceButton25  = (View)finder.findRequiredView(source, R.id.cb_answer_recode_fragment_sorce_button_25, "field 'cb_answer_recode_fragment_sorce_button_25' and method 'onClickSorceButton'");
        target.cb_answer_recode_fragment_sorce_button_25 = finder.castView(cbAnswerRecodeFragmentSorceButton25, R.id.cb_answer_recode_fragment_sorce_button_25, "field 'cb_answer_recode_fragment_sorce_button_25'");
        cbAnswerRecodeFragmentSorceButton25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSorceButton(v);
            }
        });
        // This is the 50-point button.
        View cbAnswerRecodeFragmentSorceButton50  = (View)finder.findRequiredView(source, R.id.cb_answer_recode_fragment_sorce_button_50, "field 'cb_answer_recode_fragment_sorce_button_50' and method 'onClickSorceButton'");
        target.cb_answer_recode_fragment_sorce_button_50 = finder.castView(cbAnswerRecodeFragmentSorceButton50, R.id.cb_answer_recode_fragment_sorce_button_50, "field 'cb_answer_recode_fragment_sorce_button_50'");
        cbAnswerRecodeFragmentSorceButton50.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSorceButton(v);
            }
        });
        // This is the 75-point button.
        View cbAnswerRecodeFragmentSorceButton75  = (View)finder.findRequiredView(source, R.id.cb_answer_recode_fragment_sorce_button_75, "field 'cb_answer_recode_fragment_sorce_button_75' and method 'onClickSorceButton'");
        target.cb_answer_recode_fragment_sorce_button_75 = finder.castView(cbAnswerRecodeFragmentSorceButton75, R.id.cb_answer_recode_fragment_sorce_button_75, "field 'cb_answer_recode_fragment_sorce_button_75'");
        cbAnswerRecodeFragmentSorceButton75.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSorceButton(v);
            }
        });
        // This is the 100-point button, the last of the five.
        View cbAnswerRecodeFragmentSorceButton100  = (View)finder.findRequiredView(source, R.id.cb_answer_recode_fragment_sorce_button_100, "field 'cb_answer_recode_fragment_sorce_button_100' and method 'onClickSorceButton'");
        target.cb_answer_recode_fragment_sorce_button_100 = finder.castView(cbAnswerRecodeFragmentSorceButton100, R.id.cb_answer_recode_fragment_sorce_button_100, "field 'cb_answer_recode_fragment_sorce_button_100'");
        cbAnswerRecodeFragmentSorceButton100.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSorceButton(v);
            }
        });
        // These are the row that holds the five score buttons and the outer score section.
        // selectScoreButton makes the outer section visible.
        target.ll_answer_recode_fragment_sorce_buttons = finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_recode_fragment_sorce_buttons, "field 'll_answer_recode_fragment_sorce_buttons'"),   R.id.ll_answer_recode_fragment_sorce_buttons, "field 'll_answer_recode_fragment_sorce_buttons'");
        target.ll_answer_recode_fragment_sorce = finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_recode_fragment_sorce, "field 'll_answer_recode_fragment_sorce'"),   R.id.ll_answer_recode_fragment_sorce, "field 'll_answer_recode_fragment_sorce'");
    }

    /**
     * unbind only clears fields. The click listeners that bind set are not removed from the views.
     * Any fragment method that touches these fields after this call would see null.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order as bind assigned them, so the two methods can
        // be checked against each other line by line when a view is added.
        target.tv_answer_record_topic = null;
        target.tv_answer_record_index = null;
        target.webview_answer_record_question = null;
        target.tv_answer_record_answer = null;
        target.cb_test_a = null;
        target.ll_test_a = null;
        target.cb_test_b = null;
        target.ll_test_b = null;
        target.cb_test_c = null;
        target.ll_test_c = null;
        target.cb_test_d = null;
        target.ll_test_d = null;
        target.cb_test_e = null;
        target.ll_test_e = null;
        target.cb_test_f = null;
        target.ll_test_f = null;
        target.cb_test_g = null;
        target.ll_test_g = null;
        target.cb_test_h = null;
        target.ll_test_h = null;
        target.cb_test_no = null;
        target.ll_answer_buttens = null;
        target.ll_answer = null;
        target.iv_answer_record_answer = null;
        target.tv_answer_record_time = null;
        target.tv_answer_record_number = null;
        target.ll_answer_record_time = null;
        target.tv_answer_record_analyze = null;
        target.tv_answer_record_right = null;
        target.webview_answer_record_analyze = null;
        target.scrollview_answer_record = null;
        target.il_answer_button = null;
        // The fields of the seven clickable views are cleared here like the others; their
        // listeners remain on the views themselves.
        target.tv_answer_fragment_sorce = null;
        target.llTestNo = null;
        target.ll_anser_record_self = null;
        target.tv_answer_record_tips = null;
        target.et_answer_record_score = null;
        target.tv_answer_record_confirm = null;
        target.tv_answer_recode_fragment_sorce = null;
        target.cb_answer_recode_fragment_sorce_button_0 = null;
        target.cb_answer_recode_fragment_sorce_button_25 = null;
        target.cb_answer_recode_fragment_sorce_button_50 = null;
        target.cb_answer_recode_fragment_sorce_button_75 = null;
        target.cb_answer_recode_fragment_sorce_button_100 = null;
        target.ll_answer_recode_fragment_sorce_buttons = null;
        target.ll_answer_recode_fragment_sorce = null;
    }
}
