package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's annotated view fields and click handlers once the layout is set; the
 * numeric ids are the resource ids named in each message.
 */
public class SituationRecodeActivity$$ViewBinder<T extends SituationRecodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the given message if the view is missing, so every field here
    // must exist in the layout.
    target.tv_situation_recode_index = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493289, "field 'tv_situation_recode_index'"), 2131493289, "field 'tv_situation_recode_index'");
    target.tv_situation_recode_total = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493290, "field 'tv_situation_recode_total'"), 2131493290, "field 'tv_situation_recode_total'");
    target.tv_situation_recode_statue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493291, "field 'tv_situation_recode_statue'"), 2131493291, "field 'tv_situation_recode_statue'");
    target.ll_situation_recode_content = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493287, "field 'll_situation_recode_content'"), 2131493287, "field 'll_situation_recode_content'");
    target.ll_situation_recode_title = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493288, "field 'll_situation_recode_title'"), 2131493288, "field 'll_situation_recode_title'");
    // The same view object is both stored in the field and given a click listener, which is why it
    // is kept in a local.
    Object view = finder.findRequiredView(source, 2131493293, "field 'tv_situation_work_recode_next' and method 'onClick'");
    target.tv_situation_work_recode_next = (TextView)finder.castView((View)view, 2131493293, "field 'tv_situation_work_recode_next'");
    ((View)view).setOnClickListener(new SituationRecodeActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131493292, "field 'tv_situation_work_recode_last' and method 'onClick'");
    target.tv_situation_work_recode_last = (TextView)finder.castView((View)view, 2131493292, "field 'tv_situation_work_recode_last'");
    ((View)view).setOnClickListener(new SituationRecodeActivity$$ViewBinder$2(this, target));
  }

  /**
   * Clears every bound field so the activity no longer holds its views; the click listeners stay
   * on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_situation_recode_index = null;
    target.tv_situation_recode_total = null;
    target.tv_situation_recode_statue = null;
    target.ll_situation_recode_content = null;
    target.ll_situation_recode_title = null;
    target.tv_situation_work_recode_next = null;
    target.tv_situation_work_recode_last = null;
  }
}
