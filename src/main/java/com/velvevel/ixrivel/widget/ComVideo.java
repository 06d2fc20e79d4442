package com.velvevel.ixrivel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件：按 videoWidth × videoHeight（VideoPlayActivity 设置）的大小显示
 */
public class ComVideo extends VideoView {

	public static int videoWidth;
	public static int videoHeight;

	public ComVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 未设置尺寸时按 VideoView 自己的测量
		if (videoWidth > 0 && videoHeight > 0) {
			setMeasuredDimension(videoWidth, videoHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
