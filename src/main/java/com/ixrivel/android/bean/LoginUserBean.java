/*
 * Stores several scalar values, a list of AnnouncementListBean entries and a nested UserInfoBean,
 * each reached through a plain getter and setter that keep the given reference. Nothing is
 * computed or checked. toString prints every field, so nested beans and list elements appear
 * through their own toString.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class LoginUserBean {

	/**
	 * Stays null until setAnnouncement is called. The getter returns the same list instance, so
	 * changes a caller makes to it show up here and in toString.
	 */
	private List<AnnouncementListBean> announcement;
	/**
	 * Integer rather than int, so an unset value reads as null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer csfirstlogin;
	private String errmsg;
	/**
	 * needinfo and needupdate are held as strings rather than booleans or numbers, so callers must
	 * compare their text.
	 */
	private String needinfo;
	private String needupdate;
	private Integer newmessage;
	private Integer recode;
	private String sessionid;
	private String uid;
	private UserInfoBean userinfo;

	public Integer getCsfirstlogin() {
		return csfirstlogin;
	}

	public void setCsfirstlogin(Integer csfirstlogin) {
		this.csfirstlogin = csfirstlogin;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getNeedinfo() {
		return needinfo;
	}

	public void setNeedinfo(String needinfo) {
		this.needinfo = needinfo;
	}

	public String getNeedupdate() {
		return needupdate;
	}

	public void setNeedupdate(String needupdate) {
		this.needupdate = needupdate;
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

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public List<AnnouncementListBean> getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(List<AnnouncementListBean> announcement) {
		this.announcement = announcement;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public UserInfoBean getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfoBean userinfo) {
		this.userinfo = userinfo;
	}

	@Override
	public String toString() {
		return "LoginUserBean [announcement=" + announcement
				+ ", csfirstlogin=" + csfirstlogin + ", errmsg=" + errmsg
				+ ", needinfo=" + needinfo + ", needupdate=" + needupdate
				+ ", newmessage=" + newmessage + ", recode=" + recode
				+ ", sessionid=" + sessionid + ", uid=" + uid + ", userinfo="
				+ userinfo + "]";
	}

}
