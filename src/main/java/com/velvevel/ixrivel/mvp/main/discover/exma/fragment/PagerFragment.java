/*
 * Renders a whole exam paper as one HTML page of multiple-choice questions. The view is inflated
 * once. On the first creation it reads the exam id and asks an ExmaPaperPresenter to load the
 * paper, whose result arrives in showExamFragment. There, QuestionHtmlBuilder turns each
 * question's text and answer texts into HTML. The pieces are joined, wrapped in a page that loads
 * the local stylesheet, MathJax and jQuery, and loaded into the web view.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExmaFragmentContract;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.ExmaPaperPresenter;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 页面ui
 */
public class PagerFragment extends Fragment implements ExmaFragmentContract.ExmaFragmentView {
    WebView webView;
    private View rootView;


    public PagerFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the exam id under key "id" for onCreateView to read.
     */
    public static PagerFragment newInstance(int param1) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putInt("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private ExmaPaperPresenter presenter;
    String html;
    private int examId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A kept root view is detached from its old parent and returned, skipping a second paper
        // load.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        if (getArguments() != null) {
            examId = getArguments().getInt("id");
        }
        rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        presenter = new ExmaPaperPresenter(this);
        presenter.loadPaper(examId);
        // showExamFragment uses webView, so the presenter's result must arrive after this
        // assignment.
        webView = rootView.findViewById(R.id.fragment_pager_webview);


    }

    @Override
    public void showExamFragment(ExmaFragmentBean mark) {
        StringBuffer stringBuffer = new StringBuffer();
        // One list is reused for every question and cleared after each one.
        List<String> choiceList = new ArrayList<>();
        for (ExmaFragmentBean.ResultMapBean.PaperQuestionListBean paperQuestionListBean : mark.getResultMap().getPaperQuestionList()) {
            // getNum() is used as a 1-based index into the same list, so each number must lie
            // between 1 and the list size. The loop bound is the answer count of the question at
            // that index, while the answers are read from the current question.
            for (int index = 0;index<mark.getResultMap().getPaperQuestionList().get(paperQuestionListBean.getNum()-1).getAnswers().size();index++){
                choiceList.add(paperQuestionListBean.getAnswers().get(index).getAnswertext());
            }
            // For example, number 3 with text "Area" is passed as "3.Area" together with its
            // answer texts.
            stringBuffer.append(QuestionHtmlBuilder.buildChoiceHtml(paperQuestionListBean.getNum()+"."+paperQuestionListBean.getText(), choiceList));
            choiceList.clear();
        }

        // MathJax is set to treat text between "$(" and ")$" as inline TeX, and once typesetting
        // finishes the queued jQuery call sets elements of class hide_div to visible.
        html = "<html>"+
                "<head>"+
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"+
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"+
                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" />"+
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});"+
                "MathJax.Hub.Config({showProcessingMessages: false,messageStyle: \"none\",showMathMenu: false,showMathMenuMSIE: false,menuSettings: {"+
                "zoom: \"Click\",zscale: \"200%\",font: \"Auto\",context: \"MathJax\",mpContext: false,mpMouse: false,texHints: true,semantics: false},"+
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"],jax: [\"input/TeX\",\"output/HTML-CSS\"],tex2jax: {inlineMath: [[\"$(\",\")$\"]]}});"+
                "</script>"+
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"+
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"+
                "</head><body><br>"+stringBuffer+"</br></div></body></html> ";

        // The base URL lets relative references in the page, such as image paths, resolve against
        // that host.
        webView.loadDataWithBaseURL("http://img.site-assets.example", html, "text/html", "utf-8", null);
    }
}
