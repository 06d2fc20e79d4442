/*
 * Mutable result of one scale of the style test: the A and B scores and the scale number, all
 * plain ints that start at 0.
 */
package com.velvevel.ixrivel.bean;

import java.io.Serializable;

/**
 * 学习风格一个量表的结果：A、B 两侧的得分及量表编号（1-4）
 */
public class LearnType implements Serializable {

	private int a;
	private int b;
	private int style;

	public int getA() {
		return a;
	}
	public void setA(int a) {
		this.a = a;
	}
	public int getB() {
		return b;
	}
	public void setB(int b) {
		this.b = b;
	}
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
}
