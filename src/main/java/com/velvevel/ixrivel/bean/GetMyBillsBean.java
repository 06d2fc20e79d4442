/*
 * Bill history reply: recode, errmsg, a list of BillBean entries, and the coin and diamond
 * balances, boxed so missing values stay null.
 */
package com.velvevel.ixrivel.bean;

import java.util.List;

/**
 * getaccounthistory 的回复：交易记录与当前金币、泡泡余额
 */
public class GetMyBillsBean extends BaseBean {

    private List<BillBean> result;
    private Integer coin;
    private Integer diamond;

    public List<BillBean> getResult() {
        return result;
    }

    public Integer getCoin() {
        return coin;
    }

    public Integer getDiamond() {
        return diamond;
    }
}
