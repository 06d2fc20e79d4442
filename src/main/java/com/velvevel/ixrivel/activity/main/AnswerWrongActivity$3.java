package com.velvevel.ixrivel.activity.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class AnswerWrongActivity$3
  implements View.OnTouchListener
{
  final AnswerWrongActivity activity;
  final PopupWindow popupWindow;

  AnswerWrongActivity$3(AnswerWrongActivity paramAnswerWrongActivity, PopupWindow paramPopupWindow)
  {
    this.activity = paramAnswerWrongActivity;
    this.popupWindow = paramPopupWindow;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Any touch dismisses the popup; returning false lets the touch still reach the view's other
    // handling.
    this.popupWindow.dismiss();
    return false;
  }
}
