/*
 * Wraps the unit list reply: the BaseBean status fields plus a list of UnitBean entries.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 单元列表（/detector/api/view/s/v3/getunitlist 的返回）
 */
public class UnitListBean extends BaseBean {
	private List<UnitBean> units;

	public List<UnitBean> getUnits() {
		return units;
	}
}
