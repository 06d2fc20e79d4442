/*
 * Fetches one exam paper's questions through a PaperQuestionEngine and builds the HTML that shows
 * a single question. loadFragment delivers the ExmaFragmentBean to the view. showQuestion takes
 * such a bean and a question index, assembles a question section and an answer section with
 * QuestionHtmlBuilder, and hands both strings to the view's showMessage. Failed or empty loads
 * only dismiss the loading indicator.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.presenter;

import com.velvevel.ixrivel.bean.ExmaFragmentBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.mvp.main.discover.exma.model.PaperQuestionEngine;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExamContract2;
import com.velvevel.ixrivel.widget.LoadingManager;

import java.util.ArrayList;
import java.util.List;

public class ExmaFragmentPresenter {
    private ExamContract2.ExamView view;
    private ExamContract2.ExamModel model;

    public ExmaFragmentPresenter(ExamContract2.ExamView view) {
        this.view = view;
        model = new PaperQuestionEngine();
    }

    public void loadFragment(int paperId) {

        model.loadExamFragment(paperId, new Callbacks.BeanCallback<ExmaFragmentBean>() {
            @Override
            public void onLoaded(ExmaFragmentBean bean) {
                view.showExamFragment(bean);
            }

            @Override
            public void onFailed(String message) {
                LoadingManager.dismiss();
            }

            @Override
            public void onEmpty() {
                LoadingManager.dismiss();
            }
        });

    }


    public void showQuestion(ExmaFragmentBean fragmentBean, int pos) {
        List<String> options = new ArrayList<>();

        // Question types 1 and 2 get their answer texts as choice options, in the order
        // getAnswers() returns them. Any other type passes null in place of options. pos must be a
        // valid index into getPaperQuestionList(), or get throws.
        if (fragmentBean.getResultMap().getPaperQuestionList().get(pos).getQtype() == 1 || fragmentBean.getResultMap().getPaperQuestionList().get(pos).getQtype() == 2) {

            for (ExmaFragmentBean.ResultMapBean.PaperQuestionListBean.AnswersBean item : fragmentBean.getResultMap().getPaperQuestionList().get(pos).getAnswers()) {
                options.add(item.getAnswertext());
            }
        } else {
            options = null;
        }


        // The question block is a titled header, a rule, the question and options HTML, another
        // rule, and then the header for the answer section. The answer body itself is built
        // separately below.
        String message = "<div style=\"font-size:20px\"><br><img src=\"file:///android_asset/web_a.png\" height=\"20px\" width=\"20px\" style=\"position:relative;top:34%%;\"/><div style=\"position:relative;top:38%%;display:inline\">    试题题目</div></div>" +
                "<br/><hr size=\"0.5\" color=\"#dddddd\"><br/>" +
                QuestionHtmlBuilder.buildChoiceHtml(fragmentBean.getResultMap().getPaperQuestionList().get(pos).getText(), options) +
                "<hr size=\"0.5\" color=\"#dddddd\"><br/>" +
                "<div style=\"font-size:20px\"><br><img src=\"file:///android_asset/web_b.png\" height=\"20px\" width=\"20px\" style=\"position:relative;top:34%%;\"/><div style=\"position:relative;top:38%%;display:inline\">    答案解析</div></div><br/>";


        // Analysis, comments and explanation of the same question feed the answer section, which
        // reaches the view as a second string apart from message.
        String answerHtml = QuestionHtmlBuilder.buildAnswerHtml(
                fragmentBean.getResultMap().getPaperQuestionList().get(pos).getAnalysis(),
                fragmentBean.getResultMap().getPaperQuestionList().get(pos).getComments(),
                fragmentBean.getResultMap().getPaperQuestionList().get(pos).getExplain());


        view.showMessage(message, answerHtml);
    }
}
