/*
 * Adds a list of PointStateBean entries to the BaseBean fields; toString prints the list through
 * each element's toString.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 测试部分完成后的bean
 */
public class QuizFinishBean extends BaseBean{

	private List<PointStateBean> pointState;

	public List<PointStateBean> getPointState() {
		return pointState;
	}

	public void setPointState(List<PointStateBean> pointState) {
		this.pointState = pointState;
	}

	@Override
	public String toString() {
		return "QuizFinishBean [pointState=" + pointState + "]";
	}
	
}
