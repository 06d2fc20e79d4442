/*
 * Builds the ranking detail screen from the launching Intent. A serialized Testingarea supplies
 * four grade counts and three legend cut-offs, and separate extras supply the percentile, score,
 * full score, area name and two totals. The grade counts become percentage slices of a PieChart
 * whose slice order depends on which legend band the score falls in. The same cut-offs fill the
 * four legend range labels. findViews must run before init, because init writes into the TextViews
 * that findViews binds.
 */
package com.ixrivel.android.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.Testingarea;
import com.velvevel.ixrivel.util.Debug;
import com.ixrivel.android.widget.PieChart;

public class AbilityRankActivity extends BaseActivity {
	private TextView tv_sitetotal_rank;// 全国排名
	private TextView tv_sitetotal_num;// 全国总人数
	private TextView tv_areatotal_rank;// 省（市）排名
	private TextView tv_areatotal_num;// 省（市）总人数
	private TextView tv_legenda;// 优
	private TextView tv_legendb;// 良
	private TextView tv_legendc;// 中
	private TextView tv_legendd;// 差
	private TextView tv_ablitityspell_perc;// 您的能力超过%的小朋友
	/**
	 * Read from the Intent only inside the chart branch of init, so it stays 0 when all grade
	 * counts are zero; it is the upper bound shown for the legend A range.
	 */
	private int totalscore;//满分分值

	private long sitetotalrank;// 全国排名
	private long sitetotalnum;// 全国总人数
	private long areatotalrank;// 省（市）排名
	private long areatotalnum;// 省（市）排名总人数

	/**
	 * Parallel arrays: arrPer[i] is the percentage of slice i and arrColor[i] is that slice's RGB
	 * triple, so both must be built in the same order.
	 */
	private int[][] arrColor;
	private float arrPer[];
	/**
	 * Each grade keeps one color (A red, B orange, C blue, D green) whatever the slice order.
	 */
	private final int[] greencolor = { 118, 190, 52 };// 绿
	private final int[] bluecolor = { 77, 166, 255 };// 蓝
	private final int[] redcolor = { 231, 99, 63 };// 红
	private final int[] orangecolor = { 242, 165, 31 };// 橙

	@Override
	protected void findViews() {

		// The layout must be inflated first, or every findViewById below returns null.
		setContentView(R.layout.activity_abilityspell_rank);
		tv_sitetotal_rank = (TextView) findViewById(R.id.tv_sitetotal_rank);
		tv_sitetotal_num = (TextView) findViewById(R.id.tv_sitetotal_num);
		tv_areatotal_rank = (TextView) findViewById(R.id.tv_areatotal_rank);
		tv_areatotal_num = (TextView) findViewById(R.id.tv_areatotal_num);
		tv_legenda = (TextView) findViewById(R.id.tv_legenda);
		tv_legendb = (TextView) findViewById(R.id.tv_legendb);
		tv_legendc = (TextView) findViewById(R.id.tv_legendc);
		tv_legendd = (TextView) findViewById(R.id.tv_legendd);

		tv_ablitityspell_perc = (TextView) findViewById(R.id.tv_ablitityspell_perc);

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void init() {
		setTile("排名详情");
        shareBtnHide();
		
		
		// 获取考试数据

		Testingarea tear = new Testingarea();
		Intent behindIntent = getIntent();
		PieChart pieChart = new PieChart(this);
		LinearLayout ll_pieChart = (LinearLayout) findViewById(R.id.ll_pieChart);
		ll_pieChart.addView(pieChart);
		tear = (Testingarea) behindIntent
				.getSerializableExtra("DBPPREPARE_TESTINGAREA");
		Debug.println("-------" + tear.toString());
		// Shown as given with a percent sign appended; 12 is used when the extra is absent.
		int ranking = behindIntent.getIntExtra("RANKING", 12);

		tv_ablitityspell_perc.setText(ranking + "%");

		float total = tear.getGradeA() + tear.getGradeB() + tear.getGradeC()
				+ tear.getGradeD();
		// The int cast also skips totals below 1, which avoids dividing by zero; in that case no
		// slice data is given to the chart.
		if ((int) total != 0) {

		// Each count becomes a percentage of the total, e.g. counts 10, 20, 30, 40 give 10, 20, 30
		// and 40.
		float gradeAred = tear.getGradeA() * 100.0F / total;
		float gradeBorange = tear.getGradeB() * 100.0F / total;
		float gradeCbule = tear.getGradeC() * 100.0F / total;
		float gradeDgreen = tear.getGradeD() * 100.0F / total;
		int SCORE = behindIntent.getIntExtra("SCORE", 0);
		 totalscore=behindIntent.getIntExtra("TOTALSCORE",32);
		// Bands are checked from lowest to highest: below legendC, then [legendC, legendB),
		// [legendB, legendA) and [legendA, totalscore]. Each band fixes a different slice order,
		// and only the band-A order puts the A share first.
		if (SCORE < tear.getLegendC()) {
			arrColor = new int[][] { greencolor, orangecolor, bluecolor,
					redcolor };
			arrPer = new float[] {gradeDgreen, gradeBorange, gradeCbule, gradeAred };
		} else if (tear.getLegendC() <= SCORE && SCORE < tear.getLegendB()) {
			arrColor = new int[][] { greencolor, redcolor, bluecolor,
					orangecolor };
			arrPer = new float[] {gradeDgreen, gradeAred, gradeCbule, gradeBorange };
		} else if (tear.getLegendB() <= SCORE && SCORE < tear.getLegendA()) {
			arrColor = new int[][] { greencolor, orangecolor, redcolor,
					bluecolor };
			arrPer = new float[] {gradeDgreen, gradeBorange, gradeAred, gradeCbule };
		} else if (tear.getLegendA() <= SCORE && SCORE <= totalscore) {
			arrColor = new int[][] { redcolor, orangecolor, bluecolor,
					greencolor };
			arrPer = new float[] {gradeAred, gradeBorange, gradeCbule, gradeDgreen };
		}
		Debug.println(arrPer);
		pieChart.setArrPer(arrPer);

		pieChart.setArrColorRgb(arrColor);

		}

		// Each band runs from its cut-off to one below the next band's cut-off, e.g. cut-offs
		// A=28, B=22, C=16 with full score 32 give 28-32, 22-27, 16-21 and 0-15.
		tv_legenda.setText(tear.getLegendA() + "-" + totalscore);
		tv_legendb.setText(tear.getLegendB() + "-" + (tear.getLegendA() - 1));
		tv_legendc.setText(tear.getLegendC() + "-" + (tear.getLegendB() - 1));
		tv_legendd.setText("0" + "-" + (tear.getLegendC() - 1));

		tv_sitetotal_rank.setText("全国");
		tv_sitetotal_rank.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		String areaname = behindIntent.getStringExtra("AREANAME");
		tv_areatotal_rank.setText(areaname);
		tv_areatotal_rank.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Totals default to 0 when the extras are missing, and that 0 is displayed.
		sitetotalnum = behindIntent.getLongExtra("DBPPREPARE_SITETOTAL", 0);
		areatotalnum = behindIntent.getLongExtra("DBPPREPARE_AREATOTAL", 0);
		tv_sitetotal_num.setText(sitetotalnum + "");
		tv_sitetotal_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_areatotal_num.setText(areatotalnum + "");
		tv_areatotal_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

}
