/*
 * Builds and runs the app's left sliding menu on top of a host Activity. The constructor inflates
 * the menu layout through SlidingMenu, then scales every padding, margin, icon height and text
 * size by GloableParams.RATIO so the panel matches the screen, and then attaches this object as
 * the click listener for the entries. toggle() opens or closes the panel and re-reads the shared
 * AppGlobals user data through setLeftMenu(), so the header reflects changes made elsewhere.
 * Clicks mostly start other activities. The learning-style entry first asks the server whether a
 * result exists, and logout asks for confirmation before clearing global state and finishing the
 * host.
 */
package com.velvevel.ixrivel.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.ScannerActivity;
import com.velvevel.ixrivel.activity.main.SpaceActivity;
import com.velvevel.ixrivel.activity.setting.GiftActivity;
import com.velvevel.ixrivel.activity.setting.RelationshipActivity;
import com.velvevel.ixrivel.activity.setting.StudyRecommendedActivity;
import com.velvevel.ixrivel.activity.setting.TreasureRechargeActivity;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.ixrivel.bean.GetStyleBean;
import com.velvevel.ixrivel.engine.impl.LoginHelper;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult.LearningResultActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstylemain.LearningStyleActivity;
import com.velvevel.ixrivel.mvp.main.discover.taskbox.TaskBoxActivity;
import com.velvevel.ixrivel.mvp.main.setting.moneycenter.MoneyCenterActivity;
import com.velvevel.ixrivel.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Holds the SlidingMenu and references to its inflated child views; every view field is filled in
 * initialize() and stays null if the constructor gets a null Activity.
 */
public class LeftMenu implements View.OnClickListener {


    private ImageView iv_leftmenu_task, iv_leftmenu_style, iv_leftmenu_relation,
            iv_leftmenu_account, iv_leftmenu_treasure, iv_leftmenu_more, iv_leftmenu_coin, iv_leftmenu_diamond, iv_leftmenu_recharge, iv_leftmenu_logout, iv_leftmenu_sacnner;// 学习任务，智力类型，好友关系，模式开关，聚宝中心,更多,学习币,钻石,充值,退出登录,扫描

    private RoundImageView iv_leftmenu_head;// 头像

    private LinearLayout ll_leftmenu_username, ll_leftmenu_money, ll_leftmenu_row0, ll_leftmenu_row1, ll_leftmenu_row2, // 昵称，账户信息
            ll_leftmenu_row3,
            ll_leftmenu_row4,
            ll_leftmenu_row5,
            ll_leftmenu_task,
            ll_leftmenu_style,
            ll_leftmenu_relation,
            ll_leftmenu_account,
            ll_leftmenu_treasure,
            ll_leftmenu_more, ll_leftmenu_scanner, ll_leftmenu_scanner_tips;// 行0 行1 行2 行3 行4 行5 learningTask,learningStyle,LearningManager,LearningState,TreasueCount,More,扫描类型按钮，扫描类型提示说明框


    private TextView tv_leftmenu_relation, tv_leftmenu_account,
            tv_leftmenu_treasure, tv_leftmenu_more, tv_leftmenu_task,
            tv_leftmenu_style, tv_leftmenu_logout, tv_leftmenu_nickname, tv_leftmenu_username, tv_leftmenu_label_username, tv_leftmenu_coin, tv_leftmenu_diamond;// 好友关系,模式开关,聚宝中心,更多,学习任务,智力类型,退出登录,昵称,用户名,用户名标签,学习币文字,钻石文字

    private TextView tv_leftmenu_gift, tv_leftmenu_scanner, tv_leftmenu_scanner_tips;//开通学生卡领取礼金，扫描学生卡入口，扫描类型提示说明内容
    /**
     * Starts as the panel width in design pixels and is overwritten in initialize() with the real
     * pixel width, capped at 85% of the window width.
     */
    private float menuWidth = 876f;//整个左侧菜单布局的宽
    private ViewGroup.LayoutParams layoutParams;

    private View menuroot;

    /**
     * Kept as a field so the button callback in loginOut() can dismiss the same dialog it belongs
     * to.
     */
    private CommonDialog commonDialog;

    private SlidingMenu menu;

    /**
     * Host activity that the menu attaches to and that starts every target screen; logout finishes
     * it.
     */
    private Activity mActivity = null;

    /**
     * Order matters: initialize() must look up the views before setListeners() registers this
     * object on them.
     */
    public LeftMenu(Activity activity) {
        super();
        mActivity = activity;
        initialize();
        setListeners();
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // Only the views registered here reach onClick(); an id handled in the switch there does
        // nothing unless its view is also registered in this method.
        iv_leftmenu_style.setOnClickListener(this);
        ll_leftmenu_treasure.setOnClickListener(this);
        ll_leftmenu_relation.setOnClickListener(this);
        iv_leftmenu_head.setOnClickListener(this);
        iv_leftmenu_recharge.setOnClickListener(this);
        iv_leftmenu_task.setOnClickListener(this);
        iv_leftmenu_style.setOnClickListener(this);
        iv_leftmenu_relation.setOnClickListener(this);
        iv_leftmenu_account.setOnClickListener(this);
        iv_leftmenu_treasure.setOnClickListener(this);
        iv_leftmenu_more.setOnClickListener(this);
        tv_leftmenu_logout.setOnClickListener(this);
        tv_leftmenu_scanner.setOnClickListener(this);
        tv_leftmenu_gift.setOnClickListener(this);
    }

    /**
     * 开关
     */
    public void toggle() {
        // Each open or close refreshes the header from AppGlobals, so values changed while the
        // menu was hidden show up the next time it moves.
        menu.toggle();
        setLeftMenu();
    }

    /**
     * 初始化左侧菜单
     */
    private void initialize() {

        if (null != mActivity) {
            // With a null activity nothing is built, menu stays null, and the public setters below
            // skip their calls.
            menu = new SlidingMenu(mActivity);
            menu.setMenu(R.layout.setting_center);
            menu.setMode(SlidingMenu.LEFT);
            // TOUCHMODE_MARGIN lets the panel be dragged open only from the screen edge, so swipes
            // in the content area still reach the host's views.
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
            menu.setShadowWidthRes(R.dimen.shadow_width);
            menu.setShadowDrawable(R.drawable.shadow);


            // Scales the design width by RATIO unless that would exceed 85% of the window. For
            // example, with WIN_WIDTH 1080 and RATIO 1, 918 > 876, so the width stays 876. With
            // WIN_WIDTH 1000 and RATIO 1.2, 850 is not greater than 1051.2, so the width becomes
            // 850.
            if (GloableParams.WIN_WIDTH * 0.85 > menuWidth
                    * GloableParams.RATIO) {
                menuWidth = menuWidth * GloableParams.RATIO;
            } else {
                menuWidth = GloableParams.WIN_WIDTH * 0.85f;
            }

            // The behind offset is the strip of the content that stays visible when the menu is
            // open, for example 1080 - 876 = 204 pixels.
            menu.setBehindOffset((int) (GloableParams.WIN_WIDTH - menuWidth));
            menu.setFadeEnabled(true);
            menu.setFadeDegree(0.35f);
            // SLIDING_WINDOW attaches the menu to the whole window, so the title area slides
            // together with the content.
            menu.attachToActivity(mActivity, SlidingMenu.SLIDING_WINDOW);
            menuroot = menu.getMenu();
            // Each row holds two 238-wide items, each preceded by one margin, and one margin is
            // left on the right: width = 3 * margin + 2 * 238 * RATIO. For width 876 and RATIO 1,
            // the margin is (876 - 476) / 3 ≈ 133.
            float marginLeft = (menuWidth - 238 * GloableParams.RATIO * 2) / 3;//计算每个按钮的左右边距
            ll_leftmenu_row0 = (LinearLayout) menuroot
                    .findViewById(R.id.ll_leftmenu_row0);
            tv_leftmenu_gift = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_gift);
            ll_leftmenu_row1 = (LinearLayout) menuroot
                    .findViewById(R.id.ll_leftmenu_row1);
            ll_leftmenu_row2 = (LinearLayout) menuroot
                    .findViewById(R.id.ll_leftmenu_row2);
            ll_leftmenu_row3 = (LinearLayout) menuroot
                    .findViewById(R.id.ll_leftmenu_row3);
            ll_leftmenu_row4 = (LinearLayout) menuroot
                    .findViewById(R.id.ll_leftmenu_row4);
            ll_leftmenu_row5 = (LinearLayout) menuroot
                    .findViewById(R.id.ll_leftmenu_row5);
            ll_leftmenu_scanner = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_scanner);
            ll_leftmenu_scanner_tips = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_scanner_tips);
            ll_leftmenu_money = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_money);
            ll_leftmenu_username = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_username);
            // All values below are design pixels multiplied by RATIO and set in raw pixels
            // (COMPLEX_UNIT_PX), so the system font scale does not change these sizes.
            ll_leftmenu_row0.setPadding(0, (int) (55 * GloableParams.RATIO), (int) (45 * GloableParams.RATIO), 0);
            tv_leftmenu_gift.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);// 设置指示的宽高
            ll_leftmenu_row1.setLayoutParams(lp);
            ll_leftmenu_row1.setPadding(0, 0, 0, (int) (80 * GloableParams.RATIO));
            // The cast requires the gift text's parent in the layout to be a RelativeLayout; this
            // changes the params object the view already holds and then applies it again.
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tv_leftmenu_gift.getLayoutParams();
            lp2.setMargins((int) (15 * GloableParams.RATIO), (int) (10 * GloableParams.RATIO), (int) (15 * GloableParams.RATIO), (int) (12 * GloableParams.RATIO));
            tv_leftmenu_gift.setLayoutParams(lp2);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp1.setMargins(0, (int) (80 * GloableParams.RATIO), 0, 0);
            ll_leftmenu_row2.setLayoutParams(lp1);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp3.setMargins(0, (int) (62 * GloableParams.RATIO), 0, 0);
            // Rows 3 and 4 share one params instance, so changing lp3 later would move both rows.
            ll_leftmenu_row3.setLayoutParams(lp3);
            ll_leftmenu_row4.setLayoutParams(lp3);
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp4.setMargins(0, (int) (136 * GloableParams.RATIO), 0, 0);
            // INVISIBLE rather than GONE keeps row 5 and its 136-pixel top margin in the layout,
            // so the rows above keep their positions.
            ll_leftmenu_row5.setVisibility(View.INVISIBLE);
            ll_leftmenu_row5.setLayoutParams(lp4);
            LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp5.setMargins(0, (int) (80 * GloableParams.RATIO), 0, 0);
            ll_leftmenu_scanner.setLayoutParams(lp5);
            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp6.setMargins(0, (int) (16 * GloableParams.RATIO), 0, 0);
            ll_leftmenu_scanner_tips.setLayoutParams(lp6);
            LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp7.setMargins(0, (int) (10 * GloableParams.RATIO), 0, (int) (10 * GloableParams.RATIO));
            ll_leftmenu_username.setLayoutParams(lp7);
            ll_leftmenu_task = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_task);
            ll_leftmenu_style = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_style);
            ll_leftmenu_relation = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_relation);
            ll_leftmenu_account = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_account);
            ll_leftmenu_treasure = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_treasure);
            ll_leftmenu_more = (LinearLayout) menuroot.findViewById(R.id.ll_leftmenu_more);

            // One shared params object gives every menu item the same left margin computed above,
            // so the items line up on the 3-gap grid. Items fill the row height and take their own
            // width.
            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp8.setMargins((int) marginLeft, 0, 0, 0);
            ll_leftmenu_task.setLayoutParams(lp8);
            ll_leftmenu_style.setLayoutParams(lp8);
            ll_leftmenu_relation.setLayoutParams(lp8);
            ll_leftmenu_account.setLayoutParams(lp8);
            ll_leftmenu_treasure.setLayoutParams(lp8);
            ll_leftmenu_more.setLayoutParams(lp8);

            iv_leftmenu_head = (RoundImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_head);
            iv_leftmenu_task = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_task);
            iv_leftmenu_style = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_style);
            iv_leftmenu_relation = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_relation);
            iv_leftmenu_account = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_account);
            iv_leftmenu_treasure = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_treasure);
            iv_leftmenu_more = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_more);
            iv_leftmenu_coin = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_coin);
            iv_leftmenu_diamond = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_diamond);
            iv_leftmenu_recharge = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_recharge);
            iv_leftmenu_logout = (ImageView) menuroot
                    .findViewById(R.id.iv_leftmenu_logout);
            iv_leftmenu_sacnner = (ImageView) menuroot.findViewById(R.id.iv_leftmenu_sacnner);
            tv_leftmenu_task = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_task);
            tv_leftmenu_style = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_style);
            tv_leftmenu_relation = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_relation);
            tv_leftmenu_account = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_account);
            tv_leftmenu_treasure = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_treasure);
            tv_leftmenu_more = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_more);
            tv_leftmenu_logout = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_logout);
            tv_leftmenu_scanner = (TextView) menuroot.findViewById(R.id.tv_leftmenu_scanner);
            tv_leftmenu_scanner_tips = (TextView) menuroot.findViewById(R.id.tv_leftmenu_scanner_tips);
            tv_leftmenu_coin = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_coin);
            tv_leftmenu_diamond = (TextView) menuroot
                    .findViewById(R.id.tv_leftmenu_diamond);
            tv_leftmenu_nickname = (TextView) menuroot.findViewById(R.id.tv_leftmenu_nickname);
            tv_leftmenu_label_username = (TextView) menuroot.findViewById(R.id.tv_leftmenu_label_username);
            // The label is removed from the layout, so the username appears with no prefix; its
            // size and padding are still set below.
            tv_leftmenu_label_username.setVisibility(View.GONE);// 隐藏用户名标签
            tv_leftmenu_username = (TextView) menuroot.findViewById(R.id.tv_leftmenu_username);
            // The cast requires the avatar's parent to be a LinearLayout. The avatar is a
            // 238-pixel square aligned with the left margin of the item grid.
            LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) iv_leftmenu_head.getLayoutParams();
            lp9.height = (int) (238 * GloableParams.RATIO);
            lp9.width = (int) (238 * GloableParams.RATIO);
            lp9.setMargins((int) (marginLeft), 0, (int) (68 * GloableParams.RATIO), 0);
            iv_leftmenu_head.setLayoutParams(lp9);
            /*识别屏幕调试说明因为用到了Adjustviewbounds属性,并且宽高比例一定相同所以在此需要设置白边为最大值*/
            iv_leftmenu_head.setAdjustViewBounds(true);
            iv_leftmenu_head.setMaxHeight((int) (238 * GloableParams.RATIO));

            tv_leftmenu_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54f * GloableParams.RATIO);
            tv_leftmenu_label_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            tv_leftmenu_label_username.setPadding(0, 0, (int) (25 * GloableParams.RATIO), 0);
            tv_leftmenu_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);

            iv_leftmenu_coin.setAdjustViewBounds(true);
            iv_leftmenu_coin.setMaxHeight((int) (40 * GloableParams.RATIO));
            iv_leftmenu_coin.setPadding(0, 0, (int) (18 * GloableParams.RATIO), 0);
            tv_leftmenu_coin.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_diamond.setAdjustViewBounds(true);
            iv_leftmenu_diamond.setMaxHeight((int) (40 * GloableParams.RATIO));
            iv_leftmenu_diamond.setPadding((int) (62 * GloableParams.RATIO), 0, (int) (18 * GloableParams.RATIO), 0);
            tv_leftmenu_diamond.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_recharge.setAdjustViewBounds(true);
            iv_leftmenu_recharge.setMaxHeight((int) (40 * GloableParams.RATIO));
            iv_leftmenu_recharge.setPadding((int) (28 * GloableParams.RATIO), 0, 0, 0);
            iv_leftmenu_task.setAdjustViewBounds(true);
            iv_leftmenu_task.setMaxHeight((int) (238 * GloableParams.RATIO));
            iv_leftmenu_task.setPadding(0, 0, 0, (int) (25 * GloableParams.RATIO));
            tv_leftmenu_task.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_style.setAdjustViewBounds(true);
            iv_leftmenu_style.setMaxHeight((int) (238 * GloableParams.RATIO));
            iv_leftmenu_style.setPadding(0, 0, 0, (int) (25 * GloableParams.RATIO));
            tv_leftmenu_style.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_relation.setAdjustViewBounds(true);
            iv_leftmenu_relation.setMaxHeight((int) (238 * GloableParams.RATIO));
            iv_leftmenu_relation.setPadding(0, 0, 0, (int) (25 * GloableParams.RATIO));
            tv_leftmenu_relation.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_account.setAdjustViewBounds(true);
            iv_leftmenu_account.setMaxHeight((int) (238 * GloableParams.RATIO));
            iv_leftmenu_account.setPadding(0, 0, 0, (int) (25 * GloableParams.RATIO));
            tv_leftmenu_account.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_treasure.setAdjustViewBounds(true);
            iv_leftmenu_treasure.setMaxHeight((int) (238 * GloableParams.RATIO));
            iv_leftmenu_treasure.setPadding(0, 0, 0, (int) (25 * GloableParams.RATIO));
            tv_leftmenu_treasure.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_more.setAdjustViewBounds(true);
            iv_leftmenu_more.setMaxHeight((int) (238 * GloableParams.RATIO));
            iv_leftmenu_more.setPadding(0, 0, 0, (int) (25 * GloableParams.RATIO));
            tv_leftmenu_more.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            iv_leftmenu_logout.setAdjustViewBounds(true);
            iv_leftmenu_logout.setMaxHeight((int) (66 * GloableParams.RATIO));
            iv_leftmenu_logout.setPadding(0, 0, (int) (25 * GloableParams.RATIO), 0);
            tv_leftmenu_logout.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66f * GloableParams.RATIO);
            // setFlags replaces every paint flag, including anti-aliasing, with the underline
            // flag, so anti-aliasing is turned back on in the next line.
            tv_leftmenu_logout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_leftmenu_logout.getPaint().setAntiAlias(true);
            iv_leftmenu_sacnner.setAdjustViewBounds(true);
            iv_leftmenu_sacnner.setMaxHeight((int) (66 * GloableParams.RATIO));
            iv_leftmenu_sacnner.setPadding(0, 0, (int) (25 * GloableParams.RATIO), 0);
            tv_leftmenu_scanner.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66f * GloableParams.RATIO);
            tv_leftmenu_scanner.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_leftmenu_scanner.getPaint().setAntiAlias(true);
            tv_leftmenu_scanner_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * GloableParams.RATIO);
            tv_leftmenu_scanner_tips.getPaint().setAntiAlias(true);
        }
    }

    /**
     * 设置我的信息
     */
    public void setLeftMenu() {
        // Fills the header only when a user with user info is logged in; otherwise the views keep
        // whatever they showed before.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null) {
            // 查找头像
            BitmapUtils bitmapUtils = new BitmapUtils(mActivity);
            bitmapUtils
                    .display(
                            iv_leftmenu_head,
                            AppGlobals.currentUser.getUserinfo().getHeadurl());
            tv_leftmenu_nickname.setClickable(true);
            // A locally changed nickname (AppGlobals.newNickName) takes priority over the one held
            // in the user info, unless it is empty or the same. If the stored nickname is missing
            // or empty, the placeholder is shown even when a local name exists.
            if (AppGlobals.currentUser.getUserinfo().getNickname() != null && !AppGlobals.currentUser.getUserinfo().getNickname().equals("")) {
                if (AppGlobals.newNickName.equals("") || AppGlobals.newNickName.equals(AppGlobals.currentUser.getUserinfo().getNickname())) {
                    tv_leftmenu_nickname.setText(AppGlobals.currentUser.getUserinfo().getNickname().toString());
                } else if (!AppGlobals.newNickName.equals("") && !AppGlobals.newNickName.equals(AppGlobals.currentUser.getUserinfo().getNickname())) {
                    tv_leftmenu_nickname.setText(AppGlobals.newNickName);
                }
            } else {
                tv_leftmenu_nickname.setText("未设置");
            }
            //下划线
            if (AppGlobals.currentUser.getUserinfo().getYoupuid()!=null&&!AppGlobals.currentUser.getUserinfo().getYoupuid().equals("")) {
                // The user id is wrapped in an HTML underline tag and parsed with Html.fromHtml,
                // so it shows with an underline.
                tv_leftmenu_username.setText(Html.fromHtml("<u>"+AppGlobals.currentUser.getUserinfo().getYoupuid()+ "</u>"));
            } else {
                tv_leftmenu_username.setText("未设置");
            }
            // A coin amount held in AppGlobals.awardCoin is shown when it is set and differs from
            // the account's amount; otherwise the account value is shown.
            if (AppGlobals.awardCoin != null && AppGlobals.awardCoin != AppGlobals.currentUser.getUserinfo().getAccount().getCoin()) {
                tv_leftmenu_coin.setText(AppGlobals.awardCoin + "");
            } else {
                tv_leftmenu_coin.setText(AppGlobals.currentUser.getUserinfo().getAccount().getCoin() + "");
            }
            tv_leftmenu_diamond.setText(AppGlobals.currentUser.getUserinfo().getAccount().getDiamond() + "");
        }
    }

    @Override
    public void onClick(View v) {
        // This shared intent is used only by the relation-row and treasure-row cases; the other
        // cases build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_leftmenu_head:
                Intent intent1 = new Intent();
                intent1.setClass(mActivity, StudentInfoActivity.class);
                // Request code 10 lets the host's onActivityResult tell a return from the profile
                // screen apart from other results.
                mActivity.startActivityForResult(intent1, 10);
                break;
            case R.id.tv_leftmenu_gift:
                Intent intent2 = new Intent();
                intent2.setClass(mActivity, GiftActivity.class);
                mActivity.startActivity(intent2);
                break;
            case R.id.iv_leftmenu_recharge:
                Intent intent3 = new Intent();
                intent3.setClass(mActivity, TreasureRechargeActivity.class);
                mActivity.startActivity(intent3);
                break;
            case R.id.iv_leftmenu_task:
                Intent intent4 = new Intent();
                intent4.setClass(mActivity, TaskBoxActivity.class);
                mActivity.startActivity(intent4);
                break;
            case R.id.iv_leftmenu_style:
                // Does not open a screen right away: the target depends on the server reply in
                // getStudyStyle().
                getStudyStyle();
                break;
            // The relation row and the relation icon lead to different screens, while the treasure
            // row and icon both open the money center.
            case R.id.ll_leftmenu_relation:
                intent.setClass(mActivity, SpaceActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_leftmenu_relation:
                Intent intent5 = new Intent();
                intent5.setClass(mActivity, RelationshipActivity.class);
                mActivity.startActivity(intent5);
                break;
            case R.id.iv_leftmenu_account:
                Intent intent6 = new Intent();
                intent6.setClass(mActivity, AccountManagementActivity.class);
                mActivity.startActivity(intent6);
                break;
            case R.id.ll_leftmenu_treasure:
                intent.setClass(mActivity, MoneyCenterActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_leftmenu_treasure:
                Intent intent7 = new Intent();
                intent7.setClass(mActivity, MoneyCenterActivity.class);
                mActivity.startActivity(intent7);
                break;
            case R.id.iv_leftmenu_more:
                Intent intent8 = new Intent();
                intent8.setClass(mActivity, StudyRecommendedActivity.class);
                mActivity.startActivity(intent8);
                break;
            case R.id.tv_leftmenu_scanner:
                Intent intent9 = new Intent();
                intent9.setClass(mActivity, ScannerActivity.class);
                // The scanner result comes back to the host under request code 110. The following
                // toggle() moves the panel and refreshes the header.
                mActivity.startActivityForResult(intent9, 110);
                toggle();
                break;
            case R.id.tv_leftmenu_logout:
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // The dialog shows two buttons, cancel and confirm, and reports both taps to the listener
        // below by view id.
        commonDialog = new CommonDialog(mActivity, R.style.dialog, "系统提示", "你确定要退出登录吗？", "取消", "确定",
                new CommonDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onButtonClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_cancel_dialog:
                                commonDialog.dismiss();
                                break;
                            case R.id.btn_confirm_dialog:
                                // On confirm, the global point map and the local nickname are
                                // cleared so the next login does not see the old values.
                                // LoginHelper.logout then ends the session, and the host activity
                                // closes with a slide transition.
                                GloableParams.POINTMAP = null;
                                AppGlobals.newNickName = "";
                                LoginHelper.logout(mActivity);
                                mActivity.finish();
                                mActivity.overridePendingTransition(
                                        R.anim.in_from_right,
                                        R.anim.out_from_left);
                                break;
                            default:
                                break;
                        }
                    }
                });
        commonDialog.show();
    }

    /**
     * The next three setters pass through to the SlidingMenu and do nothing if the menu was never
     * built.
     */
    public void setOnOpenListener(SlidingMenu.OnOpenListener listener) {
        if(menu != null){
            menu.setOnOpenListener(listener);
        }
    }

    public void setOnClosedListener(SlidingMenu.OnClosedListener listener) {
        if(menu != null){
            menu.setOnClosedListener(listener);
        }
    }

    public void setTouchModeAbove(int mode){
        if(menu != null){
            menu.setTouchModeAbove(mode);
        }
    }

    public boolean isMenuShowing(){
        // Reports false when no menu exists, so callers need no null check.
        return menu == null ? false : menu.isMenuShowing();
    }


    /**
     * 获取学习风格，未测过则进入测试，否则显示结果
     */
    public void getStudyStyle() {

        // The session id and user id from AppGlobals are sent as query parameters on a POST.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);

        HttpUtils httpUtils = new HttpUtils();
        // HttpUtils sends the request asynchronously. xUtils calls the callbacks on the main
        // thread, which lets them start activities and show toasts directly.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://api.learning.example/detector/api/view/s/v3/getstudystyle" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {

                    private GetStyleBean baseBean;

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A body without the field name "recode" is treated as a server error;
                        // this substring check runs before any JSON parsing.
                        if (responseInfo.result.contains("recode")) {
                            baseBean = GsonHelper.fromJson2(responseInfo.result.trim(),
                                    GetStyleBean.class);
                            // A recode of 0 sends the user to the learning-style test. Any other
                            // value opens the result screen, which gets the raw trimmed JSON under
                            // the "getstylebean" extra so it can read the stored result itself.
                            if (baseBean.getRecode() == 0) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity,
                                        LearningStyleActivity.class);
                                mActivity.startActivity(intent);
                                mActivity
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.out_from_left);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("getstylebean",
                                        responseInfo.result.trim());
                                intent.setClass(mActivity,
                                        LearningResultActivity.class);
                                mActivity.startActivity(intent);
                                mActivity
                                        .overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.out_from_left);
                            }
                        } else {
                            ToastUtil.showToast(mActivity,
                                    R.string.server_error);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Network and HTTP failures are shown as a message looked up from the
                        // exception code by ToastUtil.
                        ToastUtil.showErrorCode(mActivity,
                                error.getExceptionCode());// 使用全局转换类

                    }
                });
    }
}
