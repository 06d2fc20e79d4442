/*
 * Holds a status code, an error message and one list of RecodrList records, each with a creation
 * time, a count and a list of Pointlist entries. All of these are plain fields with getters and
 * setters, and none is checked or computed. Both nested types are inner classes, so creating one
 * needs an enclosing LearnRecordBean instance.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class LearnRecordBean {

	private int recode;
	/**
	 * The element type is RecodrList, spelled as it stands; callers name it that way, so renaming
	 * it changes the public nested type.
	 */
	private List<RecodrList> resultmap;
	private String errmsg;

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public int getRecode() {
		return this.recode;
	}

	public void setResultmap(List<RecodrList> resultmap) {
		this.resultmap = resultmap;
	}

	public List<RecodrList> getResultmap() {
		return this.resultmap;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return this.errmsg;
	}

	public class RecodrList {

		private String createtime;
		/**
		 * pointnum is set on its own and is not computed from pointlist.
		 */
		private int pointnum;
		private List<Pointlist> pointlist;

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

		public void setPointlist(List<Pointlist> pointlist) {
			this.pointlist = pointlist;
		}

		public List<Pointlist> getPointlist() {
			return this.pointlist;
		}

	}

	/**
	 * Separate from EvaluationWorkBean.Pointlist, which has these same fields plus unitid.
	 */
	public class Pointlist {

		private String pointname;
		private int pointid;
		private int pointlevel;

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
