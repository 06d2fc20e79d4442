/*
 * Describes one area: its code, name and id, plus a set of service address strings. All of them
 * are plain Strings that stay null until set. There is no logic beyond getters, setters and a
 * toString that lists every field in declaration order. YouJiaoBean declares the same fields plus
 * three more addresses, but nothing here converts between the two, so a field added to one has to
 * be added to the other by hand.
 */
package com.velvevel.ixrivel.bean;

public class YouJiaoAreaBean{
	private String areaCode;
	private String areaName;
	private String api_url;
	private String lp_url;
	private String sso_url;
	private String pls_url;
	private String tms_url;
	private String gl_url;
	private String pat_url;
	private String cms_url;
	/**
	 * areaId is a String like areaCode, not a number, so it keeps whatever text it is given.
	 */
	private String areaId;
	private String hdxx_url;
	private String tqms_url;
	private String lcs_url;
	private String eng_url;
	private String bss_url;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * Accessor names keep the field's underscore, so under JavaBeans naming the property is
	 * api_url, not apiUrl; the same holds for every field ending in _url.
	 */
	public String getApi_url() {
		return api_url;
	}
	
	public void setApi_url(String api_url) {
		this.api_url = api_url;
	}

	public String getLp_url() {
		return lp_url;
	}

	public void setLp_url(String lp_url) {
		this.lp_url = lp_url;
	}

	public String getSso_url() {
		return sso_url;
	}

	public void setSso_url(String sso_url) {
		this.sso_url = sso_url;
	}

	public String getPls_url() {
		return pls_url;
	}

	public void setPls_url(String pls_url) {
		this.pls_url = pls_url;
	}

	public String getTms_url() {
		return tms_url;
	}

	public void setTms_url(String tms_url) {
		this.tms_url = tms_url;
	}

	public String getGl_url() {
		return gl_url;
	}

	public void setGl_url(String gl_url) {
		this.gl_url = gl_url;
	}

	public String getPat_url() {
		return pat_url;
	}

	public void setPat_url(String pat_url) {
		this.pat_url = pat_url;
	}

	public String getCms_url() {
		return cms_url;
	}

	public void setCms_url(String cms_url) {
		this.cms_url = cms_url;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getHdxx_url() {
		return hdxx_url;
	}

	public void setHdxx_url(String hdxx_url) {
		this.hdxx_url = hdxx_url;
	}

	public String getTqms_url() {
		return tqms_url;
	}

	public void setTqms_url(String tqms_url) {
		this.tqms_url = tqms_url;
	}

	public String getLcs_url() {
		return lcs_url;
	}

	public void setLcs_url(String lcs_url) {
		this.lcs_url = lcs_url;
	}

	public String getEng_url() {
		return eng_url;
	}

	public void setEng_url(String eng_url) {
		this.eng_url = eng_url;
	}

	public String getBss_url() {
		return bss_url;
	}

	public void setBss_url(String bss_url) {
		this.bss_url = bss_url;
	}

	@Override
	public String toString() {
		// Values are not quoted, so a null field prints as null and an empty string leaves nothing
		// between the equals sign and the following comma.
		return "YouJiaoAreaBean [areaCode=" + areaCode + ", areaName="
				+ areaName + ", api_url=" + api_url + ", lp_url=" + lp_url
				+ ", sso_url=" + sso_url + ", pls_url=" + pls_url
				+ ", tms_url=" + tms_url + ", gl_url=" + gl_url + ", pat_url="
				+ pat_url + ", cms_url=" + cms_url + ", areaId=" + areaId
				+ ", hdxx_url=" + hdxx_url + ", tqms_url=" + tqms_url
				+ ", lcs_url=" + lcs_url + ", eng_url=" + eng_url
				+ ", bss_url=" + bss_url + "]";
	}
	
}
