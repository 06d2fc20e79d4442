/*
 * Holds one knowledge point's ID, name, star counts, wrong-answer total, grade and two further int
 * fields as plain properties. It has only getters and setters and derives nothing.
 */
package com.velvevel.spaceview.bean;

/**
 * 知识点bean
 * 
 */
public class PointBean {
	// --知识点ID
	private int id;
	// --知识点名称
	private String name;
	// --星级
	private int star;
	// --此知识点下的总星级
	private int startotal;
	// --此知识点下的总错题数
	private int errtotal;
	// --年级
	private int grade;
	private int siteadv;
	private int video;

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

	public int getStar() {
		return star;
	}

	/**
	 * Setters store values as given, so star counts and totals accept negative or out-of-range
	 * ints.
	 */
	public void setStar(int star) {
		this.star = star;
	}

	public int getStartotal() {
		return startotal;
	}

	public void setStartotal(int startotal) {
		this.startotal = startotal;
	}

	public int getErrtotal() {
		return errtotal;
	}

	public void setErrtotal(int errtotal) {
		this.errtotal = errtotal;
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

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
	}

}
