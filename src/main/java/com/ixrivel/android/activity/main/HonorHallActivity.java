/*
 * Shows an honor hall screen with five honor categories, each drawn as a row of seven badges plus
 * the current progress and the next target. init starts one POST request. Its success callback
 * parses the JSON list and, when at least five entries arrive, calls the five fill methods. Each
 * fill method reads one fixed index: 0 stars, 1 correct answers, 2 good nodes, 3 answer time, 4
 * consecutive logins. A fill method builds image and text arrays, finds the highest tier reached,
 * feeds one map per badge to a fresh HonorAdapter and attaches it to that category's HonorLayout,
 * while the shared fields adapter and honors are overwritten each time.
 */
package com.ixrivel.android.activity.main;

import android.view.View;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.activity.adapter.HonorAdapter;
import com.ixrivel.android.bean.GetHonorsBean;
import com.ixrivel.android.bean.HonorsBean;
import com.velvevel.ixrivel.util.ToastUtil;
import com.ixrivel.android.widget.HonorLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: HonorHallActivity
 * @description: 荣誉展馆Activity
 */
public class HonorHallActivity extends BaseActivity {
    // 得到星的icon
    private int[] mNoGetStarImgIds,mAlredayGetStarImgIds;
    // 得到星前面的文字描述
    private String[] mGetStarDescs;
    // 回答正确题目数量未得到时的icon
    private int[] mNotGetAnswerImgIds;
    // 回答正确题目数量已得到时的icon
    private int[] mGetAnswerImgIds;
    // 回答正确题目前面的文字描述
    private String[] mRightAnswerDescs;
    // 得到优秀节点未得图片
    private int[] mNotGetGoodNodeImgIds;
    // 得到优秀节点已得图片
    private int[] mGetGoodNodeImgIds;
    // 得到优秀节点前面的文字描述
    private String[] mGoodNodeDescs;
    // 答题时间未得到的icon
    private int[] mNotGetAnswerTimeImgIds;
    // 答题时间已得icon
    private int[] mGetAnswerTimeImgIds;
    // 答题时间前面的文字描述
    private String[] mAnswerTimeDescs;
    // 连续登录未得到icon
    private int[] mNotGetLandDayImgIds;
    // 连续登录已得到icon
    private int[] mGetLandDayImgIds;
    // 连续登录前面的文字描述
    private String[] mGetLandDayDescs;
    // 得到的星等级的名字
    private TextView tv_get_star;
    // 已得的星数
    private TextView tv_already_get_star;
    // 总共的星数
    private TextView tv_total_get_star;
    // 回答正确的题目的名称
    private TextView tv_right_answer_number;
    // 已答对的题目数量
    private TextView tv_right_answer;
    // 总共要答对的题目数量
    private TextView tv_total_right_answer;
    // 优秀节点的名称
    private TextView tv_good_node;
    // 已得到的优秀节点数
    private TextView tv_get_good_node;
    // 总共要得到的优秀节点数
    private TextView tv_total_get_node;
    // 答题时间的名字
    private TextView tv_answer_time;
    // 已得到的答题时间
    private TextView tv_get_answer_time;
    // 总共要得到的答题时间
    private TextView tv_total_answer_time;
    // 连续登录的名字
    private TextView tv_continuous_landing;
    // 已经登录的天数
    private TextView tv_already_landing_day;
    // 总共要登录的天数
    private TextView tv_total_landing_day;
    // 已得星的控件
    private HonorLayout honorlayout_getstar;
    // 回答问题的控件
    private HonorLayout honorlayout_answer_questions_number;
    // 优秀节点的控件
    private HonorLayout honorlayout_good_node;
    // 答题时间的控件
    private HonorLayout honorlayout_get_answer_time;
    // 连续登录的控件
    private HonorLayout honorlayout_get_landing_days;

    /**
     * Replaced by a new HonorAdapter in every fill method, so after loading it refers to the
     * consecutive-login row's adapter; earlier rows keep theirs through their own HonorLayout.
     */
    private HonorAdapter adapter;


    /**
     * 荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private List<GetHonorsBean> getHonorsBeans;

    /**
     * 每个控件中的荣誉集合整理
     */
    private List<HonorsBean> honors;

    /**
     * Returns the list parsed from the last response that contained "id", or null until one is
     * parsed or after a parse failure.
     */
    public List<GetHonorsBean> getGetHonorsBeans() {
        return getHonorsBeans;
    }

    /**
     * Only stores the list and redraws nothing; the request callback assigns this field again
     * whenever a response contains "id".
     */
    public void setGetHonorsBeans(List<GetHonorsBean> getHonorsBeans) {
        this.getHonorsBeans = getHonorsBeans;
    }

    /**
     * Every fill method overwrites this field, so a value set here lasts only until the next
     * response is drawn.
     */
    public void setHonors(List<HonorsBean> honors) {
        this.honors = honors;
    }

    @Override
    protected void findViews() {
        // The layout has to be set before the lookups below, since findViewById searches the
        // current content view.
        setContentView(R.layout.honor_exhibition_hall);
        tv_get_star = (TextView) findViewById(R.id.tv_get_star);
        tv_already_get_star = (TextView) findViewById(R.id.tv_already_get_star);
        tv_total_get_star = (TextView) findViewById(R.id.tv_total_get_star);
        tv_right_answer_number = (TextView) findViewById(R.id.tv_right_answer_number);
        tv_right_answer = (TextView) findViewById(R.id.tv_right_answer);
        tv_total_right_answer = (TextView) findViewById(R.id.tv_total_right_answer);
        tv_good_node = (TextView) findViewById(R.id.tv_good_node);
        tv_get_good_node = (TextView) findViewById(R.id.tv_get_good_node);
        tv_total_get_node = (TextView) findViewById(R.id.tv_total_get_node);
        tv_answer_time = (TextView) findViewById(R.id.tv_answer_time);
        tv_get_answer_time = (TextView) findViewById(R.id.tv_get_answer_time);
        tv_total_answer_time = (TextView) findViewById(R.id.tv_total_answer_time);
        tv_continuous_landing = (TextView) findViewById(R.id.tv_continuous_landing);
        tv_already_landing_day = (TextView) findViewById(R.id.tv_already_landing_day);
        tv_total_landing_day = (TextView) findViewById(R.id.tv_total_landing_day);
        // These five layouts get no adapter until the fill methods run from the request callback.
        honorlayout_getstar = (HonorLayout) findViewById(R.id.honorlayout_getstar);
        honorlayout_answer_questions_number = (HonorLayout) findViewById(R.id.honorlayout_answer_questions_number);
        honorlayout_good_node = (HonorLayout) findViewById(R.id.honorlayout_good_node);
        honorlayout_get_answer_time = (HonorLayout) findViewById(R.id.honorlayout_get_answer_time);
        honorlayout_get_landing_days = (HonorLayout) findViewById(R.id.honorlayout_get_landing_days);
    }

    @Override
    protected void init() {
        // The loading indicator shown here is dismissed in both onSuccess and onFailure, so every
        // outcome of getHonors clears it.
        shareBtnHide();
        LoadingShow();
        setTile("荣誉展馆");
        getHonors();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void back() {
        // Runs the base behavior first, then looks up the back view again, swaps its background
        // for the home icon and attaches its own click listener.
        super.back();
        tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
        tv_ability_back.setBackgroundResource(R.drawable.home);
        if (tv_ability_back != null) {
            tv_ability_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing first and then calling overridePendingTransition applies the
                    // left-in, right-out animation to this close.
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);


                }
            });
        }
    }

    /**
     * 获得荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private void getHonors() {
        // Sends the base class's shared request parameters; the address has
        // AppGlobals.versionQuery appended before the POST.
        RequestParams params = ContentRequestParamsOne();
        getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.honorhall.example/detector/api/view/s/gethonors" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A plain substring test on the raw body; a body without "id" is treated as a
                // server error and never parsed.
                if (responseInfo.result.contains("id")) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds GetHonorsBean objects instead of untyped maps.
                    Type getHonorsBeanType = new TypeToken<List<GetHonorsBean>>() {
                    }.getType();
                    try {
                        getHonorsBeans = gson.fromJson(responseInfo.result.trim(), getHonorsBeanType);
                    } catch (JsonParseException e) {
                        // Malformed JSON joins the same null path as a too-short list, so both end
                        // in the server-error toast.
                        getHonorsBeans = null;
                    }
                    // Five entries are needed because the fill methods read indexes 0 to 4
                    // directly; any further entries are ignored.
                    if (getHonorsBeans != null && getHonorsBeans.size() >= 5) {
                        //这里是加载网络数据
                        //用适配器将得星获得情况的数据集合填充到星荣誉控件中
                        getStar(getHonorsBeans);
                        //用适配器将回答问题数的数据集合填充
                        getAnswerQuestionsNumber(getHonorsBeans);
                        //用适配器将优秀节点数的数据集合填充
                        getGoodNode(getHonorsBeans);
                        //用适配器将答题时间数的数据集合填充
                        getAnswerTime(getHonorsBeans);
                        //用适配器将连续登录数的数据集合填充
                        getLandingDays(getHonorsBeans);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.server_error);
                }
                // Reached from every branch of onSuccess, so the indicator clears whether the data
                // was drawn or an error was shown.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network or HTTP failure: the exception code goes to the base class for its error
                // display, and nothing is drawn.
                showErrorByCode(error.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * @param bean 荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private void getStar(List<GetHonorsBean> bean) {
        // The title comes from entry 0 of the field, which is the same list the callback passes in
        // as bean.
        tv_get_star.setText(getHonorsBeans.get(0).getName());
        // All three arrays are in tier order with seven entries each, matching the seven badges
        // drawn below; index i of each array describes tier i.
        mNoGetStarImgIds = new int[]{R.drawable.not_get_stars_1, R.drawable.not_get_stars_2,
                R.drawable.not_get_stars_3, R.drawable.not_get_stars_4, R.drawable.not_get_stars_5,
                R.drawable.not_get_stars_6, R.drawable.not_get_stars_7};
        mAlredayGetStarImgIds = new int[]{R.drawable.get_stars_1, R.drawable.get_stars_2,
                R.drawable.get_stars_3, R.drawable.get_stars_4, R.drawable.get_stars_5,
                R.drawable.get_stars_6, R.drawable.get_stars_7};
        mGetStarDescs = new String[]{"累计获得40颗星", "累计获得160颗星",
                "累计获得360颗星", "累计获得500颗星", "累计获得800颗星","累计获得1500颗星", "累计获得2000颗星"};
        adapter = new HonorAdapter(this);
        // flag ends as the index of the last tier whose standard the progress meets, or -1 if none
        // is met. For example, progress 200 against standards 40, 160, 360 gives flag 1, so the
        // first two badges show as earned.
        int flag = -1;
        honors = bean.get(0).getHonors();
        for (int i = 0; i < honors.size(); i++) {
            if (bean.get(0).getProgress() >= honors.get(i).getStandard()) {
                flag = i;
            }
        }
        // Seven badges are drawn however many tiers the server sends; an earned badge i reads
        // honors.get(i), which stays in range because flag is at most honors.size() - 1.
        for (int i = 0; i < 7; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Earned badges get the earned image, the time the tier was earned and its name;
            // unearned ones get the not-obtained image and the fixed not-obtained text, with no
            // honorName key.
            if (flag >= i) {
                map.put("image", mAlredayGetStarImgIds[i]);
                map.put("tv_isget", honors.get(i).getGettime());
                map.put("honorName", honors.get(i).getName());
            } else {
                map.put("image", mNoGetStarImgIds[i]);
                map.put("tv_isget", "未获得");
            }
            // The description text comes from the local array, not from the server.
            map.put("tv_get_desc", mGetStarDescs[i]);
            adapter.addObject(map);

        }
        honorlayout_getstar.setAdapter(adapter);
        // Concatenating with "" turns the numeric progress into a string for setText.
        tv_already_get_star.setText(bean.get(0).getProgress() + "");
        // 显示下一等级的标准，flag为-1时取第一个等级，已达最高等级时取最后一个
        tv_total_get_star.setText(honors.get(Math.min(flag + 1, honors.size() - 1)).getStandard() + "");

    }

    /**
     * @param bean 荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private void getAnswerQuestionsNumber(List<GetHonorsBean> bean) {
        // Same steps as the star row, reading entry 1 and the correct-answer arrays.
        tv_right_answer_number.setText(getHonorsBeans.get(1).getName());
        mNotGetAnswerImgIds = new int[]{R.drawable.not_get_answer_question_number_1, R.drawable.not_get_answer_question_number_2,
                R.drawable.not_get_answer_question_number_3, R.drawable.not_get_answer_question_number_4,
                R.drawable.not_get_answer_question_number_5, R.drawable.not_get_answer_question_number_6,
                R.drawable.not_get_answer_question_number_7};
        mGetAnswerImgIds = new int[]{R.drawable.answer_question_number_1, R.drawable.answer_question_number_2,
                R.drawable.answer_question_number_3, R.drawable.answer_question_number_4,
                R.drawable.answer_question_number_5, R.drawable.answer_question_number_6,
                R.drawable.answer_question_number_7};
        mRightAnswerDescs = new String[]{"累计答对50道题", "累计答对100道题",
                "累计答对200道题", "累计答对500道题", "累计答对1000道题",
                "累计答对2000道题", "累计答对5000道题"};
        // A fresh adapter keeps this row's maps apart from the star row, which still holds the
        // previous adapter.
        adapter = new HonorAdapter(this);
        int flag = -1;
        honors = bean.get(1).getHonors();
        for (int i = 0; i < honors.size(); i++) {
            // If the server's standards were 50, 100, 200 and progress were 120, flag would end at
            // 1 and the target below would show 200.
            if (bean.get(1).getProgress() >= honors.get(i).getStandard()) {
                flag = i;
            }
        }
        for (int i = 0; i < 7; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (flag >= i) {
                map.put("image", mGetAnswerImgIds[i]);
                map.put("tv_isget", honors.get(i).getGettime());
                map.put("honorName", honors.get(i).getName());
            } else {
                map.put("image", mNotGetAnswerImgIds[i]);
                map.put("tv_isget", "未获得");
            }
            map.put("tv_get_desc", mRightAnswerDescs[i]);
            adapter.addObject(map);
        }
        // Attaching the adapter last means the layout receives all seven maps at once.
        honorlayout_answer_questions_number.setAdapter(adapter);
        tv_right_answer.setText(bean.get(1).getProgress() + "");
        // 显示下一等级的标准，flag为-1时取第一个等级，已达最高等级时取最后一个
        tv_total_right_answer.setText(honors.get(Math.min(flag + 1, honors.size() - 1)).getStandard() + "");

    }

    /**
     * @param bean 荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private void getGoodNode(List<GetHonorsBean> bean) {
        // Same steps again for entry 2, the good-node category.
        tv_good_node.setText(getHonorsBeans.get(2).getName());
        mNotGetGoodNodeImgIds = new int[]{R.drawable.not_get_good_node_1, R.drawable.not_get_good_node_2,
                R.drawable.not_get_good_node_3, R.drawable.not_get_good_node_4, R.drawable.not_get_good_node_5,
                R.drawable.not_get_good_node_6, R.drawable.not_get_good_node_7};
        mGetGoodNodeImgIds = new int[]{R.drawable.good_node_1, R.drawable.good_node_2,
                R.drawable.good_node_3, R.drawable.good_node_4, R.drawable.good_node_5,
                R.drawable.good_node_6, R.drawable.good_node_7};
        mGoodNodeDescs = new String[]{"累计10个优秀节点", "累计50个优秀节点", "累计100个优秀节点", "累计150个优秀节点", "累计200个优秀节点",
                "累计400个优秀节点", "累计600个优秀节点"};
        adapter = new HonorAdapter(this);
        int flag = -1;
        honors = bean.get(2).getHonors();
        for (int i = 0; i < honors.size(); i++) {
            // With progress 5 against a first standard of 10, nothing matches and flag stays -1,
            // so all seven badges are unearned and the target shown is the first standard, because
            // Math.min(0, ...) picks index 0.
            if (bean.get(2).getProgress() >= honors.get(i).getStandard()) {
                flag = i;
            }
        }
        for (int i = 0; i < 7; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (flag >= i) {
                map.put("image", mGetGoodNodeImgIds[i]);
                map.put("tv_isget", honors.get(i).getGettime());
                map.put("honorName", honors.get(i).getName());
            } else {
                map.put("image", mNotGetGoodNodeImgIds[i]);
                map.put("tv_isget", "未获得");
            }
            map.put("tv_get_desc", mGoodNodeDescs[i]);
            adapter.addObject(map);
        }
        // This row's badges are set before its progress and target texts, as in the other rows.
        honorlayout_good_node.setAdapter(adapter);
        tv_get_good_node.setText(bean.get(2).getProgress() + "");
        // 显示下一等级的标准，flag为-1时取第一个等级，已达最高等级时取最后一个
        tv_total_get_node.setText(honors.get(Math.min(flag + 1, honors.size() - 1)).getStandard() + "");

    }

    /**
     * @param bean 荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private void getAnswerTime(List<GetHonorsBean> bean) {
        // Same steps for entry 3, the answer-time category.
        tv_answer_time.setText(getHonorsBeans.get(3).getName());
        mNotGetAnswerTimeImgIds = new int[]{R.drawable.not_get_quiz_time_1,R.drawable.not_get_quiz_time_2, R.drawable.not_get_quiz_time_3,
                R.drawable.not_get_quiz_time_4,R.drawable.not_get_quiz_time_5, R.drawable.not_get_quiz_time_6, R.drawable.not_get_quiz_time_7};
        mGetAnswerTimeImgIds = new int[]{R.drawable.quiz_time_1,R.drawable.quiz_time_2, R.drawable.quiz_time_3,
                R.drawable.quiz_time_4,R.drawable.quiz_time_5, R.drawable.quiz_time_6, R.drawable.quiz_time_7};
        // These descriptions state hours, while the progress and target texts below show the
        // server's numbers as they arrive, with no unit conversion here.
        mAnswerTimeDescs = new String[]{"累计答题时间1小时", "累计答题时间3小时", "累计答题时间10小时", "累计答题时间20小时","累计答题时间50小时", "累计答题时间100小时", "累计答题时间200小时"};
        adapter = new HonorAdapter(this);
        int flag = -1;
        honors = bean.get(3).getHonors();
        for (int i = 0; i < honors.size(); i++) {
            // Because the loop keeps overwriting flag, it marks the last matching index in the
            // server's order, not the largest standard met.
            if (bean.get(3).getProgress() >= honors.get(i).getStandard()) {
                flag = i;
            }
        }
        for (int i = 0; i < 7; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (flag >= i) {
                map.put("image", mGetAnswerTimeImgIds[i]);
                map.put("tv_isget", honors.get(i).getGettime());
                map.put("honorName", honors.get(i).getName());
            } else {
                map.put("image", mNotGetAnswerTimeImgIds[i]);
                map.put("tv_isget", "未获得");
            }
            map.put("tv_get_desc", mAnswerTimeDescs[i]);
            adapter.addObject(map);
        }
        honorlayout_get_answer_time.setAdapter(adapter);
        // The progress is shown raw, exactly as getProgress returns it.
        tv_get_answer_time.setText(bean.get(3).getProgress() +"");
        // 显示下一等级的标准，flag为-1时取第一个等级，已达最高等级时取最后一个
        tv_total_answer_time.setText(honors.get(Math.min(flag + 1, honors.size() - 1)).getStandard() + "");

    }

    /**
     * @param bean 荣誉展馆界面的每个控件的获得情况的数据集合
     */
    private void getLandingDays(List<GetHonorsBean> bean) {
        // Same steps for entry 4, the consecutive-login category, which is the last fill method
        // the callback calls.
        tv_continuous_landing.setText(getHonorsBeans.get(4).getName());
        mNotGetLandDayImgIds = new int[]{R.drawable.not_get_continuous_landing_1,R.drawable.not_get_continuous_landing_2, R.drawable.not_get_continuous_landing_3,
                R.drawable.not_get_continuous_landing_4, R.drawable.not_get_continuous_landing_5,R.drawable.not_get_continuous_landing_6, R.drawable.not_get_continuous_landing_7};
        mGetLandDayImgIds = new int[]{R.drawable.continuous_landing_1,R.drawable.continuous_landing_2, R.drawable.continuous_landing_3,
                R.drawable.continuous_landing_4, R.drawable.continuous_landing_5,R.drawable.continuous_landing_6, R.drawable.continuous_landing_7};
        // Seven day counts, one per badge, in the same order as both image arrays.
        mGetLandDayDescs = new String[]{"连续登陆3天", "连续登陆6天", "连续登陆10天", "连续登陆18天","连续登陆30天", "连续登陆49天", "连续登陆70天"};
        adapter = new HonorAdapter(this);
        int flag = -1;
        honors = bean.get(4).getHonors();
        for (int i = 0; i < honors.size(); i++) {
            // A tier counts as reached when the day count equals its standard, since the test is
            // greater-or-equal.
            if (bean.get(4).getProgress() >= honors.get(i).getStandard()) {
                flag = i;
            }
        }
        for (int i = 0; i < 7; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (flag >= i) {
                map.put("image", mGetLandDayImgIds[i]);
                map.put("tv_isget", honors.get(i).getGettime());
                // Appending "" turns a null name into the text "null" instead of storing null in
                // the map.
                map.put("honorName", honors.get(i).getName()+"");
            } else {
                map.put("image", mNotGetLandDayImgIds[i]);
                map.put("tv_isget", "未获得");
            }
            map.put("tv_get_desc", mGetLandDayDescs[i]);
            adapter.addObject(map);
        }
        honorlayout_get_landing_days.setAdapter(adapter);
        // Like the other rows, the text shows the current count, and the line after shows the next
        // tier's standard, or the last tier's once every tier is reached.
        tv_already_landing_day.setText(bean.get(4).getProgress() + "");
        // 显示下一等级的标准，flag为-1时取第一个等级，已达最高等级时取最后一个
        tv_total_landing_day.setText(honors.get(Math.min(flag + 1, honors.size() - 1)).getStandard() + "");
        // Also dismisses the loading indicator; onSuccess dismisses it once more right after this
        // method returns.
        LoadingDismiss();
    }

}
