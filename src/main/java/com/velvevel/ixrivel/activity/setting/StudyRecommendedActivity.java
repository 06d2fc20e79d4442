/*
 * A screen listing study recommendations. init sets up the title bar and posts one request to the
 * recommendation endpoint. On success, the response bean is appended to the list and a new
 * RecommendationAdapter is built over it and set on the RecyclerView. Empty and failed responses
 * change nothing, so the list stays blank.
 */
package com.velvevel.ixrivel.activity.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.StudyRecommendedBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StudyRecommendedActivity extends GenericActivity{
    /**
     * Filled only by onLoaded, which adds the bean before creating the adapter, so the adapter
     * never sees an empty list.
     */
    private List<StudyRecommendedBean> recommendations=new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RecommendationAdapter adapter;

    private RecyclerView recyclerView;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_study_recommended2);
        recyclerView=(RecyclerView)findViewById(R.id.ivCommonInfo);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray)));
        // The default LinearLayoutManager gives a vertical list.
        layoutManager =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }
    @Override
    protected void init() {
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setTitle(0, "学习必备");
        // The response handler sets the adapter on recyclerView, which findViews assigns.
        getRecommendation();
    }

    @Override
    protected void initView() {

    }

    public void getRecommendation(){
        // The full URL is the base URL, the recommendation path and the app's version query
        // appended at the end.
        RetrofitBuilder.build().post(AppConstants.apiBaseUrl + "/detector/api/view/v3/recommendation" + AppGlobals.versionQuery,
                new Callbacks.BeanCallback<StudyRecommendedBean>() {
                    @Override
                    public void onLoaded(StudyRecommendedBean response) {
                        // The adapter reads only element 0, so the bean from the first successful
                        // load is the one that is shown.
                        recommendations.add(response);
                        adapter=new RecommendationAdapter(StudyRecommendedActivity.this,recommendations);
                        recyclerView.setAdapter(adapter);

                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

}
