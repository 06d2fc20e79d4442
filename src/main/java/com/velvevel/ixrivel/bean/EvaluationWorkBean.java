/*
 * Models a nested result: a status code, an error message and two separate lists of Resultmap
 * records, where each Resultmap carries names, times, a count and its own list of Pointlist
 * entries. Everything is a plain field with a getter and a setter, and nothing is computed or
 * checked, so any list may be null or empty. Resultmap and Pointlist are inner, non-static
 * classes, so each instance belongs to an enclosing EvaluationWorkBean, and outside code must
 * create them through one, as in outer.new Resultmap().
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class EvaluationWorkBean {

	private int recode;
	/**
	 * resultmap0 and resultmap1 share the Resultmap type and are set independently; neither is
	 * derived from or checked against the other.
	 */
	private List<Resultmap> resultmap0;
	private List<Resultmap> resultmap1;
	private String errmsg;

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public int getRecode() {
		return this.recode;
	}

	public void setResultmap0(List<Resultmap> resultmap0) {
		this.resultmap0 = resultmap0;
	}

	public List<Resultmap> getResultmap0() {
		return this.resultmap0;
	}

	public void setResultmap1(List<Resultmap> resultmap1) {
		this.resultmap1 = resultmap1;
	}

	public List<Resultmap> getResultmap1() {
		return this.resultmap1;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return this.errmsg;
	}

	@Override
	public String toString() {
		// The lists print through Resultmap.toString, but Pointlist defines no toString, so its
		// entries print in Object's class-name-and-hash form.
		return "EvaluationWorkBean [recode=" + recode + ", resultmap0="
				+ resultmap0 + ", resultmap1=" + resultmap1 + ", errmsg="
				+ errmsg + "]";
	}

	public class Resultmap {

		private String createtime;
		/**
		 * pointnum is stored apart from pointlist and is never kept equal to that list's size.
		 */
		private int pointnum;
		private String name;
		private List<Pointlist> pointlist;
		private String teacher;
		private String completetime;

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getCreatetime() {
			return this.createtime;
		}

		public void setPointnum(int pointnum) {
			this.pointnum = pointnum;
		}

		public int getPointnum() {
			return this.pointnum;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		public void setPointlist(List<Pointlist> pointlist) {
			this.pointlist = pointlist;
		}

		public List<Pointlist> getPointlist() {
			return this.pointlist;
		}

		public void setTeacher(String teacher) {
			this.teacher = teacher;
		}

		public String getTeacher() {
			return this.teacher;
		}

		public void setCompletetime(String completetime) {
			this.completetime = completetime;
		}

		public String getCompletetime() {
			return this.completetime;
		}

		@Override
		public String toString() {
			return "Resultmap [createtime=" + createtime + ", pointnum="
					+ pointnum + ", name=" + name + ", pointlist=" + pointlist
					+ ", teacher=" + teacher + ", completetime=" + completetime
					+ "]";
		}

	}

	/**
	 * Unlike the Pointlist nested in LearnRecordBean, this one also carries unitid, so the two
	 * types are not interchangeable.
	 */
	public class Pointlist {

		private int unitid;
		private String pointname;
		private int pointid;
		private int pointlevel;

		public int getUnitid() {
			return unitid;
		}

		public void setUnitid(int unitid) {
			this.unitid = unitid;
		}

		public void setPointname(String pointname) {
			this.pointname = pointname;
		}

		public String getPointname() {
			return this.pointname;
		}

		public void setPointid(int pointid) {
			this.pointid = pointid;
		}

		public int getPointid() {
			return this.pointid;
		}

		public void setPointlevel(int pointlevel) {
			this.pointlevel = pointlevel;
		}

		public int getPointlevel() {
			return this.pointlevel;
		}

	}
}
