/*
 * Shows one page per test paper, with every page view built up front by
 * PracticeTestPager.createView in the constructor. The ViewPager then adds and removes those same
 * views on the container. Each page's key object is its own view, matched in isViewFromObject by
 * identity.
 */
package com.velvevel.ixrivel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.TestPagerBean;
import com.velvevel.ixrivel.view.PracticeTestPager;

import java.util.ArrayList;
import java.util.List;

public class TestPagerAdapter extends PagerAdapter {
    private List<View> pageViews = new ArrayList<>();

    public TestPagerAdapter(BaseActivity activity, List<TestPagerBean.TestPaperList> testPapers, PracticeTestPager testPager) {
        for (int i = 0; i < testPapers.size(); i++) {
            pageViews.add(testPager.createView(testPapers.get(i)));
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pageViews, so a page brought back is re-added with the state it had.
        container.removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
