/*
 * The result of unlocking a whole unit, with the same shape as the single-point result.
 */
package com.velvevel.ixrivel.bean;

/**
 * 单元解锁（unlockunit）的返回：解锁后的账户余额
 */
public class UnLockUnit extends BaseBean {
    /**
     * This stays null if the response has no account, so check before reading the balance.
     */
    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }
}
