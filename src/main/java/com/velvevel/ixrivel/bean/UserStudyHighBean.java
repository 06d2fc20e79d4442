/*
 * Serializable record of one knowledge point's name, id and grade, with no logic beyond
 * constructors, accessors and toString.
 */
package com.velvevel.ixrivel.bean;

import java.io.Serializable;

/**
 * 提高部分知识掌握情况
 */
public class UserStudyHighBean implements Serializable {
	/**
	 * These defaults mean a no-argument instance returns an empty name and zeros, never null,
	 * until a setter passes null.
	 */
	private String pointname = "";
	private Integer pointid = 0;
	private Integer grade = 0;

	public UserStudyHighBean() {
		super();
	}

	/**
	 * Leaves pointid at its default of 0.
	 */
	public UserStudyHighBean(String pointname, Integer grade) {
		super();
		this.pointname = pointname;
		this.grade = grade;
	}

	/**
	 * Any argument may be null; nothing is checked.
	 */
	public UserStudyHighBean(String pointname, Integer pointid, Integer grade) {
		super();
		this.pointname = pointname;
		this.pointid = pointid;
		this.grade = grade;
	}

	@Override
	public String toString() {
		return "UserStudyHighBean [pointname=" + pointname + ", pointid="
				+ pointid + ", grade=" + grade + "]";
	}

	public String getPointname() {
		return pointname;
	}

	public void setPointname(String pointname) {
		this.pointname = pointname;
	}

	public Integer getPointid() {
		return pointid;
	}

	public void setPointid(Integer pointid) {
		this.pointid = pointid;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

}
