/*
 * Lets the user find a guardian by account or a class by class code, across two tabs, and then
 * open the match on a result page. The four fragments come from the layout and are hidden or shown
 * with fragment transactions. currentTab records the selected tab, and isOnTabPage records whether
 * a result page is covering the tabs. A search starts from the keyboard's search action or the
 * right title button. onSearch checks the input of whichever input fragment is visible and posts
 * it to the server. A reply with recode 0 shows a result fragment, swipes are ignored while it is
 * up, and back closes it before the activity is left.
 */
package com.velvevel.ixrivel.activity.setting;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BanJiBean;
import com.velvevel.ixrivel.bean.ParentBean;
import com.velvevel.ixrivel.bean.SearchClassBean;
import com.velvevel.ixrivel.bean.SearchParentBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.Validator;
import com.velvevel.ixrivel.fragment.ClassSearchFragment;
import com.velvevel.ixrivel.fragment.ParentSearchFragment;
import com.velvevel.ixrivel.fragment.SearchResultClassFragment;
import com.velvevel.ixrivel.fragment.SearchResultParentFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 添加(有谱号)监护人界面
 */
public class AddRelationshipActivity extends BaseActivity {

    /**
     * Value of the intent extra "tab" that opens the guardian tab; it is also the default when the
     * extra is missing, and any value other than SHOW_ADD_CLASS_TAB ends up here too.
     */
    public static final int SHOW_ADD_GUARDIAN_TAB = 1;

    /**
     * The only "tab" extra value that makes init open the class tab.
     */
    public static final int SHOW_ADD_CLASS_TAB = 2;

    /**
     * Resolved once in findViews; the selected tab's text is drawn blue and the other tab's text
     * gray.
     */
    private int blueColor, grayColor;

    private LinearLayout layoutTab, selectorLayout;

    private TextView guardianTab, classTab;

    private ImageView selectorIcon;

    /**
     * Holds the view id of the selected tab's text, R.id.tv_my_guardian or R.id.tv_my_class; the
     * two show methods compare against it so that a tab already selected is not switched again.
     */
    private int currentTab;

    private ParentSearchFragment parentSearchFragment;

    private ClassSearchFragment classSearchFragment;

    private SearchResultParentFragment searchResultParentFragment;

    private SearchResultClassFragment searchResultClassFragment;

    private Animation slideToClassAnim, slideToGuardianAnim;

    private GestureDetector gestureDetector;

    /**
     * Cleared when a result fragment is shown and set again when it is hidden; onFling returns
     * early while it is false, so a swipe cannot change tabs behind a result page.
     */
    private boolean isOnTabPage = true;
    
    /**
     * Looks the fragments up in the layout set by findViews, so it must run after setContentView.
     * It then leaves only the guardian input visible and sends the search key of both inputs to
     * onSearch.
     */
    public void setfragment(){
    	// 获取Fragment
        parentSearchFragment = (ParentSearchFragment) getFragmentManager()
                .findFragmentById(R.id.fragment1);
        classSearchFragment = (ClassSearchFragment) getFragmentManager()
                .findFragmentById(R.id.fragment2);
        searchResultParentFragment = (SearchResultParentFragment) getFragmentManager()
                .findFragmentById(R.id.fr_result_parent);
        searchResultClassFragment = (SearchResultClassFragment) getFragmentManager()
                .findFragmentById(R.id.fr_result_class);
        // 隐藏结果页，显示输入页
        getFragmentManager().beginTransaction()
                .hide(searchResultParentFragment).hide(searchResultClassFragment)
                .hide(parentSearchFragment).hide(classSearchFragment).show(parentSearchFragment)
                .commit();
        parentSearchFragment.searchInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            onSearch();
                        }
                        // Returning false leaves the editor's default action handling in place
                        // after onSearch runs.
                        return false;
                    }
                });
        classSearchFragment.searchInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            onSearch();
                        }
                        return false;
                    }
                });
    }

    @Override
    protected void findViews() {
        // Must come first; every findViewById below and the fragment lookup in setfragment depend
        // on this layout.
        setContentView(R.layout.setting_add_relation);

        layoutTab = (LinearLayout) findViewById(R.id.ll_relation_tab);
        selectorLayout = (LinearLayout) findViewById(R.id.ll_relation_selector);
        guardianTab = (TextView) findViewById(R.id.tv_my_guardian);
        classTab = (TextView) findViewById(R.id.tv_my_class);
        selectorIcon = (ImageView) findViewById(R.id.iv_relation_selector);

        // 选中效果的动画
        slideToClassAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // RELATIVE_TO_SELF 0 to 1.0 moves the selector one of its own widths to the right. Because
        // initView sizes it to half the screen, that is one tab slot; slideToGuardianAnim runs the
        // same path in reverse.
        slideToClassAnim.setDuration(300);
        // Without fill-after the selector would jump back to its layout position on the left once
        // the 300 ms animation ends.
        slideToClassAnim.setFillAfter(true);
        slideToGuardianAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideToGuardianAnim.setDuration(300);
        slideToGuardianAnim.setFillAfter(true);

        blueColor = getBaseContext().getResources().getColor(R.color.blue);
        grayColor = getBaseContext().getResources().getColor(R.color.gray);

		setfragment();
    }

    @Override
    protected void initView() {
        android.view.ViewGroup.LayoutParams layoutParams = layoutTab
                .getLayoutParams();
        // Sizes are given in design pixels times uiScale; for example, with uiScale 0.5 the tab
        // bar is (int)(140 * 0.5) = 70 px tall and the selector strip 6 px.
        layoutParams.height = (int) (140 * AppGlobals.uiScale);
        layoutTab.setLayoutParams(layoutParams);

        layoutParams = selectorLayout.getLayoutParams();
        layoutParams.height = (int) (12 * AppGlobals.uiScale);
        selectorLayout.setLayoutParams(layoutParams);

        // COMPLEX_UNIT_PX makes uiScale the only scaling applied, giving 54 * uiScale px of text.
        guardianTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                54 * AppGlobals.uiScale);
        classTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                54 * AppGlobals.uiScale);

        layoutParams = selectorIcon.getLayoutParams();
        // The selector is half of AppGlobals.screenWidth wide, one slot for each of the two tabs.
        layoutParams.width = AppGlobals.screenWidth / 2;
        selectorIcon.setLayoutParams(layoutParams);

        setLeft(0, "");
        setTitle(0, "我的关系");
        setRight(0, "查找");
        setLeftImage(R.drawable.back_white);
    }

    @Override
    protected void init() {
        // 初始化为第一页“手机号搜索”
        currentTab = R.id.tv_my_guardian;

        // A missing extra falls back to the guardian tab.
        int tabType = getIntent().getIntExtra("tab", SHOW_ADD_GUARDIAN_TAB);
        if (tabType != SHOW_ADD_CLASS_TAB) {
            showGuardianTab();
        } else {
            showClassTab();
        }
    }

    @Override
    protected void setListeners() {
        // 滑动手势监听器
        gestureDetector = new GestureDetector(this, new SwipeListener());
    }

    /**
     * Chooses the tab from the clicked view's id; ids other than the two tab texts fall through
     * without any effect.
     */
    public void TabOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_guardian:
                showGuardianTab();
                break;
            case R.id.tv_my_class:
                showClassTab();
                break;
        }
    }

    /**
     * 手势滑动监听器
     */
    private class SwipeListener implements GestureDetector.OnGestureListener {

        /**
         * Minimum horizontal travel in pixels for a fling to switch tabs.
         */
        private final int minDistance = 20;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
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
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // 当已进入具体结果页时，不响应手势
            if (!isOnTabPage) {
                return false;
            }

            // Example: a fling from x=100 to x=300 with velocityX 1500 and velocityY 200 gives dxi
            // 200 > 20, and it is mostly horizontal with a positive velocity, so the guardian tab
            // is shown. The same motion leftward shows the class tab. A 15 px flick or a mostly
            // vertical fling is ignored.
            int dxi = (int) (e2.getX() - e1.getX());
            if (Math.abs(dxi) > minDistance && Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    // 向右滑动
                    showGuardianTab();
                } else {
                    // 向左滑动
                    showClassTab();
                }
                // Returning true reports the fling as consumed.
                return true;
            }
            return false;
        }

    }

    /**
     * This is a no-op when the guardian tab is already selected, so repeated taps or swipes do not
     * replay the animation. It animates the selector, recolors both tabs, swaps the input
     * fragments and then records the new tab.
     */
    private void showGuardianTab() {
        if (currentTab != R.id.tv_my_guardian) {
            selectorIcon.startAnimation(slideToGuardianAnim);
            guardianTab.setTextColor(blueColor);
            classTab.setTextColor(grayColor);

            // Only the two input fragments are touched; a result fragment keeps its visibility.
            getFragmentManager().beginTransaction()
                    .hide(parentSearchFragment).hide(classSearchFragment).show(parentSearchFragment)
                    .commit();
            currentTab = R.id.tv_my_guardian;
        }
    }

    /**
     * Mirror of showGuardianTab for the class tab, with the same guard and the same order of
     * steps.
     */
    private void showClassTab() {
        if (currentTab != R.id.tv_my_class) {
            selectorIcon.startAnimation(slideToClassAnim);
            guardianTab.setTextColor(grayColor);
            classTab.setTextColor(blueColor);

            getFragmentManager().beginTransaction()
                    .hide(parentSearchFragment).hide(classSearchFragment).show(classSearchFragment)
                    .commit();
            currentTab = R.id.tv_my_class;
        }
    }

    // 父为事件的Activity分发事件给各View顺序：
    // dispatchTouchEvent --> onInterceptTouchEvent --> onTouchEvent
    // 手势滑动，需要处理onTouchEvent事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity receives only the touches that no view consumed, and all of them are
        // forwarded to the swipe detector.
        return gestureDetector.onTouchEvent(event);
    }
    
    
    /**
     * 根据当前页搜索监护人或班级
     */
    private void onSearch() {
        if (parentSearchFragment != null && parentSearchFragment.isVisible()) {
            // getView() is used without a null check, which relies on isVisible() above implying
            // that the fragment's view exists.
            EditText editText = (EditText) parentSearchFragment.getView().findViewById(
                    R.id.et_parent_search);
            if (editText != null) {
                String inputNumber = editText.getText().toString().trim();
                if (inputNumber.length() > 0) {
                    if (Validator.isUsername(inputNumber)) {
                        // Focus is cleared before the request is sent.
                        editText.clearFocus();
                        searchParent(inputNumber);
                    } else {
                        showLongToast("输入的账号格式不正确！");
                    }
                } else {
                    showLongToast("有谱账号不能为！");
                }
            } else {
                showLongToast("有谱账号不能为！");
            }
        } else if (classSearchFragment != null && classSearchFragment.isVisible()) {
            EditText editText = (EditText) classSearchFragment.getView().findViewById(
                    R.id.et_class_search);
            if (editText != null) {
                String inputCode = editText.getText().toString().trim();
                if (inputCode.length() > 0) {
                    if (Validator.isDigits8To16(inputCode)) {
                        editText.clearFocus();
                        searchClass(inputCode);
                    } else {
                        showLongToast("输入的班级编号格式不正确！");
                    }
                } else {
                    showLongToast("班级编号不能为空！");
                }
            } else {
                showLongToast("班级编号不能为空！");
            }
        }
    }

    /**
     * 搜索监护人
     * 
     * @param keyword 关键字
     */
    private void searchParent(String keyword) {
        // Builds the base parameters and adds the account as the "key" query parameter, then POSTs
        // it to the parent search endpoint. Only a reply with recode 0 reaches showParentResult,
        // and that method itself handles a missing parent with a "not found" toast.
        RequestParams prams = ContentRequestParamsOne();
        prams.addQueryStringParameter("key", keyword);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl
                                                + "/detector/api/view/s/searchparents"
                                                + AppGlobals.versionQuery,
                prams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A plain substring test: a body that lacks the text "recode" is not
                        // parsed and gives the server error toast instead.
                        if (responseInfo.result.contains("recode")) {
                            SearchParentBean searchParentBean = GsonHelper.fromJson2(
                                    responseInfo.result.trim(), SearchParentBean.class);
                            if (searchParentBean.getRecode() == 0) {
                                showParentResult(searchParentBean.getParent());
                            } else {
                                showShortToast(searchParentBean.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        // LoadingDismiss runs on every outcome, once after any success branch and
                        // once in onFailure.
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The xUtils exception code is passed on to showErrorByCode for the
                        // message shown.
                        showErrorByCode(e.getExceptionCode());
                        LoadingDismiss();
                    }
                });
    }

    /**
     * 搜索班级
     * 
     * @param classCode 班级编号
     */
    private void searchClass(String classCode) {
        // Same flow as searchParent, except that it posts the class code to the class search
        // endpoint and hands the BanJi bean to showClassResult.
        RequestParams prams = ContentRequestParamsOne();
        prams.addQueryStringParameter("key", classCode);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl
                                                + "/detector/api/view/s/searchclass"
                                                + AppGlobals.versionQuery,
                prams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("recode")) {
                            SearchClassBean searchClassBean = GsonHelper.fromJson2(
                                    responseInfo.result.trim(), SearchClassBean.class);
                            if (searchClassBean.getRecode() == 0) {
                                showClassResult(searchClassBean.getBanJi());
                            } else {
                                showShortToast(searchClassBean.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showErrorByCode(e.getExceptionCode());
                        LoadingDismiss();
                    }
                });
    }

    @Override
    public void rightRespond() {
        onSearch();
    }

    @Override
    public void leftRespond() {
        if (searchResultParentFragment != null && searchResultParentFragment.isVisible()) {
            hideParentResult();
        } else if (searchResultClassFragment != null && searchResultClassFragment.isVisible()) {
            hideClassResult();
        } else {
            super.leftRespond();
        }
    }

    /**
     * 显示监护人信息
     * 
     * @param parent 监护人账号信息
     */
    private void showParentResult(ParentBean parent) {
        if (searchResultParentFragment != null && parent != null) {
            // peekDecorView can return null, and in that case closing the keyboard is skipped.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) // 收起软键盘
                                                                             getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The fragment is filled before it is shown, so it appears with the new data already
            // in place.
            searchResultParentFragment.showParentInfo(parent);
            setTitle(0, "搜索结果");
            setRight(0, "");

            // The result fragment is shown over the input fragment without hiding it, so
            // hideParentResult only has to hide the result to bring the input back.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_in,
                            R.anim.fragment_slide_right_out).show(searchResultParentFragment)
                    .commit();
            isOnTabPage = false;
        } else {
            showLongToast("未找到符合要求的监护人！");
        }
    }

    /**
     * 隐藏监护人信息，回到监护人搜索页
     */
    private void hideParentResult() {
        // Restores the title and right-button text that initView set, so the search button works
        // again; resetting isOnTabPage turns swipes back on.
        setTitle(0, "我的关系");
        setRight(0, "查找");
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_in,
                        R.anim.fragment_slide_right_out).hide(searchResultParentFragment).commit();
        isOnTabPage = true;
    }

    /**
     * 显示班级信息
     * 
     * @param banJi 班级信息
     */
    private void showClassResult(BanJiBean banJi) {
        if (searchResultClassFragment != null && banJi != null) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) // 收起软键盘
                                                                             getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            searchResultClassFragment.showClassInfo(banJi);
            setTitle(0, "搜索结果");
            setRight(0, "");

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_in,
                            R.anim.fragment_slide_right_out).show(searchResultClassFragment)
                    .commit();
            isOnTabPage = false;
        } else {
            showLongToast("未找到符合要求的班级！");
        }
    }

    /**
     * 隐藏班级信息，回到班级搜索页
     */
    private void hideClassResult() {
        // Same as hideParentResult, and it also sets the back image that initView set again.
        setTitle(0, "我的关系");
        setRight(0, "查找");
        setLeftImage(R.drawable.back_white);
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_in,
                        R.anim.fragment_slide_right_out).hide(searchResultClassFragment).commit();
        isOnTabPage = true;
    }

    /**
     * 监护人界面申请加入
     * 
     * @param view 申请加入按钮
     */
    public void btnParentApply_Click(View view) {
        // The click is forwarded only while the guardian result page is visible; otherwise it is
        // ignored.
        if (searchResultParentFragment != null && searchResultParentFragment.isVisible()) {
            searchResultParentFragment.applyForParent(); // 监护人
        }
    }

    /**
     * 班级界面申请加入
     * 
     * @param view 申请加入按钮
     */
    public void btnClassApply_Click(View view) {
        // The click is forwarded only while the class result page is visible; otherwise it is
        // ignored.
        if (searchResultClassFragment != null && searchResultClassFragment.isVisible()) {
            searchResultClassFragment.applyForClass(); // 班级
        }
    }

	/**
	 * Clicks here go through TabOnClick and the *_Click methods; this override does nothing.
	 */
	@Override
	public void onClick(View v) {
	}
}
