/*
 * Holds one questionnaire answer as three boxed Integers (id, select and style_learn), each null
 * until set, with getters, setters and a toString.
 */
package com.velvevel.ixrivel.bean;

/**
 * 学习类型问卷调查
 */

public class LearnTypeAnser {

	private Integer id;
	/**
	 * Integer, so reading it into an int while it is unset throws NullPointerException.
	 */
	private Integer select;
	private Integer style_learn;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getSelect() {
		return select;
	}
	public void setSelect(Integer select) {
		this.select = select;
	}
	public Integer getStyle_learn() {
		return style_learn;
	}
	public void setStyle_learn(Integer style_learn) {
		this.style_learn = style_learn;
	}
	@Override
	public String toString() {
		return "LearnTypeAnser [id=" + id + ", select=" + select
				+ ", style_learn=" + style_learn + "]";
	}
	
	
}
