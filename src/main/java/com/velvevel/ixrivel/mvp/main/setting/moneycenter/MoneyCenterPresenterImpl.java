/*
 * Links the wallet view to its model. run reads the cached AppGlobals.currentUser and pushes
 * header values to the view through setInfo, without any network call. loadTasks shows the loading
 * indicator and asks the model for bills. It sends success to setTasksData, which hides the
 * indicator itself, and sends failure or an empty result straight to loadingDismiss.
 */
package com.velvevel.ixrivel.mvp.main.setting.moneycenter;

import android.util.Log;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.AccountBean;
import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.util.DebugLog;

/**
 * 钱包中心 业务逻辑层
 */

public class MoneyCenterPresenterImpl implements MoneyCenterContract.MoneyCenterPresenter { //「"持币用户"」 逻辑控制器类

    /**
     * Set once in the constructor and kept for the presenter's lifetime; the request callbacks
     * call back into it.
     */
    private MoneyCenterContract.MoneyCenterView view;      // 钱包中心 视图层
    private MoneyCenterContract.MoneyCenterModel model;    // 钱包中心 逻辑层

    /**
     * The model is created here and not injected, so each presenter owns its own
     * MoneyCenterModelImpl.
     */
    public MoneyCenterPresenterImpl(MoneyCenterContract.MoneyCenterView view) {
        this.view = view;
        this.model = new MoneyCenterModelImpl();
    }

    @Override
    public void run() {
        //从个人信息 获取 钱包信息
        loadUserInfo();
    }

    public void loadTasks() {
        //获取交易记录
        view.loadingShow();
        model.requestBills(new Callbacks.BeanCallback<GetMyBillsBean>() {

            //加载完毕
            @Override
            public void onLoaded(GetMyBillsBean tasks) {
                view.setTasksData(tasks);
            }

            //加载失败
            @Override
            public void onFailed(String msg) {
                // Failure is only logged, and the list and balances keep whatever they showed
                // before.
                DebugLog.logError("获取任务列表 ： " + msg);
                view.loadingDismiss();
            }

            //加载内容为空
            @Override
            public void onEmpty() {
                // An empty result is handled like a failure without the log line; the list is not
                // cleared.
                view.loadingDismiss();
            }

        });
    }

    public void loadUserInfo(){
        Log.e("MoneyCenterPresenter", "init");
        // With no user or no user info, setInfo is never called, so the header keeps its layout
        // defaults.
        if ( AppGlobals.currentUser == null || AppGlobals.currentUser.getUserinfo() == null){
            //已知 没有用户数据
        } else {
            //有用户数据
            String headURL = null;
            String nickName = null;//昵称
            String ixrivelId = null;//有谱ID
            String diamond = null;//持钻
            String coin = null;//金币
            //获取头像
            if (AppGlobals.currentUser.getUserinfo().getHeadurl() == null){
            } else{
                headURL = AppGlobals.currentUser.getUserinfo().getHeadurl();
            }
            //获取昵称
            if (AppGlobals.currentUser.getUserinfo().getNickname() == null || AppGlobals.currentUser.getUserinfo().getNickname().equals("")){
                nickName = "未设置";
            } else {
                // A pending newNickName is consulted only when the stored nickname is non-empty.
                // For example, stored "A" with newNickName "B" shows "B", and with newNickName ""
                // it shows "A".
                if (AppGlobals.newNickName.equals("") || AppGlobals.newNickName.equals(AppGlobals.currentUser.getUserinfo().getNickname())){
                    nickName = AppGlobals.currentUser.getUserinfo().getNickname();
                } else {
                    nickName = AppGlobals.newNickName;
                }
            }
            //获取 有谱ID
            if (AppGlobals.currentUser.getUserinfo().getYoupuid() == null || AppGlobals.currentUser.getUserinfo().getYoupuid().equals("")){
                // The "未设置" placeholder is shown in place of an empty id.
                ixrivelId = "未设置";
            } else {
                ixrivelId = AppGlobals.currentUser.getUserinfo().getYoupuid();
            }
            //获取 持钻
            if (AppGlobals.currentUser.getUserinfo().getAccount() == null){
            } else {
                AccountBean accountBean = AppGlobals.currentUser.getUserinfo().getAccount();//获取账号

                // Null, zero and negative balances all show as "0"; for example -5 gives "0" and
                // 12 gives "12". The diamond check below works the same way.
                if (accountBean.getCoin() == null || accountBean.getCoin() <= 0){
                    coin = "0";
                } else {
                    coin = accountBean.getCoin() + "";
                }
                if (accountBean.getDiamond() == null || accountBean.getDiamond() <= 0){
                    diamond = "0";
                } else {
                    diamond = accountBean.getDiamond() + "";
                }
            }
            // The argument order follows setInfo's signature, with diamond before nickname and
            // coin last.
            view.setInfo(headURL,ixrivelId,diamond,nickName, coin);

        }
    }
}
