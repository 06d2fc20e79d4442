/*
 * Holds the result of scanning a code for a knowledge point: status code, point fid, name, id,
 * subject and error message. Each field starts initialised, ints to 0 and strings to empty
 * strings, so a default-built instance returns no null until a setter or the full constructor
 * passes one.
 */
package com.velvevel.ixrivel.bean;

public class QRCodesScannerBean {
	private int recode = 0;
	/**
	 * 点的fid
	 */
	private String pointfid = "";
	/**
	 * 点的名字
	 */
	private String pointname = "";
	/**
	 * 学科
	 * (1,数学--math; 2,语文--chinese; 3,英语--english; 4,化学--chemistry; 5,物理--physics; 6,生物--biology; 7,政治--politics;
	 * 8,历史--history; 9,地理--geography)
	 */
	private int subject = 0;
	/**
	 * 点的id
	 */
	private String pointid = "";
	private String errmsg = "";

	public QRCodesScannerBean() {
		super();
	}

	/**
	 * Copies each argument straight into its field, so a null argument replaces the non-null
	 * default.
	 */
	public QRCodesScannerBean(int recode, String pointfid, String pointname,
			int subject, String pointid, String errmsg) {
		super();
		this.recode = recode;
		this.pointfid = pointfid;
		this.pointname = pointname;
		this.subject = subject;
		this.pointid = pointid;
		this.errmsg = errmsg;
	}

	public int getRecode() {
		return recode;
	}

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public String getPointfid() {
		return pointfid;
	}

	public void setPointfid(String pointfid) {
		this.pointfid = pointfid;
	}

	public String getPointname() {
		return pointname;
	}

	public void setPointname(String pointname) {
		this.pointname = pointname;
	}

	public int getSubject() {
		return subject;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	/**
	 * The id is held as a String, unlike the int subject field.
	 */
	public String getPointid() {
		return pointid;
	}

	public void setPointid(String pointid) {
		this.pointid = pointid;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	@Override
	public String toString() {
		return "QRCodesScannerBean [recode=" + recode + ", pointfid="
				+ pointfid + ", pointname=" + pointname + ", subject="
				+ subject + ", pointid=" + pointid + ", errmsg=" + errmsg
				+ "]";
	}

}
