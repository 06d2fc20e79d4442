/*
 * Holds errmsg, newmessage and recode as nullable String and Integer values behind plain getters
 * and setters. With no toString override, printing an instance shows only the class name and hash.
 */
package com.ixrivel.android.bean;

public class MainUserBean {

	private String errmsg;
	private Integer newmessage;
	private Integer recode;
	private StudUserInfo userinfo;

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public Integer getNewmessage() {
		return newmessage;
	}

	public void setNewmessage(Integer newmessage) {
		this.newmessage = newmessage;
	}

	public Integer getRecode() {
		return recode;
	}

	public void setRecode(Integer recode) {
		this.recode = recode;
	}

}
