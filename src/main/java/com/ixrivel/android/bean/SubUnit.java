/*
 * Holds a set of numeric and text attributes plus a list of points. Every int starts at 0, strings
 * start empty and the points list starts at null. Getters and setters pass values straight
 * through, and parent_chapter and parent_name are reached by camel-case accessors.
 */
package com.ixrivel.android.bean;

import java.util.List;

import com.velvevel.ixrivel.bean.PointBean;

public class SubUnit {

	private int id = 0;
	private int chapter = 0;
	private int level = 0;
	private String name = "";
	private int areaadv = 0;
	/**
	 * star and startotal are separate ints, and nothing here ties one to the other.
	 */
	private int star = 0;
	private int startotal = 0;
	private int volume = 0;
	private int grade = 0;
	private int siteadv = 0;
	/**
	 * The element type is the PointBean imported from com.velvevel.ixrivel.bean, not the PointBean
	 * in this package, so instances of the local class cannot go into this list. The list stays
	 * null until setPoints is called, and getPoints returns the same instance, so a caller's edits
	 * change this object's contents.
	 */
	private List<PointBean> points = null;

	private int index = 0;
	private int color = 0;
	private int video = 0;
	private int parent_chapter = 0;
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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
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

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getStartotal() {
		return startotal;
	}

	public void setStartotal(int startotal) {
		this.startotal = startotal;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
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

	public List<PointBean> getPoints() {
		return points;
	}

	public void setPoints(List<PointBean> points) {
		this.points = points;
	}

	/**
	 * Prints points through each element's own toString, but leaves out video, parent_chapter and
	 * parent_name.
	 */
	@Override
	public String toString() {
		return "SubUnit [id=" + id + ", chapter=" + chapter + ", level="
				+ level + ", name=" + name + ", areaadv=" + areaadv + ", star="
				+ star + ", startotal=" + startotal + ", volume=" + volume
				+ ", grade=" + grade + ", siteadv=" + siteadv + ", points="
				+ points + ", index=" + index + ", color=" + color + "]";
	}

}
