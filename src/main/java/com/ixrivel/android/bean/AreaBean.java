package com.ixrivel.android.bean;

/**
 * 地区
 */

public class AreaBean {

}
