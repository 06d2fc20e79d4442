/*
 * Shows the score, ranking and average of one marked paper. It reads the paper id and the page
 * title from the launching Intent, then posts the id to the getPaperStatus endpoint. It fills
 * three text views from the "testPaper" object of the JSON reply. A non-zero recode or a malformed
 * reply is shown as a toast instead.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.config.AppConstants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看成绩：已批改的模拟试卷的得分、排名与平均分
 */
public class ViewCorrectActivity extends BaseActivity {
    /**
     * The three result views are looked up in findViews and written only from the request
     * callback.
     */
    private TextView tv_correct_score;
    private TextView tv_correct_ranking;
    private TextView tv_correct_average;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_view_correct);
        tv_correct_score = (TextView) findViewById(R.id.tv_correct_score);
        tv_correct_ranking = (TextView) findViewById(R.id.tv_correct_ranking);
        tv_correct_average = (TextView) findViewById(R.id.tv_correct_average);
    }

    @Override
    protected void init() {
        // The title comes from the "pagerNmae" extra exactly as that key is spelled.
        setTitle(0, getIntent().getStringExtra("pagerNmae"));
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        // A missing paperId extra defaults to 0 and is still sent, as the query value "0".
        loadScore(getIntent().getLongExtra("paperId", 0));
    }

    private void loadScore(long paperId) {
        RequestParams params = ContentRequestParamsOne();
        // The long becomes text by concatenation, so paperId 42 goes out as paperId=42.
        params.addQueryStringParameter("paperId", "" + paperId);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getPaperStatus" + AppGlobals.versionQuery, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LoadingDismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // getInt throws JSONException when recode is absent, which lands in
                            // the catch below and shows the server error message rather than
                            // errmsg.
                            if (jsonObject.getInt("recode") != 0) {
                                showShortToast(jsonObject.getString("errmsg"));
                                return;
                            }
                            JSONObject paper = jsonObject.getJSONObject("testPaper");
                            // getString also turns a numeric score into text, so a JSON 87.5 is
                            // shown as "您的得分：87.5分".
                            tv_correct_score.setText("您的得分：" + paper.getString("score") + "分");
                            // A top of 0 means no ranking and shows "暂无排名"; top 3 shows "排名：3名".
                            tv_correct_ranking.setText(paper.getInt("top") == 0 ? "暂无排名" : "排名：" + paper.getInt("top") + "名");
                            tv_correct_average.setText("平均分：" + paper.getString("avgScore") + "分");
                        } catch (JSONException e) {
                            // Any missing key or non-JSON body ends here, leaving whatever text
                            // the views already held.
                            showShortToast(R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Network failures are turned into a message from the exception code
                        // through showErrorByCode.
                        showErrorByCode(e.getExceptionCode());
                    }
                });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
