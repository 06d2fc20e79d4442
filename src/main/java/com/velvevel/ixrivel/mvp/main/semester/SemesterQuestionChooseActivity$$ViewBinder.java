/*
 * Binds the recycler view and the over-exercise label of SemesterQuestionChooseActivity, and
 * routes clicks on that label to onClickOverExc. Both views are required and are looked up by id
 * before the cast. unbind sets the two fields to null but leaves the click listener on the view.
 */
package com.velvevel.ixrivel.mvp.main.semester;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.ixrivel.R;

public class SemesterQuestionChooseActivity$$ViewBinder<T extends com.velvevel.ixrivel.mvp.main.semester.SemesterQuestionChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.over_exc, "field 'overExcTextView' and method 'onClickOverExc'");
    target.overExcTextView = finder.castView(view, R.id.over_exc, "field 'overExcTextView'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onClickOverExc once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickOverExc(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.overExcTextView = null;
  }
}
