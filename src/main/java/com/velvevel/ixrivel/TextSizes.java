package com.velvevel.ixrivel;

/**
 * 按屏幕换算后的字号（像素）：设计稿尺寸乘 AppGlobals.uiScale，第一次用时取值
 */
public class TextSizes {

	/** 按钮文字，设计稿 48 */
	public static final int buttonSize = (int) (48 * AppGlobals.uiScale);
}
