/*
 * Shows the weak knowledge points passed in through the launching intent one at a time, fetching
 * each point's description, mastery status and related videos from the server. init validates the
 * intent extras and loads the first point. The previous/next buttons and the two bottom buttons
 * move currentIndex and call loadPointData, whose success callback stores the response in
 * weakPointBean and redraws the screen through showPointData. currentIndex is the point being
 * requested and shownIndex is the point on screen; a failed request copies shownIndex back. The
 * bottom buttons submit a mastery value for the current point and then advance, and advancing past
 * the last point closes the screen after two seconds.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.activity.main.VideoPlayActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksWeakPointBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.SpanUtil;
import com.velvevel.ixrivel.util.SpanUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class ImproveScoresTasksWeakPointActivity extends GenericActivity {

    @Bind(R.id.tv_activity_weak_point_cunnrent)
    TextView tv_activity_weak_point_cunnrent;
    @Bind(R.id.tv_activity_weak_point_total)
    TextView tv_activity_weak_point_total;
    @Bind(R.id.btn_activity_weak_point_last)
    Button btn_activity_weak_point_last;    // 上一题按钮
    @Bind(R.id.btn_activity_weak_point_next)
    Button btn_activity_weak_point_next;    // 下一题按钮
    @Bind(R.id.tv_activity_weak_point_name)
    TextView tv_activity_weak_point_name;
    @Bind(R.id.tv_activity_weak_point_name2)
    TextView tv_activity_weak_point_name2;
    @Bind(R.id.tv_activity_weak_point_status)
    TextView tv_activity_weak_point_status;
    @Bind(R.id.tv_activity_weak_point_status2)
    TextView tv_activity_weak_point_status2;
    @Bind(R.id.tv_activity_weak_point_analysis)
    TextView tv_activity_weak_point_analysis;
    @Bind(R.id.webview_activity_weak_point_analysis_content)
    WebView webview_activity_weak_point_analysis_content;
    @Bind(R.id.iv_activity_weak_point_arrow)
    ImageView iv_activity_weak_point_arrow;
    @Bind(R.id.iv_activity_weak_point_video)
    ImageView iv_activity_weak_point_video;
    @Bind(R.id.tv_activity_weak_point_video)
    TextView tv_activity_weak_point_video;
    @Bind(R.id.lv_activity_weak_point_video)
    ListView lv_activity_weak_point_video;
    @Bind(R.id.ll_activity_weak_point_content)
    LinearLayout ll_activity_weak_point_content;

    /**
     * Replaced only on a successful fetch; every read in showPointData and the adapter goes
     * through getVideoList().get(0), so each response must carry at least one entry there.
     */
    private ImproveScoresTasksWeakPointBean weakPointBean; // 网络请求回来的数据集合
    @Bind(R.id.btn_layout_learning_bottom_left)
    Button btn_layout_learning_bottom_left;
    @Bind(R.id.btn_layout_learning_bottom_right)
    Button btn_layout_learning_bottom_right;
    /**
     * Its size bounds currentIndex in showPointData, goPrevious and goNext, and submitLearnStatus
     * overwrites the learnStatus of its entries locally.
     */
    private ArrayList<ImproveScoresTasksBean.WeakListBean> weakListBeans; // 从intent中获取的薄弱知识点列表
    @Bind(R.id.ll_layout_learning_bottom_content)
    LinearLayout ll_layout_learning_bottom_content;
    @Bind(R.id.ll_activity_weak_point_video)
    LinearLayout ll_activity_weak_point_video;
    @Bind(R.id.iv_activity_weak_point_arrow_up)
    ImageView iv_activity_weak_point_arrow_up;
    /**
     * A value of 0 is getLongExtra's default when the extra is missing, and init treats it as
     * invalid.
     */
    private Long taskId; // 提分任务的taskID
    /**
     * currentIndex moves before a request is sent, and shownIndex follows it only inside the
     * success callback, so the two differ only between a navigation step and the response to it.
     */
    private int currentIndex; // 当前的题号
    private int shownIndex; // 当前显示的题号

    @Override
    protected void findViews() {
        // Supplies the layout whose IDs the @Bind fields and the ViewBinder refer to.
        inflateContent(R.layout.activity_improve_scores_weak_point);
    }

    /**
     * Both extras, "WeakListBean" and "taskid", must be set by whatever starts this activity,
     * otherwise the screen closes at once.
     */
    @Override
    protected void init() {
        weakListBeans = getIntent().getParcelableArrayListExtra("WeakListBean");
        taskId = getIntent().getLongExtra("taskid", 0L);
        // finish() does not return, so init returns right after it; a null or empty list closes
        // the screen before loadPointData runs.
        if (taskId == 0 || weakListBeans == null || weakListBeans.isEmpty()) {
            finish();
            DebugLog.logError("mTaskid ==0||mWeakListBean==null||mWeakListBean.size()==0");
            return;
        }
        // Starts at the first point; shownIndex keeps its default of 0, so the two match before
        // the first response arrives.
        currentIndex = 0;

        setTitle(0, "薄弱知识点");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");

        // 网络请求数据并设置control数据
        loadPointData();

        // Only the last/next listeners are set here; the bottom-bar listeners are set in initView,
        // and both sets are handled in onClick.
        btn_activity_weak_point_last.setOnClickListener(this);
        btn_activity_weak_point_next.setOnClickListener(this);

    }

    /**
     * Callers must set currentIndex to the point they want before calling; the request sends the
     * point ID of that entry together with the task ID.
     */
    private void loadPointData() {

        btn_activity_weak_point_last.setText("上一知识点");
        btn_activity_weak_point_next.setText("下一知识点");

        RequestParams params = ContentRequestParamsOne();

        params.addQueryStringParameter("taskid", taskId + "");
        params.addQueryStringParameter("point", weakListBeans.get(currentIndex).getPointid() + "");
        // Only a successful response updates weakPointBean and the view; on failure or error the
        // previous point's data stays on screen and currentIndex returns to that point.
        postRequest("/detector/api/view/s/getpointresourcestudy", params, ImproveScoresTasksWeakPointBean.class, new ResultCallback<ImproveScoresTasksWeakPointBean>() {
            @Override
            public void onSuccess2(ImproveScoresTasksWeakPointBean result) {

                // The response is stored in the field before redrawing, because showPointData and
                // the adapter read the field, not the callback argument.
                weakPointBean = result;
                shownIndex = currentIndex;
                showPointData();
            }

            @Override
            public void onFailure2(HttpException error, String errorMsg) {
                currentIndex = shownIndex;
            }

            @Override
            public void onError(String msg) {
                currentIndex = shownIndex;
                showToast("加载失败");
            }
        });
    }

    /**
     * Called only from the success callback, where shownIndex has just been set to currentIndex;
     * it redraws the whole point view from weakPointBean.
     */
    private void showPointData() {

        btn_activity_weak_point_last.setVisibility(View.VISIBLE);
        btn_activity_weak_point_next.setVisibility(View.VISIBLE);

        // Both buttons are made visible first and then the ends are hidden. With 3 points, index 0
        // hides "last" and index 2 hides "next", and a single point hides both. INVISIBLE keeps
        // each button's space in the layout.
        if (currentIndex <= 0) {
            btn_activity_weak_point_last.setVisibility(View.INVISIBLE);
        }
        if (currentIndex >= weakListBeans.size() - 1) {
            btn_activity_weak_point_next.setVisibility(View.INVISIBLE);
        }

        // 薄弱点名称
        tv_activity_weak_point_name2.setText(weakPointBean.getVideoList().get(0).getPointName());

        // 当前知识点
        tv_activity_weak_point_total.setText("/" + weakListBeans.size());
        // The counter is one-based: with currentIndex 0 of 5 points it shows "1" next to "/5".
        tv_activity_weak_point_cunnrent.setText((currentIndex + 1) + "");

        // 当前掌握状态
        SpannableString span = null;
        // Status codes 3, 2 and 1 map to 优, 良 and 中 in green; any other value, including 0 and
        // negatives, falls to the default case and shows 差 in red.
        switch (weakPointBean.getVideoList().get(0).getLearnStatus()) {
            case 3: {
                String text = "当前掌握状态：" + "优";
                // Only the last character, the status label, gets the colour.
                span = SpanUtil.colorSpan(text, text.length() - 1, text.length(), Color.GREEN);
                break;
            }
            case 2: {
                String text = "当前掌握状态：" + "良";
                span = SpanUtil.colorSpan(text, text.length() - 1, text.length(), Color.GREEN);
                break;
            }
            case 1: {
                String text = "当前掌握状态：" + "中";
                span = SpanUtil.colorSpan(text, text.length() - 1, text.length(), Color.GREEN);
                break;
            }
            default: {
                String text = "当前掌握状态：" + "差";
                span = SpanUtil.colorSpan(text, text.length() - 1, text.length(), Color.RED);
                break;
            }
        }
        tv_activity_weak_point_status.setText(span);

        // 知识点描叙
        webview_activity_weak_point_analysis_content.loadDataWithBaseURL("http://img.app.example", weakPointBean.getVideoList().get(0).getExplain(), "text/html", "utf-8", null);

        // 视频列表
        lv_activity_weak_point_video.setAdapter(new VideoListAdapter());

        // 弱点视频被点击
        lv_activity_weak_point_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position comes from an adapter built over the same inner video list, so it selects
            // the tapped row's video; the ID is narrowed to int before it is passed as "videoid".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 判断是哪个视频
                Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                intent.putExtra("videoid", (int) weakPointBean.getVideoList().get(0).getVideoList().get(position).getVideoId());
                startActivity(intent);

            }
        });

        // The bottom buttons and the "next" button are enabled again each time a point is shown
        // successfully.
        btn_layout_learning_bottom_left.setEnabled(true);
        btn_layout_learning_bottom_right.setEnabled(true);
        btn_activity_weak_point_next.setEnabled(true);

        // The video panel and the up arrow are shown only when the inner video list is non-null
        // and non-empty; otherwise both are GONE and take no space.
        if (weakPointBean.getVideoList().get(0).getVideoList() != null && weakPointBean.getVideoList().get(0).getVideoList().size() != 0) {
            ll_activity_weak_point_video.setVisibility(View.VISIBLE);
            iv_activity_weak_point_arrow_up.setVisibility(View.VISIBLE);
        } else {
            ll_activity_weak_point_video.setVisibility(View.GONE); // 无薄弱知识点视频
            iv_activity_weak_point_arrow_up.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the value on the local list entry, then sends it as "pointId@status", so point 42 with
     * status 1 sends "42@1". All three callbacks are empty, so the result of the submission is not
     * reported.
     */
    private void submitLearnStatus(int learnStatus) {

        weakListBeans.get(currentIndex).setLearnStatus(learnStatus);

        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("taskid", taskId + "");
        params.addQueryStringParameter("answer", weakListBeans.get(currentIndex).getPointid() + "@" + learnStatus);

        postRequest("/detector/api/submit/v4/submitWeakPoint", params, BaseBean.class, new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess2(BaseBean result) {

            }

            @Override
            public void onFailure2(HttpException error, String errorMsg) {

            }

            @Override
            public void onError(String msg) {

            }
        });
        // goNext is called whatever the request's outcome, since none of the callbacks act on it.
        goNext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_weak_point_last:
                goPrevious();
                break;
            case R.id.btn_activity_weak_point_next:
                goNext();
                break;
            case R.id.btn_layout_learning_bottom_left:
                submitLearnStatus(1);
                break;
            case R.id.btn_layout_learning_bottom_right:
                submitLearnStatus(0);
                break;
            default:
                break;
        }
    }

    /**
     * At index 0 it only shows a toast and sends no request.
     */
    private void goPrevious() {
        if (currentIndex > 0) {
            currentIndex--;
            loadPointData();
        } else {
            showToast("当前是第一题");
        }
    }

    /**
     * On the last point it loads nothing; instead it shows a completion toast and the loading
     * indicator and finishes the activity after 2000 ms. The Handler is created on the thread that
     * runs the click, which is the main thread.
     */
    private void goNext() {
        if (currentIndex < weakListBeans.size() - 1) {
            currentIndex++;
            loadPointData();
        } else {
            showToast("学习完成");
            LoadingShow();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }            //   延迟2秒后自动关闭
            }, 2000);
        }
    }

    @Override
    protected void initView() {

        BaseActivity.imageViewHelper.setPadding(ll_activity_weak_point_content, 15, 15, 15, 15);
        // 当前知识点
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_cunnrent, 3);
        // 知识点总数
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_total, 3);
        // 薄弱知识点:字样
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_name, 3);
        BaseActivity.imageViewHelper.setTopMargin(tv_activity_weak_point_name, 15);
        // 薄弱知识点
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_name2, 3);
        BaseActivity.imageViewHelper.setTopMargin(tv_activity_weak_point_name2, 10);
        // 当前掌握状态：
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_status, 3);
        BaseActivity.imageViewHelper.setTopMargin(tv_activity_weak_point_status, 10);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_status2, 3);
        BaseActivity.imageViewHelper.setTopMargin(tv_activity_weak_point_status2, 5);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_analysis, 3);
        BaseActivity.imageViewHelper.setTopMargin(tv_activity_weak_point_analysis, 15);
        // 知识点描叙
        webview_activity_weak_point_analysis_content.setBackgroundColor(getResources().getColor(R.color.trans));
        // When getX5WebViewExtension returns an extension, scroll-bar fading is turned off through
        // it; otherwise the vertical scroll bar is disabled on the view itself.
        if (webview_activity_weak_point_analysis_content.getX5WebViewExtension() != null) {
            webview_activity_weak_point_analysis_content.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        } else {
            webview_activity_weak_point_analysis_content.setVerticalScrollBarEnabled(false);
        }
        BaseActivity.imageViewHelper.setImageSize(iv_activity_weak_point_arrow, 10);
        BaseActivity.imageViewHelper.setTopMargin(iv_activity_weak_point_arrow, 10);
        BaseActivity.imageViewHelper.setImageSize(iv_activity_weak_point_arrow_up, 10);
        BaseActivity.imageViewHelper.setTopMargin(iv_activity_weak_point_arrow_up, 10);
        BaseActivity.imageViewHelper.setLeftMargin(iv_activity_weak_point_video, 15);
        BaseActivity.imageViewHelper.setLeftMargin(tv_activity_weak_point_video, 5);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_video, 3);

        // 知识点视频
        BaseActivity.imageViewHelper.setTopMargin(lv_activity_weak_point_video, 5);
        // The divider height goes through scaleSize, so it uses the same scaled units as the
        // helper's other sizes.
        lv_activity_weak_point_video.setDividerHeight(BaseActivity.imageViewHelper.scaleSize(10));

        // 左右按钮
        BaseActivity.imageViewHelper.setMargins(btn_layout_learning_bottom_left, 20, 0, 20, 0);
        BaseActivity.imageViewHelper.setTextSizeLevel(btn_layout_learning_bottom_left, 3);
        BaseActivity.imageViewHelper.setMargins(btn_layout_learning_bottom_right, 20, 0, 20, 0);
        BaseActivity.imageViewHelper.setTextSizeLevel(btn_layout_learning_bottom_right, 3);

        // 底部
        BaseActivity.imageViewHelper.setSize(ll_layout_learning_bottom_content, LinearLayout.LayoutParams.MATCH_PARENT, 65);
        BaseActivity.imageViewHelper.setPadding(ll_layout_learning_bottom_content, 0, 13, 0, 13);

        // The video panel gets a fixed scaled height of 280; the arrows below only toggle its
        // visibility.
        BaseActivity.imageViewHelper.setSize(ll_activity_weak_point_video, LinearLayout.LayoutParams.MATCH_PARENT, 280);
        // 向下箭头
        iv_activity_weak_point_arrow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is consumed and hides the panel; other actions return false and
                // are not handled here. The up arrow below does the reverse.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ll_activity_weak_point_video.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // 向上
        iv_activity_weak_point_arrow_up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ll_activity_weak_point_video.setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            }
        });

        // 底部左右按钮点击
        btn_layout_learning_bottom_left.setOnClickListener(this);
        btn_layout_learning_bottom_right.setOnClickListener(this);

        // 上下题按钮
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_cunnrent, 3);
        BaseActivity.imageViewHelper.setTextSizeLevel(tv_activity_weak_point_total, 3);
        BaseActivity.imageViewHelper.setSize(btn_activity_weak_point_last, 90, 30);
        BaseActivity.imageViewHelper.setRightMargin(btn_activity_weak_point_last, 10);
        BaseActivity.imageViewHelper.setTextSizeLevel(btn_activity_weak_point_last, 3);
        BaseActivity.imageViewHelper.setSize(btn_activity_weak_point_next, 90, 30);
        BaseActivity.imageViewHelper.setTextSizeLevel(btn_activity_weak_point_next, 3);
    }

    /**
     * Reads weakPointBean every time it is called instead of keeping a copy, and showPointData
     * creates a new adapter for each point. The count is 0 when the inner list is null.
     */
    class VideoListAdapter extends BaseAdapter {

        private int selectedPosition = -1;// 选中的位置

        @Override
        public int getCount() {
            return weakPointBean.getVideoList().get(0).getVideoList() == null ? 0 : weakPointBean.getVideoList().get(0).getVideoList().size();
        }

        @Override
        public Object getItem(int position) {
            return weakPointBean.getVideoList().get(0).getVideoList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and styled only when no recycled view is given, so margins and
            // text sizes are applied once per row view, while the data below is set on every call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.list_video_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.iv_videoitem_name);
                holder.numText = (TextView) convertView.findViewById(R.id.iv_videoitem_num);
                holder.markText = (TextView) convertView.findViewById(R.id.iv_videoitem_mark);
                holder.picView = (ImageView) convertView.findViewById(R.id.iv_videoitem_pic);
                holder.playText = (TextView) convertView.findViewById(R.id.tv_videoitem_pic_play);
                holder.row1Layout = (LinearLayout) convertView.findViewById(R.id.ll_videoitem_row1);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.row1Layout.getLayoutParams();
                // The left margin is 20 scaled by uiScale, so a scale of 1.5 gives 30 px.
                params.setMargins((int) (20 * AppGlobals.uiScale), 0, 0, 0);
                holder.row1Layout.setLayoutParams(params);

                BaseActivity.imageViewHelper.setTextSizeLevel(holder.playText, 1);
                BaseActivity.imageViewHelper.setTextSizeLevel(holder.nameText, 2);
                BaseActivity.imageViewHelper.setTextSizeLevel(holder.numText, 4);
                holder.numText.setPadding(0, (int) (20 * AppGlobals.uiScale), 0, (int) (20 * AppGlobals.uiScale));
                BaseActivity.imageViewHelper.setTextSizeLevel(holder.numText, 4);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(weakPointBean.getVideoList().get(0).getVideoList().get(position).getName());
            holder.numText.setText("  " + weakPointBean.getVideoList().get(0).getVideoList().get(position).getQuantity());

            // For a source name of n characters the string has n + 9 characters, so the span
            // passed below starts at 3, just past "来自 ", and ends at n + 3.
            String markString = "来自 <u>" + weakPointBean.getVideoList().get(0).getVideoList().get(position).getFrom() + "<u>";
            Spanned ts = SpanUtils.htmlColorSpan(markString, 3, markString.length() - 6, getResources().getColor(R.color.blue));
            holder.markText.setText(ts);

            // A BitmapUtils instance is created for each getView call and loads the row's getImg()
            // image into picView.
            BitmapUtils bu = new BitmapUtils(mActivity);
            bu.display(holder.picView, weakPointBean.getVideoList().get(0).getVideoList().get(position).getImg());

            // A row shows its play label only when its position equals selectedPosition; other
            // rows hide it, but it keeps its space in the row.
            if (position == selectedPosition) {
                holder.playText.setVisibility(View.VISIBLE);
            } else {
                holder.playText.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Stored as the row view's tag, so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            TextView nameText;
            TextView numText;
            TextView markText;
            ImageView picView;

            TextView playText;
            LinearLayout row1Layout;
        }
    }

}
