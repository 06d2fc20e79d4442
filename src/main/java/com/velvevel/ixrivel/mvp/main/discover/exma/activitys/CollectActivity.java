/*
 * Shows a paged list of collected exam papers and opens the chosen one in
 * ExmaFragmentMainActivity. initView creates the presenter and requests page 1. That result
 * arrives in setData, which builds the adapter. Later pages are requested by PagingScrollListener
 * when the user stops scrolling at the bottom, and they come back through setData1, which appends
 * to that same adapter. pageIndex, pageSize and scrollingDown are shared between the activity and
 * the listener. When the activity is destroyed, an ExmaParams(1) event is posted on the default
 * EventBus.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.CollectListAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ExmaParams;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.SpaceItemDecoration;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.CollectContract;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.CollectPresenter;
import com.velvevel.ixrivel.widget.LoadingManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectActivity extends GenericActivity implements CollectListAdapter.OnCollectItemClickListener,CollectContract.CollectListView {

    private CollectListAdapter adapter;
    private RecyclerView recyclerView;
    private int classId;
    private CollectPresenter presenter;
    /**
     * pageIndex is 1-based and only grows, once per extra page requested. pageSize sets both the
     * request size and the modulo test in the scroll listener.
     */
    private int pageIndex = 1,pageSize =10;
    /**
     * Written by onScrolled and read when scrolling goes idle, so only a downward drag at the end
     * of the list can trigger a page load.
     */
    private boolean scrollingDown;
    private CollectBean collectBean;

    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_collect);
    }

    @Override
    protected void init() {
        setTitle(0,"收藏的试卷");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no ClassId; it is only forwarded to the paper
        // screen in onItem.
        classId = intent.getIntExtra("ClassId",0);
    }

    @Override
    protected void initView() {
        presenter = new CollectPresenter(this);
        // The loading indicator shown here is dismissed in setData once the first page arrives.
        LoadingManager.show(this);
        presenter.loadCollect(pageIndex,pageSize);

        recyclerView = (RecyclerView) findViewById(R.id.collect_recycle_layout);
        recyclerView.addOnScrollListener(new PagingScrollListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            recyclerView.setBackgroundResource(R.color.white);
        }
        recyclerView.setBackgroundResource(R.color.gray_bg_light);
    }

    @Override
    public void setData(CollectBean collectBean) {
        // Kept because onItem looks papers up by position in this bean.
        this.collectBean = collectBean;
        adapter = new CollectListAdapter(this, this.collectBean);
        // With an empty paper list no adapter is attached, so the RecyclerView stays empty.
        if (collectBean.getPaperList().size() != 0){
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
        LoadingManager.dismiss();
    }

    @Override
    public void setData1(List<CollectBean.PaperListBean> papersList) {
        LoadingManager.dismiss();
        // An empty page passes null with false rather than an empty list.
        if (papersList.size() > 0) {
            adapter.appendPapers(papersList, true);
        } else {
            adapter.appendPapers(null, false);
        }
    }

    @Override
    public void onItem(View v, int position) {
        Intent intent = new Intent(this,ExmaFragmentMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id",collectBean.getPaperList().get(position).getId());
        bundle.putInt("Scoreflag",collectBean.getPaperList().get(position).getScoreFlag());
        bundle.putInt("ClassId",classId);
        bundle.putString("PagerName",collectBean.getPaperList().get(position).getPaperName());
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here leads to onDestroy, which posts the ExmaParams event.
        this.finish();
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {

        private boolean hasNextPage = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastPosition = linearLayout.findLastVisibleItemPosition();
                // Index of the last adapter position. Example with pageSize 10: 21 items give 20,
                // and 20 % 10 == 0 sets hasNextPage; 16 items give 15, which clears it.
                final int totalItemCount = linearLayout.getItemCount() - 1;
                if (totalItemCount >= pageSize) {
                    //List less than pageSize will not show load more
                    if (totalItemCount % pageSize == 0) {
                        hasNextPage = true;
                    } else {
                        hasNextPage = false;
                    }
                } else {
                    adapter.appendPapers(null, false);
                }
                // A load is considered only when the last visible item is that last index and the
                // most recent scroll moved downward.
                if (lastPosition == totalItemCount && scrollingDown) {
                    if (!hasNextPage) {
                        adapter.appendPapers(null, false);
                    } else {
                        // Incremented before the delayed load so the runnable reads the next page
                        // number.
                        ++pageIndex;
                        LoadingManager.show(CollectActivity.this);
                        // The request is sent 2000 ms later through a Handler on the main thread,
                        // while the loading indicator stays visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadPage(pageIndex);
                            }
                        }, 2000);
                    }

                }
            } else {
                //Makes the load more item disapear in scrolling
                adapter.appendPapers(null, false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy means the content moved up, that is, the user scrolled toward the end of
            // the list.
            if (dy > 0) {
                //Check for scrolling up or down
                //logic is implemented in newState == RecyclerView.SCROLL_STATE_IDLE
                scrollingDown = true;
            } else {
                scrollingDown = false;
            }
        }
    }

    private void loadPage(int pageIndex) {
        presenter.loadCollectPaper(pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy so that any subscriber to ExmaParams receives value 1 as
        // this screen closes.
        postRefreshEvent();
    }
    private void postRefreshEvent() {
        EventBus.getDefault().post(new ExmaParams(1));
    }
}
