/*
 * Shows the result of one completed homework paper: the number answered correctly out of the
 * total, the personal and the class accuracy as whole percentages, and an answer card laid out in
 * two five-column grids. init takes the paper id and name from the launching intent and sends a
 * POST for the details. A response whose recode is 0 is parsed into detailBean, and fillViews
 * writes it into the ButterKnife-bound views that initView has sized and styled. Any other
 * response, or a network failure, shows a message and closes the screen. The two bottom buttons
 * both open SituationRecodeActivity with the same bean and paper id, differing only in the boolean
 * "all" extra.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.SituationWorkDetailBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SituationWorkDetailActivity extends BaseActivity {

    @Bind(R.id.tv_situation_work_detail_right)
    TextView tv_situation_work_detail_right;
    @Bind(R.id.tv_situation_work_detail_number) TextView tv_situation_work_detail_number;
    @Bind(R.id.tv_situation_work_detail_total) TextView tv_situation_work_detail_total;
    @Bind(R.id.tv_situation_work_detail_detail) TextView tv_situation_work_detail_detail;
    @Bind(R.id.tv_situation_work_detail_card) TextView tv_situation_work_detail_card;
    @Bind(R.id.tv_situation_work_detail_card_right) TextView tv_situation_work_detail_card_right;
    @Bind(R.id.tv_situation_work_detail_card_wrong) TextView tv_situation_work_detail_card_wrong;
    @Bind(R.id.tv_situation_work_detail_card_half) TextView tv_situation_work_detail_card_half;
    @Bind(R.id.ll_situation_work_detail_top) LinearLayout ll_situation_work_detail_top;
    @Bind(R.id.tv_situation_work_detail_choice) TextView tv_situation_work_detail_choice;
    @Bind(R.id.rv_situation_work_detail_choice) RecyclerView rv_situation_work_detail_choice;
    @Bind(R.id.tv_situation_work_detail_answer) TextView tv_situation_work_detail_answer;
    @Bind(R.id.rv_situation_work_detail_answer) RecyclerView rv_situation_work_detail_answer;
    @Bind(R.id.tv_situation_work_detail_button_left) TextView tv_situation_work_detail_button_left;
    @Bind(R.id.view_situation_work_detail_button_middle) View view_situation_work_detail_button_middle;
    @Bind(R.id.tv_situation_work_detail_button_right) TextView tv_situation_work_detail_button_right;
    @Bind(R.id.ll_situation_work_detail_content) LinearLayout ll_situation_work_detail_content;
    @Bind(R.id.iv_situation_work_detail_line1) ImageView iv_situation_work_detail_line1;
    @Bind(R.id.iv_situation_work_detail_line2) ImageView iv_situation_work_detail_line2;

    /**
     * 作业id
     */
    long workId;
    /**
     * 作业名
     */
    private String workName;
    /**
     * This is null until a successful response is parsed. fillViews reads it, and onClick passes
     * whatever it holds, including null if a button is tapped before the response arrives.
     */
    SituationWorkDetailBean detailBean;

    @Override
    protected void findViews() {
        // Only the layout is set here. The @Bind fields are filled from this layout by the
        // generated binder, which needs every listed id to be present.
        setContentView(R.layout.activity_situation_work_detail);
    }

    @Override
    protected void init() {
        // A missing extra comes back as the default 0, which the check below treats the same as a
        // missing name.
        workId = getIntent().getLongExtra("workId", 0);
        workName = getIntent().getStringExtra("name");
        // Either missing extra triggers leftRespond; init then still goes on to setTitle and
        // loadDetail.
        if (workId == 0 || workName == null) {
            leftRespond();
        }
        setTitle(0, workName );

        loadDetail();
    }

    @Override
    protected void initView() {
        //初始化顶部内容
        ViewStyler.setPadding(ll_situation_work_detail_content, 15, 15, 15, 15);
        ViewStyler.setPadding(ll_situation_work_detail_top, 15, 15, 15, 15);
        ViewStyler.scaleSize(tv_situation_work_detail_right, 3);
        ViewStyler.scaleSize(tv_situation_work_detail_number, 1);
        ViewStyler.scaleSize(tv_situation_work_detail_total, 3);
        ViewStyler.scaleSize(tv_situation_work_detail_detail, 3);
        ViewStyler.setMargins(tv_situation_work_detail_detail, 0, 10, 0, 20);

        // setCompoundDrawables draws a drawable at its own bounds, and a ColorDrawable has no
        // intrinsic size. The 10dp setBounds call is therefore what makes the colour square
        // appear; the wrong and half legend entries repeat this with their own colours.
        ColorDrawable cd_r = new ColorDrawable(getResources().getColor(R.color.situation_unit_state_right));
        cd_r.setBounds(0, 0, ViewStyler.dp(10), ViewStyler.dp(10));
        ViewStyler.scaleSize(tv_situation_work_detail_card, 3);
        ViewStyler.scaleSize(tv_situation_work_detail_card_right, 3);
        tv_situation_work_detail_card_right.setCompoundDrawables(cd_r, null, null, null);
        tv_situation_work_detail_card_right.setCompoundDrawablePadding(ViewStyler.dp(5));

        ColorDrawable cd_w = new ColorDrawable(getResources().getColor(R.color.situation_unit_state_wrong));
        cd_w.setBounds(0, 0, ViewStyler.dp(10), ViewStyler.dp(10));
        ViewStyler.scaleSize(tv_situation_work_detail_card_wrong, 3);
        ViewStyler.setMarginLeft(tv_situation_work_detail_card_wrong, 15);
        tv_situation_work_detail_card_wrong.setCompoundDrawables(cd_w, null, null, null);
        tv_situation_work_detail_card_wrong.setCompoundDrawablePadding(ViewStyler.dp(5));

        ColorDrawable cd_h = new ColorDrawable(getResources().getColor(R.color.situation_unit_state_different));
        cd_h.setBounds(0, 0, ViewStyler.dp(10), ViewStyler.dp(10));
        ViewStyler.scaleSize(tv_situation_work_detail_card_half, 3);
        ViewStyler.setMarginLeft(tv_situation_work_detail_card_half, 15);
        tv_situation_work_detail_card_half.setCompoundDrawables(cd_h, null, null, null);
        tv_situation_work_detail_card_half.setCompoundDrawablePadding(ViewStyler.dp(5));

        //初始化中间部分
        ViewStyler.scaleSize(tv_situation_work_detail_choice, 2);
        ViewStyler.setMarginTop(tv_situation_work_detail_choice, 15);
        LayoutUtil.setBottomMargin(tv_situation_work_detail_choice, 5);

        ViewStyler.scaleSize(tv_situation_work_detail_answer, 2);
        ViewStyler.setMarginTop(tv_situation_work_detail_answer, 15);
        LayoutUtil.setBottomMargin(tv_situation_work_detail_choice, 5);

        ViewStyler.setMarginTop(iv_situation_work_detail_line1, 30);
        ViewStyler.setMarginTop(iv_situation_work_detail_line2, 30);

        ViewStyler.scaleSize(tv_situation_work_detail_button_left, 3);
        ViewStyler.setSize(tv_situation_work_detail_button_left, -1, 40);
        ViewStyler.setSize(view_situation_work_detail_button_middle, 20, -1);
        ViewStyler.scaleSize(tv_situation_work_detail_button_right,3 );
        ViewStyler.setSize(tv_situation_work_detail_button_right, -1, 40);


        LayoutUtil.setTopPadding(rv_situation_work_detail_answer, 20);

        ViewStyler.setSize(rv_situation_work_detail_choice, -1, 50);
        ViewStyler.setSize(rv_situation_work_detail_answer, -1, 50);

        // Each grid has five columns per row, so a card of 12 questions fills three rows of 5, 5
        // and 2.
        rv_situation_work_detail_choice.setLayoutManager(new GridLayoutManager(this, 5));
        rv_situation_work_detail_answer.setLayoutManager(new GridLayoutManager(this, 5));
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 加载详情
     */
    private void loadDetail() {

        // params is an inherited field that is replaced on every call. The paper id is sent as a
        // query-string parameter even though the method is POST.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", workId + "");

        getData(HttpRequest.HttpMethod.POST,
                "http://api.learning.example/detector/api/view/s/appgetoverpaperhomeworkinfo" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure shows a message chosen from the exception code and closes
                // the screen, so no empty detail page is left open.
                showErrorByCode(e.getExceptionCode());
                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("获取已完成的学情作业详情 ：" + responseInfo.result);
                // A plain substring check guards the parse. A body that lacks the text recode,
                // such as an HTML error page, is reported as a generic HTTP error instead of being
                // handed to the JSON parser.
                if (responseInfo.result.contains("recode")) {
                    detailBean = GsonHelper.fromJson2(responseInfo.result, SituationWorkDetailBean.class);
                    // recode 0 is the only value treated as success; any other value shows the
                    // server's errmsg and closes the screen.
                    if (detailBean.getRecode() == 0) {
                        fillViews();
                        // The loading indicator is dismissed only in this branch; the error
                        // branches close the activity instead.
                        LoadingDismiss();
                    } else {
                        showShortToast(detailBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.error_http_abnormal);
                    finish();
                }
            }
        });
    }

    /**
     * 填充界面
     */
    final void fillViews() {
        // Appending "" turns the count into text. Passing an int straight to setText would make
        // Android treat it as a string resource id.
        tv_situation_work_detail_number.setText(detailBean.getTrueanswernum() + "");
        tv_situation_work_detail_total.setText("/" + detailBean.getAllnum() + "题");

        // Both rates arrive as strings and are turned into whole percentages, falling back to "0%"
        // when a rate cannot be parsed.
        String truerate = formatPercent(detailBean.getTruerate());
        String classrate = formatPercent(detailBean.getClassrate());

        tv_situation_work_detail_detail.setText("正确率" + truerate + ",班级正确率" + classrate);

        tv_situation_work_detail_card.setText("答题卡（" + detailBean.getAllnum() + "题）");

        // Both grids use the same adapter type, each given its own RecyclerView. The final flag is
        // false for the choice grid and true for the answer grid.
        rv_situation_work_detail_choice.setAdapter(new AnswerCardAdapter(this, rv_situation_work_detail_choice, false));
        rv_situation_work_detail_answer.setAdapter(new AnswerCardAdapter(this, rv_situation_work_detail_answer, true));

    }


    /**
     * 计算百分比
     */
    private String formatPercent(String str) {
        // This is the fallback value. A null input throws NullPointerException and text such as
        // "abc" throws NumberFormatException; both are caught below, so either case returns "0%".
        String result = "0%";
        try {
            double d = Double.parseDouble(str);
            // This rounds half up for non-negative fractions: 0.856 gives 85.6 + 0.5 = 86.1, cast
            // to 86, so the result is "86%". The cast truncates toward zero, so -0.856 gives -85.1
            // and then -85.
            int rint = (int) (d * 100 + 0.5);
            result = Integer.toString(rint) + "%";
        } catch (Exception e) {
            //数据格式错误
        }
        return result;
    }


    /**
     * ButterKnife binds this method to both bottom buttons, and it also overrides a parent
     * onClick. An id that matches neither case leaves "all" unset but still starts the activity.
     */
    @OnClick({R.id.tv_situation_work_detail_button_left, R.id.tv_situation_work_detail_button_right})
    @Override
    public void onClick(View v) {

        Intent intent=new Intent(mActivity,SituationRecodeActivity.class);
        switch (v.getId()){
            case R.id.tv_situation_work_detail_button_left:
                intent.putExtra("all", false);
                break;
            case R.id.tv_situation_work_detail_button_right:
                intent.putExtra("all", true);
                break;
        }
        // The next screen receives the parsed bean together with the paper id, stored under
        // paperhomeworkid, the same key name the request used.
        intent.putExtra("dataBean",detailBean);
        intent.putExtra("paperhomeworkid",workId);
        startActivity(intent);

    }

}
