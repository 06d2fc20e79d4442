/*
 * Reply for a point's study resources: recode and errmsg plus a list in the field resultmap. Each
 * entry is a video with an id, name, cover, play count and source.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 知识点的学习资源（/detector/api/view/s/getresourcestudy 的返回）
 */
public class LearnResourceBean extends BaseBean {
	private List<Resource> resultmap;

	public List<Resource> getResultmap() {
		return resultmap;
	}

	/** 一条视频资源 */
	public static class Resource {
		private int videoId;
		private String name;
		private String img; // 封面图片
		private int quantity; // 播放次数
		private String from; // 来源

		public int getVideoId() {
			return videoId;
		}

		public String getName() {
			return name;
		}

		public String getImg() {
			return img;
		}

		public int getQuantity() {
			return quantity;
		}

		public String getFrom() {
			return from;
		}
	}
}
