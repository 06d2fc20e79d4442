/*
 * Shows a review of previously answered test questions one at a time. The number of questions
 * comes from the QUESTION_SIZE intent extra, and each step fetches one history record by a
 * zero-based index over HTTP. The 1-based QUESTION_NO counter is shared by the navigation clicks
 * and the response callback. The callback puts the question and its options into one WebView and
 * the analysis, comments and solution into another. It then highlights the correct option and, for
 * a wrong answer, the user's option among four option views. Each click resets the option
 * backgrounds and colours before the response arrives, and the callback then paints over them.
 */
package com.ixrivel.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.ixrivel.android.bean.DBPhistory;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.ixrivel.android.util.TimeUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("ResourceAsColor")
public class AbilityHisAnswerActivity extends BaseActivity {

	private TextView tv_histroy_next;
	private TextView tv_histroy_on;
	private ImageView im_histroy_next;
	private ImageView im_histroy_on;
	private TextView tv_test_a;
	private TextView tv_test_b;
	private TextView tv_test_c;
	private TextView tv_test_d;
	/**
	 * Zero-based position, in the answers list, of the entry flagged isrightanswer == 1. It is set
	 * in the response callback and passed to changeBtnBackground.
	 */
	private int RIGHT_ANSWER = -1;// 正确答案
	/**
	 * Zero-based position of the answer whose id equals the recorded answer. It is painted only
	 * when the question is marked wrong.
	 */
	private int ME_ANSWER = -1;// 自己答案
	private ScrollView sv_web_top;

	public WebView web_explain_analysis;
	private DBPhistory history;
	private TextView tv_test_time;
	private RelativeLayout rl_begin_loading;

	private int questionSize;
	private ScrollView sv_his;

	/**
	 * 1-based number of the question on screen. It stays 0 until init finds a non-zero
	 * QUESTION_SIZE, and the request index is this value minus one.
	 */
	private int QUESTION_NO = 0;

	/**
	 * Values of the record's isright field that the response callback switches on. Any other value
	 * leaves only the green correct-answer highlight.
	 */
	protected static final int WRONG = 0;

	protected static final int RIGHT = 1;

	protected static final int UNANSWERED = 3;
	/**
	 * Characters 5 to 8, the part after the ampersand, are the ones that the span range 5..9
	 * recolours.
	 */
	private static final String answertitle = "正确答案&你的答案";

	private TextView tv_explain_title;

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_abilityspell_explain);
		tv_histroy_next = (TextView) findViewById(R.id.tv_histroy_next);
		tv_histroy_on = (TextView) findViewById(R.id.tv_histroy_on);
		tv_test_a = (TextView) findViewById(R.id.tv_test_a);
		tv_test_b = (TextView) findViewById(R.id.tv_test_b);
		tv_test_c = (TextView) findViewById(R.id.tv_test_c);
		tv_test_d = (TextView) findViewById(R.id.tv_test_d);
		tv_test_time = (TextView) findViewById(R.id.tv_test_time);
		web_explain_analysis = (WebView) findViewById(R.id.web_explain_analysis);
		web_answer_show = (WebView) findViewById(R.id.web_answer_show);
		sv_his = (ScrollView) findViewById(R.id.sv_his);
		tv_ability_num = (TextView) findViewById(R.id.tv_ability_num);
		tv_ability_sum = (TextView) findViewById(R.id.tv_ability_sum);
		tv_test_time = (TextView) findViewById(R.id.tv_test_time);
		tv_explain_title = (TextView) findViewById(R.id.tv_explain_title);
		im_histroy_on = (ImageView) findViewById(R.id.im_histroy_on);
		im_histroy_next = (ImageView) findViewById(R.id.im_histroy_next);
		sv_web_top = (ScrollView) findViewById(R.id.sv_web_top);
		rl_begin_loading = (RelativeLayout) findViewById(R.id.rl_begin_loading);

	}

	@Override
	protected void setListeners() {
		tv_histroy_next.setOnClickListener(this);
		tv_histroy_on.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// Single-column layout with overview mode fits the question HTML to the view width, and
		// the WebView's own scrollbars are switched off.
		web_answer_show.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 去除垂直滚动条
		web_answer_show.setVerticalScrollBarEnabled(false);
		web_answer_show.setVerticalScrollbarOverlay(false);
		// 去除水平滚动条
		web_answer_show.setHorizontalScrollBarEnabled(false);
		web_answer_show.setHorizontalScrollbarOverlay(false);
		web_answer_show.getSettings().setLoadWithOverviewMode(true);

		setTile(GloableParams.PHASENMAE + "能力测试");
		setRightBtnNumber();
		shareBtnHide();

		tv_ability_sum.setVisibility(View.GONE);

		// If the size extra is missing or 0, only a toast is shown and no request is made, so the
		// option views stay blank.
		questionSize = getIntent().getIntExtra("QUESTION_SIZE", 0);
		if (questionSize == 0) {
			ToastUtil.showToast(this, "你还没有答题哦，亲!!!");
		} else {
			// The first question has no predecessor, so the previous controls are hidden straight
			// away.
			QUESTION_NO = 1;
			if (QUESTION_NO == 1) {
				tv_histroy_on.setVisibility(View.INVISIBLE);
				im_histroy_on.setVisibility(View.INVISIBLE);
			}
			tv_ability_num.setText("第" + QUESTION_NO + "题");
			getDataToUI(QUESTION_NO);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_histroy_on:
			// Moving back resets the option backgrounds first so that the highlights of the
			// question being left do not carry over. Reaching question 1 hides the previous
			// controls again.
			if (QUESTION_NO > 0) {
				initAnswerBtn();
				QUESTION_NO--;
				getDataToUI(QUESTION_NO);

				tv_histroy_next.setVisibility(View.VISIBLE);
				im_histroy_next.setVisibility(View.VISIBLE);

				if (QUESTION_NO == 1) {
					tv_histroy_on.setVisibility(View.INVISIBLE);
					im_histroy_on.setVisibility(View.INVISIBLE);
				}
			} else {
				ToastUtil.showToast(this, "没有上一题了!!!");
			}
			break;
		case R.id.tv_histroy_next:
			// Moving forward shows the previous controls again. Reaching questionSize hides the
			// next controls, so questionSize is the last reachable question.
			if (QUESTION_NO < questionSize) {
				tv_histroy_on.setVisibility(View.VISIBLE);
				im_histroy_on.setVisibility(View.VISIBLE);
				initAnswerBtn();
				QUESTION_NO++;
				getDataToUI(QUESTION_NO);
				if (QUESTION_NO == questionSize) {
					tv_histroy_next.setVisibility(View.INVISIBLE);
					im_histroy_next.setVisibility(View.INVISIBLE);
				}
			} else {
				ToastUtil.showToast(this, "已经是最后一题了!!!");
			}

			break;

		default:
			break;
		}

		// This runs right after the request is started. The response is handled later on the main
		// thread, so the white text set there for highlighted options wins over this green.
		changeColour();

		// Returns the outer scroll view to the top half a second after navigation, so the next
		// question is shown from its start.
		sv_his.postDelayed(new Runnable() {

			@Override
			public void run() {
				sv_his.scrollTo(0, 0);

			}
		}, 500);

		tv_ability_num.setText("第" + QUESTION_NO + "题");

	}

	/**
	 * Measures the answer WebView with unconstrained width and height and only logs the result;
	 * the view's layout is not changed.
	 */
	public void getMessure() {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		web_answer_show.measure(w, h);
		int height = web_answer_show.getMeasuredHeight();
		int width = web_answer_show.getMeasuredWidth();
		Debug.println("height------------------" + height + "width---------------------" + width);
	}

	/**
	 * Fetches the history record for a 1-based question number; the server index is zero-based, so
	 * question 3 sends index 2. The loader is shown while the response loads and is hidden at the
	 * end of onSuccess, whether or not a record came back.
	 */
	private void getDataToUI(int questionNO) {
		params = ContentRequestParams();
		params.addQueryStringParameter("index", "" + (questionNO - 1));
		getDataNoLoad(HttpRequest.HttpMethod.POST, "http://api.quizhost.example/detector/api/view/s/dbphistory" + AppGlobals.versionQuery, params,
				new RequestCallBack<String>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						rl_begin_loading.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						history = GsonHelper.fromJson2(
								responseInfo.result.trim(), DBPhistory.class);
						// A missing record or a non-zero recode only shows a toast, and the views
						// keep the previous question's content.
						if (history == null || history.recode != 0) {
							ToastUtil.showToast(
									AbilityHisAnswerActivity.this, "没有记录了");
						} else {
							Debug.println("---------------" + history.toString());
							String data = history.question.text;
							String answers = answerToBuffer(QUESTION_NO - 1);
							// Opening <P> tags are removed and each </P> becomes a line break, so
							// the question and its options flow as one block separated by <br/>.
							String remove2 = StringUtils.replace(StringUtils.remove( data+ "<br/>" + answers, "<P>"), "</P>", "<br/>");
							// The image host is the base URL so that relative image paths in the
							// question resolve there, while the stylesheet comes from the app's
							// assets.
							web_answer_show.loadDataWithBaseURL("http://img.quizhost.example", "<html><head>"
									+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/style.css\"/>"
									+ "</head><body>" 
									+ getHtmlCss() 
									+ remove2 + "</div></body></html> ", "text/html", "utf-8", null);

							web_answer_show.getSettings().setJavaScriptEnabled(true);
							web_answer_show.setWebChromeClient(new WebChromeClient());

							tv_test_time.setText("用时："+ TimeUtil.getFormatTime(history.question.spenttime));
							String analysis = "<br /><B>分析：</B><br />"
									+ history.question.analysis;
							String comments = "<br /><B>点评：</B><br />"
									+ history.question.comments;
							String explain = "<br /><B>解答：</B><br />"
									+ history.question.explain;
							String htmlData = "<html><head>"
									+ "<link rel=\"stylesheet\" href=\"file:///android_asset/css/style.css\" />"
									+ "</head><body>" + getHtmlCss()
									+ analysis + comments + explain + "</div></body></html>";
							web_explain_analysis.loadDataWithBaseURL("http://img.quizhost.example",
													htmlData, "text/html","utf-8", null);

							// Maps both the flagged correct answer and the recorded answer id to
							// list positions 0 to 3, which select options A to D. For example, a
							// recorded id matching the third entry gives ME_ANSWER 2, which
							// colours option C.
							for (int i = 0; i < history.question.answers.size(); i++) {
								if (history.question.answers.get(i).isrightanswer == 1) {
									RIGHT_ANSWER = i;
								}
								if (history.question.answer == history.question.answers
										.get(i).id) {
									ME_ANSWER = i;
								}
							}

							Debug.println("---ME_ANSWER---" + ME_ANSWER
									+ "--RIGHT_ANSWER--" + RIGHT_ANSWER);

							changeBtnBackground(RIGHT_ANSWER);
							
							// Colours characters 5 to 8 of the title green for a right answer. A
							// wrong answer adds a red span over the same range, and an unanswered
							// question replaces the title with plain text.
							SpannableString span = new SpannableString(answertitle);							
							span.setSpan(new ForegroundColorSpan(Color.parseColor("#76be33")),  5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							tv_explain_title.setText(span);
							

							switch (history.question.isright) {
							case WRONG: // 答错
								span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),  5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
								tv_explain_title.setText(span);
								MeBtnBackground(ME_ANSWER);
								break;
							case RIGHT: // 答对
								break;
							case UNANSWERED: // 未答
								// An unanswered question shows an orange unanswered label in place
								// of the time used.
								tv_test_time.setText("未答");
								tv_test_time.setTextColor(getResources().getColor(R.color.orange));
								tv_explain_title.setText("正确答案");
								break;

							default:
								break;
							}

						}

						rl_begin_loading.setVisibility(View.INVISIBLE);

						rl_begin_loading.setVisibility(View.GONE);

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(error.getExceptionCode() + "---------"
								+ msg);
						ToastUtil.showToast(AbilityHisAnswerActivity.this,
								R.string.net_error);
					}
				});
	}

	// 设置按钮背景颜色
	private void changeBtnBackground(int num) {
		// Positions 0 to 3 map to options A to D. Any other value, such as the initial -1, leaves
		// every option unhighlighted.
		switch (num) {
		case 0:
			tv_test_a.setBackgroundResource(R.drawable.ability_btn_choice);
			tv_test_a.setTextColor(getResources().getColor(R.color.white));
			break;

		case 1:
			tv_test_b.setBackgroundResource(R.drawable.ability_btn_choice);
			tv_test_b.setTextColor(getResources().getColor(R.color.white));
			break;

		case 2:
			tv_test_c.setBackgroundResource(R.drawable.ability_btn_choice);
			tv_test_c.setTextColor(getResources().getColor(R.color.white));
			break;

		case 3:
			tv_test_d.setBackgroundResource(R.drawable.ability_btn_choice);
			tv_test_d.setTextColor(getResources().getColor(R.color.white));
			break;

		default:
			break;
		}
	}

	// 设置自己答案的按钮背景颜色
	private void MeBtnBackground(int num) {
		// Uses the same mapping as changeBtnBackground but with the error background. It is called
		// only for wrong answers, after the correct option has been painted.
		switch (num) {
		case 0:
			tv_test_a.setBackgroundResource(R.drawable.ability_btn_erro);
			tv_test_a.setTextColor(getResources().getColor(R.color.white));
			break;

		case 1:
			tv_test_b.setBackgroundResource(R.drawable.ability_btn_erro);
			tv_test_b.setTextColor(getResources().getColor(R.color.white));
			break;

		case 2:
			tv_test_c.setBackgroundResource(R.drawable.ability_btn_erro);
			tv_test_c.setTextColor(getResources().getColor(R.color.white));
			break;

		case 3:
			tv_test_d.setBackgroundResource(R.drawable.ability_btn_erro);
			tv_test_d.setTextColor(getResources().getColor(R.color.white));
			break;

		default:
			break;
		}
	}

	// 初始化按钮背景颜色
	private void initAnswerBtn() {
		// Only the backgrounds are reset here; changeColour resets the text colour separately
		// after each click.
		tv_test_a.setBackgroundResource(R.drawable.ability_btn_nom);
		tv_test_b.setBackgroundResource(R.drawable.ability_btn_nom);
		tv_test_c.setBackgroundResource(R.drawable.ability_btn_nom);
		tv_test_d.setBackgroundResource(R.drawable.ability_btn_nom);

	}

	/**
	 * 
	 * @方法名：answerToBuffer
	 * @param num
	 * @return
	 * @描述：换成a/b/c/d选项
	 */
	private String answerToBuffer(int num) {
		// Prefixes each option with its letter in list order and joins them with no separator. An
		// empty list, or a list of more than four entries, yields an empty string.
		List<DBPhistory.answerItems> answerlist = history.question.answers;

		StringBuffer buffer = new StringBuffer();

		int size = answerlist.size();
		if (size > 0) {
			if (size == 1) {
				buffer.append("A." + answerlist.get(0).answer);
			} else if (size == 2) {
				buffer.append("A." + answerlist.get(0).answer);
				buffer.append("B." + answerlist.get(1).answer);
			} else if (size == 3) {
				buffer.append("A." + answerlist.get(0).answer);
				buffer.append("B." + answerlist.get(1).answer);
				buffer.append("C." + answerlist.get(2).answer);
			} else if (size == 4) {
				buffer.append("A." + answerlist.get(0).answer);
				buffer.append("B." + answerlist.get(1).answer);
				buffer.append("C." + answerlist.get(2).answer);
				buffer.append("D." + answerlist.get(3).answer);
			}
		}
		return buffer.toString();
	}

	// 改变选项a/b/c/d颜色
	private void changeColour() {
		// Restores the green text that highlighted options lose when they are set to white.
		tv_test_a.setTextColor(getResources().getColor(R.color.green));
		tv_test_b.setTextColor(getResources().getColor(R.color.green));
		tv_test_c.setTextColor(getResources().getColor(R.color.green));
		tv_test_d.setTextColor(getResources().getColor(R.color.green));
	}

}
