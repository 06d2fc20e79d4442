/*
 * Looks up each view that ImproveScoreTeaksDetailNewActivity declares with @Bind and assigns it to
 * the matching field, then clears those fields again on unbind. bind walks the ids in the
 * activity's declaration order. For each id it uses the supplied ButterKnife Finder to locate the
 * view inside source and cast it to the field's type. unbind sets the same forty fields back to
 * null. Both methods write the fields directly, which works because the fields are package-private
 * and this class sits in the same package.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * Generic over T, so the same binder serves the activity or any subclass of it; T only needs the
 * package-private view fields declared on ImproveScoreTeaksDetailNewActivity.
 */
public class ImproveScoreTeaksDetailNewActivity$$ViewBinder<T extends ImproveScoreTeaksDetailNewActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Resolves the views one by one, in a fixed order. findRequiredView throws an
	 * IllegalStateException naming the field when an id is absent from source, and castView throws
	 * one when the view has the wrong class. A layout missing any of these ids therefore stops
	 * binding at that field, with the earlier fields already set.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each result is consumed by the castView on the
		// next statement before the following lookup overwrites it.
		View view;
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_title_cup, "field 'iv_activity_improve_result_title_cup'");
		// The cast target is inferred from the field's declared type, here ImageView, so changing
		// a field's type in the activity changes what this cast checks without any edit here.
		target.iv_activity_improve_result_title_cup = finder.castView(view, R.id.iv_activity_improve_result_title_cup, "field 'iv_activity_improve_result_title_cup'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_quesint_number1, "field 'tv_activity_improve_result_quesint_number1'");
		// The description string passed with each call only feeds the error message; it must name
		// the same field as the assignment for a failure to point at the right place.
		target.tv_activity_improve_result_quesint_number1 = finder.castView(view, R.id.tv_activity_improve_result_quesint_number1, "field 'tv_activity_improve_result_quesint_number1'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_question_number2, "field 'tv_activity_improve_result_question_number2'");
		target.tv_activity_improve_result_question_number2 = finder.castView(view, R.id.tv_activity_improve_result_question_number2, "field 'tv_activity_improve_result_question_number2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_quesiont_number, "field 'll_activity_improve_result_quesiont_number'");
		// Field and id names keep their spelling as declared; renaming either in the activity or
		// the layout means updating both the lookup and the assignment here.
		target.ll_activity_improve_result_quesiont_number = finder.castView(view, R.id.ll_activity_improve_result_quesiont_number, "field 'll_activity_improve_result_quesiont_number'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_right, "field 'tv_activity_improve_result_right'");
		target.tv_activity_improve_result_right = finder.castView(view, R.id.tv_activity_improve_result_right, "field 'tv_activity_improve_result_right'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_right_rate, "field 'tv_activity_improve_result_right_rate'");
		// The right and class rate labels bound here are filled by the activity once results
		// arrive, so they must exist even before any data is shown.
		target.tv_activity_improve_result_right_rate = finder.castView(view, R.id.tv_activity_improve_result_right_rate, "field 'tv_activity_improve_result_right_rate'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_class, "field 'tv_activity_improve_result_class'");
		target.tv_activity_improve_result_class = finder.castView(view, R.id.tv_activity_improve_result_class, "field 'tv_activity_improve_result_class'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_class_rate, "field 'tv_activity_improve_result_class_rate'");
		target.tv_activity_improve_result_class_rate = finder.castView(view, R.id.tv_activity_improve_result_class_rate, "field 'tv_activity_improve_result_class_rate'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_title_rate, "field 'll_activity_improve_result_title_rate'");
		target.ll_activity_improve_result_title_rate = finder.castView(view, R.id.ll_activity_improve_result_title_rate, "field 'll_activity_improve_result_title_rate'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_title_content, "field 'll_activity_improve_result_title_content'");
		target.ll_activity_improve_result_title_content = finder.castView(view, R.id.ll_activity_improve_result_title_content, "field 'll_activity_improve_result_title_content'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.fl_activity_improve_result_title_bg, "field 'fl_activity_improve_result_title_bg'");
		// The only FrameLayout in the set; a layout that declares this id on another view type
		// fails in castView rather than in findRequiredView.
		target.fl_activity_improve_result_title_bg = finder.castView(view, R.id.fl_activity_improve_result_title_bg, "field 'fl_activity_improve_result_title_bg'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_question_card, "field 'tv_activity_improve_result_question_card'");
		target.tv_activity_improve_result_question_card = finder.castView(view, R.id.tv_activity_improve_result_question_card, "field 'tv_activity_improve_result_question_card'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_blue, "field 'iv_activity_improve_result_blue'");
		// The blue, red and yellow icon and label pairs below form the legend beside the answer
		// card, bound icon first and then text for each colour.
		target.iv_activity_improve_result_blue = finder.castView(view, R.id.iv_activity_improve_result_blue, "field 'iv_activity_improve_result_blue'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_blue, "field 'tv_activity_improve_result_blue'");
		target.tv_activity_improve_result_blue = finder.castView(view, R.id.tv_activity_improve_result_blue, "field 'tv_activity_improve_result_blue'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_red, "field 'iv_activity_improve_result_red'");
		target.iv_activity_improve_result_red = finder.castView(view, R.id.iv_activity_improve_result_red, "field 'iv_activity_improve_result_red'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_red, "field 'tv_activity_improve_result_red'");
		target.tv_activity_improve_result_red = finder.castView(view, R.id.tv_activity_improve_result_red, "field 'tv_activity_improve_result_red'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_yellow, "field 'iv_activity_improve_result_yellow'");
		target.iv_activity_improve_result_yellow = finder.castView(view, R.id.iv_activity_improve_result_yellow, "field 'iv_activity_improve_result_yellow'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_yellow, "field 'tv_activity_improve_result_yellow'");
		target.tv_activity_improve_result_yellow = finder.castView(view, R.id.tv_activity_improve_result_yellow, "field 'tv_activity_improve_result_yellow'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_question_card, "field 'll_activity_improve_result_question_card'");
		target.ll_activity_improve_result_question_card = finder.castView(view, R.id.ll_activity_improve_result_question_card, "field 'll_activity_improve_result_question_card'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line1, "field 'll_activity_improve_result_line1'");
		// The four line containers start here. The activity hides all four at setup and shows one
		// only when its question type has entries, so each id must be in the layout even when its
		// section stays empty.
		target.ll_activity_improve_result_line1 = finder.castView(view, R.id.ll_activity_improve_result_line1, "field 'll_activity_improve_result_line1'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line2, "field 'll_activity_improve_result_line2'");
		target.ll_activity_improve_result_line2 = finder.castView(view, R.id.ll_activity_improve_result_line2, "field 'll_activity_improve_result_line2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line3, "field 'll_activity_improve_result_line3'");
		target.ll_activity_improve_result_line3 = finder.castView(view, R.id.ll_activity_improve_result_line3, "field 'll_activity_improve_result_line3'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line4, "field 'll_activity_improve_result_line4'");
		target.ll_activity_improve_result_line4 = finder.castView(view, R.id.ll_activity_improve_result_line4, "field 'll_activity_improve_result_line4'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_select, "field 'iv_activity_improve_result_select'");
		// From here each section comes in a plain and a 2-suffixed variant (icon, label,
		// container, list), bound as parallel pairs.
		target.iv_activity_improve_result_select = finder.castView(view, R.id.iv_activity_improve_result_select, "field 'iv_activity_improve_result_select'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_select2, "field 'iv_activity_improve_result_select2'");
		target.iv_activity_improve_result_select2 = finder.castView(view, R.id.iv_activity_improve_result_select2, "field 'iv_activity_improve_result_select2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_select, "field 'tv_activity_improve_result_select'");
		target.tv_activity_improve_result_select = finder.castView(view, R.id.tv_activity_improve_result_select, "field 'tv_activity_improve_result_select'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_select2, "field 'tv_activity_improve_result_select2'");
		target.tv_activity_improve_result_select2 = finder.castView(view, R.id.tv_activity_improve_result_select2, "field 'tv_activity_improve_result_select2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_select, "field 'll_activity_improve_result_select'");
		target.ll_activity_improve_result_select = finder.castView(view, R.id.ll_activity_improve_result_select, "field 'll_activity_improve_result_select'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_select2, "field 'll_activity_improve_result_select2'");
		target.ll_activity_improve_result_select2 = finder.castView(view, R.id.ll_activity_improve_result_select2, "field 'll_activity_improve_result_select2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.rv_activity_improve_result_select, "field 'rv_activity_improve_result_select'");
		// These two RecyclerView fields receive the adapters for question types 1 and 2; a missing
		// list id fails here rather than later, when the adapter is set.
		target.rv_activity_improve_result_select = finder.castView(view, R.id.rv_activity_improve_result_select, "field 'rv_activity_improve_result_select'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.rv_activity_improve_result_select2, "field 'rv_activity_improve_result_select2'");
		target.rv_activity_improve_result_select2 = finder.castView(view, R.id.rv_activity_improve_result_select2, "field 'rv_activity_improve_result_select2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_answered, "field 'iv_activity_improve_result_answered'");
		// The answered group mirrors the select group; its two lists take the adapters for
		// question types 3 and 4.
		target.iv_activity_improve_result_answered = finder.castView(view, R.id.iv_activity_improve_result_answered, "field 'iv_activity_improve_result_answered'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.iv_activity_improve_result_answered2, "field 'iv_activity_improve_result_answered2'");
		target.iv_activity_improve_result_answered2 = finder.castView(view, R.id.iv_activity_improve_result_answered2, "field 'iv_activity_improve_result_answered2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_answered, "field 'tv_activity_improve_result_answered'");
		target.tv_activity_improve_result_answered = finder.castView(view, R.id.tv_activity_improve_result_answered, "field 'tv_activity_improve_result_answered'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.tv_activity_improve_result_answered2, "field 'tv_activity_improve_result_answered2'");
		target.tv_activity_improve_result_answered2 = finder.castView(view, R.id.tv_activity_improve_result_answered2, "field 'tv_activity_improve_result_answered2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_answered, "field 'll_activity_improve_result_answered'");
		target.ll_activity_improve_result_answered = finder.castView(view, R.id.ll_activity_improve_result_answered, "field 'll_activity_improve_result_answered'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.ll_activity_improve_result_answered2, "field 'll_activity_improve_result_answered2'");
		target.ll_activity_improve_result_answered2 = finder.castView(view, R.id.ll_activity_improve_result_answered2, "field 'll_activity_improve_result_answered2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.rv_activity_improve_result_answered, "field 'rv_activity_improve_result_answered'");
		// RecyclerView casts are checked the same way as the plain widgets, so a layout that swaps
		// in another list view for these ids fails at this point.
		target.rv_activity_improve_result_answered = finder.castView(view, R.id.rv_activity_improve_result_answered, "field 'rv_activity_improve_result_answered'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.rv_activity_improve_result_answered2, "field 'rv_activity_improve_result_answered2'");
		target.rv_activity_improve_result_answered2 = finder.castView(view, R.id.rv_activity_improve_result_answered2, "field 'rv_activity_improve_result_answered2'");
		//noinspection ResourceType
		view = finder.findRequiredView(source, R.id.btn_activity_improve_result_check_report, "field 'btn_activity_improve_result_check_report'");
		// The report button is the last required view; the activity hides it during setup, but it
		// still has to be present for binding to complete.
		target.btn_activity_improve_result_check_report = finder.castView(view, R.id.btn_activity_improve_result_check_report, "field 'btn_activity_improve_result_check_report'");
	}

	/**
	 * Releases the references taken in bind so the target no longer holds its views; any code
	 * reading one of these fields afterwards sees null.
	 */
	@Override
	public void unbind(T target) {
		// Fields are cleared in the same order they were bound, one statement per bound field, so
		// adding a binding in bind needs a matching line here.
		target.iv_activity_improve_result_title_cup = null;
		target.tv_activity_improve_result_quesint_number1 = null;
		target.tv_activity_improve_result_question_number2 = null;
		target.ll_activity_improve_result_quesiont_number = null;
		target.tv_activity_improve_result_right = null;
		target.tv_activity_improve_result_right_rate = null;
		target.tv_activity_improve_result_class = null;
		target.tv_activity_improve_result_class_rate = null;
		target.ll_activity_improve_result_title_rate = null;
		target.ll_activity_improve_result_title_content = null;
		target.fl_activity_improve_result_title_bg = null;
		target.tv_activity_improve_result_question_card = null;
		target.iv_activity_improve_result_blue = null;
		target.tv_activity_improve_result_blue = null;
		target.iv_activity_improve_result_red = null;
		target.tv_activity_improve_result_red = null;
		target.iv_activity_improve_result_yellow = null;
		target.tv_activity_improve_result_yellow = null;
		target.ll_activity_improve_result_question_card = null;
		// The line containers are cleared like the rest; nothing here resets their visibility,
		// which only the activity changes.
		target.ll_activity_improve_result_line1 = null;
		target.ll_activity_improve_result_line2 = null;
		target.ll_activity_improve_result_line3 = null;
		target.ll_activity_improve_result_line4 = null;
		target.iv_activity_improve_result_select = null;
		target.iv_activity_improve_result_select2 = null;
		target.tv_activity_improve_result_select = null;
		target.tv_activity_improve_result_select2 = null;
		target.ll_activity_improve_result_select = null;
		target.ll_activity_improve_result_select2 = null;
		// Clearing the RecyclerView fields drops only the activity's reference; the adapters
		// already set on those views are not detached here.
		target.rv_activity_improve_result_select = null;
		target.rv_activity_improve_result_select2 = null;
		target.iv_activity_improve_result_answered = null;
		target.iv_activity_improve_result_answered2 = null;
		target.tv_activity_improve_result_answered = null;
		target.tv_activity_improve_result_answered2 = null;
		target.ll_activity_improve_result_answered = null;
		target.ll_activity_improve_result_answered2 = null;
		target.rv_activity_improve_result_answered = null;
		target.rv_activity_improve_result_answered2 = null;
		// Last of the forty fields; after this the target keeps no view reference taken by this
		// binder.
		target.btn_activity_improve_result_check_report = null;
	}
}
