/*
 * Shows the unit list for the current subject in a RecyclerView and lets the user switch subjects
 * through a popup. initView2 creates the presenter, registers with EventBus and runs the
 * presenter, which answers through showSubjectTitle, showUnitList and hidePopup. initData sizes
 * the header and installs the adapter, pull-to-refresh and scroll handling. EventBus delivers two
 * kinds of event: a chosen unit opens ChapterSpecificActivity, and a chosen subject button goes to
 * the presenter with its course data, code and name. popupWindow is the only popup state, and it
 * is null whenever no popup is tracked.
 */
package com.velvevel.ixrivel.mvp.main.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.ChapterSpecificActivity;
import com.velvevel.ixrivel.activity.main.SpaceActivity;
import com.velvevel.ixrivel.bean.CourseBean;
import com.velvevel.ixrivel.bean.UnitListBean;
import com.velvevel.ixrivel.widget.BuyBookDialog;
import com.velvevel.ixrivel.widget.SubjectPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KnowledgeFragment extends BaseFragment implements KnowledgeContract.KnowledgeView {
    @Bind(R.id.rv_main_activity)
    RecyclerView rv_main_activity;

    @Bind(R.id.rl_main_activity_title)
    RelativeLayout rl_main_activity_title;
    @Bind(R.id.tv_main_activity_subject)
    TextView tv_main_activity_subject;
    @Bind(R.id.tv_main_activity_mod)
    TextView tv_main_activity_mod;
    @Bind(R.id.iv_main_activity_triangle)
    ImageView iv_main_activity_triangle;
    @Bind(R.id.rl_main_activity_scanner_head)
    RelativeLayout rl_main_activity_scanner_head;
    @Bind(R.id.iv_main_activity_scanner_icon)
    ImageView iv_main_activity_scanner_icon;

    //bottom_buttons
    @Bind(R.id.iv_atlas_bottom_buttons)
    ImageView iv_atlas_bottom_buttons;
    @Bind(R.id.tv_atlas_bottom_buttons)
    TextView tv_atlas_bottom_buttons;
    @Bind(R.id.il_bottom_buttons)
    LinearLayout il_bottom_buttons;

    @Bind(R.id.swipe_flush_knowleage)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initView2; pull-to-refresh and the subject event handler both call into it.
     */
    public KnowledgePresenterImpl presenter;

    /**
     * Created in initView2 and attached in initData, which needs it to exist; showUnitList refills
     * it.
     */
    private GroupListAdapter adapter;

    /**
     * Only sets the layout; every view bound above comes from activity_main.
     */
    @Override
    protected void getScale() {
        setLayoutResId(R.layout.activity_main);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView2() {
        // The presenter must exist before run() and before either event handler fires, since both
        // use it.
        presenter = new KnowledgePresenterImpl(this);

        // Paired with unregister in onDestroyView; between the two calls, both onMessageEvent
        // methods receive posted events.
        EventBus.getDefault().register(this);

        presenter.run();

        adapter = new GroupListAdapter(activity);
    }

    @Override
    protected void initData() {
        rv_main_activity.setLayoutManager(new LinearLayoutManager(activity));

        // Marks the bottom button as selected, though the bar holding it is hidden further down.
        iv_atlas_bottom_buttons.setSelected(true);
        tv_atlas_bottom_buttons.setSelected(true);

        HeadScaler.applyLayout(rl_main_activity_title, -1, 50);
        HeadScaler.setTextSizeLevel(tv_main_activity_subject, 1);
        HeadScaler.setTextSizeLevel(tv_main_activity_mod, 1);
        HeadScaler.setImageSize(iv_main_activity_triangle, 20);
        HeadScaler.setPadding(iv_main_activity_triangle, 5, 0, 0, 0);

        HeadScaler.setMargins(rl_main_activity_scanner_head, 0, 0, 10, 0);
        HeadScaler.setPadding(rl_main_activity_scanner_head, 10, 0, 10, 0);
        HeadScaler.setImageSize(iv_main_activity_scanner_icon, 25);

        il_bottom_buttons.setVisibility(View.GONE);
        rv_main_activity.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the last unit request, if there was one. The refresh indicator is
                // cleared at once, and progress is left to the loading dialog that loadUnits
                // shows.
                presenter.reloadUnits();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        rv_main_activity.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // firstChildTop stays 0 for an empty list, so refresh stays enabled there.
                // Otherwise the first laid-out child decides: a top of 0 enables refresh, while a
                // top of -30 after scrolling disables it, so a downward swipe mid-list scrolls
                // instead of refreshing.
                int firstChildTop = 0;
                if (null != recyclerView && recyclerView.getChildCount() != 0) {
                    firstChildTop = recyclerView.getChildAt(0).getTop();
                }
                if (firstChildTop >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void showSubjectTitle(String subject) {
        tv_main_activity_subject.setText(subject);
    }

    @Override
    public void showUnitList(UnitListBean rs) {
        // Regroups and redraws the whole list, shows it, and closes the loading dialog that
        // loadUnits opened.
        adapter.groupUnits(rs.getUnits());
        adapter.notifyDataSetChanged();
        rv_main_activity.setVisibility(View.VISIBLE);
        loadingDismiss();
    }

    /**
     * Holds the popup this fragment opened; togglePopup treats null as "none open".
     */
    private PopupWindow popupWindow;

    public void showPopup() {
        // The title row and the triangle icon are passed to SubjectPopup, and the returned window
        // is kept so it can be dismissed later.
        popupWindow = SubjectPopup.showSubjectPopup(activity, 1, rl_main_activity_title, iv_main_activity_triangle);
    }

    @Override
    public void hidePopup() {
        // The null check makes repeated calls harmless; the presenter calls this after every
        // subject selection, whether or not a popup is open.
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void togglePopup() {
        if (null == popupWindow) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    @Subscribe
    public void onMessageEvent(final ChildGridAdapter.UnitSelectedEvent event) {
        // The unit id travels under "unitid", and request code 203 tags the result from the
        // chapter screen.
        Intent intent = new Intent();
        intent.putExtra("unitid", event.unitId);
        intent.setClass(activity, ChapterSpecificActivity.class);
        startActivityForResult(intent, 203);
        activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
        dismissPopupIfShowing();
    }

    public void dismissPopupIfShowing() {
        // Unlike hidePopup, this also requires the window to be showing before it dismisses it and
        // drops the reference.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, events posted once the views are gone no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_main_activity_subject, R.id.rl_main_activity_scanner_head, R.id.ll_main_activity_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_activity_subject:
                // The subject label only opens the popup when phaseId is one of "1" to "5"; the
                // title row toggles it for any value.
                if (AppGlobals.phaseId.equals("1") || AppGlobals.phaseId.equals("2") || AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
                    togglePopup();
                }
                break;
            case R.id.rl_main_activity_scanner_head:
                // The popup is dismissed before BuyBookDialog opens.
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                new BuyBookDialog(activity).show();
                break;
            case R.id.ll_main_activity_title:
                togglePopup();
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(SubjectPopup.SubjectEvent subjectParams) {
        // Each subject button passes the matching course from the current user's info, its subject
        // code and its display name to onSubjectSelected; for example, the chemistry button passes
        // getChmnew() with code "3". The review button instead opens SpaceActivity with request
        // code 101 and closes the popup. An unmatched viewId does nothing.
        switch (subjectParams.viewId) {
            case R.id.btn_subject_math:
                CourseBean searchDataMath = AppGlobals.currentUser.getUserinfo().getMath();
                presenter.onSubjectSelected(searchDataMath, "1", "数学");
                break;
            case R.id.btn_subject_chm:
                CourseBean searchDataChem = AppGlobals.currentUser.getUserinfo().getChmnew();
                presenter.onSubjectSelected(searchDataChem, "3", "化学");
                break;
            case R.id.btn_subject_phy:
                CourseBean searchDataPhy = AppGlobals.currentUser.getUserinfo().getPhy();
                presenter.onSubjectSelected(searchDataPhy, "2", "物理");
                break;
            case R.id.btn_subject_math_science:
                CourseBean searchDataMas = AppGlobals.currentUser.getUserinfo().getMas2();
                presenter.onSubjectSelected(searchDataMas, "9", "理科数学");
                break;
            case R.id.btn_subject_english:
                CourseBean searchDataEnglish = AppGlobals.currentUser.getUserinfo().getEn();
                presenter.onSubjectSelected(searchDataEnglish, "11", "英语");
                break;
            case R.id.btn_subject_review:
                Intent intent = new Intent();
                intent.setClass(activity, SpaceActivity.class);
                startActivityForResult(intent, 101);
                dismissPopupIfShowing();
                break;
        }
    }
}
