/*
 * Runs a learning-style test one question at a time, sitting between the view and the server
 * model. loadQuestions must run before any other call, because the question list stays null until
 * it does. Each click in the view calls recordAnswer and then nextQuestion. nextQuestion either
 * shows the next question through showQuestion or, once the last one is answered, counts the
 * answers per style with computeStyles, builds the JSON and hands it to submitResult. The
 * presenter's questionIndex and the view's currentIndex move together: showQuestion advances the
 * first and passes it to the view, which stores it as the second.
 */
package com.velvevel.ixrivel.mvp.main.discover.learningstyle.learningstyletest;

import android.app.Activity;
import android.text.SpannableString;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.bean.LearnTypeAnser;
import com.velvevel.ixrivel.bean.LearnTypeQuestion;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.util.LearnTypeDao;
import com.velvevel.ixrivel.util.SpanUtil;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningStylePresenterImpl implements LearningStyleTestContract.LearningStylePresenter {

    private LearningStyleTestContract.LearningStyleView view;
    private LearningStyleTestContract.LearningStyleModel model;
    /**
     * Null until loadQuestions runs; positions here are zero-based, while every index this class
     * receives or keeps is one-based.
     */
    private List<LearnTypeQuestion> question;

    /**
     * One-based number of the next question to show. It starts at 1 and reaches question.size() +
     * 1 once the last question is shown, which is the signal to submit.
     */
    private int questionIndex = 1;
    /**
     * Answer objects kept at the same zero-based positions as their questions, so answering a
     * question again replaces its entry instead of adding one.
     */
    private List<LearnTypeAnser> questinoAnser = new ArrayList<>();
    Map<String, String> stringStringMap = new HashMap<>();  //只存储识别答案返回给服务端使用
    //初始化A,B的值（计算学习风格）
    private int styleOneA = 0;
    private int styleOneB = 0;
    private int styleTwoA = 0;
    private int styleTwoB = 0;
    private int styleThreeA = 0;
    private int styleThreeB = 0;
    private int styleFourA = 0;
    private int styleFourB = 0;

    LearningStylePresenterImpl(LearningStyleTestContract.LearningStyleView view) {
        this.view = view;
        model = new LearningStyleModelImpl();
    }

    //退出测试时弹出确认提示
    public void showExitDialog(final Activity activity) {
        // The left button closes the test activity without saving answers; the right button's
        // handler is empty, so the test carries on.
        CommonNewDialog.create(activity)
                .setTitle("友情提示")
                .setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?")
                .setButtonTexts("我要退出", "继续答题")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        activity.finish();
                    }

                    @Override
                    public void onClickRightButton() {
                    }
                })
                .show();
    }

    //提交学习风格结果数据
    public void submitResult(String json, final List<LearnType> styles) {

        model.submitStyle(json, new Callbacks.BeanCallback<BaseBean>() {
            @Override
            public void onLoaded(BaseBean baseBean) {
                // A recode of 0 counts as success and opens the result screen with the counted
                // styles; any other code shows the server's errmsg. Every branch, including
                // onEmpty, dismisses the loading indicator that nextQuestion showed.
                if (baseBean.getRecode() == 0) {
                    view.loadingDismiss();
                    view.startIntent(styles);
                } else {
                    view.loadingDismiss();
                    view.showToast(baseBean.getErrmsg());
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                view.loadingDismiss();
                view.showToast(R.string.server_error);
            }

            @Override
            public void onEmpty() {
                view.loadingDismiss();
            }
        });
    }

    //记录答案
    public void recordAnswer(int currentIndex, int style) {
        // The view passes an index one past the question being answered, so subtracting 2 gives
        // that question's zero-based position. For example, after question 1 is shown the view
        // holds 2, and this reads question.get(0).
        LearnTypeQuestion learnTypeQuestion = question.get(currentIndex - 2);
        LearnTypeAnser learnTypeAnser = new LearnTypeAnser();
        learnTypeAnser.setId(learnTypeQuestion.getId());
        learnTypeAnser.setSelect(style);
        learnTypeAnser.setStyle_learn(learnTypeQuestion.getStyle_learn());

        // By the time this runs, showQuestion has already advanced questionIndex, so one is
        // subtracted to key the answer by the answered question, starting at "1".
        stringStringMap.put((questionIndex - 1) + "", style == 1 ? "A" : "B");

        // Appends when this position is new and overwrites when it was already answered. Answers
        // arrive in order, so the list size equals currentIndex - 2 whenever the list grows.
        if (currentIndex - 2 < questinoAnser.size()) {
            questinoAnser.set(currentIndex - 2, learnTypeAnser);
        } else {
            questinoAnser.add(learnTypeAnser);
        }
    }

    //展示试题
    public void showQuestion(int currentIndex1) {
        // Shows the one-based question currentIndex1. For question 3 of 20, this renders
        // "question\nA. ...\nB. ..." and a counter "3/20" whose leading "3" is enlarged 1.5 times
        // and colored yellow.
        LearnTypeQuestion currentQuestion = question.get(currentIndex1 - 1);
        String content = currentQuestion.getContent() + "\n" + "A. " + currentQuestion.getSelect_a() + "\n" + "B. " + currentQuestion.getSelect_b();
        SpannableString spanTvStypeNum = SpanUtil.colorAndSizeSpan(currentIndex1 + "/" + question.size(), 0, Integer.toString(currentIndex1).length(), 1.5f, R.color.yellow);
        // The index is advanced before the view is notified, so the view's stored index points at
        // the next question; recordAnswer relies on this.
        questionIndex += 1;
        view.setStytleText(content, spanTvStypeNum, questionIndex);
    }

    //根据答案判断学习风格类型
    public List<LearnType> computeStyles(List<LearnTypeAnser> stypeAnser) {
        // Reset so that repeated calls count from zero instead of adding to an earlier tally.
        styleOneA = styleOneB = styleTwoA = styleTwoB = styleThreeA = styleThreeB = styleFourA = styleFourB = 0;

        for (int i = 0; i < stypeAnser.size(); i++) {
            LearnTypeAnser anser = stypeAnser.get(i);
            // Answers whose style is not 1 to 4, or whose select is neither 1 (A) nor 2 (B), are
            // not counted.
            switch (anser.getStyle_learn()) {
                case 1:
                    if (anser.getSelect() == 1) {
                        styleOneA += 1;
                    } else if (anser.getSelect() == 2) {
                        styleOneB += 1;
                    }
                    break;
                case 2:
                    if (anser.getSelect() == 1) {
                        styleTwoA += 1;
                    } else if (anser.getSelect() == 2) {
                        styleTwoB += 1;
                    }
                    break;
                case 3:
                    if (anser.getSelect() == 1) {
                        styleThreeA += 1;
                    } else if (anser.getSelect() == 2) {
                        styleThreeB += 1;
                    }
                    break;
                case 4:
                    if (anser.getSelect() == 1) {
                        styleFourA += 1;
                    } else if (anser.getSelect() == 2) {
                        styleFourB += 1;
                    }
                    break;
            }
        }
        // Always returns four entries in style order 1, 2, 3, 4, including styles with no answers,
        // where A and B are both 0.
        List<LearnType> styleList = new ArrayList<>();
        LearnType style1 = new LearnType();
        style1.setA(styleOneA);
        style1.setB(styleOneB);
        style1.setStyle(1);
        styleList.add(style1);

        LearnType style2 = new LearnType();
        style2.setA(styleTwoA);
        style2.setB(styleTwoB);
        style2.setStyle(2);
        styleList.add(style2);

        LearnType style3 = new LearnType();
        style3.setA(styleThreeA);
        style3.setB(styleThreeB);
        style3.setStyle(3);
        styleList.add(style3);

        LearnType style4 = new LearnType();
        style4.setA(styleFourA);
        style4.setB(styleFourB);
        style4.setStyle(4);
        styleList.add(style4);

        return styleList;
    }

    //界面点击下一题
    public void nextQuestion() {
        // If questions are left, show question questionIndex. If the index is exactly one past the
        // last question, submit. Larger values match neither branch and do nothing.
        if (questionIndex <= question.size()) {
            showQuestion(questionIndex);
        } else if (questionIndex == question.size() + 1) {
            //计算A.B最终结果
            List<LearnType> styles = computeStyles(questinoAnser);
            Map<String, String> stringMap = new HashMap<String, String>();
            for (int i = 0; i < styles.size(); i++) {
                LearnType learnType = styles.get(i);
                // Each style's conclusion is the difference of its two counts plus the winning
                // side. For example, A=3, B=8 gives "5b", A=6, B=2 gives "4a", and a tie such as 4
                // and 4 gives "0b".
                String s = Math.abs(learnType.getA() - learnType.getB()) + (learnType.getA() > learnType.getB() ? "a" : "b");
                stringMap.put(learnType.getStyle() + "", s);
            }
            Gson gson = new Gson();
            // The request body is an object in which "answer" maps question numbers to "A" or "B"
            // and "conclusion" maps style numbers to the strings built above.
            Map head = new HashMap();
            head.put("answer", stringStringMap);
            head.put("conclusion", stringMap);
            String json = gson.toJson(head);
            // Every callback branch in submitResult dismisses this loading indicator.
            view.loadingShow();
            //提交学习风格测试答案
            submitResult(json, styles);
        }
    }

    //加载试题文本
    public void loadQuestions() {
        question = LearnTypeDao.loadQuestions();
    }

    @Override
    public void run() {

    }
}
