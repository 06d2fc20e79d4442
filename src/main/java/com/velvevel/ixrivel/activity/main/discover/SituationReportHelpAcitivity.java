/*
 * Shows whether the student has paid for situation reports, shows the purchase price when they
 * have not, lists past orders, and starts checkout when the buy button is tapped. init first
 * paints the status from the launching intent's extras. Every onResume then posts a history
 * request whose success callback replaces that status, fills or hides the price block and attaches
 * the order adapter. The parsed response is kept in reportHistory, which both the click handler
 * and the adapter read.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.setting.CheckoutCounterActivity;
import com.velvevel.ixrivel.bean.SituationReportHistoryBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * The ten annotated fields are assigned directly by the generated binder, so they must keep these
 * names and must not be private.
 */
public class SituationReportHelpAcitivity extends BaseActivity {
    @Bind(R.id.tv_situation_report_help_statue)
    TextView tv_situation_report_help_statue;
    @Bind(R.id.tv_situation_report_help_detail)
    TextView tv_situation_report_help_detail;
    @Bind(R.id.tv_situation_report_help_date)
    TextView tv_situation_report_help_date;
    @Bind(R.id.tv_situation_report_help_money)
    TextView tv_situation_report_help_money;
    @Bind(R.id.tv_situation_report_help_money_year)
    TextView tv_situation_report_help_money_year;
    @Bind(R.id.tv_situation_report_help_buy)
    TextView tv_situation_report_help_buy;
    @Bind(R.id.rl_situation_report_help_money)
    RelativeLayout rl_situation_report_help_money;
    @Bind(R.id.tv_situation_report_help_history)
    TextView tv_situation_report_help_history;
    @Bind(R.id.rv_situation_report_help_history)
    RecyclerView rv_situation_report_help_history;
    @Bind(R.id.ll_situation_report_help_content)
    LinearLayout ll_situation_report_help_content;

    /**
     * Holds the last parsed history response; it is null until a reply containing recode has been
     * parsed, and each later load replaces it.
     */
    private SituationReportHistoryBean reportHistory;
    private int loadingCount;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_report_help);
    }

    @Override
    protected void init() {
        // The extras give a provisional status before the network answer arrives: a missing isPay
        // shows the red unpaid colour, and a missing payInfo shows an empty status.
        boolean isPay=getIntent().getBooleanExtra("isPay",false);
        String payInfo=getIntent().getStringExtra("payInfo");
        if(isPay){
            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.blue));
        }else {
            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.red));
        }
        if(payInfo!=null){
            tv_situation_report_help_statue.setText(payInfo);
        }else {
            tv_situation_report_help_statue.setText("");
        }
        initData();
    }
    @Override
    protected void onResume(){
        // The history reloads on every resume, not only at creation, so returning from the
        // checkout screen refreshes the paid state and the order list.
        loadReportHistory();
        super.onResume();
    }
    private void loadReportHistory() {
        // The count is raised before the request is sent, so a dismiss from an earlier request
        // cannot drop it to zero while this request is still pending.
        loadingCount++;
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("studentid", AppGlobals.userId);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/buyreporthistory" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The raw text is checked for the recode key before parsing, so a reply without it
                // shows the server error toast and closes the screen instead of being parsed.
                if(responseInfo.result.contains("recode")){
                    reportHistory= GsonHelper.fromJson2(responseInfo.result, SituationReportHistoryBean.class);
                    // A non-zero recode shows the server's errmsg and closes the screen; only this
                    // zero branch calls LoadingDismiss.
                    if(reportHistory.getRecode()==0){
                        if(reportHistory.getIspay()==1){
                            tv_situation_report_help_statue.setText("状态：已缴费");
                            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.blue));
                            tv_situation_report_help_detail.setText("您是已经缴费，缴费可以查看1年期的学情报告，包括周报、月报、期中期末学情报告等。");
                            tv_situation_report_help_date.setText("有效期至（"+reportHistory.getValidtime()+"）");
                            rl_situation_report_help_money.setVisibility(View.GONE);
                        }else {
                            tv_situation_report_help_statue.setText(getResources().getString(R.string.situation_report_no));
                            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.red));
                            tv_situation_report_help_detail.setText("您尚未缴费，缴费可以查看1年期的学情报告，包括周报、月报、期中期末学情报告等。");
                            rl_situation_report_help_money.setVisibility(View.VISIBLE);
                            // The product price is divided by 100 before display and followed by
                            // two spaces; onClick sends the same divided amount to checkout.
                            tv_situation_report_help_money.setText(reportHistory.getReportProductMap().getMoney()/100+"  ");
                        }
                        rv_situation_report_help_history.setAdapter(new ListAdapter());
                        LoadingDismiss();
                    }else {
                        showShortToast(reportHistory.getErrmsg());
                        finish();
                    }
                }
                else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure shows a message chosen from the exception code, then closes
                // the screen.
                showErrorByCode(e.getExceptionCode());
                finish();
            }
        });
    }
    @Override
    public synchronized void LoadingDismiss() {
        // The count is decremented while positive and clamped at zero otherwise, so extra calls
        // cannot push it negative. Example: two resumes before either reply leave the count at 2;
        // the first success drops it to 1 and keeps the indicator, and the second drops it to 0
        // and calls the base dismiss.
        if (loadingCount > 0) {
            loadingCount--;
        } else {
            loadingCount = 0;
        }
        if (loadingCount == 0)
            super.LoadingDismiss();
    }
    @Override
    protected void initView() {
        // The helper calls below scale the padding, margins, sizes and text levels of the three
        // sections: status, price and history heading.
        setTitle(0,"学情报告");
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");

        BaseActivity.imageViewHelper.setPadding(ll_situation_report_help_content,20,20,20,20);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_statue,3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_detail,3);
        BaseActivity.imageViewHelper.setMargins(tv_situation_report_help_detail,0,10,0,10);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_date,3);
        BaseActivity.imageViewHelper.setBottomMargin(tv_situation_report_help_date,10);

        BaseActivity.imageViewHelper.setPadding(rl_situation_report_help_money,20,20,20,20);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_money,1);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_money_year,3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_buy,3);
        BaseActivity.imageViewHelper.setSize(tv_situation_report_help_buy,70,30);

        BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_report_help_history,3);
        BaseActivity.imageViewHelper.setTopMargin(tv_situation_report_help_history,20);

        rv_situation_report_help_history.setLayoutManager(new LinearLayoutManager(this));
    }


    @OnClick({R.id.tv_situation_report_help_buy})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_situation_report_help_buy:
                // With no product map the tap does nothing. Otherwise checkout receives the price
                // divided by 100, the merchandise id, the count under the diamond key, order type
                // 2 and the postage.
                if(reportHistory.getReportProductMap()!=null){
                    Intent intent2 = new Intent(mActivity, CheckoutCounterActivity.class);
                    intent2.putExtra("PaymentAmount", reportHistory.getReportProductMap().getMoney()/100); // 商品价格
                    intent2.putExtra("CommodityNum", reportHistory.getReportProductMap().getMerchandiseid());
                    intent2.putExtra("diamond", reportHistory.getReportProductMap().getCount());
                    intent2.putExtra("type", 2);// 订单类型
                    intent2.putExtra("postage", reportHistory.getReportProductMap().getPostage());
                    startActivity(intent2);
                }
                break;
        }
    }
    private void initData() {

    }
    @Override
    protected void setListeners() {

    }
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder>{
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_situation_work_help,parent,false));
            // This padding is set directly in raw pixels, unlike the helper-scaled sizes on the
            // following lines.
            viewHolder.ll_item_situation_work_help_content.setPadding(0,10,0,10);
            BaseActivity.imageViewHelper.setTextSizeLevel(viewHolder.tv_item_situation_work_help_number,3);
            BaseActivity.imageViewHelper.setTextSizeLevel(viewHolder.tv_item_situation_work_help_time,3);
            BaseActivity.imageViewHelper.setTextSizeLevel(viewHolder.tv_item_situation_work_help_date,3);
            BaseActivity.imageViewHelper.setTextSizeLevel(viewHolder.tv_item_situation_work_help_statue,3);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Row 0 is the header, and data rows are shifted by one. With three orders there are
            // four rows: position 1 reads order index 0 and position 3 reads index 2.
            if(position!=0){
                SituationReportHistoryBean.OrderlistBean orderlistBean=reportHistory.getOrderlist().get(position-1);
                holder.tv_item_situation_work_help_number.setText(orderlistBean.getMoney()+"元");
                holder.tv_item_situation_work_help_time.setText(orderlistBean.getPaytime());
                holder.tv_item_situation_work_help_date.setText(orderlistBean.getValiditytime());
                // Only paystatus 1 counts as success; any other value is shown as a failed
                // payment.
                if(orderlistBean.getPaystatus()==1){
                    holder.tv_item_situation_work_help_statue.setText("支付成功");
                }else {
                    holder.tv_item_situation_work_help_statue.setText("支付失败");
                }
            }else {
                holder.tv_item_situation_work_help_number.setText("金额");
                holder.tv_item_situation_work_help_time.setText("支付时间");
                holder.tv_item_situation_work_help_date.setText("有效时间");
                holder.tv_item_situation_work_help_statue.setText("状态");
            }
        }

        @Override
        public int getItemCount() {
            // The extra one makes room for the header row, so an empty order list still shows the
            // header alone.
            return reportHistory.getOrderlist().size()+1;
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.tv_item_situation_work_help_number)
            TextView tv_item_situation_work_help_number;
            @Bind(R.id.tv_item_situation_work_help_time)
            TextView tv_item_situation_work_help_time;
            @Bind(R.id.tv_item_situation_work_help_date)
            TextView tv_item_situation_work_help_date;
            @Bind(R.id.tv_item_situation_work_help_statue)
            TextView tv_item_situation_work_help_statue;
            @Bind(R.id.ll_item_situation_work_help_content)
            LinearLayout ll_item_situation_work_help_content;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
