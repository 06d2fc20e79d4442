/*
 * Holds one user's profile: account data, region ids, several CourseBean entries, third-party
 * binding values, contact details and assorted flags. It has no logic beyond getters, setters and
 * a toString that prints every field. Every field is a reference type, so anything never set reads
 * as null rather than zero or false. Unboxing an unset Integer or Long into a primitive throws
 * NullPointerException, so callers that compare or add these values need a null check first.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

public class UserInfoBean {
    private AccountBean account;

    private Integer area;

    private CourseBean chm;

    /**
     * city, county and provice are Long while area, grade and school are Integer, so moving a
     * value from one group to the other needs a cast or unboxing.
     */
    private Long city;

    private Long county;

    private Integer gender;

    private Integer grade;

    private String headurl;

    /**
     * Kept as Integer rather than boolean, so it can be null when never set; the shown code gives
     * no meaning to particular values.
     */
    private Integer isvip;

    private String lastposition;

    private CourseBean math;

    private String mobile;

    private String name;

    private String phase;

    private CourseBean phy;

    private Long provice;

    /**
     * Stored as the caller's own list, not a copy, and may be null.
     */
    private List<Integer> subjects;

    private Integer type;
    
    private String uid;
    
    /**
     * Capitalised field name; setWeibobinding assigns it without this. because its parameter
     * differs only in letter case.
     */
    private Integer Weibobinding;
    
    private String gift;
    
    private Integer password;
    
    private String email;
    
    private Integer perfect;
    
    /**
     * Like the other binding fields, an Integer that stays null until set.
     */
    private Integer qqbobinding;
    
    private String nickname;
    
    private String youpuid;
    
    private Integer school;

	private Integer weixinbinding;

	private Integer safetreebinding;

	//文科数学
	private CourseBean mas1;
	//理科数学
	private CourseBean mas2;

	private CourseBean chmnew;

	private CourseBean en;

	private Integer validate;
	private String username;

	/**
	 * chmnew and en sit alongside chm, math and phy as further CourseBean entries, each
	 * independent of the others and null until set.
	 */
	public CourseBean getChmnew() {
		return chmnew;
	}

	public void setChmnew(CourseBean chmnew) {
		this.chmnew = chmnew;
	}

	public CourseBean getEn() {
		return en;
	}

	public void setEn(CourseBean en) {
		this.en = en;
	}

	/**
	 * Reads the same mas1 field as getMas1; there is no second copy.
	 */
	public CourseBean getLiberalarts_math() {
		return mas1;
	}

	/**
	 * Writes mas1, the same field setMas1 writes, so whichever of the two setters runs last wins.
	 */
	public void setLiberalarts_math(CourseBean liberalarts_math) {
		this.mas1 = liberalarts_math;
	}

	public Integer getSchool() {
		return school;
	}

	public void setSchool(Integer school) {
		this.school = school;
	}

	public String getYoupuid() {
		return youpuid;
	}

	public void setYoupuid(String youpuid) {
		this.youpuid = youpuid;
	}

	/**
	 * The getter and setter keep the property name weibobinding even though the field itself is
	 * capitalised.
	 */
	public Integer getWeibobinding() {
		return Weibobinding;
	}
    
    public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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
	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setQqbobinding(Integer qqbobinding) {
		this.qqbobinding = qqbobinding;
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

	public Integer getWeixinbinding() {
		return weixinbinding;
	}

	public void setWeixinbinding(Integer weixinbinding) {
		this.weixinbinding = weixinbinding;
	}

	public Integer getSafetreebinding() {
		return safetreebinding;
	}

	public void setSafetreebinding(Integer safetreebinding) {
		this.safetreebinding = safetreebinding;
	}

	@Override
	public String toString() {
		// Builds the string by concatenation in field declaration order. String fields are wrapped
		// in single quotes and the others are not, so an unset String prints as 'null' and an
		// unset Integer as null. AccountBean and CourseBean values appear through their own
		// toString. A new field shows up here only if it is added to this chain by hand.
		return "UserInfoBean{" +
				"account=" + account +
				", area=" + area +
				", chm=" + chm +
				", city=" + city +
				", county=" + county +
				", gender=" + gender +
				", grade=" + grade +
				", headurl='" + headurl + '\'' +
				", isvip=" + isvip +
				", lastposition='" + lastposition + '\'' +
				", math=" + math +
				", mobile='" + mobile + '\'' +
				", name='" + name + '\'' +
				", phase='" + phase + '\'' +
				", phy=" + phy +
				", provice=" + provice +
				", subjects=" + subjects +
				", type=" + type +
				", uid='" + uid + '\'' +
				", Weibobinding=" + Weibobinding +
				", gift='" + gift + '\'' +
				", password=" + password +
				", email='" + email + '\'' +
				", perfect=" + perfect +
				", qqbobinding=" + qqbobinding +
				", nickname='" + nickname + '\'' +
				", youpuid='" + youpuid + '\'' +
				", school=" + school +
				", weixinbinding=" + weixinbinding +
				", safetreebinding=" + safetreebinding +
				", mas1=" + mas1 +
				", mas2=" + mas2 +
				", chmnew=" + chmnew +
				", en=" + en +
				", validate=" + validate +
				", username='" + username + '\'' +
				'}';
	}

	/**
	 * Same field as getLiberalarts_math.
	 */
	public CourseBean getMas1() {
		return mas1;
	}

	public void setMas1(CourseBean mas1) {
		this.mas1 = mas1;
	}

	/**
	 * Unlike mas1, mas2 has only this one getter and setter pair.
	 */
	public CourseBean getMas2() {
		return mas2;
	}

	public void setMas2(CourseBean mas2) {
		this.mas2 = mas2;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
