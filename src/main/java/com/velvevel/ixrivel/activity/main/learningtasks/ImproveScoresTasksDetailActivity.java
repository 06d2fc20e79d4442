/*
 * Shows one student's result for one homework. It reads a homework id and type from the starting
 * Intent, posts a detail request to an endpoint chosen by type, fills the header texts and two
 * horizontal lists of numbered question circles, and then posts a second request for a per-point
 * table. The id, the type and both response beans are fields shared by the callbacks and adapters:
 * detailBean is stored before the second request starts and before either question list exists,
 * and questionFindBean is stored before the table gets its adapter. Tapping a circle opens a
 * record page chosen by the same type. A zero id or type, an unsupported type, or a failed detail
 * request closes the screen.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksDetailQuestionFindBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.view.CycleTextView;
import com.velvevel.ixrivel.view.FullyLinearLayoutManager;
import com.velvevel.ixrivel.widget.DividerItemDecoration;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ImproveScoresTasksDetailActivity extends GenericActivity{


    @Bind(R.id.iv_activity_improve_detail_head)
    ImageView iv_activity_improve_detail_head;
    @Bind(R.id.tv_activity_improve_detail_name)
    TextView tv_activity_improve_detail_name;
    @Bind(R.id.tv_activity_improve_detail_score)
    TextView tv_activity_improve_detail_score;
    @Bind(R.id.tv_activity_improve_detail_time)
    TextView tv_activity_improve_detail_time;
    @Bind(R.id.tv_activity_improve_detail_time_number)
    TextView tv_activity_improve_detail_time_number;
    @Bind(R.id.ll_activity_improve_detail_time)
    LinearLayout ll_activity_improve_detail_time;
    @Bind(R.id.tv_activity_improve_detail_school)
    TextView tv_activity_improve_detail_school;
    @Bind(R.id.tv_activity_improve_detail_shcool_name)
    TextView tv_activity_improve_detail_shcool_name;
    @Bind(R.id.ll_activity_improve_detail_school)
    LinearLayout ll_activity_improve_detail_school;
    @Bind(R.id.tv_activity_improve_detail_class)
    TextView tv_activity_improve_detail_class;
    @Bind(R.id.tv_activity_improve_detail_class_name)
    TextView tv_activity_improve_detail_class_name;
    @Bind(R.id.ll_activity_improve_detail_class)
    LinearLayout ll_activity_improve_detail_class;
    @Bind(R.id.iv_activity_improve_detail_right)
    ImageView iv_activity_improve_detail_right;
    @Bind(R.id.ll_activity_improve_detail_row1)
    LinearLayout ll_activity_improve_detail_row1;

    @Bind(R.id.iv_activity_improve_detail_title)
    ImageView iv_activity_improve_detail_title;

    @Bind(R.id.tv_activity_improve_detail_row1_name)
    TextView tv_activity_improve_detail_row1_name;
    @Bind(R.id.ll_activity_improve_detail_title)
    LinearLayout ll_activity_improve_detail_title;
    @Bind(R.id.tv_activity_improve_detail_row2_rv1)
    TextView tv_activity_improve_detail_row2_rv1;
    @Bind(R.id.rv_activity_improve_detail_row2_rv1)
    RecyclerView rv_activity_improve_detail_row2_rv1;
    @Bind(R.id.tv_activity_improve_detail_row2_rv2)
    TextView tv_activity_improve_detail_row2_rv2;
    @Bind(R.id.rv_activity_improve_detail_row2_rv2)
    RecyclerView rv_activity_improve_detail_row2_rv2;
    @Bind(R.id.ll_activity_improve_detail_row2_rv)
    LinearLayout ll_activity_improve_detail_row2_rv;
    @Bind(R.id.ll_activity_improve_detail_row2)
    LinearLayout ll_activity_improve_detail_row2;
    @Bind(R.id.iv_activity_improve_detail_row3_title)
    ImageView iv_activity_improve_detail_row3_title;
    @Bind(R.id.tv_activity_improve_detail_row3_name)
    TextView tv_activity_improve_detail_row3_name;
    @Bind(R.id.ll_activity_improve_detail_row3_title)
    LinearLayout ll_activity_improve_detail_row3_title;
    @Bind(R.id.rv_activity_improve_detail_row3)
    RecyclerView rv_activity_improve_detail_row3;
    @Bind(R.id.ll_activity_improve_detail_row3)
    LinearLayout ll_activity_improve_detail_row3;
    @Bind(R.id.iv_activity_improve_detail_row1_blue)
    ImageView iv_activity_improve_detail_row1_blue;
    @Bind(R.id.tv_activity_improve_detail_row1_blue)
    TextView tv_activity_improve_detail_row1_blue;
    @Bind(R.id.iv_activity_improve_detail_row1_red)
    ImageView iv_activity_improve_detail_row1_red;
    @Bind(R.id.tv_activity_improve_detail_row1_red)
    TextView tv_activity_improve_detail_row1_red;
    @Bind(R.id.iv_activity_improve_detail_row1_yellow)
    ImageView iv_activity_improve_detail_row1_yellow;
    @Bind(R.id.tv_activity_improve_detail_row1_yellow)
    TextView tv_activity_improve_detail_row1_yellow;

    /**
     * Read from the "mHomework" extra. init closes the screen when it is 0, so every request sees
     * a non-zero id.
     */
    private long homeworkId;
    /**
     * Read from the "homeworktype" extra. Type 1 selects one pair of endpoints and the type-1
     * record page; types 2 and 4 share another pair and the type-2 record page. Any other non-zero
     * value closes the screen in requestDetail.
     */
    private int homeworkType;
    /**
     * Set only by the detail request's success callback and read by showDetail and openRecordPage;
     * it stays null if that request never succeeds.
     */
    private ImproveScoresTasksDetailBean detailBean;
    /**
     * Set by whichever point request ran. ListRecycleAdapter reads it on every count and bind, so
     * that adapter is created only after this field is assigned.
     */
    private ImproveScoresTasksDetailQuestionFindBean questionFindBean;


    @Override
    protected void findViews() {
        // Every id bound above must exist in activity_improve_scores_tasks_detail.
        inflateContent(R.layout.activity_improve_scores_tasks_detail);
    }

    @Override
    protected void init() {
        setTitle(0, "详情");
        setLeftImage(R.drawable.back_white);
        setLeft(0,"");
        // Both extras default to 0 when absent, and the next check treats 0 as invalid.
        homeworkId=getIntent().getLongExtra("mHomework",0);
        homeworkType=getIntent().getIntExtra("homeworktype",0);
        if (homeworkId==0 || homeworkType==0){
            // finish only schedules the close. The return is what keeps requestDetail from running
            // with a zero id or type.
            finish();
            DebugLog.logError("mHomework == 0||mHomeworktype==0");
            return;
        }

        requestDetail();
    }

    /**
     * Applies fixed sizes, margins, paddings and text size levels through ImageViewHelper, then
     * gives each list a layout manager. This step needs the bound views but no data; adapters are
     * attached later from the request callbacks.
     */
    @Override
    protected void initView() {


        ImageViewHelper.setPadding(ll_activity_improve_detail_row1,30,15,15,15);

        ImageViewHelper.setImageSize(iv_activity_improve_detail_head,50);
        ImageViewHelper.setRightMargin(iv_activity_improve_detail_head,20);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_name,3);
        ImageViewHelper.setTopMargin(tv_activity_improve_detail_score,5);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_score,3);
        ImageViewHelper.setTopMargin(ll_activity_improve_detail_time,15);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_time,4);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_time_number,4);
        ImageViewHelper.setTopMargin(ll_activity_improve_detail_school,5);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_school,4);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_shcool_name,4);
        ImageViewHelper.setTopMargin(ll_activity_improve_detail_class,5);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_class,4);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_class_name,4);

        ImageViewHelper.setSize(iv_activity_improve_detail_right,-1,120);

        ImageViewHelper.setImageSize(iv_activity_improve_detail_row1_blue,10);
        ImageViewHelper.setLeftMargin(iv_activity_improve_detail_row1_blue,15);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row1_blue,4);
        ImageViewHelper.setLeftMargin(tv_activity_improve_detail_row1_blue,5);
        ImageViewHelper.setImageSize(iv_activity_improve_detail_row1_red,10);
        ImageViewHelper.setLeftMargin(iv_activity_improve_detail_row1_red,10);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row1_red,4);
        ImageViewHelper.setLeftMargin(tv_activity_improve_detail_row1_red,5);
        ImageViewHelper.setImageSize(iv_activity_improve_detail_row1_yellow,10);
        ImageViewHelper.setLeftMargin(iv_activity_improve_detail_row1_yellow,10);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row1_yellow,4);
        ImageViewHelper.setLeftMargin(tv_activity_improve_detail_row1_yellow,5);

        ImageViewHelper.setPadding(ll_activity_improve_detail_row2,5,5,5,5);
        ImageViewHelper.setPadding(ll_activity_improve_detail_title,10,5,0,5);
        ImageViewHelper.setImageSize(iv_activity_improve_detail_title,15);
        ImageViewHelper.setLeftMargin(tv_activity_improve_detail_row1_name,10);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row1_name,3);

        ImageViewHelper.setPadding(ll_activity_improve_detail_row2_rv,10,5,5,0);

        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row2_rv1,4);
        ImageViewHelper.setSize(rv_activity_improve_detail_row2_rv1,-1,55);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row2_rv2,4);
        ImageViewHelper.setSize(rv_activity_improve_detail_row2_rv2,-1,55);

        ImageViewHelper.setPadding(ll_activity_improve_detail_row3,10,10,10,10);
        ImageViewHelper.setPadding(ll_activity_improve_detail_row3_title,0,0,0,5);
        ImageViewHelper.setImageSize(iv_activity_improve_detail_row3_title,15);
        ImageViewHelper.setPadding(tv_activity_improve_detail_row3_name,5,0,0,0);
        ImageViewHelper.setTextSizeLevel(tv_activity_improve_detail_row3_name,3);

        ImageViewHelper.setTopMargin(rv_activity_improve_detail_row3,5);


        // The two question lists scroll sideways, and each gets its own LinearLayoutManager
        // because RecyclerView rejects a manager that is already attached to another list.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_detail_row2_rv1.setLayoutManager(manager);
        rv_activity_improve_detail_row2_rv1.addItemDecoration(new DividerItemDecoration(mActivity, 1, BaseActivity.ImageViewHelper.scaleSize(10), getResources().getColor(R.color.trans)));

        LinearLayoutManager manager1=new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_detail_row2_rv2.setLayoutManager(manager1);
        rv_activity_improve_detail_row2_rv2.addItemDecoration(new DividerItemDecoration(mActivity, 1, BaseActivity.ImageViewHelper.scaleSize(10), getResources().getColor(R.color.trans)));

        rv_activity_improve_detail_row3.setLayoutManager(new FullyLinearLayoutManager(this));


    }


    /**
     * Chooses the endpoint and the id's query key by type. For example, with id 42, type 1 adds
     * paperhomeworkid=42, while type 2 or 4 adds homework=42 and posts to a different endpoint.
     * Type 3, or any other value, closes the screen without a request.
     */
    private void requestDetail() {
        // params is a shared field that each request method overwrites, so it is filled just
        // before the postRequest that uses it.
        params=ContentRequestParamsOne();
        switch (homeworkType){
        case 1:
            params.addQueryStringParameter("paperhomeworkid",homeworkId+"");
            fetchDetail("/detector/api/view/s/appgetoverpaperhomeworkinfo");
            break;
        case 2:
        case 4:
            params.addQueryStringParameter("homework",homeworkId+"");
            fetchDetail("/detector/api/view/v4/getpointhomeworkinfo");
            break;
        default:
            finish();
            DebugLog.logError("mHomework ="+homeworkId+"不支持的类型");
            return;
        }

    }

    /**
     * Posts the detail request. On success it stores the bean, starts the point request matching
     * the type and renders the header and question lists. A server error and a connection failure
     * both close the screen and only log.
     */
    private void fetchDetail(String url) {
        postRequest(url, params, ImproveScoresTasksDetailBean.class, new ResultCallback<ImproveScoresTasksDetailBean>() {

            @Override
            public void onSuccess2(ImproveScoresTasksDetailBean improveScoresTasksDetailBean) {
                // Stored first, so that showDetail and later taps on question circles read this
                // response.
                detailBean=improveScoresTasksDetailBean;
                // load the knowledge point table for this homework type
                switch (homeworkType){
                case 1:
                    requestHomeworkPointInfo();
                    break;
                case 2:
                case 4:
                    requestPointTestInfo();
                    break;
                }
                // Runs as soon as the point request has been posted; the table is filled only from
                // that request's own callback.
                showDetail();
            }

            @Override
            public void onError(String errorMsg) {
                finish();
                DebugLog.logError(errorMsg);
            }

            @Override
            public void onFailure2(HttpException error, String msg) {
                finish();
                DebugLog.logError("连接失败");
            }

        });
    }





    /**
     * Point-table request for types 2 and 4. On success it stores the response and then attaches a
     * new ListRecycleAdapter, which reads questionFindBean, so the assignment must come first.
     * Errors and failures are ignored, leaving the table without an adapter while the rest of the
     * page stays shown.
     */
    private void requestPointTestInfo() {
        params=ContentRequestParamsOne();
        params.addQueryStringParameter("homework",homeworkId+"");

        postRequest("/detector/api/view/v4/getPointtestPointinfo", params, ImproveScoresTasksDetailQuestionFindBean.class, new ResultCallback<ImproveScoresTasksDetailQuestionFindBean>() {
            @Override
            public void onSuccess2(ImproveScoresTasksDetailQuestionFindBean improveScoresTasksDetailQuestionFindBean) {
                questionFindBean=improveScoresTasksDetailQuestionFindBean;

                rv_activity_improve_detail_row3.setAdapter(new ListRecycleAdapter());

            }

            @Override
            public void onError(String errorMsg) {

            }
            @Override
            public void onFailure2(HttpException error, String msg) {

            }
        },false);
    }
    /**
     * Same as requestPointTestInfo but used for type 1 with the gethomeworkPointinfo endpoint.
     * Both methods use the same bean type and the same table adapter.
     */
    private void requestHomeworkPointInfo() {
        params=ContentRequestParamsOne();
        params.addQueryStringParameter("homework",homeworkId+"");

        postRequest("/detector/api/view/v4/gethomeworkPointinfo", params, ImproveScoresTasksDetailQuestionFindBean.class, new ResultCallback<ImproveScoresTasksDetailQuestionFindBean>() {
            @Override
            public void onSuccess2(ImproveScoresTasksDetailQuestionFindBean improveScoresTasksDetailQuestionFindBean) {
                questionFindBean=improveScoresTasksDetailQuestionFindBean;

                rv_activity_improve_detail_row3.setAdapter(new ListRecycleAdapter());

            }

            @Override
            public void onError(String errorMsg) {

            }
            @Override
            public void onFailure2(HttpException error, String msg) {

            }
        },false);
    }


    /**
     * Writes the header texts from detailBean and splits its result list by type into the two
     * question lists. Types 1 and 2 go to the first list, types 3 and 4 to the second, and any
     * other type is left out. For example, results of types 1, 3, 2 and 5 give list1 the first and
     * third entries and list2 the second.
     */
    private void showDetail() {
        tv_activity_improve_detail_name.setText(detailBean.getStudentname());
        tv_activity_improve_detail_score.setText("得分："+detailBean.getScore());
        // The test time is followed by the teaching week in parentheses; for example, week 5
        // appends "(第5教学周)".
        tv_activity_improve_detail_time_number.setText(detailBean.getTestTime()+"(第"+detailBean.getTestWeek()+"教学周)");
        tv_activity_improve_detail_shcool_name.setText(detailBean.getSchoolName());
        tv_activity_improve_detail_class_name.setText(detailBean.getClassName());


        List<QuestionResult> list1=new ArrayList<>();
        List<QuestionResult> list2=new ArrayList<>();
        for (ImproveScoresTasksDetailBean.ResultlistBean bean:detailBean.getResultlist()) {
            if (bean.getType()==1||bean.getType()==2){
                // Only the question number and the correctness flag are kept; openRecordPage takes
                // the full beans from detailBean again.
                list1.add(new QuestionResult(bean.getNum(),bean.getIstrue()));
            }else if(bean.getType()==3||bean.getType()==4){
                list2.add(new QuestionResult(bean.getNum(),bean.getIstrue()));
            }
        }

        rv_activity_improve_detail_row2_rv1.setAdapter(new QuestionAdapter(list1));
        rv_activity_improve_detail_row2_rv2.setAdapter(new QuestionAdapter(list2));
    }

    /**
     * Point-table adapter. Position 0 is a fixed header row, and position i ≥ 1 shows entry i-1 of
     * questionFindBean's point list, so the count is the list size plus one.
     */
    class ListRecycleAdapter extends ClickableRecyclerAdapter{

        /**
         * When non-null, this listener receives a row's measured height on each pre-draw pass; it
         * is checked for null before every call.
         */
        OnHeightMeasuredListener heightListener;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return createHolder(viewGroup,i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindHolder((Holder) viewHolder,i);
        }


        /**
         * Inflates a row against the list without attaching it and sets all four columns to text
         * level 4. It also registers a pre-draw listener that forwards the row's measured height.
         * The holder's fields are read right after construction, so they must already be bound.
         */
        public Holder createHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_acitivty_improve_scores_detail,parent,false);
            Holder holder=new Holder(itemView);

            ImageViewHelper.setTextSizeLevel(holder.tv_item_activity_improve_detail_l1,4);
            ImageViewHelper.setTextSizeLevel(holder.tv_item_activity_improve_detail_l2,4);
            ImageViewHelper.setTextSizeLevel(holder.tv_item_activity_improve_detail_l3,4);
            ImageViewHelper.setTextSizeLevel(holder.tv_item_activity_improve_detail_l4,4);

            ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
                // The listener is never removed, so it fires before every draw of this row and may
                // report the height many times.
                public boolean onPreDraw() {
                    int height = itemView.getMeasuredHeight();
                    if (heightListener != null) {
                        heightListener.onHeightMeasured(height);
                    }
                    // Returning true lets the draw proceed; returning false would cancel this
                    // frame.
                    return true;
                }
            });

            return holder;
        }
        /**
         * Colours are set on both the header path and the data path because holders are recycled.
         * A holder that last showed the header must drop its gray text and white background when
         * it shows data, and the reverse.
         */
        public void bindHolder(Holder holder, final int i) {
            // row 0 is the table header
            if (i==0){
                holder.tv_item_activity_improve_detail_l1.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l2.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l3.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l4.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l1.setText("知识点名称");
                holder.tv_item_activity_improve_detail_l2.setText("试题数");
                holder.tv_item_activity_improve_detail_l3.setText("正确率");
                holder.tv_item_activity_improve_detail_l4.setText("班级平均\n正确率");
                holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.white));
                return;
            }
            // Position i maps to list index i-1 because the header occupies position 0;
            // getItemCount keeps i-1 within the list.
            final ImproveScoresTasksDetailQuestionFindBean.PointinfoListBean bean=questionFindBean.getPointinfoList().get(i-1);
            holder.tv_item_activity_improve_detail_l1.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l2.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l3.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l4.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l1.setText(bean.getPointName());
            holder.tv_item_activity_improve_detail_l2.setText(bean.getQuestionNum()+"");
            // Turns a fraction into a rounded percent: 0.876 gives 87.6 + 0.5 = 88.1, which is
            // cast to 88 and shown as "88 %".
            holder.tv_item_activity_improve_detail_l3.setText((int)(bean.getRightRate()*100+0.5)+" %");
            holder.tv_item_activity_improve_detail_l4.setText("--");
            // Backgrounds cycle over six data rows. Offsets 0, 2 and 4 get green, red and purple,
            // and odd offsets get white; for example, i=1 is green, i=3 red, i=5 purple and i=7
            // green again.
            switch ( (i-1) % 6){
            case 0:
                holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.item_scores_tasks_details_bg_green));
                break;
            case 2:
                holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.item_scores_tasks_details_bg_red));
                break;
            case 4:
                holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.item_scores_tasks_details_bg_purple));
                break;
            default:
                holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        @Override
        public int getItemCount() {
            // A null point list still yields 1, so only the header shows. questionFindBean itself
            // is non-null because this adapter is created only after it is set.
            return (questionFindBean.getPointinfoList()==null?0:questionFindBean.getPointinfoList().size())+1;
        }
        /**
         * The holder's fields are filled by its own ViewBinder and must match ids in
         * item_acitivty_improve_scores_detail.
         */
        class Holder extends ClickViewHolder{
            public Holder(View itemView) {
                super(itemView);
            }
            @Bind(R.id.ll_item_activity_improve_detail)
            LinearLayout ll_item_activity_improve_detail;
            @Bind(R.id.tv_item_activity_improve_detail_l1)
            TextView tv_item_activity_improve_detail_l1;
            @Bind(R.id.tv_item_activity_improve_detail_l2)
            TextView tv_item_activity_improve_detail_l2;
            @Bind(R.id.tv_item_activity_improve_detail_l3)
            TextView tv_item_activity_improve_detail_l3;
            @Bind(R.id.tv_item_activity_improve_detail_l4)
            TextView tv_item_activity_improve_detail_l4;
        }
    }

    interface OnHeightMeasuredListener{
        void onHeightMeasured(int height);
    }

    /**
     * Adapter for one row of numbered question circles. It holds the QuestionResult items passed
     * to the constructor and turns a tap on a circle into an openRecordPage call.
     */
    class QuestionAdapter extends ListBindingAdapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createCellHolder(viewGroup,i);
        }

        @Override
        protected void bindItem(ClickViewHolder holder, Object item, int index) {
            bindCell((QuestionHolder) holder, (QuestionResult) item,index);
        }

        public QuestionAdapter(List<QuestionResult> datas) {
            setItems(datas);
        }

        // registers the click listener; items come from the constructor
        @Override
        protected List<QuestionResult> createItems() {
            setOnItemClickListener(new QuestionClickListener());
            return null;
        }

        class QuestionClickListener implements ItemClickListener {
            @Override
            public void onItemClick(View v, int position) {
                // Converts the 1-based question number into the zero-based index the record page
                // receives, so tapping the circle labelled 3 passes 2. It uses the number rather
                // than the tap position because each list holds only some result types.
                openRecordPage(((QuestionResult)getItems().get(position)).num-1);
            }
        }

        /**
         * Each cell is a plain LinearLayout built in code rather than inflated, and parent is not
         * used; QuestionHolder adds the circle view to it.
         */
        public QuestionHolder createCellHolder(final ViewGroup parent, int viewType) {
            LinearLayout layout=new LinearLayout(mActivity);
            QuestionHolder holder=new QuestionHolder(layout);
            return holder;
        }
        /**
         * Size and text level are applied on every bind rather than once at creation, so recycled
         * cells get them too.
         */
        protected void bindCell(QuestionHolder holder, final QuestionResult item, int position) {
            holder.setPosition(position);
            holder.cycleText.setText(""+item.num);
            holder.cycleText.setScale(ImageViewHelper.getScale());
            ImageViewHelper.setSize(holder.cycleText,50,50);
            ImageViewHelper.setTextSizeLevel(holder.cycleText,18);
            // The flag is compared as a string, and both the integer and decimal spellings count.
            // "1" or "1.0" is blue, "0" or "0.0" is red, and anything else, such as "0.5", is
            // yellow.
            if (item.isTrue.equals("1")||item.isTrue.equals("1.0")){
                holder.cycleText.setColor(getResources().getColor(R.color.blue));
            }else if (item.isTrue.equals("0")||item.isTrue.equals("0.0")){
                holder.cycleText.setColor(getResources().getColor(R.color.red));
            }else{
                holder.cycleText.setColor(getResources().getColor(R.color.yellow));
            }
        }
        class QuestionHolder extends ClickViewHolder {
            /**
             * Each holder creates its own CycleTextView from mActivity in a field initializer, so
             * the view exists before the constructor adds it to the item layout.
             */
            CycleTextView cycleText=new CycleTextView(mActivity);
            public QuestionHolder(View itemView) {
                super(itemView);
                ((ViewGroup)itemView).addView(cycleText);
            }
        }
    }

    /**
     * Builds the record-page Intent for the tapped question. Both supported types pass the
     * zero-based position and detailBean's full result list, type 1 also passes the homework id as
     * paperhomeworkid, and any other type does nothing. detailBean is non-null here because the
     * question circles exist only after it is stored.
     */
    private void openRecordPage(int position) {
        Intent intent=new Intent();
        intent.putExtra("position",position);
        switch (homeworkType){
        case 1:
            intent.setClass(mActivity,ImproveScoresTasksDetailRecodeType1Activity.class);
            intent.putParcelableArrayListExtra("questionList", detailBean.getResultlist());
            intent.putExtra("paperhomeworkid",homeworkId);
            break;
        case 2:
        case 4:
            intent.setClass(mActivity,ImproveScoresTasksDetailRecodeType2Activity.class);
            intent.putParcelableArrayListExtra("questionList",detailBean.getResultlist());
            break;
        default:
            return;
        }
        startActivity(intent);
    }

    /**
     * Data for one question circle: its 1-based number from the result list and its correctness
     * flag exactly as the bean supplies it.
     */
    class QuestionResult{
        int num;
        String isTrue;
        public QuestionResult(int num, String isTrue) {
            this.num = num;
            this.isTrue = isTrue;
        }
    }
}
