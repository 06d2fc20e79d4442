/*
 * Holds a status code, an error message and an image address as plain fields, with getters,
 * setters and a toString that prints all three.
 */
package com.velvevel.ixrivel.bean;

public class BindingCommBean {
	
	/**
	 * Boxed Integer, so it is null until set, and unboxing it to an int while it is still unset
	 * throws NullPointerException.
	 */
	private Integer recode;//绑定状态
	private String errmsg;//错误信息
	private String headurl;//头像地址
	
	public Integer getRecode() {
		return recode;
	}
	public void setRecode(Integer recode) {
		this.recode = recode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	
	@Override
	public String toString() {
		return "BindingCommBean [recode=" + recode + ", errmsg=" + errmsg
				+ ", headurl=" + headurl + "]";
	}
	
	
	
}
