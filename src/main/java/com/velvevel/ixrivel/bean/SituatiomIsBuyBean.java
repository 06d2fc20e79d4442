/*
 * Holds a purchase-status response: status code, paid flag, error message and validity period,
 * each behind a plain getter and setter with no checks.
 */
package com.velvevel.ixrivel.bean;

public class SituatiomIsBuyBean {
	/**成功是0*/
	private int recode;
	/**成功才是1，表示已经购买，0表示没有购买*/
	private int ispay;
	private String errmsg;
	/**有效期*/
	private String validtime;
	public int getRecode() {
		return recode;
	}
	public void setRecode(int recode) {
		this.recode = recode;
	}
	public int getIspay() {
		return ispay;
	}
	public void setIspay(int ispay) {
		this.ispay = ispay;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	/**
	 * Returns the text exactly as set; nothing here parses it as a date.
	 */
	public String getValidtime() {
		return validtime;
	}
	public void setValidtime(String validtime) {
		this.validtime = validtime;
	}
	

}
