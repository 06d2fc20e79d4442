/*
 * Stores 26 fields of wrapper types, strings, a list and nested AccountBean and CourseBean
 * objects, each reached through a getter and setter that keep references as given. Because the
 * numeric fields are Integer or Long, an unset value reads as null rather than 0. toString walks
 * every field, so nested beans print through their own toString.
 */
package com.ixrivel.android.bean;

import java.util.List;

public class UserInfoBean {

	private AccountBean account;
	private Integer area;
	/**
	 * chm, math and phy all use the CourseBean type, whereas StudUserInfo declares a separate
	 * nested class for each of them.
	 */
	private CourseBean chm;
	private Long city;
	private Long county;
	private Integer gender;
	/**
	 * Here gift is a String and validate an Integer, the reverse of StudUserInfo, where gift is an
	 * int and validate a String. Values cannot be copied between the two classes without
	 * conversion.
	 */
	private String gift;
	private Integer grade;
	private String headurl;
	private Integer isvip;
	private String lastposition;
	private CourseBean math;
	private String mobile;
	private String name;
	private Integer password;
	private Integer perfect;
	private String phase;
	private CourseBean phy;
	/**
	 * The field and its accessors use the spelling provice, so callers must use getProvice and
	 * setProvice.
	 */
	private Long provice;
	private Integer qqbobinding;
	private List<Integer> subjects;
	private Integer type;
	private String uid;
	private String username;
	private Integer validate;
	/**
	 * The field name is capitalised, so setWeibobinding can assign it without this, because its
	 * parameter weibobinding differs in case.
	 */
	private Integer Weibobinding;

	public Integer getWeibobinding() {
		return Weibobinding;
	}

	public void setWeibobinding(Integer weibobinding) {
		Weibobinding = weibobinding;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public Integer getPassword() {
		return password;
	}

	public void setPassword(Integer password) {
		this.password = password;
	}

	public Integer getPerfect() {
		return perfect;
	}

	public void setPerfect(Integer perfect) {
		this.perfect = perfect;
	}

	public Integer getQqbobinding() {
		return qqbobinding;
	}

	public void setQqbobinding(Integer qqbobinding) {
		this.qqbobinding = qqbobinding;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getValidate() {
		return validate;
	}

	public void setValidate(Integer validate) {
		this.validate = validate;
	}

	public Integer getArea() {
		return area;
	}

	public void setArea(Integer area) {
		this.area = area;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	/**
	 * Returns the boxed value, so assigning it to an int throws NullPointerException when grade
	 * was never set.
	 */
	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public Integer getIsvip() {
		return isvip;
	}

	public void setIsvip(Integer isvip) {
		this.isvip = isvip;
	}

	public String getLastposition() {
		return lastposition;
	}

	public void setLastposition(String lastposition) {
		this.lastposition = lastposition;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this object and in
	 * toString.
	 */
	public List<Integer> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<Integer> subjects) {
		this.subjects = subjects;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public AccountBean getAccount() {
		return account;
	}

	public void setAccount(AccountBean account) {
		this.account = account;
	}

	public CourseBean getChm() {
		return chm;
	}

	public void setChm(CourseBean chm) {
		this.chm = chm;
	}

	public Long getCity() {
		return city;
	}

	public void setCity(Long city) {
		this.city = city;
	}

	public Long getCounty() {
		return county;
	}

	public void setCounty(Long county) {
		this.county = county;
	}

	public CourseBean getMath() {
		return math;
	}

	public void setMath(CourseBean math) {
		this.math = math;
	}

	public CourseBean getPhy() {
		return phy;
	}

	public void setPhy(CourseBean phy) {
		this.phy = phy;
	}

	public Long getProvice() {
		return provice;
	}

	public void setProvice(Long provice) {
		this.provice = provice;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Output order follows this concatenation rather than the declaration order: Weibobinding,
	 * gift and the fields after them are printed after uid.
	 */
	@Override
	public String toString() {
		return "UserInfoBean [account=" + account + ", area=" + area
				+ ", chm=" + chm + ", city=" + city + ", county=" + county
				+ ", gender=" + gender + ", grade=" + grade + ", headurl="
				+ headurl + ", isvip=" + isvip + ", lastposition="
				+ lastposition + ", math=" + math + ", mobile=" + mobile
				+ ", name=" + name + ", phase=" + phase + ", phy=" + phy
				+ ", provice=" + provice + ", subjects=" + subjects + ", type="
				+ type + ", uid=" + uid + ", Weibobinding=" + Weibobinding
				+ ", gift=" + gift + ", password=" + password + ", perfect="
				+ perfect + ", qqbobinding=" + qqbobinding + ", username="
				+ username + ", validate=" + validate + "]";
	}

}
