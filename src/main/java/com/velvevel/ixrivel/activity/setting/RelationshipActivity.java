/*
 * A two-tab "my relationships" screen that switches between a parent-list fragment and a
 * class-list fragment, both declared in the layout and found by id. A tab changes through
 * TabOnClick, through a horizontal fling, or at start through the "tab" intent extra. Each change
 * slides a half-screen-wide selector image under the chosen tab, swaps the text colours and shows
 * one fragment while hiding the other. currentTab holds the view id of the selected tab; it guards
 * against repeat switches and decides which "tab" extra the add button passes on. init and the tab
 * switches use views and fragments that findViews sets, so findViews must run before them.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.fragment.ClassListFragment;
import com.velvevel.ixrivel.fragment.ParentListFragment;

/*
 * 我的关系页面
 */
public class RelationshipActivity extends BaseActivity {
    public static final int SHOW_MY_GUARDIAN_TAB = 1;
    public static final int SHOW_MY_CLASS_TAB = 2;
    public static final int UPDATE_PARENT_LIST = 101;
    public static final int UPDATE_BANJI_LIST = 102;
    /**
     * Result codes that onActivityResult compares against resultCode, not against requestCode.
     */
    public static final int UPDATE_PARENT_COMMENT = 103;

    private LinearLayout tabLayout;
    private LinearLayout selectorLayout;
    private TextView guardianTab;
    private TextView classTab;
    private ImageView selectorImage;

    private Animation toGuardianAnimation;
    private Animation toClassAnimation;
    private int selectedColor;
    private int unselectedColor;

    /**
     * Holds the view id of the selected tab, either R.id.tv_my_guardian or R.id.tv_my_class, and
     * is not an index.
     */
    private int currentTab;
    private ParentListFragment parentFragment;
    private ClassListFragment classFragment;

    private GestureDetector gestureDetector;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_my_relationship);
        tabLayout = (LinearLayout) findViewById(R.id.ll_relation_tab);
        selectorLayout = (LinearLayout) findViewById(R.id.ll_relation_selector);
        guardianTab = (TextView) findViewById(R.id.tv_my_guardian);
        classTab = (TextView) findViewById(R.id.tv_my_class);
        selectorImage = (ImageView) findViewById(R.id.iv_relation_selector);

        // Moves the image by one of its own widths. initView sets that width to half the screen
        // width, so on a 1080px screen the image slides 540px from under the left tab to under the
        // right one.
        toClassAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        toClassAnimation.setDuration(300);
        // Fill-after keeps the image at its end position, because an animation does not move the
        // view's layout position.
        toClassAnimation.setFillAfter(true);

        toGuardianAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        toGuardianAnimation.setDuration(300);
        toGuardianAnimation.setFillAfter(true);

        // The two tab text colours, applied on each switch.
        selectedColor = this.getBaseContext().getResources().getColor(R.color.blue);
        unselectedColor = this.getBaseContext().getResources().getColor(R.color.gray);
        setfragment();
    }

    public void setfragment() {
        parentFragment = (ParentListFragment) getFragmentManager().findFragmentById(
                R.id.fragment1);
        classFragment = (ClassListFragment) getFragmentManager().findFragmentById(R.id.fragment2);
        // Hiding both fragments and then showing the parent fragment in one transaction leaves the
        // parent list visible and the class list hidden.
        getFragmentManager().beginTransaction().hide(parentFragment).hide(classFragment).show(parentFragment).commit();
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        // Sizes are scaled by uiScale; for example, 140 at a uiScale of 0.5 gives a tab bar 70px
        // high.
        layoutParams.height = (int) (140 * AppGlobals.uiScale);
        tabLayout.setLayoutParams(layoutParams);

        layoutParams = selectorLayout.getLayoutParams();
        layoutParams.height = (int) (12 * AppGlobals.uiScale);
        selectorLayout.setLayoutParams(layoutParams);

        // The size is given in raw pixels because it is already scaled by uiScale.
        guardianTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);
        classTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.uiScale);

        ViewGroup.LayoutParams imageLayoutParams = selectorImage.getLayoutParams();
        // A width of half the screen makes the selector cover exactly one of the two tabs, which
        // the slide of one own width depends on.
        imageLayoutParams.width = AppGlobals.screenWidth / 2;
        selectorImage.setLayoutParams(imageLayoutParams);
        setLeft(0, "");
        setTitle(0, "我的关系");
        setRight(0, "添加");
        setLeftImage(R.drawable.back_white);
    }

    @Override
    protected void init() {
        // currentTab is preset to the guardian tab, so showGuardianTab returns at once and the
        // state left by setfragment stays as it is. Only SHOW_MY_CLASS_TAB switches tabs; any
        // other value, or a missing extra, stays on guardian.
        currentTab = R.id.tv_my_guardian;
        int tab = getIntent().getIntExtra("tab", SHOW_MY_GUARDIAN_TAB);
        if (tab != SHOW_MY_CLASS_TAB) {
            showGuardianTab();
        } else {
            showClassTab();
        }
    }

    @Override
    protected void setListeners() {
        gestureDetector = new GestureDetector(this, new RelationshipGestureListener());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void rightRespond() {
        Intent intent = new Intent();
        // Passes the current tab on so the add screen opens on the matching kind of relationship.
        switch (currentTab) {
            case R.id.tv_my_guardian:
                intent.putExtra("tab", SHOW_MY_GUARDIAN_TAB);
                break;
            case R.id.tv_my_class:
                intent.putExtra("tab", SHOW_MY_CLASS_TAB);
                break;
        }
        intent.setClass(this, AddRelationshipActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only the list named by the result code; null checks skip a fragment that was
        // not found.
        switch (resultCode) {
            case UPDATE_PARENT_LIST:
                if (parentFragment != null) {
                    parentFragment.refresh();
                }
                break;
            case UPDATE_BANJI_LIST:
                if (classFragment != null) {
                    classFragment.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the id of the tab view that was tapped; any other id is ignored.
     */
    public void TabOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_guardian:
                showGuardianTab();
                break;
            case R.id.tv_my_class:
                showClassTab();
                break;
            default:
                break;
        }
    }

    private void showGuardianTab() {
        // The guard makes repeat taps on the active tab do nothing, so the animation does not
        // replay and no transaction is committed.
        if (currentTab != R.id.tv_my_guardian) {
            selectorImage.startAnimation(toGuardianAnimation);
            guardianTab.setTextColor(selectedColor);
            classTab.setTextColor(unselectedColor);
            getFragmentManager().beginTransaction().hide(parentFragment).hide(classFragment).show(
                    parentFragment).commit();
            currentTab = R.id.tv_my_guardian;
        }
    }

    private void showClassTab() {
        if (currentTab != R.id.tv_my_class) {
            selectorImage.startAnimation(toClassAnimation);
            guardianTab.setTextColor(unselectedColor);
            classTab.setTextColor(selectedColor);
            getFragmentManager().beginTransaction().hide(parentFragment).hide(classFragment).show(
                    classFragment).commit();
            currentTab = R.id.tv_my_class;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hands touches that reach the activity to the gesture detector, so that flings can switch
        // tabs.
        return gestureDetector.onTouchEvent(event);
    }

    private class RelationshipGestureListener implements GestureDetector.OnGestureListener {
        /**
         * The minimum horizontal travel in raw pixels, not scaled by uiScale.
         */
        private final int flingThreshold = 20;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // For example, with e1 at x=100, e2 at x=400, a velocityX of 1500 and a velocityY of
            // 200, diff is 300, which is above 20, and the movement is mostly horizontal. A
            // positive velocityX (a swipe to the right) selects the left guardian tab.
            int diff = (int) (e2.getX() - e1.getX());
            if (Math.abs(diff) > flingThreshold && Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    showGuardianTab();
                } else {
                    showClassTab();
                }

                // Returns true only when the fling switched tabs or matched the active tab,
                // marking the fling as handled.
                return true;
            }
            return false;
        }
    }
}
