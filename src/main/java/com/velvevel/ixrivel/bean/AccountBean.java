package com.velvevel.ixrivel.bean;

/**
 * 账户余额：金币与钻石
 */
public class AccountBean {
    private Integer coin;
    private Integer diamond;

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
}
