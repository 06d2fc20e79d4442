/*
 * Connects each view field of LearningTaskViewHoler to the widget with the matching resource id
 * inside a given view tree, and clears those fields again. ButterKnife's Finder does the work:
 * bind asks it to find each required id under source and cast the result to the field's declared
 * type, filling the 41 fields one after another in a fixed order. unbind sets the same 41 fields
 * back to null. bind must run before the holder's fields are read, and after unbind the fields are
 * unusable until bind runs again.
 */
package com.velvevel.ixrivel.fragment.main.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The type parameter lets one binder fill a LearningTaskViewHoler or any subclass of it, because
 * it only touches the public fields declared there. It writes to them directly, so making one of
 * those fields private or renaming it would stop this class from compiling.
 */
public class LearningTaskViewHoler$$ViewBinder<T extends com.velvevel.ixrivel.fragment.main.viewholder.LearningTaskViewHoler> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, and finder knows how to search that kind of object.
   * Each findRequiredView call fails with an exception when the id is absent from source. The
   * quoted text only names the field in that failure message, so keeping it equal to the field
   * name keeps the message accurate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held here only until castView
    // returns it and it is stored in its field.
    View view;
    // Lookups run top to bottom with no rollback. If a later id is missing, every field assigned
    // above it keeps its view and the fields below it are left unchanged.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_title, "field 'tv_fragment_learing_tasks_title'");
    // castView returns whatever type the assignment target needs, here TextView. A widget of some
    // other class at this id makes binding fail with an exception instead of storing the wrong
    // kind of view.
    target.tv_fragment_learing_tasks_title = finder.castView(view, R.id.tv_fragment_learing_tasks_title, "field 'tv_fragment_learing_tasks_title'");
    // The five tips fields are bound in numeric order, each to its own id. Adding a sixth needs a
    // new field in the holder, a matching lookup and cast pair here, and a null assignment in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips1, "field 'tv_fragment_learing_tasks_tips1'");
    target.tv_fragment_learing_tasks_tips1 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips1, "field 'tv_fragment_learing_tasks_tips1'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips2, "field 'tv_fragment_learing_tasks_tips2'");
    target.tv_fragment_learing_tasks_tips2 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips2, "field 'tv_fragment_learing_tasks_tips2'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips3, "field 'tv_fragment_learing_tasks_tips3'");
    target.tv_fragment_learing_tasks_tips3 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips3, "field 'tv_fragment_learing_tasks_tips3'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips4, "field 'tv_fragment_learing_tasks_tips4'");
    target.tv_fragment_learing_tasks_tips4 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips4, "field 'tv_fragment_learing_tasks_tips4'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips5, "field 'tv_fragment_learing_tasks_tips5'");
    target.tv_fragment_learing_tasks_tips5 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips5, "field 'tv_fragment_learing_tasks_tips5'");
    // The clock field is declared as an ImageView in the holder, so the widget at this id must be
    // an ImageView or a subclass of it.
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_clock, "field 'iv_fragment_learing_tasks_clock'");
    target.iv_fragment_learing_tasks_clock = finder.castView(view, R.id.iv_fragment_learing_tasks_clock, "field 'iv_fragment_learing_tasks_clock'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_test_time, "field 'tv_fragment_learing_tasks_test_time'");
    target.tv_fragment_learing_tasks_test_time = finder.castView(view, R.id.tv_fragment_learing_tasks_test_time, "field 'tv_fragment_learing_tasks_test_time'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_from, "field 'tv_fragment_learing_tasks_from'");
    target.tv_fragment_learing_tasks_from = finder.castView(view, R.id.tv_fragment_learing_tasks_from, "field 'tv_fragment_learing_tasks_from'");
    // Containers are looked up the same way as leaf widgets. Every id is searched from source, so
    // it makes no difference which other bound views sit inside this LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_time, "field 'll_fragment_learing_tasks_time'");
    target.ll_fragment_learing_tasks_time = finder.castView(view, R.id.ll_fragment_learing_tasks_time, "field 'll_fragment_learing_tasks_time'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_score, "field 'tv_fragment_learing_tasks_score'");
    target.tv_fragment_learing_tasks_score = finder.castView(view, R.id.tv_fragment_learing_tasks_score, "field 'tv_fragment_learing_tasks_score'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_total_score, "field 'tv_fragment_learing_tasks_total_score'");
    target.tv_fragment_learing_tasks_total_score = finder.castView(view, R.id.tv_fragment_learing_tasks_total_score, "field 'tv_fragment_learing_tasks_total_score'");
    // tv_fragment_learing_tasks_statue is bound as a TextView but is also one of the ids the
    // holder's onClick dispatches on, which works because any View can have a click listener.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_statue, "field 'tv_fragment_learing_tasks_statue'");
    target.tv_fragment_learing_tasks_statue = finder.castView(view, R.id.tv_fragment_learing_tasks_statue, "field 'tv_fragment_learing_tasks_statue'");
    // The start field is cast to Button; its id is the one onClick maps to the listener's onStart
    // callback.
    view = finder.findRequiredView(source, R.id.btn_fragment_learing_tasks_start, "field 'btn_fragment_learing_tasks_start'");
    target.btn_fragment_learing_tasks_start = finder.castView(view, R.id.btn_fragment_learing_tasks_start, "field 'btn_fragment_learing_tasks_start'");
    view = finder.findRequiredView(source, R.id.rl_fragment_learing_tasks_test, "field 'rl_fragment_learing_tasks_test'");
    target.rl_fragment_learing_tasks_test = finder.castView(view, R.id.rl_fragment_learing_tasks_test, "field 'rl_fragment_learing_tasks_test'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_improve, "field 'iv_fragment_learing_tasks_improve'");
    target.iv_fragment_learing_tasks_improve = finder.castView(view, R.id.iv_fragment_learing_tasks_improve, "field 'iv_fragment_learing_tasks_improve'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_improve, "field 'tv_fragment_learing_tasks_improve'");
    target.tv_fragment_learing_tasks_improve = finder.castView(view, R.id.tv_fragment_learing_tasks_improve, "field 'tv_fragment_learing_tasks_improve'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_progress, "field 'tv_fragment_learing_tasks_progress'");
    target.tv_fragment_learing_tasks_progress = finder.castView(view, R.id.tv_fragment_learing_tasks_progress, "field 'tv_fragment_learing_tasks_progress'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_range, "field 'tv_fragment_learing_tasks_range'");
    target.tv_fragment_learing_tasks_range = finder.castView(view, R.id.tv_fragment_learing_tasks_range, "field 'tv_fragment_learing_tasks_range'");
    // The error group binds an ImageView, a CircleProgress, an icon ImageView, a TextView and a
    // _num TextView, in that order; the weak group below repeats the same five.
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_error, "field 'iv_fragment_learing_tasks_error'");
    target.iv_fragment_learing_tasks_error = finder.castView(view, R.id.iv_fragment_learing_tasks_error, "field 'iv_fragment_learing_tasks_error'");
    // The holder declares cp fields as the project's CircleProgress widget, so the layout must
    // place a CircleProgress, or a subclass of it, at this id or the cast fails.
    view = finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_error, "field 'cp_fragment_learing_tasks_error'");
    target.cp_fragment_learing_tasks_error = finder.castView(view, R.id.cp_fragment_learing_tasks_error, "field 'cp_fragment_learing_tasks_error'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_error_icon, "field 'iv_fragment_learing_tasks_error_icon'");
    target.iv_fragment_learing_tasks_error_icon = finder.castView(view, R.id.iv_fragment_learing_tasks_error_icon, "field 'iv_fragment_learing_tasks_error_icon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_error, "field 'tv_fragment_learing_tasks_error'");
    target.tv_fragment_learing_tasks_error = finder.castView(view, R.id.tv_fragment_learing_tasks_error, "field 'tv_fragment_learing_tasks_error'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_error_num, "field 'tv_fragment_learing_tasks_error_num'");
    target.tv_fragment_learing_tasks_error_num = finder.castView(view, R.id.tv_fragment_learing_tasks_error_num, "field 'tv_fragment_learing_tasks_error_num'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_weak, "field 'iv_fragment_learing_tasks_weak'");
    target.iv_fragment_learing_tasks_weak = finder.castView(view, R.id.iv_fragment_learing_tasks_weak, "field 'iv_fragment_learing_tasks_weak'");
    view = finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_weak, "field 'cp_fragment_learing_tasks_weak'");
    target.cp_fragment_learing_tasks_weak = finder.castView(view, R.id.cp_fragment_learing_tasks_weak, "field 'cp_fragment_learing_tasks_weak'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_weak_icon, "field 'iv_fragment_learing_tasks_weak_icon'");
    target.iv_fragment_learing_tasks_weak_icon = finder.castView(view, R.id.iv_fragment_learing_tasks_weak_icon, "field 'iv_fragment_learing_tasks_weak_icon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_weak, "field 'tv_fragment_learing_tasks_weak'");
    target.tv_fragment_learing_tasks_weak = finder.castView(view, R.id.tv_fragment_learing_tasks_weak, "field 'tv_fragment_learing_tasks_weak'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_weak_num, "field 'tv_fragment_learing_tasks_weak_num'");
    target.tv_fragment_learing_tasks_weak_num = finder.castView(view, R.id.tv_fragment_learing_tasks_weak_num, "field 'tv_fragment_learing_tasks_weak_num'");
    // The strong group has no _num view, so it ends one pair earlier than the error and weak
    // groups; lines cannot be copied between the groups without checking this.
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_strong, "field 'iv_fragment_learing_tasks_strong'");
    target.iv_fragment_learing_tasks_strong = finder.castView(view, R.id.iv_fragment_learing_tasks_strong, "field 'iv_fragment_learing_tasks_strong'");
    view = finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_strong, "field 'cp_fragment_learing_tasks_strong'");
    target.cp_fragment_learing_tasks_strong = finder.castView(view, R.id.cp_fragment_learing_tasks_strong, "field 'cp_fragment_learing_tasks_strong'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_strong_icon, "field 'iv_fragment_learing_tasks_strong_icon'");
    target.iv_fragment_learing_tasks_strong_icon = finder.castView(view, R.id.iv_fragment_learing_tasks_strong_icon, "field 'iv_fragment_learing_tasks_strong_icon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_strong, "field 'tv_fragment_learing_tasks_strong'");
    target.tv_fragment_learing_tasks_strong = finder.castView(view, R.id.tv_fragment_learing_tasks_strong, "field 'tv_fragment_learing_tasks_strong'");
    // The finish text and four containers follow. The content, doing and improve ids are spelled
    // learning while the sub id and the others use learing, and each name here has to match its
    // R.id constant exactly.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_finish, "field 'tv_fragment_learing_tasks_finish'");
    target.tv_fragment_learing_tasks_finish = finder.castView(view, R.id.tv_fragment_learing_tasks_finish, "field 'tv_fragment_learing_tasks_finish'");
    view = finder.findRequiredView(source, R.id.ll_fragment_learning_tasks_content, "field 'll_fragment_learning_tasks_content'");
    target.ll_fragment_learning_tasks_content = finder.castView(view, R.id.ll_fragment_learning_tasks_content, "field 'll_fragment_learning_tasks_content'");
    view = finder.findRequiredView(source, R.id.fl_fragment_learning_tasks_doing, "field 'fl_fragment_learning_tasks_doing'");
    target.fl_fragment_learning_tasks_doing = finder.castView(view, R.id.fl_fragment_learning_tasks_doing, "field 'fl_fragment_learning_tasks_doing'");
    // ll_fragment_learing_tasks_sub is bound as a LinearLayout, and its id is also the one onClick
    // maps to onSubToggle.
    view = finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_sub, "field 'll_fragment_learing_tasks_sub'");
    target.ll_fragment_learing_tasks_sub = finder.castView(view, R.id.ll_fragment_learing_tasks_sub, "field 'll_fragment_learing_tasks_sub'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_sub, "field 'iv_fragment_learing_tasks_sub'");
    target.iv_fragment_learing_tasks_sub = finder.castView(view, R.id.iv_fragment_learing_tasks_sub, "field 'iv_fragment_learing_tasks_sub'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_sub, "field 'tv_fragment_learing_tasks_sub'");
    target.tv_fragment_learing_tasks_sub = finder.castView(view, R.id.tv_fragment_learing_tasks_sub, "field 'tv_fragment_learing_tasks_sub'");
    view = finder.findRequiredView(source, R.id.ll_fragment_learning_tasks_improve, "field 'll_fragment_learning_tasks_improve'");
    target.ll_fragment_learning_tasks_improve = finder.castView(view, R.id.ll_fragment_learning_tasks_improve, "field 'll_fragment_learning_tasks_improve'");
    // This is the last lookup. Reaching the end of bind without an exception means all 41 fields
    // hold views of their declared types.
    view = finder.findRequiredView(source, R.id.hsv_fragment_learing_tasks_time, "field 'hsv_fragment_learing_tasks_time'");
    target.hsv_fragment_learing_tasks_time = finder.castView(view, R.id.hsv_fragment_learing_tasks_time, "field 'hsv_fragment_learing_tasks_time'");
  }

  /**
   * unbind clears the same 41 fields in the same order as bind, dropping the holder's references
   * to the views so the view tree is not kept reachable through it. It performs no lookups, so it
   * cannot fail on a missing id.
   */
  @Override public void unbind(T target) {
    // Any field added to bind needs a matching null assignment in this method, otherwise that one
    // view stays referenced after unbind.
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
    target.tv_fragment_learing_tasks_score = null;
    target.tv_fragment_learing_tasks_total_score = null;
    target.tv_fragment_learing_tasks_statue = null;
    target.btn_fragment_learing_tasks_start = null;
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
    target.tv_fragment_learing_tasks_finish = null;
    target.ll_fragment_learning_tasks_content = null;
    target.fl_fragment_learning_tasks_doing = null;
    target.ll_fragment_learing_tasks_sub = null;
    target.iv_fragment_learing_tasks_sub = null;
    target.tv_fragment_learing_tasks_sub = null;
    target.ll_fragment_learning_tasks_improve = null;
    // After this line every bound field is null, so code that calls methods on the fields after
    // unbind gets a NullPointerException.
    target.hsv_fragment_learing_tasks_time = null;
  }
}
