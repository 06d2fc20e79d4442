/*
 * Adds one usertypes string to the fields inherited from SidUidBean.
 */
package com.velvevel.ixrivel.bean;

public class VisitorBean extends SidUidBean {

	private String usertypes;

	public String getUsertypes() {
		return usertypes;
	}

	public void setUsertypes(String usertypes) {
		this.usertypes = usertypes;
	}

	/**
	 * Prints only usertypes, leaving out inherited fields.
	 */
	@Override
	public String toString() {
		return "VisitorBean [usertypes=" + usertypes + "]";
	}

	
}
