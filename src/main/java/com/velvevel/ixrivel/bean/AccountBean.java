/*
 * Holds a user's coin and diamond balances plus two more amounts. The boxed Integer fields stay
 * null until set, unlike int fields, which start at 0.
 */
package com.velvevel.ixrivel.bean;

/**
 * 账户余额：金币与钻石
 */
public class AccountBean {
    private Integer coin;
    private Integer diamond;
    private Integer balance;// 余额
    private Integer freeze;// 冻结的钻石

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public Integer getDiamond() {
        return diamond;
    }

    public void setDiamond(Integer diamond) {
        this.diamond = diamond;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * freeze can be set, but this class has no getter for it.
     */
    public void setFreeze(Integer freeze) {
        this.freeze = freeze;
    }
}
