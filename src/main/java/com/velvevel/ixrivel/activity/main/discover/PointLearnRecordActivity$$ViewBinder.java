/*
 * Wires the views of the knowledge point learning record screen into the fields of a
 * PointLearnRecordActivity and routes clicks back to it. bind looks up each view by id through the
 * Finder, casts it to the type of the matching field and stores it on the target. The three radio
 * buttons and the retake text view also get a debounced click listener that forwards to
 * target.onClick. unbind clears every field that bind set, so bind must run before those fields
 * are used.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class PointLearnRecordActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.discover.PointLearnRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with an
   * error quoting the description string, rather than leaving a null field for later code to trip
   * over.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_point_record_name, "field 'll_point_record_name'");
    // castView casts to the declared type of the target field, so ll_point_record_name ends up a
    // TextView despite its prefix; changing the view type in the layout without changing the field
    // breaks binding at this point.
    target.ll_point_record_name = finder.castView(view, R.id.ll_point_record_name, "field 'll_point_record_name'");
    view = finder.findRequiredView(source, R.id.iv_point_record_stat1, "field 'iv_point_record_stat1'");
    target.iv_point_record_stat1 = finder.castView(view, R.id.iv_point_record_stat1, "field 'iv_point_record_stat1'");
    view = finder.findRequiredView(source, R.id.iv_point_record_stat2, "field 'iv_point_record_stat2'");
    target.iv_point_record_stat2 = finder.castView(view, R.id.iv_point_record_stat2, "field 'iv_point_record_stat2'");
    view = finder.findRequiredView(source, R.id.iv_point_record_stat3, "field 'iv_point_record_stat3'");
    target.iv_point_record_stat3 = finder.castView(view, R.id.iv_point_record_stat3, "field 'iv_point_record_stat3'");
    view = finder.findRequiredView(source, R.id.tv_point_record_time, "field 'tv_point_record_time'");
    target.tv_point_record_time = finder.castView(view, R.id.tv_point_record_time, "field 'tv_point_record_time'");
    view = finder.findRequiredView(source, R.id.tv_point_recodr_inportance, "field 'tv_point_recodr_inportance'");
    target.tv_point_recodr_inportance = finder.castView(view, R.id.tv_point_recodr_inportance, "field 'tv_point_recodr_inportance'");
    view = finder.findRequiredView(source, R.id.ll_point_record_info, "field 'll_point_record_info'");
    target.ll_point_record_info = finder.castView(view, R.id.ll_point_record_info, "field 'll_point_record_info'");
    // The description names both the field and onClick, so a failure message points at each
    // binding that needs this view.
    view = finder.findRequiredView(source, R.id.radio_point_record_left, "field 'radio_point_record_left' and method 'onClick'");
    target.radio_point_record_left = finder.castView(view, R.id.radio_point_record_left, "field 'radio_point_record_left'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a quick double tap from switching tabs or starting the test twice;
    // every forwarded click passes the clicked view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_point_record_middle, "field 'radio_point_record_middle' and method 'onClick'");
    target.radio_point_record_middle = finder.castView(view, R.id.radio_point_record_middle, "field 'radio_point_record_middle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_point_record_right, "field 'radio_point_record_right' and method 'onClick'");
    target.radio_point_record_right = finder.castView(view, R.id.radio_point_record_right, "field 'radio_point_record_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The group itself gets no listener; tab changes come only from clicks on its three buttons.
    view = finder.findRequiredView(source, R.id.radio_group_point_record, "field 'radio_group_point_record'");
    target.radio_group_point_record = finder.castView(view, R.id.radio_group_point_record, "field 'radio_group_point_record'");
    view = finder.findRequiredView(source, R.id.rl_point_record_content, "field 'rl_point_record_content'");
    target.rl_point_record_content = finder.castView(view, R.id.rl_point_record_content, "field 'rl_point_record_content'");
    view = finder.findRequiredView(source, R.id.tv_point_record_again, "field 'tv_point_record_again' and method 'onClick'");
    target.tv_point_record_again = finder.castView(view, R.id.tv_point_record_again, "field 'tv_point_record_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_point_record, "field 'll_point_record'");
    target.ll_point_record = finder.castView(view, R.id.ll_point_record, "field 'll_point_record'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the target's references to the views; the click listeners set in
    // bind remain attached to the views themselves.
    target.ll_point_record_name = null;
    target.iv_point_record_stat1 = null;
    target.iv_point_record_stat2 = null;
    target.iv_point_record_stat3 = null;
    target.tv_point_record_time = null;
    target.tv_point_recodr_inportance = null;
    target.ll_point_record_info = null;
    target.radio_point_record_left = null;
    target.radio_point_record_middle = null;
    target.radio_point_record_right = null;
    target.radio_group_point_record = null;
    target.rl_point_record_content = null;
    target.tv_point_record_again = null;
    target.ll_point_record = null;
  }
}
