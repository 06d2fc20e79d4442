/*
 * Plain holder for an id and a name, read and written through getters and setters.
 */
package com.ixrivel.android.bean;

/**
 * 一项可选内容（省、市、学段等）：编号与名称
 */
public class CommonOneBean {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
