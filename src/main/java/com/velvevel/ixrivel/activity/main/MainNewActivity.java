/*
 * Hosts four tab fragments in one container and switches between them from a bottom bar. init
 * creates the fragments, stores them in fragments in tab order and shows the first one. A bar
 * click goes through onClick to switchTab, which hides the fragment of currentTab, adds the target
 * on first use and shows it. It then calls updateBottomButtons, which stores the new tab and marks
 * its icon and label as selected. Fragments are hidden and shown rather than replaced, so each
 * stays added after its first use. Activity results are rebroadcast on the default EventBus as
 * ActivityResultEvent.
 */
package com.velvevel.ixrivel.activity.main;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.engine.VersionUpdater;
import com.velvevel.ixrivel.fragment.UserInfoFragment;
import com.velvevel.ixrivel.fragment.main.DiscoverFragment;
import com.velvevel.ixrivel.mvp.main.knowledge.KnowledgeFragment;
import com.velvevel.ixrivel.mvp.main.leraningtasks.LearningTasksFragment;

import org.greenrobot.eventbus.EventBus;

public class MainNewActivity extends GenericActivity{

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_main_new);
    }

    @Override
    protected void init() {
        learningTasksFragment = new LearningTasksFragment();
        knowledgeFragment = new KnowledgeFragment();
        discoverFragment = new DiscoverFragment();
        userInfoFragment = new UserInfoFragment();
         // The array order must match the tab numbers, because tab n is looked up at fragments[n -
         // 1].
         fragments = new Fragment[]{learningTasksFragment, knowledgeFragment, discoverFragment, userInfoFragment};
        // Hiding, then adding only if needed, then showing leaves the first fragment visible
        // whether or not it was already added.
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        tx.hide(learningTasksFragment);
        if (!learningTasksFragment.isAdded()) {
            tx.add(R.id.fl_main_activity_content,
                    learningTasksFragment);
        }
        // commitAllowingStateLoss does not throw if the state was already saved, but the change
        // can then be lost when the activity is restored.
        tx.show(learningTasksFragment).commitAllowingStateLoss();
        // currentTab is still 1 here, so the first tab is the one marked selected.
        updateBottomButtons(currentTab);
    }

    /**
     * These fields are filled by the matching ViewBinder, which assigns them directly, so they
     * cannot be private.
     */
    @Bind(R.id.rl_evaluate_bottom_buttons)
    RelativeLayout rl_evaluate_bottom_buttons;
    @Bind(R.id.rl_atlas_bottom_buttons)
    RelativeLayout rl_atlas_bottom_buttons;
    @Bind(R.id.rl_discover_bottom_buttons)
    RelativeLayout rl_discover_bottom_buttons;
    @Bind(R.id.rl_me_bottom_buttons)
    RelativeLayout rl_me_bottom_buttons;
    /**
     * Tab numbers run from 1 to 4, and the value also indexes fragments as currentTab - 1.
     */
    private int currentTab = 1;
    private Fragment learningTasksFragment;

    private Fragment knowledgeFragment;

    private Fragment discoverFragment;

    private Fragment userInfoFragment;

    private Fragment[] fragments;

    @Override
    protected void initView() {
        // Starts a version check through VersionUpdater, passing a null argument.
        new VersionUpdater(this).checkUpdate(null);
    }

    @Override
    public void onClickBackKey() {
        exitIxrivel();
    }

    /**
     * Stores tab as currentTab, clears the selected state of every icon and label, then selects
     * the pair for currentTab; a value outside 1 to 4 leaves nothing selected.
     */
    private void updateBottomButtons(int tab) {
        if (tab != currentTab) {
            currentTab = tab;
        }
        iv_evaluate_bottom_buttons.setSelected(false);
            tv_evaluate_bottom_buttons.setSelected(false);

            iv_atlas_bottom_buttons.setSelected(false);
            tv_atlas_bottom_buttons.setSelected(false);

            iv_discover_bottom_buttons.setSelected(false);
            tv_discover_bottom_buttons.setSelected(false);

            iv_me_bottom_buttons.setSelected(false);
            tv_me_bottom_buttons.setSelected(false);
        switch (currentTab) {
            case 1:
                iv_evaluate_bottom_buttons.setSelected(true);
                tv_evaluate_bottom_buttons.setSelected(true);
                break;
            case 2:
                iv_atlas_bottom_buttons.setSelected(true);
                tv_atlas_bottom_buttons.setSelected(true);
                break;
            case 3:
                iv_discover_bottom_buttons.setSelected(true);
                tv_discover_bottom_buttons.setSelected(true);
                break;
            case 4:
                iv_me_bottom_buttons.setSelected(true);
                tv_me_bottom_buttons.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when tab is already current. The hide must read currentTab before
     * updateBottomButtons changes it: going from tab 2 to tab 4 hides fragments[1], shows
     * userInfoFragment and then sets currentTab to 4.
     */
    private void switchTab(int tab) {
     if (tab!=currentTab) {
        switch (tab) {
            case 1:
                FragmentTransaction tx1 = getFragmentManager()
                        .beginTransaction();
                tx1.hide(fragments[currentTab - 1]);
                if (!learningTasksFragment.isAdded()) {
                    tx1.add(R.id.fl_main_activity_content,
                            learningTasksFragment);
                }
                tx1.show(learningTasksFragment).commitAllowingStateLoss();
                updateBottomButtons(1);
                break;
            case 2:
                FragmentTransaction tx2 = getFragmentManager()
                        .beginTransaction();

                tx2.hide(fragments[currentTab - 1]);
                if (!knowledgeFragment.isAdded()) {
                    tx2.add(R.id.fl_main_activity_content,
                            knowledgeFragment);
                }
                tx2.show(knowledgeFragment).commitAllowingStateLoss();

                updateBottomButtons(2);
                break;
            case 3:
                FragmentTransaction tx3 = getFragmentManager()
                        .beginTransaction();

                tx3.hide(fragments[currentTab - 1]);
                if (!discoverFragment.isAdded()) {
                    tx3.add(R.id.fl_main_activity_content,
                            discoverFragment);
                }
                tx3.show(discoverFragment).commitAllowingStateLoss();

                updateBottomButtons(3);
                break;
            case 4:
                FragmentTransaction tx4 = getFragmentManager()
                        .beginTransaction();

                tx4.hide(fragments[currentTab - 1]);
                if (!userInfoFragment.isAdded()) {
                    tx4.add(R.id.fl_main_activity_content,
                            userInfoFragment);
                }
                tx4.show(userInfoFragment).commitAllowingStateLoss();

                updateBottomButtons(4);
                break;
        }
     }
    }
    @OnClick({R.id.rl_evaluate_bottom_buttons, R.id.rl_atlas_bottom_buttons,
            R.id.rl_discover_bottom_buttons, R.id.rl_me_bottom_buttons})
    @Override
    public void onClick(View arg0) {
        // Maps each bar layout id to its tab number; any other id is ignored.
        switch (arg0.getId()) {
            case R.id.rl_evaluate_bottom_buttons:
                switchTab(1);
                break;
            case R.id.rl_atlas_bottom_buttons:
                switchTab(2);
                break;
            case R.id.rl_discover_bottom_buttons:
                switchTab(3);
                break;
            case R.id.rl_me_bottom_buttons:
                switchTab(4);
                break;
            default:
                break;
        }
    }

    /**
     * Carries one activity result to EventBus subscribers; only the result code has a getter.
     */
    public class ActivityResultEvent {
        private Intent data;
        private int requestCode;
        private int resultCode;
        public int getResultCode() {
            return resultCode;
        }

        public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is posted to the default EventBus, so any registered subscriber for this
        // event type receives it.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode,resultCode,data));
    }
}
