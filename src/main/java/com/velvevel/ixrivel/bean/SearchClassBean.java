/*
 * Adds one BanJiBean to the inherited BaseBean fields through a plain getter and setter.
 */
package com.velvevel.ixrivel.bean;

public class SearchClassBean extends BaseBean{

	private BanJiBean banJi;

	public BanJiBean getBanJi() {
		return banJi;
	}

	public void setBanJi(BanJiBean banJi) {
		this.banJi = banJi;
	}
	
	
}
