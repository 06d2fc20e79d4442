/*
 * Holds one unit of the knowledge map, with its identity, grade and volume, star progress, error
 * count, purchase state, price, exam statistics, and the sub-unit list with colour used by the
 * older map. Many fields have setters, so a unit can be adjusted after parsing, and values read
 * from it may differ from what was received.
 */
package com.velvevel.ixrivel.bean;

import com.ixrivel.android.bean.SubUnit;

import java.util.List;

/**
 * 知识图谱中的单元（getunitlist 的 units、getpointmap 的 unit），gson 按字段名解析
 */
public class UnitBean {
	private int id;
	private String name;
	private int chapter;
	/**
	 * The grade is kept as text, while `grade` below is an `int`; the two are separate fields.
	 */
	private String nianji; // 年级（小学、初中为数字）
	/**
	 * Only 1 and 2 have a meaning; any other value is neither volume.
	 */
	private int volume; // 1 上册, 2 下册
	private int grade;
	/**
	 * `star` is the stars earned and `startotal` the stars available, so progress is `star` over
	 * `startotal`; for example, 6 of 9 is two thirds.
	 */
	private int star;
	private int startotal; // 可得星数
	private int errtotal; // 错题数
	private int video;
	private int level;
	/**
	 * Compare with 1 for bought; any other value means not bought.
	 */
	private int isbuy; // 1 已购买
	private int notbuynumber; // 未解锁的知识点数
	/**
	 * A whole number, with no stated currency or unit.
	 */
	private int price; // 价格
	/**
	 * A `double`, so compare with a tolerance, not with `==`.
	 */
	private double frequency; // 考察频率
	/**
	 * Kept as text, not as a number.
	 */
	private String difficulty; // 掌握难度
	private double averagestar; // 平均星级
	private int siteadv;
	private int areaadv;
	/**
	 * The element type comes from another package, `com.ixrivel.android.bean`, so check that
	 * package before changing how sub-units are read.
	 */
	private List<SubUnit> subunits; // 旧版知识图谱（getunitlist）：单元下的小单元及其知识点
	/**
	 * An `int` colour value with a setter, so it can be assigned after parsing rather than read
	 * from the response.
	 */
	private int color; // 旧版知识图谱中单元圆的颜色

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

	public int getChapter() {
		return chapter;
	}

	public String getNianji() {
		return nianji;
	}

	public int getVolume() {
		return volume;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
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

	public int getErrtotal() {
		return errtotal;
	}

	public int getVideo() {
		return video;
	}

	public int getLevel() {
		return level;
	}

	public void setVideo(int video) {
		this.video = video;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getIsbuy() {
		return isbuy;
	}

	public void setIsbuy(int isbuy) {
		this.isbuy = isbuy;
	}

	public int getNotbuynumber() {
		return notbuynumber;
	}

	public int getPrice() {
		return price;
	}

	public double getFrequency() {
		return frequency;
	}

	public void setFrequency(double frequency) {
		this.frequency = frequency;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public double getAveragestar() {
		return averagestar;
	}

	public void setAveragestar(double averagestar) {
		this.averagestar = averagestar;
	}

	public int getSiteadv() {
		return siteadv;
	}

	public void setSiteadv(int siteadv) {
		this.siteadv = siteadv;
	}

	public int getAreaadv() {
		return areaadv;
	}

	public void setAreaadv(int areaadv) {
		this.areaadv = areaadv;
	}
	public List<SubUnit> getSubunits() {
		return subunits;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
}
