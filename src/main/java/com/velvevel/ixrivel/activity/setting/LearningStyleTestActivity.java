/*
 * Runs the learning-style questionnaire one question at a time and submits the result. Each tap on
 * A or B records an answer tagged with its question's style dimension, then shows the next
 * question. After the last answer the choices are tallied per dimension (1 to 4) and turned into a
 * conclusion such as "3a" for each dimension. That conclusion is posted as JSON together with the
 * per-question choices. On recode 0 the computed list goes to LearningResultActivity and this
 * screen closes; any other reply shows a toast and keeps the screen open.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppConfig;
import com.velvevel.ixrivel.BaseActivity;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.bean.LearnType;
import com.velvevel.ixrivel.bean.LearnTypeAnser;
import com.velvevel.ixrivel.bean.LearnTypeQuestion;
import com.velvevel.ixrivel.util.JsonParser;
import com.velvevel.ixrivel.util.LearnTypeQuestionSource;
import com.velvevel.ixrivel.util.SpanUtil;
import com.velvevel.ixrivel.widget.ConfirmDialog;
import com.velvevel.ixrivel.widget.DialogClickListener;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningStyleTestActivity extends BaseActivity {
	private TextView questionText, progressText;
	Intent intent;
	/**
	 * One past the question on screen, because showQuestion increments it: after question k is
	 * shown it holds k+1, and it reaches questions.size()+1 once the last question is up.
	 */
	private int currentIndex = 1;
	private Button optionAButton, optionBButton;
	private List<LearnTypeQuestion> questions;
	private List<LearnTypeAnser> answers;
	/**
	 * Per-question choices as "A" or "B", sent under "answer" in the submitted JSON.
	 */
	Map<String, String> answerMap = new HashMap<String, String>();
	private RelativeLayout contentLayout;
	/**
	 * These counters are fields, reset at the start of each computeLearnTypes call so a repeated
	 * submission does not double the totals.
	 */
	private int style1ACount = 0, style2ACount = 0, style3ACount = 0, style4ACount = 0;
	private int style1BCount = 0, style2BCount = 0, style3BCount = 0, style4BCount = 0;

	/**
	 * Answers whose select is not 1 or 2, or whose style is outside 1 to 4, are ignored. The list
	 * always has four entries, styles 1 to 4 in order; seven A and four B answers for style 1, for
	 * example, give A=7, B=4.
	 */
	private List<LearnType> computeLearnTypes(List<LearnTypeAnser> answers) {
		style1ACount = style2ACount = style3ACount = style4ACount = 0;
		style1BCount = style2BCount = style3BCount = style4BCount = 0;
		for (int i = 0; i < answers.size(); i++) {
			LearnTypeAnser anser = answers.get(i);
				switch (anser.getStyle_learn()) {
				case 1:
					if (anser.getSelect() == 1)
						style1ACount += 1;
					else if (anser.getSelect() == 2)
						style1BCount += 1;
					break;
				case 2:
					if (anser.getSelect() == 1)
						style2ACount += 1;
					else if (anser.getSelect() == 2)
						style2BCount += 1;
					break;
				case 3:
					if (anser.getSelect() == 1)
						style3ACount += 1;
					else if (anser.getSelect() == 2)
						style3BCount += 1;
					break;
				case 4:
					if (anser.getSelect() == 1)
						style4ACount += 1;
					else if (anser.getSelect() == 2)
						style4BCount += 1;
					break;

				default:
					break;
				}
		}
		
		List<LearnType> learnTypes = new ArrayList<LearnType>();
		LearnType type1 = new LearnType();
		type1.setA(style1ACount);
		type1.setB(style1BCount);
		type1.setStyle(1);
		learnTypes.add(type1);
		
		LearnType type2 = new LearnType();
		type2.setA(style2ACount);
		type2.setB(style2BCount);
		type2.setStyle(2);
		learnTypes.add(type2);
		
		LearnType type3 = new LearnType();
		type3.setA(style3ACount);
		type3.setB(style3BCount);
		type3.setStyle(3);
		learnTypes.add(type3);
		
		LearnType type4 = new LearnType();
		type4.setA(style4ACount);
		type4.setB(style4BCount);
		type4.setStyle(4);
		learnTypes.add(type4);
		return learnTypes;
	}

	@Override
	public void onClick(View v) {
		// Once answers holds one entry per question, no more are recorded; currentIndex then stays
		// at size+1, so a later tap reaches the submit branch again.
		if (answers.size() < questions.size()) switch (v.getId()) {
		case R.id.option_a:
			recordAnswer(currentIndex, 1);
			break;
		case R.id.option_b:
			recordAnswer(currentIndex, 2);
			break;

		default:
			break;
		}
		
		// Shows the next question while one remains; the tap that answers the last question goes
		// straight to submission.
		if (currentIndex <= questions.size()) {
			showQuestion(currentIndex);
		} else if (currentIndex == questions.size()+1) {
			List<LearnType> learnTypes = computeLearnTypes(answers);
			Map<String, String> learnTypeMap = new HashMap<String, String>();
			for (int i = 0; i < learnTypes.size(); i++) {
				LearnType learnType = learnTypes.get(i);
				// The count difference is joined to the winning side, so A=2 and B=9 give "7b";
				// equal counts give "0b" because only a strict A lead yields "a".
				String temString = Math.abs(learnType.getA()-learnType.getB()) + (learnType.getA() > learnType.getB()?"a":"b");
				learnTypeMap.put(learnType.getStyle()+"", temString);
			}
			Gson gson = new Gson();
			Map<String, Object> temMap = new HashMap<String, Object>();
			temMap.put("answer", answerMap);
			temMap.put("conclusion", learnTypeMap);
			String data = gson.toJson(temMap);
			// The loading indicator shown here is dismissed on every path of submitStyle's
			// callback.
			LoadingShow();
			submitStyle(data,learnTypes);
		}
	}

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_learning_style_test);
		questionText = (TextView) findViewById(R.id.question);
		optionAButton = (Button) findViewById(R.id.option_a);
		optionBButton = (Button) findViewById(R.id.option_b);
		progressText = (TextView) findViewById(R.id.progress);
		contentLayout = (RelativeLayout) findViewById(R.id.com_wrap_first);
	}

	@Override
	protected void init() {
		setTitle(0, "你的学习风格");
		// The first question is shown before answers is created; showQuestion does not use the
		// list, but onClick does, so it must exist before the first tap.
		questions = LearnTypeQuestionSource.getQuestions();
		showQuestion(currentIndex);
		answers = new ArrayList<LearnTypeAnser>();
	}

	private void showQuestion(int index) {
		LearnTypeQuestion question = questions.get(index-1);
		String content = question.getContent()+"\nA. "+question.getSelect_a()+"\nB. "+question.getSelect_b();
		questionText.setText(content);
		// The text is "index/total", e.g. "3/12"; the range passed runs from 0 to the digit count
		// of index, covering just the current number for the 1.5 size and grey colour.
		SpannableString temSpannableString = SpanUtil.sizeAndColor(index+"/"+questions.size(), 0, Integer.toString(index).length(), 1.5f, getResources().getColor(R.color.GRAY));
		progressText.setText(temSpannableString);
		currentIndex += 1;
	}
	
	// currentIndex already points past the question being answered
	private void recordAnswer(int index, int aos) {
		// Called with currentIndex, so index-2 is the list position of the question last shown;
		// with currentIndex 2, for example, it reads the first question.
		LearnTypeQuestion question = this.questions.get(index-2);
		LearnTypeAnser anser = new LearnTypeAnser();
		anser.setId(question.getId());
		anser.setSelect(aos);
		anser.setStyle_learn(question.getStyle_learn());
		answerMap.put(currentIndex+"", aos==1?"A":"B");
		this.answers.add(anser);
	}

	@Override
	protected void initView() {
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		contentParams.setMargins((int)(36*AppConfig.screenScale), (int)(64*AppConfig.screenScale), (int)(36*AppConfig.screenScale), (int)(64*AppConfig.screenScale));
		contentLayout.setLayoutParams(contentParams);
		
		progressText.setPadding(0, 0, (int)(36*AppConfig.screenScale), 0);
		setTextSize(progressText, 3);

		questionText.setTop((int) (10 * AppConfig.screenScale));
		setTextSize(questionText, 2);

		RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) optionAButton.getLayoutParams();
		int marginLR = (int) (AppConfig.screenScale * 66.0f);
		optionAButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, marginLR);
		optionAButton.setPadding(marginLR / 2, marginLR / 2, marginLR / 2, marginLR / 2);
		optionAButton.setLayoutParams(aParams);

		RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) optionBButton.getLayoutParams();
		bParams.topMargin = (int)(24*AppConfig.screenScale);
		optionBButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, marginLR);
		optionBButton.setPadding(marginLR / 2, marginLR / 2, marginLR / 2, marginLR / 2);
		optionBButton.setLayoutParams(bParams);

	}
	
	public void showExitDialog() {
		// Choosing to exit finishes the screen, and the answers collected so far go with it;
		// cancel only closes the dialog.
		commonDialog = new ConfirmDialog(this, R.style.DialogTheme, "友情提示", "您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?", "我要退出","继续答题",
				new DialogClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.dialog_ok:
							finish();
							commonDialog.dismiss();
							break;
						case R.id.dialog_cancel:
							commonDialog.dismiss();
							break;
						default:
							break;
						}
					}
				});
		commonDialog.show();
	}
	
	/**
	 * The title's left button asks for confirmation instead of leaving directly.
	 */
	public void leftRespond() {
		showExitDialog();
	}

    public void submitStyle(final String data,final List<LearnType> learnTypes){
        // ContentRequestParamsOne and getData are inherited from BaseActivity; the JSON goes in
        // the query string as "studystyle".
        RequestParams params=ContentRequestParamsOne();
        params.addQueryStringParameter("studystyle",data);
        getData(HttpRequest.HttpMethod.POST,"http://api.studyapp.example/detector/api/submit/s/v3/updatestudystyle"+AppConfig.apiSuffix,params,new RequestCallBack<String>() {
            private BaseBean baseBean;
            @Override
            public void onFailure(HttpException arg0, String arg1) {
				LoadingDismiss();
                showErrorByCode(arg0.getExceptionCode());
            }
            @Override
            public void onSuccess(ResponseInfo<String> result) {
                // A body without "recode" is not parsed and gets the generic failure toast;
                // otherwise recode 0 moves on to the result screen and any other value shows the
                // server's errmsg.
                if(result.result.contains("recode")){
                    baseBean=JsonParser.parse(result.result.trim(), BaseBean.class);
                    if(baseBean.getRecode()== 0){
						LoadingDismiss();
						intent = new Intent();
						intent.setClass(LearningStyleTestActivity.this, LearningResultActivity.class);
						intent.putCharSequenceArrayListExtra("learnTypeResult", (ArrayList) learnTypes);
						startActivity(intent);
						// Finishing removes the test from the back stack, so back from the result
						// screen does not return to the answered questions.
						LearningStyleTestActivity.this.finish();
						overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_from_left);
                    }else{
						LoadingDismiss();
                        showShortToast(baseBean.getErrmsg());
                    }
                }else {
					LoadingDismiss();
                    showShortToast(R.string.GetFailed);
                }
            }
        });
    }

	@Override
	protected void setListeners() {
		optionAButton.setOnClickListener(this);
		optionBButton.setOnClickListener(this);
	}
}
