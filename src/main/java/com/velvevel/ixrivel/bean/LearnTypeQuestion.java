/*
 * One style-test question held as plain mutable fields: an int id, the question text, the two
 * choice texts select_a and select_b, and the int style_learn. Each field has a getter and a
 * setter, so the values can be filled one by one.
 */
package com.velvevel.ixrivel.bean;

/**
 * 学习风格测试题（learntype.db 的 lt_question 表一行）
 */
public class LearnTypeQuestion {

	private int id;
	private String content;
	private String select_a;
	private String select_b;
	private int style_learn;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSelect_a() {
		return select_a;
	}
	public void setSelect_a(String select_a) {
		this.select_a = select_a;
	}
	public String getSelect_b() {
		return select_b;
	}
	public void setSelect_b(String select_b) {
		this.select_b = select_b;
	}
	public int getStyle_learn() {
		return style_learn;
	}
	public void setStyle_learn(int style_learn) {
		this.style_learn = style_learn;
	}
}
