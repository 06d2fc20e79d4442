/*
 * Lists the papers returned by CollectPresenterImpl under the title "已登分试卷" and opens a tapped
 * paper in ExmaFragmentMainActivity, then closes itself. When it is destroyed, it posts
 * ExmaParams(1) on the default EventBus. ExmaListActivity handles that event by reloading its
 * first page.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.CollectBean;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.CollectListAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ExmaParams;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.SpaceItemDecoration;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.CollectDetailContract;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.CollectPresenterImpl;
import com.velvevel.ixrivel.widget.LoadingManager;

import org.greenrobot.eventbus.EventBus;

public class MarkActivity extends GenericActivity implements CollectListAdapter.OnCollectItemClickListener,CollectDetailContract.CollectView {
    private RecyclerView recyclerView;
    private CollectListAdapter collectAdapter;
    private CollectDetailContract.CollectAction presenter;
    private int classId;
    private CollectBean collectBean = null;
    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_nark);
    }

    @Override
    protected void init() {
        setTitle(0, "已登分试卷");
        setLeftImage(R.drawable.back_white);
        classId = this.getIntent().getIntExtra("ClassId",0);
        setLeft(0,"");
    }

    @Override
    protected void initView() {
        // The presenter is asked for the list with arguments 1 and 10. It answers through setData,
        // which also dismisses the loading overlay shown here.
        presenter = new CollectPresenterImpl(this);
        LoadingManager.show(this);
        presenter.collectItem(1,10);
        recyclerView = (RecyclerView)findViewById(R.id.mark_recycle_re);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            recyclerView.setBackgroundResource(R.color.white);
        }
        recyclerView.setBackgroundResource(R.color.gray_bg_light);

    }



    @Override
    public void setData(CollectBean collectBean) {
        // The response is kept so that onItem can map a tapped position to a paper. The adapter,
        // and so any tappable item, only exists after this call.
        this.collectBean = collectBean;
        LoadingManager.dismiss();
        collectAdapter = new CollectListAdapter(this, this.collectBean);
        collectAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(collectAdapter);
    }

    @Override
    public void onItem(View view, int position) {
        // Scoreflag is always 2 here, while ExmaListActivity passes each paper's own flag. The
        // finish() call below destroys this activity, which posts the refresh event.
        Intent intent = new Intent(this,ExmaFragmentMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ClassId",classId);
        bundle.putInt("Scoreflag",2);
        bundle.putString("PagerName",collectBean.getPaperList().get(position).getPaperName());
        bundle.putInt("id",collectBean.getPaperList().get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        postRefreshEvent();
    }
   /**
    * Called from onDestroy, so every way of leaving this screen, including back, makes
    * ExmaListActivity reload page 1.
    */
   private void postRefreshEvent(){
       EventBus.getDefault().post(new ExmaParams(1));
   }

}
