/*
 * Forwards clicks on the unfinished-homework radio button to the activity's onClick, through
 * ButterKnife's debouncing base so rapid repeat clicks are dropped.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class RadioLeftClickListener extends DebouncingOnClickListener {
  final EvaluationWorkActivity$$ViewBinder viewBinder;final EvaluationWorkActivity activity;

   RadioLeftClickListener(EvaluationWorkActivity$$ViewBinder viewBinder, EvaluationWorkActivity activity){
    this.viewBinder=viewBinder;
      this.activity=activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
