/*
 * Holds a list of SchemeMapBean entries with a boxed Integer status code; a fresh instance has a
 * null list and recode 1, which the comment below counts as success.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class SchemeHistoryBean {

	/* 返回的固定字段 */
	private List<SchemeMapBean> schemelist = null;
	/* 成功是1，失败是其它失败的负数 */
	private Integer recode = 1;

	public List<SchemeMapBean> getSchemelist() {
		return schemelist;
	}

	public void setSchemelist(List<SchemeMapBean> schemelist) {
		this.schemelist = schemelist;
	}

	public Integer getRecode() {
		return recode;
	}

	public void setRecode(Integer recode) {
		this.recode = recode;
	}

	@Override
	public String toString() {
		return "SchemeHistoryBean [schemelist=" + schemelist + ", recode="
				+ recode + "]";
	}

}
