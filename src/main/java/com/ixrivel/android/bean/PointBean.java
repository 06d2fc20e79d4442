/*
 * Holds the attributes of one point as primitives and strings. Every field starts at 0 or an empty
 * string, so a fresh instance has no nulls. Getters and setters copy values straight in and out,
 * and the snake_case fields parent_chapter and parent_name are reached through camel-case
 * accessors.
 */
package com.ixrivel.android.bean;

public class PointBean {
	private int frequencylevel = 0;
	private int id = 0;
	/**
	 * averagestar and frequency are doubles, so they keep fractional values such as 3.5 that the
	 * int fields would truncate.
	 */
	private double averagestar = 0;
	private int subunitid = 0;
	private String name = "";
	private int areaadv = 0;
	private int grade = 0;
	private int siteadv = 0;
	private double frequency = 0;
	private int forget = 0;
	/**
	 * index, color and video are plain ints with no range check, so any value, including a
	 * negative one, is stored as given.
	 */
	private int index = 0;
	private int color = 0;
	private int video = 0;
	private int parent_chapter = 0;
	/**
	 * setParentName can still store null here, which replaces the empty-string default.
	 */
	private String parent_name = "";

	public int getParentChapter() {
		return parent_chapter;
	}

	public void setParentChapter(int parent_chapter) {
		this.parent_chapter = parent_chapter;
	}

	public String getParentName() {
		return parent_name;
	}

	public void setParentName(String parent_name) {
		this.parent_name = parent_name;
	}

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getFrequencylevel() {
		return frequencylevel;
	}

	public void setFrequencylevel(int frequencylevel) {
		this.frequencylevel = frequencylevel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getAveragestar() {
		return averagestar;
	}

	public void setAveragestar(double averagestar) {
		this.averagestar = averagestar;
	}

	public int getSubunitid() {
		return subunitid;
	}

	public void setSubunitid(int subunitid) {
		this.subunitid = subunitid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAreaadv() {
		return areaadv;
	}

	public void setAreaadv(int areaadv) {
		this.areaadv = areaadv;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getSiteadv() {
		return siteadv;
	}

	public void setSiteadv(int siteadv) {
		this.siteadv = siteadv;
	}

	public double getFrequency() {
		return frequency;
	}

	public void setFrequency(double frequency) {
		this.frequency = frequency;
	}

	public int getForget() {
		return forget;
	}

	public void setForget(int forget) {
		this.forget = forget;
	}

	/**
	 * Leaves out parent_chapter and parent_name, so two points that differ only in those fields
	 * print the same text.
	 */
	@Override
	public String toString() {
		return "PointBean [frequencylevel=" + frequencylevel + ", id=" + id
				+ ", averagestar=" + averagestar + ", subunitid=" + subunitid
				+ ", name=" + name + ", areaadv=" + areaadv + ", grade="
				+ grade + ", siteadv=" + siteadv + ", frequency=" + frequency
				+ ", forget=" + forget + ", index=" + index + ", color="
				+ color + ", video=" + video + "]";
	}

}
