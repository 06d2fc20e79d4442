/*
 * Extends BaseBean with the list of subunits, each holding its points and their videos.
 */
package com.ixrivel.android.bean;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 单元或小单元的视频列表（findUnitVideo、findSubUnitVideo 的返回）
 */
public class UnitVideoBean extends BaseBean {

	private List<SubUnitsListBean> subunits;

	public List<SubUnitsListBean> getSubunits() {
		return subunits;
	}
}
