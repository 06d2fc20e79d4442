/*
 * Builds four LearnTypeResult entries from Android string resources, read through the Context
 * given at construction. Each entry pairs two styles and gives each style an intro, plus one
 * further text that always comes from the first style's resource. The entries are added to a list
 * that the provider keeps and hands back from buildLearnTypes.
 */
package com.velvevel.ixrivel.engine;

import android.content.Context;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.LearnTypeResult;

import java.util.ArrayList;
import java.util.List;

public class LearnTypeProvider {

    private Context context;
    /**
     * The list is created once in the constructor and never cleared, so each call to
     * buildLearnTypes appends four more entries to it: a second call returns eight, a third
     * twelve.
     */
    private List<LearnTypeResult> learnTypes;

    public LearnTypeProvider(Context context) {
        this.context = context;
        learnTypes = new ArrayList<>();
    }

    /**
     * Returns the provider's own list rather than a copy, so a caller that changes it also changes
     * what later calls return. The four entries are added in a fixed order, and each is complete
     * before it is added.
     */
    public List<LearnTypeResult> buildLearnTypes() {
        LearnTypeResult i1 = new LearnTypeResult();
        i1.setStyleA(context.getResources().getString(R.string.fg_zhudong));
        i1.setStyleB(context.getResources().getString(R.string.fg_fansi));
        i1.setIntroA(context.getResources().getString(R.string.fg_zhudong_intro));
        i1.setIntroB(context.getResources().getString(R.string.fg_fansi_intro));
        i1.setMore(context.getResources().getString(R.string.fg_zhudong_more));
        learnTypes.add(i1);

        LearnTypeResult i2 = new LearnTypeResult();
        i2.setStyleA(context.getResources().getString(R.string.fg_ganzhi));
        i2.setStyleB(context.getResources().getString(R.string.fg_zhijue));
        i2.setIntroA(context.getResources().getString(R.string.fg_ganzhi_intro));
        i2.setIntroB(context.getResources().getString(R.string.fg_zhijue_intro));
        i2.setMore(context.getResources().getString(R.string.fg_ganzhi_more));
        learnTypes.add(i2);

        LearnTypeResult i3 = new LearnTypeResult();
        i3.setStyleA(context.getResources().getString(R.string.fg_shijue));
        i3.setStyleB(context.getResources().getString(R.string.fg_yanyu));
        i3.setIntroA(context.getResources().getString(R.string.fg_shijue_intro));
        i3.setIntroB(context.getResources().getString(R.string.fg_yanyu_intro));
        i3.setMore(context.getResources().getString(R.string.fg_shijue_more));
        learnTypes.add(i3);

        LearnTypeResult i4 = new LearnTypeResult();
        i4.setStyleA(context.getResources().getString(R.string.fg_xulie));
        i4.setStyleB(context.getResources().getString(R.string.fg_quanju));
        i4.setIntroA(context.getResources().getString(R.string.fg_xulie_intro));
        i4.setIntroB(context.getResources().getString(R.string.fg_quanju_intro));
        i4.setMore(context.getResources().getString(R.string.fg_xulie_more));
        learnTypes.add(i4);

        return learnTypes;
    }

}
