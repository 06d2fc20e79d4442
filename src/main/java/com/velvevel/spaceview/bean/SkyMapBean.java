package com.velvevel.spaceview.bean;

import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.UnitBean;

import java.util.List;

/**
 * Reply of getknowledgeskyMap as PlanetLayer reads it: the refreshed modules, units, subunits and
 * points, each list named as in SkyMapRequestBean.
 */
public class SkyMapBean extends BaseBean {
	private List<UnitBean> module;
	private List<UnitBean> unit;
	private List<UnitBean> subunit;
	private List<PointBean> point;

	public List<UnitBean> getModule() {
		return module;
	}

	public List<UnitBean> getUnit() {
		return unit;
	}

	public List<UnitBean> getSubunit() {
		return subunit;
	}

	public List<PointBean> getPoint() {
		return point;
	}
}
