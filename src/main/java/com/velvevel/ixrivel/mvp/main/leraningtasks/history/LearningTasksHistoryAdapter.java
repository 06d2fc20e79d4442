/*
 * Turns learning-task history entries into RecyclerView rows. onCreateViewHolder delegates to
 * createItemViewHolder, which inflates the row layout and applies LayoutUtil margins, sizes and
 * text levels. The base class's bindItem hook casts the holder and item and passes them to the
 * typed bindItem. That method fills the row from a DoingListBean: test time range, subject,
 * grading icon, status prompt and colors, source label and icon, and score or letter grade.
 */
package com.velvevel.ixrivel.mvp.main.leraningtasks.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class LearningTasksHistoryAdapter extends ListBindingAdapter {
    private final Context context;
    private final String untestedText;//未测试
    private final String selfGradingText;
    private final String viewResultText;
    /**
     * Holds a color resource id, not a resolved color value; colors are only turned into values
     * through context resources at bind time.
     */
    private final int grayColor ;

    /**
     * The context is kept for inflating rows and resolving color resources.
     */
    public LearningTasksHistoryAdapter(Context context){
        grayColor = R.color.gray;
        untestedText = "未测试";
        selfGradingText = "点我进入\n自己阅卷" ;
        viewResultText = "点击查看";
        this.context = context;
    }

    @Override
    protected List<LearningTasksAllBean.DoingListBean> createItems() {
        return null;
    }

    @Override
    protected void bindItem(ClickableRecyclerAdapter.ClickViewHolder holder, Object item, int position) {
        // Any holder or item of another type throws ClassCastException here; only DoingListBean
        // items and LearningTasksViewHolder holders are supported.
        bindItem((LearningTasksHistoryAdapter.LearningTasksViewHolder) holder, (LearningTasksAllBean.DoingListBean)item,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    protected void bindItem(LearningTasksHistoryAdapter.LearningTasksViewHolder holder, LearningTasksAllBean.DoingListBean bean, int position) {
        holder.setPosition(position);
        holder.tv_item_learning_tasks_read_name.setText(bean.getName());

        //类型不是6时显示测试时间
        if (bean.getType() != 6) {
            // Times are parsed with the first pattern and shown with the other two. When start and
            // finish fall on the same day, the finish shows only hours and minutes, e.g.
            // "测试时间:MM月dd日 HH:mm - HH:mm".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm");
            SimpleDateFormat sf2 = new SimpleDateFormat("HH:mm");
            try {
                if (bean.getStarttime() != null && bean.getFinishtime() != null) {
                    Date starttime = sdf.parse(bean.getStarttime());
                    Date finishtime = sdf.parse(bean.getFinishtime());
                    //开始时间 结束时间 都是同一天
                    if (starttime.getYear() == finishtime.getYear() && starttime.getMonth() == finishtime.getMonth() && starttime.getDate() == finishtime.getDate()) {
                        holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", sf.format(starttime), sf2.format(finishtime)));
                    }else{
                        holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", sf.format(starttime), sf.format(finishtime)));
                    }
                } else {
                    // Every branch sets the date text, including empty, because holders are reused
                    // and a previous row's text would otherwise remain.
                    holder.tv_item_learning_tasks_date.setText("");
                }
            } catch (ParseException e) {
                // If either string does not match the parse pattern, both are shown raw instead of
                // formatted.
                holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", bean.getStarttime(), bean.getFinishtime()));
            }
        } else {
            holder.tv_item_learning_tasks_date.setText("");
        }

        // The numeric subject is concatenated with an empty string to form the string key that
        // getSubjectName takes.
        String subject = GradeSubjectUtil.getSubjectName(bean.getSubject() + "");
        holder.tv_item_learning_tasks_subject.setText(subject);


        //已阅 已阅类型
        int type = bean.getPiyueType();
        // A piyueType of 1 means self-graded and 2 teacher-graded. Any other value clears the
        // image so a reused row shows no stale icon.
        if (type == 1) {
            holder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_self);
        } else if (type == 2) {
            holder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_teacher);
        } else {
            holder.iv_item_learning_tasks_read_over.setImageDrawable(null);
        }

        // These are the defaults. Statuses 2, 3 and 4 override some of them; any other status
        // falls to the untested case with gray text, the no-grade background and the first
        // progress image.
        int gradeBg =R.drawable.item_lsarning_tasks_grade_bg;
        int color =R.color.blue;
        int background = R.drawable.fragment_learning_task_progress_1;
        String click = null;
        switch (bean.getStatus()) {
            default://未测试
                click = untestedText;
                gradeBg =R.drawable.item_lsarning_tasks_no_grade_bg;
                color = R.color.gray;
                break;
            case 2:
                gradeBg =R.drawable.item_lsarning_tasks_no_grade_bg;
                background = R.drawable.fragment_learning_task_progress_2;
                //自己阅卷或等待老师阅卷
                if (type == 1) {
                    click = selfGradingText;
                } else {
                    click = "老师正在阅卷...";
                    color = R.color.gray;
                }
                break;
            case 3:
                background = R.drawable.fragment_learning_task_progress_3;
                // In status 3 the result link appears only once raiseTask exists; without it the
                // row shows an analyzing message in gray.
                if (bean.getRaiseTask() != null) {
                    click = viewResultText;
                } else {
                    click = "小谱正在分析...";
                    color = R.color.gray;
                }
                break;
            case 4:
                background = R.drawable.fragment_learning_task_progress_4;
                if (bean.getRaiseTask() != null) {
                    // The rate is rounded half up to a whole percent, e.g. 0.125 gives 12.5 + 0.5
                    // = 13.0, cast to 13, shown as "提分幅度：13%".
                    int plan = (int) (bean.getRaiseTask().getValidityRate() * 100.0 + 0.5);
                    click = "提分幅度：" + plan + "%";
                } else {
                    click = "提分幅度： %";
                }

                break;
        }
        holder.tv_item_learning_tasks_click.setText(click);
        // color is a resource id, so it must go through getResources().getColor rather than
        // straight to setTextColor.
        holder.tv_item_learning_tasks_click.setTextColor(context.getResources().getColor(color));
        holder.iv_item_learning_tasks_grade.setImageResource(gradeBg);
        holder.iv_item_learning_tasks.setImageResource(background);

        int idleSrc = 0;
        String teacher;
        //不是小任务
        if (bean.getType() != 3) {
            // A null importType is replaced on the bean itself, because switching on a null String
            // throws NullPointerException.
            if (bean.getImportType() == null){
                bean.setImportType("");
            }
            // Trimming lets padded values such as " online " still match the online case.
            switch (bean.getImportType().trim()) {
                case "online":
                //线上任务显示老师名和老师图标
                    teacher = bean.getCreator();
                    idleSrc = R.drawable.fragment_learning_task_teacher;
                    break;
                default:
                    // Non-online tasks get a label from testType. Types 1 to 3 use the week icon
                    // and 4 to 6 the mid icon; any other value is labeled "其他".
                    switch (bean.getTestType()) {
                        case 1:
                            idleSrc = R.drawable.fragment_learning_task_week;
                            teacher = "平时作业";
                            break;
                        case 2:
                            idleSrc = R.drawable.fragment_learning_task_week;
                            teacher = "周测";
                            break;
                        case 3:
                            idleSrc = R.drawable.fragment_learning_task_week;
                            teacher = "月测";
                            break;
                        case 4:
                            teacher = "期中考试";
                            idleSrc = R.drawable.fragment_learning_task_mid;
                            break;
                        case 5:
                            idleSrc = R.drawable.fragment_learning_task_mid;
                            teacher = "期末考试";
                            break;
                        case 6:
                            idleSrc = R.drawable.fragment_learning_task_mid;
                            teacher = "模拟考试";
                            break;
                        default:
                            idleSrc = R.drawable.fragment_learning_task_week;
                            teacher = "其他";
                            break;
                    }
                    break;
            }
        }else {
            // Type 3 rows skip the importType and testType logic entirely and always show the
            // subtask label and icon.
            teacher = "小任务";
            idleSrc = R.drawable.fragment_learning_task_subtask;
        }

        if (idleSrc != 0){
            holder.roundiv_item_learningt_tasks_head_icon.setImageResource(idleSrc);
        }
        holder.tv_item_learning_tasks_teacher.setText(teacher);
        // Both score views are cleared first, because only statuses 3 and 4 refill them and a
        // reused row would otherwise keep old scores.
        holder.tv_item_learning_tasks_total_grade.setText("");
        holder.tv_item_learning_tasks_grade.setText("");

            if (bean.getStatus() == 3 || bean.getStatus() == 4) {

                //按等级显示
                if (bean.getType() == 2 || bean.getType() == 3) {
                    String grade = "D";
                    switch ((int) bean.getStuScore()) {
                        case 1:
                            grade = "C";
                            break;
                        case 2:
                            grade = "B";
                            break;
                        case 3:
                            grade = "A";
                            break;
                    }
                    holder.tv_item_learning_tasks_grade.setText(String.format("%1$s", grade));
                } else {//显示分数
                    // Other types show the task's total score and the student's score side by
                    // side, both passed through NumberFormatter.format2.
                    holder.tv_item_learning_tasks_total_grade.setText(String.format("%1$s", NumberFormatter.format2(bean.getScore())));
                    holder.tv_item_learning_tasks_grade.setText(String.format("%1$s", NumberFormatter.format2(bean.getStuScore())));

                }
            }

    }


    /**
     * The fields are package-visible so the matching ViewBinder can assign them by resource id;
     * their names must stay in step with that binder.
     */
    class LearningTasksViewHolder extends ClickableRecyclerAdapter.ClickViewHolder {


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

    /**
     * The row is inflated without attaching to parent, leaving attachment to RecyclerView. The
     * holder's view fields are used immediately after construction, so they must already be
     * populated when the constructor returns.
     */
    public LearningTasksViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LearningTasksViewHolder holder = new LearningTasksViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_fragment_learning_tasks_new, parent, false));
        LayoutUtil.setMargins(holder.rl_item_learning_tasks_top,10,10,10,0);
        LayoutUtil.setImageSize(holder.roundiv_item_learningt_tasks_head_icon,35);
        LayoutUtil.setLeftMargin(holder.tv_item_learning_tasks_teacher,10);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_teacher,3);
        LayoutUtil.setMargins(holder.tv_item_learning_tasks_date,10,1,0,0);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_date,9);
        LayoutUtil.setImageSize(holder.iv_item_learning_tasks_read_over,20);
        LayoutUtil.setRightMargin(holder.tv_item_learning_tasks_subject,5);
        LayoutUtil.setPadding(holder.tv_item_learning_tasks_subject,6,2,6,2);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_subject,4);
        LayoutUtil.setMargins(holder.tv_item_learning_tasks_read_name,10,3,10,1);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_read_name,3);
        LayoutUtil.applyLayout(holder.ll_item_learning_tasks_grade,-1,50);
        LayoutUtil.setTopMargin(holder.tv_item_learning_tasks_grade,13);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_grade,3);
        LayoutUtil.setTopMargin(holder.tv_item_learning_tasks_total_grade,32);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_total_grade,4);
        LayoutUtil.setTextSizeLevel(holder.tv_item_learning_tasks_click,3);
        return holder;
    }
}
