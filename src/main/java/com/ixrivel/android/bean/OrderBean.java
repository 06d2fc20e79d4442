/*
 * Extends BaseBean with the pay page address and the data handed to that page.
 */
package com.ixrivel.android.bean;

import com.velvevel.ixrivel.bean.BaseBean;

/**
 * 充值订单（creatOrder、gift 的返回）：支付页地址与交给它的订单数据
 */
public class OrderBean extends BaseBean {

	public String payurl;
	public String data;

	public String getPayurl() {
		return payurl;
	}
}
