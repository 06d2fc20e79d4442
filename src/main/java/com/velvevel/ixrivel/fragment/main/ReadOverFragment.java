/*
 * Shows one question for marking: its HTML body and analysis in two web views, an answer image, a
 * position label and a score box kept between 0 and 100. initView2 reads the question data from
 * the arguments, picks a ReadOverListener from the parent fragment or else the host activity, and
 * starts loading the content. initData scales the views, configures both web views and attaches
 * the score watcher. A loading indicator stays up until both pages report finished or a one-second
 * timer runs out, tracked through pendingLoads. The previous, next and back controls report the
 * current index and the entered score to the listener.
 */
package com.velvevel.ixrivel.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.SpanUtil;
import com.lidroid.xutils.BitmapUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ReadOverFragment extends BaseFragment {

    @Bind(R.id.tv_fragment_read_over_index)
    TextView tv_fragment_read_over_index;
    @Bind(R.id.tv_fragment_read_over_tip)
    TextView tv_fragment_read_over_tip;
    @Bind(R.id.tv_fragment_read_over_topic)
    TextView tv_fragment_read_over_topic;
    @Bind(R.id.webview_fragment_read_over_question)
    WebView webview_fragment_read_over_question;
    @Bind(R.id.tv_fragment_read_over_answer)
    TextView tv_fragment_read_over_answer;
    @Bind(R.id.iv_fragment_read_over_answer)
    ImageView iv_fragment_read_over_answer;
    @Bind(R.id.btn_fragment_read_over_last)
    Button btn_fragment_read_over_last;
    @Bind(R.id.btn_fragment_read_over_score)
    TextView btn_fragment_read_over_score;
    @Bind(R.id.et_fragment_read_over_score)
    EditText et_fragment_read_over_score;
    @Bind(R.id.btn_fragment_read_over_next)
    Button btn_fragment_read_over_next;
    @Bind(R.id.scrollview_fragment_read_over)
    ScrollView scrollview_fragment_read_over;
    @Bind(R.id.webview_fragment_read_over_analyze)
    WebView webview_fragment_read_over_analyze;
    @Bind(R.id.tv_fragment_read_over_analyze)
    TextView tv_fragment_read_over_analyze;
    @Bind(R.id.iv_learning_readover_back)
    TextView iv_learning_readover_back;
    @Bind(R.id.tv_fragment_read_over_number)
    TextView tv_fragment_read_over_number;

    private String analysisHtml;

    private String questionHtml;

    private Bundle arguments;

    private int index;

    /**
     * Implemented by the parent fragment or activity. direction is -1 for previous, 1 for next and
     * 0 for back, and score is -1 when the box holds no parsable number.
     */
    public interface ReadOverListener {

        public void onNavigate(int index, int score, int direction);

        public void onFinish();

    }

    /**
     * Null when neither the parent fragment nor the activity implements ReadOverListener; clicks
     * are then ignored.
     */
    private ReadOverListener listener;

    /**
     * Number of web views still loading. loadHtml sets it to 2, onPageLoaded counts it down and
     * the one-second timer forces it to 0.
     */
    private int pendingLoads;

    @Override
    protected void getScale() {
        setLayoutResId(R.layout.fragment_read_over);
    }

    @Override
    protected void initView2() {
        arguments = getArguments();
        String qustionHtml = arguments.getString("qustionHtml");
        String analysis = arguments.getString("analysis");
        String imageUrl = arguments.getString("imageUrl");
        int total = arguments.getInt("total");
        int currentScore = arguments.getInt("currentScore");
        // index falls back to 0 explicitly, and getInt also gives 0 for a missing total or
        // currentScore.
        index = arguments.getInt("index", 0);
        // The parent fragment is preferred over the activity when both implement the listener.
        if (getParentFragment() instanceof ReadOverListener) {
            listener = (ReadOverListener) getParentFragment();
        } else if (getActivity() instanceof ReadOverListener) {
            listener = (ReadOverListener) getActivity();
        }

        // The imageUrl argument is passed as the answer image source.
        showContent(qustionHtml, analysis, imageUrl, "");
        // -1 marks an unscored question, which is shown as 0 in the box.
        if (currentScore == -1) {
            et_fragment_read_over_score.setText("0");
        } else {
            et_fragment_read_over_score.setText("" + currentScore);
        }

        // Shows the one-based position over the total, with blue applied through SpanUtil. For
        // example, index 2 of 10 gives "3/10".
        SpannableString span = SpanUtil.colorSpan((index + 1) + "/" + (total), 0, 1, getResources().getColor(R.color.blue));
        tv_fragment_read_over_number.setText(span);
    }

    @Override
    protected void initData() {
        LayoutUtil.setPadding(scrollview_fragment_read_over, 10, 10, 10, 10);
        BaseFragment.HeadScaler.setTextSizeLevel(tv_fragment_read_over_topic, 4);
        BaseFragment.HeadScaler.applyLayout(tv_fragment_read_over_topic, 100, 33);
        BaseFragment.HeadScaler.setPadding(tv_fragment_read_over_topic, 0, 1, 0, 0);
        BaseFragment.HeadScaler.setMargins(webview_fragment_read_over_question, 0, 10, 0, 15);
        BaseFragment.HeadScaler.setTextSizeLevel(tv_fragment_read_over_answer, 4);
        BaseFragment.HeadScaler.applyLayout(tv_fragment_read_over_answer, 100, 33);
        BaseFragment.HeadScaler.setPadding(tv_fragment_read_over_answer, 0, 1, 0, 0);
        BaseFragment.HeadScaler.setTextSizeLevel(tv_fragment_read_over_analyze, 4);
        BaseFragment.HeadScaler.applyLayout(tv_fragment_read_over_analyze, 100, 33);
        BaseFragment.HeadScaler.setPadding(tv_fragment_read_over_analyze, 0, 1, 0, 0);
        BaseFragment.HeadScaler.setMargins(webview_fragment_read_over_analyze, 0, 10, 0, 15);
        BaseFragment.HeadScaler.setTextSizeLevel(tv_fragment_read_over_index, 3);
        BaseFragment.HeadScaler.setTextSizeLevel(tv_fragment_read_over_tip, 4);
        BaseFragment.HeadScaler.setLeftMargin(btn_fragment_read_over_last, 10);
        BaseFragment.HeadScaler.applyLayout(btn_fragment_read_over_last, 70, 30);
        BaseFragment.HeadScaler.applyLayout(btn_fragment_read_over_next, 70, 30);
        BaseFragment.HeadScaler.setRightMargin(btn_fragment_read_over_next, 10);
        BaseFragment.HeadScaler.setTextSizeLevel(btn_fragment_read_over_score, 3);
        BaseFragment.HeadScaler.applyLayout(et_fragment_read_over_score, 70, 30);
        BaseFragment.HeadScaler.applyLayout(iv_learning_readover_back, 50, -1);
        BaseFragment.HeadScaler.setTextSizeLevel(iv_learning_readover_back, 20);
        BaseFragment.HeadScaler.setTextSizeLevel(tv_fragment_read_over_number, 3);

        webview_fragment_read_over_question.setBackgroundColor(Color.TRANSPARENT);
        webview_fragment_read_over_question.getSettings().setJavaScriptEnabled(true);
        webview_fragment_read_over_question.getSettings().setDefaultTextEncodingName("UTF-8");
        webview_fragment_read_over_question.setWebChromeClient(new WebChromeClient());
        // Each page's completion counts down pendingLoads, a counter that both web views share.
        webview_fragment_read_over_question.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded();
            }
        });

        webview_fragment_read_over_analyze.setBackgroundColor(Color.TRANSPARENT);
        webview_fragment_read_over_analyze.getSettings().setJavaScriptEnabled(true);
        webview_fragment_read_over_analyze.getSettings().setDefaultTextEncodingName("UTF-8");
        webview_fragment_read_over_analyze.setWebChromeClient(new WebChromeClient());
        webview_fragment_read_over_analyze.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded();
            }
        });

        // Keeps the score within 0 to 100 while typing.
        et_fragment_read_over_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box is left as it is, and onClick then reads it as -1.
                if (et_fragment_read_over_score.getText().toString().trim().equals("")) {
                    return;
                }
                try {
                    int parseInt = Integer.parseInt(et_fragment_read_over_score.getText().toString().trim());
                    // Replacing the text re-enters this watcher with the clamped value, which
                    // passes the checks and stops. Typing 150 becomes 100, and -5 becomes 0.
                    if (parseInt > 100) {
                        et_fragment_read_over_score.setText("100");
                        return;
                    }
                    if (parseInt < 0) {
                        et_fragment_read_over_score.setText("0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    et_fragment_read_over_score.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.btn_fragment_read_over_last, R.id.btn_fragment_read_over_next, R.id.iv_learning_readover_back})
    public void onClick(View v) {
        // -1 is sent when the box is empty or unparsable. Parsing runs before the listener check.
        int score = -1;
        try {
            score = Integer.parseInt(et_fragment_read_over_score.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            // Back saves the score for the current index with direction 0 before asking the
            // listener to finish.
            case R.id.iv_learning_readover_back:
                listener.onNavigate(index, score, 0);
                listener.onFinish();
                break;
            case R.id.btn_fragment_read_over_last:
                listener.onNavigate(index, score, -1);
                break;
            case R.id.btn_fragment_read_over_next:
                listener.onNavigate(index, score, 1);
                break;
        }
    }

    /**
     * Starts both page loads, then loads answerSrc into the answer image through a new BitmapUtils
     * bound to the fragment's activity.
     */
    public void showContent(String questionHtml, String analysisHtml, String answerSrc, String imgUrl) {
        loadHtml(questionHtml, analysisHtml);
        BitmapUtils bitmapUtils = new BitmapUtils(activity);
        bitmapUtils.display(iv_fragment_read_over_answer, answerSrc);
    }

    /**
     * Shows the loading indicator and expects two page-finished callbacks, one per web view. The
     * count is set before loading starts so that each callback counts against 2.
     */
    private void loadHtml(String questionHtml, String analysisHtml) {
        activity.LoadingShow();
        pendingLoads = 2;

        this.questionHtml = questionHtml;
        // Content is loaded as a string with a fixed base URL, which relative links and images in
        // the HTML resolve against.
        webview_fragment_read_over_question.loadDataWithBaseURL("http://img.learning.example", this.questionHtml, "text/html", "utf-8", null);

        this.analysisHtml = analysisHtml;
        webview_fragment_read_over_analyze.loadDataWithBaseURL("http://img.learning.example", this.analysisHtml, "text/html", "utf-8", null);

        webview_fragment_read_over_question.requestLayout();
        // Fallback: if either page has not finished after 1000 ms, the indicator is dismissed and
        // the counter is zeroed, so later callbacks find nothing left to count.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingLoads != 0) {
                    activity.LoadingDismiss();
                    pendingLoads = 0;
                }
            }
        }, 1000);
    }

    /**
     * Trace: after loadHtml sets 2, the first finish leaves 1, and the second leaves 0 and hides
     * the loading view. Once the timer has zeroed the count, a late finish stays at 0 and calls
     * hideLoading again.
     */
    private void onPageLoaded() {
        // count down the pending pages and hide the loading indicator once all have finished
        if (pendingLoads < 0) {
            pendingLoads = 0;
        }
        if (pendingLoads != 0) {
            pendingLoads--;
        }
        if (pendingLoads == 0) {
            hideLoading();
        }
    }
}
