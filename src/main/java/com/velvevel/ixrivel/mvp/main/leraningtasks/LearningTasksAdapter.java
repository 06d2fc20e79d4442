/*
 * Turns each in-progress learning task bean into one list row and builds the holders for those
 * rows. onCreateViewHolder inflates the row and sizes its views once. The generic bindItem casts
 * the holder and forwards to the typed bindItem, which fills the date range, subject, review
 * badge, status prompt and colour, progress image, head icon and label, and scores. Holders are
 * recycled, so each bind sets or clears every view it uses. The status, review-type and raise-task
 * tests here match the ones LearningTasksItemClickListener applies when a row is tapped.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.adapter.ClickableRecyclerAdapter;
import com.velvevel.ixrivel.adapter.ListBindingAdapter;
import com.velvevel.ixrivel.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.NumberFormatter;
import com.velvevel.ixrivel.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LearningTasksAdapter extends ListBindingAdapter<LearningTasksAllBean.DoingListBean, ClickableRecyclerAdapter.ClickViewHolder> {

    /**
     * The prompt texts and the default colour are fixed in the constructor. bindItem copies them
     * into locals, so per-row overrides never alter these shared values.
     */
    private final String enterTestText;
    private final String selfReviewText;
    private final String personalizedText;
    private final String waitingText;
    private final Context context;
    /**
     * This is a colour resource id, not a colour value. It is resolved through the context at bind
     * time.
     */
    private final int colorRes;

    public LearningTasksAdapter(Context context) {
        this.enterTestText = "进入测试";
        this.selfReviewText = "点我进入\n自己阅卷";
        this.personalizedText = "点我进入\n进行个性化学习";
        this.waitingText = "已批阅\n等待学习任务生成";
        this.colorRes = R.color.blue;
        this.context = context;
    }

    class LearningTasksViewHolder extends ClickableRecyclerAdapter.ClickViewHolder{

        @Bind(R.id.roundiv_item_learningt_tasks_head_icon)
        RoundImageView roundiv_item_learningt_tasks_head_icon;
        @Bind(R.id.tv_item_learning_tasks_teacher)
        TextView tv_item_learning_tasks_teacher;
        @Bind(R.id.tv_item_learning_tasks_date)
        TextView tv_item_learning_tasks_date;
        @Bind(R.id.iv_item_learning_tasks_read_over)
        ImageView iv_item_learning_tasks_read_over;
        @Bind(R.id.tv_item_learning_tasks_subject)
        TextView tv_item_learning_tasks_subject;
        @Bind(R.id.rl_item_learning_tasks_top)
        RelativeLayout rl_item_learning_tasks_top;
        @Bind(R.id.tv_item_learning_tasks_read_name)
        TextView tv_item_learning_tasks_read_name;
        @Bind(R.id.iv_item_learning_tasks_grade)
        ImageView iv_item_learning_tasks_grade;
        @Bind(R.id.tv_item_learning_tasks_grade)
        TextView tv_item_learning_tasks_grade;
        @Bind(R.id.tv_item_learning_tasks_total_grade)
        TextView tv_item_learning_tasks_total_grade;
        @Bind(R.id.tv_item_learning_tasks_click)
        TextView tv_item_learning_tasks_click;
        @Bind(R.id.ll_item_learning_tasks_grade)
        LinearLayout ll_item_learning_tasks_grade;
        @Bind(R.id.iv_item_learning_tasks)
        ImageView iv_item_learning_tasks;

        public LearningTasksViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    protected List<LearningTasksAllBean.DoingListBean> createItems() {
        return null;
    }

    /**
     * The base class passes the general holder type. Every holder here comes from
     * onCreateViewHolder, so the cast holds, and overload resolution then picks the typed bindItem
     * below rather than this method again.
     */
    @Override
    protected void bindItem(ClickableRecyclerAdapter.ClickViewHolder viewHolder, LearningTasksAllBean.DoingListBean item, int position) {
        bindItem((LearningTasksViewHolder)viewHolder,item,position);
    }

    @Override
    public ClickableRecyclerAdapter.ClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLearningTasksViewHolder(parent,viewType);
    }

    /**
     * Fills one row from currentBean. The local iconRes is used twice: first it selects the
     * progress image, then it is reset and reused for the head icon.
     */
    protected void bindItem(LearningTasksViewHolder viewHolder, LearningTasksAllBean.DoingListBean currentBean, int position){
        int iconRes;
        String readerName;
        int backgroudRes;
        int gradeBackgroupRes;

        viewHolder.setPosition(position);
        // Log.e throws NullPointerException when the message is null, so the name is passed
        // through String.valueOf before logging.
        Log.e("currentBean.getName()", String.valueOf(currentBean.getName()));

        viewHolder.tv_item_learning_tasks_read_name.setText(currentBean.getName());
        // Type 6 rows show no test time, so their date view is cleared instead of keeping the
        // date text of whichever row a recycled holder showed before.
        if(currentBean.getType() != 6) {
            // Both times are parsed with the first pattern. The second and third patterns only
            // shape the displayed text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日 HH:mm");
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
            try {
                // If either time is missing, the date text is cleared, so a recycled row never
                // shows another task's range.
                if (null != currentBean.getStarttime() && null != currentBean.getFinishtime()) {

                    Date startTime = simpleDateFormat.parse(currentBean.getStarttime());
                    Date finishTime = simpleDateFormat.parse(currentBean.getFinishtime());
                    // When year, month and day of month all match, the finish is shown as a time
                    // only. For example, 08:00 to 09:30 on one day ends in " - 09:30". Otherwise
                    // both ends carry month and day.
                    if (startTime.getYear() == finishTime.getYear() && startTime.getMonth() == finishTime.getMonth() && startTime.getDate() == finishTime.getDate()) {
                        viewHolder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", simpleDateFormat2.format(startTime), simpleDateFormat3.format(finishTime)));
                    } else
                        viewHolder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", simpleDateFormat2.format(startTime), simpleDateFormat2.format(finishTime)));
                } else {
                    viewHolder.tv_item_learning_tasks_date.setText("");
                }
            } catch (ParseException e) {
                // A time string that does not match yyyy-MM-dd HH:mm is shown raw. The row still
                // displays a range instead of the bind throwing.
                viewHolder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", currentBean.getStarttime(), currentBean.getFinishtime()));
            }
        } else {
            viewHolder.tv_item_learning_tasks_date.setText("");
        }
        String name = GradeSubjectUtil.getSubjectName(currentBean.getSubject()+"");
        viewHolder.tv_item_learning_tasks_subject.setText(name);
        // Review type 1 shows the self-review badge and type 2 the teacher badge. Any other value
        // clears the image, so a recycled holder drops its old badge.
        if(currentBean.getPiyueType() == 1) {
            viewHolder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_self);
        }
        else if(currentBean.getPiyueType() == 2){
            viewHolder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_teacher);
        }
        else {
            viewHolder.iv_item_learning_tasks_read_over.setImageDrawable(null);
        }


        //没有批阅
        String enterTestText = this.enterTestText;
        // These defaults describe status 1: plain background, first progress image, the enter-test
        // prompt and the default colour. Each case below overrides only what differs.
        backgroudRes = R.drawable.item_lsarning_tasks_no_grade_bg;
        iconRes = R.drawable.fragment_learning_task_progress_1;
        int colorRes = this.colorRes;
        switch (currentBean.getStatus()) {
            // default is placed before case 1 and falls into its break, so an unknown status
            // renders exactly like status 1.
            default:
            case 1:
                break;
            case 2:
                // Under status 2, only self-review (type 1) gets an actionable prompt. Any other
                // review type shows a grey waiting message, and a tap opens nothing because the
                // click listener only acts on type 1.
                if(currentBean.getPiyueType()==1)
                    enterTestText = "点我进入\n自己阅卷";
                else
                {
                    enterTestText = "老师正在阅卷...";
                    colorRes = R.color.gray;
                }
                iconRes = R.drawable.fragment_learning_task_progress_2;
                break;
            case 3:
            {
                // If a raise task is attached, the row invites personalised study. Otherwise it
                // shows a grey analysing message, and a tap does nothing because the click
                // listener also requires a raise task.
                if(currentBean.getRaiseTask() != null) {
                    enterTestText = this.personalizedText;
                }
                else
                {
                    enterTestText = "小谱正在分析...";
                    colorRes = R.color.gray;
                }
                iconRes = R.drawable.fragment_learning_task_progress_3;
                backgroudRes = R.drawable.item_lsarning_tasks_grade_bg;

            }
            break;
            case 4:
            {
                if(currentBean.getRaiseTask() != null) {
                    // The validity rate is a fraction turned into a rounded percentage. Adding 0.5
                    // before the int cast rounds half up for non-negative rates: 0.237 gives 23.7
                    // + 0.5 = 24.2, which casts to 24 and shows as 24%.
                    enterTestText = "提分幅度：" + ((int)(currentBean.getRaiseTask().getValidityRate()*100 + 0.5)) + "%";
                }
                else
                    enterTestText = "提分幅度：" + " %";
                iconRes = R.drawable.fragment_learning_task_progress_4;
                backgroudRes = R.drawable.item_lsarning_tasks_grade_bg;
            }
            break;
            case 5: {
                enterTestText = this.waitingText;
                iconRes = R.drawable.fragment_learning_task_progress_2;
                colorRes = R.color.gray;
            }
            break;
        }
        viewHolder.tv_item_learning_tasks_click.setText(enterTestText);
        viewHolder.tv_item_learning_tasks_click.setTextColor(context.getResources().getColor(colorRes));
        viewHolder.iv_item_learning_tasks_grade.setImageResource(backgroudRes);
        viewHolder.iv_item_learning_tasks.setImageResource(iconRes);

        {
            // iconRes now selects the head icon. It starts at the mid image, which test types 4 to
            // 6 keep.
            iconRes = R.drawable.fragment_learning_task_mid;
            switch (currentBean.getType()) {
                case 3:
                    iconRes = R.drawable.fragment_learning_task_subtask;
                    readerName = "小任务";
                    break;
                default:
                    String importType;
                    // A null import type is replaced with an empty one on the bean itself. That
                    // way trim and the String switch, both of which would throw on null, always
                    // receive a value.
                    if (null == currentBean.getImportType()) {
                        currentBean.setImportType("");
                    }
                    importType = currentBean.getImportType().trim();
                    // Only an online import shows the creator as the label. Every other value,
                    // including the three listed ones, falls through to the test-type switch.
                    switch (importType) {
                        case "online":
                            readerName = currentBean.getCreator();
                            iconRes = R.drawable.fragment_learning_task_teacher;
                            break;

                        case "line":
                        case "scanning":
                        case "accurate":
                        default:
                            // Test types 1 to 3, and any unknown type, use the week image. Types
                            // 4, 5 and 6 keep the mid image.
                            switch (currentBean.getTestType()) {
                                case 1:
                                    readerName = "平时作业";
                                    iconRes = R.drawable.fragment_learning_task_week;
                                    break;

                                case 2:
                                    readerName = "周测";
                                    iconRes = R.drawable.fragment_learning_task_week;
                                    break;

                                case 3:
                                    readerName = "月测";
                                    iconRes = R.drawable.fragment_learning_task_week;
                                    break;

                                case 4:
                                    readerName = "期中考试";
                                    break;

                                case 5:
                                    readerName = "期末考试";
                                    break;

                                case 6:
                                    readerName = "模拟考试";
                                    break;

                                default:
                                    readerName = "其他";
                                    iconRes = R.drawable.fragment_learning_task_week;
                                    break;
                            }
                            break;
                    }
                    break;
            }

            if (0 != iconRes)
            {
                viewHolder.roundiv_item_learningt_tasks_head_icon.setImageResource(iconRes);
            }

            viewHolder.tv_item_learning_tasks_teacher.setText(readerName);
        }
        // Both score texts are cleared first, so rows that show no score don't keep a recycled
        // holder's values.
        viewHolder.tv_item_learning_tasks_total_grade.setText("");
        viewHolder.tv_item_learning_tasks_grade.setText("");
        // Scores appear only in statuses 3 and 4.
        if(currentBean.getStatus()==3||currentBean.getStatus()==4)
        {
            if(currentBean.getType()==2||currentBean.getType()==3)
            {
                String letter_score;
                // Types 2 and 3 show a letter grade from the student score truncated to int. For
                // example, 2.9 becomes 2 and shows B; 3 shows A, 1 shows C, and anything else,
                // including 0 or values above 3, shows D.
                switch ((int) currentBean.getStuScore())
                {
                    case 3:
                        letter_score="A";
                        break;
                    case 2:
                        letter_score="B";
                        break;
                    case 1:
                        letter_score="C";
                        break;
                    default:
                        letter_score="D";
                        break;
                }
                viewHolder.tv_item_learning_tasks_grade.setText(String.format("%1$s", letter_score));
            }
            else {
                // Other task types show numeric marks: the paper total in one view and the
                // student's score in the other.
                viewHolder.tv_item_learning_tasks_total_grade.setText(String.format("%1$s", NumberFormatter.format2(currentBean.getScore())));
                viewHolder.tv_item_learning_tasks_grade.setText(String.format("%1$s", NumberFormatter.format2(currentBean.getStuScore())));
            }
        }

    }

    /**
     * Inflates the row with attachToRoot false, because RecyclerView adds the view itself. All
     * margins, sizes and text-size levels are applied here once. bindItem never changes layout, so
     * these settings hold on every reuse of the holder.
     */
    public LearningTasksViewHolder createLearningTasksViewHolder(ViewGroup parent, int viewType){
        LearningTasksViewHolder viewHolder = new LearningTasksViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_learning_tasks_new,parent,false));
        LayoutUtil.setMargins(viewHolder.rl_item_learning_tasks_top,10,10,10,0);


            LayoutUtil.setImageSize(viewHolder.roundiv_item_learningt_tasks_head_icon, 35);

            LayoutUtil.setLeftMargin(viewHolder.tv_item_learning_tasks_teacher, 10);
            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_teacher, 3);

            LayoutUtil.setMargins(viewHolder.tv_item_learning_tasks_date, 10, 1, 0, 0);
            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_date, 9);

            LayoutUtil.setImageSize(viewHolder.iv_item_learning_tasks_read_over, 20);

            LayoutUtil.setRightMargin(viewHolder.tv_item_learning_tasks_subject, 5);
            LayoutUtil.setPadding(viewHolder.tv_item_learning_tasks_subject, 6, 2, 6, 2);
            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_subject, 4);

            LayoutUtil.setMargins(viewHolder.tv_item_learning_tasks_read_name, 10, 3, 10, 1);
            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_read_name, 3);

            LayoutUtil.applyLayout(viewHolder.ll_item_learning_tasks_grade, -1, 50);

            LayoutUtil.setTopMargin(viewHolder.tv_item_learning_tasks_grade, 11);
            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_grade, 3);

            LayoutUtil.setTopMargin(viewHolder.tv_item_learning_tasks_total_grade, 30);
            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_total_grade, 4);

            LayoutUtil.setTextSizeLevel(viewHolder.tv_item_learning_tasks_click, 3);

        return viewHolder;
    }
}
