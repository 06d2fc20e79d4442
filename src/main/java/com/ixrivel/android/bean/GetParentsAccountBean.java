/*
 * Holds a list of parents together with errmsg, recode and total values. Each getter returns the
 * stored reference, and each setter stores the given reference without checking or copying it.
 */
package com.ixrivel.android.bean;

import com.velvevel.ixrivel.bean.ParentBean;

import java.util.List;

public class GetParentsAccountBean {

	private String errmsg;
	/**
	 * ParentBean is imported from com.velvevel.ixrivel.bean, not from this package. The list stays
	 * null until setParents is called.
	 */
	private List<ParentBean> parents;
	private Integer recode;
	private Integer total;

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public List<ParentBean> getParents() {
		return parents;
	}

	public void setParents(List<ParentBean> parents) {
		this.parents = parents;
	}

	public Integer getRecode() {
		return recode;
	}

	public void setRecode(Integer recode) {
		this.recode = recode;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "GetParentsAccountBean [errmsg=" + errmsg + ", parents="
				+ parents + ", recode=" + recode + ", total=" + total + "]";
	}

}
