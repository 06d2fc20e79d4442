/*
 * Holds four plain values for an update check (message, latest version text, status code and an
 * update field), each with a getter and a setter, plus a toString that prints all four.
 */
package com.velvevel.ixrivel.bean;

/**
 * 检查软件更新
 *
 */
public class CheckUpdateBean {
	private String errmsg;
	private String lastversion;
	/**
	 * Integer rather than int, so an absent value stays null instead of reading as 0; check for
	 * null before unboxing.
	 */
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
