/*
 * Uses the same public-field layout as StuUserInfo, with nested Phy, Math and Chm classes that
 * each carry id, img and name, and an Account class of long and int values plus a uid.
 * MainUserBean declares a field of this type.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class StudUserInfo {

	public int Weibobinding;
	public Account account;
	public int area;
	public Chm chm;
	public long city;
	public long county;
	public int gender;
	public int gift;
	public int grade;
	public String headurl;
	public int isvip;
	public String lastposition;
	/**
	 * Inside this class the unqualified name Math refers to the nested class, so java.lang.Math
	 * must be written out in full here.
	 */
	public Math math;
	public String mobile;
	public String name;
	public int password;
	public int perfect;
	public String phase;
	public Phy phy;
	public long province;
	public int qqbobinding;
	public long school;
	/**
	 * Null until assigned. Its elements are boxed Integer values, so a null entry throws
	 * NullPointerException when unboxed.
	 */
	public List<Integer> subjects;
	public int type;
	public String uid;
	public String username;
	public String validate;

	public static class Phy {
		public int id;
		public String img;
		public String name;
	}

	public static class Math {
		public int id;
		public String img;
		public String name;
	}

	public static class Chm {
		public int id;
		public String img;
		public String name;
	}

	public static class Account {
		public long balance;
		public long coin;
		public long diamond;
		public int freeze;
		public int id;
		public String uid;
	}

}
