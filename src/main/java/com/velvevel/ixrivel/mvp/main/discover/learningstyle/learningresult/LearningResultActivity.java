/*
 * Shows the result screen of the learning-style test. init reads the scores from the launching
 * Intent in one of two forms. Either it parses a JSON GetStyleBean that the presenter turns into
 * LearnType items through the addLearnTypes callback, or it takes a ready list extra. It then
 * loads the style descriptions, writes a summary line naming the preferred style of each
 * dimension, and hands both lists to LearningResultAdapter. A retest button is added when the
 * bean's recode is 2.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningresult;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.activity.base.GenericActivity;
import com.velvevel.ixrivel.bean.GetStyleBean;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.bean.LearnTypeResult;
import com.velvevel.ixrivel.engine.LearnTypeProvider;
import com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest.LearningStyleTestActivity;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LearningResultActivity extends GenericActivity implements LearningResultContract.ResultView {
    private GetStyleBean styleBean;

    private ArrayList<LearnType> learnTypes = new ArrayList<>();

    private TextView resultTopText;
    private RecyclerView resultList;
    private List<LearnTypeResult> learnTypeResults = new ArrayList<>();

    private boolean resultReady = false;
    /**
     * Built with this activity as its view, so buildLearnTypes appends straight into learnTypes.
     */
    private LearningResultPresenterImpl presenter = new LearningResultPresenterImpl(this);

    private String styleNames = "";

    @Override
    protected void initView() {
        //无用
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.learntype_result);
        resultTopText = (TextView) findViewById(R.id.tvResultTop);
        resultList = (RecyclerView) findViewById(R.id.rvResultList);
        com_wrap_first = (RelativeLayout) findViewById(R.id.com_fgtest_first);
    }

    @Override
    protected void init() {
        setTitle(0, "你的学习风格");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        // Reset before the presenter fills it, because addLearnTypes appends to whatever list is
        // current.
        learnTypes = new ArrayList<>();

        Intent LearnType = getIntent();
        String data = LearnType.getStringExtra("getstylebean");
        if (data == null) {
            // Without a JSON payload, the caller must pass the list under this key; the double
            // cast skips the generic type check, so the elements are used as LearnType as they
            // are.
            learnTypes = (ArrayList<LearnType>) (ArrayList) LearnType.getCharSequenceArrayListExtra("learnTypeResult");
        } else {
            styleBean = GsonHelper.fromJson2(data, GetStyleBean.class);
            presenter.buildLearnTypes(styleBean);
            if (styleBean.getRecode() == 2) {
                addFooterButton();
            }
        }
        resultList.setLayoutManager(new LinearLayoutManager(this));
        //把学习类型的说明聚合
        learnTypeResults = new LearnTypeProvider(this).buildLearnTypes();
        //对比各个量表的实际结果进行逻辑处理，并拼接显示
        for (int i = 0; i < learnTypes.size(); i++) {
            // Description rows are indexed by style minus one, so style ids start at 1. A tie,
            // where a equals b, falls to style B. Each name gets a trailing 、 that stripEnd
            // removes once the loop ends.
            if (learnTypes.get(i).getA() > (learnTypes.get(i).getB())) {
                styleNames += learnTypeResults.get(learnTypes.get(i).getStyle() - 1).getStyleA() + "、";
            } else {
                styleNames += learnTypeResults.get(learnTypes.get(i).getStyle() - 1).getStyleB() + "、";
            }
        }
        resultList.setAdapter(new LearningResultAdapter(this, learnTypes, learnTypeResults));
        resultTopText.setText("你学习风格偏好是：" + StringUtils.stripEnd(styleNames, "、"));
    }


    public void setPresenter(Object presenter) {
        //无用
    }

    @Override
    public void addLearnTypes(LearnType learnType) {
        learnTypes.add(learnType);
    }

    /**
     * Adds a full-width button under the top text inside com_wrap_first, which findViews must
     * already have set. Tapping it opens the test screen again with a slide animation and leaves
     * this screen on the back stack.
     */
    public void addFooterButton() {
        Button btnRetest = new Button(this);
        btnRetest.setText("重新测试");
        btnRetest.setFocusable(true);
        btnRetest.setBackgroundResource(R.drawable.blue_btn);
        btnRetest.setTextColor(getResources().getColor(R.color.white));
        LayoutUtil.setTextSizeLevel(btnRetest, 1);
        BaseActivity.imageViewHelper.setPadding(btnRetest, 10, 10, 10, 10);
        btnRetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LearningResultActivity.this, LearningStyleTestActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        RelativeLayout.LayoutParams retestParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        retestParams.addRule(RelativeLayout.BELOW, R.id.tvResultTop);
        com_wrap_first.addView(btnRetest, retestParams);
    }
}
