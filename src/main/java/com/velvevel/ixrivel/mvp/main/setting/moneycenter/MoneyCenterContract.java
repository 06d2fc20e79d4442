package com.velvevel.ixrivel.mvp.main.setting.moneycenter;

import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.mvp.Action;
import com.velvevel.ixrivel.mvp.BaseView;

/**
 * 用于该模块 内容协议
 */
public class MoneyCenterContract {

    /**
     * 定义Model业务逻辑实体所实现的接口
     */
    public interface MoneyCenterModel{
        // 获取交易记录
        void requestBills(Callbacks.BeanCallback<GetMyBillsBean> beancallback);
    };

    /**
     * 定义Action接口， 可以在该接口中定义外界能够与Presenter中交互的动作， public的方法；
     */
    public interface MoneyCenterPresenter extends Action{

    }

    /**
     * 定义显示数据的View接口，可以在该接口场景实现数据显示所包含的方法
     */
    public interface MoneyCenterView extends BaseView{

        //请求到 交易数据
        void setTasksData(GetMyBillsBean tasks);

        //设置 头部分域的数据
        void setInfo(String heandURL,String  ixrivelId ,String diamond ,String nickName,String gold );

    };
}
