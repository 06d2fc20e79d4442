/*
 * Wires ImproveTasksActivity's view fields to the views of its layout and sends clicks on five of
 * those views to the activity's single onClick handler. bind looks up each id in source through
 * the ButterKnife Finder, casts the view it finds to the type of the field that stores it, and
 * assigns it. For the five clickable views it also installs a debouncing listener that calls
 * target.onClick with the clicked view. unbind undoes the field half of this by setting every
 * field that bind assigned back to null, so the fields hold views only between a bind and the next
 * unbind.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.widget.CircleProgress;

/**
 * Keeps no state of its own. Every view it finds is written straight into a field of the target,
 * so those fields must not be private. It reaches each field by name, so renaming a field in the
 * activity means renaming it here too.
 */
public class ImproveTasksActivity$$ViewBinder<T extends com.velvevel.ixrivel.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all forty fields in one pass. findRequiredView throws an IllegalStateException if an id
   * is missing from source, and castView throws one if the view it finds is not of the field's
   * type. A layout change that drops or retypes any of these views therefore fails here, when bind
   * runs, instead of surfacing later as a null or wrongly typed field. The quoted description
   * strings are used only in those exception messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for the five clickable entries, where the same view is both stored
    // in a field and given a listener.
    View view;
    // Plain entry. The generic castView takes its result type from the assignment, so this view is
    // cast to TextView only because the activity declares the field as TextView.
    target.tv_fragment_learing_tasks_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_title, "field 'tv_fragment_learing_tasks_title'"), R.id.tv_fragment_learing_tasks_title, "field 'tv_fragment_learing_tasks_title'");
    target.tv_fragment_learing_tasks_tips1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips1, "field 'tv_fragment_learing_tasks_tips1'"), R.id.tv_fragment_learing_tasks_tips1, "field 'tv_fragment_learing_tasks_tips1'");
    target.tv_fragment_learing_tasks_tips2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips2, "field 'tv_fragment_learing_tasks_tips2'"), R.id.tv_fragment_learing_tasks_tips2, "field 'tv_fragment_learing_tasks_tips2'");
    target.tv_fragment_learing_tasks_tips3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips3, "field 'tv_fragment_learing_tasks_tips3'"), R.id.tv_fragment_learing_tasks_tips3, "field 'tv_fragment_learing_tasks_tips3'");
    target.tv_fragment_learing_tasks_tips4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips4, "field 'tv_fragment_learing_tasks_tips4'"), R.id.tv_fragment_learing_tasks_tips4, "field 'tv_fragment_learing_tasks_tips4'");
    target.tv_fragment_learing_tasks_tips5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips5, "field 'tv_fragment_learing_tasks_tips5'"), R.id.tv_fragment_learing_tasks_tips5, "field 'tv_fragment_learing_tasks_tips5'");
    target.iv_fragment_learing_tasks_clock = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_clock, "field 'iv_fragment_learing_tasks_clock'"), R.id.iv_fragment_learing_tasks_clock, "field 'iv_fragment_learing_tasks_clock'");
    target.tv_fragment_learing_tasks_test_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_test_time, "field 'tv_fragment_learing_tasks_test_time'"), R.id.tv_fragment_learing_tasks_test_time, "field 'tv_fragment_learing_tasks_test_time'");
    target.tv_fragment_learing_tasks_from = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_from, "field 'tv_fragment_learing_tasks_from'"), R.id.tv_fragment_learing_tasks_from, "field 'tv_fragment_learing_tasks_from'");
    target.ll_fragment_learing_tasks_time = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_time, "field 'll_fragment_learing_tasks_time'"), R.id.ll_fragment_learing_tasks_time, "field 'll_fragment_learing_tasks_time'");
    target.ll_fragment_learing_tasks_start = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_start, "field 'll_fragment_learing_tasks_start'"), R.id.ll_fragment_learing_tasks_start, "field 'll_fragment_learing_tasks_start'");
    // The field types here include TextView, ImageView, LinearLayout, RelativeLayout,
    // HorizontalScrollView, FrameLayout and CircleProgress. Each cast follows the activity's
    // declaration, so that declaration and the layout's view class must agree.
    target.hsv_fragment_learing_tasks_time = finder.castView((View) finder.findRequiredView(source, R.id.hsv_fragment_learing_tasks_time, "field 'hsv_fragment_learing_tasks_time'"), R.id.hsv_fragment_learing_tasks_time, "field 'hsv_fragment_learing_tasks_time'");
    target.tv_fragment_learing_tasks_score = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_score, "field 'tv_fragment_learing_tasks_score'"), R.id.tv_fragment_learing_tasks_score, "field 'tv_fragment_learing_tasks_score'");
    target.tv_fragment_learing_tasks_total_score = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_total_score, "field 'tv_fragment_learing_tasks_total_score'"), R.id.tv_fragment_learing_tasks_total_score, "field 'tv_fragment_learing_tasks_total_score'");
    // Clickable entry. The lookup is kept in view so the listener goes on the same instance the
    // field holds. The description names the method too, so an error about a missing view mentions
    // both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_statue, "field 'tv_fragment_learing_tasks_statue' and method 'onClick'");
    target.tv_fragment_learing_tasks_statue = finder.castView(view, R.id.tv_fragment_learing_tasks_statue, "field 'tv_fragment_learing_tasks_statue'");
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts. Its switch is shared, so a quick double tap on this or any other debounced view
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All five listeners call this same handler. The activity's onClick tells them apart by
          // v.getId(), so an id wired here needs a matching case there.
          target.onClick(v);
        }
      });
    target.rl_fragment_learing_tasks_test = finder.castView((View) finder.findRequiredView(source, R.id.rl_fragment_learing_tasks_test, "field 'rl_fragment_learing_tasks_test'"), R.id.rl_fragment_learing_tasks_test, "field 'rl_fragment_learing_tasks_test'");
    target.iv_fragment_learing_tasks_improve = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_improve, "field 'iv_fragment_learing_tasks_improve'"), R.id.iv_fragment_learing_tasks_improve, "field 'iv_fragment_learing_tasks_improve'");
    target.tv_fragment_learing_tasks_improve = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_improve, "field 'tv_fragment_learing_tasks_improve'"), R.id.tv_fragment_learing_tasks_improve, "field 'tv_fragment_learing_tasks_improve'");
    target.tv_fragment_learing_tasks_progress = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_progress, "field 'tv_fragment_learing_tasks_progress'"), R.id.tv_fragment_learing_tasks_progress, "field 'tv_fragment_learing_tasks_progress'");
    target.tv_fragment_learing_tasks_range = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_range, "field 'tv_fragment_learing_tasks_range'"), R.id.tv_fragment_learing_tasks_range, "field 'tv_fragment_learing_tasks_range'");
    // In each of the three round groups (error, weak and strong), only this large ImageView gets a
    // listener. The ring, the small icon and the texts bound right after it get none.
    view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_error, "field 'iv_fragment_learing_tasks_error' and method 'onClick'");
    target.iv_fragment_learing_tasks_error = finder.castView(view, R.id.iv_fragment_learing_tasks_error, "field 'iv_fragment_learing_tasks_error'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // Cast to the app's CircleProgress widget, so the layout must declare this id with that class
    // or castView throws.
    target.cp_fragment_learing_tasks_error = finder.castView((View) finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_error, "field 'cp_fragment_learing_tasks_error'"), R.id.cp_fragment_learing_tasks_error, "field 'cp_fragment_learing_tasks_error'");
    target.iv_fragment_learing_tasks_error_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_error_icon, "field 'iv_fragment_learing_tasks_error_icon'"), R.id.iv_fragment_learing_tasks_error_icon, "field 'iv_fragment_learing_tasks_error_icon'");
    target.tv_fragment_learing_tasks_error = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_error, "field 'tv_fragment_learing_tasks_error'"), R.id.tv_fragment_learing_tasks_error, "field 'tv_fragment_learing_tasks_error'");
    target.tv_fragment_learing_tasks_error_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_error_num, "field 'tv_fragment_learing_tasks_error_num'"), R.id.tv_fragment_learing_tasks_error_num, "field 'tv_fragment_learing_tasks_error_num'");
    view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_weak, "field 'iv_fragment_learing_tasks_weak' and method 'onClick'");
    target.iv_fragment_learing_tasks_weak = finder.castView(view, R.id.iv_fragment_learing_tasks_weak, "field 'iv_fragment_learing_tasks_weak'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.cp_fragment_learing_tasks_weak = finder.castView((View) finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_weak, "field 'cp_fragment_learing_tasks_weak'"), R.id.cp_fragment_learing_tasks_weak, "field 'cp_fragment_learing_tasks_weak'");
    target.iv_fragment_learing_tasks_weak_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_weak_icon, "field 'iv_fragment_learing_tasks_weak_icon'"), R.id.iv_fragment_learing_tasks_weak_icon, "field 'iv_fragment_learing_tasks_weak_icon'");
    target.tv_fragment_learing_tasks_weak = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_weak, "field 'tv_fragment_learing_tasks_weak'"), R.id.tv_fragment_learing_tasks_weak, "field 'tv_fragment_learing_tasks_weak'");
    target.tv_fragment_learing_tasks_weak_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_weak_num, "field 'tv_fragment_learing_tasks_weak_num'"), R.id.tv_fragment_learing_tasks_weak_num, "field 'tv_fragment_learing_tasks_weak_num'");
    view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_strong, "field 'iv_fragment_learing_tasks_strong' and method 'onClick'");
    target.iv_fragment_learing_tasks_strong = finder.castView(view, R.id.iv_fragment_learing_tasks_strong, "field 'iv_fragment_learing_tasks_strong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.cp_fragment_learing_tasks_strong = finder.castView((View) finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_strong, "field 'cp_fragment_learing_tasks_strong'"), R.id.cp_fragment_learing_tasks_strong, "field 'cp_fragment_learing_tasks_strong'");
    target.iv_fragment_learing_tasks_strong_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_strong_icon, "field 'iv_fragment_learing_tasks_strong_icon'"), R.id.iv_fragment_learing_tasks_strong_icon, "field 'iv_fragment_learing_tasks_strong_icon'");
    target.tv_fragment_learing_tasks_strong = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_strong, "field 'tv_fragment_learing_tasks_strong'"), R.id.tv_fragment_learing_tasks_strong, "field 'tv_fragment_learing_tasks_strong'");
    target.ll_activity_improve_tasks_improve = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_improve_tasks_improve, "field 'll_activity_improve_tasks_improve'"), R.id.ll_activity_improve_tasks_improve, "field 'll_activity_improve_tasks_improve'");
    target.tv_fragment_learing_tasks_finish = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_finish, "field 'tv_fragment_learing_tasks_finish'"), R.id.tv_fragment_learing_tasks_finish, "field 'tv_fragment_learing_tasks_finish'");
    target.ll_activity_improve_tasks_content = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_improve_tasks_content, "field 'll_activity_improve_tasks_content'"), R.id.ll_activity_improve_tasks_content, "field 'll_activity_improve_tasks_content'");
    target.fl_activity_improve_tasks_doing = finder.castView((View) finder.findRequiredView(source, R.id.fl_activity_improve_tasks_doing, "field 'fl_activity_improve_tasks_doing'"), R.id.fl_activity_improve_tasks_doing, "field 'fl_activity_improve_tasks_doing'");
    // The report entry. Its listener is set even for homework types where the activity later hides
    // this view; a view hidden with GONE receives no taps.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_improve_tasks, "field 'tv_activity_improve_tasks' and method 'onClick'");
    target.tv_activity_improve_tasks = finder.castView(view, R.id.tv_activity_improve_tasks, "field 'tv_activity_improve_tasks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.ll_activity_improve_tasks = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_improve_tasks, "field 'll_activity_improve_tasks'"), R.id.ll_activity_improve_tasks, "field 'll_activity_improve_tasks'");
  }

  /**
   * Nulls every field bind assigned, so the activity no longer refers to the old view tree. The
   * click listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tv_fragment_learing_tasks_title = null;
    target.tv_fragment_learing_tasks_tips1 = null;
    target.tv_fragment_learing_tasks_tips2 = null;
    target.tv_fragment_learing_tasks_tips3 = null;
    target.tv_fragment_learing_tasks_tips4 = null;
    target.tv_fragment_learing_tasks_tips5 = null;
    target.iv_fragment_learing_tasks_clock = null;
    target.tv_fragment_learing_tasks_test_time = null;
    target.tv_fragment_learing_tasks_from = null;
    target.ll_fragment_learing_tasks_time = null;
    target.ll_fragment_learing_tasks_start = null;
    target.hsv_fragment_learing_tasks_time = null;
    target.tv_fragment_learing_tasks_score = null;
    target.tv_fragment_learing_tasks_total_score = null;
    target.tv_fragment_learing_tasks_statue = null;
    target.rl_fragment_learing_tasks_test = null;
    target.iv_fragment_learing_tasks_improve = null;
    target.tv_fragment_learing_tasks_improve = null;
    target.tv_fragment_learing_tasks_progress = null;
    target.tv_fragment_learing_tasks_range = null;
    target.iv_fragment_learing_tasks_error = null;
    target.cp_fragment_learing_tasks_error = null;
    target.iv_fragment_learing_tasks_error_icon = null;
    target.tv_fragment_learing_tasks_error = null;
    target.tv_fragment_learing_tasks_error_num = null;
    target.iv_fragment_learing_tasks_weak = null;
    target.cp_fragment_learing_tasks_weak = null;
    target.iv_fragment_learing_tasks_weak_icon = null;
    target.tv_fragment_learing_tasks_weak = null;
    target.tv_fragment_learing_tasks_weak_num = null;
    target.iv_fragment_learing_tasks_strong = null;
    target.cp_fragment_learing_tasks_strong = null;
    target.iv_fragment_learing_tasks_strong_icon = null;
    target.tv_fragment_learing_tasks_strong = null;
    target.ll_activity_improve_tasks_improve = null;
    target.tv_fragment_learing_tasks_finish = null;
    target.ll_activity_improve_tasks_content = null;
    target.fl_activity_improve_tasks_doing = null;
    target.tv_activity_improve_tasks = null;
    target.ll_activity_improve_tasks = null;
  }
}
