/*
 * Fetches the user's account history by POSTing to the getaccounthistory endpoint under the app's
 * base URL, with the global version query appended; RetrofitBuilder reports the outcome through
 * the given callback.
 */
package com.velvevel.ixrivel.mvp.main.setting.moneycenter;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;

/**
 * 钱包中心 逻辑层
 * 针对于定义的MoneyCenterContract.MoneyCenterModel接口的实现类
 */
public class MoneyCenterModelImpl implements MoneyCenterContract.MoneyCenterModel { //持币用户操作实体类
    @Override
    public void requestBills(Callbacks.BeanCallback<GetMyBillsBean> beancallback) {
        //获取交易记录
        RetrofitBuilder.build().post(AppConstants.apiBaseUrl + "/detector/api/view/s/getaccounthistory" + AppGlobals.versionQuery, beancallback);
    }

}
