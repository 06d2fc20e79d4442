/*
 * Shows a test paper and its answer sheet as two image pagers that share one content frame and are
 * toggled by two tabs. init reads the paper and answer image addresses and a name from the intent,
 * then starts on the paper pager. Tab clicks swap the fragment and record it in currentFragment.
 * The bottom button downloads the image shown in the active pager, and the right title action
 * opens HandInPaperActivity and closes this screen.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.fragment.PhotoPagerFragment;
import com.velvevel.ixrivel.util.LayoutUtil;

public class ViewExamPaperActivity extends BaseActivity {

    /**
     * Paper image addresses, read from the "testPaperAddres" extra; an absent or empty array
     * triggers leftRespond in init.
     */
    public String[] testPaperAddress;//试卷地址
    public String[] answerAddress;//答案地址
    private String pagerName;//名称

    private Fragment paperFragment;//试卷
    private Fragment answerFragment;//答案
    /**
     * The pager currently in the frame. submit casts it to PhotoPagerFragment, which holds because
     * only the two pagers are ever assigned here.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    @Bind(R.id.btn_exam_pager_buttom_button)
    Button btn_exam_pager_buttom_button;
    @Bind(R.id.ll_exam_pager_top_buttons)
    LinearLayout ll_exam_pager_top_buttons;
    @Bind(R.id.ll_exam_pager_botton1)
    LinearLayout ll_exam_pager_botton1;
    @Bind(R.id.ll_exam_pager_botton2)
    LinearLayout ll_exam_pager_botton2;
    @Bind(R.id.tv_exam_pager_button1)
    TextView tv_exam_pager_button1;
    @Bind(R.id.tv_exam_pager_button2)
    TextView tv_exam_pager_button2;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_view_exam_paper);
    }

    /**
     * A null intent, or each missing or empty extra, calls leftRespond. The answer pager is titled
     * with the paper name plus "-答案". The paper tab starts selected to match the paper pager being
     * shown first.
     */
    @Override
    protected void init() {
        setTitle(0, "查看试卷及答案");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        if (getIntent() != null) {
            testPaperAddress = getIntent().getStringArrayExtra("testPaperAddres");
            answerAddress = getIntent().getStringArrayExtra("testAnswerAddres");
            pagerName = getIntent().getStringExtra("testPagerName");
            if (testPaperAddress == null || testPaperAddress.length == 0) {
                leftRespond();
            }
            if (answerAddress == null || answerAddress.length == 0) {
                leftRespond();
            }
            if (pagerName == null || "".equals(pagerName)) {
                leftRespond();
            }
        } else {
            leftRespond();
        }
        paperFragment = new PhotoPagerFragment(pagerName, testPaperAddress);
        answerFragment = new PhotoPagerFragment(pagerName + "-答案", answerAddress);
        fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_exam_pager_content, paperFragment).commit();
        currentFragment = paperFragment;
        ll_exam_pager_botton1.setSelected(true);
    }

    @Override
    protected void initView() {
        LayoutUtil.applyLayout(btn_exam_pager_buttom_button, -1, 50);
        LayoutUtil.applyLayout(ll_exam_pager_top_buttons, -1, 40);
        LayoutUtil.setTextSizeLevel(tv_exam_pager_button1, 3);
        LayoutUtil.setTextSizeLevel(tv_exam_pager_button2, 3);
    }

    @Override
    protected void setListeners() {
        btn_exam_pager_buttom_button.setOnClickListener(this);
        ll_exam_pager_botton1.setOnClickListener(this);
        ll_exam_pager_botton2.setOnClickListener(this);
    }

    /**
     * Tab clicks keep the two selected flags exclusive and swap the frame's fragment with replace,
     * so only one pager is attached at a time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exam_pager_buttom_button:
                submit();
                break;
            case R.id.ll_exam_pager_botton1:
                ll_exam_pager_botton2.setSelected(false);
                ll_exam_pager_botton1.setSelected(true);
                fragmentManager.beginTransaction().replace(R.id.fl_exam_pager_content, paperFragment).commit();
                currentFragment = paperFragment;
                break;
            case R.id.ll_exam_pager_botton2:
                ll_exam_pager_botton1.setSelected(false);
                ll_exam_pager_botton2.setSelected(true);
                fragmentManager.beginTransaction().replace(R.id.fl_exam_pager_content, answerFragment).commit();
                currentFragment = answerFragment;
                break;
        }
    }


    private void submit() {
        ((PhotoPagerFragment)currentFragment).downloadCurrentImage();
    }

    /**
     * Starts HandInPaperActivity and finishes this activity before passing on to the base handler.
     */
    @Override
    public void rightRespond() {
        startActivity(new Intent(ViewExamPaperActivity.this, HandInPaperActivity.class));
        finish();
        super.rightRespond();
    }

    /**
     * Makes the hardware back key act like the title bar's left action.
     */
    @Override
    public void onClickBackKey() {
        leftRespond();
    }
}
