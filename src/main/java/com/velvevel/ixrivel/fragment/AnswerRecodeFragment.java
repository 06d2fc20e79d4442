/*
 * Shows the record of one answered question: the question and its analysis load as HTML into two
 * SDK WebViews. Below them appears either an uploaded answer image with its score or a set of
 * disabled option boxes showing the chosen and correct options. initData reads the bound views, so
 * it needs them bound; it sizes them through HeadScaler, builds the checkBoxes list and installs
 * page-finished callbacks on both WebViews. showAnswer and showSelfAnswer then call loadContent,
 * which shows the loading indicator and sets pendingLoads to 2, and each finished page lowers that
 * count through onPageLoaded until hideLoading runs. Scores go out through OnScoreSelectListener,
 * fed by five fixed score buttons or by a typed score.
 */
package com.velvevel.ixrivel.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.DateFormatter;
import com.velvevel.ixrivel.util.DebugLog;
import com.lidroid.xutils.BitmapUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment holds the two HTML strings it last loaded so reloadContent can load them again. It
 * also holds a pending page count that loadContent and the WebView callbacks share.
 */
public class AnswerRecodeFragment extends BaseFragment {


    /**
     * The generated AnswerRecodeFragment$$ViewBinder fills these fields, which is why they have no
     * access modifier.
     */
    @Bind(R.id.tv_answer_record_topic)  TextView tv_answer_record_topic;
    @Bind(R.id.tv_answer_record_index)  TextView tv_answer_record_index;
    @Bind(R.id.webview_answer_record_question)  WebView webview_answer_record_question;
    @Bind(R.id.tv_answer_record_answer)  TextView tv_answer_record_answer;

    /**
     * Each option is a CheckBox inside its own LinearLayout row. showSelfAnswer changes the
     * visibility of the rows and the checked state of the boxes.
     */
    @Bind(R.id.cb_test_a)  CheckBox cb_test_a;
    @Bind(R.id.ll_test_a)  LinearLayout ll_test_a;

    @Bind(R.id.cb_test_b)  CheckBox cb_test_b;
    @Bind(R.id.ll_test_b)  LinearLayout ll_test_b;

    @Bind(R.id.cb_test_c)  CheckBox cb_test_c;
    @Bind(R.id.ll_test_c)  LinearLayout ll_test_c;

    @Bind(R.id.cb_test_d)  CheckBox cb_test_d;
    @Bind(R.id.ll_test_d)  LinearLayout ll_test_d;

    @Bind(R.id.cb_test_e)  CheckBox cb_test_e;
    @Bind(R.id.ll_test_e)  LinearLayout ll_test_e;

    @Bind(R.id.cb_test_f)  CheckBox cb_test_f;
    @Bind(R.id.ll_test_f)  LinearLayout ll_test_f;

    @Bind(R.id.cb_test_g)  CheckBox cb_test_g;
    @Bind(R.id.ll_test_g)  LinearLayout ll_test_g;

    @Bind(R.id.cb_test_h)  CheckBox cb_test_h;
    @Bind(R.id.ll_test_h)  LinearLayout ll_test_h;

    @Bind(R.id.cb_test_no)  CheckBox cb_test_no;
    @Bind(R.id.ll_answer_buttens)  LinearLayout ll_answer_buttens;
    @Bind(R.id.ll_answer)  LinearLayout ll_answer;

    @Bind(R.id.iv_answer_record_answer)  ImageView iv_answer_record_answer;
    @Bind(R.id.tv_answer_record_time)  TextView tv_answer_record_time;
    @Bind(R.id.tv_answer_record_number)  TextView tv_answer_record_number;
    @Bind(R.id.ll_answer_record_time)  LinearLayout ll_answer_record_time;
    @Bind(R.id.tv_answer_record_analyze)  TextView tv_answer_record_analyze;
    @Bind(R.id.tv_answer_record_right)  TextView tv_answer_record_right;
    /**
     * The field name says answer_record but the id says read_over. The binder uses the id, so the
     * layout must contain webview_fragment_read_over_analyze.
     */
    @Bind(R.id.webview_fragment_read_over_analyze)  WebView webview_answer_record_analyze;
    @Bind(R.id.scrollview_answer_record)  ScrollView scrollview_answer_record;

    /**
     * This container holds all option rows. Its visibility is the switch between the option
     * display and the answer image.
     */
    @Bind(R.id.il_answer_button) LinearLayout il_answer_button;

    @Bind(R.id.tv_answer_fragment_sorce) TextView tv_answer_fragment_sorce;
    @Bind(R.id.ll_test_no) LinearLayout llTestNo;

    /**
     * The self-scoring panel is hidden by showSelfAnswer and slid into view by a click on
     * tv_answer_fragment_sorce.
     */
    @Bind(R.id.ll_anser_record_self) LinearLayout ll_anser_record_self;
    @Bind(R.id.tv_answer_record_tips) TextView tv_answer_record_tips;
    @Bind(R.id.et_answer_record_score) EditText et_answer_record_score;
    @Bind(R.id.tv_answer_record_confirm) TextView tv_answer_record_confirm;

    @Bind(R.id.tv_answer_recode_fragment_sorce) TextView tv_answer_recode_fragment_sorce;
    /**
     * The score buttons use the selected state, not a checked state. selectScoreButton clears all
     * five and then selects at most one.
     */
    @Bind(R.id.cb_answer_recode_fragment_sorce_button_0) Button cb_answer_recode_fragment_sorce_button_0;
    @Bind(R.id.cb_answer_recode_fragment_sorce_button_25) Button cb_answer_recode_fragment_sorce_button_25;
    @Bind(R.id.cb_answer_recode_fragment_sorce_button_50) Button cb_answer_recode_fragment_sorce_button_50;
    @Bind(R.id.cb_answer_recode_fragment_sorce_button_75) Button cb_answer_recode_fragment_sorce_button_75;
    @Bind(R.id.cb_answer_recode_fragment_sorce_button_100) Button cb_answer_recode_fragment_sorce_button_100;
    @Bind(R.id.ll_answer_recode_fragment_sorce_buttons) LinearLayout ll_answer_recode_fragment_sorce_buttons;
    @Bind(R.id.ll_answer_recode_fragment_sorce) LinearLayout ll_answer_recode_fragment_sorce;
    /**
     * The listener receives the score from a score button or from the typed field. It stays null
     * until setScoreListener is called.
     */
    private OnScoreSelectListener scoreListener;
    /**
     * A caller implements this interface to receive one int score per button tap or confirmed
     * input.
     */
    public interface OnScoreSelectListener {
        void onScoreSelected(int score);
    }

    // 尚未加载完成的网页数
    private int pendingLoads;

    /**
     * The list holds options A to H in order, with the no box appended last. initCheckBoxes builds
     * it, and it is null until initData has run; showSelfAnswer walks it to clear every check.
     */
    private ArrayList<CheckBox> checkBoxes;
    /**
     * This method only records the layout resource id, through setLayoutResId.
     */
    @Override
    protected void getScale() {
        setLayoutResId(R.layout.fragment_answer_recode);
    }

    @Override
    protected void initView2() {

    }

    /**
     * This method sizes and styles the bound views, builds the option list and sets up both
     * WebViews. It reads every bound field, so binding must be done before it runs.
     */
    @Override
    protected void initData() {

        // The three section headings (topic, answer and analyze) each get the same settings: text
        // level 4, size 100 by 33 and top padding 1.
        HeadScaler.setTextSizeLevel(tv_answer_record_topic, 4);
        HeadScaler.setSize(tv_answer_record_topic, 100, 33);
        HeadScaler.setPadding(tv_answer_record_topic, 0, 1, 0, 0);

        HeadScaler.setMargins(webview_answer_record_question, 0, 10, 0, 15);

        HeadScaler.setTextSizeLevel(tv_answer_record_answer, 4);
        HeadScaler.setSize(tv_answer_record_answer, 100, 33);
        HeadScaler.setPadding(tv_answer_record_answer, 0, 1, 0, 0);
        HeadScaler.setMargins(ll_answer_record_time, 0, 10, 0, 15);
        HeadScaler.setTextSizeLevel(tv_answer_record_time, 4);
        HeadScaler.setTextSizeLevel(tv_answer_record_number, 4);
        HeadScaler.setTextSizeLevel(tv_answer_record_analyze, 4);

        HeadScaler.setSize(tv_answer_record_analyze, 100, 33);
        HeadScaler.setPadding(tv_answer_record_analyze, 0, 1, 0, 0);
        HeadScaler.setTextSizeLevel(tv_answer_record_right, 4);
        HeadScaler.setMargins(webview_answer_record_analyze, 0, 10, 0, 15);

        // initCheckBoxes must run before any showSelfAnswer call, because that method iterates
        // checkBoxes. It also hides rows E to H, so the default layout shows four options.
        initCheckBoxes();

        HeadScaler.setTextSizeLevel(tv_answer_record_index, 3);
        HeadScaler.setTextSizeLevel(tv_answer_fragment_sorce, 1);
        // MATCH_PARENT is passed as the width, and HeadScaler receives it together with the height
        // 50.
        HeadScaler.setSize(tv_answer_fragment_sorce, ViewGroup.LayoutParams.MATCH_PARENT, 50);
        HeadScaler.setBottomMargin(tv_answer_fragment_sorce, 15);
        HeadScaler.setTextSizeLevel(tv_answer_record_tips, 4);
        HeadScaler.setMargins(tv_answer_record_tips, 10, 15, 0, 10);
        HeadScaler.setSize(et_answer_record_score, 180, 180);
        // The score input and the confirm label get much larger text levels (100 and 20) than
        // every other view in this method, which uses levels 1 to 4.
        HeadScaler.setTextSizeLevel(et_answer_record_score, 100);
        HeadScaler.setTextSizeLevel(tv_answer_record_confirm, 20);

        HeadScaler.setTextSizeLevel(tv_answer_recode_fragment_sorce, 4);
        HeadScaler.setMargins(ll_answer_recode_fragment_sorce_buttons, 0, 5, 0, 5);

        HeadScaler.setTextSizeLevel(cb_answer_recode_fragment_sorce_button_0, 3);
        HeadScaler.setSize(cb_answer_recode_fragment_sorce_button_0, 50, 50);
        HeadScaler.setTextSizeLevel(cb_answer_recode_fragment_sorce_button_25, 3);
        HeadScaler.setSize(cb_answer_recode_fragment_sorce_button_25, 50, 50);
        HeadScaler.setTextSizeLevel(cb_answer_recode_fragment_sorce_button_50, 3);
        HeadScaler.setSize(cb_answer_recode_fragment_sorce_button_50, 50, 50);
        HeadScaler.setTextSizeLevel(cb_answer_recode_fragment_sorce_button_75, 3);
        HeadScaler.setSize(cb_answer_recode_fragment_sorce_button_75, 50, 50);
        HeadScaler.setTextSizeLevel(cb_answer_recode_fragment_sorce_button_100, 3);
        HeadScaler.setSize(cb_answer_recode_fragment_sorce_button_100, 50, 50);

        // Both WebViews get the same setup: a transparent background, JavaScript enabled and UTF-8
        // as the default encoding. Their page-finished callbacks both report to onPageLoaded.
        webview_answer_record_question.setBackgroundColor(0x00000000);
        webview_answer_record_question.getSettings().setJavaScriptEnabled(true);
        webview_answer_record_question.getSettings().setDefaultTextEncodingName("UTF-8");
        webview_answer_record_question.setWebChromeClient(new WebChromeClient());
        // Only onPageFinished is overridden; it calls super first and then counts the page as
        // loaded.
        webview_answer_record_question.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                onPageLoaded();
            }
        });

        webview_answer_record_analyze.setBackgroundColor(0x00000000);
        webview_answer_record_analyze.getSettings().setJavaScriptEnabled(true);
        webview_answer_record_analyze.getSettings().setDefaultTextEncodingName("UTF-8");
        webview_answer_record_analyze.setWebChromeClient(new WebChromeClient());
        // This callback calls the same onPageLoaded as the question view's callback, so the
        // indicator stays until both pages have reported.
        webview_answer_record_analyze.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                onPageLoaded();
            }
        });
    }

    /**
     * The method builds the option list, disables every box and hides rows E to H. The checked
     * state is later set only by showSelfAnswer.
     */
    private void initCheckBoxes() {

        checkBoxes = new ArrayList<>();
        checkBoxes.add(cb_test_a);
        checkBoxes.add(cb_test_b);
        checkBoxes.add(cb_test_c);
        checkBoxes.add(cb_test_d);
        checkBoxes.add(cb_test_e);
        checkBoxes.add(cb_test_f);
        checkBoxes.add(cb_test_g);
        checkBoxes.add(cb_test_h);
        HeadScaler.setPadding(this.ll_answer, 0, 10, 0, 10);

        for(CheckBox checkBox: checkBoxes){
            HeadScaler.setSize(checkBox, 45, 45);
            HeadScaler.setTextSizeLevel(checkBox, 1);
            // A disabled box does not toggle when tapped, so the record cannot be changed from the
            // screen; only code sets its checked state.
            checkBox.setEnabled(false);
        }
        // The no box is handled after the loop, so it gets text level 3 instead of 1. It is then
        // appended to the list so that showSelfAnswer clears it along with the others.
        HeadScaler.setSize(cb_test_no, 45, 45);
        HeadScaler.setTextSizeLevel(cb_test_no, 3);
        cb_test_no.setEnabled(false);
        checkBoxes.add(cb_test_no);
        // Rows E to H start hidden. A later showSelfAnswer call with 5 to 8 options shows them
        // again.
        ll_test_e.setVisibility(View.GONE);
        ll_test_f.setVisibility(View.GONE);
        ll_test_g.setVisibility(View.GONE);
        ll_test_h.setVisibility(View.GONE);
    }

    /**
     * The method counts down pendingLoads and hides the loading indicator when the count reaches
     * zero. A negative count is first reset to 0. An extra callback at 0 keeps the count at 0 and
     * calls hideLoading again. Example: after loadContent sets 2, the first finished page leaves 1
     * and the indicator stays; the second leaves 0 and calls hideLoading.
     */
    private void onPageLoaded() {
        if (this.pendingLoads < 0) {
            this.pendingLoads = 0;
        }
        if (this.pendingLoads != 0) {
            this.pendingLoads -= 1;
        }
        if (this.pendingLoads == 0) {
            hideLoading();
        }
    }

    /**
     * This method calls showAnswer first, because showAnswer clears both time labels; setting them
     * afterwards is what keeps them. answerTime is multiplied by 1000 before
     * DateFormatter.formatDuration, so 90 is passed as 90000.
     */
    public void showAnswerWithDuration(String contentHtml, String answerHtml, String answer, String sorces, long answerTime) {
        Log.e("答题耗时1----", "" + answerTime);
        showAnswer(contentHtml, answerHtml,answer, sorces);

        tv_answer_record_time.setText("答题耗时：");
        tv_answer_record_number.setText(DateFormatter.formatDuration(answerTime * 1000));
    }
    /**
     * Shows an uploaded answer image and the score label. A score string of "0.0" is shown as "0",
     * and null, "" or "-1" leave the label empty. A null or empty answer shows that no answer was
     * uploaded, and any other answer goes through resolveImagePath.
     */
    public void showAnswer(String contentHtml, String answerHtml, String answer, String sorces){

        // loadContent runs first, so the loading indicator is shown and pendingLoads is 2 before
        // the answer area changes.
        loadContent(contentHtml, answerHtml);

        //显示答案图片
        il_answer_button.setVisibility(View.GONE);
        // The option container is hidden above, so boxes left from an earlier showSelfAnswer call
        // do not stay next to the image.
        iv_answer_record_answer.setVisibility(View.VISIBLE);

        // An uploaded answer is shown as an image; otherwise the else branch reports it missing.
        if(answer != null && !answer.equals("")){
            iv_answer_record_answer.setVisibility(View.VISIBLE);
            // A new BitmapUtils is created on each call with the host activity. It loads the image
            // from the path that resolveImagePath returns.
            BitmapUtils bitmapUtils = new BitmapUtils(activity);
            bitmapUtils.display(iv_answer_record_answer, resolveImagePath(answer));
            if(sorces != null && !sorces.equals("-1") && !sorces.equals("")) {
                // Only the exact string "0.0" is shortened. Example: "25.0" is shown as "我的答案 ：
                // 25.0 分".
                if(sorces.equals("0.0")){
                    sorces = "0";
                }
                tv_answer_record_right.setText("我的答案 ： " + sorces + " 分");
            }else{
                tv_answer_record_right.setText("");
            }
        }else{
            iv_answer_record_answer.setVisibility(View.GONE);
            tv_answer_record_right.setText("尚未上传答案");
        }
        // Both time labels are cleared on every call, so a duration from an earlier question does
        // not remain. showAnswerWithDuration refills them afterwards.
        tv_answer_record_time.setText("");
        tv_answer_record_number.setText("");

        // The scroll view jumps to the top so each newly shown question starts at its heading.
        scrollview_answer_record.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * These strings hold the HTML last passed to loadContent, kept so reloadContent can load it
     * again. They are null until the first load.
     */
    private String questionHtml;
    private String analyzeHtml;

    // 初始化内容
    private void loadContent(String contentHtml, String answerHtml) {
        // The null check skips the indicator when activity is null. The WebView loads below still
        // run.
        if (this.activity != null) {
            this.activity.LoadingShow();
        }
        // The count is set to 2 before either load starts, one for each WebView, and onPageLoaded
        // counts it down. It is set rather than added to, so a new load started while an older one
        // is still pending begins again from 2.
        this.pendingLoads = 2;
        this.questionHtml = contentHtml;
        // The fixed base URL is what relative links, such as image paths inside the HTML, resolve
        // against.
        webview_answer_record_question.loadDataWithBaseURL("http://img.example", this.questionHtml, "text/html", "utf-8",
                null);
        this.analyzeHtml = answerHtml;
        webview_answer_record_analyze.loadDataWithBaseURL("http://img.example", analyzeHtml, "text/html", "utf-8",
                null);
        // requestLayout makes the scroll view measure again once the WebViews get new content.
        scrollview_answer_record.requestLayout();
    }

    /**
     * content协议转文件路径
     * @param uri
     * @return
     */
    public String resolveImagePath(String uri) {
        // A uri is resolved only when it contains "content"; everything else is returned
        // unchanged.
        DebugLog.logInfo("图片的uri: " + uri);
        // The test looks for "content" anywhere in the string, not only as the scheme. A plain
        // file path or an http URL without that word is returned as given.
        if (!uri.contains("content")) {
            return uri;
        }
        String imagePath = null;
        String[] projection = { MediaStore.Images.Media.DATA };
        // The method asks the content resolver for the MediaStore DATA column of this uri, which
        // holds a file path.
        Cursor cursor = activity.getContentResolver().query(Uri.parse(uri), projection, null, null, null);

        // With no row, imagePath stays null and null is returned, so the image view gets a null
        // path.
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            imagePath = cursor.getString(column_index);
        }
        // The cursor is closed on both paths before the method returns.
        cursor.close();
        DebugLog.logInfo("图片的实际路径： " + imagePath);
        return imagePath;
    }

    /**
     * 录播课自己答题
     * @param contentHtml 试题html
     * @param analyzeHtml 解析html
     * @param button 选项数
     * @param mySelect 选项
     * @param correctSelect 正确答案
     */

    public void showSelfAnswerWithDuration(String contentHtml, String analyzeHtml, int button, List<Integer> mySelect, List<Integer> correctSelect, long answerTime) {
         // showSelfAnswer does not touch the time labels. Setting them after it matches the order
         // used in showAnswerWithDuration. answerTime is scaled by 1000 here as well.
         showSelfAnswer(contentHtml, analyzeHtml, button, mySelect, correctSelect);
        Log.e("答题耗时2----", "" + answerTime);
        tv_answer_record_time.setText("答题耗时：");
        tv_answer_record_number.setText(DateFormatter.formatDuration(answerTime * 1000));


    }
    /**
     * Shows the option boxes instead of an image. button is the number of options from 2 to 8; any
     * other value leaves each row as it was. mySelect uses the indexes 0 to 6 for A to G and 7 for
     * the "no" box. correctSelect is turned into letters, and 0 to 7 become A to H.
     */
    public void showSelfAnswer(String contentHtml, String analyzeHtml, int button, List<Integer> mySelect, List<Integer> correctSelect){

        {
            // mySelect.toString() is called here, so mySelect must not be null.
            Log.e("mySelect", mySelect.toString());
            Log.e("btnNum", "" + button);
            Log.e("questionHtml", "" + contentHtml);
            Log.e("analyzeHtml", "" + analyzeHtml);

            // The self-scoring panel is hidden for a new question and opens again only through
            // onClick.
            ll_anser_record_self.setVisibility(View.GONE);
            loadContent(contentHtml, analyzeHtml);

        }

        //隐藏答案图片，显示选项
        iv_answer_record_answer.setVisibility(View.GONE);
        // Showing the option container and hiding the image is the opposite of what showAnswer
        // does.
        il_answer_button.setVisibility(View.VISIBLE);
        //隐藏其他按钮
        if (button == 2) {
            // For button n, the first n rows starting at A are shown and the rest are hidden.
            // Example: 5 shows A to E and hides F, G and H.
            ll_test_h.setVisibility(View.GONE);
            ll_test_g.setVisibility(View.GONE);
            ll_test_f.setVisibility(View.GONE);
            ll_test_e.setVisibility(View.GONE);
            ll_test_d.setVisibility(View.GONE);
            ll_test_c.setVisibility(View.GONE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
        } else if (button == 3) {
            ll_test_h.setVisibility(View.GONE);
            ll_test_g.setVisibility(View.GONE);
            ll_test_f.setVisibility(View.GONE);
            ll_test_e.setVisibility(View.GONE);
            ll_test_d.setVisibility(View.GONE);
            ll_test_c.setVisibility(View.VISIBLE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
        } else if (button == 4) {
            ll_test_h.setVisibility(View.GONE);
            ll_test_g.setVisibility(View.GONE);
            ll_test_f.setVisibility(View.GONE);
            ll_test_e.setVisibility(View.GONE);
            ll_test_d.setVisibility(View.VISIBLE);
            ll_test_c.setVisibility(View.VISIBLE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
        } else if (button == 5) {
            ll_test_h.setVisibility(View.GONE);
            ll_test_g.setVisibility(View.GONE);
            ll_test_f.setVisibility(View.GONE);
            ll_test_e.setVisibility(View.VISIBLE);
            ll_test_d.setVisibility(View.VISIBLE);
            ll_test_c.setVisibility(View.VISIBLE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
        } else if (button == 6) {
            ll_test_h.setVisibility(View.GONE);
            ll_test_g.setVisibility(View.GONE);
            ll_test_f.setVisibility(View.VISIBLE);
            ll_test_e.setVisibility(View.VISIBLE);
            ll_test_d.setVisibility(View.VISIBLE);
            ll_test_c.setVisibility(View.VISIBLE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
        } else if (button == 7) {
            ll_test_h.setVisibility(View.GONE);
            ll_test_g.setVisibility(View.VISIBLE);
            ll_test_f.setVisibility(View.VISIBLE);
            ll_test_e.setVisibility(View.VISIBLE);
            ll_test_d.setVisibility(View.VISIBLE);
            ll_test_c.setVisibility(View.VISIBLE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
        } else if (button == 8) {
            // With 8 options every row is visible, including H, which no smaller count shows.
            ll_test_g.setVisibility(View.VISIBLE);
            ll_test_f.setVisibility(View.VISIBLE);
            ll_test_e.setVisibility(View.VISIBLE);
            ll_test_d.setVisibility(View.VISIBLE);
            ll_test_c.setVisibility(View.VISIBLE);
            ll_test_b.setVisibility(View.VISIBLE);
            ll_test_a.setVisibility(View.VISIBLE);
            ll_test_h.setVisibility(View.VISIBLE);
        }

        // 清空所有选中状态
        for (CheckBox checkBox : checkBoxes) {
            // Every box, including the no box, is cleared before mySelect is applied, so choices
            // from an earlier question do not remain.
            checkBox.setChecked(false);
        }

        // 设置选中的checkbox
        for (int choiIndex : mySelect) {
            // Index 7 checks the no box, not H. An index above 7 or below 0 checks nothing.
            // Example: [0,2] checks A and C.
            switch (choiIndex) {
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
                case 4:
                    cb_test_e.setChecked(true);
                    break;

                case 5:
                    cb_test_f.setChecked(true);
                    break;
                case 6:
                    cb_test_g.setChecked(true);
                    break;
                case 7:
                    cb_test_no.setChecked(true);
                    break;
            }
        }

        //显示正确答案
        StringBuffer sb = new StringBuffer();
        // Every index adds a comma, even indexes above 7 that add no letter, so [0,9] builds "A,,"
        // and shows "A," once the last comma is removed.
        for (int choiIndex : correctSelect) {
            // The whole list is logged again on every iteration.
            Log.e("jdoe--", "" + correctSelect.toString());
            // This mapping, unlike the mySelect one, turns 7 into H, since a correct answer is
            // never the no box here.
            switch (choiIndex) {
                case 0:
                    sb.append("A");
                    break;

                case 1:
                    sb.append("B");
                    break;
                case 2:
                    sb.append("C");
                    break;

                case 3:
                    sb.append("D");
                    break;
                case 4:
                    sb.append("E");
                    break;
                case 5:
                    sb.append("F");
                    break;
                case 6:
                    sb.append("G");
                    break;
                case 7:
                    sb.append("H");
                    break;
            }
            sb.append(",");
        }

        try {
            // This removes the final comma. For an empty correctSelect the buffer is empty, the
            // index is -1, and the caught exception leaves it empty. Example: [1,3] builds "B,D,"
            // and becomes "B,D".
            sb.deleteCharAt(sb.length() - 1);
        }catch (StringIndexOutOfBoundsException e){

        }

        if(sb != null && !"".equals(sb)) {
            tv_answer_record_right.setText("正确答案：" + sb);

            Log.e("正确答案", "" + sb);
        }else{
            tv_answer_record_right.setText("");
        }
        il_answer_button.setVisibility(View.VISIBLE);

    }

    /**
     * This only shows the score label. A tap on the label then slides in the self-scoring panel.
     */
    public void showScore(){
        tv_answer_fragment_sorce.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_answer_fragment_sorce, R.id.tv_answer_record_confirm})
    public void onClick(View view){
        // This one handler serves both labels that the binder wires to onClick and tells them
        // apart by id.
        switch (view.getId()){
            case R.id.tv_answer_fragment_sorce:
                // The animation starts the panel one panel height above its place and moves it
                // down over 250 ms.
                TranslateAnimation animation = new TranslateAnimation(
                        0, 0, -1 * this.ll_anser_record_self.getHeight(), 0);
                animation.setDuration(250);
                ll_anser_record_self.startAnimation(animation);
                // The panel is made visible after the animation starts, so it appears and slides
                // in the same frame.
                ll_anser_record_self.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_answer_record_confirm:
                try {
                    // The trimmed text is parsed as an int. Empty or non-numeric input throws
                    // NumberFormatException, which is caught, so nothing is sent.
                    int score = Integer.parseInt(et_answer_record_score.getText().toString().trim());
                    if(scoreListener != null) {
                        scoreListener.onScoreSelected(score);
                    }
                }catch (NumberFormatException e){
                }
                break;
        }
    }

    /**
     * 刷新答案部分
     */
    public void reloadContent() {
        // The indicator is shown at once, and the cached HTML is loaded again 100 ms later through
        // a Handler on the calling thread's looper. loadContent then shows the indicator again and
        // resets pendingLoads to 2.
        activity.LoadingShow();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cached strings are used; they are null if nothing was loaded before.
                loadContent(AnswerRecodeFragment.this.questionHtml, AnswerRecodeFragment.this.analyzeHtml);
            }
        }, 100);
    }


    /**
     * -1 matches no case. All five buttons are deselected and the section is shown, with none
     * selected.
     */
    public void resetScoreSelection() {
        selectScoreButton(-1);
    }

    /**
     * The score section is always made visible and all five buttons are cleared first. Only 0, 25,
     * 50, 75 and 100 then select a button. Example: 60 leaves none selected.
     */
    public void selectScoreButton(int score) {
        ll_answer_recode_fragment_sorce.setVisibility(View.VISIBLE);
        cb_answer_recode_fragment_sorce_button_0.setSelected(false);
        cb_answer_recode_fragment_sorce_button_25.setSelected(false);
        cb_answer_recode_fragment_sorce_button_50.setSelected(false);
        cb_answer_recode_fragment_sorce_button_75.setSelected(false);
        cb_answer_recode_fragment_sorce_button_100.setSelected(false);
        Button button = null;
        switch (score) {
            case 0:
                button = cb_answer_recode_fragment_sorce_button_0;
                break;

            case 25:
                button = cb_answer_recode_fragment_sorce_button_25;
                break;

            case 50:
                button = cb_answer_recode_fragment_sorce_button_50;
                break;

            case 75:
                button = cb_answer_recode_fragment_sorce_button_75;
                break;

            case 100:
                button = cb_answer_recode_fragment_sorce_button_100;
                break;

            default:
                return;
        }
        if ( button != null ) {
            button.setSelected(true);
        }
    }

    /**
     * This replaces any earlier listener, and passing null removes it.
     */
    public void setScoreListener(OnScoreSelectListener scoreListener) {
        this.scoreListener = null;
        this.scoreListener = scoreListener;
    }


    /**
     * The clicked button's id is mapped to its score and passed to the listener. Selection is not
     * changed here; selectScoreButton does that. score stays -1 only for an id outside the five
     * cases.
     */
    @OnClick({R.id.cb_answer_recode_fragment_sorce_button_0, R.id.cb_answer_recode_fragment_sorce_button_25,
            R.id.cb_answer_recode_fragment_sorce_button_50, R.id.cb_answer_recode_fragment_sorce_button_75,
            R.id.cb_answer_recode_fragment_sorce_button_100})
    public void onClickSorceButton(View view) {
        int score = -1;
        switch (view.getId()) {
            case R.id.cb_answer_recode_fragment_sorce_button_0:
                score = 0;
                break;

            case R.id.cb_answer_recode_fragment_sorce_button_25:
                score = 25;
                break;

            case R.id.cb_answer_recode_fragment_sorce_button_50:
                score = 50;
                break;

            case R.id.cb_answer_recode_fragment_sorce_button_75:
                score = 75;
                break;

            case R.id.cb_answer_recode_fragment_sorce_button_100:
                score = 100;
                break;
        }
        // scoreListener must be set before a score button is tapped, because it is called here
        // without a null check.
        scoreListener.onScoreSelected(score);
    }
}
