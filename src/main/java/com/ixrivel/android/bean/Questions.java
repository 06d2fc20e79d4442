/*
 * Read-only holder for one question's position and its status code.
 */
package com.ixrivel.android.bean;

/**
 * 诊断准备（dbpprepare）中上次比拼的一道题：题序与对错（0 错，1 对，3 未答）
 */
public class Questions {

	private int index;
	private int isRight;

	public int getIndex() {
		return index;
	}

	public int getIsRight() {
		return isRight;
	}
}
