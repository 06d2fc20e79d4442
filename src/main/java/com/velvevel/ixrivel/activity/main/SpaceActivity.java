/*
 * Shows the subject's knowledge map in a SpaceView and turns planet taps into unit or point test
 * dialogs built by PointTestController. The chosen subject is kept both in the subjectId field and
 * in the shared AppGlobals.subjectId string. init picks the subject from the "index" extra or the
 * stored value, and onResume applies it. onResume rebuilds the layout, header and title every time
 * the screen returns. Subject changes come from header clicks or from SubjectPopup.SubjectEvent
 * posts over EventBus, which is registered in onCreate and unregistered in onDestroy; both paths
 * end in switchSubject. A scanner result with code 110 opens a test dialog for the returned point.
 */
package com.velvevel.ixrivel.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.spaceview.SkyConfig;
import com.velvevel.spaceview.SpaceView;
import com.velvevel.spaceview.bean.SpaceRecord;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.PointBean;
import com.velvevel.ixrivel.bean.UnitBean;
import com.velvevel.ixrivel.engine.PointTestController;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.BeginTestDialog;
import com.velvevel.ixrivel.widget.SubjectPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the touch listener for dragging and as SpaceView's listener for load and
 * planet-selection callbacks; that listener is attached in findViews.
 */
public class SpaceActivity extends BaseActivity implements View.OnTouchListener, SpaceView.SpaceViewEventListener {

    protected ImageView leftMenuView;

    protected TextView subjectTitle;

    public ImageView iv_space_activity_triangle;

    private LinearLayout syncReviewLayout;

    protected TextView modeText;

    private RelativeLayout scannerHeadLayout;

    private ImageView scannerIcon;

    protected RelativeLayout searchHeadLayout;

    private ImageView searchIcon;

    private PopupWindow popupWindow;

    /**
     * Looked up in findViews, where the event listener is attached, and looked up again in
     * onResume after each setContentView.
     */
    private SpaceView spaceView;

    public RelativeLayout rl_space_activity_title;

    /**
     * Numeric subject code, 0 until init or onResume sets it; the title mapping recognises 1 to 11
     * and leaves the title text alone for any other value.
     */
    private int subjectId;

    /**
     * Touch state for onTouch: touchDownX/Y hold the last raw pointer position and are updated on
     * each move, while touchStartX/Y keep the press position so the release can tell a tap from a
     * drag.
     */
    private int touchDownX;
    private int touchDownY;
    /**
     * Per-move offsets, measured from the previous event rather than from the press.
     */
    private int dragDeltaX;
    private int touchStartX;
    private int dragDeltaY;
    private int touchStartY;
    /**
     * The view's target bounds, kept between events so ACTION_UP can reuse the vertical bounds
     * from the last move.
     */
    private int viewLeft;
    private int viewTop;
    private int viewRight;
    private int viewBottom;

    /**
     * Created in init with this activity; builds the unit and point test dialogs that showTest
     * opens.
     */
    private PointTestController engine;

    /**
     * Last dialog opened by showTest; a new one is created only when this is null or no longer
     * showing, so repeated taps do not stack dialogs.
     */
    private BeginTestDialog testDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive SubjectPopup.SubjectEvent posts; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The current subject number is kept as a decimal string in AppGlobals.subjectId; a
        // non-numeric value makes parseInt throw.
        if (AppGlobals.subjectId != null && AppGlobals.subjectId.length() > 0) {
            subjectId = Integer.parseInt(AppGlobals.subjectId);
        }

        // Inflating on every resume means each view reference below is looked up fresh, and the
        // subject is then applied to the new SpaceView.
        setContentView(R.layout.activity_space_map);
        spaceView = (SpaceView) findViewById(R.id.spaceview_space_activity);
        // If AppGlobals.subjectId was blank, the value set earlier by init or a previous switch is
        // used.
        spaceView.setSubject(subjectId);
        //设置头部view
        initHeader();
        back();
        // 设置监听器
        setListeners();

        // The first child of the content frame is the inflated layout root; setFitsSystemWindows
        // only exists from API 14, hence the version check.
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        if (activityRootView != null && Build.VERSION.SDK_INT >= 14) {
            activityRootView.setFitsSystemWindows(true);
        }

        //设置bottom
        iv_atlas_bottom_buttons.setSelected(true);
        searchHeadLayout.setVisibility(View.VISIBLE);
        modeText.setText(getResources().getString(R.string.review));
        // Several codes share one name, e.g. 1, 4 and 5 all show 数学 (math); switchSubject uses the
        // same mapping.
        if (subjectTitle != null) {
            if (subjectId == 1 || subjectId == 4 || subjectId == 5) {
                subjectTitle.setText("数学");
            } else if (subjectId == 2 || subjectId == 6) {
                subjectTitle.setText("物理");
            } else if (subjectId == 3 || subjectId == 7) {
                subjectTitle.setText("化学");
            } else if (subjectId == 8) {
                subjectTitle.setText("文科数学");
            } else if (subjectId == 9) {
                subjectTitle.setText("理科数学");
            } else if (subjectId == 10) {
                subjectTitle.setText("化学（新）");
            } else if (subjectId == 11) {
                subjectTitle.setText("英语");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that comes before findViews or onResume has assigned the
        // view.
        if (spaceView != null) {
            spaceView.pauseThreads();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the static SkyConfig.loaded flag, which is shared across instances, when this
        // screen is destroyed.
        SkyConfig.loaded = false;
    }

    @Override
    public void onClick(View v) {
        // Built up front but used only by the scanner and search branches.
        Intent intent = new Intent();

        // Raw subject codes here are physics 2, chemistry 10, math 1, English 11, and the two math
        // variants 8 and 9; switchSubject converts each code before using it.
        switch (v.getId()) {
            case R.id.btn_subject_phy:
                switchSubject(2);
                break;
            // The frequency button has no action.
            case R.id.btn_subject_frequency:

                break;
            case R.id.btn_subject_chm:
                switchSubject(10);
                break;
            case R.id.btn_subject_math:
                switchSubject(1);
                break;
            case R.id.btn_subject_english:
                switchSubject(11);
                break;
            case R.id.btn_subject_tongbu:
                finish();
                break;
            // Taps on the popup backdrops close an open popup, and the reference is cleared so the
            // next header tap opens a new one.
            case R.id.fl_frans_bg_subject:
            case R.id.fl_white_bg_subject:
            case R.id.ll_tongbu_fuxi_dialog:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            // The header toggle decides by whether popupWindow is null, not by isShowing: null
            // opens the popup, otherwise the popup is dismissed and cleared.
            case R.id.ll_space_activity_tongbu_fuxi:
                if (popupWindow == null) {
                    showSyncReviewPopup();
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;

            case R.id.rl_space_activity_scanner_head:
                // Dismisses the popup but keeps the reference, then opens the scanner with request
                // code 110; onActivityResult tests the result code for 110.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                intent.setClass(SpaceActivity.this, ScannerActivity.class);
                startActivityForResult(intent, 110);
                break;
            case R.id.rl_space_activity_search_head:
                intent.setClass(SpaceActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_subject_math_liberalarts:
                switchSubject(8);//文科数学
                break;
            case R.id.btn_subject_math_science:
                switchSubject(9);//理科数学
                break;


        }
    }

    /**
     * Handles subject buttons tapped inside SubjectPopup, delivered over EventBus; it uses the
     * same codes as onClick, without the frequency, backdrop, scanner and search entries.
     */
    @Subscribe
    public void onMessageEvent(SubjectPopup.SubjectEvent event) {
        switch (event.viewId) {
            case R.id.btn_subject_phy:
                switchSubject(2);
                break;
            case R.id.btn_subject_chm:
                switchSubject(10);
                break;

            case R.id.btn_subject_math:
                switchSubject(1);
                break;
            case R.id.btn_subject_english:
                switchSubject(11);
                break;
            case R.id.btn_subject_math_liberalarts:
                switchSubject(8);//文科数学
                break;
            case R.id.btn_subject_math_science:
                switchSubject(9);//理科数学
                break;
            case R.id.btn_subject_tongbu:
                finish();
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            super.onClickBackKey();
        }
    }

    @Override
    public void leftRespond() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        finish();
    }

    @Override
    public void rightRespond() {
        finish();
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_space_map);
        spaceView = (SpaceView) findViewById(R.id.spaceview_space_activity);
        spaceView.setSpaceViewEventListener(this);
    }

    @Override
    protected void init() {
        iv_evaluate_bottom_buttons.setSelected(true);

        // An "index" extra of -1 (or none) takes the stored subject; otherwise index 0, 1 or 2
        // together with the code in AppGlobals.phaseId picks the subject. Codes "6" and "7" give 5
        // for every index. An index with no match leaves subjectId unchanged.
        int index = getIntent().getIntExtra("index", -1);
        // For example, index 1 with phaseId "4" falls into the second branch of case 1 and sets
        // subjectId to 6.
        if (index == -1 && AppGlobals.subjectId != null && AppGlobals.subjectId.length() > 0) {
            subjectId = Integer.parseInt(AppGlobals.subjectId);
        } else {
            // phaseId must be non-null here, otherwise equals throws.
            String subjectCode = AppGlobals.phaseId;
            switch (index) {
                case 0:
                    if (subjectCode.equals("1") || subjectCode.equals("2")) {
                        subjectId = 1;
                    } else if (subjectCode.equals("3") || subjectCode.equals("4") || subjectCode.equals("5")) {
                        subjectId = 4;
                    } else if (subjectCode.equals("6") || subjectCode.equals("7")) {
                        subjectId = 5;
                    }
                    break;
                case 1:
                    if (subjectCode.equals("1") || subjectCode.equals("2")) {
                        subjectId = 2;
                    } else if (subjectCode.equals("3") || subjectCode.equals("4") || subjectCode.equals("5")) {
                        subjectId = 6;
                    } else if (subjectCode.equals("6") || subjectCode.equals("7")) {
                        subjectId = 5;
                    }
                    break;
                case 2:
                    if (subjectCode.equals("1") || subjectCode.equals("2")) {
                        subjectId = 3;
                    } else if (subjectCode.equals("3") || subjectCode.equals("4") || subjectCode.equals("5")) {
                        subjectId = 7;
                    } else if (subjectCode.equals("6") || subjectCode.equals("7")) {
                        subjectId = 5;
                    }
                    break;
            }
            // Only a non-zero result is stored back as a string, so when nothing matches,
            // AppGlobals.subjectId keeps its previous value.
            if (subjectId != 0) {
                AppGlobals.subjectId = subjectId + "";
            }
        }

        // The engine is created after the subject is chosen.
        engine = new PointTestController(this);
    }

    @Override
    protected void initView() {

    }

    //自定义的头部view，就不调用父类的方法
    @Override
    public void initHeader() {
        rl_space_activity_title = (RelativeLayout) findViewById(R.id.rl_space_activity_title);
        if (rl_space_activity_title != null) {
            ViewGroup.LayoutParams params = rl_space_activity_title.getLayoutParams();
            // The title height is uiScale * 164 px, e.g. 82 when uiScale is 0.5; onTouch uses the
            // same amount to set its lower drag limit.
            params.height = (int) (AppGlobals.uiScale * 164);
            rl_space_activity_title.setLayoutParams(params);
        }

        rl_head_right_image = (RelativeLayout) findViewById(R.id.rl_head_right_image);
        if (rl_head_right_image != null) {
            rl_head_right_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRightImage();
                }
            });
        }

        iv_head_right_image = (ImageView) findViewById(R.id.iv_head_right_image);
        if (iv_head_right_image != null) {
            iv_head_right_image.setAdjustViewBounds(true);
            BaseActivity.ImageViewHelper.setMaxHeight(iv_head_right_image, 21);
        }

        leftMenuView = (ImageView) findViewById(R.id.iv_space_activity_left_menu);
        if (leftMenuView != null) {
            leftMenuView.setAdjustViewBounds(true);
            leftMenuView.setMaxHeight((int) (AppGlobals.uiScale * 64));
            leftMenuView.setPadding((int) (AppGlobals.uiScale * 30), 0, (int) (AppGlobals.uiScale * 30), 0);
        }

        syncReviewLayout = (LinearLayout) findViewById(R.id.ll_space_activity_tongbu_fuxi);
        if (syncReviewLayout != null) {
            // Clicks reach onClick, where this id toggles the subject popup.
            syncReviewLayout.setOnClickListener(this);
        }

        modeText = (TextView) findViewById(R.id.tv_space_activity_mod);
        if (modeText != null) {
            LayoutUtil.setTextSizeLevel(this.modeText, 1);
        }

        this.subjectTitle = (TextView) findViewById(R.id.tv_space_activity_subject);
        if (this.subjectTitle != null) {
            LayoutUtil.setTextSizeLevel(this.subjectTitle, 1);
        }

        iv_space_activity_triangle = (ImageView) findViewById(R.id.iv_space_activity_triangle);
        if (iv_space_activity_triangle != null) {
            iv_space_activity_triangle.setAdjustViewBounds(true);
            iv_space_activity_triangle.setMaxHeight(setdp(13));
            iv_space_activity_triangle.setPadding(setdp(5), 0, 0, 0);
        }

        scannerHeadLayout = (RelativeLayout) findViewById(R.id.rl_space_activity_scanner_head);
        if (scannerHeadLayout != null) {
            RelativeLayout.LayoutParams scannerHeadLayoutParams = (RelativeLayout.LayoutParams) scannerHeadLayout.getLayoutParams();
            scannerHeadLayoutParams.setMargins(0, 0, setdp(10), 0);
            scannerHeadLayout.setLayoutParams(scannerHeadLayoutParams);
            scannerHeadLayout.setPadding(setdp(10), 0, setdp(10), 0);
            // Clicks reach onClick, which opens ScannerActivity.
            scannerHeadLayout.setOnClickListener(this);

        }
        scannerIcon = (ImageView) findViewById(R.id.iv_space_activity_scanner);
        if (scannerIcon != null) {
            scannerIcon.setAdjustViewBounds(true);
            scannerIcon.setMaxHeight(setdp(25));
        }

        searchHeadLayout = (RelativeLayout) findViewById(R.id.rl_space_activity_search_head);
        if (searchHeadLayout != null) {
            // Its click listener is set in setListeners, not here.
            searchHeadLayout.setPadding(setdp(10), 0, setdp(10), 0);
        }
        searchIcon = (ImageView) findViewById(R.id.iv_space_activity_search_head);
        if (searchIcon != null) {
            searchIcon.setMaxHeight(setdp(25));
        }

        // The bottom-bar fields are inherited from BaseActivity; the bar is set to 50 dp high.
        il_bottom_buttons = (LinearLayout) findViewById(R.id.il_bottom_buttons);
        if (il_bottom_buttons != null) {
            ViewGroup.LayoutParams params = il_bottom_buttons.getLayoutParams();
            params.height = setdp(50);
            il_bottom_buttons.setLayoutParams(params);
        }

        iv_evaluate_bottom_buttons = (ImageView) findViewById(R.id.iv_evaluate_bottom_buttons);
        if (iv_evaluate_bottom_buttons != null) {
            iv_evaluate_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_evaluate_bottom_buttons = (TextView) findViewById(R.id.tv_evaluate_bottom_buttons);
        if (tv_evaluate_bottom_buttons != null) {
            setTextSize(tv_evaluate_bottom_buttons, 32);
        }
        rl_community_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_community_bottom_buttons);
        if (rl_community_bottom_buttons != null) {
            rl_community_bottom_buttons.setOnClickListener(this);
        }
        iv_community_bottom_buttons = (ImageView) findViewById(R.id.iv_community_bottom_buttons);
        if (iv_community_bottom_buttons != null) {
            iv_community_bottom_buttons.setMaxHeight(setdp(20));
        }
        rl_discover_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_discover_bottom_buttons);
        if (rl_discover_bottom_buttons != null) {
            rl_discover_bottom_buttons.setOnClickListener(this);
        }
        tv_discover_bottom_buttons = (TextView) findViewById(R.id.tv_discover_bottom_buttons);
        if (tv_discover_bottom_buttons != null) {
            setTextSize(tv_discover_bottom_buttons, 32);
        }
        rl_me_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_me_bottom_buttons);
        if (rl_me_bottom_buttons != null) {
            rl_me_bottom_buttons.setOnClickListener(this);
        }
        tv_me_bottom_buttons = (TextView) findViewById(R.id.tv_me_bottom_buttons);
        if (tv_me_bottom_buttons != null) {
            setTextSize(tv_me_bottom_buttons, 32);
        }
        iv_atlas_bottom_buttons = (ImageView) findViewById(R.id.iv_atlas_bottom_buttons);
        if (iv_atlas_bottom_buttons != null) {
            iv_atlas_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_atlas_bottom_buttons = (TextView) findViewById(R.id.tv_atlas_bottom_buttons);
        if (tv_atlas_bottom_buttons != null) {
            setTextSize(tv_atlas_bottom_buttons, 32);
        }

    }

    // 设置监听器
    @Override
    protected void setListeners() {
        // Needs searchHeadLayout from initHeader, which onResume calls just before this.
        searchHeadLayout.setOnClickListener(this);
    }

    @Override
    public void beforeLoading() {

    }

    @Override
    public void afterLoading() {

    }

    @Override
    public void onPlanetSelected(SpaceRecord planet) {
        if (planet.getLevel() > 1) {
            if (planet.getGrade() == 0) {
                showTest(planet, "开始测试");
            } else {
                showTest(planet, "重新测试");
            }
        }
    }

    /**
     * Builds a UnitBean or PointBean from the record and asks engine for the matching dialog. The
     * target's first letter picks the kind, and the remaining text must parse as an int, e.g.
     * "u12" gives unit id 12; a null target or any other prefix returns without a dialog.
     */
    public void showTest(final SpaceRecord record, final String btnName) {
        String id = record.getTarget();
        int type = getNodeType(id);
        if (type == 0) {
            return;
        }
        if (type == 1) {
            // Level-1 unit records return; for other records the bean's level is still set to 1.
            if (record.getLevel() == 1) {
                return;
            }
            UnitBean unitBean = new UnitBean();
            unitBean.setId(Integer.parseInt(id.substring(1)));
            unitBean.setName(record.getLabel());
            unitBean.setGrade(record.getGrade());
            unitBean.setStar(record.getStar());
            unitBean.setVideo(record.getVideo());
            unitBean.setLevel(1);
            unitBean.setFrequency(record.getFrequency());
            unitBean.setDifficulty(record.getDifficulty());
            unitBean.setAveragestar(record.getAveragestar());
            // The cast drops any fractional part of siteadv, truncating toward zero.
            unitBean.setSiteadv((int) record.getSiteadv());
            unitBean.setAreaadv(record.getAreaadv());
            if (testDialog == null || !testDialog.isShowing()) {
                testDialog = engine.showUnitTestDialog(unitBean);
            }
        } else if (type == 2) {
            PointBean pointBean = new PointBean();
            pointBean.setId(Integer.parseInt(id.substring(1)));
            pointBean.setName(record.getLabel());
            pointBean.setGrade(record.getGrade());
            pointBean.setIsbuy(record.getIsBuy());
            pointBean.setStar(record.getStar());
            pointBean.setVideo(record.getVideo());
            // Walks up the tree twice through SkyConfig.itemsById: point to its source, then that
            // source to its own source. E.g. "p7" with source "s3", whose source is "u2", gives
            // subunit id 3 and unit id 2.
            String parentId = findPlanetId(id);
            pointBean.setSubunitid(Integer.parseInt(parentId.substring(1)));
            pointBean.setUnitid(Integer.parseInt(findPlanetId(parentId).substring(1)));
            pointBean.setFrequency(record.getFrequency());
            pointBean.setDifficulty(record.getDifficulty());
            pointBean.setAveragestar(record.getAveragestar());
            pointBean.setSiteadv((int) record.getSiteadv());
            pointBean.setAreaadv(record.getAreaadv());
            if (testDialog == null || !testDialog.isShowing()) {
                testDialog = engine.showDefaultTestDialog(pointBean);
            }
        }

    }

    private String findPlanetId(String id) {
        // Returns the source id of the item registered under id, or null when no item has that id.
        SpaceRecord parentItem = SkyConfig.itemsById.get(id);
        if (parentItem != null) {
            return parentItem.getSource();
        }
        return null;
    }

    // 1: 单元 ("u" 开头), 2: 知识点 ("p" 开头), 其他为 0
    private int getNodeType(String id) {
        if (id == null) {
            return 0;
        }
        if (id.startsWith("u")) {
            return 1;
        }
        if (id.startsWith("p")) {
            return 2;
        }
        return 0;
    }

    private void showSyncReviewPopup() {
        // Anchors the subject popup to the title bar with the triangle view; the returned window
        // is kept so onClick and back handling can close it.
        popupWindow = SubjectPopup.showSubjectPopup(this, 2, (RelativeLayout) findViewById(R.id.rl_space_activity_title), this.iv_space_activity_triangle);
    }


    /**
     * 切换学科
     *
     * @param subjectId 学科编号，经 toGradeCode 转换后使用
     */
    private void switchSubject(int subjectId) {
        // The parameter is reassigned to the converted code, so the title, the stored value and
        // changeSubject all use the result of toGradeCode, which must parse as an int.
        subjectId = Integer.parseInt(GradeSubjectUtil.toGradeCode(subjectId + ""));
        if (subjectId == 1 || subjectId == 4 || subjectId == 5) {
            subjectTitle.setText("数学");
        } else if (subjectId == 2 || subjectId == 6) {
            subjectTitle.setText("物理");
        } else if (subjectId == 3 || subjectId == 7) {
            subjectTitle.setText("化学");
        } else if (subjectId == 8) {
            subjectTitle.setText("文科数学");
        } else if (subjectId == 9) {
            subjectTitle.setText("理科数学");
        } else if (subjectId == 10) {
            subjectTitle.setText("化学（新）");
        } else if (subjectId == 11) {
            subjectTitle.setText("英语");
        }

        // The title above is updated either way, but the stored subject, the field and the map
        // change only when a SpaceView exists.
        if (spaceView != null) {
            AppGlobals.subjectId = subjectId + "";
            this.subjectId = subjectId;
            spaceView.changeSubject(subjectId);
            // Sets AppGlobals.childResultCode to 104 on every switch.
            AppGlobals.childResultCode = 104;
        }
        // Closes the popup after each switch without clearing the reference.
        popupWindow.dismiss();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Both pairs start at the press point; touchDown moves with each step, and
                // touchStart stays fixed for the tap test.
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                touchStartX = touchDownX;
                touchStartY = touchDownY;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // For example, raw x values of 100 and then 112 move the view 12 px right.
                dragDeltaX = (int) event.getRawX() - touchDownX;
                dragDeltaY = (int) event.getRawY() - touchDownY;
                viewLeft = v.getLeft() + dragDeltaX;
                viewBottom = v.getBottom() + dragDeltaY;
                viewRight = v.getRight() + dragDeltaX;
                viewTop = v.getTop() + dragDeltaY;

                // Clamping one edge moves the opposite edge with it so the view keeps its width
                // and height.
                if (viewLeft < 0) {
                    viewLeft = 0;
                    viewRight = viewLeft + v.getWidth();
                }
                if (viewTop < 0) {
                    viewTop = 0;
                    viewBottom = viewTop + v.getHeight();
                }
                // AppGlobals.screenWidth is used here as the right-hand limit for the view's right
                // edge; the snap on release uses the same value.
                if (viewRight > AppGlobals.screenWidth) {
                    viewRight = AppGlobals.screenWidth;
                    viewLeft = viewRight - v.getWidth();
                }
                // The lower limit is AppGlobals.screenHeight minus the scaled title height (uiScale
                // * 164, the same height initHeader gives the title bar).
                if (viewBottom > (AppGlobals.screenHeight - (int) (AppGlobals.uiScale * 164))) {
                    viewBottom = AppGlobals.screenHeight - (int) (AppGlobals.uiScale * 164);
                    viewTop = viewBottom - v.getHeight();
                }
                v.layout(viewLeft, viewTop, viewRight, viewBottom);
                // Reset so that the next move's delta starts from this position.
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                v.postInvalidate();
                break;
            case MotionEvent.ACTION_UP: {
                // Total travel since the press; a press at x 200 released at 204, with no vertical
                // travel, counts as a tap and returns false.
                int touchEndX = (int) (event.getRawX() - touchStartX);
                int touchEndY = (int) (event.getRawY() - touchStartY);
                boolean isMove = Math.abs(touchEndX) > 5 || Math.abs(touchEndY) > 5;
                // 松手后吸附到较近的左右边缘
                if (touchDownX > AppGlobals.screenWidth / 2) {
                    viewRight = AppGlobals.screenWidth;
                    viewLeft = AppGlobals.screenWidth - v.getWidth();
                } else {
                    viewLeft = 0;
                    viewRight = v.getWidth();
                }
                // Top and bottom come from the last move; a release with no move in between reuses
                // whatever those fields held before.
                v.layout(viewLeft, viewTop, viewRight, viewBottom);
                v.postInvalidate();
                return isMove;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on result code 110 with a PointBean under the "pointBean" extra; a new controller
        // shows this dialog, so testDialog does not track it.
        if (resultCode == 110) {
            PointBean pointBean = data.getParcelableExtra("pointBean");
            PointTestController pointTestController = new PointTestController(SpaceActivity.this);
            pointTestController.showDefaultTestDialog(pointBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
