/*
 * Pairs one UnitBean with a list of SubUnit entries on top of the BaseBean fields; toString prints
 * both through their own toString.
 */
package com.velvevel.ixrivel.bean;

import com.ixrivel.android.bean.SubUnit;

import java.util.List;

public class PointMap extends BaseBean{
	private List<SubUnit> subunits;
	private UnitBean unit;

	public List<SubUnit> getSubunits() {
		return subunits;
	}

	public void setSubunits(List<SubUnit> subunits) {
		this.subunits = subunits;
	}

	public UnitBean getUnit() {
		return unit;
	}

	public void setUnit(UnitBean unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		return "PointMap [subunits=" + subunits + ", unit=" + unit + "]";
	}
	
}
