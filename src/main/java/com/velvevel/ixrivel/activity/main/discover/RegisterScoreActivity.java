/*
 * Lets a user score each question of one paper and send the scores to the server. init reads the
 * paper id and name from the launching Intent and requests the question list. On success, each
 * question number is seeded at 0.0 in scores, the full-mark sum is shown, and a list of SeekBar
 * rows is built. A bar's 0–100 progress maps to steps of the question's space value; releasing it
 * snaps the bar, stores the score and reruns calculateTotal. The submit button posts the total and
 * a per-question id/score string, then handles the reply.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.RegisterQuestionBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登分
 */
public class RegisterScoreActivity extends BaseActivity {

    @Bind(R.id.ll_score_content)
    LinearLayout ll_score_content;// 根视图
    @Bind(R.id.tv_score_title)
    TextView tv_score_title; // 试卷名称
    @Bind(R.id.ll_score_total)
    LinearLayout ll_score_total; //   总分
    @Bind(R.id.tv_score_score)
    TextView tv_score_score;  //得分
    @Bind(R.id.tv_score_total)
    TextView tv_score_total; // 总分
    @Bind(R.id.tv_score_number)
    TextView tv_score_number; // 分数
    @Bind(R.id.tv_score_total_number)
    TextView tv_score_total_number;  //总分数
    @Bind(R.id.ll_score_list)
    LinearLayout ll_score_list; // 得分列表
    @Bind(R.id.tv_score_question_number)
    TextView tv_score_question_number; // 题号
    @Bind(R.id.tv_score_question_score)
    TextView tv_score_question_score; // 得分
    @Bind(R.id.tv_score_question_value)
    TextView tv_score_question_value; // 分值

    @Bind(R.id.listview_score)
    ListView listview_score;
    @Bind(R.id.btn_score_bottom)
    Button btn_score_bottom;  // 提交按钮
    /**
     * Read from the "paperId" extra, where a missing extra gives 0; init treats 0 as no paper.
     */
    private long paperId; // 试卷 id
    private String pagerName; // 试卷名称
    private RegisterQuestionBean questionBean; // 得到的试卷问题模型
    /**
     * Holds 0.0 for every question once the list has loaded, so the later gets in getView,
     * calculateTotal and buildScoresJson find an entry. Questions that share a number share one
     * entry.
     */
    Map<String, Double> scores; // 问题集合 <题号，分数>
    private double totalScore = 0;  // 总成绩
    /**
     * The list's scroll listener writes this flag and every row's SeekBarListener reads it. It is
     * true while the list is dragged or flinging, and during that time progress changes do not
     * update the score text.
     */
    boolean scrolling = false;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_register_score);
    }

    @Override
    protected void init() {
        // Created before loadQuestions so that the success callback has a map to seed.
        scores = new HashMap<>();
        setTitle(0, "登分");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        Intent intent = getIntent();
        paperId = intent.getLongExtra("paperId", 0); // 默认 为0
        // The name is read under the key "pagerNmae", so the sender has to use that exact
        // spelling.
        pagerName = intent.getStringExtra("pagerNmae");

        // A missing paper id, or an empty name, takes the same leftRespond path as the back key.
        if (paperId == 0)
            leftRespond();
        if ("".equals(pagerName))
            leftRespond();

        DebugLog.logInfo("试卷id ： " + paperId);
        loadQuestions();
        // 显示试卷名称
        tv_score_title.setText(pagerName);

    }

    @Override
    protected void initView() {
        ll_score_content.setPadding(setdp(15), setdp(15), setdp(15), setdp(15));
        setTextSizeSp(tv_score_title, 3);

        LayoutUtil.Margins margins = new LayoutUtil.Margins(0, 10, 0, 0);
        LayoutUtil.applyLayoutWithMargins(ll_score_total, ViewGroup.LayoutParams.MATCH_PARENT, 25, margins);
        setTextSizeSp(tv_score_score, 3);
        setTextSizeSp(tv_score_total, 3);
        setTextSizeSp(tv_score_number, 3);
        setTextSizeSp(tv_score_total_number, 3);

        ll_score_list.setPadding(0, setdp(10), 0, 0);
        listview_score.setVerticalScrollBarEnabled(true);
        setTextSizeSp(tv_score_question_number, 3);
        setTextSizeSp(tv_score_question_score, 3);
        setTextSizeSp(tv_score_question_value, 3);

        // Shows 0 until the first calculateTotal call replaces it.
        tv_score_number.setText("0");

        setTextSizeSp(btn_score_bottom, 2);
        LayoutUtil.applyLayout(btn_score_bottom, ViewGroup.LayoutParams.MATCH_PARENT, 50);

    }

    /**
     * 请求考试题
     */
    private void loadQuestions() {
        // The paper id goes as a query parameter. The reply is handled in the callback, which
        // first calls LoadingDismiss.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperId", "" + paperId);
        getData(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getTestQuestionList" + AppGlobals.versionQuery,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LoadingDismiss();
                        DebugLog.logInfo("获取的试卷数据 ：" + responseInfo.result);
                        // The reply is parsed only if its raw text contains "recode". Anything
                        // else, or a nonzero recode, shows the server error toast and builds no
                        // list.
                        if (responseInfo.result.contains("recode")) {
                            questionBean = GsonHelper.fromJson2(responseInfo.result, RegisterQuestionBean.class);

                            if (questionBean.getRecode() == 0) {
                                // 得到总分
                                int total = 0;
                                for (RegisterQuestionBean.TestQuestionList testQuestion : questionBean.getTestQuestionList()) {
                                    total += testQuestion.getScore();
                                    scores.put(testQuestion.getNumber(), 0.0);
                                }

                                tv_score_total_number.setText(total + "");
                                bindAdapter(questionBean.getTestQuestionList());
                            } else
                                showShortToast(R.string.server_error);
                        } else {
                            showShortToast(R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure is reported through showErrorByCode with the
                        // exception's code.
                        showErrorByCode(e.getExceptionCode());
                    }
                });
    }


    /**
     * Installs a scroll listener that keeps the scrolling flag up to date, and an adapter with one
     * SeekBar row per question in list.
     */
    private void bindAdapter(final List<RegisterQuestionBean.TestQuestionList> list) {

        listview_score.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        scrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        listview_score.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled. A row is inflated and sized only when convertView is null,
                // and its holder is kept in the tag so that reused rows skip the findViewById
                // lookups.
                ItemViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ItemViewHolder();
                    convertView = View.inflate(RegisterScoreActivity.this, R.layout.item_listview_score, null);

                    viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_content);
                    viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_item_tv1);
                    viewHolder.scoreText = (TextView) convertView.findViewById(R.id.tv_item_tv2);
                    viewHolder.seekBar = (SeekBar) convertView.findViewById(R.id.seekBar_item);
                    viewHolder.maxText = (TextView) convertView.findViewById(R.id.tv_item_tv3);
                    LayoutUtil.applyLayout(viewHolder.contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, 40);
                    setTextSize(viewHolder.numberText, 2);
                    setTextSize(viewHolder.scoreText, 2);
                    setTextSize(viewHolder.maxText, 2);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ItemViewHolder) convertView.getTag();
                }

                String number = list.get(position).getNumber();
                final double space = list.get(position).getSpace();
                final double score = list.get(position).getScore();
                // Progress units per scoring step: the question has score/space steps spread over
                // a 0–100 bar. For score 10 and space 0.5 there are 20 steps, so unitSize is 5,
                // and progress 100 means step 20, which is 10 points.
                final double unitSize = 100 / (score / space); // 单元
                viewHolder.numberText.setText(number);
                // The text and the bar come from the scores map, not from the widget, so a
                // recycled row shows the value stored for its own question number.
                viewHolder.scoreText.setText(formatScore(scores.get(number)));
                viewHolder.maxText.setText(formatScore(score));


                viewHolder.seekBar.setMax(100);

                // 四舍五入得到进度
                viewHolder.seekBar.setProgress(round(scores.get(number)*unitSize/space));
                // A new listener is attached on every bind, so a recycled bar reports to the
                // current position and to its question's space and full mark.
                viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBarListener(viewHolder.scoreText, position, space,unitSize,score));
                DebugLog.logInfo("题号 ：" + list.get(position).getNumber() + " 得分 ：" + formatScore(scores.get(list.get(position).getNumber())) +
                        " 分值 ：" + list.get(position).getScore() + " progress : " + (int) (scores.get(list.get(position).getNumber()) / space) + " max:" + list.get(position).getScore() / space);
                return convertView;

            }

            // Adds 0.5 and truncates, which rounds halves up for non-negative values: 6.5 gives 7
            // and 6.4 gives 6.
            public int round(double val){
                return (int) (val+0.5);
            }

            // Holds one row's score text, position, step size, progress per step and full mark.
            // While the bar is dragged it only updates the text; the score is stored when the
            // touch ends.
            class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
                TextView scoreText;
                int position;
                double space, maxScore,unitSize;

                public SeekBarListener(final TextView textView, final int position, final double space,final double unitSize,final double score) {
                    this.scoreText = textView;
                    this.position = position;
                    this.space = space;
                    this.unitSize = unitSize;
                    this.maxScore = score;
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(scrolling) {
                        return;
                    }
                    if(fromUser) {
                        // The shown value is the nearest step times space, capped at the full
                        // mark. With unitSize 5, space 0.5 and maxScore 10, progress 37 gives
                        // round(7.4) = 7 steps, which is 3.5.
                        if (round(progress / unitSize) * space > maxScore) {
                            scoreText.setText(formatScore(maxScore));
                        } else
                            scoreText.setText(formatScore(round(progress / unitSize) * space));
                        DebugLog.logInfo("onProgressChanged.. position:" + position + " progress: " + progress +  " 得分：" + round(progress / unitSize) * space);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release the bar is snapped to the progress of the nearest step: progress
                    // 37 with unitSize 5 gives intProgress 7, and the bar is set back to 35.
                    double progress = seekBar.getProgress();
                    int intProgress = round(progress/unitSize);
                    // 对齐到最近的刻度
                    if (!matchesInteger(Double.toString(progress / unitSize))) {
                        seekBar.setProgress(round(intProgress*unitSize));
                    }
                    // The stored score is the rounded step count * space, capped at the question's
                    // full value. For example, progress 35 with unitSize 5 and space 0.5 gives 3.5.
                    scores.put(list.get(position).getNumber(), Math.min(intProgress * space, maxScore));
                    // Refreshes the shown total after every stored change.
                    calculateTotal();
                }

            }

            // True only for an optional + or - followed by digits alone, so any text with a
            // decimal point or an exponent does not match.
            public boolean matchesInteger(String str) {
                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
                return pattern.matcher(str).matches();
            }

            class ItemViewHolder {
                LinearLayout contentLayout;
                TextView numberText;
                TextView scoreText;
                SeekBar seekBar;
                TextView maxText;
            }

        });
    }

    /**
     * 统计总分
     */
    final double calculateTotal() {
        // Resets the total and sums again over the question list rather than over the map's
        // values, so only loaded questions count. It needs questionBean to be set and every
        // question number to be present in scores.
        totalScore = 0;

        for (RegisterQuestionBean.TestQuestionList testQuestion : questionBean.getTestQuestionList()) {
            totalScore += scores.get(testQuestion.getNumber());
        }

        tv_score_number.setText(formatScore(totalScore));
        return totalScore;

    }


    @Override
    protected void setListeners() {
        // Clicks go to this activity's onClick, which dispatches by view id.
        btn_score_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_score_bottom:
                // 提交登分
                submitScores();
                break;
        }
    }

    /**
     * 格式化分数，去掉末尾的 ".0"
     */
    private String formatScore(double score) {
        // Rounds to one decimal place, then cuts a trailing ".0": 3.0 becomes "3" while 3.5 stays
        // "3.5".
        DecimalFormat format = new DecimalFormat("######0.0");
        String strScore = format.format(score);
        if (strScore.lastIndexOf(".0") != -1) {
            strScore = strScore.substring(0, strScore.length()-2);
        }

        return strScore;
    }

    /**
     * 提交登分
     */
    private void submitScores() {
        // Nothing is sent until a question list has loaded with recode 0.
        if (questionBean == null || questionBean.getRecode() != 0) {
            return;
        }
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperId", "" + paperId);  // 试卷id
        // calculateTotal also refreshes the on-screen total before its result is formatted as
        // allScore.
        params.addQueryStringParameter("allScore", formatScore(calculateTotal())); // 总分

        params.addQueryStringParameter("scores", buildScoresJson());
        getData(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/s/v3/submitScoreRecording" + AppGlobals.versionQuery,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logInfo("登分后返回 ： " + responseInfo.result);
                        // Only a reply that contains the quoted "recode" key is parsed. Otherwise
                        // only the failure toast shows and the screen stays open.
                        if (responseInfo.result.contains("\"recode\"")) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                int recode = jsonObject.getInt("recode");
                                if (recode == 0) {
                                    ToastUtil.show(RegisterScoreActivity.this, "登分成功");

                                    // With recode 0, a nonzero paperStatus is passed back to the
                                    // caller as an Intent extra. Every parsed reply, whether
                                    // success or error, sets result code 1.
                                    final int paperStatus = jsonObject.getInt("paperStatus");
                                    if (paperStatus != 0) {
                                        setResult(1, new Intent().putExtra("paperStatus",paperStatus)); // 设置返回值，第一个参数为Activity的返回状态，第二个参数为返回的Intent所携带数据
                                    } else
                                    setResult(1);
                                } else {
                                    ToastUtil.show(RegisterScoreActivity.this, jsonObject.getString("errmsg"));
                                    setResult(1);

                                }
                            } catch (JSONException e) {
                                ToastUtil.show(RegisterScoreActivity.this, "上传失败，请稍后再试");
                                e.printStackTrace();

                            }
                            // Reached after any reply that contained "recode", including one whose
                            // JSON parsing failed.
                            leftRespond();
                        } else {
                            ToastUtil.show(RegisterScoreActivity.this, "上传失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure here is likewise reported through showErrorByCode.
                        showErrorByCode(e.getExceptionCode());
                    }
                });
    }

    /**
     * 拼接json串
     */
    private String buildScoresJson() {
        // Writes one {id:…,score:…} object per question, each followed by a comma, then removes
        // the last character, the trailing comma, before closing. Two questions give
        // [{id:7,score:3},{id:8,score:2.5}].
        StringBuffer buffer = new StringBuffer("");
        buffer.append("[");
        for (RegisterQuestionBean.TestQuestionList testQuestion : questionBean.getTestQuestionList()) {
            buffer.append("{id:");
            buffer.append(testQuestion.getId() + ",");
            buffer.append("score:" + formatScore(scores.get(testQuestion.getNumber())));
            buffer.append("},");
        }
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append("]");
        DebugLog.logInfo("拼接的json串" + buffer.toString());
        return buffer.toString();
    }

    @Override
    public void onClickBackKey() {
        // The back key takes the same leftRespond path that init uses when no paper is given.
        leftRespond();
    }
}
