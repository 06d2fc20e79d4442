/*
 * Reply for frequent knowledge points, grouped two levels deep: a list of chapters, each with a
 * name and its own list of points.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * 高频考点（/detector/api/view/v3/highfrequencypoints 的返回）：按章分组的高频知识点
 */
public class HighFrequencyBean extends BaseBean {
	private List<CatalogueListBean> catalogueList;

	public List<CatalogueListBean> getCatalogueList() {
		return catalogueList;
	}

	/** 一章及其高频知识点 */
	public static class CatalogueListBean {
		private String name;
		private List<PointlistBean> pointlist;

		public String getName() {
			return name;
		}

		public List<PointlistBean> getPointlist() {
			return pointlist;
		}
	}

	/** 一个知识点：名称、id（pointfid）与掌握程度 */
	public static class PointlistBean {
		private String pointname;
		/**
		 * The point id is kept as a String, while grade is a primitive int that reads 0 when
		 * absent.
		 */
		private String pointfid;
		private int grade;

		public String getPointname() {
			return pointname;
		}

		public String getPointfid() {
			return pointfid;
		}

		public int getGrade() {
			return grade;
		}
	}
}
