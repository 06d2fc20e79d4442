/*
 * Copies the dialog's views into its fields and clears them again. bind runs once per target. For
 * each of the eighteen fields it asks the finder for the view with that id inside source, which
 * must exist, then casts it to the field's declared type and stores it. unbind sets the same
 * eighteen fields back to null. BeginTestDialog reaches bind through ButterKnife.bind(this) in its
 * onCreate, after setContentView, so the views exist when they are looked up, and its other
 * methods assume this has already happened.
 */
package com.velvevel.ixrivel.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class BeginTestDialog$$ViewBinder<T extends BeginTestDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each statement follows one pattern. findRequiredView fails with an exception whose message
   * carries the quoted field description when the id is absent from source, and castView fails the
   * same way when the view is not of the field's type. The fields are assigned in order, so a
   * failure partway leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rl_close_test = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.rl_close_test, "field 'rl_close_test'"), R.id.rl_close_test, "field 'rl_close_test'");
    target.iv_title_grade_test = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_title_grade_test, "field 'iv_title_grade_test'"), R.id.iv_title_grade_test, "field 'iv_title_grade_test'");
    target.iv_star_1_test = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_star_1_test, "field 'iv_star_1_test'"), R.id.iv_star_1_test, "field 'iv_star_1_test'");
    target.iv_star_2_test = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_star_2_test, "field 'iv_star_2_test'"), R.id.iv_star_2_test, "field 'iv_star_2_test'");
    target.iv_star_3_test = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_star_3_test, "field 'iv_star_3_test'"), R.id.iv_star_3_test, "field 'iv_star_3_test'");
    target.rl_starts_test = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.rl_starts_test, "field 'rl_starts_test'"), R.id.rl_starts_test, "field 'rl_starts_test'");
    target.tv_point_name_test = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_point_name_test, "field 'tv_point_name_test'"), R.id.tv_point_name_test, "field 'tv_point_name_test'");
    target.tv_play_video_test = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_play_video_test, "field 'tv_play_video_test'"), R.id.tv_play_video_test, "field 'tv_play_video_test'");
    target.rl_exam_scale_test = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.rl_exam_scale_test, "field 'rl_exam_scale_test'"), R.id.rl_exam_scale_test, "field 'rl_exam_scale_test'");
    // This field is a TextView despite its prefix, matching its declaration in the dialog, so the
    // layout must hold a TextView or a subclass at this id.
    target.iv_exam_scale_test = finder.castView(finder.<TextView>findRequiredView(source, R.id.iv_exam_scale_test, "field 'iv_exam_scale_test'"), R.id.iv_exam_scale_test, "field 'iv_exam_scale_test'");
    target.tv_exam_scale_leval_test = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_exam_scale_leval_test, "field 'tv_exam_scale_leval_test'"), R.id.tv_exam_scale_leval_test, "field 'tv_exam_scale_leval_test'");
    target.rl_nation_raking_test = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.rl_nation_raking_test, "field 'rl_nation_raking_test'"), R.id.rl_nation_raking_test, "field 'rl_nation_raking_test'");
    target.tv_nation_raking_test = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_nation_raking_test, "field 'tv_nation_raking_test'"), R.id.tv_nation_raking_test, "field 'tv_nation_raking_test'");
    target.btn_test_history_test = finder.castView(finder.<Button>findRequiredView(source, R.id.btn_test_history_test, "field 'btn_test_history_test'"), R.id.btn_test_history_test, "field 'btn_test_history_test'");
    target.btn_test_continue_test = finder.castView(finder.<Button>findRequiredView(source, R.id.btn_test_continue_test, "field 'btn_test_continue_test'"), R.id.btn_test_continue_test, "field 'btn_test_continue_test'");
    target.ll_bottom_buttoms_test = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_bottom_buttoms_test, "field 'll_bottom_buttoms_test'"), R.id.ll_bottom_buttoms_test, "field 'll_bottom_buttoms_test'");
    target.rl_bottom_test = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.rl_bottom_test, "field 'rl_bottom_test'"), R.id.rl_bottom_test, "field 'rl_bottom_test'");
    target.ll_bg_test = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_bg_test, "field 'll_bg_test'"), R.id.ll_bg_test, "field 'll_bg_test'");
  }

  /**
   * Once this runs, the dialog's layout and refresh code would throw NullPointerException on any
   * of these fields, so it must not run while the dialog can still size or fill its views.
   */
  @Override public void unbind(T target) {
    target.rl_close_test = null;
    target.iv_title_grade_test = null;
    target.iv_star_1_test = null;
    target.iv_star_2_test = null;
    target.iv_star_3_test = null;
    target.rl_starts_test = null;
    target.tv_point_name_test = null;
    target.tv_play_video_test = null;
    target.rl_exam_scale_test = null;
    target.iv_exam_scale_test = null;
    target.tv_exam_scale_leval_test = null;
    target.rl_nation_raking_test = null;
    target.tv_nation_raking_test = null;
    target.btn_test_history_test = null;
    target.btn_test_continue_test = null;
    target.ll_bottom_buttoms_test = null;
    target.rl_bottom_test = null;
    target.ll_bg_test = null;
  }
}
