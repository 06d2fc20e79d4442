/*
 * Shows a checkout screen for one purchase and pays for it through WeChat. init reads the amount,
 * commodity number, diamond count, pay type and postage from the launching Intent. The screen then
 * shows the amount, and the WeChat row is the only active choice. A tap on that row creates the
 * WeChat API, checks the installed WeChat's supported API level, and posts the order fields to the
 * server's unified-order endpoint. On a non-empty reply, startWeixinPay parses the JSON into a
 * PayReq, records the trade number and pay type in AppGlobals, and hands the request to WeChat
 * through the same wxApi instance.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class CheckoutCounterActivity  extends BaseActivity{

    /**
     * Intent extra keys a caller uses to pass the amount, the commodity number and the diamond
     * count; each read defaults to 0 when the extra is absent.
     */
    public static final String PAYMENT_AMOUNT = "PaymentAmount";
    public static final String CommodityNum = "CommodityNum";
    public static final String DIAMOND = "diamond";
    /**
     * Set in checkWeixinAndPay on every tap and reused by startWeixinPay, which only runs after
     * that call, so it is already assigned when sendReq is reached.
     */
    private IWXAPI wxApi;
    private int commodityNum;
    private int paymentAmount;
    private int diamondCount;
    /**
     * Read from the "type" extra, defaulting to 1. It is stored in AppGlobals.payType just
     * before WeChat is called.
     */
    private int payType;
    /**
     * Read from the "postage" extra, defaulting to 0, and passed through unchanged as the order's
     * postage parameter.
     */
    private int postage;
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_checkout_counter);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_counter);
        payMethodText = (TextView) findViewById(R.id.tv_pay_method_counter);
        payMoneyText = (TextView) findViewById(R.id.tv_money_pay_method_counter);

        weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin_counter);
        weixinIcon = (ImageView) findViewById(R.id.iv_weixin_counter);
        weixinText = (TextView) findViewById(R.id.tv_weixin_counter);
        weixinSafeText = (TextView) findViewById(R.id.tv_weixin_safe_counter);
        weixinArrow = (ImageView) findViewById(R.id.iv_weixin_next_arrow_counter);

        zhifubaoLayout = (RelativeLayout) findViewById(R.id.rl_zhifubao_counter);
        zhifubaoIcon = (ImageView) findViewById(R.id.iv_zhifubao_counter);
        zhifubaoText = (TextView) findViewById(R.id.tv_zhifubao_counter);
        zhifubaoSafeText = (TextView) findViewById(R.id.tv_zhifubao_safe_counter);
        zhifubaoArrow = (ImageView) findViewById(R.id.iv_zhifubao_next_arrow_counter);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        if(intent==null) {
            finish();
        }
        // Amount, commodity and diamond count default to 0 when missing; postage also defaults to
        // 0 but is not part of the check below, so a missing postage extra is not treated as an
        // error.
        paymentAmount = intent.getIntExtra(PAYMENT_AMOUNT, 0);
        commodityNum = intent.getIntExtra(CommodityNum, 0);
        diamondCount = intent.getIntExtra(DIAMOND, 0);
        payType = intent.getIntExtra("type", 1);
        postage = intent.getIntExtra("postage", 0);
        DebugLog.logInfo("商品 ： " + commodityNum, "价格 ： " + paymentAmount);
        // A 0 in any of the three required values calls finish(); a missing extra also ends up
        // here because of the 0 defaults above.
        if (paymentAmount == 0 || commodityNum == 0 || diamondCount==0) {
            finish();
        }
        // The Alipay views are still sized in initView but stay hidden; setListeners gives a click
        // listener to the WeChat row only.
        zhifubaoLayout.setVisibility(View.GONE);
        // The amount is shown as the raw integer after a yuan sign, with no scaling; for example,
        // 12 is shown as ￥12.
        payMoneyText.setText("￥" + paymentAmount);
    }

    @Override
    protected void initView() {
        setTitle(0, getResources().getString(R.string.checkout_counter));
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");

        titleLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        setTextSize(payMethodText, 3);
        setTextSize(payMoneyText, 3);

        weixinLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        weixinIcon.setMaxHeight(setdp(30));
        // The icon's existing RelativeLayout params are edited in place and set back so the new
        // right margin takes effect; the same params variable is then reused for the arrow and the
        // Alipay views.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weixinIcon.getLayoutParams();
        params.rightMargin = setdp(10);
        weixinIcon.setLayoutParams(params);
        setTextSize(weixinText, 3);
        setTextSize(weixinSafeText, 30);
        params = (RelativeLayout.LayoutParams) weixinArrow.getLayoutParams();
        params.height = setdp(25);
        params.width = setdp(8);
        weixinArrow.setLayoutParams(params);

        zhifubaoLayout.setPadding(setdp(10), setdp(10), setdp(10), setdp(10));
        zhifubaoIcon.setMaxHeight(setdp(30));
        params = (RelativeLayout.LayoutParams) zhifubaoIcon.getLayoutParams();
        params.rightMargin = setdp(10);
        zhifubaoIcon.setLayoutParams(params);
        setTextSize(zhifubaoText, 3);
        setTextSize(zhifubaoSafeText, 30);
        params = (RelativeLayout.LayoutParams) zhifubaoArrow.getLayoutParams();
        params.height = setdp(25);
        params.width = setdp(8);
        zhifubaoArrow.setLayoutParams(params);

    }

    @Override
    protected void setListeners() {
        weixinLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the WeChat row has this activity as its click listener, so other view ids do
        // nothing here.
        if (view.getId() == R.id.rl_weixin_counter) {
            checkWeixinAndPay();
            DebugLog.logInfo("微信支付");
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    private RelativeLayout titleLayout;
    private TextView payMethodText;
    private TextView payMoneyText;

    private RelativeLayout weixinLayout;
    private ImageView weixinIcon;
    private TextView weixinText;
    private TextView weixinSafeText;
    private ImageView weixinArrow;

    private RelativeLayout zhifubaoLayout;
    private ImageView zhifubaoIcon;
    private TextView zhifubaoText;
    private ImageView zhifubaoArrow;
    private TextView zhifubaoSafeText;

    private void checkWeixinAndPay() {
        // A new API instance is created on each tap, and the version check below must pass before
        // any order is requested.
        wxApi  = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // 检查是否支持支付接口
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            requestWeixinOrder();
        } else {
            showShortToast("当前微信版本不支持微信支付,请升级您的微信");
        }
    }

    private void requestWeixinOrder() {
        RequestParams params = ContentRequestParamsOne();
        // The order goes out as a POST with query parameters; for paymentAmount 12, money is sent
        // as "1200", unless commodityNum is 4, in which case it is sent as "12".
        params.addQueryStringParameter("merchandiseid", "" + commodityNum);
        // 编号为4的商品金额原样提交，其余乘以100
        if (commodityNum == 4)
            params.addQueryStringParameter("money", "" + paymentAmount);
        else
            params.addQueryStringParameter("money", "" + paymentAmount * 100);
        params.addQueryStringParameter("count", "" + diamondCount);
        params.addQueryStringParameter("postage", "" + postage);
        getData(
                HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/s/unifiedorder",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showShortToast("获取订单失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is trimmed before the emptiness check, so a reply made only of
                        // whitespace counts as empty and shows the failure toast.
                        String orderInfo = responseInfo.result.trim();
                        DebugLog.logInfo("获得微信支付订单 ： " + orderInfo);
                        if (orderInfo != null && orderInfo.length() > 0) {
                            startWeixinPay(orderInfo);
                        } else {
                            showShortToast("获取订单失败，请稍后再试");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Dismisses the loading indicator whenever the activity resumes.
        LoadingDismiss();
        super.onResume();
    }

    private void startWeixinPay(String orderInfo) {
        try {
            // Every field is read with getString, so a missing key throws and ends in the catch
            // below without anything being sent to WeChat.
            JSONObject jsonObject = new JSONObject(orderInfo);
            PayReq request = new PayReq();
            request.appId = "YOUR_WEIXIN_APP_ID";
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            // The trade number and pay type are written to AppGlobals before sendReq, so they
            // already hold this order's values when WeChat is launched.
            AppGlobals.outTradeNo = jsonObject.getString("out_trade_no");
            AppGlobals.payType = payType;
            wxApi.sendReq(request);
            DebugLog.logInfo("调用微信发起支付..");
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            showShortToast("获取订单失败，请稍后再试");
        }
    }
}
