/*
 * Shows a user's result screen for the scoring-ability contest, or a placeholder screen when the
 * user has not yet taken part, depending on a boolean extra read in init. In the taken-part path,
 * getUserHome posts the session to the server and fills the score, ranking and progress rings,
 * then calls getJsonToUI, which fetches the question list and colours one grid ball per question.
 * In the other path, getJsonToNOUI fetches only the contest rules and a fixed twelve-ball grid is
 * shown. The three tabs and the next button open further screens through one shared Intent.
 * Returning with result code 106 reloads the user data.
 */
package com.ixrivel.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.ixrivel.android.bean.DBPPrepare;
import com.ixrivel.android.bean.DBPUserhome;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.GsonHelper;
import com.velvevel.ixrivel.util.ToastUtil;
import com.ixrivel.android.widget.NumberCircleProgressBar;

import java.util.ArrayList;

/**
 * Screen state is kept in fields shared between the two network callbacks and the click handler:
 * dbpPrepare, userHome, subjectsList, list and ranking are filled by responses and read later on
 * clicks.
 */
@SuppressLint("ResourceAsColor")
public class AbilityOverActivity extends BaseActivity {

	protected static final String AbilityOverUI = "abilityoverui";
	private TextView tv_ablitityspell_answer,tv_ablitityspell_detail,tv_ablitity_right,tv_ablitityspell_tatol,tv_ablitityspell_title,tv_ablitityspell_secret,tv_ability_back;
	private Button btn_ablitityspell_next;
	private GridView gw_ablitityspell_ball;
	private ImageView im_ablitityspell_question;
	private FrameLayout fl_ablitityspell_rpb;
	
	private DBPPrepare  dbpPrepare;
	private ImageAdapter adapter;
	private Intent intent;
	private NumberCircleProgressBar relay_ablitityspell_rpb;
	/**
	 * True when the caller reports the user already took part; it selects the results path in
	 * init.
	 */
	private boolean ablitityspell_flag;
	/**
	 * Percentage of classmates beaten, 0 to 100, set only after a successful user-home response
	 * and 0 until then.
	 */
	private int ranking;
	/**
	 * Index into userHome.subjects of the current subject, or -1 when none is known; it starts
	 * from the caller's extra and is overwritten by getSubjectById on a match.
	 */
	private int mFlag = -1;
	@Override
	protected void init() {
		// Loading stays visible on the results path until getUserHome's callback dismisses it; the
		// placeholder path dismisses it at the end of this method.
		LoadingShow();
		setTile(GloableParams.PHASENMAE + "得分能力比拼");
		// Starts empty so the answer tab's size check works before any question list arrives.
		list = new ArrayList<>();
		Intent getIt = getIntent();
		ablitityspell_flag = getIt.getBooleanExtra("ablitityspell_flag", false);
		mFlag = getIt.getIntExtra("mFlag",-1);
		Debug.println("---------------mFlag222---------"+mFlag);
		if (ablitityspell_flag) {
			getUserHome();
		} else {
			getJsonToNOUI();
			// The placeholder UI disables the detail and answer tabs, leaving only the rules tab
			// usable, and getJsonToNOUI later enables or disables that tab by the server's return
			// code.
			initNoAbilityspell();
			ImageNoAdapter adapterNo = new ImageNoAdapter();
			gw_ablitityspell_ball.setAdapter(adapterNo);
			LoadingDismiss();
		}
	}
	
    
	private void initNoAbilityspell() {
		tv_ablitityspell_title.setText("你未参加过比拼,快来展现自己的实力吧!");
		btn_ablitityspell_next.setText("开始测试");
		tv_ablitityspell_title.setTextColor(getResources().getColor(R.color.white));
		tv_ablitityspell_detail.setEnabled(false);
		tv_ablitityspell_secret.setEnabled(true);
		tv_ablitityspell_answer.setEnabled(false);
	}
	private void initOverAbilityspell() {
		im_ablitityspell_question.setVisibility(View.GONE);
		fl_ablitityspell_rpb.setVisibility(View.VISIBLE);
		tv_ablitityspell_title.setTextColor(getResources().getColor(R.color.gold));
		tv_ablitityspell_detail.setEnabled(true);
		tv_ablitityspell_secret.setEnabled(true);
		tv_ablitityspell_answer.setEnabled(true);
	}
	@Override
	protected void findViews() {
		setContentView(R.layout.activity_abilityspell_over);
		btn_ablitityspell_next = (Button) findViewById(R.id.btn_ablitityspell_next);
		tv_ablitityspell_detail = (TextView) findViewById(R.id.tv_ablitityspell_detail);
		tv_ablitityspell_title = (TextView) findViewById(R.id.tv_ablitityspell_title);
		tv_ablitityspell_secret = (TextView) findViewById(R.id.tv_ablitityspell_secret);
		tv_ablitityspell_answer = (TextView) findViewById(R.id.tv_ablitityspell_answer);
		tv_ablitity_right = (TextView) findViewById(R.id.tv_ablitity_right);
		tv_ablitityspell_tatol = (TextView) findViewById(R.id.tv_ablitityspell_tatol);
		gw_ablitityspell_ball = (GridView) findViewById(R.id.gw_ablitityspell_ball);
		im_ablitityspell_question =  (ImageView) findViewById(R.id.im_ablitityspell_question);
		fl_ablitityspell_rpb =  (FrameLayout) findViewById(R.id.fl_ablitityspell_rpb);
		relay_ablitityspell_rpb  = (NumberCircleProgressBar) findViewById(R.id.relay_ablitityspell_rpb);
	
	}

	@Override
	protected void setListeners() {
		tv_ablitityspell_detail.setOnClickListener(this);
		tv_ablitityspell_secret.setOnClickListener(this);
		tv_ablitityspell_answer.setOnClickListener(this);
		btn_ablitityspell_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared Intent is created lazily and reused, so extras put for other screens
				// are still attached when this one starts.
				if (intent == null) {
					intent = new Intent();
				}
				intent.setClass(AbilityOverActivity.this, AbilityAnswerActivity.class);
				// Request code 10 is passed, but onActivityResult branches only on the result
				// code.
				startActivityForResult(intent, 10);
			}
		});
		gw_ablitityspell_ball.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the ball grid can be neither clicked nor
				// scrolled.
				return true;
			} 
		});
	}

	@Override
	public void onClick(View v) {
		// One Intent serves all three tabs; extras from an earlier tab stay on it when another tab
		// is opened.
		if (intent == null) {
			intent = new Intent();
		}
		switch (v.getId()) {
		case R.id.tv_ablitityspell_detail:
				// Only the testing area is checked, but userHome and subjectsList are also read
				// below, so this tab relies on getUserHome having filled them.
				if (dbpPrepare != null && dbpPrepare.getTestingarea() != null) {
					intent.putExtra("DBPPREPARE_TESTINGAREA", dbpPrepare.getTestingarea());
					intent.putExtra("DBPPREPARE_SITETOTAL", dbpPrepare.getSitetotal());
					intent.putExtra("DBPPREPARE_AREATOTAL", dbpPrepare.getAreatotal());
					intent.putExtra("AREANAME", userHome.areaname);
					intent.putExtra("TOTALSCORE", subjectsList.totalscore);
					intent.putExtra("RANKING", ranking);
					intent.putExtra("SCORE", subjectsList.score);
					intent.setClass(this, AbilityRankActivity.class);
					startActivity(intent);
				} else {
					ToastUtil.showToast(this, "获取数据失败");
				}
				break;
			case R.id.tv_ablitityspell_secret:
				// Opens the rules screen only when a non-empty rule list was fetched.
				if (dbpPrepare != null && dbpPrepare.getRule() != null && (dbpPrepare.getRule().size() != 0) ) {
					intent.putCharSequenceArrayListExtra("DBPPREPARE_RULE", (ArrayList)dbpPrepare.getRule());
					intent.putExtra("AREANAME", GloableParams.AREANAME);
					if(subjectsList!=null){
						intent.putExtra("SUBJECTNAME", subjectsList.subjectname);
					}else{
						// Without a loaded subject, the name comes from the global subject id: 1
						// and 4 give mathematics, 2 physics, 3 chemistry, and any other id leaves
						// the extra null.
						String subjectname = null;
						switch(Integer.valueOf(AppGlobals.subjectId)){
							case 1:
								subjectname = "数学";
								break;
							case 2:
								subjectname = "物理";
								break;
							case 3:
								subjectname = "化学";
								break;
							case 4:
								subjectname = "数学";
								break;
						}
						intent.putExtra("SUBJECTNAME", subjectname);
					}
					intent.setClass(this, AbilitySecretActivity.class);
					startActivity(intent);
				} else {
					ToastUtil.showToast(this, "获取数据失败");
				}
			break;
		case R.id.tv_ablitityspell_answer:
			// The "no record yet" toast appears only when there are no questions, the total score
			// is 0 and the ranking is 0 together; subjectsList is read here, so it must already be
			// set.
			if (list.size() == 0 && subjectsList.totalscore == 0 && ranking == 0) {
				ToastUtil.showToast(this, "你还没有答题记录啊,赶快测试吧!");
				return;
			}
			intent.putExtra("QUESTION_SIZE", list.size());
			intent.setClass(this, AbilityHisAnswerActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Linear search by subject id that records the matching index in mFlag and returns the match,
	 * or returns null and leaves mFlag unchanged when no subject matches.
	 */
	private DBPUserhome.SubjectsList getSubjectById(DBPUserhome userHome, 
			int subjectType) {
		for (int i = 0; i < userHome.getSubjects().size(); i++) {
			if (subjectType == userHome.getSubjects().get(i).getSubjectid()) {
				mFlag = i;
				return userHome.getSubjects().get(i);
			}
		}
		return null;
	}
	public void getUserHome(){
		RequestParams overparams = new RequestParams();
		overparams.addQueryStringParameter("sid", AppGlobals.sessionId);
		overparams.addQueryStringParameter("uid", AppGlobals.userId);
		overparams.addQueryStringParameter("area", AppGlobals.areaId);
		overparams.addQueryStringParameter("phase", AppGlobals.phaseId);
		HttpUtils httpUtils = new HttpUtils();
		// POST with session, user, area and phase ids as query parameters; both callbacks end by
		// dismissing the loading indicator.
		httpUtils.send(HttpRequest.HttpMethod.POST, 
				"http://api.scoreapp.example//detector/api/view/s/dbpuserhome" + AppGlobals.versionQuery, overparams, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Debug.println("---------------111111111111---------"+responseInfo.result);
				userHome = GsonHelper.fromJson2(responseInfo.result, DBPUserhome.class);
				tv_ablitityspell_title.setBackgroundResource(R.drawable.abilityspell_bg2);
				// With an empty subject list the score widgets keep their default state and
				// getJsonToUI is not called, so no question list is fetched.
				if (userHome.subjects.size() > 0) {
					Debug.println("---------------"+"111mFlag111"+"---------"+mFlag);
					// sets mFlag to the index of the current subject
					getSubjectById(userHome, Integer.valueOf(AppGlobals.subjectId));
					// mFlag can still hold the caller's extra when no subject matched, in which
					// case that index is used.
					if(mFlag !=-1){
						subjectsList = userHome.subjects.get(mFlag);
						// Score converted to an angle in degrees: a score of 60 out of 150 gives
						// 60 * 360 / 150 = 144.
						relay_ablitityspell_rpb.setProgress(subjectsList.score * 360 / subjectsList.totalscore);
						// The server ranking is a fraction truncated to a whole percent, e.g.
						// 0.856 becomes 85, and the outer ring then gets 85 * 360 / 100 = 306
						// degrees.
						ranking = (int)(subjectsList.ranking *100);
						relay_ablitityspell_rpb.setRoundProgress(ranking*360/100);
						// Kept globally so other screens can read the same percentage.
						GloableParams.RANKING = ranking;
						String temp = "可喜可贺，你本次超越" + ranking + "%的同学!";  
						tv_ablitityspell_title.setText(temp);
						tv_ablitity_right.setText(subjectsList.score + "");
						tv_ablitityspell_tatol.setText("/" + subjectsList.totalscore);
						// The question list is requested only after the score is known, and
						// getJsonToUI switches the screen into results mode first.
						getJsonToUI();
					}
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Debug.println("-----111111111-----------------------"+error.getExceptionCode()+msg);
				ToastUtil.showToast(AbilityOverActivity.this, R.string.net_error);
				LoadingDismiss();
			}
		});
	}
	/**
	 * Fetches rules and ranking totals for the placeholder screen; it does not touch the question
	 * list or the grid adapter.
	 */
	public void getJsonToNOUI(){
		HttpUtils httpUtils = new HttpUtils();
		params = ContentRequestParamsid();
		httpUtils.send(HttpRequest.HttpMethod.POST, 
				"http://api.scoreapp.example//detector/api/view/s/dbpprepare" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				dbpPrepare = gson.fromJson(responseInfo.result, DBPPrepare.class);
				// Return code 0 means success; any other code disables the rules tab and shows a
				// server-busy toast.
				if (dbpPrepare.getRecode() == 0) {
					tv_ablitityspell_secret.setEnabled(true);
				} else {
					tv_ablitityspell_secret.setEnabled(false);
					ToastUtil.showToast(AbilityOverActivity.this, "服务器正忙...");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.println(error.getExceptionCode()+msg);
				ToastUtil.showToast(AbilityOverActivity.this, R.string.net_error);
			}
			
		});
	}
	public void getJsonToUI(){
		// Results mode hides the question image, shows the progress rings and enables all three
		// tabs before the request is sent.
		initOverAbilityspell();
		HttpUtils httpUtils = new HttpUtils();
		params = ContentRequestParamsid();
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.scoreapp.example//detector/api/view/s/dbpprepare" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				dbpPrepare = gson.fromJson(responseInfo.result, DBPPrepare.class);
				if(dbpPrepare.getRecode() ==0){
					// The list field is replaced by the server's questions, and both the adapter
					// and the answer tab read it.
					list = dbpPrepare.getQuestions();
					Debug.println(list == null ? 0 : list.size());
					// The adapter is created once, only when there is at least one question; later
					// responses refresh it through notifyDataSetChanged.
					if (adapter == null && list != null && list.size()>0) {
						adapter = new ImageAdapter();
						gw_ablitityspell_ball.setAdapter(adapter);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}else{
					ToastUtil.showToast(AbilityOverActivity.this, "服务器正忙...");
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.println(error.getExceptionCode()+msg);
				ToastUtil.showToast(AbilityOverActivity.this, R.string.net_error);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code, not the request code: 106 is the same code this activity's
		// own back button sets, and it triggers a full reload of the user data.
		switch(resultCode){
			case 106:
			LoadingShow();
			getUserHome();
		}
	}
	
	/**
	 * Placeholder grid of exactly twelve balls labelled 1 to 12, with no item data behind them.
	 */
	class ImageNoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 12;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated for every cell and convertView is ignored, which is workable
			// for the small fixed count.
			View view = View.inflate(getApplicationContext(), R.layout.answer_gridview_item, null);
			TextView textView = (TextView) view.findViewById(R.id.ItemText);
			textView.setText(""+(position + 1));
			return view;
		}
	}
	
	/**
	 * One ball per fetched question, read directly from the list field, so that list must not be
	 * swapped without a notifyDataSetChanged call.
	 */
	class ImageAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getApplicationContext(), R.layout.answer_gridview_item, null);
			TextView textView = (TextView) view.findViewById(R.id.ItemText);
			// Labels use the question's own zero-based index plus one, not the grid position.
			textView.setText(""+(list.get(position).getIndex() + 1));
			// An isRight value of 0 marks a wrong answer and 1 a right one; 3 and every other
			// value draw the unanswered style.
			switch (list.get(position).getIsRight()) {
			case 0:
				textView.setBackgroundResource(R.drawable.abilityspell_circle_erro);
				break;
			case 1:
				textView.setBackgroundResource(R.drawable.abilityspell_circle_right);
				break;
			case 3:
				textView.setBackgroundResource(R.drawable.abilityspell_circle_unchoose);
				break;
			default:
				textView.setBackgroundResource(R.drawable.abilityspell_circle_unchoose);
				break;
			}
			return view;
		}
		
	}
	
	@Override
	public void back() {
		// The back view is looked up here rather than in findViews, so this works only once the
		// content view has been set.
		tv_ability_back = (TextView) findViewById(R.id.tv_ability_back);
		tv_ability_back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Result 106 tells the calling screen to reload, in the same way this
						// activity's onActivityResult reacts to it.
						setResult(106);
						finish();
					}
				});
	}

	
}
