/*
 * Shows the list of in-progress learning tasks, with subject and task-type filters,
 * pull-to-refresh and a floating menu. Every reload goes through loadTasks, which parses the
 * subjectId and taskType strings and calls the presenter. The presenter answers through showTasks,
 * which fills the adapter and switches between the list and an empty placeholder. The filter
 * listeners update the two strings and reload only on change, and a result code of 1, arriving
 * directly or through EventBus, also reloads. floatMenuOpen changes only inside toggleFloatMenu,
 * so every open or close of the menu must go through that method.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.mvp.main.leraningtasks.history.HistoryModel.HistoryQuery;
import com.velvevel.ixrivel.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;
import com.velvevel.ixrivel.mvp.main.leraningtasks.history.LearningTasksHistoryPopup;
import com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks.SubTaskActivity;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.widget.BuyBookDialog;
import com.velvevel.ixrivel.widget.DividerItemDecoration;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面------学习方案------小初高主页
 */

public class LearningTasksFragment extends BaseFragment implements LearningTasksContract.LearningTasksView,
        SelectSubjectNewPopupWindow.SubjectSelectListener {


    @Bind(R.id.rv_fragment_learing_tasks)
    RecyclerView rv_fragment_learing_tasks;
    @Bind(R.id.iv_fragment_learing_tasks_no_content)
    ImageView iv_fragment_learing_tasks_no_content;
    @Bind(R.id.tv_fragment_learing_tasks_no_content)
    TextView tv_fragment_learing_tasks_no_content;
    @Bind(R.id.ll_fragment_learing_tasks_no_content)
    LinearLayout ll_fragment_learing_tasks_no_content;
    @Bind(R.id.iv_fragment_learing_tasks_trans_bg)
    ImageView iv_fragment_learing_tasks_trans_bg;
    @Bind(R.id.iv_fragment_learing_tasks_float_button)
    ImageView iv_fragment_learing_tasks_float_button;
    @Bind(R.id.tv_fragment_learing_tasks_float_list_history)
    TextView tv_fragment_learing_tasks_float_list_history;
    @Bind(R.id.iv_fragment_learing_tasks_float_list_history)
    ImageView iv_fragment_learing_tasks_float_list_history;
    @Bind(R.id.ll_fragment_learing_tasks_float_list_history)
    LinearLayout ll_fragment_learing_tasks_float_list_history;
    @Bind(R.id.tv_fragment_learing_tasks_float_list_tasks)
    TextView tv_fragment_learing_tasks_float_list_tasks;
    @Bind(R.id.iv_fragment_learing_tasks_float_list_tasks)
    ImageView iv_fragment_learing_tasks_float_list_tasks;
    @Bind(R.id.ll_fragment_learing_tasks_float_list_tasks)
    LinearLayout ll_fragment_learing_tasks_float_list_tasks;
    @Bind(R.id.ll_fragment_learing_tasks_float_list)
    LinearLayout ll_fragment_learing_tasks_float_list;
    @Bind(R.id.swipe_learing_tasks)
    SwipeRefreshLayout swipe_learing_tasks;
    @Bind(R.id.tv_tasks_history_subject)
    TextView tv_tasks_history_subject;
    @Bind(R.id.tv_tasks_history_type)
    TextView tv_tasks_history_type;

    /**
     * Created in initView2. loadTasks calls it directly, so no reload may happen before it exists.
     */
    private LearningTasksPresenterImpl presenter;//学方案主页面---interface----核心

    /**
     * Item click handler for the list. It is created once in the first showTasks call and
     * afterwards only fed the newest data.
     */
    private LearningTasksItemClickListener header;

    private SelectSubjectNewPopupWindow subjectSelectPopup;//学科筛选窗口

    private LearningTasksHistoryPopup typePopup;
    private LearningTasksHistoryPopup subjectPopup;

    private LearningTasksAdapter adapter;

    /**
     * onClick, onPause and toggleFloatMenu read this to pick the direction. Only toggleFloatMenu
     * flips it, which keeps it in step with the float button's selected state.
     */
    private boolean floatMenuOpen = false;//浮出菜单是否打开

    private int subjectIndex = 0;

    /**
     * Kept as strings because the filter listeners copy the chosen entry's getMonth() into them.
     * loadTasks parses both with Integer.parseInt, so they must hold decimal integers or a reload
     * throws NumberFormatException. The start values send subject 0 and type 1 on the first load.
     */
    private String taskType = "1";
    private String subjectId = "0";

    @Override
    protected void getScale() {
        scaleSize(R.layout.fragment_learning_tasks_new_fragment);
    }

    @Override
    protected void initView2() {//注册核心类型interface
        // The presenter must exist before loadTasks, which is called right after.
        presenter = new LearningTasksPresenterImpl(this);

        loadTasks();//加载学习方案主页

        // onDestroyView undoes this registration, so onMessageEvent stops arriving once the view
        // is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        headTitle.setText("学习任务");
        HeadScaler.setTextSizeLevel(tv_fragment_learing_tasks_no_content, 2);
        HeadScaler.setTopMargin(tv_fragment_learing_tasks_no_content, 10);

        HeadScaler.setSize(iv_fragment_learing_tasks_float_button, 50, 50);
        HeadScaler.setMargins(iv_fragment_learing_tasks_float_button, 0, 0, 20, 20);
        HeadScaler.setMargins(ll_fragment_learing_tasks_float_list, 0, 0, 5, 5);

        HeadScaler.setSize(tv_fragment_learing_tasks_float_list_history, 70, 30);
        HeadScaler.setRightMargin(tv_fragment_learing_tasks_float_list_history, 5);
        HeadScaler.setTextSizeLevel(tv_fragment_learing_tasks_float_list_history, 3);
        HeadScaler.setImageSize(iv_fragment_learing_tasks_float_list_history, 45);//历史

        HeadScaler.setSize(tv_fragment_learing_tasks_float_list_tasks, 70, 30);
        HeadScaler.setRightMargin(tv_fragment_learing_tasks_float_list_tasks, 5);
        HeadScaler.setTextSizeLevel(tv_fragment_learing_tasks_float_list_tasks, 3);
        HeadScaler.setImageSize(iv_fragment_learing_tasks_float_list_tasks, 45);//任务

        // Made clickable so a tap on the placeholder reaches onClick, which retries the load.
        ll_fragment_learing_tasks_no_content.setClickable(true);
        //各项item的条间隔
        rv_fragment_learing_tasks.addItemDecoration(new DividerItemDecoration(activity, 0, HeadScaler.scaleSize(1),
                getResources().getColor(R.color.light_grey)));//灰线
        rv_fragment_learing_tasks.setLayoutManager(new LinearLayoutManager(activity));

        //顶层布局左侧文字的下拉图标
        Drawable drawable = getResources().getDrawable(R.drawable.triangle_down);
        // Bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        drawable.setBounds(0, 0, BaseActivity.ImageViewHelper.scaleSize(15), BaseActivity.ImageViewHelper.scaleSize(15));
        headLeftText.setCompoundDrawables(null, null, drawable, null);
        headLeftText.setCompoundDrawablePadding(BaseActivity.ImageViewHelper.scaleSize(5));
        HeadScaler.setTextSizeLevel(headLeftText, 3);
        headLeftText.setText("全部");
        headLeftText.setVisibility(View.INVISIBLE);
        // The subject popup is anchored to the header title layout and reports choices back
        // through onSubjectSelected.
        subjectSelectPopup = new SelectSubjectNewPopupWindow(activity, headTitleLayout, this);

        //顶层右侧图标
        headRightLayout.setVisibility(View.VISIBLE);
        headRightImage.setVisibility(View.VISIBLE);
        headRightImage.setImageResource(R.drawable.setting_scanner_icon_selector);
        LayoutUtil.setImageSize(headRightImage, 25);

        //任务类型筛选列表
        ArrayList<HistoryQuery> types = new ArrayList<>();
        types.add(new HistoryQuery("套卷", 1));
        types.add(new HistoryQuery("自适应", 2));
        types.add(new HistoryQuery("小任务", 3));
        types.add(new HistoryQuery("全部", 0));
        typePopup = new LearningTasksHistoryPopup(activity, types, new TypeFilterListener(), tv_tasks_history_type, false);
        typePopup.select(0);

        //学科筛选列表，按学段填入
        ArrayList<HistoryQuery> subjects = new ArrayList<>();
        // Every branch ends with 全部 paired with 0, so select(subjects.size() - 1) below marks that
        // entry in each case. For example, grade level 3 builds two entries and selects index 1.
        switch (GradeSubjectUtil.getGradeLevel()) {
            case 2:
                subjects.add(new HistoryQuery("高中数学", 4));
                subjects.add(new HistoryQuery("高中数学（文）", 8));
                subjects.add(new HistoryQuery("高中数学（理）", 9));
                subjects.add(new HistoryQuery("物理", 6));
                subjects.add(new HistoryQuery("化学", 7));
                subjects.add(new HistoryQuery("全部", 0));
                break;
            case 3:
                subjects.add(new HistoryQuery("数学", 5));
                subjects.add(new HistoryQuery("全部", 0));
                break;
            default:
                subjects.add(new HistoryQuery("数学", 1));
                subjects.add(new HistoryQuery("物理", 2));
                subjects.add(new HistoryQuery("化学", 10));
                subjects.add(new HistoryQuery("英语", 11));
                subjects.add(new HistoryQuery("全部", 0));
                break;
        }
        subjectPopup = new LearningTasksHistoryPopup(activity, subjects, new SubjectFilterListener(), tv_tasks_history_subject, false);
        subjectPopup.select(subjects.size() - 1);
        // Sets the subject button label to 学科, the same label the subject listener restores when
        // an entry whose getMonth() is "0" is picked.
        subjectPopup.setAnchorText("学科");

        swipe_learing_tasks.setColorSchemeColors(getResources().getColor(R.color.blue));
        //学方案主页面---下拉刷新流程
        rv_fragment_learing_tasks.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//上滑下滑监听
                // top is the offset of the first attached child. Refresh is enabled only when top
                // >= 0, so a downward drag in the middle of the list scrolls it instead of
                // refreshing. For example, 30 px into the first row top is -30 and refresh is off.
                // An empty list counts as top 0, so refresh stays possible.
                int top;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    top = 0;
                } else {
                    top = recyclerView.getChildAt(0).getTop();
                }
                swipe_learing_tasks.setEnabled(top >= 0);
            }
        });
        //学方案主页面---下拉刷新监听
        swipe_learing_tasks.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 500 ms whether or not the presenter has
                // answered; showTasks does not touch it.
                loadTasks();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_learing_tasks.setRefreshing(false);
                    }
                }, 500);
            }
        });

        //浮动按钮重新出现时的动画
        final Animation enterAnimation = new TranslateAnimation(0, 0, 500, 0);
        enterAnimation.setDuration(500);
        //滑动时隐藏或显示浮动按钮
        rv_fragment_learing_tasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only fast scroll steps act: dy above 50 hides the button and dy below -50 shows
                // it. The visibility check keeps the enter animation from restarting on every fast
                // step while the button is already shown. Steps between -50 and 50 change nothing.
                if (dy > 50) {
                    iv_fragment_learing_tasks_float_button.setVisibility(View.INVISIBLE);
                } else if (dy < -50 && iv_fragment_learing_tasks_float_button.getVisibility() != View.VISIBLE) {
                    iv_fragment_learing_tasks_float_button.setVisibility(View.VISIBLE);
                    iv_fragment_learing_tasks_float_button.startAnimation(enterAnimation);
                }
            }
        });

    }

    // 完成读入小初高主页
    private void loadTasks() {
        // Reads the current filter strings at call time, so a listener must store its new value
        // before calling this.
        presenter.loadTasks(Integer.parseInt(subjectId), Integer.parseInt(taskType));
    }

    /**
     * 操作浮动菜单的动画效果
     */
    private void toggleFloatMenu() {
        // Stamps the button's tag with the current time on each toggle.
        iv_fragment_learing_tasks_float_button.setTag(System.currentTimeMillis());
        // On the closing path, the icons shrink to nothing around their centre in 200 ms. The
        // labels slide right by half their width in 150 ms and are hidden when that ends. The
        // backdrop fades out in 200 ms.
        if (floatMenuOpen) {//关闭
            // 最开始
            Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            iv_fragment_learing_tasks_float_list_history.startAnimation(animation);
            iv_fragment_learing_tasks_float_list_tasks.startAnimation(animation);
            // 动画更改显示
            Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation1.setDuration(150);
            tv_fragment_learing_tasks_float_list_history.startAnimation(animation1);
            tv_fragment_learing_tasks_float_list_tasks.startAnimation(animation1);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束后再隐藏文字
                    tv_fragment_learing_tasks_float_list_tasks.setVisibility(View.INVISIBLE);
                    tv_fragment_learing_tasks_float_list_history.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // 最后挡板
            Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
            animation2.setDuration(200);
            iv_fragment_learing_tasks_trans_bg.startAnimation(animation2);

            // The list and backdrop are hidden only after 200 ms so the fade and shrink can play
            // first. The null check covers the views being unbound in the meantime, since unbind
            // clears these fields.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (iv_fragment_learing_tasks_trans_bg != null && ll_fragment_learing_tasks_float_list != null) {
                        iv_fragment_learing_tasks_trans_bg.setVisibility(View.INVISIBLE);
                        ll_fragment_learing_tasks_float_list.setVisibility(View.INVISIBLE);
                    }
                }
            }, 200);
        } else {
            // 最开始
            Animation animation = new ScaleAnimation(0.3f, 1.1f, 0.3f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            iv_fragment_learing_tasks_float_list_history.startAnimation(animation);
            iv_fragment_learing_tasks_float_list_tasks.startAnimation(animation);
            // 动画更改显示
            Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    1.2f, Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation1.setDuration(200);
            tv_fragment_learing_tasks_float_list_history.startAnimation(animation1);
            tv_fragment_learing_tasks_float_list_tasks.startAnimation(animation1);
            // 最后挡板
            Animation animation2 = new AlphaAnimation(0, 1);
            animation2.setDuration(200);
            iv_fragment_learing_tasks_trans_bg.startAnimation(animation2);

            // 直接显示
            tv_fragment_learing_tasks_float_list_tasks.setVisibility(View.VISIBLE);
            tv_fragment_learing_tasks_float_list_history.setVisibility(View.VISIBLE);
            ll_fragment_learing_tasks_float_list.setVisibility(View.VISIBLE);
            iv_fragment_learing_tasks_trans_bg.setVisibility(View.VISIBLE);
        }
        // Flipped after both paths so the branch above reads the old state. The button's selected
        // state then mirrors the new one.
        floatMenuOpen = !floatMenuOpen;
        iv_fragment_learing_tasks_float_button.setSelected(floatMenuOpen);
    }

    @OnClick({R.id.ll_fragment_learing_tasks_no_content, R.id.iv_fragment_learing_tasks_trans_bg,
            R.id.iv_fragment_learing_tasks_float_button, R.id.tv_fragment_learing_tasks_float_list_history,
            R.id.iv_fragment_learing_tasks_float_list_history, R.id.tv_fragment_learing_tasks_float_list_tasks, R.id.iv_fragment_learing_tasks_float_list_tasks,
            R.id.rl_head_right_image, R.id.tv_tasks_history_subject, R.id.tv_tasks_history_type, R.id.tv_head_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // The header's right image opens a BuyBookDialog.
            case R.id.rl_head_right_image://购物车监听
                new BuyBookDialog(activity).show();
                break;
            case R.id.ll_fragment_learing_tasks_no_content:
                loadTasks();
                break;
            // The backdrop closes the menu only when it is open; otherwise the tap does nothing.
            case R.id.iv_fragment_learing_tasks_trans_bg: {
                if (floatMenuOpen) {
                    toggleFloatMenu();
                }
            }
            break;
            case R.id.iv_fragment_learing_tasks_float_button://浮动按钮监听
                toggleFloatMenu();
                break;
            case R.id.tv_fragment_learing_tasks_float_list_history:
            case R.id.iv_fragment_learing_tasks_float_list_history://浮动菜单--历史
                //跳转到历史界面
                Intent intent = new Intent(activity, LearningTasksHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_fragment_learing_tasks_float_list_tasks:
            // Closes the menu first, then opens the sub-task screen with request code 1.
            // onActivityResult checks result code 1, not this request code.
            case R.id.iv_fragment_learing_tasks_float_list_tasks://浮动菜单--小任务
                toggleFloatMenu();
                startActivityForResult(new Intent(activity, SubTaskActivity.class), 1);
                break;
            // Both filter labels only show or hide their popup; the choice comes back through
            // SubjectFilterListener or TypeFilterListener.
            case R.id.tv_tasks_history_subject:
                subjectPopup.toggle();
                break;
            case R.id.tv_tasks_history_type:
                typePopup.toggle();
                break;
        }
    }


    /**
     * 显示进行中的学习任务列表，没有任务时显示空白提示
     */
    @Override
    public void showTasks(LearningTasksAllBean learningTasks) {
        List<LearningTasksAllBean.DoingListBean> todoList = learningTasks.getDoingList();
        // The adapter and item listener are created once and reused on later reloads. Only the
        // first data set goes to the listener's constructor; later ones arrive through
        // setLearningTasks.
        if (adapter == null) {
            adapter = new LearningTasksAdapter(activity);

        }
        if (header == null) {
            header = new LearningTasksItemClickListener(activity, learningTasks);
            adapter.setOnItemClickListener(header);
        }

        adapter.setItems(todoList);
        rv_fragment_learing_tasks.setAdapter(adapter);
        header.setLearningTasks(learningTasks);
        // For a null or empty list, the list is hidden and the tappable placeholder shown;
        // otherwise the reverse.
        if (todoList == null || todoList.size() == 0) {
            //没有
            rv_fragment_learing_tasks.setVisibility(View.GONE);
            ll_fragment_learing_tasks_no_content.setVisibility(View.VISIBLE);
        } else {
            ll_fragment_learing_tasks_no_content.setVisibility(View.GONE);
            rv_fragment_learing_tasks.setVisibility(View.VISIBLE);
        }
        // Ends the loading indicator that onMessageEvent or onActivityResult showed before
        // reloading.
        loadingDismiss();
    }

    @Override
    public void onSubjectSelected(int index, String name) {
        // Shows the chosen name in the header, stores its index and reloads with the current
        // subjectId and taskType.
        headLeftText.setText(name);
        subjectIndex = index;
        loadTasks();
    }

    @Subscribe
    public void onMessageEvent(MainNewActivity.ActivityResultEvent event) {
        // Same reload as onActivityResult, but it arrives as an ActivityResultEvent posted on
        // EventBus and handled only while registered.
        if (event.getResultCode() == 1) {
            loadingShow();
            loadTasks();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads, whatever the requestCode. Loading is shown first and
        // dismissed by showTasks.
        if (resultCode == 1) {
            loadingShow();
            loadTasks();
        }
    }

    @Override
    public void onPause() {
        // Closing here keeps the menu from staying open while the fragment is paused; the delayed
        // hide in toggleFloatMenu still runs afterwards.
        if (floatMenuOpen) {
            toggleFloatMenu();
        }
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView2.
        EventBus.getDefault().unregister(this);
    }

    // 任务类型筛选
    class TypeFilterListener implements LearningTasksHistoryPopup.PopupItemListener {

        @Override
        public void onSelected(HistoryQuery which) {
            // Reloads only when the value changes, so picking the current type again sends no
            // request. For example, with taskType "1" and a chosen getMonth() of "1", nothing
            // happens.
            if (!taskType.equals(which.getMonth())) {
                taskType = which.getMonth();
                loadTasks();
            }
        }
    }

    // 学科筛选
    class SubjectFilterListener implements LearningTasksHistoryPopup.PopupItemListener {

        @Override
        public void onSelected(HistoryQuery which) {
            String month = which.getMonth();
            // A value of "0" resets the button label to 学科. The change check below still decides
            // whether to reload; for example, going from "4" to "0" reloads with subject 0.
            if (month.equals("0")) {
                subjectPopup.setAnchorText("学科");
            }
            if (!subjectId.equals(month)) {
                subjectId = month;
                loadTasks();
            }

        }
    }
}
