/*
 * Shows the wrong-answer records for one test point in a fragment, one question at a time.
 * initData styles the views, makes the option checkboxes read-only and requests the record at
 * questionIndex. A successful response is parsed into history and drawn by showQuestion, which
 * fills two WebViews with MathJax-enabled HTML and sets the option, answer and time views. The
 * loading indicator stays up until both WebViews report that their page has finished, which
 * onPageLoaded tracks through pendingLoads. Swipes on the scroll view call nextQuestion or
 * previousQuestion, which move questionIndex and fetch again.
 */
package com.velvevel.ixrivel.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.AnswerItems;
import com.velvevel.ixrivel.bean.PonitHistoryBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DateFormatter;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.SwipeDetector;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PointWrongRecordFragment extends BaseFragment {


    /**
     * The view fields carry no access modifier, so the generated binder in this package can assign
     * them directly and null them on unbind.
     */
    @Bind(R.id.scrollview_point_wrong_record)
    ScrollView scrollview_point_wrong_record;
    @Bind(R.id.tv_point_wrong_record_topic)
    TextView tv_point_wrong_record_topic;
    @Bind(R.id.webview_point_wrong_record_question)
    WebView webview_point_wrong_record_question;
    @Bind(R.id.tv_point_wrong_record_answer)
    TextView tv_point_wrong_record_answer;
    @Bind(R.id.tv_point_wrong_record_time)
    TextView tv_point_wrong_record_time;
    @Bind(R.id.tv_point_wrong_record_number)
    TextView tv_point_wrong_record_number;
    @Bind(R.id.ll_point_wrong_record_time)
    LinearLayout ll_point_wrong_record_time;
    @Bind(R.id.tv_point_wrong_record_analyze)
    TextView tv_point_wrong_record_analyze;
    @Bind(R.id.tv_point_wrong_record_right)
    TextView tv_point_wrong_record_right;
    @Bind(R.id.webview_point_wrong_record_analyze)
    WebView webview_point_wrong_record_analyze;
    @Bind(R.id.cb_test_a)
    CheckBox cb_test_a;
    @Bind(R.id.ll_test_a)
    LinearLayout ll_test_a;
    @Bind(R.id.cb_test_b)
    CheckBox cb_test_b;
    @Bind(R.id.ll_test_b)
    LinearLayout ll_test_b;
    @Bind(R.id.cb_test_c)
    CheckBox cb_test_c;
    @Bind(R.id.ll_test_c)
    LinearLayout ll_test_c;
    @Bind(R.id.cb_test_d)
    CheckBox cb_test_d;
    @Bind(R.id.ll_test_d)
    LinearLayout ll_test_d;
    @Bind(R.id.cb_test_e)
    CheckBox cb_test_e;
    @Bind(R.id.ll_test_e)
    LinearLayout ll_test_e;
    @Bind(R.id.cb_test_f)
    CheckBox cb_test_f;
    @Bind(R.id.ll_test_f)
    LinearLayout ll_test_f;
    @Bind(R.id.cb_test_g)
    CheckBox cb_test_g;
    @Bind(R.id.ll_test_g)
    LinearLayout ll_test_g;
    @Bind(R.id.ll_answer)
    LinearLayout ll_answer;
    @Bind(R.id.tv_point_wrong_record_index)
    TextView tv_point_wrong_record_index;
    @Bind(R.id.il_answer_button)
    LinearLayout il_answer_button;
    @Bind(R.id.iv_point_wrong_record_answer)
    ImageView iv_point_wrong_record_answer;
    /**
     * Read once from the "pointid" argument in initView2 and sent unchanged with every request.
     * Bundle.getInt gives 0 if that key is absent.
     */
    private int pointId;                    //考点id
    /**
     * Null until the first response containing recode is parsed. Each later parse replaces it,
     * even one whose recode is not 0 and which is never shown.
     */
    private PonitHistoryBean history;
    /**
     * Counts the WebView page loads still awaited before hideLoading. showQuestion sets it and
     * onPageLoaded counts it down.
     */
    private int pendingLoads;
    /**
     * Zero-based position sent as "index". The counter view shows it plus one, and nextQuestion
     * and previousQuestion keep it within 0 to total-1.
     */
    private int questionIndex=0;            //题目索引

    /**
     * Holds cb_test_a through cb_test_g in that order and is filled in initData. showOptions
     * iterates over it, so initData must have run first.
     */
    private List<CheckBox> checkBoxes;

        @Override
    protected void getScale() {
            setLayoutResId(R.layout.fragment_point_wrong_record);
    }
    /**
     * Requires arguments to be set on the fragment, because getArguments() is dereferenced
     * directly.
     */
    @Override
    protected void initView2() {
             pointId= getArguments().getInt("pointid");
    }

    /**
     * Stays null until initGestureDetector runs, and the scroll view's touch listener checks for
     * that.
     */
    private GestureDetector gestureDetector; //手势监听
    /**
     * The views are styled and checkBoxes is filled before loadHistory starts the request, because
     * the response path reaches showOptions, which reads that list.
     */
    @Override
    protected void initData() {
        HeadScaler.setPadding(tv_point_wrong_record_topic, 10, 3, 10, 3);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_topic, 3);
        HeadScaler.setMargins(webview_point_wrong_record_question,0,10,0,15);

        HeadScaler.setPadding(tv_point_wrong_record_answer,10,3,10,3);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_answer, 3);

        HeadScaler.setMargins(ll_point_wrong_record_time,0,10,0,15);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_time, 4);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_number, 4);

        HeadScaler.setPadding(tv_point_wrong_record_analyze,10,3,10,3);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_analyze, 3);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_right, 4);
        HeadScaler.setMargins(webview_point_wrong_record_analyze,0,10,0,15);



        HeadScaler.setPadding(ll_answer,0,10,0,10);
        HeadScaler.setTextSizeLevel(tv_point_wrong_record_index, 3);

        //checkbox
        checkBoxes = new ArrayList<>();
        checkBoxes.add(cb_test_a);
        checkBoxes.add(cb_test_b);
        checkBoxes.add(cb_test_c);
        checkBoxes.add(cb_test_d);
        checkBoxes.add(cb_test_e);
        checkBoxes.add(cb_test_f);
        checkBoxes.add(cb_test_g);
        // Clickable is turned off so a tap cannot change a box. Only showOptions changes the
        // checked state, to display the recorded answer.
        for (CheckBox cb : checkBoxes) {
            HeadScaler.setSize(cb, 30, 30);
            HeadScaler.setTextSizeLevel(cb, 3);
            cb.setClickable(false);
        }

        // This is the placeholder state until data arrives: C is checked and rows E, F and G are
        // hidden. showOptions later clears every check, but no code in this class shows E to G
        // again, so at most rows A to D appear.
        cb_test_c.setChecked(true);
        ll_test_e.setVisibility(View.GONE);
        ll_test_f.setVisibility(View.GONE);
        ll_test_g.setVisibility(View.GONE);

        //加载错题记录
        loadHistory();

        //手势监听
        initGestureDetector();
        // When onTouch returns true for an event, the ScrollView's own onTouchEvent does not
        // receive it. While the detector is null, every touch is consumed this way and the view
        // does not scroll.
        scrollview_point_wrong_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null){
                    return gestureDetector.onTouchEvent(event);
                }else {
                    return true;
                }
            }
        });

    }
    /**
     * Fetches the record at the current questionIndex, so callers change the index first and then
     * call this. The answer bar stays hidden until showOptions shows it again for a choice
     * question.
     */
    private void loadHistory() {
        showLoading();
        il_answer_button.setVisibility(View.GONE);
        // The params are rebuilt from buildCommonParams on each call, so pointid and index from an
        // earlier call are not added a second time.
        requestParams = buildCommonParams();
        requestParams.addQueryStringParameter("pointid", Integer.toString(pointId));
        requestParams.addQueryStringParameter("index", Integer.toString(questionIndex));
        sendHttpRequest(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/view/s/v4/getponithistory" + AppGlobals.versionQuery,
                requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showToastRes(R.string.server_error);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logInfo("获取错题返回：" + responseInfo.result);
                        // The body counts as a record only if it contains the text "recode". Any
                        // other body, including an empty one, gets the generic server error toast.
                        if (responseInfo.result.contains("recode")) {
                            // Every "answers":"", fragment, with its comma, is removed before
                            // parsing, so an empty-string answers value is dropped and the field
                            // is left absent. Example: {"answers":"","recode":0} becomes
                            // {"recode":0}.
                            String json = responseInfo.result.trim().replace("\"answers\":\"\",", "");
                            history = GsonHelper.fromJson2(json, PonitHistoryBean.class);
                            // recode 0 means success. A success with total 0 means there are no
                            // wrong records, and nothing is drawn. A nonzero recode shows the
                            // server's errmsg instead.
                            if (0 == history.getRecode()) {
                                if (history.getTotal()!=0){
                                    showQuestion();

                                }else{
                                    showMessageToast("暂无错题记录");
                                }
                            } else {
                                showMessageToast(history.getErrmsg());

                            }
                        } else {
                            showToastRes(R.string.server_error);

                        }
                    }
                });
    }
    /**
     * Draws history into the views in this order: the analysis WebView, the time spent, the part
     * that depends on qtype, and finally the question WebView. It only reads history, so it must
     * run after a successful parse.
     */
    private void showQuestion() {
        pendingLoads = 2;   //显示页面由两个webview中的js控制，因此要调用两次onPageLoaded
        // Example: questionIndex 0 with a total of 5 shows 1/5.
        tv_point_wrong_record_index.setText((questionIndex+1)+"/"+history.getTotal());
        //题目
        String questionHtml = "<div class=\"qtext\">" + history.getQuestion().getText() + "</div>";
        //解析备课讲评
        String questionHtml2 = StringUtils.remove(history.getQuestion().getAnalysis(), "<P>");
        // Analysis, comments and explain all lose both their <P> and </P> tags, so paragraphs
        // inside each one run together.
        questionHtml2 = StringUtils.remove(questionHtml2, "</P>");
        String questionHtml3 = StringUtils.remove(history.getQuestion().getComments(), "<P>");
        questionHtml3 = StringUtils.remove(questionHtml3, "</P>");
        String questionHtml4 = StringUtils.remove(history.getQuestion().getExplain(), "<P>");
        questionHtml4 = StringUtils.remove(questionHtml4, "</P>");
        // A section is emitted only when its stripped text is not blank. Example: an analysis of
        // <P> </P> strips to a single space, trims to empty and becomes "", so no heading image is
        // drawn for it.
        if (questionHtml2.trim().length() > 0) {
            questionHtml2 = "<img src=\"file:///android_asset/web_analysisd.png\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp" + questionHtml2 + "</div><br/><br/>";
        } else {
            questionHtml2 = "";
        }
        if (questionHtml3.trim().length() > 0) {
            questionHtml3 = "<img src=\"file:///android_asset/web_commentd.png\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp" + questionHtml3 + "</div><br/><br/>";
        } else {
            questionHtml3 = "";
        }
        if (questionHtml4.trim().length() > 0) {
            questionHtml4 = "<img src=\"file:///android_asset/web_explaind.png\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp" + questionHtml4 + "</div><br/><br/>";
        } else {
            questionHtml4 = "";
        }
        // The body holds the sections in the order analysis, explain, comments. The MathJax config
        // treats text between $( and )$ as inline TeX. Its queued callback uses jQuery, which is
        // loaded after the config, to make elements with class hide_div visible once typesetting
        // finishes.
        String dataHtml = "<html>" +
                "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" +
                "<meta name=\"viewport\" content=\"width=device-width\" />" +
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
                "MathJax.Hub.Config({" +
                "showProcessingMessages: false," +
                "messageStyle: \"none\"," +
                "showMathMenu: false," +
                "showMathMenuMSIE: false," +
                "menuSettings: {" +
                "zoom: \"Click\"," +
                "zscale: \"200%\"," +
                "font: \"Auto\"," +
                "context: \"MathJax\"," +
                "mpContext: false," +
                "mpMouse: false," +
                "texHints: true," +
                "semantics: false" +
                "}," +
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"]," +
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {inlineMath: [[\"$(\",\")$\"]]}});" +
                "</script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>" +
                "</head>" +
                "<body>" +
                questionHtml2 + questionHtml4 +
                questionHtml3 +
                "</div>" +
                "</body>" +
                "</html>";
        webview_point_wrong_record_analyze.setBackgroundColor(0); //设置webview背景透明
        // The first argument is the base URL used to resolve relative resource paths in the HTML.
        // The stylesheet and scripts come from app assets through absolute file URLs.
        webview_point_wrong_record_analyze.loadDataWithBaseURL("http://img.quizapp.example", dataHtml, "text/html", "utf-8",
                null);
        //加载解析
        webview_point_wrong_record_analyze.getSettings().setJavaScriptEnabled(true);
        webview_point_wrong_record_analyze.setWebChromeClient(new WebChromeClient());
        webview_point_wrong_record_analyze.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded();
                super.onPageFinished(view, url);
            }
        });
        webview_point_wrong_record_analyze.getSettings().setDefaultTextEncodingName("UTF-8");
        // spenttime is multiplied by 1000 before formatting, so it is read as seconds and passed
        // on as milliseconds. Example: 75 becomes 75000.
        tv_point_wrong_record_number.setText(DateFormatter.formatDuration(history.getQuestion().getSpenttime() * 1000));
        int answerIndex = -1; //用户答案的索引，-1代表无答案（图片解析的问题不计算）
        if (history.getQuestion().getQtype() == 4) { //图片解析的问题
            il_answer_button.setVisibility(View.GONE);
            if (!"answerfalse".equals(history.getQuestion().getAnswer())) {  //上传了答案
                BitmapUtils bitmapUtils = new BitmapUtils(activity);
                if (history.getQuestion().getAnswer().startsWith("http://")) {
                    bitmapUtils.display(iv_point_wrong_record_answer, history.getQuestion().getAnswer());
                }
                else {
                    bitmapUtils.display(iv_point_wrong_record_answer, "http://img.quizapp.example" + history.getQuestion().getAnswer());
                }
                // A score of -1 means the answer is not graded yet. Any other value, including 0,
                // is shown as points.
                if (-1 != history.getQuestion().getSubjectiveitemscores()) {
                    tv_point_wrong_record_right.setText("我的答案 ： " + history.getQuestion().getSubjectiveitemscores() + " 分");
                } else {
                    tv_point_wrong_record_right.setText("尚未评分");
                }
            } else {
                tv_point_wrong_record_right.setText("尚未上传答案");
            }
        } else { //非图片解析问题
            // The options are appended under the question text. Here <P> is removed but </P>
            // becomes <br/>, so each paragraph of the text and options ends with a line break.
            questionHtml += "<br/>" + buildOptionsHtml(history);
            questionHtml = StringUtils.remove(questionHtml, "<P>");
            questionHtml = StringUtils.replace(questionHtml, "</P>", "<br/>");
            // One pass finds both indexes, and if several options match, the last one wins.
            // Example: a user answer of "57" with option ids 55, 56 and 57 gives answerIndex 2. No
            // matching id leaves answerIndex at -1, and no box is checked.
            int correctAnswerIndex=-1;
            for (int i = 0; i < history.getQuestion().getAnswers().size(); i++) {
                if (history.getQuestion().getAnswers().get(i).getIsrightanswer() == 1) {  //正确答案
                    correctAnswerIndex = i;
                }
                if (history.getQuestion().getAnswer().equals(
                        "" + history.getQuestion().getAnswers().get(i).getId())) {
                    answerIndex = i;
                }
            }
            showOptions(history.getQuestion().getAnswers().size(),answerIndex,correctAnswerIndex);
        }
        //显示页面
        webview_point_wrong_record_question.loadDataWithBaseURL("http://img.quizapp.example",
                "<html>" +
                "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" +
                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" />" +
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
                "MathJax.Hub.Config({" +
                "showProcessingMessages: false," +
                "messageStyle: \"none\"," +
                "showMathMenu: false," +
                "showMathMenuMSIE: false," +
                "menuSettings: {" +
                "zoom: \"Click\"," +
                "zscale: \"200%\"," +
                "font: \"Auto\"," +
                "context: \"MathJax\"," +
                "mpContext: false," +
                "mpMouse: false," +
                "texHints: true," +
                "semantics: false" +
                "}," +
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"]," +
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {inlineMath: [[\"$(\",\")$\"]]}});" +
                "</script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>" +
                "</head>" +
                "<body>" +
                "<div class=\"content\">" + questionHtml + "</div>" +
                "</div>" +
                "</body>" +
                "</html> ",
                "text/html", "utf-8", null);
        // The question view is set up like the analysis view: JavaScript is on and its client
        // counts down pendingLoads. Its HTML was built after the qtype branch, so choice questions
        // include their options and qtype 4 shows only the question text.
        webview_point_wrong_record_question.getSettings().setJavaScriptEnabled(true);
        webview_point_wrong_record_question.setBackgroundColor(0);  //设置webview背景透明
        webview_point_wrong_record_question.setWebChromeClient(new WebChromeClient());
        webview_point_wrong_record_question.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded();
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Renders up to four options as divs lettered A to D, in list order. With 0 options, or more
     * than 4, the result is an empty string. Example: three options give the A., B. and C. divs.
     */
    private String buildOptionsHtml(PonitHistoryBean history2) {
        List<AnswerItems> options = history2.getQuestion().getAnswers();
        StringBuffer sb = new StringBuffer();
        int option_count = history2.getQuestion().getAnswers().size();
        if (option_count > 0) {
            if (option_count == 1) {  //1个选项
                sb.append("<div class=\"option\">A. " + options.get(0).getAnswer() + "</div>");
            } else if (option_count == 2) {  //2个选项
                sb.append("<div class=\"option\">A. " + options.get(0).getAnswer() + "</div>");
                sb.append("<div class=\"option\">B. " + options.get(1).getAnswer() + "</div>");

            } else if (option_count == 3) {
                sb.append("<div class=\"option\">A. " + options.get(0).getAnswer() + "</div>");
                sb.append("<div class=\"option\">B. " + options.get(1).getAnswer() + "</div>");
                sb.append("<div class=\"option\">C. " + options.get(2).getAnswer() + "</div>");
            } else if (option_count == 4) {
                sb.append("<div class=\"option\">A. " + options.get(0).getAnswer() + "</div>");
                sb.append("<div class=\"option\">B. " + options.get(1).getAnswer() + "</div>");
                sb.append("<div class=\"option\">C. " + options.get(2).getAnswer() + "</div>");
                sb.append("<div class=\"option\">D. " + options.get(3).getAnswer() + "</div>");
            }
        }

        return sb.toString();
    }
    /**
     * 按实际状况展示选项
     * @param optionNumbers: 问题选项数量
     * @param answerIndex：用户答案索引
     * @param correctIndex：正确答案索引
     */
    private void showOptions(int optionNumbers, int answerIndex, int correctIndex) {
        switch (optionNumbers) {
            case 1:
                break;
            case 2:
                ll_test_a.setVisibility(View.VISIBLE);
                ll_test_b.setVisibility(View.VISIBLE);
                ll_test_c.setVisibility(View.GONE);
                ll_test_d.setVisibility(View.GONE);
                break;
            case 3:
                ll_test_c.setVisibility(View.VISIBLE);
                ll_test_d.setVisibility(View.GONE);
                break;
            case 4:
                ll_test_c.setVisibility(View.VISIBLE);
                ll_test_d.setVisibility(View.VISIBLE);
                break;
        }
        for (CheckBox cb : checkBoxes) {
            cb.setChecked(false);
        }
        switch (answerIndex) {
            case 0:
                cb_test_a.setChecked(true);
                break;
            case 1:
                cb_test_b.setChecked(true);
                break;
            case 2:
                cb_test_c.setChecked(true);
                break;
            case 3:
                cb_test_d.setChecked(true);
                break;
        }
        String correctAnswer = "";
        switch (correctIndex) {
            case 0:
                correctAnswer = "A";
                break;
            case 1:
                correctAnswer = "B";
                break;
            case 2:
                correctAnswer = "C";
                break;
            case 3:
                correctAnswer = "D";
                break;
        }
        if (!"".equals(correctAnswer)) {
            tv_point_wrong_record_right.setText("正确答案：" + correctAnswer);
        } else {
            tv_point_wrong_record_right.setText("");
        }
        il_answer_button.setVisibility(View.VISIBLE);
    }


    /**
     * Clamps a negative count to 0, counts one finished page and hides the loader on reaching 0.
     * Example: after showQuestion sets 2, the first finish leaves 1, and the second reaches 0 and
     * calls hideLoading. Any further finish finds 0 and calls hideLoading again.
     */
    private void onPageLoaded() {
        if (pendingLoads < 0) {
            pendingLoads = 0;
        }
        if (0 != pendingLoads) {
            pendingLoads--;
        }
        if (0 == pendingLoads) {
            hideLoading();
        }
    }
    //下一题
    public void nextQuestion() {
        // With a total of 5, indices run 0..4, and index 4 is the last question. Calling this
        // before the first response arrives does nothing because history is still null.
        if (history == null) {
            return;
        }
        if (questionIndex < history.getTotal() - 1) {
            questionIndex++;
            // questionIndex moves before the request is sent, and the views change only when a
            // successful response is shown.
            loadHistory();
        } else {
            showMessageToast("已经是最后一题了!");
        }
    }

    //上一题
    public void previousQuestion() {
        // Reads history.getTotal(), so it relies on a record already being loaded. The index moves
        // down only while it is above 0.
        if (questionIndex > 0 && questionIndex < history.getTotal()) {
            questionIndex--;
            loadHistory();
        } else {
            showMessageToast("已经是第一题了!");
        }
    }
    /**
     * Builds the detector only once, so repeated calls keep the first listener. Direction code 2
     * goes to nextQuestion, 3 goes to previousQuestion, and any other code is ignored;
     * SwipeDetector supplies the codes.
     */
    private void initGestureDetector() {
        // Create a GestureDetector to handle swiping left and right
        if (gestureDetector == null) {
            gestureDetector = new SwipeDetector(activity, new SwipeDetector.OnSwipeListener() {

                @Override
                public void onSwipe(int direction) {
                    switch (direction) {
                        case 2:
                            nextQuestion();
                            break;

                        case 3:
                            previousQuestion();
                            break;

                        default:
                            break;
                    }
                }
            }).createDetector();
        }
    }
}
