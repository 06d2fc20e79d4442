/*
 * Hosts one exam paper behind four tabs, each of which replaces the fragment in the exma_fragemnt
 * container. init reads the paper id, class id, score flag and name from the launching intent and
 * registers with the default EventBus. initView wires the tabs and picks the first fragment: the
 * report tab when scoreFlag is 2, the paper tab otherwise. onClick switches tabs on user taps, and
 * helloEventBus switches between the mark and report tabs when a CheckState event arrives. Every
 * switch marks the chosen tab selected with white text, sets the other three unselected in blue,
 * then resets the title bar.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.mvp.main.discover.exma.fragment.AnalysisFragment;
import com.velvevel.ixrivel.mvp.main.discover.exma.fragment.MarkFragment;
import com.velvevel.ixrivel.mvp.main.discover.exma.fragment.PagerFragment;
import com.velvevel.ixrivel.mvp.main.discover.exma.fragment.ReportFragment;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.CheckState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for all four tabs, so onClick tells them apart by view id.
 */
public class ExmaFragmentMainActivity extends GenericActivity implements View.OnClickListener {
    /**
     * Tab labels; their selected state and text color show which fragment is on screen.
     */
    private TextView pagerTab, analysisTab,markTab,reportTab;
    /**
     * scoreFlag only chooses the starting tab; paperId is passed to every fragment.
     */
    private int paperId, scoreFlag;
    private String paperName;
    /**
     * Boxed from the int extra; passed only to MarkFragment and ReportFragment.
     */
    private Integer classId;

    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_exma_main);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Missing int extras default to 0, and a missing PagerName leaves paperName null, which is
        // then used as the title.
        paperId = intent.getIntExtra("id", 0);
        classId = intent.getIntExtra("ClassId",0);
        scoreFlag = intent.getIntExtra("Scoreflag",0);
        paperName = intent.getStringExtra("PagerName");
        setLeftImage(R.drawable.back_white);
        setTitle(0,paperName);
        setLeft(0,"");
        setTitleSize(15);
        // Paired with the unregister call in onDestroy; without this registration helloEventBus
        // never receives CheckState events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        pagerTab = (TextView) findViewById(R.id.exma_text_pager);
        analysisTab = (TextView) findViewById(R.id.exma_text_analysis);
        markTab = (TextView) findViewById(R.id.exma_text_mark);
        reportTab = (TextView) findViewById(R.id.exma_text_report);
        pagerTab.setOnClickListener(this);
        analysisTab.setOnClickListener(this);
        markTab.setOnClickListener(this);
        reportTab.setOnClickListener(this);

        // Default selection for the paper tab; the scoreFlag 2 branch below overrides it.
        pagerTab.setSelected(true);
        analysisTab.setSelected(false);
        markTab.setSelected(false);
        reportTab.setSelected(false);

        // Example: a paper opened with Scoreflag 2 lands on ReportFragment, while any other value,
        // including the default 0, lands on PagerFragment.
        if (scoreFlag == 2) {
            setTitle(0,paperName);
            setLeft(0,"");
            setTitleSize(15);
            pagerTab.setSelected(false);
            analysisTab.setSelected(false);
            markTab.setSelected(false);
            reportTab.setSelected(true);
            pagerTab.setTextColor(getResources().getColor(R.color.blue));
            analysisTab.setTextColor(getResources().getColor(R.color.blue));
            markTab.setTextColor(getResources().getColor(R.color.blue));
            reportTab.setTextColor(Color.WHITE);
            // replace drops whatever fragment is in the container, so only one tab's fragment
            // exists at a time.
            getFragmentManager().beginTransaction()
                    .replace(R.id.exma_fragemnt, ReportFragment.newInstance(paperId, classId)).commit();
        }else{
            setTitle(0,paperName);
            setLeft(0,"");
            setTitleSize(15);
            pagerTab.setTextColor(Color.WHITE);
            analysisTab.setTextColor(getResources().getColor(R.color.blue));
            markTab.setTextColor(getResources().getColor(R.color.blue));
            reportTab.setTextColor(getResources().getColor(R.color.blue));
            getFragmentManager().beginTransaction()
                    .replace(R.id.exma_fragemnt, PagerFragment.newInstance(paperId)).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same pattern: select one tab, color it white, color the rest blue,
        // reset the title and swap in that tab's fragment.
        switch (v.getId()){
            case R.id.exma_text_pager:
                pagerTab.setSelected(true);
                analysisTab.setSelected(false);
                markTab.setSelected(false);
                reportTab.setSelected(false);
                pagerTab.setTextColor(Color.WHITE);
                analysisTab.setTextColor(getResources().getColor(R.color.blue));
                markTab.setTextColor(getResources().getColor(R.color.blue));
                reportTab.setTextColor(getResources().getColor(R.color.blue));
                setTitle(0,paperName);
                setLeft(0,"");
                setTitleSize(15);
                // A fresh fragment instance is built on every tap, even for the tab already
                // showing, so tab state is not kept.
                getFragmentManager().beginTransaction()
                        .replace(R.id.exma_fragemnt, PagerFragment.newInstance(paperId)).commit();
                break;
            case R.id.exma_text_analysis:
                pagerTab.setSelected(false);
                analysisTab.setSelected(true);
                markTab.setSelected(false);
                reportTab.setSelected(false);
                pagerTab.setTextColor(getResources().getColor(R.color.blue));
                analysisTab.setTextColor(Color.WHITE);
                markTab.setTextColor(getResources().getColor(R.color.blue));
                reportTab.setTextColor(getResources().getColor(R.color.blue));
                setTitle(0,paperName);
                setLeft(0,"");
                setTitleSize(15);
                // AnalysisFragment, like PagerFragment, receives only the paper id.
                getFragmentManager().beginTransaction()
                        .replace(R.id.exma_fragemnt, AnalysisFragment.newInstance(paperId)).commit();
                break;
            case R.id.exma_text_mark:
                pagerTab.setSelected(false);
                analysisTab.setSelected(false);
                markTab.setSelected(true);
                reportTab.setSelected(false);
                pagerTab.setTextColor(getResources().getColor(R.color.blue));
                analysisTab.setTextColor(getResources().getColor(R.color.blue));
                markTab.setTextColor(Color.WHITE);
                reportTab.setTextColor(getResources().getColor(R.color.blue));
                setTitle(0,paperName);
                setLeft(0,"");
                setTitleSize(15);
                getFragmentManager().beginTransaction()
                        .replace(R.id.exma_fragemnt, MarkFragment.newInstance(paperId, classId)).commit();
                break;
            case R.id.exma_text_report:
                pagerTab.setSelected(false);
                analysisTab.setSelected(false);
                markTab.setSelected(false);
                reportTab.setSelected(true);
                pagerTab.setTextColor(getResources().getColor(R.color.blue));
                analysisTab.setTextColor(getResources().getColor(R.color.blue));
                markTab.setTextColor(getResources().getColor(R.color.blue));
                reportTab.setTextColor(Color.WHITE);
                setTitle(0,paperName);
                setLeft(0,"");
                setTitleSize(15);
                // Same ReportFragment construction as the scoreFlag 2 start and the unchecked
                // CheckState event.
                getFragmentManager().beginTransaction()
                        .replace(R.id.exma_fragemnt, ReportFragment.newInstance(paperId, classId)).commit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views and commits fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(CheckState checkState) {
        // An unchecked state shows the report tab and a checked state shows the mark tab; the
        // paper and analysis tabs are never chosen here.
        if (!checkState.isChecked()){
            pagerTab.setSelected(false);
            analysisTab.setSelected(false);
            markTab.setSelected(false);
            reportTab.setSelected(true);
            pagerTab.setTextColor(getResources().getColor(R.color.blue));
            analysisTab.setTextColor(getResources().getColor(R.color.blue));
            markTab.setTextColor(getResources().getColor(R.color.blue));
            reportTab.setTextColor(Color.WHITE);
            setTitle(0,paperName);
            setLeft(0,"");
            setTitleSize(15);
            getFragmentManager().beginTransaction()
                    .replace(R.id.exma_fragemnt, ReportFragment.newInstance(paperId, classId)).commit();
        }else {
            pagerTab.setSelected(false);
            analysisTab.setSelected(false);
            markTab.setSelected(true);
            reportTab.setSelected(false);
            pagerTab.setTextColor(getResources().getColor(R.color.blue));
            analysisTab.setTextColor(getResources().getColor(R.color.blue));
            markTab.setTextColor(Color.WHITE);
            reportTab.setTextColor(getResources().getColor(R.color.blue));
            setTitle(0, paperName);
            setTitleSize(15);
            setLeft(0,"");
            getFragmentManager().beginTransaction()
                    .replace(R.id.exma_fragemnt, MarkFragment.newInstance(paperId, classId)).commit();
        }
    }
}
