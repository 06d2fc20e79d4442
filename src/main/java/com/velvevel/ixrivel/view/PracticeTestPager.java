/*
 * Builds one page of the practice and test pager from a TestPagerBean.TestPaperList. createView
 * inflates the page layout, then stores its views in fields, sizes them, routes three clickable
 * views to the activity and fills in texts and button states from the paper. The later steps read
 * the fields that bindViews writes, so createView must keep that order. Each createView call
 * replaces rootView and every view field, so the fields always point into the most recently
 * created page.
 */
package com.velvevel.ixrivel.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.TestPagerBean;
import com.velvevel.ixrivel.util.LayoutUtil;

/**
 * 练习 考试的ViewPager
 */
public class PracticeTestPager {
	/**
	 * Root of the latest inflated page, overwritten on every createView call.
	 */
	View rootView;
	private LinearLayout contentLayout;
	private LinearLayout topLayout;
	private View spaceTop;
	private RelativeLayout testNumberLayout;
	private TextView testNumberText;
	private ImageView starImage;
	private View spaceAfterTestNumber;
	private TextView testNameText;
	private View spaceAfterName;
	private LinearLayout peopleImagesLayout;
	private View spaceAfterPeople;
	private TextView handedInText;
	private View spaceAfterHandedIn;
	private TextView sourceText;
	private View spaceAfterSource;
	private LinearLayout bottomLayout;
	private View spaceAfterBottom;
	private TextView yourScoreLabel;
	private TextView yourScoreText;
	private TextView averageScoreText;
	private View spaceAfterScore;
	private TextView rankingLabel;
	private TextView rankingNumberText;
	private View spaceAfterRanking;
	private LinearLayout buttonsLayout;
	private Button scoreButton;
	private View buttonSpace;
	private Button submitButton;
	private View spaceLookPageTop;
	private RelativeLayout lookPageLayout;
	private TextView lookPageText;
	private View spaceLookPageBottom;
	/**
	 * Serves as the inflation context, the source of setdp, setTextSize and setLLParam, and the
	 * click listener for the page.
	 */
	BaseActivity activity;
	public PracticeTestPager(BaseActivity act) {
		this.activity = act;
	}

	public View createView(Object obj) {
		// Inflated with a null root, so the view is not attached here and the caller must add the
		// returned view to its container.
		rootView = LayoutInflater.from(activity).inflate(R.layout.viewpager_practice_test, null);
		bindViews();
		applyLayoutParams();
		bindClickListeners();
		reserved();
		// obj must be a TestPagerBean.TestPaperList; any other type throws ClassCastException
		// here.
		bindPaper((TestPagerBean.TestPaperList)obj);
		return rootView;
	}

	private void reserved() {
		
	}

	private void applyLayoutParams() {
		//适配内容布局
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		params.height = activity.setdp(500);
		params.width = activity.setdp(270);
		contentLayout.setLayoutParams(params);
		
		//适配顶部布局
		topLayout.setPadding(activity.setdp(20), 0, activity.setdp(8), 0);
		
		//适配空间1
		LinearLayout.LayoutParams paramVertical = (LinearLayout.LayoutParams) spaceTop.getLayoutParams();
		paramVertical.height = activity.setdp(10);
		spaceTop.setLayoutParams(paramVertical);
		
		//适配试卷编号布局
		paramVertical = (LinearLayout.LayoutParams) testNumberLayout.getLayoutParams();
		paramVertical.height = activity.setdp(30);
		testNumberLayout.setLayoutParams(paramVertical);
		//适配试卷编号文本
		activity.setTextSize(testNumberText, 3);
		//适配星标
		starImage.setMaxHeight(activity.setdp(25));
		
		//适配空间2
		paramVertical = (LinearLayout.LayoutParams) spaceAfterTestNumber.getLayoutParams();
		paramVertical.height = activity.setdp(11);
		spaceAfterTestNumber.setLayoutParams(paramVertical);
		
		//适配试卷名称
		testNameText.setLineSpacing(activity.setdp(8), 1);
		testNameText.setPadding(0, 0, activity.setdp(5), 0);
		activity.setTextSize(testNameText, 3);
		
		//适配空间3
		activity.setLLParam(spaceAfterName,15,-1);
		//适配交卷学生本人图片布局
		activity.setLLParam(peopleImagesLayout,30,-1);
		//适配空间4
		activity.setLLParam(spaceAfterPeople,5,-1);
		//适配已交卷textview
		activity.setTextSize(handedInText, 4);
		//适配空间5
		activity.setLLParam(spaceAfterHandedIn,20,-1);
		//适配来源textView
		activity.setTextSize(sourceText, 4);
		//适配空间6
		activity.setLLParam(spaceAfterSource,15,-1);
		//适配底部布局
		bottomLayout.setPadding(activity.setdp(20), 0, activity.setdp(20), 0);
		//适配空间7
		activity.setLLParam(spaceAfterBottom,20,-1);
		//适配您的得分
		activity.setTextSize(yourScoreLabel, 3);
		//适配您的得分数
		activity.setTextSize(yourScoreText, 3);
		yourScoreText.setPadding(activity.setdp(5), 0, activity.setdp(5), 0);
		//适配平均得分
		activity.setTextSize(averageScoreText, 4);
		averageScoreText.setPadding(activity.setdp(3), activity.setdp(2), activity.setdp(3), activity.setdp(2));
		//适配空间8
		activity.setLLParam(spaceAfterScore,20,-1);
		//适配您的排名
		activity.setTextSize(rankingLabel, 3);
		rankingLabel.setPadding(0, activity.setdp(5), 0, 0);
		//适配排名数
		activity.setTextSize(rankingNumberText, 3);
		//适配空间9
		activity.setLLParam(spaceAfterRanking,20,-1);
		//适配空间10
		activity.setLLParam(spaceLookPageTop,10,-1);
		//适配查看试卷布局
		lookPageLayout.setPadding(0, activity.setdp(10),0,activity.setdp(10));
		//适配查看试卷TextView
		activity.setTextSize(lookPageText, 3);
		//适配空间11
		activity.setLLParam(spaceLookPageBottom,20,-1);
		//适配底部按钮布局
		LayoutUtil.applyLayout(buttonsLayout, -1, 35);
		//适配登分按钮
		LayoutUtil.setTextSizeLevel(scoreButton, 3);
		//适配按钮间空间
		LayoutUtil.applyLayout(buttonSpace, 12, -1);
		//适配交卷、查看报告按钮
		LayoutUtil.setTextSizeLevel(submitButton, 3);
	}

	private void bindViews() {
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_viewpager_content);
		topLayout = (LinearLayout) rootView.findViewById(R.id.ll_viewpager_top);
		spaceTop = rootView.findViewById(R.id.view_viewpager_space1);
		testNumberLayout = (RelativeLayout) rootView.findViewById(R.id.rl_viewpager_test_number);
		testNumberText = (TextView) rootView.findViewById(R.id.tv_viewpager_test_number);
		starImage = (ImageView) rootView.findViewById(R.id.iv_viewpager_star);
		spaceAfterTestNumber = rootView.findViewById(R.id.view_viewpager_space2);
		testNameText = (TextView) rootView.findViewById(R.id.tv_viewpager_test_name);
		spaceAfterName = rootView.findViewById(R.id.view_viewpager_space3);
		peopleImagesLayout = (LinearLayout) rootView.findViewById(R.id.ll_viewpager_people_images);
		spaceAfterPeople = rootView.findViewById(R.id.view_viewpager_space4);
		handedInText = (TextView) rootView.findViewById(R.id.tv_viewpager_handed_in);
		spaceAfterHandedIn = rootView.findViewById(R.id.view_viewpager_space5);
		sourceText = (TextView) rootView.findViewById(R.id.tv_viewpager_root_in);
		spaceAfterSource = rootView.findViewById(R.id.view_viewpager_space6);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_viewpager_down);
		spaceAfterBottom = rootView.findViewById(R.id.view_viewpager_space7);
		yourScoreLabel = (TextView) rootView.findViewById(R.id.tv_viewpager_your_score);
		yourScoreText = (TextView) rootView.findViewById(R.id.tv_viewpager_your_score_number);
		averageScoreText = (TextView) rootView.findViewById(R.id.tv_viewpager_averager_score);
		spaceAfterScore = rootView.findViewById(R.id.view_viewpager_space8);
		rankingLabel = (TextView) rootView.findViewById(R.id.tv_viewpager_ranking);
		rankingNumberText = (TextView) rootView.findViewById(R.id.tv_viewpager_ranking_number);
		spaceAfterRanking = rootView.findViewById(R.id.view_viewpager_space9);
		buttonsLayout = (LinearLayout) rootView.findViewById(R.id.ll_viewpager_buttons);
		scoreButton = (Button) rootView.findViewById(R.id.btn_viewpager_button1);
		buttonSpace = rootView.findViewById(R.id.view_viewpager_space_between_button);
		submitButton = (Button) rootView.findViewById(R.id.btn_viewpager_button2);
		spaceLookPageTop = rootView.findViewById(R.id.view_viewpager_space10);
		lookPageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_viewpager_look_page);
		lookPageText = (TextView) rootView.findViewById(R.id.tv_viewpager_look_page);
		spaceLookPageBottom = rootView.findViewById(R.id.view_viewpager_space11);
	}

	private void bindClickListeners() {
		// All three views share the activity as their handler, so the activity has to tell them
		// apart by view id.
		lookPageLayout.setOnClickListener(activity);
		scoreButton.setOnClickListener(activity);
		submitButton.setOnClickListener(activity);
	}

	private void bindPaper(final TestPagerBean.TestPaperList paper) {
		// The paper number is placed inside <u> tags so Html.fromHtml renders it underlined.
		testNumberText.setText(Html.fromHtml("试卷编号:<u>"+paper.getNumber()+"</u>"));
		testNameText.setText(paper.getName());
		//创建是否交卷图片
		int ImageCount=0;
		if(paper.getSubmitNumber()>1600){
			ImageCount=16;
		}else{
			ImageCount=(paper.getSubmitNumber()+50)/100;
		}
		// Fewer than 50 submissions rounds down to 0, so at least one icon is always shown.
		if (ImageCount == 0) {
			ImageCount = 1;
		}

		// Icons are appended without clearing the layout, which relies on createView having just
		// inflated a fresh page.
		for (int i = ImageCount; i > 0; i--) {
			peopleImagesLayout.addView(createPeopleImage());
		}
		// 该试卷的计数为3时，交卷人数加一
		if(AppGlobals.idCountMap!=null&&AppGlobals.idCountMap.get(paper.getId())!=null){
		   int intValue = AppGlobals.idCountMap.get(paper.getId());
		    if(intValue==3) paper.setSubmitNumber(paper.getSubmitNumber()+1) ;
		}
		//使用人数
		handedInText.setText(Html.fromHtml("<u>"+paper.getSubmitNumber()+"</u>名学生已交卷"));
		sourceText.setText("来源于"+paper.getSource());
		// A status outside 0 to 3 matches no case, so the score, ranking and button views keep
		// whatever the layout file sets.
		switch (paper.getPaperStatus()) {
		// Before scoring, the score row shows the average, there is no ranking yet, and both
		// buttons stay active.
		case 0:/*新试卷，登分交卷前*/
			yourScoreLabel.setText("平均得分：");
			yourScoreText.setText(formatScore(paper.getAvgScore())+"分");
			averageScoreText.setVisibility(View.INVISIBLE);
			rankingNumberText.setText("暂无排名");
			scoreButton.setEnabled(true);
			scoreButton.setText("登分");
			submitButton.setEnabled(true);
			submitButton.setText("交卷");
			break;
		case 1:/*交卷后批卷前*/
			yourScoreLabel.setText("平均得分：");
			yourScoreText.setText(formatScore(paper.getAvgScore())+"分");
			averageScoreText.setVisibility(View.INVISIBLE);
			rankingNumberText.setText("暂无排名");
			// After hand-in, both buttons are disabled and greyed out with the same drawable and
			// colour used in cases 2 and 3.
			scoreButton.setEnabled(false);
			scoreButton.setText("已登分");
			scoreButton.setBackgroundResource(R.drawable.gray_btn_stroke_line_normal);
			scoreButton.setTextColor(activity.getResources().getColor(R.color.gray));
			submitButton.setEnabled(false);
			submitButton.setText("正在批卷");
			submitButton.setBackgroundResource(R.drawable.gray_btn_stroke_line_normal);
			submitButton.setTextColor(activity.getResources().getColor(R.color.gray));
			break;
		case 2:
			// Status 2 is the only case that shows the user's own score, with the average beside
			// it in the otherwise hidden averageScoreText.
			yourScoreLabel.setText("您的得分：");
			yourScoreText.setText(formatScore(paper.getScore())+"分");
			averageScoreText.setVisibility(View.VISIBLE);
			averageScoreText.setText("平均分"+formatScore(paper.getAvgScore())+"分");
			// A top value of 0 means no rank. Any other value is shown with the 名 suffix only,
			// while case 3 also adds the 第 prefix.
			if(paper.getTop()==0){
				/*没有排名*/
				rankingNumberText.setText("暂无排名");
			}else{
				/*显示排名*/
				rankingNumberText.setText(paper.getTop()+"名");
			}
			scoreButton.setEnabled(false);
			scoreButton.setText("已登分");
			scoreButton.setBackgroundResource(R.drawable.gray_btn_stroke_line_normal);
			scoreButton.setTextColor(activity.getResources().getColor(R.color.gray));
			// The submit button stays enabled here but now reads 查看报告, so the activity's click
			// handling must allow for its changing role.
			submitButton.setEnabled(true);
			submitButton.setText("查看报告");
			break;
		case 3:
			yourScoreLabel.setText("平均得分：");
			yourScoreText.setText(formatScore(paper.getAvgScore())+"分");
			averageScoreText.setVisibility(View.INVISIBLE);
			// Status 3 shows the average like statuses 0 and 1, but it also shows a ranking, and
			// both buttons are disabled.
			if(paper.getTop()==0){
				rankingNumberText.setText("暂无排名");
			}else{
				rankingNumberText.setText("第"+paper.getTop()+"名");
			}
			scoreButton.setEnabled(false);
			scoreButton.setText("已登分");
			scoreButton.setBackgroundResource(R.drawable.gray_btn_stroke_line_normal);
			scoreButton.setTextColor(activity.getResources().getColor(R.color.gray));
			submitButton.setEnabled(false);
			submitButton.setText("报告生成中");
			submitButton.setBackgroundResource(R.drawable.gray_btn_stroke_line_normal);
			submitButton.setTextColor(activity.getResources().getColor(R.color.gray));
			break;
		}
	}

	private ImageView createPeopleImage() {
		ImageView imageView = new ImageView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each icon is a new ImageView whose right margin, LayoutUtil.scaleSize(2), spaces the
		// icons out in the row.
		params.rightMargin = LayoutUtil.scaleSize(2);
		imageView.setLayoutParams(params);
		imageView.setAdjustViewBounds(true);
		imageView.setImageResource(R.drawable.practice_test_people);
		return imageView;
	}
	/*格式化分数*/
	private String formatScore(double d) {
		// Rounds the score to two decimals before trailing zeros are removed. For example, 1.0
		// gives "1.00", which becomes "1"; 1.4 gives "1.40", which becomes "1.4" through the last
		// check; 1.44 stays "1.44".
		String  result = String.format("%.2f",d);
		//如果大于... 1 .00 我们就变成1
		if(result.endsWith(".00")){
			result = result.substring(0,result.length()-3);
		//如果大于.. 1.40这样的 我们就变成1.4
		}else if(result.endsWith(".0")){
			result = result.substring(0,result.length()-2);
		}
		
		//如果进来的是 等于.. 1.44 我就不处理
		if(result.indexOf(".")!=-1&&result.endsWith("0")){
			result = result.substring(0,result.length()-1);
		}
		
		return result.trim();
		
	}

}
