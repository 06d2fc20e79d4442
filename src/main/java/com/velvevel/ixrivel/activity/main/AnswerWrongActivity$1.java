package com.velvevel.ixrivel.activity.main;

import com.velvevel.ixrivel.util.PageNavListener;

class AnswerWrongActivity$1
  implements PageNavListener
{
  final AnswerWrongActivity activity;

  AnswerWrongActivity$1(AnswerWrongActivity paramAnswerWrongActivity)
  {
    this.activity = paramAnswerWrongActivity;
  }

  // 2 moves to the next question, 3 to the previous one
  @Override
  public void onNavigate(int paramInt)
  {
    switch (paramInt)
    {
    case 2:
      // Forward stops at the last index, total minus one; with a total of 5, index 4 shows the
      // toast instead of loading.
      if (this.activity.currentIndex < -1 + this.activity.history.getTotal().intValue())
      {
        this.activity.currentIndex++;
        this.activity.loadQuestion(this.activity.currentIndex);
        break;
      }
      this.activity.showShortToast("已经是最后一题了!");
      break;
    case 3:
      // Backward needs index above zero and below total, so an index already past the end also
      // reports the first-question toast.
      if ((this.activity.currentIndex > 0) && (this.activity.currentIndex < this.activity.history.getTotal().intValue()))
      {
        this.activity.currentIndex--;
        this.activity.loadQuestion(this.activity.currentIndex);
        break;
      }
      this.activity.showShortToast("已经是第一题了!");
      break;
    default:
      break;
    }
  }
}
