/*
 * Shows one list of choices in the student sign-up flow, picked by the student_flag extra: grades
 * built in code from AppGlobals.phaseId, or exam areas taken from local province and city tables
 * or from a server request. Every list is drawn by the inner adapter, which reads the activity's
 * beanList field directly, so each loader assigns beanList before creating the adapter. Tapping a
 * row marks it through setIndex, and the redraw of the marked row copies its name and id into
 * GloableParams and AppGlobals. The tap then moves on, to ChoiceLearningStagesThreeActivity for a
 * province or to ChoiceStudentEducationActivity with two_flag 119 otherwise.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.CommonOneBean;
import com.velvevel.ixrivel.util.DBUtils;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 学制等级地区选择界面
 *
 */
public class ChoiceLearningStagesTwoActivity extends BaseActivity {

    /**
     * The three student_flag values this screen handles; in decimal they are 112, 113 and 114, the
     * same numbers ChoiceStudentEducationActivity puts in its own student_flag extras.
     */
    private static final int PHASE = 0x70;
    private static final int GRADE = 0x71;
    private static final int AREA = 0x72;
    /**
     * Rows currently shown. Each loader replaces it, and the adapter and click listeners read the
     * field when they are called rather than holding their own copy.
     */
    private List<CommonOneBean> beanList;
    private ListView list_choice_learning;
    //标志父层传递的学制还是年级,还是考区参数。。。
    private int parent_flag;
    /**
     * Province id from the caller. 0, which is also the default when the extra is absent, means no
     * province is chosen yet, so provinces are listed instead of cities.
     */
    private int proid;
    private LearningStagesAdapter adapter;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_login_choice_learning_stages);
        list_choice_learning = (ListView) findViewById(R.id.list_choice_learning);
    }

    @Override
    protected void init() {
        shareBtnHide();
        Intent intent = getIntent();
        // Any flag other than GRADE or AREA, including the default 0 and PHASE, loads no list and
        // leaves the list view without an adapter.
        parent_flag = intent.getIntExtra("student_flag", 0);
        proid = intent.getIntExtra("proid", 0);
        switch (parent_flag) {
            case PHASE:
                break;
            case GRADE:
                //学生年级的选择
                setTile("年级");
                getStudentGrade();
                break;
            case AREA:
                setTile("考区");
                getStudentArea();
                break;
        }

    }

    /**
     * Chooses the area source by GloableParams.CHOICE_PERIOD: for 22 it reads local tables,
     * provinces when proid is 0 and otherwise the cities of that province; for any other period it
     * asks the server. For example a junior-middle student (period 22) arriving with no proid sees
     * provinces, and the tapped province's id is passed on as proid so the next screen can list
     * its cities.
     */
    private void getStudentArea() {
        if (GloableParams.CHOICE_PERIOD == 22) {
            //初中
            if (proid == 0) {
                beanList = DBUtils.getProvince();
                if (beanList != null && beanList.size() > 0) {
                    adapter = new LearningStagesAdapter();
                    list_choice_learning.setAdapter(adapter);
                }
                // A province tap opens ChoiceLearningStagesThreeActivity with the province id as
                // proid and AREA as student_flag.
                list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (adapter != null) {
                            adapter.setIndex(position);
                        }
                        //点击省份进入城市界面
                        Integer proid = beanList.get(position).getId();
                        Intent intent = new Intent();
                        intent.putExtra("proid", proid);
                        intent.putExtra("student_flag", AREA);
                        intent.setClass(ChoiceLearningStagesTwoActivity.this, ChoiceLearningStagesThreeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }
                });
            } else {
                beanList = DBUtils.getCity(proid);
                if (beanList != null && beanList.size() > 0) {
                    adapter = new LearningStagesAdapter();
                    list_choice_learning.setAdapter(adapter);
                }
                setListViewClick();
            }
        } else {
            //考区
            getAreaByPhaseId();
            setListViewClick();
        }
    }

    /**
     * Shared tap handler for city rows and server areas: it marks the row and opens
     * ChoiceStudentEducationActivity with two_flag 119, which equals that screen's SECOND_STAGE
     * (0x77), so the chosen names are shown there instead of being cleared.
     */
    private void setListViewClick() {
        list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    adapter.setIndex(position);
                }
                Intent intent = new Intent();
                //点击考区直接界面
                intent.putExtra("two_flag", 119);
                intent.setClass(ChoiceLearningStagesTwoActivity.this, ChoiceStudentEducationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
    }

    /**
     * Posts the current AppGlobals.phaseId to the area endpoint and, on success, parses the body
     * as a JSON array of CommonOneBean.
     */
    private void getAreaByPhaseId() {
        // beanList is emptied first, so until the response arrives it holds no rows.
        beanList = new ArrayList<CommonOneBean>();
        CommonOneBean bean = new CommonOneBean();
        ContentRequestParamsOne();
        params.addQueryStringParameter("phase", AppGlobals.phaseId);
        String url = "http://api.studyapp.example/detector/api/view/getarea" + AppGlobals.versionQuery;
        getDataNoLoad(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without the text id is treated as a server error. Otherwise the trimmed
                // body is parsed, and the adapter is attached only when at least one area came
                // back.
                if (responseInfo.result.contains("id")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CommonOneBean>>() {
                    }.getType();
                    beanList = gson.fromJson(responseInfo.result.trim(), type);
                    Debug.println(beanList.toString());
                    if (beanList != null && beanList.size() > 0) {
                        adapter = new LearningStagesAdapter();
                        list_choice_learning.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failures are reported by their exception code through the base class.
                showErrorByCode(error.getExceptionCode());
            }

        });
    }

    /**
     * Builds the grade list from the phase id and attaches the adapter only for a non-empty list.
     */
    private void getStudentGrade() {
        //年级
        beanList = getGradeByPhaseId();
        if (beanList != null && beanList.size() > 0) {
            adapter = new LearningStagesAdapter();
            list_choice_learning.setAdapter(adapter);
        }
        list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (adapter != null) {
                    adapter.setIndex(position);
                }
                // The grade id is stored here in the click handler, while the other selected
                // fields are written by the adapter during the redraw.
                AppGlobals.gradeId = Integer.toString(beanList.get(position).getId());
                Intent intent = new Intent();
                //点击年级直接界面
                intent.putExtra("two_flag", 119);
                intent.setClass(ChoiceLearningStagesTwoActivity.this, ChoiceStudentEducationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);

            }
        });
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 返回学段,学制
     */
    private List<CommonOneBean> getPhaseByPeriod() {
        // Maps the school period to its phases: 21 gives ids 6 and 7, 22 gives 1 and 2, and 23
        // gives 3, 4 and 5; any other period returns an empty list. After each add a new bean is
        // assigned, so the list entries are distinct objects.
        List<CommonOneBean> data = new ArrayList<CommonOneBean>();
        CommonOneBean bean = new CommonOneBean();
        switch (GloableParams.CHOICE_PERIOD) {
            case 21:
                bean.setId(6);
                bean.setName("小学(六年制)");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(7);
                bean.setName("小学(五年制)");
                data.add(bean);
                break;
            case 22:
                bean.setId(1);
                bean.setName("初中六三制");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(2);
                bean.setName("初中五四制");
                data.add(bean);
                break;
            case 23:
                bean.setId(3);
                bean.setName("高中文科");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(4);
                bean.setName("高中理科");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(5);
                bean.setName("高中不分文理");
                data.add(bean);
                break;

            default:
                break;
        }
        return data;

    }

    /**
     * 根据学制id获取年级id
     */
    private List<CommonOneBean> getGradeByPhaseId() {
        // AppGlobals.phaseId goes through Integer.valueOf, which throws NumberFormatException for
        // text that isn't a whole number. Ids 1, 2, 6 and 7 have their own grade lists, and every
        // other id falls to the default. For example phaseId "2" yields grades 6 to 9, four rows,
        // while "3" yields ids 10, 11 and 12.
        List<CommonOneBean> data = new ArrayList<CommonOneBean>();
        CommonOneBean bean = new CommonOneBean();
        switch (Integer.valueOf(AppGlobals.phaseId)) {
            case 1:
                //初中6+3
                bean.setId(7);
                bean.setName("七年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(8);
                bean.setName("八年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(9);
                bean.setName("九年级");
                data.add(bean);
                break;
            case 2:
                //初中5+4
                bean.setId(6);
                bean.setName("六年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(7);
                bean.setName("七年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(8);
                bean.setName("八年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(9);
                bean.setName("九年级");
                data.add(bean);
                break;
            case 6:
                //小学6年制
                bean.setId(3);
                bean.setName("三年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(4);
                bean.setName("四年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(5);
                bean.setName("五年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(6);
                bean.setName("六年级");
                data.add(bean);
                break;
            case 7:
                //小学5年制
                bean.setId(3);
                bean.setName("三年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(4);
                bean.setName("四年级");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(5);
                bean.setName("五年级");
                data.add(bean);
                break;
            default:
                //高中
                bean.setId(10);
                bean.setName("高一");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(11);
                bean.setName("高二");
                data.add(bean);
                bean = new CommonOneBean();
                bean.setId(12);
                bean.setName("高三");
                data.add(bean);
                break;
        }
        return data;

    }

    /**
     * Adapter over the outer beanList with no list of its own, so it always shows whichever list
     * was last assigned. index is the marked row; -1 means none.
     */
    class LearningStagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beanList.size();
        }

        /**
         * Stores the marked row and requests a redraw, and that redraw is where getView writes the
         * selection into the globals.
         */
        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        private int index = -1;

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view and its ViewHolder when the list passes one in, so findViewById
            // runs only when a row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ChoiceLearningStagesTwoActivity.this,
                        R.layout.list_login_student_choice_item, null);
                holder.tv_student_choice_name = (TextView) convertView.findViewById(R.id.tv_student_choice_name);
                holder.iv_student_choice_true = (ImageView) convertView.findViewById(R.id.iv_student_choice_true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Drawing the marked row is what records the selection. Depending on parent_flag, the
            // row's name goes to GloableParams and its id, as a string, to AppGlobals. For example
            // after tapping row 1 of an area list, the redraw of row 1 sets AREANAME and areaId
            // from beanList.get(1). The write happens only when getView runs for that row.
            if (position == index) {
                holder.iv_student_choice_true.setVisibility(View.VISIBLE);
                switch (parent_flag) {
                    case PHASE:
                        GloableParams.PHASENMAE = beanList.get(position).getName();
                        AppGlobals.phaseId = Integer.toString(beanList.get(position).getId());
                        break;
                    case GRADE:
                        GloableParams.GRADENAME = beanList.get(position).getName();
                        AppGlobals.sex = Integer.toString(beanList.get(position).getId());
                        break;
                    case AREA:
                        GloableParams.AREANAME = beanList.get(position).getName();
                        AppGlobals.areaId = Integer.toString(beanList.get(position).getId());
                        break;
                }
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space, so rows keep the same
                // layout whether or not they are marked.
                holder.iv_student_choice_true.setVisibility(View.INVISIBLE);
            }
            holder.tv_student_choice_name.setText(beanList.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView tv_student_choice_name;
            ImageView iv_student_choice_true;
        }

    }

    /**
     * Every message dispatched to this handler rebuilds the grade list, whatever its what code,
     * because dispatchMessage itself is overridden.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            getStudentGrade();
        }

    };

}
