/*
 * Binds the activity's seven view fields to views in its layout, attaches debounced click
 * listeners to the next and previous buttons, and clears the fields again on unbind. bind looks up
 * each view with a required lookup through the Finder, casts it, and stores it on the target. The
 * two button views are each looked up once and used for both the field and setOnClickListener.
 * Both listener classes forward to the activity's single onClick, which tells the buttons apart by
 * view id.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the activity's annotated view fields and click handlers once the layout is set. The ids
 * are named: this build's id type (0x08, pinned for AnswerNewActivity's binder) cannot hold the
 * first commit's numbers of type 0x0c.
 */
public class SituationRecodeActivity$$ViewBinder<T extends SituationRecodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_situation_recode_index = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_situation_recode_index, "field 'tv_situation_recode_index'"), R.id.tv_situation_recode_index, "field 'tv_situation_recode_index'");
    target.tv_situation_recode_total = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_situation_recode_total, "field 'tv_situation_recode_total'"), R.id.tv_situation_recode_total, "field 'tv_situation_recode_total'");
    target.tv_situation_recode_statue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_situation_recode_statue, "field 'tv_situation_recode_statue'"), R.id.tv_situation_recode_statue, "field 'tv_situation_recode_statue'");
    target.ll_situation_recode_content = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_situation_recode_content, "field 'll_situation_recode_content'"), R.id.ll_situation_recode_content, "field 'll_situation_recode_content'");
    target.ll_situation_recode_title = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_situation_recode_title, "field 'll_situation_recode_title'"), R.id.ll_situation_recode_title, "field 'll_situation_recode_title'");
    // The description names both the field and onClick, so a failed lookup's message covers both
    // bindings that rest on this view.
    Object view = finder.findRequiredView(source, R.id.tv_situation_work_recode_next, "field 'tv_situation_work_recode_next' and method 'onClick'");
    target.tv_situation_work_recode_next = (TextView)finder.castView((View)view, R.id.tv_situation_work_recode_next, "field 'tv_situation_work_recode_next'");
    ((View)view).setOnClickListener(new NextClickListener(this, target));
    // The same local is reused for the second button; the first listener is already attached, so
    // overwriting the reference loses nothing.
    view = finder.findRequiredView(source, R.id.tv_situation_work_recode_last, "field 'tv_situation_work_recode_last' and method 'onClick'");
    target.tv_situation_work_recode_last = (TextView)finder.castView((View)view, R.id.tv_situation_work_recode_last, "field 'tv_situation_work_recode_last'");
    ((View)view).setOnClickListener(new LastClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Nulling the same seven fields that bind filled means the activity holds no view references
    // after unbinding.
    target.tv_situation_recode_index = null;
    target.tv_situation_recode_total = null;
    target.tv_situation_recode_statue = null;
    target.ll_situation_recode_content = null;
    target.ll_situation_recode_title = null;
    target.tv_situation_work_recode_next = null;
    target.tv_situation_work_recode_last = null;
  }

  /**
   * Extends ButterKnife's DebouncingOnClickListener, so a rapid repeat tap is dropped rather than
   * moving through two questions at once.
   */
  static class NextClickListener extends DebouncingOnClickListener {
    final SituationRecodeActivity$$ViewBinder binder;
    final SituationRecodeActivity target;

    NextClickListener(SituationRecodeActivity$$ViewBinder binder, SituationRecodeActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // Passes the clicked view through unchanged, because the activity's onClick picks its branch
      // from view.getId().
      this.target.onClick(view);
    }
  }

  /**
   * Routes the previous button exactly as NextClickListener routes the next one; only the view id
   * seen by onClick tells the two apart.
   */
  static class LastClickListener extends DebouncingOnClickListener {
    final SituationRecodeActivity$$ViewBinder binder;
    final SituationRecodeActivity target;

    LastClickListener(SituationRecodeActivity$$ViewBinder binder, SituationRecodeActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }
}
