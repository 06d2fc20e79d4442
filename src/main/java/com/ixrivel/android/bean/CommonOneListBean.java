/*
 * Holds a boxed result code and an error message in private fields.
 */
package com.ixrivel.android.bean;

public class CommonOneListBean {

	private Integer recode;
	private String errmsg;
	
}
