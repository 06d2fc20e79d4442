/*
 * Shows one subject's homework in two tabs: a to-do list and a results list. Each resume shows the
 * loading hint and, after a one-second delay, POSTs the current subjectId; picking a subject in
 * the popup reloads at once. A reply with recode 0 is parsed into workBean, the state shared with
 * the inner adapter, which reads resultlist0 or resultlist1 from it depending on the tab. workBean
 * must be set before the adapter is first built, because the adapter's constructor reads it. Tab
 * clicks flip the adapter's mode and rebind the list.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.ViewStyler;
import com.velvevel.ixrivel.bean.SituationWorkBean;
import com.velvevel.ixrivel.bean.SituationWorkBean.ResultlistBean;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow;
import com.velvevel.ixrivel.widget.SelectSubjectNewPopupWindow.SubjectSelectListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 学情作业界面
 */
public class SituationWorkActivity extends BaseActivity implements SubjectSelectListener{

    @Bind(R.id.raido_group_situation_work)
    RadioGroup raido_group_situation_work;
    @Bind(R.id.raido_situation_work_left)
    RadioButton raido_situation_work_left;
    @Bind(R.id.raido_situation_work_right)
    RadioButton raido_situation_work_right;
    @Bind(R.id.rv_situation_work)
    RecyclerView rv_situation_work;
    /**
     * Last parsed server reply. It is replaced on every successful request and read by
     * WorkAdapter.updateItems through the activity reference.
     */
    SituationWorkBean workBean;

    /**
     * Sent as the "subjectid" query parameter. It stays at the int default 0 until the popup
     * reports a choice.
     */
    private int subjectId;
    /**
     * Built once in initView and anchored to rl_head. Both the header's right button and the back
     * key depend on it.
     */
    private SelectSubjectNewPopupWindow subjectPopup;


    /**
     * Created lazily by showWorkList after the first reply. While it is null, the tab buttons only
     * show a toast.
     */
    private WorkAdapter workAdapter;


    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_work);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setTitle(0,"学情作业");
        // Sizes and margins go through ViewStyler so the tab group scales like the rest of the
        // app's layouts.
        ViewStyler.setSize(raido_group_situation_work,300,35);
        ViewStyler.setMargins(raido_group_situation_work,0,15,0,15);
        ViewStyler.scaleSize(raido_situation_work_left,3);
        ViewStyler.scaleSize(raido_situation_work_right,3);
        rv_situation_work.setLayoutManager(new LinearLayoutManager(this));
        // Gives the header's right text a 15dp dropdown icon on its right side, hinting that
        // tapping it opens the subject popup.
        Drawable nav_up=getResources().getDrawable(R.drawable.dilu);
        nav_up.setBounds(0, 0, ViewStyler.dp(15), ViewStyler.dp(15));
        tv_head_right.setCompoundDrawables(null, null, nav_up, null);
        tv_head_right.setCompoundDrawablePadding(ViewStyler.dp(5));
        subjectPopup= new SelectSubjectNewPopupWindow(this,rl_head,this);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * The left tab shows the to-do list (resultlist0) and the right tab shows results
     * (resultlist1). showWorkList then reloads items for the new mode and resets the adapter.
     */
    @OnClick({R.id.raido_situation_work_left,R.id.raido_situation_work_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.raido_situation_work_left:
                // The adapter is null until the first successful reply, so switching tabs before
                // that has no list to show.
                if(workAdapter!=null){
                    workAdapter.showResult = false;
                    showWorkList();
                }else{
                    showShortToast("当前学科暂无学情作业");
                }
                break;
            case R.id.raido_situation_work_right:
                if(workAdapter!=null) {
                    workAdapter.showResult = true;
                    showWorkList();
                }else{
                    showShortToast("当前学科暂无学情作业");
                }
                break;
        }
    }


    @Override
    public void onClickBackKey() {
        // The back key first closes an open subject popup and only leaves the screen when no popup
        // is showing.
        if(subjectPopup.isShowing()){
            subjectPopup.dismiss();
        }else {
            leftRespond();
        }
    }

    @Override
    protected void onResume() {
        LoadingShow();//显示加载提示
        // The request runs one second after every resume, so returning from the answer or detail
        // screen refetches the list and picks up status changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestWorkList();
            }
        },1000);
        super.onResume();
    }

    /**
     * 请求当前学科的学情作业列表
     */
    final void requestWorkList(){
        // Starts from the shared base parameters and adds only the subject id.
        params=ContentRequestParamsOne();
        params.addQueryStringParameter("subjectid",""+subjectId);
        getData(HttpRequest.HttpMethod.POST, "http://api.homework.example/detector/api/view/s/appgetpaperhomework"+AppGlobals.versionQuery,params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String s) {
               // Any network failure reports the error code and closes the screen rather than
               // leaving an empty list.
               showErrorByCode(exception.getExceptionCode());
                finish();
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logInfo("获取的学情作业信息 ："+responseInfo.result);
                // A body without "recode" is treated as unusable and ends the activity with the
                // generic error message.
                if (responseInfo.result.contains("recode")) {
                    workBean= GsonHelper.fromJson2(responseInfo.result,SituationWorkBean.class);
                    // recode 0 means success. Any other value shows the server's errmsg and
                    // finishes.
                    if (workBean.getRecode() == 0) {
                        //如果数据正常
                        if((workBean.getResultlist0()!=null&&workBean.getResultlist0().size()>0)
                                ||(workBean.getResultlist1()!=null&&workBean.getResultlist1().size()>0)){
                            showWorkList();
                            LoadingDismiss();//隐藏加载提示
                        }else{
                            // The list is still shown when both lists are empty or null, so an
                            // earlier subject's rows are cleared. The adapter's item count treats
                            // a null list as 0.
                            showWorkList();
                            showShortToast("当前学科暂无学情作业");
                        }
                    } else {
                        //recode不为0
                        showShortToast(workBean.getErrmsg());
                        finish();
                    }
                } else {
                    //没有返回数据
                    showShortToast(R.string.errormsg);
                    finish();
                }
            }
        });
    }

     /**
      * On later calls this re-reads the current tab's list from workBean and notifies. The first
      * call builds the adapter, which loads its items in its constructor.
      */
     final void showWorkList(){
        if(workAdapter!=null){
            workAdapter.refresh();
        }else {
            workAdapter=new WorkAdapter(SituationWorkActivity.this);
        }
        // The adapter is reassigned each time, so the RecyclerView rebinds all rows even when it
        // already held this adapter.
        rv_situation_work.setAdapter(workAdapter);
     }

    @Override
    public void rightRespond() {
        // Called when the header's right side is tapped; opens the subject chooser.
        subjectPopup.showPopup();
    }

    @Override
    public void onSubjectSelected(int subjectid, String s) {
        // Stores the chosen id and shows the subject name in the header before the new request is
        // sent.
        this.subjectId=subjectid;
        setRight(0,s);
       requestWorkList();
    }

    /**
     * Binds one of workBean's two result lists. showResult chooses both which list is used and how
     * each row looks.
     */
    class WorkAdapter extends RecyclerView.Adapter{

        private List<ResultlistBean> items;

        /**
         * Back-reference used for the Context, for starting activities and for reading workBean.
         */
        final SituationWorkActivity activity;
        WorkAdapter(SituationWorkActivity parent) {
            activity=parent;
            updateItems();
        }
        /**
         * false selects resultlist0 and the to-do layout; true selects resultlist1 and the result
         * layout. Set it before refresh so updateItems picks the matching list.
         */
        public boolean showResult =false;

        /**
         * Sizes set here apply once per inflated row. Per-item values are left to bindItem,
         * because rows are recycled across positions.
         */
        public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(activity.mActivity);
            View view=inflater.inflate(R.layout.item_situationwork,parent,false);
            ViewHolder holder=new ViewHolder(WorkAdapter.this,view);
            ViewStyler.setPadding(holder.rl_item_situation_work,15,15,15,15);
            ViewStyler.scaleSize(holder.tv_item_situation_work_new,3);
            ViewStyler.setMarginLeft(holder.tv_item_situation_work_title,5);
            ViewStyler.scaleSize(holder.tv_item_situation_work_title,3);
            // Caps the title at 80dp so a long name leaves room for the action label on the same
            // row.
            holder.tv_item_situation_work_title.setMaxWidth(ViewStyler.dp(80));
            ViewStyler.scaleSize(holder.tv_item_situation_work_answer,3);
            ViewStyler.setSize(holder.tv_item_situation_work_answer,70,30);
            ViewStyler.setMarginTop(holder.tv_item_situation_work_from,10);
            ViewStyler.scaleSize(holder.tv_item_situation_work_from,4);
            ViewStyler.scaleSize(holder.tv_item_situation_work_time,4);
            ViewStyler.scaleSize(holder.tv_item_situation_work_right,3);
            return holder;
        }


        /**
         * Re-reads the list for the current mode from the activity's latest workBean, then redraws
         * every row.
         */
        public void refresh(){
            updateItems();
            notifyDataSetChanged();
        }

        /**
         * Every recycled row gets its visibility reset in both branches, so rows keep no state
         * from a previous position or mode.
         */
        public void bindItem(ViewHolder holder,int position){
            final ResultlistBean bean = items.get(position);
            holder.tv_item_situation_work_title.setText(bean.getName());
            holder.tv_item_situation_work_from.setText("来自:"+bean.getTeachername()+"/共"+bean.getAllnum()+"道题");
            holder.tv_item_situation_work_time.setText("完成:"+bean.getComplantime());
            ViewStyler.scaleSize(holder.tv_item_situation_teacher,4);
            ViewStyler.setPadding(holder.tv_item_situation_teacher,1,1,1,1);
            ViewStyler.setMarginLeft(holder.tv_item_situation_teacher,10);
            // Result mode hides the action button and completion time, and shows the correct rate
            // instead.
            if (showResult) {
                holder.tv_item_situation_work_answer.setVisibility(View.GONE);
                holder.tv_item_situation_work_time.setVisibility(View.GONE);
                holder.tv_item_situation_work_right.setVisibility(View.VISIBLE);
                holder.tv_item_situation_work_from.setText(bean.getComplantime()+
                        " /共"+bean.getAllnum()+"道题 ");
                // The rate is multiplied by 100.0 as a double. For example, a rate of 0.5 shows as
                // "50.0%" with "正确率" on the next line.
                holder.tv_item_situation_work_right.setText(bean.getCorrectrate()*100.0+"%"+"\n正确率");

                // The "new" badge is widened to WRAP_CONTENT with padding only when isXin is true.
                // Otherwise ViewStyler sizes it to 0 with no padding, so it takes no visible room.
                if (bean.isXin()){
                    ViewGroup.LayoutParams layoutParams = holder.tv_item_situation_work_new.getLayoutParams();
                    layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.tv_item_situation_work_new.setLayoutParams(layoutParams);
                    ViewStyler.setPadding(holder.tv_item_situation_work_new,3,3,3,3);
                }else {
                    ViewStyler.setSize(holder.tv_item_situation_work_new,0,-1);
                    ViewStyler.setPadding(holder.tv_item_situation_work_new,0,0,0,0);
                }

                // In result mode, piyue "0" and "1" both hide the teacher label and disable the
                // row. Only "2" opens a detail screen.
                if(bean.getPiyue().equals("0")){
                    holder.tv_item_situation_teacher.setVisibility(View.INVISIBLE);
                    holder.rl_item_situation_work.setClickable(false);
                }else if(bean.getPiyue().equals("1")){
                    holder.tv_item_situation_teacher.setVisibility(View.INVISIBLE);
                    holder.rl_item_situation_work.setClickable(false);
                }else if(bean.getPiyue().equals("2")){
                    holder.tv_item_situation_teacher.setVisibility(View.VISIBLE);
                    holder.rl_item_situation_work.setClickable(true);
                    // The listener captures this position's bean, so the detail screen gets that
                    // homework's id and name as the "workId" and "name" extras.
                    holder.rl_item_situation_work.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(activity.mActivity, SituationWorkDetailActivity.class);
                            intent.putExtra("workId",bean.getId());
                            intent.putExtra("name",bean.getName());
                            activity.startActivity(intent);
                        }
                    });
                }
            }else {
                holder.tv_item_situation_work_answer.setVisibility(View.VISIBLE);
                holder.tv_item_situation_teacher.setVisibility(View.INVISIBLE);
                holder.tv_item_situation_work_time.setVisibility(View.VISIBLE);
                holder.tv_item_situation_work_right.setVisibility(View.GONE);
                // To-do mode shows the teacher and question count and always shows the action
                // label, whose text depends on piyue.
                holder.tv_item_situation_work_from.setText("来自:"+bean.getTeachername()+" / 共"+bean.getAllnum()+"道题");

                 if (bean.isXin()){
                     ViewGroup.LayoutParams layoutParams = holder.tv_item_situation_work_new.getLayoutParams();
                     layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                     holder.tv_item_situation_work_new.setLayoutParams(layoutParams);
                     ViewStyler.setPadding(holder.tv_item_situation_work_new,3,3,3,3);
                 }else {
                     ViewStyler.setSize(holder.tv_item_situation_work_new,0,-1);
                     ViewStyler.setPadding(holder.tv_item_situation_work_new,0,0,0,0);
                 }

                // piyue "0" is unanswered and gets an "答题" button that opens the answer screen.
                // "1" shows submitted and "2" shows reviewed, and neither can be clicked.
                if(bean.getPiyue().equals("0")){
                    holder.tv_item_situation_work_answer.setText("答题");
                    holder.tv_item_situation_work_answer.setClickable(true);
                    holder.tv_item_situation_work_answer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(activity.mActivity, SituationWorkAnswerAcitivty.class);
                            intent.putExtra("workId",bean.getId());
                            intent.putExtra("name",bean.getName());
                            activity.startActivity(intent);
                        }
                    });
                }else if(bean.getPiyue().equals("1")){
                    holder.tv_item_situation_work_answer.setText("已提交");
                    holder.tv_item_situation_work_answer.setClickable(false);
                }else if(bean.getPiyue().equals("2")){
                    holder.tv_item_situation_work_answer.setText("已批阅");
                    holder.tv_item_situation_work_answer.setClickable(false);
                }
            }
        }

        /**
         * Called by the constructor and by refresh. If workBean's chosen list is null, items
         * becomes null and the row count is 0.
         */
        public void updateItems(){
            items=showResult? activity.workBean.getResultlist1():activity.workBean.getResultlist0();
        }

        @Override
        public int getItemCount() {
            return items!=null?items.size():0;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
            // Every holder comes from buildViewHolder, so the cast to the inner ViewHolder holds.
            bindItem((ViewHolder) holder,position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent,viewType);
        }



        /**
         * Holds the row views for one item_situationwork layout. ButterKnife fills the fields from
         * the inflated view in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            final WorkAdapter adapter;
            @Bind(R.id.tv_item_situation_work_new)
            TextView tv_item_situation_work_new;
            @Bind(R.id.tv_item_situation_work_title)
            TextView tv_item_situation_work_title;
            @Bind(R.id.tv_item_situation_work_answer)
            TextView tv_item_situation_work_answer;
            @Bind(R.id.tv_item_situation_work_from)
            TextView tv_item_situation_work_from;
            @Bind(R.id.tv_item_situation_work_time)
            TextView tv_item_situation_work_time;
            @Bind(R.id.tv_item_situation_work_right)
            TextView tv_item_situation_work_right;
            @Bind(R.id.rl_item_situation_work)
            RelativeLayout rl_item_situation_work;
            @Bind(R.id.tv_item_situation_teacher)
            TextView tv_item_situation_teacher;

            public ViewHolder(WorkAdapter adapter,View view) {
                super(view);
                this.adapter=adapter;
                ButterKnife.bind(this,view);
            }
        }
    }



}
