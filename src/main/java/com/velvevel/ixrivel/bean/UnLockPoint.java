/*
 * The result of unlocking a single point, holding the account after the unlock.
 */
package com.velvevel.ixrivel.bean;

/**
 * 单点解锁（unlockpoint）的返回：解锁后的账户余额
 */
public class UnLockPoint extends BaseBean {
    /**
     * This stays null if the response has no account, so check before reading the balance.
     */
    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }
}
