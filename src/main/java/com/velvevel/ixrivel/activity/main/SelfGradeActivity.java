/*
 * Lets a student give their own answer a whole-number score from 0 to 10 and submits it. The
 * answer's SubmitAnswerBean arrives as a parcelable extra read in init. rightRespond, the handler
 * for the header's right action labelled 完成, validates the typed number, picks the attempt id and
 * posts both to the server. On success the score is kept in AppGlobals.selfGradeScore. When a bean
 * is present, AnswerActivity is brought back with the bean and the score before this screen
 * finishes.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.SubmitAnswerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class SelfGradeActivity extends BaseActivity {
	private TextView tipText;
	private EditText scoreInput;
	/**
	 * May be null when the screen is opened with only a "questionattemptsid" int extra;
	 * rightRespond then uses that extra instead.
	 */
	SubmitAnswerBean submitAnswerBean;

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_self_grade);
		tipText = (TextView) findViewById(R.id.self_grade_tip);
		scoreInput = (EditText) findViewById(R.id.self_grade_score_edit);
	}

	@Override
	protected void init() {
		submitAnswerBean = (SubmitAnswerBean) getIntent().getParcelableExtra("submitAnswerBean");
		System.out.println(" -- submitAnswerBean : " + submitAnswerBean);
	}


	@Override
	protected void initView() {
		tv_head_context.setText("打分");
		String txt = "温馨提示：本题共10分，请按自己的情况输入0-10为自己打分";
		SpannableString sp = new SpannableString(txt);
		// Styles the text from "本题共10分" to the end of the tip, leaving the leading 温馨提示： in the
		// default style.
		sp.setSpan(new TextAppearanceSpan(this, R.style.self_grade_hint_style), txt.indexOf("本题共10分"), txt.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipText.setText(sp, TextView.BufferType.SPANNABLE);
		tipText.setTextSize(0, AppConstants.itemHeight);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipText.getLayoutParams();
		params.setMargins(setdp(10), setdp(15), setdp(10), setdp(15));
		tipText.setLayoutParams(params);
		LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) scoreInput.getLayoutParams();
		// The input is a square with sides of setdp(180), and its text is sized in raw pixels at
		// 218 × uiScale.
		inputParams.height = inputParams.width = setdp(180);
		scoreInput.setLayoutParams(inputParams);
		scoreInput.setTextSize(0, (int) (218 * AppGlobals.uiScale));

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Asks for the soft keyboard and moves the cursor after any text already in the field.
		imm.showSoftInputFromInputMethod(scoreInput.getWindowToken(), 0);
		scoreInput.setSelection(scoreInput.getText().length());

		tv_head_right.setText("完成");
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void rightRespond() {
		int parsedScore;
		try {
			parsedScore = Integer.parseInt(scoreInput.getText().toString());
		} catch (NumberFormatException e) {
			// 非数字输入按超出范围处理
			parsedScore = -1;
		}
		final int mScore = parsedScore;
		// Accepts 0 through 10 inclusive; an entry such as 11 or -3 gets the toast and nothing is
		// sent.
		if (mScore > 10 || mScore < 0) {
			showShortToast("请输入0-10的数字");
		} else {
			String questionattemptsid = null;
			if (submitAnswerBean!=null) {
				// A nonzero questionattemptsid on the bean is preferred; otherwise its
				// questionattempts value is sent as the id.
				if (submitAnswerBean.getQuestionattemptsid() != 0){
					questionattemptsid = submitAnswerBean.getQuestionattemptsid() + "";
				}else{
					questionattemptsid = submitAnswerBean.getQuestionattempts() + "";
				}
			}else{
				
				// Without a bean the id comes from the int extra, and 0 is sent if that extra is
				// missing.
				questionattemptsid = getIntent().getIntExtra("questionattemptsid", 0)+"";

			}
			System.out.println(" ^^  questionattemptsid  " + questionattemptsid + ":" + mScore);
			
			
			
			RequestParams params = ContentRequestParamsOne();

			// Both values are sent as query-string parameters on the POST.
			params.addQueryStringParameter("questionattemptsid", questionattemptsid);
			params.addQueryStringParameter("scores", "" + mScore);

			// The score is stored globally only once the submission succeeds.

			getDataNoLoad(HttpMethod.POST, "http://api.example/detector/api/submit/s/subjectiveitemscores" + AppGlobals.versionQuery,
					params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							System.out.println("连接失败，请重试");
							showShortToast("连接失败，请重试");

						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							System.out.println("&& selfGrad : " + responseInfo.result);
							AppGlobals.selfGradeScore = mScore;
							showShortToast("打分成功");
							// FLAG_ACTIVITY_CLEAR_TOP returns to an AnswerActivity already in the
							// task, closing the screens above it, and hands it the bean and the
							// score.
							if (submitAnswerBean != null) {
								Intent intent = new Intent(SelfGradeActivity.this, AnswerActivity.class);
								intent.putExtra("submitAnswerBean", submitAnswerBean);
								intent.putExtra("mScore", mScore);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								System.out.println("~~ submitAnswerBean : mScore  = " + submitAnswerBean + ": " + mScore);
								startActivity(intent);
							}

							// This screen closes after any successful submission, with or without
							// a bean; on failure it stays open so the student can retry.
							SelfGradeActivity.this.finish();

						}
					});
		}
		// Runs as soon as the request has been started, and also when the input was rejected.
		super.rightRespond();
	}
}
