package com.velvevel.ixrivel.activity.main;

import android.view.animation.Animation;

class AnswerWrongActivity$4
  implements Animation.AnimationListener
{
  final AnswerWrongActivity activity;

  AnswerWrongActivity$4(AnswerWrongActivity paramAnswerWrongActivity)
  {
    this.activity = paramAnswerWrongActivity;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // Dismissal waits for the animation's end so the exit animation plays fully before the popup
    // closes.
    this.activity.photoPopup.dismiss();
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
