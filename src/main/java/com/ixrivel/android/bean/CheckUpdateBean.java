/*
 * Holds the version-check reply: error message, latest version, result code and update value, all
 * private behind getters and setters; recode is a boxed Integer and stays null if never set.
 */
package com.ixrivel.android.bean;

/**
 * 版本检测返回
 */

public class CheckUpdateBean {

	private String errmsg;
	private String lastversion;
	private Integer recode;
	private String update;
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public String getLastversion() {
		return lastversion;
	}
	public void setLastversion(String lastversion) {
		this.lastversion = lastversion;
	}
	public Integer getRecode() {
		return recode;
	}
	public void setRecode(Integer recode) {
		this.recode = recode;
	}
	public String getUpdate() {
		return update;
	}
	public void setUpdate(String update) {
		this.update = update;
	}
	@Override
	public String toString() {
		return "CheckUpdateBean [errmsg=" + errmsg + ", lastversion="
				+ lastversion + ", recode=" + recode + ", update=" + update
				+ "]";
	}
	
	
}
