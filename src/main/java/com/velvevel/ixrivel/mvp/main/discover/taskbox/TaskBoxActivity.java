/*
 * Shows the daily task box: a sign-in card with totals and a sign-in button, above a list of task
 * rows. init asks the presenter to load the tasks. The presenter replies through setTask, which
 * fills the card, rebuilds the list adapter and stores the bean it received. Tapping sign-in
 * passes that stored bean back to the presenter, whose reply arrives in update with the reward
 * toast and, after a sign-in, the new card texts. Sizes are set in code by multiplying pixel
 * values by AppGlobals.uiScale.
 */
package com.velvevel.ixrivel.mvp.main.discover.taskbox;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.AssignmentBean;
import com.velvevel.ixrivel.bean.GetAssignmentListBean;
import com.velvevel.ixrivel.util.SpanUtils;
import com.velvevel.ixrivel.util.ToastUtil;

import java.util.List;

/*每日任务*/

public class TaskBoxActivity extends BaseActivity implements TaskBoxContract.View2 {

    /**
     * Null until findViews binds them to the setting_task_boxs layout.
     */
    private LinearLayout ll_entirety;
    private LinearLayout ll_sign_in_desc;
    private RelativeLayout rl_icon;
    private RelativeLayout rl_sign_in;
    private ImageView iv_calendar_icon;
    private TextView tv_sign_in_totalday;
    private TextView tv_sign_in_total_number;
    private TextView tv_leijitianshu;
    private TextView tv_contents;
    private Button btn_sign_in_now;
    private ListView lv_everyday_task;

    private TaskBoxAdapter adapter;
    /**
     * Starts as an empty bean, so a sign-in tap before setTask still passes a non-null object;
     * setTask replaces it.
     */
    private GetAssignmentListBean bean = new GetAssignmentListBean();

    private TaskBoxPresenter presenter = new TaskBoxPresenter(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_task_boxs);
        ll_entirety = ((LinearLayout) findViewById(R.id.ll_entirety));
        ll_sign_in_desc = ((LinearLayout) findViewById(R.id.ll_sign_in_desc));
        rl_icon = ((RelativeLayout) findViewById(R.id.rl_icon));
        rl_sign_in = ((RelativeLayout) findViewById(R.id.rl_sign_in));
        iv_calendar_icon = ((ImageView) findViewById(R.id.iv_calendar_icon));
        tv_sign_in_totalday = ((TextView) findViewById(R.id.tv_sign_in_totalday));
        tv_sign_in_total_number = ((TextView) findViewById(R.id.tv_sign_in_total_number));
        tv_leijitianshu = ((TextView) findViewById(R.id.tv_leijitianshu));
        tv_contents = ((TextView) findViewById(R.id.tv_contents));
        btn_sign_in_now = ((Button) findViewById(R.id.btn_sign_in_now));
        lv_everyday_task = ((ListView) findViewById(R.id.lv_everyday_task));
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams ll_entiretyParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_entirety.setLayoutParams(ll_entiretyParam);
        // Each size is a pixel value times uiScale. For example, with uiScale 1.5 the left padding
        // is (int) (66 * 1.5) = 99 px and the right padding is 60 px.
        ll_entirety.setPadding((int) (66 * AppGlobals.uiScale), 0, (int) (40 * AppGlobals.uiScale), 0);

        ll_sign_in_desc.setPadding((int) (15 * AppGlobals.uiScale), 0, 0, 0);
        rl_icon.setMinimumHeight((int) (154 * AppGlobals.uiScale));
        rl_sign_in.setPadding(0, (int) (40 * AppGlobals.uiScale), 0, (int) (36 * AppGlobals.uiScale));
        iv_calendar_icon.setAdjustViewBounds(true);
        iv_calendar_icon.setMaxHeight((int) (154 * AppGlobals.uiScale));

        // COMPLEX_UNIT_PX keeps the scaled text sizes in raw pixels, so no further density scaling
        // is applied.
        tv_sign_in_totalday.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.uiScale);
        tv_sign_in_totalday.setPadding(0, (int) (60 * AppGlobals.uiScale), 0, 0);
        tv_sign_in_total_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
        tv_leijitianshu.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.uiScale);
        tv_contents.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.uiScale);
        RelativeLayout.LayoutParams btn_sign_in_nowParam = (RelativeLayout.LayoutParams) btn_sign_in_now.getLayoutParams();
        btn_sign_in_nowParam.setMargins((int) (30 * AppGlobals.uiScale), 0, (int) (30 * AppGlobals.uiScale), 0);
        int textSize = (int) (48 * AppGlobals.uiScale);
        btn_sign_in_now.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Button padding is half the text size on every side. For example, uiScale 1 gives 48 px
        // text and 24 px padding.
        int padding = textSize / 2;
        btn_sign_in_now.setPadding(padding, padding, padding, padding);
        // The margins were changed on the button's existing params object; setting it back makes
        // the layout apply them.
        btn_sign_in_now.setLayoutParams(btn_sign_in_nowParam);
    }
    @Override
    public void onClickBackKey() {
        // The hardware back key behaves like the title-bar back button.
        leftRespond();
    }

    @Override
    protected void init() {
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setTitle(0, "任务盒子");
        setRight(0, null);
        presenter.loadTasks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_in_now:
                // Passes the bean from the latest setTask call, or the initial empty bean if none
                // has arrived yet.
                presenter.checkSignInStatus(bean);
                break;
            default:
        }
    }

    @Override
    public void leftRespond() {
        this.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void setListeners() {
        btn_sign_in_now.setOnClickListener(this);
    }

    @Override
    public void setTask(String stateStr, boolean clickable, String signContinue, String signTotal,
                        String desc, List<AssignmentBean> xinman,
                        List<AssignmentBean> meiri, GetAssignmentListBean bean) {
        this.bean = bean;
        // Only the disabled state changes the background and label; a clickable button keeps its
        // look from the layout.
        if (!clickable) {
            btn_sign_in_now.setBackgroundResource(R.drawable.gray_btn_normal);
            btn_sign_in_now.setText(stateStr);
        }
        btn_sign_in_now.setClickable(clickable);
        btn_sign_in_now.setVisibility(View.VISIBLE);
        tv_contents.setText(Html.fromHtml(desc));
        tv_sign_in_totalday.setText(signContinue);
        //设置文字部分字体颜色
        tv_sign_in_total_number.setText(SpanUtils.colorSpan(signTotal, 5, 7, getResources().getColor(R.color.yellow)));
        // A new adapter is built on every setTask call, using the new-user list, the daily list
        // and the same bean.
        adapter = new TaskBoxAdapter(this, xinman, meiri, this.bean);
        lv_everyday_task.setAdapter(adapter);
    }

    @Override
    public void update(String continueSign, boolean clickable, String tasksDay, String totalDays,
                       int awardType, int value) {
        // For awardType 28 the toast always shows 200 coins; for every other type it shows the
        // value passed in.
        if (awardType == 28) {
            ToastUtil.show(this, "恭喜你，领取了200金币");
        } else {
            ToastUtil.show(this, "恭喜你，领取了" + value + "金币");
        }
        // A reward taken from the task list brings no sign-in card texts; the card stays as it is.
        if (totalDays == null) {
            return;
        }
        // After a sign-in, the button takes the new label and clickable state and is always
        // grayed.
        btn_sign_in_now.setText(continueSign);
        btn_sign_in_now.setClickable(clickable);
        tv_sign_in_totalday.setText(tasksDay);
        btn_sign_in_now.setBackgroundResource(R.drawable.gray_btn_normal);
        tv_sign_in_total_number.setText(SpanUtils.colorSpan(totalDays, 5, 7, getResources().getColor(R.color.yellow)));
    }

    /**
     * Loading callbacks from the presenter are empty here; its toasts are shown.
     */
    @Override
    public void loadingShow() {

    }

    @Override
    public void loadingDismiss() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showToast(int resourceId) {
        // Overload for string resource ids.
        ToastUtil.show(this, resourceId);
    }

    /**
     * Empty; the presenter is created by its field initializer.
     */
    public void setPresenter(Object presenter) {

    }

}
