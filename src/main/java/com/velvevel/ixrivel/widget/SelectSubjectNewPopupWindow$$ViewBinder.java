/*
 * Connects the views of a subject popup's inflated layout to the fields of a
 * SelectSubjectNewPopupWindow and sends taps on its eight clickable views to that window's
 * onClick. bind looks up each id in source, casts it to the field's type and stores it. For the
 * seven subject buttons and the background layout it also installs a debounced click listener.
 * unbind sets the same sixteen fields back to null. bind must run before the window touches any
 * field, and the window's constructor runs it through ButterKnife.bind(this, popupView).
 */
package com.velvevel.ixrivel.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class SelectSubjectNewPopupWindow$$ViewBinder<T extends com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView throws an exception naming the quoted field
   * and method if the id is absent from source, so a layout lacking any of these ids cannot be
   * bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math, "field 'radio_popup_select_subject_math' and method 'onClick'");
    // castView reuses the view just found rather than looking it up again, and its error names the
    // field if the view's class does not match the field's declared type.
    target.radio_popup_select_subject_math = finder.castView(view, R.id.radio_popup_select_subject_math, "field 'radio_popup_select_subject_math'");
    // DebouncingOnClickListener lets one tap through and drops further taps until the main thread
    // re-enables clicks, so a quick double tap reaches onClick once rather than selecting and
    // dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_phy, "field 'radio_popup_select_subject_phy' and method 'onClick'");
    target.radio_popup_select_subject_phy = finder.castView(view, R.id.radio_popup_select_subject_phy, "field 'radio_popup_select_subject_phy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_chm, "field 'radio_popup_select_subject_chm' and method 'onClick'");
    target.radio_popup_select_subject_chm = finder.castView(view, R.id.radio_popup_select_subject_chm, "field 'radio_popup_select_subject_chm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math_liberalarts, "field 'radio_popup_select_subject_math_liberalarts' and method 'onClick'");
    target.radio_popup_select_subject_math_liberalarts = finder.castView(view, R.id.radio_popup_select_subject_math_liberalarts, "field 'radio_popup_select_subject_math_liberalarts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math_science, "field 'radio_popup_select_subject_math_science' and method 'onClick'");
    target.radio_popup_select_subject_math_science = finder.castView(view, R.id.radio_popup_select_subject_math_science, "field 'radio_popup_select_subject_math_science'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_english, "field 'radio_popup_select_subject_english' and method 'onClick'");
    target.radio_popup_select_subject_english = finder.castView(view, R.id.radio_popup_select_subject_english, "field 'radio_popup_select_subject_english'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background layout is bound and wired the same way as the buttons, so a tap outside the
    // radio group also reaches onClick.
    view = finder.findRequiredView(source, R.id.ll_popup_select_bg, "field 'll_popup_select_bg' and method 'onClick'");
    target.ll_popup_select_bg = finder.castView(view, R.id.ll_popup_select_bg, "field 'll_popup_select_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and the seven view_ fields get no click listener; they are only stored so
    // the window can animate the group and change the views' visibility.
    target.radio_group_popup_select = finder.castView((View) finder.findRequiredView(source, R.id.radio_group_popup_select, "field 'radio_group_popup_select'"), R.id.radio_group_popup_select, "field 'radio_group_popup_select'");
    // Plain View fields need no cast, so findRequiredView's result is assigned directly.
    target.view_popup_select_subject_math = finder.findRequiredView(source, R.id.view_popup_select_subject_math, "field 'view_popup_select_subject_math'");
    target.view_popup_select_subject_math_liberalarts = finder.findRequiredView(source, R.id.view_popup_select_subject_math_liberalarts, "field 'view_popup_select_subject_math_liberalarts'");
    target.view_popup_select_subject_math_science = finder.findRequiredView(source, R.id.view_popup_select_subject_math_science, "field 'view_popup_select_subject_math_science'");
    target.view_popup_select_subject_phy = finder.findRequiredView(source, R.id.view_popup_select_subject_phy, "field 'view_popup_select_subject_phy'");
    target.view_popup_select_subject_chm = finder.findRequiredView(source, R.id.view_popup_select_subject_chm, "field 'view_popup_select_subject_chm'");
    target.view_popup_select_subject_english = finder.findRequiredView(source, R.id.view_popup_select_subject_english, "field 'view_popup_select_subject_english'");
    // If any earlier lookup throws, bind stops at that point, so this field and every one after it
    // stays unset.
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_all, "field 'radio_popup_select_subject_all' and method 'onClick'");
    target.radio_popup_select_subject_all = finder.castView(view, R.id.radio_popup_select_subject_all, "field 'radio_popup_select_subject_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_popup_select_subject_all = finder.findRequiredView(source, R.id.view_popup_select_subject_all, "field 'view_popup_select_subject_all'");
  }

  /**
   * Clearing all sixteen references lets the popup drop its views; any onClick, dismiss or
   * showPopup call made after unbind would meet null fields.
   */
  @Override public void unbind(T target) {
    target.radio_popup_select_subject_math = null;
    target.radio_popup_select_subject_phy = null;
    target.radio_popup_select_subject_chm = null;
    target.radio_popup_select_subject_math_liberalarts = null;
    target.radio_popup_select_subject_math_science = null;
    target.radio_popup_select_subject_english = null;
    target.ll_popup_select_bg = null;
    target.radio_group_popup_select = null;
    target.view_popup_select_subject_math = null;
    target.view_popup_select_subject_math_liberalarts = null;
    target.view_popup_select_subject_math_science = null;
    target.view_popup_select_subject_phy = null;
    target.view_popup_select_subject_chm = null;
    target.view_popup_select_subject_english = null;
    target.radio_popup_select_subject_all = null;
    target.view_popup_select_subject_all = null;
  }
}
