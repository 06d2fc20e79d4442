/*
 * Bundles an int recode, an errmsg string, one UnitBean and a list of SubUnit entries. recode and
 * errmsg start at 0 and an empty string, while unit and subunits stay null until their setters
 * run, so readers must check them for null.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class PointMap {

	private int recode = 0;
	private String errmsg = "";
	private UnitBean unit = null;
	private List<SubUnit> subunits = null;

	public int getRecode() {
		return recode;
	}

	public void setRecode(int recode) {
		this.recode = recode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public UnitBean getUnit() {
		return unit;
	}

	public void setUnit(UnitBean unit) {
		this.unit = unit;
	}

	public List<SubUnit> getSubunits() {
		return subunits;
	}

	public void setSubunits(List<SubUnit> subunits) {
		this.subunits = subunits;
	}

}
