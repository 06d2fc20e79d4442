/*
 * Shows one answered question at a time from a list of records and steps through the list with
 * previous and next buttons. Subclasses supply every piece of data through per-index abstract
 * getters. init attaches an answer fragment, then calls readIntent and then loadData.
 * refreshRecode reads the question at currentIndex, builds HTML, and hands it to the fragment.
 * currentIndex is the shared state: onClick changes it and refreshRecode reads it.
 */
package com.velvevel.ixrivel.activity.base;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.engine.QuestionHtmlBuilder;
import com.velvevel.ixrivel.fragment.AnswerRecodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景记录界面
 */
public abstract class BaseRecodeActivity extends BaseActivity {
	@Bind(R.id.tv_situation_recode_index)
	protected TextView tv_situation_recode_index;// 当前题目的位置
	@Bind(R.id.tv_situation_recode_total)
	protected TextView tv_situation_recode_total;// 题目总数
	@Bind(R.id.tv_situation_recode_statue)
	protected TextView tv_situation_recode_statue;// 每道题的对错
	@Bind(R.id.ll_situation_recode_content)
	protected LinearLayout ll_situation_recode_content;
	@Bind(R.id.ll_situation_recode_title)
	protected LinearLayout ll_situation_recode_title;
	@Bind(R.id.tv_situation_work_recode_next)
	protected TextView tv_situation_work_recode_next;
	@Bind(R.id.tv_situation_work_recode_last)
	protected TextView tv_situation_work_recode_last;

	/**
	 * Zero-based, so valid values run from 0 to getTotalCount() - 1; onClick keeps it in that
	 * range, and it is displayed as currentIndex + 1.
	 */
	protected int currentIndex = 0;// 当前题目的位置Index
	@Bind(R.id.rl_activity_head_title)
	protected RelativeLayout il_title;

	/**
	 * Created in init; refreshRecode pushes each question's content into it.
	 */
	protected AnswerRecodeFragment answerRecodeFragment;

	@Override
	protected void findViews() {
		// This layout must contain every id bound above, plus the fragment container
		// fl_situation_recode_fragment.
		setContentView(R.layout.activity_situation_recode);
	}

	@Override
	protected void init() {
		setLeftImage(R.drawable.back_white);
		setLeft(0, "");
		setTitle(0, "");

		// The fragment is created before readIntent and loadData run, so the field is already set
		// if loading leads to refreshRecode.
		answerRecodeFragment = new AnswerRecodeFragment();// 答题记录的Fragment
		getFragmentManager().beginTransaction().replace(R.id.fl_situation_recode_fragment, answerRecodeFragment).commit();

		// readIntent runs before loadData, so loadData can use whatever the subclass stored from
		// the intent.
		readIntent(getIntent());
		loadData();
	}

	/**
	 * 获取Intent
	 */
	protected abstract void readIntent(Intent intent);

	/**
	 * 刷新答题记录
	 */
	protected void refreshRecode() {
		// With 10 questions and currentIndex 2, the screen shows "3" and "/10".
		tv_situation_recode_total.setText("/" + getTotalCount());
		tv_situation_recode_index.setText("" + (currentIndex + 1));
		// Both buttons are enabled first and then disabled at the ends. With one question, both
		// end up disabled. With a total of 0, only previous is disabled, because the next check
		// compares 0 with -1.
		tv_situation_work_recode_last.setEnabled(true);
		tv_situation_work_recode_next.setEnabled(true);
		if (currentIndex == 0) {
			tv_situation_work_recode_last.setEnabled(false);
		}
		if (currentIndex == getTotalCount() - 1) {
			tv_situation_work_recode_next.setEnabled(false);
		}

		boolean isObjectQuestion;
		int answerType = getAnswerType(currentIndex);

		// Answer types 3 and 4 are shown as free-answer questions; every other type is treated as
		// a choice question.
		if (answerType == 3 || answerType == 4) {
			isObjectQuestion = false;
		} else {
			isObjectQuestion = true;
		}
		String answerString = QuestionHtmlBuilder.buildAnswerHtml(getQuestionText(currentIndex), getAnswerText(currentIndex), getAnalysisText(currentIndex));// 正确答案

		List<String> opsStrings;
		List<Integer> yourChoose;// 你的选项
		List<Integer> answers;// 答案的选项
		if (isObjectQuestion) {// 选择题
			opsStrings = new ArrayList<String>();
			yourChoose = new ArrayList<Integer>();
			answers = new ArrayList<Integer>();
			// For each option, the loop collects the option text, adds the option's index to
			// answers if its value matches the correct answer, and adds its index to yourChoose if
			// isOptionCorrect returns 1.
			for (int i = 0; i < getOptionCount(currentIndex); i++) {
				opsStrings.add(getOptionText(currentIndex,i));
				if (getCorrectAnswer(currentIndex) != null) {
					// Multi-select case: the answer "12,15" splits into "12" and "15". An option
					// valued 15 at index 1 then adds 1 to answers. An option valued -1 adds 7 once
					// for every token it does not match.
					if (answerType == 2 && getCorrectAnswer(currentIndex).contains(",")) {// 多选
						String[] aArray = getCorrectAnswer(currentIndex).split(",");
						for (String string : aArray) {
							if (string.equals((getOptionValue(currentIndex,i) + ""))) {
								answers.add(i);
							} else if (getOptionValue(currentIndex,i) == -1) {// 空的选项
								answers.add(7);
							}
						}
					} else {
						// Single answer: the whole answer string is compared with the option's
						// value as text, so answer "15" matches only an option valued 15.
						if (getCorrectAnswer(currentIndex).equals(getOptionValue(currentIndex,i) + "")) {
							answers.add(i);
						} else if (getOptionValue(currentIndex,i) == -1) {// 空的选项
							answers.add(7);
						}
					}

				}
				if (isOptionCorrect(currentIndex,i) == 1) {
					// 你的答案选项
					yourChoose.add(i);
				}
			}
			// The question HTML is built from the user's answer plus the option texts; the
			// fragment gets the option count and both index lists so it can mark the options.
			String qString = QuestionHtmlBuilder.buildQuestionHtml(getUserAnswer(currentIndex), opsStrings);
			answerRecodeFragment.showSelfAnswer(qString, answerString, getOptionCount(currentIndex), answers, yourChoose);// 答案记录
		} else {
			// Free-answer questions pass no options; the explanation goes through toImageUrl and
			// is shown alongside the remark.
			String qString = QuestionHtmlBuilder.buildQuestionHtml(getUserAnswer(currentIndex), null);
			String exString = QuestionHtmlBuilder.toImageUrl(getExplanation(currentIndex));

			answerRecodeFragment.showAnswer(qString, answerString, exString, getRemark(currentIndex));// 答案记录
		}
	}

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	/**
	 * 获取总题目数量
	 */
	protected abstract int getTotalCount();

	@Override
	protected void initView() {
		// Sizes, margins and text levels go through the shared imageViewHelper; the status label
		// is hidden right after it is sized.
		BaseActivity.imageViewHelper.setMargins(ll_situation_recode_content, 10, 10, 10, 10);
		BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_recode_index, 32);
		BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_recode_total, 21);
		BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_recode_statue, 3);
		BaseActivity.imageViewHelper.setSize(tv_situation_recode_statue, 45, 20);
		BaseActivity.imageViewHelper.setPadding(tv_situation_recode_statue, 20);
		BaseActivity.imageViewHelper.setTopMargin(ll_situation_recode_title, 10);
		tv_situation_recode_statue.setVisibility(View.GONE);
		BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_recode_last, 3);
		BaseActivity.imageViewHelper.setSize(tv_situation_work_recode_last, 70, 30);
		BaseActivity.imageViewHelper.setTextSizeLevel(tv_situation_work_recode_next, 3);
		BaseActivity.imageViewHelper.setSize(tv_situation_work_recode_next, 70, 30);
	}

	@Override
	protected void setListeners() {
	}

	@Override
	@OnClick({ R.id.tv_situation_work_recode_last, R.id.tv_situation_work_recode_next })
	public void onClick(View v) {
		// The buttons are already disabled at the ends; the index checks and toasts here still
		// guard against stepping outside 0 to getTotalCount() - 1.
		switch (v.getId()) {
			case R.id.tv_situation_work_recode_last:
				if (currentIndex > 0) {
					currentIndex--;
					refreshRecode();// 刷新
				} else {
					showShortToast("这是第一道题");
				}
				break;
			case R.id.tv_situation_work_recode_next:
				if (currentIndex < getTotalCount() - 1) {
					currentIndex++;
					refreshRecode();// 刷新
				} else {
					showShortToast("这是最后一道题");
				}
				break;
		}
	}

	/**
	 * 判断是否正确
	 * @param currentIndex 当前题目
	 * @param optionIndex 题目中某个选项的下标
	 */
	protected abstract int isOptionCorrect(int currentIndex, int optionIndex);

	/**
	 * 获取答题类型
	 */
	protected abstract int getAnswerType(int currentIndex);

	/**
	 * 获取某个选项的value
	 * @param currentIndex 当前题目
	 * @param optionIndex 题目中某个选项的下标值
	 */
	protected abstract Long getOptionValue(int currentIndex, int optionIndex);

	/**
	 * 获取选项个数
	 */
	protected abstract int getOptionCount(int currentIndex);

	/**
	 * 获取某个选择的文案
	 * @param currentIndex 当前题目
	 * @param optionIndex  题目中某个选项的下标值
	 */
	protected abstract String getOptionText(int currentIndex, int optionIndex);

	/**
	 * 获取正确答案的文案
	 */
	protected abstract String getAnswerText(int currentIndex);

	/**
	 * 获取解析的文案
	 */
	protected abstract String getAnalysisText(int currentIndex);

	/**
	 * 获取题目的文案
	 */
	protected abstract String getQuestionText(int currentIndex);

	/**
	 * 获取用户的输入
	 */
	protected abstract String getUserAnswer(int currentIndex);

	/**
	 * 获取正确答案
	 */
	protected abstract String getCorrectAnswer(int currentIndex);

	/**
	 * 解析
	 */
	protected abstract String getExplanation(int currentIndex);

	/**
	 * 获取备注
	 */
	protected abstract String getRemark(int currentIndex);

	@Override
	public void onClickBackKey() {
		// The hardware back key does the same thing as the left title-bar button.
		leftRespond();
	}
}
