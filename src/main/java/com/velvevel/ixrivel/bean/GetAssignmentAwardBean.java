/*
 * Reply carrying recode, errmsg and the balances after claiming; account is null if omitted.
 */
package com.velvevel.ixrivel.bean;

/**
 * 领取任务奖励的返回，account 为领取后的账户余额
 */
public class GetAssignmentAwardBean extends BaseBean {

	private AccountBean account;

	public AccountBean getAccount() {
		return account;
	}
}
