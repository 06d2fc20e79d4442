/*
 * Shows a task screen that fetches the user's assignment list, displays the running sign-in count
 * and lets the user sign in or claim coin rewards. init starts loadAssignmentList, whose success
 * callback fills assignmentListBean, signDays and the two task groups. onTaskClick and the sign
 * button read that shared state later. Both the sign button and claimable task rows go through
 * requestAward, which announces the coins, refreshes the sign-in counter when the position is -5
 * and copies the new coin balance into AppConfig. Until the list response has arrived, the shared
 * beans are null, so taps depend on that load finishing first.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppConfig;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.ixrivel.bean.AssignmentBean;
import com.velvevel.ixrivel.bean.GetAssignmentAwardBean;
import com.velvevel.ixrivel.bean.GetAssignmentListBean;
import com.velvevel.ixrivel.util.ColorTextUtils;
import com.velvevel.ixrivel.util.JsonParser;
import com.velvevel.ixrivel.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class TaskBoxActivity extends BaseActivity {

    private LinearLayout topLayout;
    private LinearLayout contentLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout bottomLayout;
    private ImageView imageView;
    private TextView subtitleText;
    TextView dayCountText;

    TextView totalDaysText;

    TextView rewardText;

    Button signButton;

    ListView taskList;

    /**
     * Parsed list response; the sign button and task taps read it, and it stays null until the
     * first successful load.
     */
    GetAssignmentListBean assignmentListBean;
    /**
     * Type-2 entries of the assignment list, rebuilt on each successful load; onTaskClick updates
     * their status after a claim.
     */
    List<AssignmentBean> dailyTasks;
    /**
     * Type-3 entries of the assignment list; their count sets where onTaskClick switches from the
     * first index offset to the second.
     */
    List<AssignmentBean> achievementTasks;

    GetAssignmentAwardBean awardBean;

    /**
     * Cumulative sign-in total from the first sign-in entry; requestAward adds one to it for
     * display but never stores the sum back.
     */
    int signDays;

    AssignmentAdapter adapter;
    AssignmentBean currentAssignment;

    /**
     * Posts the common request parameters to the list endpoint; every path through both callbacks
     * ends by dismissing the loading indicator.
     */
    private void loadAssignmentList() {
        RequestParams params = ContentRequestParamsOne();
        getData(HttpRequest.HttpMethod.POST, "http://api.edu-app.example/detector/api/view/s/v3/getassignmentlist" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only bodies containing the recode key are parsed; anything else is treated as
                // malformed and shows the JSON error message.
                if (responseInfo.result.contains("recode")) {
                    assignmentListBean = JsonParser.parse(responseInfo.result.trim(), GetAssignmentListBean.class);

                    AssignmentBean bean = null;

                    // Keeps the last entry whose title matches this exact text and removes it
                    // before grouping, so it never reaches the task groups; every title must be
                    // non-null for equals to work.
                    for (AssignmentBean item : assignmentListBean.getAssignmentlist()) {
                        if (item.getTitle().equals("首次添加监管关系")) {
                            bean = item;
                        }
                    }

                    if (bean != null) {
                        assignmentListBean.getAssignmentlist().remove(bean);
                    }

                    if (assignmentListBean.getRecode() == 0) {
                        // Needs at least two sign-in entries; status 3 on either one means today's
                        // sign-in is already claimed, so the button shows the signed-in label and
                        // is disabled.
                        if (assignmentListBean.getSignminlist().get(0).getStatus() == 3 || assignmentListBean.getSignminlist().get(1).getStatus() == 3) {
                            signButton.setVisibility(View.VISIBLE);
                            signButton.setText("已签到");
                            signButton.setClickable(false);
                            signButton.setBackgroundResource(R.drawable.board_blue_bg_disable);
                        } else {
                            signButton.setVisibility(View.VISIBLE);
                        }
                        signDays = assignmentListBean.getSignminlist().get(0).getTotal();
                        // Zero-padding keeps the count two digits wide, so for totals below 100 it
                        // sits at indices 5 and 6 of the sentence, matching the fixed range given
                        // to colorRange; for example, 7 becomes "07".
                        if (signDays <= 9) {
                            String str = "累计签到 0" + signDays + " 天";
                            dayCountText.setText("0" + signDays);
                            totalDaysText.setText(ColorTextUtils.colorRange(str, 5, 7, getResources().getColor(R.color.blue)));
                        } else {
                            String str = "累计签到 " + signDays + " 天";
                            dayCountText.setText(signDays + "");
                            totalDaysText.setText(ColorTextUtils.colorRange(str, 5, 7, getResources().getColor(R.color.blue)));
                        }

                        rewardText.setText(Html.fromHtml("每月签到累计<font color='#47c3cb'>28次</font>，奖励<font color='#f2a51f'>200金币</font>"));
                        dailyTasks = new ArrayList<AssignmentBean>();
                        achievementTasks = new ArrayList<AssignmentBean>();
                        // Entries of any type other than 2 or 3 are dropped from both groups but
                        // remain in assignmentListBean's list.
                        for (int i = 0; i < assignmentListBean.getAssignmentlist().size(); i++) {
                            if (assignmentListBean.getAssignmentlist().get(i).getType() == 2) {
                                dailyTasks.add(assignmentListBean.getAssignmentlist().get(i));
                            } else if (assignmentListBean.getAssignmentlist().get(i).getType() == 3) {
                                achievementTasks.add(assignmentListBean.getAssignmentlist().get(i));
                            }
                        }

                        // A fresh adapter is set on each successful load.
                        adapter = new AssignmentAdapter(TaskBoxActivity.this, TaskBoxActivity.this);
                        taskList.setAdapter(adapter);
                    } else {
                        showLongToast(assignmentListBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.json_error);
                }
                LoadingDismiss();
            }
        });
    }

    /**
     * Maps a list row to an assignment by index arithmetic. Rows in the first group use list index
     * position-1; later rows use position-2. With 3 achievement tasks, position 2 reads list index
     * 1 and achievementTasks index 1, while position 5 reads list index 3 and dailyTasks index 0.
     * This relies on the server list holding the type-3 items ahead of the type-2 items, so that
     * both indexings reach the same entry.
     */
    final void onTaskClick(View v, int position) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        if (position >= assignmentListBean.getAssignmentlist().size() || position > achievementTasks.size() + 1) {
            // Status 1 means the task is still open: the screen closes, and for desc 2 to 5 the
            // matching screen opens; desc 1 just returns to the previous screen.
            if (assignmentListBean.getAssignmentlist().get(position - 2).getStatus() == 1) {
                if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 2) {
                    finish();
                    startActivity(new Intent(this, StudentInformationActivity.class));
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 3) {
                    finish();
                    startActivity(new Intent(this, AccountManagementActivity.class));
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 1) {
                    finish();
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 4) {
                    finish();
                    startActivity(new Intent(this, RelationshipActivity.class));
                } else if (assignmentListBean.getAssignmentlist().get(position - 2).getDesc() == 5) {
                    finish();
                    startActivity(new Intent(TaskBoxActivity.this, LearningStyleActivity.class));
                }
            } else if (assignmentListBean.getAssignmentlist().get(position - 2).getStatus() == 2) {
                requestAward(assignmentListBean.getAssignmentlist().get(position - 2).getAssignmentid(), assignmentListBean.getAssignmentlist().get(position - 2).getCoin(), position);
                disableRewardButton(holder);
                dailyTasks.get(position - achievementTasks.size() - 2).setStatus(3);
            }
        } else {
            if (assignmentListBean.getAssignmentlist().get(position - 1).getStatus() == 1) {
                finish();
            } else if (assignmentListBean.getAssignmentlist().get(position - 1).getStatus() == 2) {
                requestAward(assignmentListBean.getAssignmentlist().get(position - 1).getAssignmentid(), assignmentListBean.getAssignmentlist().get(position - 1).getCoin(), position);
                disableRewardButton(holder);
                achievementTasks.get(position - 1).setStatus(3);
            }
        }
    }

    /**
     * Turns a row's receive button into its disabled claimed state; holder comes from the row
     * view's tag.
     */
    private void disableRewardButton(ViewHolder holder) {
        holder.receiveButton.setText("已经领取");
        holder.receiveButton.setEnabled(false);
        holder.receiveButton.setBackgroundResource(R.drawable.board_blue_bg_disable);
    }

    /**
     * Claims the award for one assignment id. A position of -5 is the sign-in path; coin is used
     * only for the toast text.
     */
    private void requestAward(Integer assignmentid, final int coin, final int position) {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("assignmentid", assignmentid + "");
        getData(HttpRequest.HttpMethod.POST, "http://api.edu-app.example/detector/api/submit/s/v3/getassignmentaward" + AppConfig.urlSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    awardBean = JsonParser.parse(responseInfo.result.trim(), GetAssignmentAwardBean.class);
                    if (awardBean.getRecode() == 0) {
                        // The toast names 200 coins when this claim brings the total to 28,
                        // matching the monthly reward text; otherwise it names the task's own coin
                        // value.
                        int days = signDays + 1;
                        if (days == 28) {
                            ToastUtils.showToast(TaskBoxActivity.this, "恭喜你，领取了200金币");
                        } else {
                            ToastUtils.showToast(TaskBoxActivity.this, "恭喜你，领取了" + coin + "金币");
                        }
                        // -5 marks the daily sign-in request
                        if (position == -5) {
                            signButton.setText("已签到");
                            signButton.setClickable(false);
                            signButton.setBackgroundResource(R.drawable.board_blue_bg_disable);
                            // Tested on signDays before the increment, so padding applies while
                            // days is at most 9: signDays 8 gives "09", and signDays 9 gives "10".
                            if (signDays < 9) {
                                String str = "累计签到 0" + days + " 天";
                                dayCountText.setText("0" + days);
                                totalDaysText.setText(ColorTextUtils.colorRange(str, 5, 7, getResources().getColor(R.color.blue)));
                            } else {
                                String str = "累计签到 " + days + " 天";
                                dayCountText.setText(days + "");
                                totalDaysText.setText(ColorTextUtils.colorRange(str, 5, 7, getResources().getColor(R.color.blue)));
                            }
                        }
                        // The returned balance becomes the app-wide coin value and is also copied
                        // into the logged-in user's account, but only when that chain of objects
                        // exists.
                        AppConfig.coin = awardBean.getAccount().getCoin();
                        if (AppConfig.loginInfo != null && AppConfig.loginInfo.getUserinfo() != null && AppConfig.loginInfo.getUserinfo().getAccount() != null) {
                            AppConfig.loginInfo.getUserinfo().getAccount().setCoin(AppConfig.coin);
                        }
                    } else {
                        showLongToast(awardBean.getErrmsg());
                    }
                } else {
                    showLongToast(R.string.json_error);
                }
                LoadingDismiss();
            }
        });
    }

    /**
     * Binds every view that initView and the callbacks later touch.
     */
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_task_box);
        topLayout = (LinearLayout) findViewById(R.id.layout_task_box_top);
        contentLayout = (LinearLayout) findViewById(R.id.layout_task_box_content);
        headerLayout = (RelativeLayout) findViewById(R.id.layout_task_box_header);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_task_box_bottom);
        imageView = (ImageView) findViewById(R.id.imagev_task_box_header);
        dayCountText = (TextView) findViewById(R.id.tv_task_box_days);
        totalDaysText = (TextView) findViewById(R.id.tv_task_box_subtitle);
        subtitleText = (TextView) findViewById(R.id.tv_task_box_subtitle_small);
        rewardText = (TextView) findViewById(R.id.tv_task_box_reward);
        signButton = (Button) findViewById(R.id.button_task_box);
        taskList = (ListView) findViewById(R.id.lv_task_box);
    }

    /**
     * Sets up the title bar with back text and no right button, then starts the list request.
     */
    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "任务盒子");
        setRight(0, null);
        loadAssignmentList();
    }

    @Override
    protected void initView() {
        // All sizes are design values multiplied by AppConfig.scale and applied in pixels; for
        // example, a scale of 0.5 makes the day count text 33px.
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        topLayoutParams.setMargins((int) (66 * AppConfig.scale), 0, (int) (40 * AppConfig.scale), 0);
        topLayout.setLayoutParams(topLayoutParams);
        contentLayout.setPadding((int) (15 * AppConfig.scale), 0, 0, 0);
        headerLayout.setMinimumHeight((int) (154 * AppConfig.scale));
        bottomLayout.setPadding(0, (int) (40 * AppConfig.scale), 0, (int) (36 * AppConfig.scale));
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight((int) (AppConfig.scale * 154));
        dayCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppConfig.scale);
        dayCountText.setPadding(0, (int) (60 * AppConfig.scale), 0, 0);
        totalDaysText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppConfig.scale);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppConfig.scale);
        rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppConfig.scale);
        RelativeLayout.LayoutParams signParams = (RelativeLayout.LayoutParams) signButton.getLayoutParams();
        signParams.setMargins((int) (30 * AppConfig.scale), 0, (int) (30 * AppConfig.scale), 0);
        // One value drives both the button text size and its padding: at scale 1 the text is 48px
        // with 24px padding on each side.
        int signPadding = (int) (48 * AppConfig.scale);
        signButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, signPadding);
        signButton.setPadding(signPadding / 2, signPadding / 2, signPadding / 2, signPadding / 2);
        signButton.setLayoutParams(signParams);
    }

    @Override
    protected void setListeners() {
        signButton.setOnClickListener(this);
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * Back key and left button share this exit, which closes the screen with the custom close
     * animation.
     */
    @Override
    public void leftRespond() {
        finish();
        overridePendingTransition(R.anim.buttom_close,R.anim.out_to_up);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_task_box:
                // Ignores taps that come before the list has loaded.
                if (assignmentListBean == null || assignmentListBean.getSignminlist() == null) {
                    return;
                }
                Integer assignmentid;
                Integer coin;
                // If the second sign-in entry is the 28-day cumulative one, the first entry is
                // claimed as the daily sign-in; otherwise the second entry is claimed.
                if (assignmentListBean.getSignminlist().get(1).getTitle().contains("累计签到28天")) {
                    assignmentid = assignmentListBean.getSignminlist().get(0).getAssignmentid();
                    coin = assignmentListBean.getSignminlist().get(0).getCoin();
                } else {
                    assignmentid = assignmentListBean.getSignminlist().get(1).getAssignmentid();
                    coin = assignmentListBean.getSignminlist().get(1).getCoin();
                }
                requestAward(assignmentid, coin, -5);
                break;
        }
    }
}
