/*
 * Read-only holder for a drawing's stage together with its point, unit, module and subject lists.
 * The getters return the stored lists themselves, which stay null until something assigns them.
 */
package com.velvevel.spaceview.bean;

import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.UnitBean;

import java.util.List;

/**
 * View数据类
 */
public class ViewData {

	/**
	 * 图纸所在阶层
	 */
	private int stage;

	/**
	 * 图纸点数据
	 */
	private List<PointBean> points;

	/**
	 * 图纸单元数据
	 */
	private List<UnitBean> units;

	/**
	 * 图纸模块数据
	 */
	private List<UnitBean> modules;

	/**
	 * 图纸学科数据
	 */
	private List<UnitBean> subjects;

	public int getStage() {
		return stage;
	}

	public List<PointBean> getPoints() {
		return points;
	}

	public List<UnitBean> getUnits() {
		return units;
	}

	public List<UnitBean> getModules() {
		return modules;
	}

	public List<UnitBean> getSubjects() {
		return subjects;
	}

}
