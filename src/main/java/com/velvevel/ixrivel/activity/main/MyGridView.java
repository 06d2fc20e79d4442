package com.velvevel.ixrivel.activity.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView
{
  public MyGridView(Context paramContext)
  {
    super(paramContext);
  }

  public MyGridView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public MyGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  // Measures with an unbounded AT_MOST height so every row is laid out (e.g. inside a scroll view)
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    // 536870911 is the largest size a MeasureSpec can hold (2^29 - 1); with AT_MOST the grid takes
    // the full height of all rows rather than scrolling within itself.
    super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, -2147483648));
  }
}
