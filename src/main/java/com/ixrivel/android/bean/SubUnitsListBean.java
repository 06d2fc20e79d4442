/*
 * Data holder for a subunit with its name and its PointsListBean points; each point carries an id,
 * a name and a video number.
 */
package com.ixrivel.android.bean;

import java.util.List;

/**
 * 视频列表中的一个小单元及其知识点
 */
public class SubUnitsListBean {

	private int id;
	private String name;
	private List<PointsListBean> points;

	public String getName() {
		return name;
	}

	public List<PointsListBean> getPoints() {
		return points;
	}

	/** 一个知识点：video 为其视频编号，0 表示没有视频 */
	public static class PointsListBean {
		public int id;
		public String name;
		public int video;

		public String getName() {
			return name;
		}

		public int getVideo() {
			return video;
		}
	}
}
