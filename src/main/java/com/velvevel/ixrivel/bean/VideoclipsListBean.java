/*
 * Describes one video clip entry: an id, a name, a time point and a duration, each a wrapper that
 * is null until set.
 */
package com.velvevel.ixrivel.bean;

/**
 * 视频片段（知识节点）列表
 */
public class VideoclipsListBean {
	/** 具体知识点 */
	public Integer id;
	/** 知识点名称 */
	public String name;
	/** 视频具体时间点 */
	public Long timepoint;
	/** 视频时长 */
	public Long timequantum;

	/**
	 * The fields are public, so code can read or write them directly and bypass these accessors.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getTimepoint() {
		return timepoint;
	}

	public void setTimepoint(Long timepoint) {
		this.timepoint = timepoint;
	}

	public Long getTimequantum() {
		return timequantum;
	}

	public void setTimequantum(Long timequantum) {
		this.timequantum = timequantum;
	}

	/**
	 * Unset fields print as null.
	 */
	@Override
	public String toString() {
		return "VideoclipsListBean [id=" + id + ", name=" + name
				+ ", timepoint=" + timepoint + ", timequantum=" + timequantum
				+ "]";
	}

}
