/*
 * Shows the signed-in user's wallet screen: avatar, nickname, ID, coin and diamond balances, and a
 * list of bills. findViews binds the views and attaches the bill adapter. initView scales sizes by
 * AppConfig.screenScale and fills in user data from the shared AppConfig.loginUser.
 * loadBillHistory posts a request whose reply replaces the bills field, notifies the adapter and
 * writes fresh balances back into AppConfig.loginUser. onResume reloads both the user info and the
 * bills, so balance changes made on other screens appear on return.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppConfig;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.AccountBean;
import com.velvevel.ixrivel.bean.BillBean;
import com.velvevel.ixrivel.bean.GetMyBillsBean;
import com.velvevel.ixrivel.util.JsonParser;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 我的钱包
 */
public class MoneyCenterActivity extends BaseActivity {

    private ImageView headImage;

    /** 用户信息 */
    private RelativeLayout topLayout;
    private TextView nicknameText;
    private TextView ixrivelIdLabel;
    private TextView ixrivelIdText;

    /** 帐户信息 */
    private RelativeLayout accountLayout;
    private TextView headerText;

    /**
     * Left package-private, like adapter, the two colors and bills below, so other classes in this
     * package can read them.
     */
    TextView coinText;
    private ImageView coinIcon;

    TextView diamondText;
    private ImageView diamondIcon;

    private ImageView bannerImage;

    /** 帐单 */
    private ListView billList;
    BillListAdapter adapter;
    int highlightColor;
    int normalColor;
    /**
     * Stays null until the first successful bill response; after that it holds the server's list
     * from the latest load.
     */
    List<BillBean> bills = null;

    /**
     * Every line dereferences a view field, so findViews must have assigned them all first. Each
     * size is a design-pixel value times AppConfig.screenScale, truncated to int; e.g. at a scale
     * of 0.5 the user row is 114 px tall and the avatar is 75 px square.
     */
    @Override
    protected void initView() {
        
        // A fresh LinearLayout.LayoutParams is installed first, so that its height can then be
        // changed through getLayoutParams.
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topLayout.getLayoutParams().height = (int)(228*AppConfig.screenScale);
        
        
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
        layoutParams.height = (int)(150*AppConfig.screenScale);
        layoutParams.width = (int)(150*AppConfig.screenScale);
        layoutParams.setMargins((int)(66 *AppConfig.screenScale), 0, (int)(48*AppConfig.screenScale), 0); 
        headImage.setLayoutParams(layoutParams);
        // setMaxHeight only limits the image while adjustViewBounds is enabled, so the two calls
        // work as a pair.
        headImage.setAdjustViewBounds(true);
        headImage.setMaxHeight((int)(150*AppConfig.screenScale));
        

        nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,54*AppConfig.screenScale);
        ixrivelIdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,38*AppConfig.screenScale);
        ixrivelIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX,38*AppConfig.screenScale);
        
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        layoutParams1.setMargins((int)(66 *AppConfig.screenScale), 0, 0, 0);
        bannerImage.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) accountLayout.getLayoutParams();
        layoutParams2.setMargins((int)(66 *AppConfig.screenScale), (int)(32*AppConfig.screenScale), (int)(38*AppConfig.screenScale), (int)(32*AppConfig.screenScale));
        accountLayout.setLayoutParams(layoutParams2);

        
        // These sizes are cast to int before use, unlike the nickname and ID sizes above, so
        // fractional pixels are dropped.
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(48 *AppConfig.screenScale));
        
        coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(48 *AppConfig.screenScale));
        diamondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(48 *AppConfig.screenScale));
        coinIcon.setAdjustViewBounds(true);
        coinIcon.setMaxHeight((int)(45*AppConfig.screenScale));
        coinIcon.setPadding((int)(35*AppConfig.screenScale), 0, (int)(15*AppConfig.screenScale), 0);
        
        diamondIcon.setAdjustViewBounds(true);
        diamondIcon.setMaxHeight((int)(45*AppConfig.screenScale));
        diamondIcon.setPadding((int)(35*AppConfig.screenScale), 0, (int)(15*AppConfig.screenScale), 0);
        
        
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) billList.getLayoutParams();
        layoutParams3.setMargins((int)(66 *AppConfig.screenScale), 0, (int)(38*AppConfig.screenScale), 0);
        billList.setLayoutParams(layoutParams3);
        
        setTitle(0,getResources().getString(R.string.moneycenter_title));
        setRight(0,"充值");
        
        refreshUserInfo();
    }

    /**
     * Does nothing unless a login user with user info exists. The nickname and ID fall back to a
     * placeholder text when the value is null or empty.
     */
    private void refreshUserInfo() {
        if(null != AppConfig.loginUser && null != AppConfig.loginUser.getUserinfo()){
            if(null == AppConfig.loginUser.getUserinfo().getHeadurl()){
                headImage.setImageResource(R.drawable.common_default_avatar);
            }else{
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.display(headImage, AppConfig.loginUser.getUserinfo().getHeadurl());
            }
            // A locally edited nickname wins when it is non-empty and differs from the stored one;
            // e.g. stored "Amy" and edited "Ann" shows "Ann". If the stored nickname is empty, the
            // placeholder shows even when an edit exists. AppConfig.editedNickname must be
            // non-null here.
            if (null != AppConfig.loginUser.getUserinfo().getNickname() && !AppConfig.loginUser.getUserinfo().getNickname().equals("")) {
                if (!AppConfig.editedNickname.equals("") && !AppConfig.editedNickname.equals(AppConfig.loginUser.getUserinfo().getNickname())) {
                    nicknameText.setText(AppConfig.editedNickname);
                } else {
                    nicknameText.setText(AppConfig.loginUser.getUserinfo().getNickname().toString());
                }
            } else {
                nicknameText.setText("未设置");
            }

            if (null != AppConfig.loginUser.getUserinfo().getYoupuid() && !AppConfig.loginUser.getUserinfo().getYoupuid().equals("")) {
                ixrivelIdText.setText(AppConfig.loginUser.getUserinfo().getYoupuid());
            } else {
                ixrivelIdText.setText("未设置");
            }
            
            // Without an account object the balance texts keep whatever they already held, such as
            // values from an earlier bill load.
            if(null != AppConfig.loginUser.getUserinfo().getAccount()){
                AccountBean account = AppConfig.loginUser.getUserinfo().getAccount();
                // Null, zero and negative counts all display as "0"; e.g. a coin value of -5 shows
                // "0".
                if(null != account.getCoin() && account.getCoin() > 0){
                    coinText.setText(account.getCoin().toString());
                }else{
                    coinText.setText("0");
                }
                if(null != account.getDiamond() && account.getDiamond() > 0){
                    diamondText.setText(account.getDiamond().toString());
                }else{
                    diamondText.setText("0");
                }
            }
        }
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.moneycenter_activity);
        
        /** 用户信息 */
        topLayout = (RelativeLayout) findViewById(R.id.moneycenter_user_layout);
        
        headImage = (ImageView) findViewById(R.id.moneycenter_user_head_image);
        nicknameText = (TextView) findViewById(R.id.moneycenter_nickname_text);
        ixrivelIdLabel = (TextView) findViewById(R.id.moneycenter_youpuid_label);
        ixrivelIdText = (TextView) findViewById(R.id.moneycenter_youpuid_text);

        /** 帐户信息 */
        bannerImage = (ImageView) findViewById(R.id.moneycenter_account_banner_image);
        accountLayout = (RelativeLayout) findViewById(R.id.moneycenter_account_top_layout);
        headerText = (TextView) findViewById(R.id.moneycenter_account_header);
        
        coinText = (TextView) findViewById(R.id.moneycenter_coin_text);
        coinIcon = (ImageView) findViewById(R.id.moneycenter_coin_image);
        diamondText = (TextView) findViewById(R.id.moneycenter_diamond_text);
        diamondIcon = (ImageView) findViewById(R.id.moneycenter_diamond_image);

        /** 帐单 */
        billList = (ListView) findViewById(R.id.moneycenter_bill_list);
        // The adapter is created once, when the views are bound; later bill loads only notify it
        // and never replace it.
        adapter = new BillListAdapter(this);
        billList.setAdapter(adapter);
        highlightColor = this.getBaseContext().getResources().getColor(R.color.darkblue);
        normalColor = this.getBaseContext().getResources().getColor(R.color.lightgrey);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void init() {
        loadBillHistory();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * 非接口方法
     */

    /**
     * 获取账户使用帐单
     */
    private void loadBillHistory(){
        // The endpoint has AppConfig.urlSuffix appended, so that value must be set before this
        // request is built.
        RequestParams params = ContentRequestParamsOne();
        String url = "http://api.app.example/detector/api/view/s/getaccounthistory" + AppConfig.urlSuffix;
        getData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String strMsg) {
                // The base class turns the xUtils exception code into a message, then the loading
                // indicator is hidden.
                showErrorByCode(exception.getExceptionCode());
                LoadingDismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Runs on each progress update, so the indicator may be shown several times during
                // one request; every outcome in this callback dismisses it.
                LoadingShow();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {

                // A substring test guards the JSON parse: a reply without "recode" in its text is
                // treated as a failure without being parsed. Only a recode of 0 counts as success.
                if (info.result.contains("recode")) {
                    GetMyBillsBean bean = JsonParser.fromJson(info.result.trim(), GetMyBillsBean.class);
                    if (bean.getRecode() == 0) {
                        bills = bean.getResult();
                        adapter.notifyDataSetChanged();
                        // Balances update only when both coin and diamond are present, so a reply
                        // missing either one leaves the shown balances and the shared account
                        // unchanged.
                        if(null != bean.getCoin() && null != bean.getDiamond()){
                            coinText.setText(""+bean.getCoin());
                            diamondText.setText(""+bean.getDiamond());
                            //基础数据修改
                            AppConfig.loginUser.getUserinfo().getAccount().setCoin(bean.getCoin());
                            AppConfig.loginUser.getUserinfo().getAccount().setDiamond(bean.getDiamond());
                        }
                        LoadingDismiss();
                    } else {
                        showShortToast(R.string.common_load_failed_text);
                        LoadingDismiss();
                    }
                }else{
                    showShortToast(R.string.common_load_failed_text);
                    LoadingDismiss();
                }
            }
        });
    }

    /**
     * The public signature taking a View is the form Android requires for a click handler named in
     * a layout's onClick attribute.
     */
    public void btnGift_Click(View v) {
        Intent intent = new Intent();
        intent.setClass(this, GiftActivity.class);
        startActivity(intent);
    }
    
    /**
     * Opens the recharge screen with a plain startActivity; the bill list and user info are
     * refreshed in onResume on return.
     */
    @Override
    public void rightRespond() {
        Intent intent = new Intent();
        intent.setClass(this, TreasureRechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Refreshes the cached profile first, then requests bills, whose reply may overwrite the
     * balances just shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        loadBillHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bills reload before super is called, whatever the request or result code.
        loadBillHistory();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
