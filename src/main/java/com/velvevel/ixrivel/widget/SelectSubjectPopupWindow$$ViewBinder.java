/*
 * Connects the views of a subject popup layout to the fields of a SelectSubjectPopupWindow and
 * sends taps on its seven clickable views to that window's onClick. bind finds each required id in
 * source, casts it to its field type and stores it, adding a debounced click listener to the six
 * subject buttons and the background layout. unbind nulls the same eight fields. Unlike the binder
 * for SelectSubjectNewPopupWindow, it binds no all-subjects button and no view_ fields.
 */
package com.velvevel.ixrivel.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class SelectSubjectPopupWindow$$ViewBinder<T extends com.velvevel.ixrivel.widget.SelectSubjectPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong class, throws from findRequiredView or castView with the
   * quoted description, and every field after the failing one stays unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math, "field 'radio_popup_select_subject_math' and method 'onClick'");
    target.radio_popup_select_subject_math = finder.castView(view, R.id.radio_popup_select_subject_math, "field 'radio_popup_select_subject_math'");
    // The debounced listener lets one tap through and drops others until the main thread
    // re-enables clicks, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Taps on the background layout go to the same onClick, where they match no subject case and
    // only close the popup.
    view = finder.findRequiredView(source, R.id.ll_popup_select_bg, "field 'll_popup_select_bg' and method 'onClick'");
    target.ll_popup_select_bg = finder.castView(view, R.id.ll_popup_select_bg, "field 'll_popup_select_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group is stored without a click listener; the window uses it only to run its
    // dismiss animation.
    target.radio_group_popup_select = finder.castView((View) finder.findRequiredView(source, R.id.radio_group_popup_select, "field 'radio_group_popup_select'"), R.id.radio_group_popup_select, "field 'radio_group_popup_select'");
  }

  /**
   * After unbind the window's fields are null, so onClick and dismiss must not be called on it any
   * more.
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
  }
}
