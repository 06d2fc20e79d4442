/*
 * Holds five text values for a learning-type result, two style labels, two intros and one extra
 * text, as plain fields with getters and setters.
 */
package com.velvevel.ixrivel.bean;

/**
 * 学习类型结果返回的数据
 */

public class LearnTypeResult {

	/**
	 * The A and B fields form independent pairs; no code links styleA to introA or checks that any
	 * value is present, and without a toString override, printing shows Object's default form.
	 */
	private String styleA;
	private String styleB;
	private String introA;
	private String introB;
	private String more;
	
	public String getStyleA() {
		return styleA;
	}
	public void setStyleA(String styleA) {
		this.styleA = styleA;
	}
	public String getStyleB() {
		return styleB;
	}
	public void setStyleB(String styleB) {
		this.styleB = styleB;
	}
	public String getIntroA() {
		return introA;
	}
	public void setIntroA(String introA) {
		this.introA = introA;
	}
	public String getIntroB() {
		return introB;
	}
	public void setIntroB(String introB) {
		this.introB = introB;
	}
	public String getMore() {
		return more;
	}
	public void setMore(String more) {
		this.more = more;
	}
	
	
	
}
