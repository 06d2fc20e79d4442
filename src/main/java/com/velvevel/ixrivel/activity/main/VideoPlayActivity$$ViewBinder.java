/*
 * Binds the video player's views to fields of a VideoPlayActivity. bind looks up each of eleven
 * views by resource id and casts it into the matching target field, and unbind sets those same
 * eleven fields back to null. The two methods must stay in step: a field added to one needs adding
 * to the other.
 */
package com.velvevel.ixrivel.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so a layout missing any of these ids makes findRequiredView fail
   * with a message that names the field. The cast then converts the found view to the declared
   * type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_video_bg, "field 'll_video_bg'");
    target.ll_video_bg = finder.castView(view, R.id.ll_video_bg, "field 'll_video_bg'");
    view = finder.findRequiredView(source, R.id.ll_video_row1, "field 'll_video_row1'");
    target.ll_video_row1 = finder.castView(view, R.id.ll_video_row1, "field 'll_video_row1'");
    view = finder.findRequiredView(source, R.id.rl_video_click_more, "field 'rl_video_click_more'");
    target.rl_video_click_more = finder.castView(view, R.id.rl_video_click_more, "field 'rl_video_click_more'");
    view = finder.findRequiredView(source, R.id.iv_video_click_more, "field 'iv_video_click_more'");
    target.iv_video_click_more = finder.castView(view, R.id.iv_video_click_more, "field 'iv_video_click_more'");
    view = finder.findRequiredView(source, R.id.ll_video_playnum, "field 'll_video_playnum'");
    target.ll_video_playnum = finder.castView(view, R.id.ll_video_playnum, "field 'll_video_playnum'");
    view = finder.findRequiredView(source, R.id.iv_video_allscreen, "field 'iv_video_allscreen'");
    target.iv_video_allscreen = finder.castView(view, R.id.iv_video_allscreen, "field 'iv_video_allscreen'");
    view = finder.findRequiredView(source, R.id.tv_video_back, "field 'tv_video_back'");
    target.tv_video_back = finder.castView(view, R.id.tv_video_back, "field 'tv_video_back'");
    view = finder.findRequiredView(source, R.id.ll_video_horizontal_control, "field 'll_video_horizontal_control'");
    target.ll_video_horizontal_control = finder.castView(view, R.id.ll_video_horizontal_control, "field 'll_video_horizontal_control'");
    view = finder.findRequiredView(source, R.id.iv_video_replay, "field 'iv_video_replay'");
    target.iv_video_replay = finder.castView(view, R.id.iv_video_replay, "field 'iv_video_replay'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_video_play = finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'");
    view = finder.findRequiredView(source, R.id.iv_voide_speed_up, "field 'iv_voide_speed_up'");
    target.iv_voide_speed_up = finder.castView(view, R.id.iv_voide_speed_up, "field 'iv_voide_speed_up'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_video_bg = null;
    target.ll_video_row1 = null;
    target.rl_video_click_more = null;
    target.iv_video_click_more = null;
    target.ll_video_playnum = null;
    target.iv_video_allscreen = null;
    target.tv_video_back = null;
    target.ll_video_horizontal_control = null;
    target.iv_video_replay = null;
    target.iv_video_play = null;
    target.iv_voide_speed_up = null;
  }
}
