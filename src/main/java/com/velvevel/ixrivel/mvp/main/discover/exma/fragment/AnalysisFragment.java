/*
 * Shows an exam's question analysis as a horizontal strip of question numbers and a web view that
 * renders the selected question. On the first view creation it reads the exam id from the
 * arguments, shows a loading indicator and asks an ExmaFragmentPresenter to load the exam. The
 * presenter reports back through showExamFragment and showMessage. Tapping a number asks the
 * presenter for the question at that position, using the bean cached from the load. The inflated
 * root view is kept and reused when the view is created again.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.AnalysisNumberAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExamContract2;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.ExmaFragmentPresenter;
import com.velvevel.ixrivel.widget.LoadingManager;
import com.tencent.smtt.sdk.WebView;

/**
 * A simple {@link Fragment} subclass.
 * 页面ui
 */
public class AnalysisFragment extends Fragment implements AnalysisNumberAdapter.OnAnalysisItemClickListener, ExamContract2.ExamView {

    private RecyclerView recyclerView;//试题编号列表
    private ExmaFragmentBean exmaBean = null;
    private ExmaFragmentPresenter presenter;
    private AnalysisNumberAdapter adapter;
    View rootView;
    private WebView webView;
    private int examId;


    public AnalysisFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the exam id under key "id", which onCreateView reads back; examId stays 0 when no
     * arguments are set.
     */
    public static AnalysisFragment newInstance(int param1) {
        AnalysisFragment fragment = new AnalysisFragment();
        Bundle args = new Bundle();
        args.putInt("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A kept root view is detached from its old parent before it is returned, because a view
        // that still has a parent cannot be added to another. Returning early also skips a second
        // presenter load.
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
        rootView = inflater.inflate(R.layout.fragment_analysis, container, false);
        initViews();
        return rootView;
    }

    /**
     * 页面初始化
     */
    private void initViews() {
        recyclerView = rootView.findViewById(R.id.fragment_analysis_recycle);
        webView = rootView.findViewById(R.id.web_pager_View);
        presenter = new ExmaFragmentPresenter(this);
        // The indicator shown here is dismissed either in showMessage or when the loaded exam has
        // no questions.
        LoadingManager.show(getActivity());
        presenter.loadFragment(examId);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The number strip scrolls sideways rather than in the default vertical direction.
        manager.setOrientation(RecyclerView.HORIZONTAL);
    }

    @Override
    public void showExamFragment(ExmaFragmentBean mark) {

        //判断试题数目是否为0

        if (mark.getResultMap().getPaperQuestionList().size() != 0) {
            exmaBean = mark;
            adapter = new AnalysisNumberAdapter(getActivity(), exmaBean);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            // Position 0 selects the first question as the initial display.
            presenter.showQuestion(exmaBean,0);
        }
        else {
            LoadingManager.dismiss();
        }
    }

    /**
     * 拼接两段html并在网页中显示
     *
     * @param questionPart 前一段html
     * @param answerPart   后一段html
     */
    @Override
    public void showMessage(String questionPart, String answerPart) {

        String html = questionPart + answerPart;


        // The base URL lets relative references inside the HTML, such as image paths, resolve
        // against that host.
        webView.loadDataWithBaseURL("http://img.site-assets.example", html, "text/html", "utf-8", null);
        LoadingManager.dismiss();

    }

    @Override
    public void onItemClick(View itemView, int position) {
        // exmaBean is non-null here because the adapter that delivers clicks is set only after a
        // non-empty bean has been stored.
        presenter.showQuestion(exmaBean,position);
    }
}
