/*
 * Carries one video entry's display data and counters for a video list. Only the like and dislike
 * counts have setters, so a screen can change those two locally while every other field is
 * read-only through this class.
 */
package com.velvevel.ixrivel.bean;

/**
 * 视频列表中的一个视频（GetVideoBean 的 videolist）
 */
public class VideoListBean {
	private int id;
	private String title; // 标题
	private String content; // 简介
	private String url; // 视频地址
	private String img; // 封面图片
	private String source; // 来源
	private int type; // 1 官方
	private int acquiesce; // 1 默认播放
	private int praise; // 赞
	private int negative; // 踩
	private int quantity; // 播放次数

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getImg() {
		return img;
	}

	public String getSource() {
		return source;
	}

	public int getType() {
		return type;
	}

	public int getAcquiesce() {
		return acquiesce;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * Only the counter on this object changes.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getNegative() {
		return negative;
	}

	public void setNegative(int negative) {
		this.negative = negative;
	}

	public int getQuantity() {
		return quantity;
	}
}
