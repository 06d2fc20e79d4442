/*
 * Fills the nine view fields of one report-list row holder from its inflated row view, and clears
 * them again on unbind. Each lookup is by id, with a required-view check followed by a cast to the
 * field's declared type. The row layout must therefore contain every id with a matching widget
 * class. The holder's constructor calls ButterKnife.bind(this, v), which resolves to this binder,
 * so all fields are set before the adapter styles or fills them.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class SituationReportAcitivity$ListAdapter$ListViewHolder$$ViewBinder<T extends com.velvevel.ixrivel.activity.main.discover.SituationReportAcitivity.ListAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list, "field 'tv_item_situation_work_list'");
    target.tv_item_situation_work_list = (TextView) finder.castView(view, R.id.tv_item_situation_work_list, "field 'tv_item_situation_work_list'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list_time, "field 'tv_item_situation_work_list_time'");
    target.tv_item_situation_work_list_time = (TextView) finder.castView(view, R.id.tv_item_situation_work_list_time, "field 'tv_item_situation_work_list_time'");
    // The new label and the completion badge must stay in the row layout even though the adapter
    // hides them on every bind, because binding requires every listed id.
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list_new, "field 'tv_item_situation_work_list_new'");
    target.tv_item_situation_work_list_new = (TextView) finder.castView(view, R.id.tv_item_situation_work_list_new, "field 'tv_item_situation_work_list_new'");
    view = finder.findRequiredView(source, R.id.rl_item_situation_work_list, "field 'rl_item_situation_work_list'");
    target.rl_item_situation_work_list = (RelativeLayout) finder.castView(view, R.id.rl_item_situation_work_list, "field 'rl_item_situation_work_list'");
    view = finder.findRequiredView(source, R.id.ll_item_situation_work_list, "field 'll_item_situation_work_list'");
    target.ll_item_situation_work_list = (LinearLayout) finder.castView(view, R.id.ll_item_situation_work_list, "field 'll_item_situation_work_list'");
    // The check view is where the adapter attaches the open-report click, and the text button
    // below is where it attaches the improve-task click. No listener is set in this binder for
    // either.
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list_check, "field 'tv_item_situation_work_list_check'");
    target.tv_item_situation_work_list_check = (TextView) finder.castView(view, R.id.tv_item_situation_work_list_check, "field 'tv_item_situation_work_list_check'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list_complete, "field 'tv_item_situation_work_list_complete'");
    target.tv_item_situation_work_list_complete = (TextView) finder.castView(view, R.id.tv_item_situation_work_list_complete, "field 'tv_item_situation_work_list_complete'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list_text, "field 'tv_item_situation_work_list_text'");
    target.tv_item_situation_work_list_text = (TextView) finder.castView(view, R.id.tv_item_situation_work_list_text, "field 'tv_item_situation_work_list_text'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_list_text_btn, "field 'tv_item_situation_work_list_text_btn'");
    target.tv_item_situation_work_list_text_btn = (TextView) finder.castView(view, R.id.tv_item_situation_work_list_text_btn, "field 'tv_item_situation_work_list_text_btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, releasing the holder's references to the row's child
    // views. Any use of the holder after this would hit null fields.
    target.tv_item_situation_work_list = null;
    target.tv_item_situation_work_list_time = null;
    target.tv_item_situation_work_list_new = null;
    target.rl_item_situation_work_list = null;
    target.ll_item_situation_work_list = null;
    target.tv_item_situation_work_list_check = null;
    target.tv_item_situation_work_list_complete = null;
    target.tv_item_situation_work_list_text = null;
    target.tv_item_situation_work_list_text_btn = null;
  }
}
