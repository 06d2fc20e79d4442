/*
 * Presents one quiz question and collects the user's answer. Question HTML is wrapped with
 * stylesheet, MathJax and jQuery tags and rendered in a WebView. Choice questions show up to eight
 * option check boxes plus a "no" box; the answer types 3 and 4 instead show a photo area fed by a
 * photo-picker popup. initData must run before showQuestion because it builds the checkBoxes list
 * that showQuestion, getAnswers and ChoiceListener index into. The host registers an
 * AnswerCallback and then calls showQuestion or showQuestionWithTimer, which resets startTime. The
 * callback's onSubmit fires from single-choice taps, the submit and pass buttons, and photo
 * results, each carrying whole seconds elapsed. An optional AnswerCountdown ticks every second
 * into ClockWarning, which updates the clock text and shakes the clock icon near the end.
 */
package com.velvevel.ixrivel.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.BaseFragment;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.BitmapUtil;
import com.velvevel.ixrivel.util.CallerLogger;
import com.velvevel.ixrivel.util.DateFormatter;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.FileUtils;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.widget.SelectPhotoPopupWindowNew;
import com.lidroid.xutils.BitmapUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * For user to choose answer
 */
public class AnswerFragment extends BaseFragment {
	/**
	 * Bound from the layout by the view binder and nulled again on unbind, which is why callbacks
	 * that can run late check these fields for null.
	 */
	@Bind(R.id.tv_answer_fragment_title)
	TextView tv_answer_fragment_title;
	@Bind(R.id.iv_answer_fragment_clock)
	ImageView iv_answer_fragment_clock;
	@Bind(R.id.tv_answer_fragment_clock)
	TextView tv_answer_fragment_clock;
	@Bind(R.id.ll_answer_fragment_clock)
	LinearLayout ll_answer_fragment_clock;
	@Bind(R.id.rl_answer_fragment_title)
	RelativeLayout rl_answer_fragment_title;
	@Bind(R.id.web_answer_fragment)
	WebView web_answer_fragment;

	/**
	 * Options a to h become indexes 0 to 7 of checkBoxes in this order, and cb_test_no becomes
	 * index 8; those indexes are the answer strings.
	 */
	@Bind(R.id.cb_test_a)
	CheckBox cb_test_a;
	@Bind(R.id.ll_test_a)
	LinearLayout ll_test_a;
	@Bind(R.id.cb_test_b)
	CheckBox cb_test_b;
	@Bind(R.id.ll_test_b)
	LinearLayout ll_test_b;
	@Bind(R.id.cb_test_c)
	CheckBox cb_test_c;
	@Bind(R.id.ll_test_c)
	LinearLayout ll_test_c;
	@Bind(R.id.cb_test_d)
	CheckBox cb_test_d;
	@Bind(R.id.ll_test_d)
	LinearLayout ll_test_d;
	@Bind(R.id.cb_test_e)
	CheckBox cb_test_e;
	@Bind(R.id.ll_test_e)
	LinearLayout ll_test_e;
	@Bind(R.id.cb_test_f)
	CheckBox cb_test_f;
	@Bind(R.id.ll_test_f)
	LinearLayout ll_test_f;
	@Bind(R.id.cb_test_g)
	CheckBox cb_test_g;
	@Bind(R.id.ll_test_g)
	LinearLayout ll_test_g;
	@Bind(R.id.cb_test_h)
	CheckBox cb_test_h;
	@Bind(R.id.ll_test_h)
	LinearLayout ll_test_h;
	@Bind(R.id.cb_test_no)
	CheckBox cb_test_no;
	@Bind(R.id.ll_test_no)
	LinearLayout ll_test_no;
	@Bind(R.id.ll_answer_buttens)
	LinearLayout ll_answer_buttens;
	@Bind(R.id.ll_answer)
	LinearLayout ll_answer;

	@Bind(R.id.tv_answer_fragment_update)
	TextView tv_answer_fragment_update;
	@Bind(R.id.tv_answer_fragment_pass)
	TextView tv_answer_fragment_pass;
	@Bind(R.id.tv_answer_fragment_tips)
	TextView tv_answer_fragment_tips;

	@Bind(R.id.ll_answer_fragment_subjectivity)
	LinearLayout ll_answer_fragment_subjectivity;
	@Bind(R.id.ll_answer_fragment_row1)
	LinearLayout ll_answer_fragment_row1;
	@Bind(R.id.tv_answer_fragment_submit)
	TextView tv_answer_fragment_submit;
	@Bind(R.id.sv_answer_fragemnt)
	ScrollView sv_answer_fragemnt;
	@Bind(R.id.iv_answer_fragment)
	ImageView iv_answer_fragment;

	@Bind(R.id.tv_answer_fragment_type)
	TextView tv_answer_fragment_type;

	/**
	 * Built once in initCheckBoxes; its order defines the index written into each answer string
	 * and parsed back from previousAnswer.
	 */
	private ArrayList<CheckBox> checkBoxes;

	private SelectPhotoPopupWindowNew photoPopup;
	/**
	 * An empty string means no photo. It stays null until showQuestion or handlePhotoResult
	 * assigns it, and getAnswers calls equals on it, so one of those must run first.
	 */
	private String photoUri;

	/**
	 * Only read in the shown code; while false, showQuestion hides the clock, and only
	 * startCountdown or updateClock makes it visible again.
	 */
	private boolean showClock = false;
	/**
	 * Keeps the last wrapped page so that loadHtml(null), through resetContent, can reload it.
	 */
	private String htmlContent;

	private long startTime; //answer start time
	/**
	 * Stored as given, so a type other than 1 to 4 gets the type-1 label but, like type 1, takes
	 * the choice path in ChoiceListener and getAnswers.
	 */
	private int questionType;
	/**
	 * Boxed, and unboxed in showQuestion, so initView2 must set it before the first question is
	 * shown.
	 */
	private Boolean passed;

	/**
	 * Used without a null check in onClick, ChoiceListener and handlePhotoResult, so setCallback
	 * must precede any user interaction.
	 */
	AnswerCallback callback;
	private AnswerCountdown countdown;

	@Override
	protected void getScale() {
		setLayoutResId(R.layout.fragment_situation_answer);
	}

	@Override
	protected void initView2() {
		photoPopup = new SelectPhotoPopupWindowNew(activity);
		passed = false;
	}

	@Override
	protected void initData() {
		HeadScaler.setPadding(rl_answer_fragment_title, 0, 5, 0, 0);
		HeadScaler.setSize(tv_answer_fragment_title, 100, 33);
		HeadScaler.setPadding(tv_answer_fragment_title, 0, 1, 0, 0);
		HeadScaler.setTextSizeLevel(tv_answer_fragment_title, 4);
		HeadScaler.setSize(tv_answer_fragment_type, 100, 33);
		HeadScaler.setPadding(tv_answer_fragment_type, 0, 1, 0, 0);
		HeadScaler.setTextSizeLevel(tv_answer_fragment_type, 4);

		//answer_fragment_clock
		HeadScaler.setImageSize(iv_answer_fragment_clock, 22);
		HeadScaler.setRightMargin(iv_answer_fragment_clock, 5);

		HeadScaler.setTextSizeLevel(tv_answer_fragment_clock, 23);
		// Must follow the view binding, since it stores the bound check boxes in the list.
		initCheckBoxes();

		HeadScaler.setSize(tv_answer_fragment_update, -1, 50);
		HeadScaler.setTextSizeLevel(tv_answer_fragment_update, 1);
		HeadScaler.setTopMargin(tv_answer_fragment_update, 10);
		HeadScaler.setSize(tv_answer_fragment_pass, -1, 50);
		HeadScaler.setTextSizeLevel(tv_answer_fragment_pass, 1);
		HeadScaler.setTopMargin(tv_answer_fragment_pass, 10);
		HeadScaler.setTopMargin(tv_answer_fragment_tips, 10);
		HeadScaler.setTextSizeLevel(tv_answer_fragment_tips, 4);
		HeadScaler.setTopMargin(web_answer_fragment, 10);

		HeadScaler.setTextSizeLevel(tv_answer_fragment_submit, 3);
		HeadScaler.setSize(tv_answer_fragment_submit, 50, 50);
		HeadScaler.setMargins(tv_answer_fragment_submit, 0, 0, 15, 15);

		// Scripts are needed because loadHtml's page runs MathJax and jQuery to typeset math.
		web_answer_fragment.getSettings().setJavaScriptEnabled(true);
		// A zero color is fully transparent, letting the fragment's own background show behind the
		// question.
		web_answer_fragment.setBackgroundColor(0);
		web_answer_fragment.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				DebugLog.logInfo("progress:onPageFinished");
				// Tells the host the question is rendered, then resets the scroll view so a new
				// question does not open at the previous question's scroll offset.
				if (callback != null)
					callback.onPageLoaded();
				// The page can finish after unbind has nulled the scroll view, hence the check.
				if (sv_answer_fragemnt != null)
					sv_answer_fragemnt.scrollTo(0, 0);// 显示顶部
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				showMessageToast("加载失败");
			}
		});

	}

	/***
	 * init the CheckBox Buttons
	 *
	 */
	private void initCheckBoxes() {
		checkBoxes = new ArrayList<>();
		checkBoxes.add(cb_test_a);
		checkBoxes.add(cb_test_b);
		checkBoxes.add(cb_test_c);
		checkBoxes.add(cb_test_d);
		checkBoxes.add(cb_test_e);
		checkBoxes.add(cb_test_f);
		checkBoxes.add(cb_test_g);
		checkBoxes.add(cb_test_h);
		HeadScaler.setPadding(ll_answer_buttens, 0, 10, 0, 10);
		ChoiceListener choiceListener = new ChoiceListener();
		// One shared listener serves every option, and it tells options apart by view id.
		for (CheckBox checkbox: checkBoxes) {
			HeadScaler.setSize(checkbox, 45, 45);
			HeadScaler.setTextSizeLevel(checkbox, 1);
			checkbox.setOnClickListener(choiceListener);
		}
		HeadScaler.setSize(cb_test_no, 45, 45);
		HeadScaler.setTextSizeLevel(cb_test_no, 3);
		cb_test_no.setOnClickListener(choiceListener);
		// Added after the loop so it keeps its own text size, while still ending up at index 8;
		// showOptions never hides its row.
		checkBoxes.add(cb_test_no);

		// Rows e to h start hidden, and showOptions shows them when answerNum is above 4.
		ll_test_e.setVisibility(View.GONE);
		ll_test_f.setVisibility(View.GONE);
		ll_test_g.setVisibility(View.GONE);
		ll_test_h.setVisibility(View.GONE);
	}

	/**
	 * get the selected photo's uri
     */
	public String getPhotoUri() {
		return photoUri;
	}

	/***
	 * Show the question and start the countdown
	 * @param type question type(1-4)
	 * @param contentHtml question html
	 * @param answerNum exact count
	 * @param previousAnswer a list of exact the answer indexes(from zero)
	 * @param seconds countdown length in seconds
	 */
	public void showQuestionWithTimer(int type, String contentHtml, int answerNum, List<String> previousAnswer, int seconds) {
		// Shows the question before starting the timer, so startTime is reset before the countdown
		// begins.
		showQuestion(type, contentHtml, answerNum, previousAnswer);
		startCountdown(seconds);
	}

	private void loadHtml(String htmlContent)
	{
		// A null or empty argument keeps the previous page, which lets resetContent reload it; if
		// nothing was loaded before, the WebView is given null content.
		if (!TextUtils.isEmpty(htmlContent))
		{
			// MathJax treats text between "$(" and ")$" as inline TeX; its queued callback makes
			// .hide_div elements visible only after typesetting, so raw TeX is not shown first.
			this.htmlContent = "<html><head>"
					+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"
					+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
					+ "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" />"
					+ "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
					"MathJax.Hub.Config({" +
					"showProcessingMessages: false," +
					"messageStyle: \"none\"," +
					"showMathMenu: false," +
					"showMathMenuMSIE: false," +
					"menuSettings: {" +
					"zoom: \"Click\"," +
					"zscale: \"200%\"," +
					"font: \"Auto\"," +
					"context: \"MathJax\"," +
					"mpContext: false," +
					"mpMouse: false," +
					"texHints: true," +
					"semantics: false" +
					"}," +
					"extensions: [\"tex2jax.js\",\"MathZoom.js\"]," +
					"jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
					"tex2jax: {" +
					"inlineMath: [[\"$(\",\")$\"]]" +
					"}" +
					"});" +
					"</script>"
					+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"
					+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"
					+ "</head><body>" + htmlContent + "</div></body></html> ";
		}
		// The fixed base URL is what relative image paths in the question HTML resolve against,
		// while the asset files use absolute file URLs.
		web_answer_fragment.loadDataWithBaseURL("http://img.example", this.htmlContent, "text/html", "utf-8", null);
		CallerLogger.logError(this.htmlContent);
	}


	/***
	 * Show the question
	 * @param type question type(1-4)
	 * @param contentHtml question html
	 * @param answerNum exact count
	 * @param previousAnswer a list of exact the answer indexes(from zero)
	 */
	public void showQuestion(int type, String contentHtml, int answerNum, List<String> previousAnswer) {
		loadHtml(contentHtml);

		questionType = type;
		// Unknown type values fall through to the same label as type 1.
		switch (type) {
			case 2:
				tv_answer_fragment_type.setText("多选题");
				break;
			case 3:
				tv_answer_fragment_type.setText("填空题");
				break;
			case 4:
				tv_answer_fragment_type.setText("解答题");
				break;
			case 1:
			default:
				tv_answer_fragment_type.setText("单选题");
		}

		// Only multiple choice needs an explicit submit; the other choice types submit on tap
		// through ChoiceListener.
		if (type == 2) {
			tv_answer_fragment_submit.setVisibility(View.VISIBLE);
		} else {
			tv_answer_fragment_submit.setVisibility(View.GONE);
		}

		// Types 3 and 4 replace the option rows with the photo answer area, so showOptions is
		// skipped for them.
		if (type == 3 || type == 4) {
			ll_answer.setVisibility(View.GONE);
			ll_answer_fragment_subjectivity.setVisibility(View.VISIBLE);
		} else {
			ll_answer.setVisibility(View.VISIBLE);
			ll_answer_fragment_subjectivity.setVisibility(View.GONE);
			showOptions(answerNum);
		}
		if(!showClock){
			ll_answer_fragment_clock.setVisibility(View.GONE);
		}
		// Clears any photo and image from the previous question before restoring a saved answer.
		photoUri = "";
		new BitmapUtils(activity).display(iv_answer_fragment, "");
		// Unchecks everything before restoring, so boxes from the previous question never carry
		// over.
		uncheckAll(); //uncheck all options
		if (type == 3 || type == 4) {
			// For photo types, the first element of previousAnswer is taken as the photo URI; a
			// null or empty first element leaves the photo cleared.
			if (previousAnswer != null && previousAnswer.size() > 0 && previousAnswer.get(0) != null && !previousAnswer.get(0).equals("")) {
				photoUri = previousAnswer.get(0);
				DebugLog.logInfo("已选中的图片 uri: " + photoUri);
				// For the iv_answer_fragment!
				if(!photoUri.equals(""))
					new BitmapUtils(activity).display(iv_answer_fragment, resolveImagePath(photoUri));
			}
		} else if (previousAnswer != null && previousAnswer.size() > 0) {
			// Each entry is an option index, so ["0","2"] checks a and c, and "8" checks the no
			// box; non-numeric or out-of-range entries are silently skipped by the catch.
			for (String answer : previousAnswer) {
				try {
					int index = Integer.parseInt(answer);
					checkBoxes.get(index).setChecked(true);
				} catch (Exception e) {
				}
			}
		}
		if (passed)
			tv_answer_fragment_pass.setVisibility(View.VISIBLE);
		else tv_answer_fragment_pass.setVisibility(View.GONE);

		// Elapsed seconds reported to onSubmit are measured from this point.
		startTime = System.currentTimeMillis();
		sv_answer_fragemnt.requestLayout();
	}


	private void startCountdown(int seconds) {
		ll_answer_fragment_clock.setVisibility(View.VISIBLE);
		// Cancels any running timer first so two timers never update the same clock.
		if (countdown != null){
			countdown.cancel();
			countdown = null;
		}
		// Ticks once per second; 60 seconds becomes 60000 ms.
		countdown = new AnswerCountdown(seconds * 1000, 1000);
		countdown.start();
	}

	/***
	 * Show the options depending on the answers' number.
	 * - 0 = all hidden
	 * - 2 = a,b displayed
	 * - 3 = a,b and c displayed
	 * @param answerNum number of options to show
	 */
	private void showOptions(int answerNum) {
		// First visible all
		ll_test_a.setVisibility(View.VISIBLE);
		ll_test_b.setVisibility(View.VISIBLE);
		ll_test_c.setVisibility(View.VISIBLE);
		ll_test_d.setVisibility(View.VISIBLE);
		ll_test_e.setVisibility(View.VISIBLE);
		ll_test_f.setVisibility(View.VISIBLE);
		ll_test_g.setVisibility(View.VISIBLE);
		ll_test_h.setVisibility(View.VISIBLE);

		switch (answerNum) {
			case 0:
				ll_test_a.setVisibility(View.GONE);
				ll_test_b.setVisibility(View.GONE);
				ll_test_c.setVisibility(View.GONE);
				ll_test_d.setVisibility(View.GONE);
				ll_test_e.setVisibility(View.GONE);
				ll_test_f.setVisibility(View.GONE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 1:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.GONE);
				ll_test_c.setVisibility(View.GONE);
				ll_test_d.setVisibility(View.GONE);
				ll_test_e.setVisibility(View.GONE);
				ll_test_f.setVisibility(View.GONE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 2:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.GONE);
				ll_test_d.setVisibility(View.GONE);
				ll_test_e.setVisibility(View.GONE);
				ll_test_f.setVisibility(View.GONE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 3:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.VISIBLE);
				ll_test_d.setVisibility(View.GONE);
				ll_test_e.setVisibility(View.GONE);
				ll_test_f.setVisibility(View.GONE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 4:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.VISIBLE);
				ll_test_d.setVisibility(View.VISIBLE);
				ll_test_e.setVisibility(View.GONE);
				ll_test_f.setVisibility(View.GONE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 5:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.VISIBLE);
				ll_test_d.setVisibility(View.VISIBLE);
				ll_test_e.setVisibility(View.VISIBLE);
				ll_test_f.setVisibility(View.GONE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 6:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.VISIBLE);
				ll_test_d.setVisibility(View.VISIBLE);
				ll_test_e.setVisibility(View.VISIBLE);
				ll_test_f.setVisibility(View.VISIBLE);
				ll_test_g.setVisibility(View.GONE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 7:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.VISIBLE);
				ll_test_d.setVisibility(View.VISIBLE);
				ll_test_e.setVisibility(View.VISIBLE);
				ll_test_f.setVisibility(View.VISIBLE);
				ll_test_g.setVisibility(View.VISIBLE);
				ll_test_h.setVisibility(View.GONE);
				break;
			case 8:
				ll_test_a.setVisibility(View.VISIBLE);
				ll_test_b.setVisibility(View.VISIBLE);
				ll_test_c.setVisibility(View.VISIBLE);
				ll_test_d.setVisibility(View.VISIBLE);
				ll_test_e.setVisibility(View.VISIBLE);
				ll_test_f.setVisibility(View.VISIBLE);
				ll_test_g.setVisibility(View.VISIBLE);
				ll_test_h.setVisibility(View.VISIBLE);
		}
		// Repeats showQuestion's rule on submit visibility, using the stored questionType.
		if (questionType == 2) {
			tv_answer_fragment_submit.setVisibility(View.VISIBLE);
		} else {
			tv_answer_fragment_submit.setVisibility(View.GONE);
		}
	}

	/***
	 * uncheck all the options.
     */
	public void uncheckAll() {
		for (CheckBox checkbox : checkBoxes) {
			checkbox.setChecked(false);
		}
	}


	/**
	 * Returns the input unchanged unless it contains "content"; otherwise it reads the MediaStore
	 * DATA column for the URI, returning null when the query yields no row.
	 */
	public String resolveImagePath(String uri) {
		DebugLog.logInfo("图片的uri: " + uri);
		if (!uri.contains("content")) {
			return uri;
		}

		String file_path = null;
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		Cursor cursor = activity.getContentResolver().query(Uri.parse(uri), filePathColumn, null, null, null);
		if (cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			file_path = cursor.getString(columnIndex);
		}
		cursor.close();
		DebugLog.logInfo("图片的实际路径： " + file_path);
		return file_path;
	}

	/***
	 * Show the timer
	 * @param totalSeconds remaining seconds
     */
	public void updateClock(long totalSeconds) {
		// A tick can arrive after unbind has nulled the views.
		if (ll_answer_fragment_clock != null) {
			if (ll_answer_fragment_clock.getVisibility() != View.VISIBLE)
				ll_answer_fragment_clock.setVisibility(View.VISIBLE);
			// Seconds are turned into milliseconds for the formatter, so 75 becomes 75000.
			String dur = DateFormatter.formatDuration(totalSeconds * 1000);
			tv_answer_fragment_clock.setText(dur);
		}
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	/**
	 * Get the answers
	 *
	 * @return the answers
	 */
	public List<String> getAnswers() {
		// Returns the raw photo URI for types 3 and 4, or the checked indexes otherwise; for
		// example, b and d checked gives ["1","3"].
		List<String> answers = new ArrayList<>();
		if (questionType == 3 || questionType == 4) {
			if (!photoUri.equals(""))
				answers.add(photoUri);
		} else {
			for (int i = 0; i < checkBoxes.size(); i++) {
				if (checkBoxes.get(i).isChecked())
					answers.add("" + i);
			}
		}
		// Collecting the answer also stops the countdown.
		if (countdown != null) countdown.cancel();
		return answers;
	}

	/***
	 * Collect user's answers, compressing the selected photo into the given file name
	 * @param token file name of the compressed photo
     */
	public List<String> collectAnswers(final String token) {
		// Without an upload callback, compression still runs, but nothing is notified.
		return collectAnswersUpload(token, null);
	}

	public List<String> collectAnswersUpload(final String token, final UploadCallback callback) {
		List<String> answers = new ArrayList<>();
		// With no callback, the stored photoUri is checked. With a callback, the token is checked
		// for the prefixes instead; photoUri must be non-empty in both cases, since the
		// compression reads it.
		String imagePath = callback == null ? photoUri : token;
		if (questionType == 3 || questionType == 4) {
			// A photo whose checked path begins with "http" is not compressed, and the subjective
			// answer list is then returned empty.
			if (!photoUri.equals("") && !imagePath.equals("") && !imagePath.startsWith("http") && !imagePath.startsWith("https")) {
				// compress task
				CompressTask task = new CompressTask(callback);
				// The compressed copy goes to the image cache directory under the token as its
				// file name.
				File imgPath = new File(FileUtils.getImageCacheDir(getActivity()), token);
				// Calls compressAndUpload directly rather than executing the task, so compression
				// and the callback run on the caller's thread before this method returns.
				task.compressAndUpload(photoUri, imgPath.getPath(), imgPath.toString());
				// Records the cache file path, not the original URI, even if the compression step
				// fails.
				answers.add(imgPath.toString());
			}
		} else {
			for (int i = 0; i < checkBoxes.size(); i++) {
				if (checkBoxes.get(i).isChecked())
					answers.add("" + i);
			}
		}
		if (countdown != null) countdown.cancel();
		return answers;
	}

	@OnClick({R.id.tv_answer_fragment_update, R.id.tv_answer_fragment_pass, R.id.tv_answer_fragment_submit})
	public void onClick(View view) {
		// Returns early when isClickAllowed reports false.
		if (!isClickAllowed())
			return;
		switch (view.getId()) {
			case R.id.tv_answer_fragment_update: //update the photo
				photoPopup.show();
				break;
			case R.id.tv_answer_fragment_pass:
				// Pass and submit both report the elapsed seconds; the host's onSubmit then does
				// whatever follows, such as reading the answers.
				callback.onSubmit(getElapsedSeconds());
				break;
			case R.id.tv_answer_fragment_submit: //for multiple choice
				callback.onSubmit(getElapsedSeconds());
				break;
		}
	}

	/***
	 * Get the elapsed seconds of the answer
     */
	public long getElapsedSeconds() {
		// Integer division truncates, so 12999 ms reports 12 seconds.
		return (System.currentTimeMillis() - startTime) / 1000;
	}

	/***
	 * Handle the photo picking result
	 * @param requestCode
	 * @param data
     */
	public void handlePhotoResult(int requestCode, Intent data) {
		if (data == null) {
			// With no result intent, the URI is read from the "photoUri" preference instead, and
			// defaults to empty.
			photoUri = PrefsUtil.getString(getActivity(), "photoUri", "");
		} else {
			photoUri = photoPopup.handleActivityResult(requestCode, data);
		}
		DebugLog.logInfo("获得图片uri:" + photoUri);
		if (!photoUri.equals("")) {
			// Submits 500 ms later, on the calling thread's looper, and only when a photo URI was
			// obtained.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					callback.onSubmit(getElapsedSeconds());
				}
			}, 500);
		}
	}

	/***
	 * Reload the last question content
     */
	public void resetContent() {
		loadHtml(null);
	}

	/***
	 * CallBack to notify the page has loaded and the answer is submitted
     */
	public interface AnswerCallback {
		void onPageLoaded();

		void onSubmit(long elapsed);
	}

	public void setCallback(AnswerCallback callback) {
		this.callback = callback;
	}

	/***
	 * Compress the selected photo
	 */
	public class CompressTask extends AsyncTask<String, Integer, Boolean> {
		private UploadCallback callback;

		public CompressTask(UploadCallback callback) {
			this.callback = callback;
		}

		/**
		 * Only reached when the task is executed as an AsyncTask; collectAnswersUpload calls
		 * compressAndUpload directly instead.
		 */
		@Override
		protected Boolean doInBackground(String... args) {
			return compressAndUpload(args);
		}

		/**
		 * @param args: 0: origin uri; 1: target path 2: value passed to the callback
		 *
		 * @return whether the compression succeeded
		 */
		protected Boolean compressAndUpload(String... args) {
			// Turns the content URI into a file path, then compresses it to args[1], passing the
			// fixed 300 argument to compressImage.
			String path = FileUtils.getPathFromUri(activity, Uri.parse(args[0]));
			Boolean result = BitmapUtil.compressImage(path, 300, args[1]);
			// notify the caller
			if (result && callback != null) {
				callback.onUploaded(args[2]);
			}
			return result;
		}

	}

	public interface UploadCallback {
		void onUploaded(String path);
	}

	/***
	 * To respond when counter ticks
     */
	private class AnswerCountdown extends CountDownTimer {

		/**
		 * Its threshold of 10 makes the warning start once 10 or fewer whole seconds remain.
		 */
		ClockWarning warning = new ClockWarning(10);

		private AnswerCountdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Milliseconds are truncated to seconds, so 9800 becomes 9.
			warning.onClockTick(millisUntilFinished / 1000);
		}

		@Override
		public void onFinish() {
			warning = null;
			// Ticks need not reach zero exactly, so the clock is set to 00:00 explicitly when time
			// runs out.
			if (tv_answer_fragment_clock != null)
				tv_answer_fragment_clock.setText("00:00");
			cancel();
		}
	}

	/**
	 * Show warning before answer end
	 */
	public class ClockWarning {

		private int threshold;
		private RotateAnimation animation;

		/**
		 * @param threshold = Warning when the seconds remaining are at or below this value
		 */
		ClockWarning(int threshold) {
			this.threshold = threshold;
			if (animation == null) {
				// Rocks the icon between -5 and 5 degrees around its centre, reversing every 20 ms
				// and repeating forever, which appears as a shake.
				animation = new RotateAnimation(-5, 5,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				animation.setDuration(20);
				animation.setRepeatCount(-1);
				animation.setRepeatMode(Animation.REVERSE);
			}
		}

		public void onClockTick(long remaining) {
			// Updates the text before the attachment check, which is safe because updateClock
			// checks the clock view for null.
			updateClock(remaining);
			// getResources needs an attached fragment, so nothing further runs once the fragment
			// is detached.
			if (iv_answer_fragment_clock == null || iv_answer_fragment_clock == null || !isAdded())
				return;
			if (remaining <= threshold) {
				// Checks hasStarted so the shake is not restarted on every tick below the
				// threshold.
				if (!animation.hasStarted())
					iv_answer_fragment_clock.startAnimation(animation);
				DebugLog.logInfo("开始闹钟提示动画");
				tv_answer_fragment_clock.setTextColor(getResources().getColor(R.color.red));
			} else {
				// Above the threshold, clearing the animation and restoring blue resets the clock
				// after a new, longer countdown.
				iv_answer_fragment_clock.setAnimation(null);
				tv_answer_fragment_clock.setTextColor(getResources().getColor(R.color.blue));
			}
		}
	}

	/**
	 * Single-choice questions, and any type other than 2, behave like radio buttons and submit at
	 * once; multiple-choice taps simply toggle the box and wait for the submit button.
	 */
	class ChoiceListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (questionType != 2) {//single choice
				for (CheckBox item : checkBoxes) {
					// Checks only the tapped box by id and unchecks all others, including the no
					// box.
					if (item.getId() != v.getId()) {
						item.setChecked(false);
					} else {
						item.setChecked(true);
					}
				}
				callback.onSubmit(getElapsedSeconds());
			}
		}
	}

	@Override
	public void onDestroy() {
		// Stops the timer so no further ticks touch this destroyed fragment's views.
		if (countdown != null) countdown.cancel();
		super.onDestroy();
	}

}
