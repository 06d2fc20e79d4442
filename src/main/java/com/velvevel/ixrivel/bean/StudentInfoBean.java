/*
 * Holds `recode`, `errmsg`, `newmessage` and a UserInfoBean, with a toString that prints all four
 * fields.
 */
package com.velvevel.ixrivel.bean;

/**
 * 学生信息
 *
 */
public class StudentInfoBean{
	/**
	 * Boxed Integers, so recode and newmessage can be null; unboxing getRecode() or
	 * getNewmessage() into an int while null throws NullPointerException.
	 */
	private Integer recode;
	private String errmsg;
	private Integer newmessage;
	private UserInfoBean userinfo;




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

	public UserInfoBean getUserinfo() {
		return userinfo;
	}
	public void setUserinfo(UserInfoBean userinfo) {
		this.userinfo = userinfo;
	}
	@Override
	public String toString() {
		// String concatenation prints a null field as "null" and uses userinfo's own toString for
		// the nested bean.
		return "StudentInfoBean [errmsg=" + errmsg + ", newmessage="
				+ newmessage + ", recode=" + recode + ", userinfo=" + userinfo
				+ "]";
	}

	
}
