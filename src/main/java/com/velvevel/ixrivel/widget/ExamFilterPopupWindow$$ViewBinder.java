/*
 * Wires the views of the exam filter popup's inflated layout into the popup's fields, and later
 * releases them. bind walks the layout once. For each field it looks up a resource id through the
 * supplied Finder and stores the cast view in the matching field of the target. unbind sets the
 * same fields back to null. The popup passes its own content view as the source, so every lookup
 * searches that tree only. bind must run before any code reads these fields, and after unbind they
 * are all null again.
 */
package com.velvevel.ixrivel.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * ButterKnife为ExamFilterPopupWindow绑定View
 */
public class ExamFilterPopupWindow$$ViewBinder<T extends ExamFilterPopupWindow> implements ButterKnife.ViewBinder<T> {
    /**
     * Each entry is a two-step pair. First, findRequiredView locates the id in source and throws
     * an exception naming the quoted field if the layout lacks that id. Then castView converts the
     * found View to the field's declared type, which is inferred from the assignment, and fails
     * the same way if the types don't match. A successful bind therefore never leaves a field
     * null. The target's fields are written directly, so they must stay non-private and the target
     * must stay in this package.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch variable reused for every lookup; it holds only the most recent view before that
        // view is cast and stored.
        View view;
        // Lookups are independent, so their order does not change the result. If one throws
        // partway, though, the fields bound before it stay set and every later field stays null.
        view = finder.findRequiredView(source, R.id.ll_examfilter_content, "field 'll_examfilter_content'");
        target.ll_examfilter_content = finder.castView(view, R.id.ll_examfilter_content, "field 'll_examfilter_content'");
        view = finder.findRequiredView(source, R.id.tv_eaxmfilter_test_state, "field 'tv_eaxmfilter_test_state'");
        target.tv_eaxmfilter_test_state = finder.castView(view, R.id.tv_eaxmfilter_test_state, "field 'tv_eaxmfilter_test_state'");
        // First filter row: the group and its three choices. The popup turns clicks on these
        // choices into the category value 0, 1 or 2.
        view = finder.findRequiredView(source, R.id.radiogroup_examfilter_row1, "field 'radiogroup_examfilter_row1'");
        target.radiogroup_examfilter_row1 = finder.castView(view, R.id.radiogroup_examfilter_row1, "field 'radiogroup_examfilter_row1'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_all, "field 'radiobutton_examfilter_all'");
        target.radiobutton_examfilter_all = finder.castView(view, R.id.radiobutton_examfilter_all, "field 'radiobutton_examfilter_all'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_hand_in, "field 'radiobutton_examfilter_hand_in'");
        target.radiobutton_examfilter_hand_in = finder.castView(view, R.id.radiobutton_examfilter_hand_in, "field 'radiobutton_examfilter_hand_in'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_registered, "field 'radiobutton_examfilter_registered'");
        target.radiobutton_examfilter_registered = finder.castView(view, R.id.radiobutton_examfilter_registered, "field 'radiobutton_examfilter_registered'");
        view = finder.findRequiredView(source, R.id.tv_examfilter_subject, "field 'tv_examfilter_subject'");
        target.tv_examfilter_subject = finder.castView(view, R.id.tv_examfilter_subject, "field 'tv_examfilter_subject'");
        view = finder.findRequiredView(source, R.id.ll_examfilter_subject, "field 'll_examfilter_subject'");
        target.ll_examfilter_subject = finder.castView(view, R.id.ll_examfilter_subject, "field 'll_examfilter_subject'");
        // The subject section is split across two RadioGroups. The popup links them so a choice in
        // one clears the other, and that linking needs both fields filled before its listener
        // setup runs.
        view = finder.findRequiredView(source, R.id.radiogroup_examfilter_subject1, "field 'radiogroup_examfilter_subject1'");
        target.radiogroup_examfilter_subject1 = finder.castView(view, R.id.radiogroup_examfilter_subject1, "field 'radiogroup_examfilter_subject1'");
        view = finder.findRequiredView(source, R.id.radiogroup_examfilter_subject2, "field 'radiogroup_examfilter_subject2'");
        target.radiogroup_examfilter_subject2 = finder.castView(view, R.id.radiogroup_examfilter_subject2, "field 'radiogroup_examfilter_subject2'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_subject_all, "field 'radiobutton_examfilter_subject_all'");
        target.radiobutton_examfilter_subject_all = finder.castView(view, R.id.radiobutton_examfilter_subject_all, "field 'radiobutton_examfilter_subject_all'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_math, "field 'radiobutton_examfilter_math'");
        target.radiobutton_examfilter_math = finder.castView(view, R.id.radiobutton_examfilter_math, "field 'radiobutton_examfilter_math'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_phy, "field 'radiobutton_examfilter_phy'");
        target.radiobutton_examfilter_phy = finder.castView(view, R.id.radiobutton_examfilter_phy, "field 'radiobutton_examfilter_phy'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_chm, "field 'radiobutton_examfilter_chm'");
        target.radiobutton_examfilter_chm = finder.castView(view, R.id.radiobutton_examfilter_chm, "field 'radiobutton_examfilter_chm'");
        // Year section: one heading, one group and three choices. Their clicks set the popup's
        // year value to 0, 1 or 2.
        view = finder.findRequiredView(source, R.id.tv_examfilter_years, "field 'tv_examfilter_years'");
        target.tv_examfilter_years = finder.castView(view, R.id.tv_examfilter_years, "field 'tv_examfilter_years'");
        view = finder.findRequiredView(source, R.id.radiogroup_examfilter_years, "field 'radiogroup_examfilter_years'");
        target.radiogroup_examfilter_years = finder.castView(view, R.id.radiogroup_examfilter_years, "field 'radiogroup_examfilter_years'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_years_all, "field 'radiobutton_examfilter_years_all'");
        target.radiobutton_examfilter_years_all = finder.castView(view, R.id.radiobutton_examfilter_years_all, "field 'radiobutton_examfilter_years_all'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_years_2016, "field 'radiobutton_examfilter_years_2016'");
        target.radiobutton_examfilter_years_2016 = finder.castView(view, R.id.radiobutton_examfilter_years_2016, "field 'radiobutton_examfilter_years_2016'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_years_2015, "field 'radiobutton_examfilter_years_2015'");
        target.radiobutton_examfilter_years_2015 = finder.castView(view, R.id.radiobutton_examfilter_years_2015, "field 'radiobutton_examfilter_years_2015'");
        view = finder.findRequiredView(source, R.id.tv_examfilter_area, "field 'tv_examfilter_area'");
        target.tv_examfilter_area = finder.castView(view, R.id.tv_examfilter_area, "field 'tv_examfilter_area'");
        view = finder.findRequiredView(source, R.id.ll_examfilter_area, "field 'll_examfilter_area'");
        target.ll_examfilter_area = finder.castView(view, R.id.ll_examfilter_area, "field 'll_examfilter_area'");
        // The area section, like subjects, uses two groups (area1 and area2) that the popup keeps
        // mutually exclusive. Each group holds three of the six area buttons bound here.
        view = finder.findRequiredView(source, R.id.radiogroup_examfilter_area1, "field 'radiogroup_examfilter_area1'");
        target.radiogroup_examfilter_area1 = finder.castView(view, R.id.radiogroup_examfilter_area1, "field 'radiogroup_examfilter_area1'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_all, "field 'radiobutton_examfilter_area_all'");
        target.radiobutton_examfilter_area_all = finder.castView(view, R.id.radiobutton_examfilter_area_all, "field 'radiobutton_examfilter_area_all'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_beijing, "field 'radiobutton_examfilter_area_beijing'");
        target.radiobutton_examfilter_area_beijing = finder.castView(view, R.id.radiobutton_examfilter_area_beijing, "field 'radiobutton_examfilter_area_beijing'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_shenyang, "field 'radiobutton_examfilter_area_shenyang'");
        target.radiobutton_examfilter_area_shenyang = finder.castView(view, R.id.radiobutton_examfilter_area_shenyang, "field 'radiobutton_examfilter_area_shenyang'");
        view = finder.findRequiredView(source, R.id.radiogroup_examfilter_area2, "field 'radiogroup_examfilter_area2'");
        target.radiogroup_examfilter_area2 = finder.castView(view, R.id.radiogroup_examfilter_area2, "field 'radiogroup_examfilter_area2'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_tianjing, "field 'radiobutton_examfilter_area_tianjing'");
        target.radiobutton_examfilter_area_tianjing = finder.castView(view, R.id.radiobutton_examfilter_area_tianjing, "field 'radiobutton_examfilter_area_tianjing'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_hebei, "field 'radiobutton_examfilter_area_hebei'");
        target.radiobutton_examfilter_area_hebei = finder.castView(view, R.id.radiobutton_examfilter_area_hebei, "field 'radiobutton_examfilter_area_hebei'");
        view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_more, "field 'radiobutton_examfilter_area_more'");
        target.radiobutton_examfilter_area_more = finder.castView(view, R.id.radiobutton_examfilter_area_more, "field 'radiobutton_examfilter_area_more'");
        // Bottom bar container and its two buttons. The popup handles clear itself and hands
        // finish to its activity.
        view = finder.findRequiredView(source, R.id.ll_examfilter_bottom_buttons, "field 'll_examfilter_bottom_buttons'");
        target.ll_examfilter_bottom_buttons = finder.castView(view, R.id.ll_examfilter_bottom_buttons, "field 'll_examfilter_bottom_buttons'");
        view = finder.findRequiredView(source, R.id.btn_examfilter_cleanall, "field 'btn_examfilter_cleanall'");
        target.btn_examfilter_cleanall = finder.castView(view, R.id.btn_examfilter_cleanall, "field 'btn_examfilter_cleanall'");
        view = finder.findRequiredView(source, R.id.btn_examfilter_finish, "field 'btn_examfilter_finish'");
        target.btn_examfilter_finish = finder.castView(view, R.id.btn_examfilter_finish, "field 'btn_examfilter_finish'");
        // The bottom background stays a plain View, so it needs no castView. The popup only gives
        // it a click listener that dismisses the window.
        view = finder.findRequiredView(source, R.id.view_examfilter_bottom_bg, "field 'view_examfilter_bottom_bg'");
        target.view_examfilter_bottom_bg = view;
    }

    /**
     * Drops the popup's references into the view tree by nulling each field that bind set, in the
     * same order. Until bind runs again, any access through these fields throws
     * NullPointerException. A fresh bind can fill them again from a new source.
     */
    @Override public void unbind(T target) {
        target.ll_examfilter_content = null;
        target.tv_eaxmfilter_test_state = null;
        target.radiogroup_examfilter_row1 = null;
        target.radiobutton_examfilter_all = null;
        target.radiobutton_examfilter_hand_in = null;
        target.radiobutton_examfilter_registered = null;
        target.tv_examfilter_subject = null;
        target.ll_examfilter_subject = null;
        target.radiogroup_examfilter_subject1 = null;
        target.radiogroup_examfilter_subject2 = null;
        target.radiobutton_examfilter_subject_all = null;
        target.radiobutton_examfilter_math = null;
        target.radiobutton_examfilter_phy = null;
        target.radiobutton_examfilter_chm = null;
        target.tv_examfilter_years = null;
        target.radiogroup_examfilter_years = null;
        target.radiobutton_examfilter_years_all = null;
        target.radiobutton_examfilter_years_2016 = null;
        target.radiobutton_examfilter_years_2015 = null;
        target.tv_examfilter_area = null;
        target.ll_examfilter_area = null;
        target.radiogroup_examfilter_area1 = null;
        target.radiobutton_examfilter_area_all = null;
        target.radiobutton_examfilter_area_beijing = null;
        target.radiobutton_examfilter_area_shenyang = null;
        target.radiogroup_examfilter_area2 = null;
        target.radiobutton_examfilter_area_tianjing = null;
        target.radiobutton_examfilter_area_hebei = null;
        target.radiobutton_examfilter_area_more = null;
        target.ll_examfilter_bottom_buttons = null;
        // Only the popup's references are cleared here. Click and check listeners set on these
        // views stay attached to the views themselves.
        target.btn_examfilter_cleanall = null;
        target.btn_examfilter_finish = null;
        target.view_examfilter_bottom_bg = null;
    }
}
