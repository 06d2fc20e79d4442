/*
 * Holds an id, a name and two Long time values. The fields are public yet also have getters and
 * setters, so direct field writes and setter calls reach the same storage.
 */
package com.ixrivel.android.bean;

public class VideoclipsListBean {

	public Integer id;
	public String name;
	/**
	 * Long rather than long, so timepoint and timequantum read as null when unset, and this class
	 * fixes no unit for them.
	 */
	public Long timepoint;
	public Long timequantum;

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

	@Override
	public String toString() {
		return "VideoclipsListBean [id=" + id + ", name=" + name
				+ ", timepoint=" + timepoint + ", timequantum=" + timequantum
				+ "]";
	}

}
