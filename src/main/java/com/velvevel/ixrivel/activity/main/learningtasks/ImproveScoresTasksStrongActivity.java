/*
 * Runs a strengthening-practice answering session over a question list passed in the intent. It
 * restores any saved progress, then alternates between the answer fragment and, for question types
 * 3 and 4, a score fragment. Choice answers (types 1 and 2) are kept in the shared answerMap as
 * option indices and sent as temporary answers on every save. Types 3 and 4 also need a score in
 * scoreMap, and their picture answer is uploaded under a name that carries the question id, the
 * score and the practice id. Final submission builds the answer string and image files on a worker
 * thread, then posts them together with a scores string.
 */
package com.velvevel.ixrivel.activity.main.learningtasks;

import android.os.Handler;
import android.view.View;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerFragment;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImproveScoresTasksStrongActivity extends BaseSituationAnswerAcitivty {
    /**
     * Questions of the session in display order; currentIndex and every index argument below point
     * into this list.
     */
    private ArrayList<ImproveScoresTasksBean.StrongPracticeListBean> strongPracticeList;
    private long workId;
    /**
     * Raw scores keyed by question id, filled from restored answers or from the score fragment;
     * they are divided by 100.0 whenever they are written into an upload name or the scores
     * string.
     */
    private Map<Long, Double> scoreMap;

    private AnswerRecodeFragment recodeFragment;

    /**
     * Fragment now on screen; switchFragment compares against it to skip redundant transactions,
     * and resetAnswer uses it to decide what to reset.
     */
    private BaseFragment currentFragment;

    @Override
    protected void loadData() {
        // The callback routes the fragment's submit event to showRecodeOrNext.
        answerFragment.setCallback(new AnswerListener());
    }

    @Override
    protected void init() {
        exitMessage = "答题信息已经保存\n确定要退出吗？";
        strongPracticeList = getIntent().getParcelableArrayListExtra("StrongPracticeListBean");
        recodeFragment = new AnswerRecodeFragment();

        workId = getIntent().getLongExtra("workId", 0);
        scoreMap = new HashMap<>();
        // answerFragment is taken as already shown, so the first switchFragment(answerFragment)
        // performs no transaction.
        currentFragment = answerFragment;
        // A missing or empty list closes the activity, since every index accessor below reads from
        // it.
        if (strongPracticeList == null || strongPracticeList.size() == 0) {
            finish();
            DebugLog.logError("mStrongPracticeListBean==null || mStrongPracticeListBean.size()==0");
        }
        super.init();
    }

    @Override
    protected void setupQuestions() {
        LoadingShow();
        // Picks the resume position as the first question whose temporary answer is blank; if
        // every question has one, currentIndex keeps the value it already had.
        for (int i = 0; i < strongPracticeList.size(); i++) {
            String tempAnswer = strongPracticeList.get(i).getTempAnswer();
            if (tempAnswer == null || tempAnswer.trim().equals("")) {
                currentIndex = i;
                break;
            }
        }

        // Must run before the delayed display so restored answers are already in answerMap when
        // the first question is drawn.
        parseTempAnswers();
        Handler handler = new Handler();
        // The first question is rendered only after 500 ms, when the loading indicator is also
        // cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDismiss();
                showCurrentQuestion();
            }
        }, 500);

        // Sums each question's spent time and divides by 60 with integer truncation, e.g. 200 +
        // 150 = 350 gives 5 in the dialog text.
        int totalTime = 0;
        for (ImproveScoresTasksBean.StrongPracticeListBean strongPracticeListBean : strongPracticeList) {
            totalTime += strongPracticeListBean.getSpenttime();
        }
        int spentTime = totalTime / 60;

        CommonNewDialog.create(mActivity)
                .setContent("本套试卷有" + strongPracticeList.size() + "道题，大约答题时间为" + spentTime + "分钟。请准备好纸笔认真作答哦")
                .setButtonTexts("稍后作答", "开始答题")
                .setButtonClickListener(new CommonNewDialog.ButtonClickListener() {
                    @Override
                    public void onClickLeftButton() {
                        // Choosing to answer later closes the session; the right button's listener
                        // is empty, so answering simply continues.
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {

                    }
                }).show();

    }

    @Override
    protected void showCurrentQuestion() {
        // The counter is 1-based, so currentIndex 0 is shown as 1 out of the list size.
        tv_situation_work_answer_current.setText(currentIndex + 1 + "");
        tv_situation_work_answer_total.setText("/" + strongPracticeList.size());
        tv_situation_work_answer_subimt_total.setText("答题卡（" + strongPracticeList.size() + "）");

        displayCurrentQuestion();
        // Previous is disabled only on the first question.
        if (currentIndex == 0) {
            tv_situation_work_answer_last.setEnabled(false);
        } else {
            tv_situation_work_answer_last.setEnabled(true);
        }
        tv_situation_work_answer_next.setText("下一题");
    }

    private void displayCurrentQuestion() {
        // Returns to the answer fragment if the score fragment is showing.
        switchFragment(answerFragment);

        ImproveScoresTasksBean.StrongPracticeListBean item = strongPracticeList.get(currentIndex);
        List<String> questionImages = new ArrayList<>();
        // For choice types the option texts go to the HTML builder together with the question
        // text; other types pass an empty list.
        if (item.getQtype() == 1 || item.getQtype() == 2) {
            for (ImproveScoresTasksBean.AnswersBean questionImage : item.getAnswers()) {
                String answertext = questionImage.getAnswertext();
                questionImages.add(answertext);
            }
        }
        String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(item.getText(), questionImages);
        int answerNum = item.getAnswers().size();
        // May be null when nothing has been saved or restored for this question.
        List<String> tempAnswers = answerMap.get(item.getQuestionid());
        answerFragment.showQuestion(item.getQtype(), questionHtml, answerNum, tempAnswers);
    }

    protected void showRecodeOrNext() {
        // Only types 3 and 4 stop for scoring; all other types advance at once.
        if (getQuestionType(currentIndex) != 3
                && getQuestionType(currentIndex) != 4) {
            goToNextQuestion();
        } else {
            switchFragment(recodeFragment);

            // The score screen gets the question without options and an analysis built from the
            // explanation alone.
            final String questionHtml = QuestionHtmlBuilder.buildQuestionHtml(strongPracticeList.get(currentIndex).getText(), null);
            final String analysisHtml = QuestionHtmlBuilder.buildAnswerHtml("", "", strongPracticeList.get(currentIndex).getExplain());
            // The first stored answer of the answer fragment is taken as the picture path, or an
            // empty string when the fragment returns null.
            String picturePaths = answerFragment.getAnswers() != null ? (String) answerFragment.getAnswers().get(0) : "";
            final String finalPicturePaths = picturePaths;
            Handler handler = new Handler();
            // After 200 ms the loading state is cleared, the score listener is attached and any
            // earlier score selection is cleared, so each question starts unscored.
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            LoadingDismiss();
                            recodeFragment.setScoreListener(new RecodeListener());
                            recodeFragment.showAnswer(questionHtml, analysisHtml, finalPicturePaths, "");
                            recodeFragment.resetScoreSelection();
                        }
                    }
                    , 200);
        }
    }

    @Override
    protected void saveCurrentAnswer() {
        // Captured so that the asynchronous upload callback submits for the question being saved,
        // even if currentIndex has moved on by then.
        final int index = currentIndex;
        if (getQuestionType(currentIndex) == 3
                || getQuestionType(currentIndex) == 4) {
            // A picture question is not saved until a score exists for it, because the score is
            // part of the upload name.
            if (scoreMap.get(getQuestionId2(currentIndex)) == null) {
                return;
            }
            String picturePaths = getQuestionId2(currentIndex) + "@" + (scoreMap.get(getQuestionId2(currentIndex)) / 100.0) + getAnswerPrefix(currentIndex) + ".jpg";
            // The temporary answer is sent only once the upload callback reports the file name.
            List<String> picturePathList = answerFragment.collectAnswersUpload(picturePaths, new AnswerFragment.UploadCallback() {
                @Override
                public void onUploaded(String uploadName) {
                    submitTempAnswer(index, uploadName);
                }
            });
            answerMap.put(getQuestionId2(currentIndex), picturePathList);
        } else if (getQuestionType(currentIndex) == 1
                || getQuestionType(currentIndex) == 2) {
            // Choice selections are stored as index strings and sent immediately, with no file.
            List<String> selectedOptions = answerFragment.collectAnswers("");
            answerMap.put(getQuestionId2(currentIndex), selectedOptions);
            submitTempAnswer(index, "");
        }
    }

    /**
     * Rebuilds answerMap and scoreMap from the temporary answers saved on the server, so a resumed
     * session shows earlier work.
     */
    private void parseTempAnswers() {
        for (ImproveScoresTasksBean.StrongPracticeListBean strongPracticeListBean : strongPracticeList) {
            if (strongPracticeListBean.getTempAnswer() == null || strongPracticeListBean.getTempAnswer().equals(""))
                continue;
            if (strongPracticeListBean.getQtype() == 1 || strongPracticeListBean.getQtype() == 2) {
                try {
                    // A choice temporary answer holds one option id, which is mapped back to that
                    // option's position, e.g. id 103 among ids 101, 102, 103 becomes "2";
                    // non-numeric values are logged and skipped.
                    long id = Long.parseLong(strongPracticeListBean.getTempAnswer());
                    for (int i = 0; i < strongPracticeListBean.getAnswers().size(); i++) {
                        if (strongPracticeListBean.getAnswers().get(i).getId() == id) {
                            List<String> list = new ArrayList<>();
                            list.add(i + "");
                            answerMap.put(strongPracticeListBean.getQuestionid(), list);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // Other types keep the stored value as their single answer and restore the score
                // along with it.
                ArrayList<String> list = new ArrayList<>();
                list.add(strongPracticeListBean.getTempAnswer());
                answerMap.put(strongPracticeListBean.getQuestionid(), list);
                scoreMap.put(strongPracticeListBean.getQuestionid(), strongPracticeListBean.getScore());
            }
        }
    }

    private void submitTempAnswer(int index, String uploadName) {
        RequestParams params = ContentRequestParamsOne();
        // A file part is attached only for a non-empty name that exists on disk, keyed by the
        // file's own name.
        if (!uploadName.equals("")) {
            File image = new File(uploadName);
            if (image.exists()) {
                params.addBodyParameter(image.getName(), image);
                DebugLog.logInfo("缓存图片：" + image.getName(), "大小：" + (image.length() / 1024) + " kb");
            }
        }
        // Identifies the practice entry by its own id, not by its question id.
        params.addQueryStringParameter("strongpracticeid", strongPracticeList.get(index).getId() + "");
        fillAnswerParams(index, params);
        postAndParse("/detector/api/submit/v4/tempStrongpractice", params, BaseBean.class, null);
    }

    private void fillAnswerParams(int index, RequestParams params) {
        // Builds "questionId@optionId,optionId" from the stored indices; an index at or past the
        // option count becomes -1 and an unparseable entry is skipped, e.g. question 7 with
        // indices 0 and 2 and option ids 101, 102, 103 gives 7@101,103.
        List<String> choices = answerMap.get(getQuestionId2(index));
        StringBuffer answerBuffer;
        switch (getQuestionType(index)) {
            case 1:
            case 2:
                // 选择
                answerBuffer = new StringBuffer();
                answerBuffer.append(getQuestionId2(index) + "@");
                for (int i = 0; i < choices.size(); i++) {
                    try {
                        int choiceSelected = Integer.parseInt(choices.get(i));
                        if (choiceSelected >= getOptionCount(index)) {
                            answerBuffer.append("-1,");
                        } else {
                            answerBuffer.append(getOptionId(index, choiceSelected));
                            answerBuffer.append(",");
                        }
                    } catch (Exception e) {

                    }
                }
                // Drops the trailing comma; when no choice was usable it drops the @ instead,
                // leaving only the question id.
                answerBuffer.deleteCharAt(answerBuffer.length() - 1);
                params.addQueryStringParameter("answers", answerBuffer.toString());

                break;
            case 3:
            case 4:
                // Picture types send an empty answers value, since their content travels as a file
                // part.
                params.addQueryStringParameter("answers", "");
                break;
        }
    }

    private void saveScore(int score) {
        // Stored as a double so it matches the restored server scores in scoreMap.
        scoreMap.put(strongPracticeList.get(currentIndex).getQuestionid(), score / 1.0);

        // Switches back to the answer fragment first; advancing is posted 200 ms later.
        switchFragment(answerFragment);
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        goToNextQuestion();
                    }
                }
                , 200);
    }

    @Override
    protected void submitAnswers() {
        LoadingShow();
        final RequestParams params = ContentRequestParamsOne();
        // Answer building and file renaming run off the main thread, and notifySubmitFinished is
        // then called from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> imagePathList = new ArrayList<>();
                String answers = buildAnswerString(imagePathList);
                params.addQueryStringParameter("answers", answers);

                for (String imagepath : imagePathList) {
                    File image = new File(imagepath);
                    // Each image is renamed before it is attached so its score segment is
                    // replaced; a file that does not exist afterwards is skipped.
                    image = renameImageFile(image);
                    if (image.exists()) {
                        params.addBodyParameter(image.getName(), image);
                        DebugLog.logInfo("上传文件：" + image.getName(), "大小：" + (image.length() / 1024) + " kb");
                    }
                }
                notifySubmitFinished();
            }
        }).start();
    }

    protected File renameImageFile(
            File file) {
        String oldPath = file.getPath();
        String newPath = oldPath
                .replace(".jpg", "")
                .replace("@" + 0.0 + "@", "@" + System.currentTimeMillis() + "@")
                .replace("@" + 0.25 + "@", "@" + System.currentTimeMillis() + "@")
                .replace("@" + 0.5 + "@", "@" + System.currentTimeMillis() + "@")
                .replace("@" + 0.75 + "@", "@" + System.currentTimeMillis() + "@")
                .replace("@" + 1.0 + "@", "@" + System.currentTimeMillis() + "@");
        File newFile = new File(newPath);
        // The rename result is not checked; the caller's exists() test on the returned file
        // decides whether it is attached.
        file.renameTo(newFile);
        DebugLog.logInfo("图片重命名为 ：" + newFile.toString());
        return newFile;
    }

    @Override
    protected void notifySubmitFinished() {
        // Scores for picture questions are sent in a parameter separate from the answers.
        String scoresString = buildScoresString();
        params.addQueryStringParameter("scores", scoresString);
        getData(HttpRequest.HttpMethod.POST,
                AppConstants.apiBaseUrl + "/detector/api/submit/v4/submitStrongpractice" + AppGlobals.versionQuery,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        showErrorByCode(e.getExceptionCode());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        DebugLog.logInfo("学情作业提交试题答案返回 ：" + info.result);
                        // Success needs a JSON body whose recode is 0; any other recode shows the
                        // server's errmsg, while a body without recode or with invalid JSON shows
                        // a generic server error.
                        if (info.result.contains("recode")) {
                            try {
                                JSONObject object = new JSONObject(info.result);
                                if (object.getInt("recode") == 0) {
                                    LoadingDismiss();
                                    showShortToastOne("上传成功");
                                    finish();
                                } else {
                                    showShortToastOne(object.getString("errmsg"));
                                }
                            } catch (JSONException e) {
                                showShortToast(R.string.server_error);
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }

                    }
                });
    }

    @Override
    protected void resetAnswer() {
        // Resets whichever fragment is showing: the inherited answer reset on the answer screen,
        // or a reload of the score screen.
        if (currentFragment == answerFragment) {
            super.resetAnswer();
        } else if (currentFragment == recodeFragment) {
            recodeFragment.reloadContent();
        }
    }

    private String buildScoresString() {
        StringBuffer buffer = new StringBuffer();
        for (ImproveScoresTasksBean.StrongPracticeListBean item : strongPracticeList) {
            if (item.getQtype() != 3
                    && item.getQtype() != 4) {
                continue;
            }
            buffer.append(item.getQuestionid());
            buffer.append("@");
            Double score = scoreMap.get(item.getQuestionid());
            if (score != null) {
                buffer.append(score / 100.0);
            } else {
                buffer.append(0);
            }
            buffer.append("@");
            buffer.append(item.getId());
            buffer.append(";");
        }
        return buffer.toString();
    }

    private void switchFragment(BaseFragment fragment) {
        // Skipping a fragment that is already current avoids a redundant replace transaction.
        if (currentFragment == fragment) {
            return;
        }
        currentFragment = fragment;
        getFragmentManager().beginTransaction()
                .replace(R.id.view_situation_work_answer_fragment, fragment).commit();

        if (fragment == answerFragment) {
            // Navigation is shown while answering and made invisible, keeping its space, while
            // scoring.
            tv_situation_work_answer_last.setVisibility(View.VISIBLE);
            tv_situation_work_answer_next.setVisibility(View.VISIBLE);
            tv_situation_work_answer_card.setVisibility(View.VISIBLE);
        } else if (fragment == recodeFragment) {
            tv_situation_work_answer_last.setVisibility(View.INVISIBLE);
            tv_situation_work_answer_next.setVisibility(View.INVISIBLE);
            tv_situation_work_answer_card.setVisibility(View.INVISIBLE);
        }
    }

    //问题获取接口
    @Override
    protected int getQuestionCount() {
        return strongPracticeList.size();
    }

    @Override
    protected long getQuestionId2(int index) {
        return strongPracticeList.get(index).getQuestionid();
    }

    @Override
    protected int getQuestionType(int index) {
        return strongPracticeList.get(index).getQtype();
    }

    @Override
    protected String getQuestionContent(int index) {
        return strongPracticeList.get(index).getText();
    }

    @Override
    protected int getOptionCount(int index) {
        return strongPracticeList.get(index).getAnswers().size();
    }

    @Override
    protected String getOptionContent(int index, int option) {
        return strongPracticeList.get(index).getAnswers().get(option).getAnswertext();
    }

    @Override
    protected long getOptionId(int index, int option) {
        return strongPracticeList.get(index).getAnswers().get(option).getId();
    }

    @Override
    protected String getAnswerPrefix(int index) {
        // Forms the @practiceId tail of picture upload names.
        return "@" + strongPracticeList.get(index).getId();
    }

    /**
     * Forwards the answer fragment's submit event; the spent time it receives is not used here.
     */
    protected class AnswerListener implements AnswerFragment.AnswerCallback {
        @Override
        public void onPageLoaded(
        ) {

        }

        @Override
        public void onSubmit(long spentTime) {
            showRecodeOrNext();
        }
    }

    /**
     * Receives the chosen score from the score screen and hands it to saveScore, which also
     * advances to the next question.
     */
    class RecodeListener implements AnswerRecodeFragment.OnScoreSelectListener {
        @Override
        public void onScoreSelected(int score) {
            saveScore(score);
        }
    }
}
