package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the previous button to the activity, with the same debounce against rapid
 * double taps.
 */
class SituationRecodeActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final SituationRecodeActivity$$ViewBinder binder;
  final SituationRecodeActivity target;

  SituationRecodeActivity$$ViewBinder$2(SituationRecodeActivity$$ViewBinder binder, SituationRecodeActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
