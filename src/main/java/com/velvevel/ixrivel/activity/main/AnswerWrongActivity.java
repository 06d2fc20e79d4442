/*
 * Shows a learner's answer record for one knowledge point, one question at a time. In the normal
 * path, loadHistoryItem fetches the item at an index from the server and parses it into history.
 * It then picks a layout by question type and calls showQuestionPage or showLocalQuestion, which
 * write HTML into two WebViews rendered with MathJax. When launched after an upload, init builds a
 * one-item history from the intent's question instead. Swipes step through currentIndex once a
 * load succeeds. A photo popup and a self-grade screen return through onActivityResult, and scores
 * come back through an intent extra or AppGlobals.selfGradeScore.
 */
package com.velvevel.ixrivel.activity.main;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.AnswerItems;
import com.velvevel.ixrivel.bean.PonitHistoryBean;
import com.velvevel.ixrivel.bean.QuestionBean;
import com.velvevel.ixrivel.bean.SubmitAnswerBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.DateFormatter;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.PrefsUtil;
import com.velvevel.ixrivel.util.SwipeDetector;
import com.velvevel.ixrivel.widget.CodeNumber;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AnswerWrongActivity extends BaseActivity implements
		View.OnTouchListener {

	/**
	 * Shows the analysis, explanation and comments sections built by the two show methods; the
	 * question stem goes to questionWebView.
	 */
	WebView analysisWebView;
	
	/**
	 * Hidden after a successful load and shown again when the server returns a nonzero recode,
	 * alongside the error toast.
	 */
	TextView titleText;
	/**
	 * Holds the question stem and, for every type except 4, the lettered option text from
	 * buildOptionsHtml.
	 */
	private WebView questionWebView;
	/**
	 * 题目布局
	 */
	private LinearLayout tabOneLayout;
	/**
	 * 题目布局中标题
	 */
	private TextView titleOne;
	/**
	 * 个数
	 */
	private CodeNumber numberOne;
	/**
	 * 选项布局
	 */
	LinearLayout tabTwoLayout;
	/**
	 * 标题
	 */
	private TextView titleTwo;
	/**
	 * 个数
	 */
	private CodeNumber numberTwo;
	/**
	 * 解析布局
	 */
	private LinearLayout tabThreeLayout;
	/**
	 * 标题
	 */
	private TextView titleThree;
	/**
	 * 个数
	 */
	private CodeNumber numberThree;
	/**
	 * 该用户做这道题的时间
	 */
	private TextView timestampText;
	/**
	 * 内容布局
	 */
	LinearLayout contentLayout;
	/**
	 * Parent of the four option images found in findViews; hidden for question type 4 and in
	 * upload mode, where no options are drawn.
	 */
	LinearLayout imagesLayout;
	/**
	 * 手动批阅布局
	 */
	RelativeLayout selfGradeLayout;
	/**
	 * 手动批阅文字
	 */
	private TextView selfGradeText;
	/**
	 * The popup fields through cancelButton come from the inflated photo_popup_window layout, not
	 * from the activity layout, so they are looked up on popupView.
	 */
	private LinearLayout cameraRow;
	private LinearLayout popupContent;
	private RelativeLayout popupRoot;
	private LinearLayout llPhotoLayout;
	private Button cameraButton;
	private Button galleryButton;
	private Button cancelButton;
	/**
	 * Score panel for subjective answers; a click opens the enlarged answer image in onClick.
	 */
	RelativeLayout resultLayout;
	TextView scoreText;
	/**
	 * Created in findViews and sized and made focusable in initView; the camera, gallery and
	 * cancel buttons all dismiss it.
	 */
	PopupWindow photoPopup;
	private View popupView;
	
	/**
	 * Stays null until the first successful load calls initGestureDetector, so dispatchTouchEvent
	 * and onTouch must check for null.
	 */
	private GestureDetector gestureDetector;
	
	/**
	 * Read from the "pointid" extra in init and sent as a query parameter on every history
	 * request.
	 */
	private int pointId;
	/**
	 * Used only in upload mode, as the attempt id handed to SelfGradeActivity; otherwise the id
	 * comes from the loaded question.
	 */
	private int questionAttemptsId;
	/**
	 * From the "from" extra, default 2; leftRespond skips the chapter screen for values 1, 5 and
	 * 6.
	 */
	private int fromSource;
	/**
	 * 第一次进入应用标识
	 */
	private Boolean isFirstTime;
	/**
	 * The option images are indexed 0 to 3 as A to D by highlightRightOption, highlightWrongOption
	 * and setOptionCount.
	 */
	private ImageView optionAImage;
	private ImageView optionBImage;
	private ImageView optionCImage;
	private ImageView optionDImage;
	private String defaultTotal;

	/**
	 * The latest parsed server item, or the one-item record built in init for upload mode; both
	 * show methods and the swipe bounds read it.
	 */
	PonitHistoryBean history;

	/**
	 * Starts at -1 and is set to the requested index only after a response with recode 0, so a
	 * failed load keeps the previous position.
	 */
	int currentIndex;

	// 用于打开拍照上传页面
	private final int stateOne = 1;
	/**
	 * Request code for the gallery pick; stateOne (1) is the camera request code, and
	 * onActivityResult switches on both.
	 */
	private final int stateTwo = 2;
	/**
	 * Set to the target file when the camera is launched, or taken from the gallery result, and
	 * then resolved to a file path in onActivityResult.
	 */
	private Uri photoUri;
	/**
	 * Question passed in the intent; it is the source for the upload-mode record and is forwarded
	 * to UpLoadPictureActivity.
	 */
	private QuestionBean question;
	
	/**
	 * Passed back to AnswerActivity when leaving upload mode, and to SelfGradeActivity when
	 * present.
	 */
	private SubmitAnswerBean submitAnswerBean;

	/**
	 * True when launched from an upload; it chooses between the local record and server loading in
	 * init, leftRespond, onActivityResult and the self-grade click.
	 */
	private Boolean isFromUpload;

	/**
	 * currentIndex starts at -1 so nothing counts as loaded until the first successful response.
	 */
	public AnswerWrongActivity() {
		this.defaultTotal = "3";
		this.currentIndex = -1;
		this.pointId = 0;
		this.fromSource = 0;
	}

	/**
	 * Builds one div per answer, labelled A to D in list order, and only for counts 1 to 4. Zero
	 * or more than four answers give an empty string. For example, answers "x" and "y" give "A. x"
	 * then "B. y". Answer text is inserted as raw HTML.
	 */
	private String buildOptionsHtml(PonitHistoryBean ponitHistory) {
		String htmlString = "";
		List<AnswerItems> answerItems = ponitHistory.getQuestion().getAnswers();
		StringBuffer option_str = new StringBuffer();
		int optionsCount = ponitHistory.getQuestion().getAnswers().size();
		if (optionsCount > 0) {
			if (optionsCount == 1)
				option_str.append("<div class=\"option\">" + "A. "
						+ (answerItems.get(0)).getAnswer() + "</div>");
			else if (optionsCount == 2) {
				option_str.append("<div class=\"option\">" + "A. "
						+ (answerItems.get(0)).getAnswer() + "</div>");
				option_str.append("<div class=\"option\">" + "B. "
						+ (answerItems.get(1)).getAnswer() + "</div>");
			} else if (optionsCount == 3) {
				option_str.append("<div class=\"option\">" + "A. "
						+ (answerItems.get(0)).getAnswer() + "</div>");
				option_str.append("<div class=\"option\">" + "B. "
						+ (answerItems.get(1)).getAnswer() + "</div>");
				option_str.append("<div class=\"option\">" + "C. "
						+ (answerItems.get(2)).getAnswer() + "</div>");
			} else if (optionsCount == 4) {
				option_str.append("<div class=\"option\">" + "A. "
						+ (answerItems.get(0)).getAnswer() + "</div>");
				option_str.append("<div class=\"option\">" + "B. "
						+ (answerItems.get(1)).getAnswer() + "</div>");
				option_str.append("<div class=\"option\">" + "C. "
						+ (answerItems.get(2)).getAnswer() + "</div>");
				option_str.append("<div class=\"option\">" + "D. "
						+ (answerItems.get(3)).getAnswer() + "</div>");
			}
		}
		// The result is appended after the stem's line break in showQuestionPage.
		htmlString = option_str.toString();
		return htmlString;
	}

	
    /**
     * Creates the swipe detector at most once; later calls see a non-null field and do nothing, so
     * repeated loads reuse one detector.
     */
    final void initGestureDetector()
    {
        if (this.gestureDetector == null)
        {
            // 左右滑动切换答题记录：2 下一题，3 上一题
            this.gestureDetector = new SwipeDetector(this,
                    new SwipeDetector.OnSwipeListener()
                    {
                        @Override
                        public void onSwipe(int direction)
                        {
                            switch (direction)
                            {
                            case 2:
                                // Moves forward only while a later item exists: with a total of 5,
                                // index 3 loads 4, and index 4 shows the last-question toast.
                                if (currentIndex < history.getTotal() - 1)
                                {
                                    loadHistoryItem(currentIndex + 1);
                                    break;
                                }
                                showShortToast("已经是最后一题了!");
                                break;
                            case 3:
                                // Moves back only from index 1 or higher and within the total;
                                // index 0 shows the first-question toast.
                                if (currentIndex > 0 && currentIndex < history.getTotal())
                                {
                                    loadHistoryItem(currentIndex - 1);
                                    break;
                                }
                                showShortToast("已经是第一题了!");
                                break;
                            default:
                                break;
                            }
                        }
                    }).createDetector();
        }
    }
	
	/**
	 * Requests the item at the given index for pointId, then resets the panels and renders the
	 * item by type. currentIndex changes only inside the success branch, so the index passed in
	 * becomes current only when the server accepts it.
	 */
	private void loadHistoryItem(final int ponitHatoryIndex) {
		RequestParams localRequestParams = ContentRequestParamsOne();
		// The base parameters come from ContentRequestParamsOne; pointid and index are added as
		// strings.
		localRequestParams.addQueryStringParameter("pointid", pointId + "");
		localRequestParams.addQueryStringParameter("index", ponitHatoryIndex
				+ "");
		super.getData(
				HttpMethod.POST,
				"http://api.quizapp.example/detector/api/view/s/v4/getponithistory"
						+ AppGlobals.versionQuery,
				localRequestParams,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(
							ResponseInfo<String> paramResponseInfo) {
						// A response without the text "recode" is treated as a transport error and
						// never parsed.
						if (paramResponseInfo.result.contains("recode")) {
							DebugLog.print("获取错图记录" + paramResponseInfo.result);
							// Strips the exact text "answers":"", before parsing, so an
							// empty-string answers field is dropped rather than given to Gson
							// where the bean expects a list.
							String str = paramResponseInfo.result.trim().replace("\"answers\":\"\",", "");
							history = GsonHelper.fromJson2(str, PonitHistoryBean.class);
							// recode 0 means success; any other value shows the server's errmsg
							// and hides the content area.
							if (history.getRecode() == 0) {
								currentIndex = ponitHatoryIndex;
								// Resets the title, the analysis view and both grading panels
								// first, so a panel opened for the previous item does not stay
								// visible.
								titleText.setVisibility(View.GONE);
								analysisWebView.setVisibility(View.VISIBLE);
								resultLayout.setVisibility(View.GONE);
								selfGradeLayout.setVisibility(View.GONE);
								scoreText.setText("我的答案");
								resultLayout.setVisibility(View.GONE);
								// Type 4 has no lettered options, so the option row and images are
								// hidden and the stem is drawn by showLocalQuestion.
								if (history.getQuestion().getQtype() == 4) {
									tabTwoLayout.setVisibility(View.GONE);
									imagesLayout.setVisibility(View.GONE);
									// The result panel appears only when the stored answer is not
									// the literal "answerfalse". A score of -1 shows the
									// self-grade entry, and any other score is written into the
									// text, for example 8 gives "我的答案 ： 8 分".
									if (!"answerfalse".equals(history.getQuestion().getAnswer())) {
										resultLayout.setVisibility(View.VISIBLE);
										if (history.getQuestion().getSubjectiveitemscores() == -1) {
											selfGradeLayout.setVisibility(View.VISIBLE);
										} else {
											scoreText.setText("我的答案 ： " + history.getQuestion().getSubjectiveitemscores() + " 分");
											selfGradeLayout.setVisibility(View.GONE);
										}
									}
									showLocalQuestion(ponitHatoryIndex);
								} else {
									tabTwoLayout.setVisibility(View.VISIBLE);
									imagesLayout.setVisibility(View.VISIBLE);
									selfGradeLayout.setVisibility(View.GONE);
									showQuestionPage(ponitHatoryIndex);
								}
								// The detector is built only after a successful load, so swipes
								// before the first item arrives do nothing.
								initGestureDetector();
							} else {
								showShortToast(history.getErrmsg());
								contentLayout.setVisibility(View.GONE);
								titleText.setVisibility(View.VISIBLE);
							}
						} else {
							showShortToast(R.string.error_http_abnormal);
						}
						// Runs on every success-callback path, both the accepted and rejected
						// responses and the response without recode.
						LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException paramHttpException,
							String paramString) {
						// A failed request leaves history, currentIndex and the panels as they
						// were.
						showShortToast(R.string.error_http_abnormal);
					}
				});
	}

	/**
	 * 展示题目页面
	 * 
	 * @param index
	 *            索引
	 */
	final void showQuestionPage(int index) {

		// Renders a choice question. The stem and lettered options go into questionWebView, and
		// the non-empty analysis, explanation and comments go into analysisWebView. It also fills
		// the header time, the timestamp and position counters, sets the option images and marks
		// the right and chosen answers. history must already hold the item.
		String strWebUrl = "<div class=\"qtext\">" + history.getQuestion().getText() + "</div>";
		String optionsHtml = this.buildOptionsHtml(this.history);
		strWebUrl = strWebUrl + "<br/>" + optionsHtml;
		// Only uppercase <P> tags are matched: the opening tag is removed and the closing tag
		// becomes a break, so "<P>a</P>" becomes "a<br/>".
		strWebUrl = StringUtils.remove(strWebUrl, "<P>");
		strWebUrl =  StringUtils.replace(strWebUrl, "</P>", "<br/>");
		questionWebView.setBackgroundColor(0);
		// The base URL lets relative image paths in the question HTML resolve against the image
		// host, while the stylesheet, MathJax and jQuery come from app assets. The config sets
		// "$(" and ")$" as the inline TeX delimiters and reveals .hide_div elements once MathJax
		// has processed the page.
		questionWebView.loadDataWithBaseURL("http://img.quizapp.example",
				"<html><head>"
						+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"
						+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
						+ "<meta name=\"viewport\" content=\"width=device-width\" />"
						+ "<script type=\"text/x-mathjax-config\">"
						+ "MathJax.Hub.Queue(function () {"
						// 隐藏的 在MathJax.js加载后即刻显示
						+ "$(\".hide_div\").css(\"visibility\",\"visible\");"
						+ "});"
						+ "MathJax.Hub.Config({"
						+ "showProcessingMessages: false,"
						+ "messageStyle: \"none\","
						+ "showMathMenu: false,"
						+ "showMathMenuMSIE: false,"
						+ "menuSettings: {"
						+ "zoom: \"Click\","
						+ "zscale: \"200%\","
						+ "font: \"Auto\","
						+ "context: \"MathJax\","
						+ "mpContext: false,"
						+ "mpMouse: false,"
						+ "texHints: true,"
						+ "semantics: false"
						+ "},"
						+ "extensions: [\"tex2jax.js\",\"MathZoom.js\"],"
						+ "jax: [\"input/TeX\",\"output/HTML-CSS\"],"
						+ "tex2jax: {"
						+ "inlineMath: [[\"$(\",\")$\"]]}" + "});"
						+ "</script>"
						+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"
						+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"
						+ "</head>"
						+ "<body>" + strWebUrl + "</div>"
						+ "</body></html> ", "text/html", "utf-8", null);

		// MathJax and jQuery need JavaScript, and the WebChromeClient is set alongside it for the
		// scripted page.
		questionWebView.getSettings().setJavaScriptEnabled(true);
		questionWebView.setWebChromeClient(new WebChromeClient());

		// 展示分析注释解析页面
		String justHtml = StringUtils.remove(history.getQuestion().getAnalysis(), "<P>");
		justHtml = StringUtils.remove(justHtml, "</P>");
		String commentsL = StringUtils.remove(history.getQuestion().getComments(), "<P>");
		commentsL = StringUtils.remove(commentsL, "</P>");
		String explainL = StringUtils.remove(history.getQuestion().getExplain(), "<P>");
		explainL = StringUtils.remove(explainL, "</P>");

		String strAnalysisHtml = "";

		// A section, with its header image asset, is added only when its text is not blank after
		// trimming, so empty sections leave no heading.
		if (justHtml.trim().length() > 0) {
			strAnalysisHtml = strAnalysisHtml
					+ "<img src=\""
					+ "file:///android_asset/"
					+ "web_analysisd.png"
					+ "\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp"
					+ justHtml;
			strAnalysisHtml = strAnalysisHtml + "</div><br/><br/>";
		}

		String commentsjs = "";
		if (commentsL.trim().length() > 0) {
			commentsjs = commentsjs
					+ "<img src=\""
					+ "file:///android_asset/"
					+ "web_commentd.png"
					+ "\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp"
					+ commentsL;
			commentsjs = commentsjs + "</div><br/><br/>";
		}

		String explainjs = "";
		if (explainL.trim().length() > 0) {
			explainjs = explainjs
					+ "<img src=\""
					+ "file:///android_asset/"
					+ "web_explaind.png"
					+ "\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp"
					+ explainL;
			explainjs = explainjs + "</div><br/><br/>";
		}

		String str3 = "<html><head>"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
				+ "<meta name=\"viewport\" content=\"width=device-width\" />"
				+ "<script type=\"text/x-mathjax-config\">"
				+ "MathJax.Hub.Queue(function () {"
				// 隐藏的 在MathJax.js加载后即刻显示
				+ "$(\".hide_div\").css(\"visibility\",\"visible\");"
				+ "});"
				+ "MathJax.Hub.Config({"
				+ "showProcessingMessages: false,"
				+ "messageStyle: \"none\","
				+ "showMathMenu: false,"
				+ "showMathMenuMSIE: false,"
				+ "menuSettings: {"
				+ "zoom: \"Click\","
				+ "zscale: \"200%\","
				+ "font: \"Auto\","
				+ "context: \"MathJax\","
				+ "mpContext: false,"
				+ "mpMouse: false,"
				+ "texHints: true,"
				+ "semantics: false" + "},"
				+ "extensions: [\"tex2jax.js\",\"MathZoom.js\"],"
				+ "jax: [\"input/TeX\",\"output/HTML-CSS\"],"
				+ "tex2jax: {" + "inlineMath: [[\"$(\",\")$\"]]}" + "});"
				+ "</script>"
				+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"
				+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"
				+ "</head>" + "<body>" + strAnalysisHtml;
		// Page order is analysis, then explanation, then comments, whatever order the strings were
		// built in.
		str3 = str3 + explainjs;
		str3 = str3 + commentsjs;
		str3 = str3 + "</div></body></html>";
		analysisWebView.setBackgroundColor(0);
		analysisWebView.loadDataWithBaseURL("http://img.quizapp.example", str3,
				"text/html", "utf-8", null);

		analysisWebView.getSettings().setJavaScriptEnabled(true);
		analysisWebView.setWebChromeClient(new WebChromeClient());
		analysisWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		analysisWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// The spent time is multiplied by 1000 before formatting, so 75 becomes 75000.
		tv_head_right.setText(DateFormatter.formatDuration(this.history.getQuestion()
				.getSpenttime() * 1000));
		this.timestampText.setText(this.history.getQuestion()
				.getTimestamp());
		// The counter is 1-based: index 0 shows "1" out of history's total.
		this.numberOne.setNumber((index + 1) + "");
		this.numberOne.setTotalNumber(history.getTotal() + "");
		int indexRight = -1;
		int indexMy = -1;
		int optionCount = this.history.getQuestion().getAnswers()
				.size();
		// Resets all four images to the unselected state before any highlight, so marks from the
		// previous item are cleared.
		setOptionCount(optionCount);
		// indexRight ends at the last answer flagged isrightanswer 1. indexMy is the answer whose
		// id, as a string, equals the stored answer; for example, an answer of "17" with ids 12
		// and 17 gives indexMy 1. No match leaves -1, which the highlighters ignore.
		for (int i = 0; i < this.history.getQuestion().getAnswers()
				.size(); i++) {
			if ((this.history.getQuestion().getAnswers().get(i))
					.getIsrightanswer() == 1)
				indexRight = i;
			if (this.history.getQuestion().getAnswer()
					.equals((this.history.getQuestion().getAnswers()
							.get(i)).getId() + "")) {
				indexMy = i;
			}
		}
		// isright 0 marks the chosen option wrong and then the correct one right; 1 and 2 mark
		// only the correct option; any other value marks nothing.
		switch (this.history.getQuestion().getIsright()) {
		case 0:
			highlightWrongOption(indexMy);
			highlightRightOption(indexRight);
			break;
		case 1:
			highlightRightOption(indexRight);
			break;
		case 2:
			highlightRightOption(indexRight);
			break;
		}

		// The first display clears the flag and persists false under "app_first" plus the user id,
		// which init reads back on later launches.
		if (isFirstTime) {
			isFirstTime = false;
			PrefsUtil.putBoolean2(getApplicationContext(), "app_first"
					+ AppGlobals.userId, Boolean.valueOf(false));
		}
	}
	
	final void showLocalQuestion(int index) {

		// Same rendering as showQuestionPage but with no options or highlights; used for type 4
		// items and the upload-mode record. The stem is wrapped in a content div.
		String strWebUrl = "<div class=\"qtext\">" + history.getQuestion().getText() + "</div>";
		strWebUrl = strWebUrl + "<br/>";
		strWebUrl = StringUtils.remove(strWebUrl, "<P>");
		strWebUrl =  StringUtils.replace(strWebUrl, "</P>", "<br/>");
		questionWebView.setBackgroundColor(0);
		questionWebView.loadDataWithBaseURL("http://img.quizapp.example",
				"<html><head>"
						+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"
						+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
						+ "<meta name=\"viewport\" content=\"width=device-width\" />"
						+ "<script type=\"text/x-mathjax-config\">"
						+ "MathJax.Hub.Queue(function () {"
						// 隐藏的 在MathJax.js加载后即刻显示
						+ "$(\".hide_div\").css(\"visibility\",\"visible\");"
						+ "});"
						+ "MathJax.Hub.Config({"
						+ "showProcessingMessages: false,"
						+ "messageStyle: \"none\","
						+ "showMathMenu: false,"
						+ "showMathMenuMSIE: false,"
						+ "menuSettings: {"
						+ "zoom: \"Click\","
						+ "zscale: \"200%\","
						+ "font: \"Auto\","
						+ "context: \"MathJax\","
						+ "mpContext: false,"
						+ "mpMouse: false,"
						+ "texHints: true,"
						+ "semantics: false"
						+ "},"
						+ "extensions: [\"tex2jax.js\",\"MathZoom.js\"],"
						+ "jax: [\"input/TeX\",\"output/HTML-CSS\"],"
						+ "tex2jax: {"
						+ "inlineMath: [[\"$(\",\")$\"]]}" + "});"
						+ "</script>"
						+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"
						+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"
						+ "</head>"
						+ "<body><div class=\"content\">" + strWebUrl + "</div></div>"
						+ "</body></html> ", "text/html", "utf-8", null);

		questionWebView.getSettings().setJavaScriptEnabled(true);
		questionWebView.setWebChromeClient(new WebChromeClient());
		
		// 展示分析注释解析页面
		String justHtml = StringUtils.remove(history.getQuestion().getAnalysis(), "<P>");
		justHtml = StringUtils.remove(justHtml, "</P>");
		String commentsL = StringUtils.remove(history.getQuestion().getComments(), "<P>");
		commentsL = StringUtils.remove(commentsL, "</P>");
		String explainL = StringUtils.remove(history.getQuestion().getExplain(), "<P>");
		explainL = StringUtils.remove(explainL, "</P>");
		
		String strAnalysisHtml = "";

		// In upload mode, init sets analysis and comments to empty strings, so only the
		// explanation section can appear.
		if (justHtml.trim().length() > 0) {
			strAnalysisHtml = strAnalysisHtml
					+ "<img src=\""
					+ "file:///android_asset/"
					+ "web_analysisd.png"
					+ "\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp"
					+ justHtml;
			strAnalysisHtml = strAnalysisHtml + "</div><br/><br/>";
		}
		
		String commentsjs = "";
		if (commentsL.trim().length() > 0) {
			commentsjs = commentsjs
					+ "<img src=\""
					+ "file:///android_asset/"
					+ "web_commentd.png"
					+ "\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp"
					+ commentsL;
			commentsjs = commentsjs + "</div><br/><br/>";
		}
		
		String explainjs = "";
		if (explainL.trim().length() > 0) {
			explainjs = explainjs
					+ "<img src=\""
					+ "file:///android_asset/"
					+ "web_explaind.png"
					+ "\" class=\"titleIMG\"/><div class=\"content\">&nbsp;&nbsp;&nbsp"
					+ explainL;
			explainjs = explainjs + "</div><br/><br/>";
		}

		String str3 = "<html><head>"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
				+ "<meta name=\"viewport\" content=\"width=device-width\" />"
				+ "<script type=\"text/x-mathjax-config\">"
				+ "MathJax.Hub.Queue(function () {"
				// 隐藏的 在MathJax.js加载后即刻显示
				+ "$(\".hide_div\").css(\"visibility\",\"visible\");"
				+ "});"
				+ "MathJax.Hub.Config({" + "showProcessingMessages: false,"
				+ "messageStyle: \"none\"," + "showMathMenu: false,"
				+ "showMathMenuMSIE: false," + "menuSettings: {"
				+ "zoom: \"Click\"," + "zscale: \"200%\"," + "font: \"Auto\","
				+ "context: \"MathJax\"," + "mpContext: false,"
				+ "mpMouse: false," + "texHints: true," + "semantics: false"
				+ "}," + "extensions: [\"tex2jax.js\",\"MathZoom.js\"],"
				+ "jax: [\"input/TeX\",\"output/HTML-CSS\"],"
				+ "tex2jax: {" + "inlineMath: [[\"$(\",\")$\"]]}"
				+ "});" + "</script>"
				+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>"
				+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>"
				+ "</head>"
				+ "<body>" + strAnalysisHtml;
		str3 = str3 + explainjs;
		str3 = str3 + commentsjs;
		str3 = str3 + "</div></body></html>";
		analysisWebView.setBackgroundColor(0);
		analysisWebView.loadDataWithBaseURL("http://img.quizapp.example", str3,
				"text/html", "utf-8", null);

		analysisWebView.getSettings().setJavaScriptEnabled(true);
		analysisWebView.setWebChromeClient(new WebChromeClient());
		analysisWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		analysisWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		tv_head_right.setText(DateFormatter.formatDuration(this.history.getQuestion()
				.getSpenttime() * 1000));
		this.timestampText.setText(this.history.getQuestion()
				.getTimestamp());
		// With the upload record, history's total is 1, so the counter reads 1 of 1.
		this.numberOne.setNumber((index + 1) + "");
		this.numberOne.setTotalNumber(history.getTotal() + "");
	
		if (isFirstTime) {
			isFirstTime = false;
			PrefsUtil.putBoolean2(getApplicationContext(), "app_first"
					+ AppGlobals.userId, Boolean.valueOf(false));
		}
	}
	
	
	/**
	 * Maps index 0 to 3 onto the A to D images using the right-answer drawables; -1 or any other
	 * value changes nothing.
	 */
	private void highlightRightOption(int index){
		switch(index) {
		case -1:
			break;
		case 0:
			this.optionAImage
					.setImageResource(R.drawable.option_a_right_click);
			break;
		case 1:
			this.optionBImage
					.setImageResource(R.drawable.option_b_right_click);
			break;
		case 2:
			this.optionCImage
					.setImageResource(R.drawable.option_c_right_click);
			break;
		case 3:
			this.optionDImage
					.setImageResource(R.drawable.option_d_right_click);
		}
	}

	/**
	 * Same mapping as highlightRightOption but with the wrong-answer drawables, used only for the
	 * chosen answer when isright is 0.
	 */
	private void highlightWrongOption(int index){
		switch(index) {
		case -1:
			break;
		case 0:
			this.optionAImage
					.setImageResource(R.drawable.option_a_wrong_click);
			break;
		case 1:
			this.optionBImage
					.setImageResource(R.drawable.option_b_wrong_click);
			break;
		case 2:
			this.optionCImage
					.setImageResource(R.drawable.option_c_wrong_click);
			break;
		case 3:
			this.optionDImage
					.setImageResource(R.drawable.option_d_wrong_click);
		}
	}
	
	/**
	 * Clears all four images to the unselected drawable, then shows as many images as there are
	 * options. Only counts 2, 3 and 4 change visibility and the option total; for 1 or more than
	 * 4, visibility stays as the previous item left it.
	 */
	private void setOptionCount(int optionCount) {
		this.optionAImage.setImageResource(R.drawable.option_a_choose_null);
		this.optionBImage.setImageResource(R.drawable.option_b_choose_null);
		this.optionCImage.setImageResource(R.drawable.option_c_choose_null);
		this.optionDImage.setImageResource(R.drawable.option_d_choose_null);
		switch (optionCount) {
		case 2:
			this.optionAImage.setVisibility(View.VISIBLE);
			this.optionBImage.setVisibility(View.VISIBLE);
			this.optionCImage.setVisibility(View.GONE);
			this.optionDImage.setVisibility(View.GONE);
			this.numberTwo.setTotalNumber("2");
			break;
		case 3:
			this.optionAImage.setVisibility(View.VISIBLE);
			this.optionBImage.setVisibility(View.VISIBLE);
			this.optionCImage.setVisibility(View.VISIBLE);
			this.optionDImage.setVisibility(View.GONE);
			this.numberTwo.setTotalNumber("3");
			break;
		case 4:
			this.optionAImage.setVisibility(View.VISIBLE);
			this.optionBImage.setVisibility(View.VISIBLE);
			this.optionCImage.setVisibility(View.VISIBLE);
			this.optionDImage.setVisibility(View.VISIBLE);
			this.numberTwo.setTotalNumber("4");
		}
	}

	/**
	 * 获取video、image路径
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public String getRealPathFromUri(Context context, Uri uri) {
		// Returns null for a null URI or an unknown scheme. A missing scheme or file scheme uses
		// the URI path, and a content URI uses the DATA column of the first row when that column
		// exists.
		String filePath = null;
		if (uri == null)
			return filePath;
		String scheme = uri.getScheme();
		if (scheme == null) {
			filePath = uri.getPath();
		} else if ("file".equals(scheme)) {
			filePath = uri.getPath();
		} else if ("content".equals(scheme)) {
			String[] filePathColumn = { MediaStore.MediaColumns.DATA };
			Cursor cursor = context.getContentResolver().query(uri,
					filePathColumn, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor
							.getColumnIndex(MediaStore.MediaColumns.DATA);

					if (columnIndex > -1) {
						filePath = cursor.getString(columnIndex);
					}
				}
				// The cursor is closed whether or not a row or column was found.
				cursor.close();
			}

		}
		return filePath;
	}

	/**
	 * Every touch reaches the swipe detector before normal dispatch, so swipes over the WebViews
	 * are still seen while child views keep their events.
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent motionevent) {
		if (this.gestureDetector != null) {
			this.gestureDetector.onTouchEvent(motionevent);
		}
		return super.dispatchTouchEvent(motionevent);
	}

	@Override
	protected void findViews() {
		// The content view is set first, since all the lookups below search it.
		setContentView(R.layout.layout_wrong_index);
		
		// 题目布局
		tabOneLayout = ((LinearLayout) findViewById(R.id.tab_one_layout));
		// 选项布局
		tabTwoLayout = ((LinearLayout) findViewById(R.id.tab_two_layout));
		// 解析布局
		tabThreeLayout = ((LinearLayout) findViewById(R.id.tab_three_layout));
		// 题目布局title标题
		titleOne = ((TextView) findViewById(R.id.tab_one_layout).findViewById(R.id.tv_item_name));
		// 选项布局title标题
		titleTwo = ((TextView) findViewById(R.id.tab_two_layout).findViewById(R.id.tv_item_name));
		// 分析布局title标题
		titleThree = ((TextView) findViewById(R.id.tab_three_layout).findViewById(R.id.tv_item_name));
		// 题目布局个数
		numberOne = ((CodeNumber) findViewById(R.id.tab_one_layout).findViewById(R.id.item_code_two));
		// 选项布局个数
		numberTwo = ((CodeNumber) findViewById(R.id.tab_two_layout).findViewById(R.id.item_code_two));
		// 解析布局个数
		numberThree = ((CodeNumber) findViewById(R.id.tab_three_layout).findViewById(R.id.item_code_two));
		// The three tab layouts reuse the same child ids, so titles and counters above are looked
		// up inside each tab rather than from the root.
		contentLayout = ((LinearLayout) findViewById(R.id.con_content_layout));
		imagesLayout = ((LinearLayout) findViewById(R.id.layout_answer));

		this.questionWebView = ((WebView) findViewById(R.id.questionWebView));
		this.analysisWebView = ((WebView) findViewById(R.id.analysisWebView));

		this.titleText = ((TextView) findViewById(R.id.title));
		this.timestampText = ((TextView) findViewById(R.id.time_stamp_label));
		this.optionAImage = ((ImageView) findViewById(R.id.layout_answer)
				.findViewById(R.id.option_a_image));
		this.optionBImage = ((ImageView) findViewById(R.id.layout_answer)
				.findViewById(R.id.option_b_image));
		this.optionCImage = ((ImageView) findViewById(R.id.layout_answer)
				.findViewById(R.id.option_c_image));
		this.optionDImage = ((ImageView) findViewById(R.id.layout_answer)
				.findViewById(R.id.option_d_image));
		// Touches on the content area also go through onTouch to the detector.
		this.contentLayout.setOnTouchListener(this);
		this.selfGradeLayout = ((RelativeLayout) findViewById(R.id.self_grade_layout));
		this.selfGradeText = ((TextView) findViewById(R.id.self_grade_text));
		this.resultLayout = ((RelativeLayout) findViewById(R.id.self_result_layout));
		this.scoreText = ((TextView) findViewById(R.id.score_text));
		// The popup and its inflated content are created here but configured in initView, which
		// therefore needs findViews to run first.
		this.photoPopup = new PopupWindow(this);
		this.popupView = getLayoutInflater().inflate(
				R.layout.photo_popup_window, null);
		this.cameraRow = ((LinearLayout) this.popupView
				.findViewById(R.id.camera_row));
		this.popupContent = ((LinearLayout) this.popupView
				.findViewById(R.id.popup_content));
		this.popupRoot = ((RelativeLayout) this.popupView
				.findViewById(R.id.popup_root));
		this.cameraButton = ((Button) this.popupView
				.findViewById(R.id.btn_camera));
		this.galleryButton = ((Button) this.popupView
				.findViewById(R.id.btn_gallery));
		this.cancelButton = ((Button) this.popupView
				.findViewById(R.id.btn_cancel));
		this.llPhotoLayout = ((LinearLayout) this.popupView
				.findViewById(R.id.linear_filer_2));

		// The self-grade entry starts hidden; init and the load handler decide when to show it.
		this.selfGradeLayout.setVisibility(View.GONE);
	}

	@Override
	protected void init() {
		// init reads the view fields set in findViews, so findViews must run before it.
		setLeft(0, "返回");
		setTitle(0, "答题记录");
		// Clears any score left in the global by an earlier screen, so onResume and case 111 do
		// not show a stale value.
		AppGlobals.selfGradeScore = -1;
		this.contentLayout.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		pointId = intent.getIntExtra("pointid", 0);
		fromSource = intent.getIntExtra("from", 2);
		this.questionAttemptsId = intent.getIntExtra("questionattemptsid", -1);
		isFirstTime = PrefsUtil.getBoolean(getApplicationContext(),
				"app_first" + AppGlobals.userId, Boolean.valueOf(true));
		this.isFromUpload = intent.getBooleanExtra("isFromUpload", false);
		this.question = ((QuestionBean) intent.getSerializableExtra("question"));
		this.submitAnswerBean = ((SubmitAnswerBean) intent.getParcelableExtra("submitAnswerBean"));

		// Upload mode draws a one-item record built from the intent's question and never contacts
		// the server. currentIndex stays -1 and no detector is created, so swipes do nothing here.
		if (isFromUpload) {
			this.tabTwoLayout.setVisibility(View.GONE);
			this.imagesLayout.setVisibility(View.GONE);
			this.selfGradeLayout.setVisibility(View.VISIBLE);
			this.resultLayout.setVisibility(View.GONE);
			// Without a question, nothing is drawn in upload mode.
			if (question != null) {
				this.history = new PonitHistoryBean();
				this.history.setQuestion(new PonitHistoryBean.Question());
				this.history.getQuestion().setQtype(question.getQtype());
				this.history.getQuestion().setSpenttime(
						question.getSpenttime());
				this.history.getQuestion().setText(question.getText());
				this.history.getQuestion().setExplain(question.getExplain());
				this.history.setTotal(1);
				this.history.getQuestion().setAnalysis("");
				this.history.getQuestion().setComments("");
				showLocalQuestion(0);
			}
		} else {            
			// Normal mode requests the first item. The hidden option row and panels set below are
			// the starting state, and the success handler sets them again for each loaded item.
			this.currentIndex = 0;
            loadHistoryItem(this.currentIndex);			
			this.tabTwoLayout.setVisibility(View.GONE);
			this.imagesLayout.setVisibility(View.GONE);
			this.selfGradeLayout.setVisibility(View.GONE);
		}

		// The analysis tab always shows 3 of 3, and the option tab starts at 4 until
		// setOptionCount changes it.
		this.numberThree.setNumber("3");
		this.numberTwo.setTotalNumber("4");
		this.numberThree.setTotalNumber("3");
		this.titleOne.setText("试题题目");
		this.titleThree.setText("试题解析");
		setRightImg(R.drawable.explain_button);
	}

	@Override
	protected void initView() {
		// The casts require these parent types in the layout, or a ClassCastException follows.
		// Sizes scale by AppGlobals.uiScale; for example, with a scale of 1.5, a 32 margin becomes
		// 48 and a 74 counter becomes 111.
		FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams) this.contentLayout
				.getLayoutParams();
		localLayoutParams1.setMargins((int) (32.0F * AppGlobals.uiScale),
				(int) (40.0F * AppGlobals.uiScale), (int) (32.0F * AppGlobals.uiScale),
				(int) (64.0F * AppGlobals.uiScale));
		this.contentLayout.setLayoutParams(localLayoutParams1);
		LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) this.tabTwoLayout
				.getLayoutParams();
		localLayoutParams2.setMargins(0, (int) (40.0F * AppGlobals.uiScale), 0, 0);
		this.tabTwoLayout.setLayoutParams(localLayoutParams2);
		LinearLayout.LayoutParams localLayoutParams3 = (LinearLayout.LayoutParams) this.tabThreeLayout
				.getLayoutParams();
		localLayoutParams3.setMargins(0, 0, 0, (int) (30.0F * AppGlobals.uiScale));
		this.tabThreeLayout.setLayoutParams(localLayoutParams3);
		LinearLayout.LayoutParams localLayoutParams4 = (LinearLayout.LayoutParams) this.numberOne
				.getLayoutParams();
		localLayoutParams4.height = ((int) (74.0F * AppGlobals.uiScale));
		localLayoutParams4.width = ((int) (74.0F * AppGlobals.uiScale));
		this.numberOne.setLayoutParams(localLayoutParams4);
		LinearLayout.LayoutParams localLayoutParams5 = (LinearLayout.LayoutParams) this.numberTwo
				.getLayoutParams();
		localLayoutParams5.height = ((int) (74.0F * AppGlobals.uiScale));
		localLayoutParams5.width = ((int) (74.0F * AppGlobals.uiScale));
		this.numberTwo.setLayoutParams(localLayoutParams5);
		LinearLayout.LayoutParams localLayoutParams6 = (LinearLayout.LayoutParams) this.numberThree
				.getLayoutParams();
		localLayoutParams6.height = ((int) (74.0F * AppGlobals.uiScale));
		localLayoutParams6.width = ((int) (74.0F * AppGlobals.uiScale));
		this.numberThree.setLayoutParams(localLayoutParams6);
		LinearLayout.LayoutParams localLayoutParams7 = (LinearLayout.LayoutParams) this.imagesLayout
				.getLayoutParams();
		localLayoutParams7.setMargins(0, (int) (40.0F * AppGlobals.uiScale),
				0, (int) (40.0F * AppGlobals.uiScale));
		this.imagesLayout.setLayoutParams(localLayoutParams7);
		// Text size unit 0 is pixels, so the sizes from AppConstants are used as they are.
		this.titleOne.setTextSize(0, AppConstants.smallTitleHeight);
		this.titleOne.setPadding((int) (32.0F * AppGlobals.uiScale),
				0, (int) (32.0F * AppGlobals.uiScale), 0);
		this.titleTwo.setTextSize(0, AppConstants.smallTitleHeight);
		this.titleTwo.setPadding((int) (32.0F * AppGlobals.uiScale),
				0, (int) (32.0F * AppGlobals.uiScale), 0);
		this.titleThree.setTextSize(0, AppConstants.smallTitleHeight);
		this.titleThree.setPadding((int) (32.0F * AppGlobals.uiScale),
				0, (int) (32.0F * AppGlobals.uiScale), 0);
		this.tv_head_right.setTextSize(0, AppConstants.titleBarHeight);
		this.optionAImage.setAdjustViewBounds(true);
		this.optionAImage.setMaxHeight((int) (170.0F * AppGlobals.uiScale));
		this.optionBImage.setAdjustViewBounds(true);
		this.optionBImage.setMaxHeight((int) (170.0F * AppGlobals.uiScale));
		this.optionCImage.setAdjustViewBounds(true);
		this.optionCImage.setMaxHeight((int) (170.0F * AppGlobals.uiScale));
		this.optionDImage.setAdjustViewBounds(true);
		this.optionDImage.setMaxHeight((int) (170.0F * AppGlobals.uiScale));

		LinearLayout.LayoutParams localLayoutParams8 = (LinearLayout.LayoutParams) this.resultLayout
				.getLayoutParams();
		localLayoutParams8.setMargins(setdp(10), setdp(10), setdp(10),
				setdp(20));
		this.resultLayout.setLayoutParams(localLayoutParams8);
		LinearLayout.LayoutParams localLayoutParams9 = (LinearLayout.LayoutParams) this.cameraRow
				.getLayoutParams();
		localLayoutParams9.height = setdp(55);
		this.cameraRow.setLayoutParams(localLayoutParams9);
		LinearLayout.LayoutParams localLayoutParams10 = (LinearLayout.LayoutParams) this.cameraButton
				.getLayoutParams();
		localLayoutParams10.height = setdp(55);
		this.cameraButton.setLayoutParams(localLayoutParams10);
		this.cameraButton.setTextSize(0, AppConstants.smallTitleHeight);
		LinearLayout.LayoutParams localLayoutParams11 = (LinearLayout.LayoutParams) this.llPhotoLayout
				.getLayoutParams();
		localLayoutParams11.height = setdp(55);
		this.llPhotoLayout.setLayoutParams(localLayoutParams11);
		LinearLayout.LayoutParams localLayoutParams12 = (LinearLayout.LayoutParams) this.galleryButton
				.getLayoutParams();
		localLayoutParams12.height = setdp(55);
		this.galleryButton.setLayoutParams(localLayoutParams12);
		this.galleryButton.setTextSize(0, AppConstants.smallTitleHeight);
		LinearLayout.LayoutParams localLayoutParams13 = (LinearLayout.LayoutParams) this.cancelButton
				.getLayoutParams();
		localLayoutParams13.height = setdp(55);
		this.cancelButton.setLayoutParams(localLayoutParams13);
		this.cancelButton.setTextSize(0, AppConstants.smallTitleHeight);

		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the popup is full width and as tall as its
		// content.
		this.photoPopup.setWidth(-1);
		this.photoPopup.setHeight(-2);
		this.photoPopup.setBackgroundDrawable(new BitmapDrawable());
		this.photoPopup.setFocusable(true);
		this.photoPopup.setOutsideTouchable(true);
		this.photoPopup.setContentView(this.popupView);
	}

	@Override
	public void leftRespond()
    {
		// In normal mode, arriving from SpaceActivity just closes this screen. Otherwise, source
		// values 1, 5 and 6 just close, and any other value first opens the chapter screen with
		// the unit id when a point map is set.
		if (!isFromUpload) {
			if ("SpaceActivity".equals(AppGlobals.sourceActivity)) {
				finish();
			} else {
				switch (fromSource){
				case 1:
				case 5:
				case 6:
					break;
				default:
					Intent localIntent = new Intent();
                    localIntent.setClass(this, ChapterSpecificActivity.class);
                    if (AppGlobals.pointMap != null)
                    {
                    	localIntent.putExtra("unitid", Integer.valueOf(AppGlobals.pointMap.getUnit().getId()));
                    }
					// 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing chapter screen is
					// brought back and the activities above it are cleared.
					localIntent.addFlags(67108864);
					startActivity(localIntent);
					break;
				}
				finish();
			}
		}else {
			// Upload mode returns to AnswerActivity with the same submitAnswerBean, also with
			// CLEAR_TOP.
			Intent intent = new Intent(this, AnswerActivity.class);
			intent.putExtra("submitAnswerBean", this.submitAnswerBean);
			intent.setFlags(67108864);
			startActivity(intent);
			finish();
		}	    
    }	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		switch (requestCode) {
		// There is no break here, so a gallery result continues into the camera handling with the
		// picked URI. A camera result uses the file URI set when the camera was launched.
		case stateTwo:
			if (data != null) {
				photoUri = data.getData();
			}
		case stateOne:
			if (photoUri != null) {
				String realPath = getRealPathFromUri(this, photoUri);
				// A null path is replaced so a File can be built; a missing or empty file has
				// length 0 and opens nothing.
				File upLoadFile = new File(realPath == null ? "" : realPath);

				if (upLoadFile.length() > 0) {
					Intent localIntent = new Intent(this, UpLoadPictureActivity.class);
					localIntent.setData(photoUri);
					localIntent.putExtra("from", 1);
					localIntent.putExtra("questionId", question.getId());
					localIntent.putExtra("question", question);

					System.out.println("answer send --");
					System.out.println("questionId : " + question.getId());
					startActivity(localIntent);
				}
			}

			break;

		// Self-grade result: the score comes from this activity's own "mScore" extra or from
		// AppGlobals.selfGradeScore, not from the returned data. The global is reset to -1 once
		// shown, and nothing changes in upload mode.
		case 111:
			if (!isFromUpload) {
				int mScore = getIntent().getIntExtra("mScore", -1);
				
				System.out.println("_--- mScore" + mScore);
				
				if (mScore != -1) {
					scoreText.setText("我的答案 ： " + mScore + " 分");
					selfGradeLayout.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
				}
				
				if (AppGlobals.selfGradeScore != -1) {
					scoreText.setText("我的答案 ： " + AppGlobals.selfGradeScore + " 分");
					AppGlobals.selfGradeScore = -1;
					selfGradeLayout.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
				}			
			}
			break;
		}

		// The base handler still receives every result, after this class has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The camera writes to a file in the external cache named by the current time in
		// milliseconds. "output" is the capture intent's output extra, and request code 1 matches
		// stateOne.
		case R.id.btn_camera:
			Intent localIntent1 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			localIntent1.putExtra("orientation", 0);
			String str1 = String.valueOf(System.currentTimeMillis());
			File file = AnswerWrongActivity.this.getExternalCacheDir();
			this.photoUri = Uri.fromFile(new File(file, str1));
			localIntent1.putExtra("output", this.photoUri);
			startActivityForResult(localIntent1, 1);
			this.photoPopup.dismiss();
			this.popupContent.clearAnimation();
			break;
		case R.id.btn_gallery:
			// Picks any image and returns under stateTwo, which then falls through into the path
			// check.
			Intent localIntent2 = new Intent("android.intent.action.PICK");
			localIntent2.setType("image/*");
			startActivityForResult(localIntent2, stateTwo);
			this.photoPopup.dismiss();
			this.popupContent.clearAnimation();
			break;
		case R.id.btn_cancel:
			// Cancel plays the slide-out animation first, and the popup is dismissed only when it
			// ends, so the animation is visible.
			Animation localAnimation = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_bottom);
			localAnimation
					.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationEnd(Animation paramAnimation) {
							AnswerWrongActivity.this.photoPopup.dismiss();
							AnswerWrongActivity.this.popupContent
									.clearAnimation();
						}

						public void onAnimationRepeat(
								Animation paramAnimation) {
						}

						public void onAnimationStart(
								Animation paramAnimation) {
						}
					});
			this.popupContent.startAnimation(localAnimation);
			
			break;
		// The attempt id comes from the intent in upload mode and from the loaded question
		// otherwise. Request code 111 is the one onActivityResult handles for the score.
		case R.id.self_grade_layout:
			Intent intent = new Intent(this, SelfGradeActivity.class);
			if (this.isFromUpload) {
				intent.putExtra("questionattemptsid", this.questionAttemptsId);
			} else {
				intent.putExtra("questionattemptsid",
						this.history.getQuestion().getQuestionattempts());
			}
			if (this.submitAnswerBean != null) {
				intent.putExtra("submitAnswerBean", this.submitAnswerBean);
			}
			startActivityForResult(intent, 111);
			break;
			
		case R.id.self_result_layout:
			
			// answer图片放大
			// 自定义对话框
			View dialog = View.inflate(this, R.layout.dialog, null);
			final PopupWindow dialog1 = new PopupWindow(dialog,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			// 根据ID lookup the ImageView
			ImageView ds_dialog_image = (ImageView) dialog
					.findViewById(R.id.ds_dialog_image);

			// 网络图片加载
			BitmapUtils bitmapUtils = new BitmapUtils(this);
	
			if (history.getQuestion().getAnswer().startsWith("http://")) {
				bitmapUtils.display(ds_dialog_image,
						history.getQuestion().getAnswer());
			} else {
				bitmapUtils.display(ds_dialog_image,
						"http://img.quizapp.example"
								+ history.getQuestion().getAnswer());
			}
			
			dialog1.setTouchable(true);
			// The interceptor consumes the first touch and closes the popup, so the enlarged image
			// closes on any tap.
			dialog1.setTouchInterceptor(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					// 任意触摸即关闭
					dialog1.dismiss();
					return true;
				}
			});

			dialog1.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_answer));
			dialog1.showAsDropDown(dialog);
			break;
		}
	}

	@Override
	public void onClickBackKey() {
		// The back key follows the same exits as the title bar's left button.
		leftRespond();
	}

	@Override
	protected void onResume() {
		// Refreshes only the score text, without changing panel visibility. The global score is
		// consumed once, and it takes precedence when both it and the extra are set.
		if (getIntent() != null) {
			int mScore = getIntent().getIntExtra("mScore", -1);
			System.out.println("_--- mScore" + mScore);
			if (mScore != -1) {
				this.scoreText.setText("我的答案 ： " + mScore + " 分");
			}
			if (AppGlobals.selfGradeScore != -1) {
				this.scoreText.setText("我的答案 ： " + AppGlobals.selfGradeScore + " 分");
				AppGlobals.selfGradeScore = -1;
			}

		}
		super.onResume();
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

		// Returns the detector's result once it exists; before that, the touch is consumed with
		// true.
		return this.gestureDetector != null ? this.gestureDetector
				.onTouchEvent(paramMotionEvent) : true;
	}

	@Override
	protected void setListeners() {
		// Any touch on the photo menu dismisses it; returning false lets the touch still reach the
		// view's other handling.
		this.popupRoot.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				photoPopup.dismiss();
				return false;
			}
		});
		// All these clicks go to onClick, which switches on the view id.
		this.resultLayout.setOnClickListener(this);
		this.cameraButton.setOnClickListener(this);
		this.galleryButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		this.selfGradeLayout.setOnClickListener(this);
	}
}
