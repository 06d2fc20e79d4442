/*
 * Shows an exam's analysis report and polls until one is available. After the view is first built,
 * it asks a ScoreMarkPresenter for the score state. showScoreMark then picks one of three layouts
 * from the report flag and id: the report web page, a "not generated" panel with a button, or a
 * waiting panel. The last two schedule another load 200 ms later, so loading repeats until the
 * report branch is reached or the fragment is destroyed.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ScoreMarkBean;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.CheckState;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ScoreMarkDetailContract;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.ScoreMarkPresenter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

public class ReportFragment extends Fragment implements View.OnClickListener, ScoreMarkDetailContract.ScoreMarkCallback {

    private int retryCount = 0;
    View rootView;
    private ScoreMarkPresenter presenter;
    private int examId = 0;
    private LinearLayout yesLayout;
    private LinearLayout noLayout;
    private WebView reportWebView;
    private TextView nowReportButton;
    private Integer classId;
    /**
     * Created with no arguments, so it runs callbacks on the looper of the thread that constructs
     * the fragment.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onDestroy; each scheduled poll checks it before loading again.
     */
    private boolean destroyed = false;


    public ReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Passing null removes every pending callback, which together with destroyed keeps a
        // scheduled poll from loading after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * putInt unboxes classId, so passing null throws NullPointerException.
     */
    public static ReportFragment newInstance(int examId, Integer classId) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt("id", examId);
        args.putInt("ClassId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A kept root view is detached from its old parent and returned, which also skips starting
        // another load.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        if (getArguments() != null) {
            examId = getArguments().getInt("id");
            classId = getArguments().getInt("ClassId");
        }
        rootView = inflater.inflate(R.layout.fragment_report, container, false);
        presenter = new ScoreMarkPresenter(this);
        yesLayout = rootView.findViewById(R.id.exma_report_yes);
        noLayout = rootView.findViewById(R.id.exma_report_noe);
        reportWebView = rootView.findViewById(R.id.report_fragment_web);
        nowReportButton = rootView.findViewById(R.id.now_report_mark);
        // Starts the first load; showScoreMark drives any further loads.
        presenter.loadScore(classId,examId);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case is reachable only after the flag-0 branch of showScoreMark has set the
            // listener.
            case R.id.now_report_mark:
                EventBus.getDefault().post(new CheckState(true));
                break;
        }


    }


    @Override
    public void showScoreMark(ScoreMarkBean scoreMark) {
        // The report is shown only when the flag is 1 and a real id exists. For example, flag 1
        // with id -1 falls to the last branch and keeps polling.
        if (scoreMark.getResultMap().getReportFlag() == 1 && scoreMark.getResultMap().getReportId() != -1) {
            yesLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.GONE);
            reportWebView.setVisibility(View.VISIBLE);
            WebSettings webSettings = reportWebView.getSettings();
            // JavaScript and DOM storage are enabled for the remote report page.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            reportWebView.loadUrl("http://jc.report-host.example/report/examAnalysis_Report.html?id="+scoreMark.getResultMap().getReportId());
        } else if (scoreMark.getResultMap().getReportFlag() == 0) {
            reportWebView.setVisibility(View.GONE);
            yesLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            // The listener is set only in this branch; setting it again on each poll replaces the
            // same listener.
            nowReportButton.setOnClickListener(this);
            // Loads again after 200 ms; the destroyed check skips the load if the fragment was
            // destroyed first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) presenter.loadScore(classId,examId);
                }
            }, 200);
        } else {
            // Any other flag, or flag 1 with id -1, shows the waiting panel.
            reportWebView.setVisibility(View.GONE);
            yesLayout.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) presenter.loadScore(classId,examId);
                }
            }, 200);
        }


    }
}
