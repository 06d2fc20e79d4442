/*
 * Extends BaseBean with a list of Result entries; each entry, read only through getters, gives a
 * subject code, a textbook name, a chapter number and a unit name.
 */
package com.ixrivel.android.bean;

import com.velvevel.ixrivel.bean.BaseBean;

import java.util.List;

/**
 * 已解锁的单元（getbuyedlist 的返回）
 */
public class UnlockUnitBean extends BaseBean {

	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	/** 一个已解锁的单元：学科（1 数学、2 物理、3 化学）、教材名、章号与单元名 */
	public static class Result {
		private int subject;
		private String name;
		private int chapter;
		private String uname;

		public int getSubject() {
			return subject;
		}

		public String getName() {
			return name;
		}

		public int getChapter() {
			return chapter;
		}

		public String getUname() {
			return uname;
		}
	}
}
