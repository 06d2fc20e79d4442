/*
 * Wires the practice test screen's views into its activity fields. bind looks up each required
 * view by id in the given source, casts it to the field's declared type and stores it on the
 * target. unbind clears the same seventeen fields, so bind has to run before the activity touches
 * any of them.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

/**
 * The generic bound lets the same binder fill the fields of PracticeTestActivity or any subclass
 * of it.
 */
public class PracticeTestActivity$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.discover.PracticeTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does the same two steps: findRequiredView locates the view by id in source,
   * then castView converts it to the field's type. The quoted text names the field in the error
   * raised if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_practice_bottom_button, "field 'll_practice_bottom_button'");
    target.ll_practice_bottom_button = finder.castView(view, R.id.ll_practice_bottom_button, "field 'll_practice_bottom_button'");
    view = finder.findRequiredView(source, R.id.tv_practice_math, "field 'tv_practice_math'");
    target.tv_practice_math = finder.castView(view, R.id.tv_practice_math, "field 'tv_practice_math'");
    view = finder.findRequiredView(source, R.id.tv_practice_phy, "field 'tv_practice_phy'");
    target.tv_practice_phy = finder.castView(view, R.id.tv_practice_phy, "field 'tv_practice_phy'");
    view = finder.findRequiredView(source, R.id.tv_practice_chm, "field 'tv_practice_chm'");
    target.tv_practice_chm = finder.castView(view, R.id.tv_practice_chm, "field 'tv_practice_chm'");
    // The ids and field names are spelled as declared in the activity and layout, so this lookup
    // only succeeds if R.id.rl_practive_math exists with exactly that spelling.
    view = finder.findRequiredView(source, R.id.rl_practive_math, "field 'rl_practive_math'");
    target.rl_practive_math = finder.castView(view, R.id.rl_practive_math, "field 'rl_practive_math'");
    view = finder.findRequiredView(source, R.id.rl_practice_phy, "field 'rl_practice_phy'");
    target.rl_practice_phy = finder.castView(view, R.id.rl_practice_phy, "field 'rl_practice_phy'");
    view = finder.findRequiredView(source, R.id.rl_pratice_chm, "field 'rl_pratice_chm'");
    target.rl_pratice_chm = finder.castView(view, R.id.rl_pratice_chm, "field 'rl_pratice_chm'");
    view = finder.findRequiredView(source, R.id.ll_practice_search, "field 'll_practice_search'");
    target.ll_practice_search = finder.castView(view, R.id.ll_practice_search, "field 'll_practice_search'");
    view = finder.findRequiredView(source, R.id.iv_practice_search, "field 'iv_practice_search'");
    target.iv_practice_search = finder.castView(view, R.id.iv_practice_search, "field 'iv_practice_search'");
    view = finder.findRequiredView(source, R.id.et_practive_search, "field 'et_practive_search'");
    target.et_practive_search = finder.castView(view, R.id.et_practive_search, "field 'et_practive_search'");
    // The cast target comes from the field's type, here the ViewPager that later receives the
    // paper adapter.
    view = finder.findRequiredView(source, R.id.viewpager_practice, "field 'viewpager_practice'");
    target.viewpager_practice = finder.castView(view, R.id.viewpager_practice, "field 'viewpager_practice'");
    view = finder.findRequiredView(source, R.id.rl_practice_pager_number, "field 'rl_practice_pager_number'");
    target.rl_practice_pager_number = finder.castView(view, R.id.rl_practice_pager_number, "field 'rl_practice_pager_number'");
    view = finder.findRequiredView(source, R.id.tv_practice_left_number, "field 'tv_practice_left_number'");
    target.tv_practice_left_number = finder.castView(view, R.id.tv_practice_left_number, "field 'tv_practice_left_number'");
    view = finder.findRequiredView(source, R.id.tv_practice_middle_number, "field 'tv_practice_middle_number'");
    target.tv_practice_middle_number = finder.castView(view, R.id.tv_practice_middle_number, "field 'tv_practice_middle_number'");
    view = finder.findRequiredView(source, R.id.tv_practice_right_number, "field 'tv_practice_right_number'");
    target.tv_practice_right_number = finder.castView(view, R.id.tv_practice_right_number, "field 'tv_practice_right_number'");
    // Fields are assigned in declaration order, but no field depends on another, so the pairs
    // could be reordered.
    view = finder.findRequiredView(source, R.id.ll_practice_bottom, "field 'll_practice_bottom'");
    target.ll_practice_bottom = finder.castView(view, R.id.ll_practice_bottom, "field 'll_practice_bottom'");
    // This is the last field bound; a missing tips view in the layout stops binding here, after
    // all earlier fields are already set.
    view = finder.findRequiredView(source, R.id.tv_practice_tips, "field 'tv_practice_tips'");
    target.tv_practice_tips = finder.castView(view, R.id.tv_practice_tips, "field 'tv_practice_tips'");
  }

  /**
   * Nulls every field bind assigned, so the activity no longer holds the view objects; any later
   * use of these fields before the next bind fails with a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ll_practice_bottom_button = null;
    target.tv_practice_math = null;
    target.tv_practice_phy = null;
    target.tv_practice_chm = null;
    target.rl_practive_math = null;
    target.rl_practice_phy = null;
    target.rl_pratice_chm = null;
    target.ll_practice_search = null;
    target.iv_practice_search = null;
    target.et_practive_search = null;
    target.viewpager_practice = null;
    target.rl_practice_pager_number = null;
    target.tv_practice_left_number = null;
    target.tv_practice_middle_number = null;
    target.tv_practice_right_number = null;
    target.ll_practice_bottom = null;
    // Kept in step with bind: a field added there must also be cleared here.
    target.tv_practice_tips = null;
  }
}
