/*
 * Shows the wallet screen: a header with avatar, nickname, user id and coin and diamond balances,
 * plus a list of recent transactions. It creates its presenter when the object is built and passes
 * itself in as the view. initView asks the presenter to fill the header from the cached user
 * through setInfo. init starts the bill request, whose result comes back through setTasksData.
 * That method builds the list adapter, refreshes both balances and writes them back into
 * AppGlobals.currentUser, so it relies on findViews having already set the views and colors.
 */
package com.velvevel.ixrivel.mvp.main.setting.moneycenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.activity.setting.GiftActivity;
import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.util.ImageLoader;

/**
 * 钱包中心 视图层
 */
public class MoneyCenterActivity extends GenericActivity implements MoneyCenterContract.MoneyCenterView{
    private ImageView iv_head;                  //头像
    private TextView tv_nick;                   //昵称
    private TextView tv_label_username;         //用户id主题
    private TextView tv_username;               //用户id

    private ImageView iv_line;                  //头部分域与中部分域的分割线
    private TextView tv_label_recent;           //最近交易主题
    private TextView tv_gold;                   //金币余额
    private TextView tv_diamond;                //泡泡余额
    private ImageView iv_gold;                  //金币图标
    private ImageView iv_diamond;               //泡泡图标

    private ListView lv_trade;                  //交易列表

    private RelativeLayout rl_head;             //头部分域 背景容器
    private RelativeLayout rl_account;          //中部分域 背景容器

    /**
     * Filled in findViews and handed to MoneyListAdapter as its income and expense colors; they
     * stay 0 until findViews runs.
     */
    private int blue;       //收入颜色
    private int yellow;     //支出颜色

    private MoneyListAdapter adapter;

    //业务逻辑类
    private MoneyCenterPresenterImpl presenter = new MoneyCenterPresenterImpl(this);

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Takes a View so it can serve as a click handler; it opens GiftActivity with an explicit
     * intent and leaves this screen underneath it.
     */
    public void btnGift_Click(View btn){//点击 "送礼物" 按钮
        //兑换礼物
        Intent intent = new Intent();
        intent.setClass(this, GiftActivity.class);
        startActivity(intent);
    }

    @Override
    protected void findViews() {
        // The layout must be set before the findViewById calls below, otherwise each of them
        // returns null.
        setContentView(R.layout.setting_money_center);
        rl_head = (RelativeLayout) findViewById(R.id.rl_money_center_head);
        iv_head = (ImageView) findViewById(R.id.iv_money_head);
        tv_nick = (TextView) findViewById(R.id.tv_money_nickname);
        tv_label_username = (TextView) findViewById(R.id.tv_money_label_username);
        tv_username = (TextView) findViewById(R.id.tv_money_username);

        iv_line = (ImageView) findViewById(R.id.iv_money_center_line);

        rl_account = (RelativeLayout) findViewById(R.id.rl_money_center_account);
        tv_label_recent = (TextView) findViewById(R.id.tv_money_label_recent);
        tv_gold = (TextView) findViewById(R.id.tv_money_coin);
        tv_diamond= (TextView) findViewById(R.id.tv_money_diamond);
        iv_gold = (ImageView) findViewById(R.id.iv_money_coin);
        iv_diamond = (ImageView) findViewById(R.id.iv_money_diamond);

        lv_trade = (ListView) findViewById(R.id.lv_money_detail);

        // Resolves the color resources to ARGB ints once, so the adapter can pass them straight to
        // setTextColor.
        blue = getBaseContext().getResources().getColor(R.color.blue);
        yellow = getBaseContext().getResources().getColor(R.color.yellow);
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.treasure_center));
        setLeftImage( R.drawable.back_white);
        setLeft(0, "");

        // Fills the header at once from locally cached user data; the network bill request in init
        // later replaces the balances.
        presenter.run();
    }

    /**
     * loadTasks shows the loading indicator. On success setTasksData hides it, and on failure or
     * an empty result the presenter hides it.
     */
    @Override
    protected void init() {
        //获取交易列表
        presenter.loadTasks();
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void setTasksData(GetMyBillsBean bills) {
        // A new adapter is built for every response instead of updating the old one; a null result
        // list gives zero rows because the adapter counts it as empty.
        adapter = new MoneyListAdapter(this, blue, yellow, bills.getResult());
        lv_trade.setAdapter(adapter);

        // Balances are overwritten only when both coin and diamond come back; otherwise the values
        // shown by setInfo stay. Appending "" turns the number into text for setText.
        if ( bills.getCoin() != null && bills.getDiamond() != null ){
            tv_gold.setText(bills.getCoin() + "");
            tv_diamond.setText(bills.getDiamond() + "");
            //保存
            AppGlobals.currentUser.getUserinfo().getAccount().setCoin(bills.getCoin());
            AppGlobals.currentUser.getUserinfo().getAccount().setDiamond(bills.getDiamond());
        }

        loadingDismiss();
    }

    @Override
    public void setInfo(String heandURL, String ixrivelId, String diamond, String nickName,String coin) {
        // A null URL falls back to the bundled default avatar; any other string, even an empty
        // one, goes to ImageLoader.
        if (heandURL == null){
            iv_head.setImageResource(R.drawable.setting_head_icon);
        }else {
            ImageLoader.display(this, heandURL, iv_head);
        }
        tv_nick.setText(nickName);
        tv_username.setText(ixrivelId);
        // coin and diamond are null when the user has no account record; TextView shows null as
        // empty text.
        tv_gold.setText(coin);
        tv_diamond.setText(diamond);
    }



    public void setPresenter(Object presenter) {

    }

}
