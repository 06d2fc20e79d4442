package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the next button to the activity; the debounce base class drops repeated taps
 * arriving in quick succession.
 */
class SituationRecodeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final SituationRecodeActivity$$ViewBinder binder;
  final SituationRecodeActivity target;

  SituationRecodeActivity$$ViewBinder$1(SituationRecodeActivity$$ViewBinder binder, SituationRecodeActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
