/*
 * Data holder for one honour category, read only through getters: its name, its progress and its
 * list of HonorsBean levels.
 */
package com.ixrivel.android.bean;

import java.util.List;

/**
 * 荣誉展馆的一类荣誉（gethonors 返回的一项）：名称、当前进度与各等级荣誉
 */
public class GetHonorsBean {

	private String name;
	private int progress;
	private List<HonorsBean> honors;

	public String getName() {
		return name;
	}

	public int getProgress() {
		return progress;
	}

	public List<HonorsBean> getHonors() {
		return honors;
	}
}
