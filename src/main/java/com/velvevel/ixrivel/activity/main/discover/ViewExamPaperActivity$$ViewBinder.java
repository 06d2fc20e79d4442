/*
 * ButterKnife view binder for ViewExamPaperActivity. bind looks up each view by id in source and
 * assigns it to the matching field of the target, and unbind clears those same fields so the
 * target no longer references the views.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class ViewExamPaperActivity$$ViewBinder<T extends ViewExamPaperActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from source, and the quoted field name goes
     * into its error message. castView then converts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_exam_pager_buttom_button, "field 'btn_exam_pager_buttom_button'");
        target.btn_exam_pager_buttom_button = finder.castView(view, R.id.btn_exam_pager_buttom_button, "field 'btn_exam_pager_buttom_button'");
        view = finder.findRequiredView(source, R.id.ll_exam_pager_top_buttons, "field 'll_exam_pager_top_buttons'");
        target.ll_exam_pager_top_buttons = finder.castView(view, R.id.ll_exam_pager_top_buttons, "field 'll_exam_pager_top_buttons'");
        view = finder.findRequiredView(source, R.id.ll_exam_pager_botton1, "field 'll_exam_pager_botton1'");
        target.ll_exam_pager_botton1 = finder.castView(view, R.id.ll_exam_pager_botton1, "field 'll_exam_pager_botton1'");
        view = finder.findRequiredView(source, R.id.ll_exam_pager_botton2, "field 'll_exam_pager_botton2'");
        target.ll_exam_pager_botton2 = finder.castView(view, R.id.ll_exam_pager_botton2, "field 'll_exam_pager_botton2'");
        view = finder.findRequiredView(source, R.id.tv_exam_pager_button1, "field 'tv_exam_pager_button1'");
        target.tv_exam_pager_button1 = finder.castView(view, R.id.tv_exam_pager_button1, "field 'tv_exam_pager_button1'");
        view = finder.findRequiredView(source, R.id.tv_exam_pager_button2, "field 'tv_exam_pager_button2'");
        target.tv_exam_pager_button2 = finder.castView(view, R.id.tv_exam_pager_button2, "field 'tv_exam_pager_button2'");
    }

    /**
     * Nulls every field that bind sets, in the same order; a field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.btn_exam_pager_buttom_button = null;
        target.ll_exam_pager_top_buttons = null;
        target.ll_exam_pager_botton1 = null;
        target.ll_exam_pager_botton2 = null;
        target.tv_exam_pager_button1 = null;
        target.tv_exam_pager_button2 = null;
    }
}
