/*
 * Wraps one SchemeMapBean with a boxed Integer status code; a fresh instance holds a null
 * schememap and recode 1, and toString prints both.
 */
package com.velvevel.ixrivel.bean;

public class SchemeBean {

	/* 返回的固定字段 */
	private SchemeMapBean schememap = null;
	private Integer recode = 1;

	
	@Override
	public String toString() {
		return "SchemeBean [schememap=" + schememap + ", recode=" + recode
				+ "]";
	}
	
	public SchemeMapBean getSchememap() {
		return schememap;
	}
	public void setSchememap(SchemeMapBean schememap) {
		this.schememap = schememap;
	}
	public Integer getRecode() {
		return recode;
	}
	public void setRecode(Integer recode) {
		this.recode = recode;
	}
	
	
	
}
