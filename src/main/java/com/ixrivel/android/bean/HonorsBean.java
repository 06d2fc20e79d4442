/*
 * Data holder for one honour level, read only through getters: its name, standard and gain time.
 */
package com.ixrivel.android.bean;

/**
 * 一个等级的荣誉：名称、获得标准与获得时间（未获得时为空）
 */
public class HonorsBean {

	private String name;
	private int standard;
	private String gettime;

	public String getName() {
		return name;
	}

	public int getStandard() {
		return standard;
	}

	public String getGettime() {
		return gettime;
	}
}
