/*
 * Builds the discover tab, a two-column grid of feature tiles under a scaled header bar, where
 * each tile opens a screen or first asks the server. initView2 fills the items list,
 * DisconverAdapter shows that same list through createItems, and DiscoverItemClickListener looks
 * up the clicked position in it and picks the action by the item's title. Exam analysis fetches
 * the student's classes and opens the exam list for the first one. The learning style tile fetches
 * the stored style and opens one of two screens depending on the reply.
 */
package com.velvevel.ixrivel.fragment.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.SituationReportAcitivity;
import com.velvevel.ixrivel.activity.main.MainNewActivity;
import com.velvevel.ixrivel.activity.setting.StudyRecommendedActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.adapter.ListBindingAdapter;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.GetStyleBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.activitys.ExmaListActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult.LearningResultActivity;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstylemain.LearningStyleActivity;
import com.velvevel.ixrivel.mvp.main.discover.taskbox.TaskBoxActivity;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.velvevel.ixrivel.widget.BuyBookDialog;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.velvevel.ixrivel.widget.LoadingManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面
 */
public class DiscoverFragment extends BaseFragment {
    @Bind(R.id.rv_disconver_fragment)
    RecyclerView rv_disconver_fragment;//列表

    @Bind(R.id.rl_activity_head_title)
    RelativeLayout il_title;// 标题栏

    @Bind(R.id.tv_head_context)
    TextView tv_head_context;//标题栏文字

    @Bind(R.id.tv_head_left)
    TextView tv_head_left;// 标题栏左侧文字

    @Bind(R.id.iv_head_left_image)
    ImageView iv_head_left_image;// 标题栏左侧图片
    @Bind(R.id.rl_head_left_image)
    RelativeLayout rl_head_left_image;// 标题栏左侧图片容器

    @Bind(R.id.iv_head_right_image)
    ImageView iv_head_right_image;// 标题栏右侧图片
    @Bind(R.id.rl_head_right_image)
    RelativeLayout rl_head_right_image;// 标题栏右侧图片容器

    @Bind(R.id.tv_head_right)
    TextView tv_head_right;//标题栏右侧文字


    /**
     * Tile list shared by the adapter and the click listener. Both index it by the same position,
     * so it must be filled before the adapter reads it and must not be reordered while it is
     * shown.
     */
    private List<DiscoverItem> items;
    private boolean loaded = true;
    /**
     * Set from the first entry of the class list in loadStudentClasses and passed on as the
     * "ClassId" extra.
     */
    private Integer classId;

    @Override
    protected void getScale() {
        setLayoutResId(R.layout.fragment_disconver);
    }

    @Override
    protected void initView2() {
        // Tiles appear in the order they are added. Their titles are also the keys
        // DiscoverItemClickListener switches on, so a title changed here must change there too, or
        // its tile does nothing.
        items = new ArrayList<DiscoverItem>();
        items.add(new DiscoverItem("学情报告", R.drawable.situation_report));
        items.add(new DiscoverItem("任务系统", R.drawable.task_system));
        // With mock data the third tile is left out and later tiles move up one position. Clicks
        // still resolve because the listener matches titles, not positions.
        if (!AppConstants.mockData) {
            items.add(new DiscoverItem("学习必备", R.drawable.learn_necessary));
        }
        items.add(new DiscoverItem("学习风格测试", R.drawable.test_learn_style));
        items.add(new DiscoverItem("考试分析", R.drawable.practive_test));
    }

    @Override
    protected void initData() {
        HeadScaler.setPadding(rv_disconver_fragment, 30, 10, 30, 0);
        // Two spans per row: five tiles fill rows of 2, 2 and 1, while the four tiles shown with
        // mock data fill two full rows.
        rv_disconver_fragment.setLayoutManager(new GridLayoutManager(activity, 2));
        rv_disconver_fragment.setAdapter(new DisconverAdapter());


        tv_head_context.setText("发现");
        adjustHeadSizes();
        iv_head_right_image.setImageResource(R.drawable.setting_scanner_icon_selector);

        // adjustHeadSizes has already run, so this call comes after the 21-unit max height applied
        // there and uses 25 units, matching the 25 by 25 layout below.
        iv_head_right_image.setMaxHeight(HeadScaler.scaleSize(25));

        HeadScaler.applyLayout(iv_head_right_image, 25, 25);
        rl_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setVisibility(View.VISIBLE);

        // The left text is cleared, so the left header slot shows no label on this tab.
        tv_head_left.setText("");
        iv_head_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击扫描
                new BuyBookDialog(activity).show();
            }
        });

    }

    /**
     * 调整标题大小
     */
    private void adjustHeadSizes() {
        // The bar's size goes through HeadScaler, while the sizes below multiply fixed pixel
        // values by AppGlobals.uiScale directly.
        HeadScaler.applyLayout(il_title, -1, 50);

        if (tv_head_left != null) {//左侧文字
            // Example: with uiScale 0.5 the text is 66 × 0.5 = 33 px and each side padding is
            // (int)(30 × 0.5) = 15 px. The int cast truncates, so a uiScale of 0.51 still gives 15
            // px.
            tv_head_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66.0f * AppGlobals.uiScale);
            tv_head_left.setPadding((int) (30.0f * AppGlobals.uiScale), 0, (int) (30.0f * AppGlobals.uiScale), 0);
        }

        if (iv_head_left_image != null) {//左侧图片
            iv_head_left_image.setAdjustViewBounds(true);
            // setAdjustViewBounds(true) is needed for setMaxHeight to take effect. With it, the
            // image can shrink to 64 × uiScale pixels high while keeping its aspect ratio.
            iv_head_left_image.setMaxHeight((int) (64.0f * AppGlobals.uiScale));
            HeadScaler.applyLayout(iv_head_left_image, 25, 25);
        }

        if (iv_head_right_image != null) {//右侧图片
            iv_head_right_image.setAdjustViewBounds(true);
            HeadScaler.setMaxHeight(iv_head_right_image, 21);
        }

        if (tv_head_context != null) {//标题栏文字
            tv_head_context.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66.0f * AppGlobals.uiScale);
        }

    }

    /**
     * Looks up the student's classes before opening exam analysis. The loading indicator shown
     * here is dismissed on every path.
     */
    public void loadStudentClasses() {
        LoadingManager.show(getActivity());
        RetrofitBuilder.build().post("/detector/api/view/v5/getStudentClasses", new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                LoadingManager.dismiss();
                ToastUtil.showToastRes(activity, R.string.net_error);
            }

            @Override
            public void onError(String msg) {
                // The class list is read from the string passed to onError, and onSuccess does
                // nothing. If that string is not valid JSON or has no "classIdList", the
                // loading indicator is dismissed and a server error is shown.
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONArray classList = jsonObject.getJSONArray("classIdList");
                    // An empty JSON array prints as "[]", so this branch means the student has no
                    // class. The dialog and a toast both ask the student to link one first.
                    if (classList.toString().equals("[]")) {
                        //没有班级
                        LoadingManager.dismiss();
                        showNoClassDialog();
                        Toast.makeText(getActivity(), "请先关联班级", Toast.LENGTH_SHORT).show();
                    } else {
                        LoadingManager.dismiss();
                        // When several classes come back, only the first is used. It is kept in
                        // classId and sent as the "ClassId" extra.
                        classId = (Integer) classList.get(0);
                        Intent intent = new Intent();
                        intent = new Intent(activity, ExmaListActivity.class);
                        intent.putExtra("ClassId", classId);
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingManager.dismiss();
                    ToastUtil.showToastRes(activity, R.string.server_error);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.dismiss();
                ToastUtil.showToastRes(activity, R.string.server_error);
            }
        });
    }

    /**
     * 没有班级的时候dialog
     */
    private void showNoClassDialog() {
        // Both button callbacks are empty, so the dialog triggers no follow-up action here.
        CommonNewDialog.create(getActivity())
                .setTitle("友情提示")
                .setContent("您还没有关联班级，请关联班级过后再来尝试！")
                .setSingleButtonText("确定")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                    }

                })
                .show();
    }

    /**
     * Sends the session and user ids as query parameters to the study-style endpoint, then routes
     * by the reply. A recode of 0 opens LearningStyleActivity. Any other recode opens
     * LearningResultActivity with the trimmed reply text as the "getstylebean" extra. A reply
     * without the text "recode" shows a server error, and a transport failure shows a toast for
     * the exception's code.
     */
    private void requestLearningStyle() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/s/v3/getstudystyle" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            private GetStyleBean styleBean;

            @Override
            public void onSuccess(ResponseInfo<String> o) {
                // This is a substring test only: any body that contains "recode" goes to the
                // parser, and anything else counts as a server error without being parsed.
                if (o.result.contains("recode")) {
                    styleBean = GsonHelper.fromJson2(o.result.trim(), GetStyleBean.class);
                    if (styleBean.getRecode() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(activity, LearningStyleActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                    } else {
                        Intent intent = new Intent();
                        // The extra carries the trimmed JSON text, not the parsed styleBean.
                        intent.putExtra("getstylebean", o.result.trim());
                        intent.setClass(activity, LearningResultActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                    }
                } else {
                    ToastUtil.showToastRes(activity, R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToastCode(activity, error.getExceptionCode());

            }
        });
    }

    /**
     * Adapter over the shared items list. Its constructor registers DiscoverItemClickListener, so
     * each tile click comes back to the fragment with the tile's position.
     */
    class DisconverAdapter extends ListBindingAdapter<DiscoverItem, DisconverAdapter.DisconverViewHolder> {
        DisconverAdapter() {
            setOnItemClickListener(new DiscoverItemClickListener());
        }

        @Override
        protected List<DiscoverItem> createItems() {
            return items;
        }

        @Override
        protected void bindItem(DisconverViewHolder holder, DiscoverItem item, int position) {
            holder.setPosition(position);
            holder.iv_item_discover_fragment.setImageResource((int) item.getIconRes());
            holder.tv_item_discover_fragment.setText(item.getTitle());
        }

        public DisconverViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the item the grid's layout params
            // while leaving RecyclerView to add the view itself.
            DisconverViewHolder holder = new DisconverViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_discover_fragment, parent, false));
            // Scaling is done once per created holder rather than on every bind, because recycled
            // holders keep these sizes.
            HeadScaler.setPadding(holder.rl_item_discover_fragment, 0, 10, 0, 10);
            HeadScaler.setImageSize(holder.iv_item_discover_fragment, 75);
            HeadScaler.setTextSizeLevel(holder.tv_item_discover_fragment, 13);
            HeadScaler.setTopMargin(holder.tv_item_discover_fragment, 10);
            return holder;
        }

        @Override
        public DisconverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        class DisconverViewHolder extends ClickableRecyclerAdapter.ClickViewHolder {
            @Bind(R.id.rl_item_discover_fragment)
            RelativeLayout rl_item_discover_fragment;// 布局

            @Bind(R.id.iv_item_discover_fragment)
            ImageView iv_item_discover_fragment;// 图片

            @Bind(R.id.tv_item_discover_fragment)
            TextView tv_item_discover_fragment;// 文字


            public DisconverViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Holds a tile's title and drawable id. The title also selects the tile's action in
     * DiscoverItemClickListener.
     */
    class DiscoverItem extends BaseBean {
        int iconRes;
        String title;

        public DiscoverItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public int getIconRes() {
            return iconRes;
        }

    }

    class DiscoverItemClickListener implements ClickableRecyclerAdapter.ItemClickListener {

        @Override
        public void onItemClick(View itemView, int position) {
            DiscoverItem item = items.get(position);
            Intent intent;
            // Titles are compared exactly. A title with no matching case, including one with a
            // typo, passes through this switch, which has no default, and the click does nothing.
            switch (item.getTitle()) {
                case "学习任务":// 任务界面
                    intent = new Intent();
                    intent.setClass(activity, MainNewActivity.class);
                    startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                case "任务系统":// 任务系统
                    intent = new Intent(activity, TaskBoxActivity.class);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                    break;
                case "学习必备":// 学习必备
                    intent = new Intent(activity, StudyRecommendedActivity.class);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                    break;
                case "考试分析":// 考试分析
                    // Exam analysis needs a class id first, so it goes through the server request
                    // instead of opening a screen directly.
                    loadStudentClasses();
                    break;
                case "学习风格测试":// 学习风格测试
                    // The learning style tile also waits on the server, since the reply decides
                    // which screen opens.
                    requestLearningStyle();
                    break;
                case "学情报告":// 学情报告
                    intent = new Intent(activity, SituationReportAcitivity.class);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
                    break;
            }

        }
    }
}
