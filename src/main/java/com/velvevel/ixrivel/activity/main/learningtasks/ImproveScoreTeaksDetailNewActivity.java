/*
 * Shows the outcome of one finished improve-score task: the count and rate of correct answers, the
 * class rate, and an answer card of numbered circles grouped by question type. init reads the task
 * id and type from the launching Intent. When both are nonzero, loadDetail picks a request variant
 * and requestDetail posts it. The response is kept in detailBean and drawn by bindResultData.
 * initView hides the four type sections, and bindResultData reveals only those that receive
 * questions. Tapping a circle opens a record screen chosen by the task type, passing the full
 * result list and the tapped position.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.adapter.ListBindingAdapter;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksDetailBean;
import com.velvevel.ixrivel.engine.Callbacks.BeanCallback;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.view.CycleTextView;
import com.velvevel.ixrivel.widget.CommonNewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 提分任务练习结果页
 * <p>
 * <p>
 * 1.  绑定用意 : mHomework : 作业ID    homeworktype :1是试卷,2是知识点
 * <p>
 * 2. ArrayList<ImproveScoresTasksDetailBean.ResultlistBean> questionList
 */

public class ImproveScoreTeaksDetailNewActivity extends GenericActivity {
    @Bind(R.id.iv_activity_improve_result_title_cup)
    ImageView iv_activity_improve_result_title_cup;//标题区域杯子的图标

    @Bind(R.id.tv_activity_improve_result_quesint_number1)
    TextView tv_activity_improve_result_quesint_number1;//正确的题目数量

    @Bind(R.id.tv_activity_improve_result_question_number2)
    TextView tv_activity_improve_result_question_number2;//总共的题目数量

    @Bind(R.id.ll_activity_improve_result_quesiont_number)
    LinearLayout ll_activity_improve_result_quesiont_number;//包裹题目数量的控件

    @Bind(R.id.tv_activity_improve_result_right)
    TextView tv_activity_improve_result_right;//正确率三个字

    @Bind(R.id.tv_activity_improve_result_right_rate)
    TextView tv_activity_improve_result_right_rate;//正确率

    @Bind(R.id.tv_activity_improve_result_class)
    TextView tv_activity_improve_result_class;//另一个正确率的前缀

    @Bind(R.id.tv_activity_improve_result_class_rate)
    TextView tv_activity_improve_result_class_rate;//班级的正确率

    @Bind(R.id.ll_activity_improve_result_title_rate)
    LinearLayout ll_activity_improve_result_title_rate;//显示正确率的控件

    @Bind(R.id.ll_activity_improve_result_title_content)
    LinearLayout ll_activity_improve_result_title_content;//标题的文案控件 题目数量 正确率

    @Bind(R.id.fl_activity_improve_result_title_bg)
    FrameLayout fl_activity_improve_result_title_bg;//最顶部展示标题的控件

    @Bind(R.id.tv_activity_improve_result_question_card)
    TextView tv_activity_improve_result_question_card;//答题卡三个字

    @Bind(R.id.iv_activity_improve_result_blue)
    ImageView iv_activity_improve_result_blue;//代表正确的小标志

    @Bind(R.id.tv_activity_improve_result_blue)
    TextView tv_activity_improve_result_blue;//正确的文字

    @Bind(R.id.iv_activity_improve_result_red)
    ImageView iv_activity_improve_result_red;//代表错误的叉号

    @Bind(R.id.tv_activity_improve_result_red)
    TextView tv_activity_improve_result_red;//错误的文字

    @Bind(R.id.iv_activity_improve_result_yellow)
    ImageView iv_activity_improve_result_yellow;//代表半对的感叹号

    @Bind(R.id.tv_activity_improve_result_yellow)
    TextView tv_activity_improve_result_yellow;//半对的文字

    @Bind(R.id.ll_activity_improve_result_question_card)
    LinearLayout ll_activity_improve_result_question_card;//答题卡右侧的正确错误说明控件

    @Bind(R.id.ll_activity_improve_result_line1)
    LinearLayout ll_activity_improve_result_line1;//选择题的答案控件

    @Bind(R.id.ll_activity_improve_result_line2)
    LinearLayout ll_activity_improve_result_line2;//多选题的答案控件

    @Bind(R.id.ll_activity_improve_result_line3)
    LinearLayout ll_activity_improve_result_line3;//填空的答案控件

    @Bind(R.id.ll_activity_improve_result_line4)
    LinearLayout ll_activity_improve_result_line4;//解答的答案控件

    @Bind(R.id.iv_activity_improve_result_select)
    ImageView iv_activity_improve_result_select;//前面的三角

    /**
     * Second-section counterpart of iv_activity_improve_result_select; the plain and 2-suffixed
     * select views are sized identically in initView.
     */
    @Bind(R.id.iv_activity_improve_result_select2)
    ImageView iv_activity_improve_result_select2;

    @Bind(R.id.tv_activity_improve_result_select)
    TextView tv_activity_improve_result_select;//各个分类的前缀

    @Bind(R.id.tv_activity_improve_result_select2)
    TextView tv_activity_improve_result_select2;

    @Bind(R.id.ll_activity_improve_result_select)
    LinearLayout ll_activity_improve_result_select;//各个分类控件的包裹控件

    @Bind(R.id.ll_activity_improve_result_select2)
    LinearLayout ll_activity_improve_result_select2;

    @Bind(R.id.rv_activity_improve_result_select)
    RecyclerView rv_activity_improve_result_select;//显示各部分数据的列表

    /**
     * Receives the adapter for type 2 questions, while the plain select list takes type 1.
     */
    @Bind(R.id.rv_activity_improve_result_select2)
    RecyclerView rv_activity_improve_result_select2;

    @Bind(R.id.iv_activity_improve_result_answered)
    ImageView iv_activity_improve_result_answered;//解答题的三角标识

    @Bind(R.id.iv_activity_improve_result_answered2)
    ImageView iv_activity_improve_result_answered2;

    @Bind(R.id.tv_activity_improve_result_answered)
    TextView tv_activity_improve_result_answered;//解答题的前缀

    @Bind(R.id.tv_activity_improve_result_answered2)
    TextView tv_activity_improve_result_answered2;

    @Bind(R.id.ll_activity_improve_result_answered)
    LinearLayout ll_activity_improve_result_answered;//解答题的控件

    @Bind(R.id.ll_activity_improve_result_answered2)
    LinearLayout ll_activity_improve_result_answered2;

    @Bind(R.id.rv_activity_improve_result_answered)
    RecyclerView rv_activity_improve_result_answered;//解答题的数据

    /**
     * Receives the adapter for type 4 questions, while rv_activity_improve_result_answered takes
     * type 3.
     */
    @Bind(R.id.rv_activity_improve_result_answered2)
    RecyclerView rv_activity_improve_result_answered2;

    @Bind(R.id.btn_activity_improve_result_check_report)
    Button btn_activity_improve_result_check_report;//查看试卷报告的按钮

    /**
     * Accepted values are 1, 2 and 4. 0 is the Intent default and means the extra was missing,
     * which init treats as no data.
     */
    private int homeworkType = 0;//作业类型

    /**
     * Zero doubles as "not supplied", so a real id of 0 would also be rejected by init.
     */
    private long homeworkId = 0;//作业id

    /**
     * Null until the request succeeds. The click path reads it, and that path is only reachable
     * once bindResultData has built the lists from it.
     */
    private ImproveScoresTasksDetailBean detailBean;//详情数据

    @Override
    protected void findViews() {
        inflateContent(R.layout.activity_improve_score_tasks_result);
    }

    @Override
    protected void init() {
        setTitle(0, "详情");
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        // Both extras default to 0 when absent, so the check below treats a missing id or type the
        // same as an invalid one.
        homeworkId = getIntent().getLongExtra("mHomework", 0);
        homeworkType = getIntent().getIntExtra("homeworktype", 0);
        if (homeworkId != 0 && homeworkType != 0) {
            loadDetail();
        } else {
            // Without both values no request is made, and confirming the dialog ends the screen.
            showNoDataDialog();
            DebugLog.logError("mHomework == 0||mHomeworktype==0");
        }

    }

    /**
     * The right button finishes with result code 1. The left button has empty text and no action.
     */
    private void showNoDataDialog() {
        CommonNewDialog.create(mActivity)
                .setContent("暂无数据")
                .setButtonTexts("", "确定")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickRightButton() {
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onClickLeftButton() {

                    }
                }).show();
    }

    private void loadDetail() {
        params = ContentRequestParamsOne();
        // Types 2 and 4 both use request variant 4. Any other nonzero type, such as 3, shows the
        // no-data dialog and sends nothing.
        switch (homeworkType) {
            case 1://试卷
                requestDetail(1);
                return;
            case 2://知识点
                requestDetail(4);
                return;
            case 4://知识点
                requestDetail(4);
                return;
            default:
                showNoDataDialog();
                DebugLog.logError("mHomework =" + homeworkId + "不支持的类型");
        }
    }

    /**
     * The parameter shadows the homeworkType field, and only whether it equals 1 matters. Variant
     * 1 sends the id as paperhomeworkid to the paper endpoint; anything else sends it as homework
     * to the knowledge-point endpoint. The id goes out as decimal text, e.g. 12345 becomes
     * "12345".
     */
    private void requestDetail(int homeworkType) {
        String homeworkType_key;
        String url;
        if (homeworkType == 1) {
            homeworkType_key = "paperhomeworkid";
            url = "/detector/api/view/s/appgetoverpaperhomeworkinfo";
        } else {
            homeworkType_key = "homework";
            url = "/detector/api/view/v4/getpointhomeworkinfo";
        }

        RetrofitBuilder.build().addParam(homeworkType_key, "" + homeworkId).post(url, new BeanCallback<ImproveScoresTasksDetailBean>() {
            @Override
            public void onLoaded(ImproveScoresTasksDetailBean bean) {
                // The bean must be stored before bindResultData runs, since that method and the
                // later click handling read detailBean instead of taking the bean as an argument.
                detailBean = bean;
                bindResultData();
            }

            @Override
            public void onFailed(String message) {
                // Failure and an empty response both close the screen without showing any message.
                finish();
            }

            @Override
            public void onEmpty() {
                finish();
            }
        });
    }

    /**
     * 展示结果数据
     */
    private void bindResultData() {
        //显示正确题目数量
        int count = 0;
        // A result counts as correct only when istrue is the string 1 or 1.0, covering the value
        // arriving as integer or decimal text. 0, 2 and anything else add nothing.
        for (ImproveScoresTasksDetailBean.ResultlistBean bean : detailBean.getResultlist()) {
            if (bean.getIstrue().equals("1")||bean.getIstrue().equals("1.0")) {
                count++;
            }
        }
        tv_activity_improve_result_quesint_number1.setText(count + "");

        //总数量
        tv_activity_improve_result_question_number2.setText("/" + detailBean.getResultlist().size() + "题");

        //正确率显示
        double myRate = (count * 1.0 / detailBean.getResultlist().size());
        // myRate is a fraction passed as text. For example, 7 of 9 correct gives
        // 0.7777777777777778, shown as 78%. With an empty result list, 0/0 in double arithmetic is
        // NaN, and formatPercent turns that into 0% because casting NaN to int gives 0.
        tv_activity_improve_result_right_rate.setText(formatPercent(myRate + ""));

        //班级正确率
        double classRate = detailBean.getClassrate();
        // A class rate of exactly 0 is treated as absent: the prefix label is hidden and the rate
        // text cleared, while the rate view itself keeps its visibility.
        if (classRate != 0) {
            tv_activity_improve_result_class_rate.setText(formatPercent(classRate + ""));
        } else {
            tv_activity_improve_result_class.setVisibility(View.GONE);
            tv_activity_improve_result_class_rate.setText("");
        }

        //答题卡文案
        tv_activity_improve_result_question_card.setText("答题卡（" + detailBean.getResultlist().size() + "题）");

        // One list per question type, 1 to 4. Questions of any other type still count toward the
        // totals above but appear in no section.
        List<QuestionItem> list1 = new ArrayList<>();
        List<QuestionItem> list2 = new ArrayList<>();
        List<QuestionItem> list3 = new ArrayList<>();
        List<QuestionItem> list4 = new ArrayList<>();

        // Each QuestionItem keeps the question number and the raw istrue string, in result-list
        // order within its type.
        for (ImproveScoresTasksDetailBean.ResultlistBean bean : detailBean.getResultlist()) {
            if (bean.getType() == 1) {
                list1.add(new QuestionItem(bean.getNum(), bean.getIstrue()));
            } else if (bean.getType() == 2) {
                list2.add(new QuestionItem(bean.getNum(), bean.getIstrue()));
            } else if (bean.getType() == 3) {
                list3.add(new QuestionItem(bean.getNum(), bean.getIstrue()));
            } else if (bean.getType() == 4) {
                list4.add(new QuestionItem(bean.getNum(), bean.getIstrue()));
            }
        }

        // Sections are only made visible here, never hidden, so an empty type keeps the GONE state
        // set in initView. Type 1 fills the first select list inside line1.
        if (list1.size() > 0) {
            QuestionAdapter adapter1 = new QuestionAdapter(list1);
            rv_activity_improve_result_select.setAdapter(adapter1);
            ll_activity_improve_result_line1.setVisibility(View.VISIBLE);
        }

        if (list2.size() > 0) {
            QuestionAdapter adapter2 = new QuestionAdapter(list2);
            rv_activity_improve_result_select2.setAdapter(adapter2);
            ll_activity_improve_result_line2.setVisibility(View.VISIBLE);
        }

        // Type 3 goes to the plain answered list inside line3, and type 4 to answered2 inside
        // line4.
        if (list3.size() > 0) {
            QuestionAdapter adapter3 = new QuestionAdapter(list3);
            rv_activity_improve_result_answered.setAdapter(adapter3);
            ll_activity_improve_result_line3.setVisibility(View.VISIBLE);
        }

        if (list4.size() > 0) {
            QuestionAdapter adapter4 = new QuestionAdapter(list4);
            rv_activity_improve_result_answered2.setAdapter(adapter4);
            ll_activity_improve_result_line4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rounds a fraction to a whole percent by adding 0.5 and truncating. For example, 0.655 gives
     * 65.5 + 0.5 = 66.0, shown as 66%, while 0.6549 gives 65.99, shown as 65%. Text that does not
     * parse as a double yields an empty string instead of an exception.
     */
    protected String formatPercent(String data) {
        try {
            double d = Double.parseDouble(data);
            int i = (int) (d * 100 + 0.5);
            return Integer.toString(i) + "%";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sizes and spacing are set through BaseActivity.ImageViewHelper rather than the layout. This
     * method also makes every list scroll horizontally, and hides the report button and all four
     * type sections until bindResultData shows them.
     */
    @Override
    protected void initView() {
        //最顶部的区域
        BaseActivity.ImageViewHelper.setSize(fl_activity_improve_result_title_bg, ViewGroup.LayoutParams.MATCH_PARENT, 200);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_title_cup, 50);
        BaseActivity.ImageViewHelper.setSize(ll_activity_improve_result_quesiont_number, 200, 30);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_quesint_number1, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_question_number2, 4);
        BaseActivity.ImageViewHelper.setTopMargin(ll_activity_improve_result_title_rate, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_right, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_right_rate, 3);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_class, 3);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_class, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_class_rate, 3);
        BaseActivity.ImageViewHelper.setPadding(ll_activity_improve_result_question_card, 10, 5, 0, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_question_card, 4);
        BaseActivity.ImageViewHelper.setLeftMargin(iv_activity_improve_result_blue, 15);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_blue, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_blue, 4);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_blue, 5);
        BaseActivity.ImageViewHelper.setLeftMargin(iv_activity_improve_result_red, 10);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_red, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_red, 4);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_red, 5);
        BaseActivity.ImageViewHelper.setLeftMargin(iv_activity_improve_result_yellow, 10);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_yellow, 10);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_yellow, 4);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_yellow, 5);

        //各个部分的区域
        BaseActivity.ImageViewHelper.setPadding(ll_activity_improve_result_select, 10, 10, 0, 5);
        BaseActivity.ImageViewHelper.setPadding(ll_activity_improve_result_select2, 10, 10, 0, 5);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_select, 12);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_select2, 12);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_select, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_select, 4);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_select2, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_select2, 4);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_select, ViewGroup.LayoutParams.MATCH_PARENT, 60);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_select2, ViewGroup.LayoutParams.MATCH_PARENT, 60);

        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_answered, 12);
        BaseActivity.ImageViewHelper.setImageSize(iv_activity_improve_result_answered2, 12);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_answered, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_answered, 4);
        BaseActivity.ImageViewHelper.setLeftMargin(tv_activity_improve_result_answered2, 5);
        BaseActivity.ImageViewHelper.setTextSizeLevel(tv_activity_improve_result_answered2, 4);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_answered, ViewGroup.LayoutParams.MATCH_PARENT, 60);
        BaseActivity.ImageViewHelper.setSize(rv_activity_improve_result_answered2, ViewGroup.LayoutParams.MATCH_PARENT, 60);

        BaseActivity.ImageViewHelper.setSize(btn_activity_improve_result_check_report, 220, 40);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // can be attached to only one RecyclerView. Horizontal orientation lays the numbered
        // circles out in a single row.
        LinearLayoutManager manager2 = new LinearLayoutManager(ImproveScoreTeaksDetailNewActivity.this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered.setLayoutManager(manager2);


        LinearLayoutManager manager22 = new LinearLayoutManager(ImproveScoreTeaksDetailNewActivity.this);
        manager22.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered2.setLayoutManager(manager22);


        LinearLayoutManager manager3 = new LinearLayoutManager(ImproveScoreTeaksDetailNewActivity.this);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select.setLayoutManager(manager3);

        LinearLayoutManager manager5 = new LinearLayoutManager(ImproveScoreTeaksDetailNewActivity.this);
        manager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select2.setLayoutManager(manager5);

        btn_activity_improve_result_check_report.setVisibility(View.GONE);

        // All four sections start hidden; bindResultData reveals each one whose type has at least
        // one question.
        ll_activity_improve_result_line1.setVisibility(View.GONE);
        ll_activity_improve_result_line2.setVisibility(View.GONE);
        ll_activity_improve_result_line3.setVisibility(View.GONE);
        ll_activity_improve_result_line4.setVisibility(View.GONE);

    }

    /**
     * Adapter for one section's numbered circles. Its items are QuestionItem, every row is a
     * CycleTextView coloured by the result, and a tap opens the matching record screen.
     */
    class QuestionAdapter extends ListBindingAdapter {

        public QuestionAdapter(List<QuestionItem> list) {
            // The items shown are the per-type list built in bindResultData.
            setItems(list);
        }

        @Override
        protected List<QuestionItem> createItems() {
            // This override is the only place the item click listener is registered; it returns
            // null and supplies no items itself.
            setOnItemClickListener(new ItemClickListener());
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row uses the same holder.
            return createNumberViewHolder(parent, viewType);
        }

        public NumberViewHolder createNumberViewHolder(ViewGroup parent, int viewType) {
            // Each circle gets a fresh, empty LinearLayout as its container; the holder adds the
            // CycleTextView to it.
            LinearLayout container = new LinearLayout(mActivity);
            return new NumberViewHolder(container);
        }

        @Override
        protected void bindItem(ClickableRecyclerAdapter.ClickViewHolder holder, Object item, int position) {
            // The casts hold because this adapter only creates NumberViewHolder rows and is only
            // given QuestionItem lists.
            bindNumberItem((NumberViewHolder) holder, (QuestionItem) item, position);
        }

        protected void bindNumberItem(NumberViewHolder holder, final QuestionItem item, int position) {
            // The stored position is what the click listener receives to look up the item.
            holder.setPosition(position);
            holder.numberView.setText(item.questionNumber + "");
            holder.numberView.setScale(BaseActivity.ImageViewHelper.getScale());
            // Size and text level are applied on every bind, so a recycled holder is reset each
            // time.
            BaseActivity.ImageViewHelper.setSize(holder.numberView, 50, 50);
            BaseActivity.ImageViewHelper.setTextSizeLevel(holder.numberView, 18);
            // Each value is matched as both integer and decimal text, so 2.0 turns red like 2. Any
            // other string, including one with surrounding spaces, falls through to yellow.
            if (item.isTrue.equals("1") || item.isTrue.equals("1.0")) {
                holder.numberView.setColor(ImproveScoreTeaksDetailNewActivity.this.getResources().getColor(R.color.blue));
            } else if (item.isTrue.equals("0") || item.isTrue.equals("0.0")||item.isTrue.equals("2")||item.isTrue.equals("2.0")) {
                holder.numberView.setColor(ImproveScoreTeaksDetailNewActivity.this.getResources().getColor(R.color.red));
            } else {
                holder.numberView.setColor(ImproveScoreTeaksDetailNewActivity.this.getResources().getColor(R.color.yellow));
            }

        }

        class NumberViewHolder extends ClickableRecyclerAdapter.ClickViewHolder {
            CycleTextView numberView;

            public NumberViewHolder(View itemView) {
                super(itemView);
                // Created with the activity as context and added as the only child of the
                // container passed to super.
                numberView = new CycleTextView(mActivity);
                ((ViewGroup) itemView).addView(numberView);
            }
        }

        class ItemClickListener implements ClickableRecyclerAdapter.ItemClickListener {
            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes this adapter's own per-type list, not the full result list.
                QuestionItem item = (QuestionItem) getItems().get(position);
                // The question number is treated as 1-based and converted to a 0-based index; for
                // example, question 5 opens at 4. That index is passed alongside the whole result
                // list, not this section's list.
                openRecordActivity(item.questionNumber - 1);
            }
        }

        /**
         * Switches on the homeworkType field, not on the request variant. Type 1 opens the Type1
         * record screen and also passes the id as paperhomeworkid; types 2 and 4 open the Type2
         * screen with the list only. Any other value starts nothing.
         */
        private void openRecordActivity(int index) {
            Intent intent = new Intent();
            intent.putExtra("position", index);
            switch (homeworkType) {
                case 1:
                    intent.setClass(mActivity, ImproveScoresTasksDetailRecodeType1Activity.class);
                    intent.putParcelableArrayListExtra("questionList", detailBean.getResultlist());
                    intent.putExtra("paperhomeworkid",homeworkId);
                    break;
                case 2:
                    intent.setClass(mActivity, ImproveScoresTasksDetailRecodeType2Activity.class);
                    intent.putParcelableArrayListExtra("questionList", detailBean.getResultlist());
                    break;
                case 4:
                    intent.setClass(mActivity, ImproveScoresTasksDetailRecodeType2Activity.class);
                    intent.putParcelableArrayListExtra("questionList", detailBean.getResultlist());
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    }

    /**
     * Holds what one circle needs: the number shown and the raw result string that chooses its
     * colour.
     */
    class QuestionItem {
        public QuestionItem(int qNumber, String result) {
            questionNumber = qNumber;
            isTrue = result;
        }

        String isTrue;//1正确 0或2错误 其他半对
        int questionNumber;//题目编号
    }
}
