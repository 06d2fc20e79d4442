/*
 * Shows one selectable list for a student's learning stage, grade or exam area, chosen by the int
 * extra student_flag (112, 113 or 114). The stage and grade lists are built locally from
 * GloableParams.CHOICE_PERIOD and AppGlobals.phaseId. Areas come either from DBUtils provinces or
 * from a POST request. Tapping a row marks it through LearningStagesAdapter, whose getView also
 * writes the chosen name and id into GloableParams and AppGlobals. When no stage has been chosen
 * yet, a grade or area request first shows stages and forwards to ChoiceLearningStagesTwoActivity;
 * otherwise the screen finishes with result code 190.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.AppGlobals;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.CommonOneBean;
import com.velvevel.ixrivel.util.DBUtils;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChoiceLearningStagesActivity extends BaseActivity{
	/**
	 * These are the values of the student_flag extra that select which list is shown; parent_flag
	 * holds the value actually received.
	 */
	private static final int PHASE = 112;//学习阶段
	private static final int GRADE = 113;//年级
	private static final int AREA = 114;//考区
	/**
	 * The adapter reads this field on every call, so replacing it changes what is drawn.
	 */
	private List<CommonOneBean> beanList;
	private List<CommonOneBean> commonList;
	private ListView list_choice_learning;
	/**
	 * This is set from the intent, or reset to 0 when a stage must be chosen first. With 0,
	 * getView writes nothing to the globals.
	 */
	private int parent_flag;
	private LearningStagesAdapter adapter;
	/**
	 * Every message delivered to this handler reloads the grade list. Because dispatchMessage
	 * itself is overridden, the message's callback and what field are ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			getStudentGrade();
		}
	};

	@Override
	protected void findViews() {
		setContentView(R.layout.activity_login_choice_learning_stages);
		list_choice_learning = (ListView) findViewById(R.id.list_choice_learning);
	}

	@Override
	protected void init() {
		shareBtnHide();//隐藏顶部分享按钮
		// A missing extra gives 0, which matches no case, so the list stays without an adapter.
		parent_flag  = this.getIntent().getIntExtra("student_flag", 0);
		switch (parent_flag) {
		case PHASE:
			setTile("学习阶段");
			getStudentPhase();
			break;
		
		case GRADE:
			setTile("年级");
			//尚未选择学习阶段时先选择学习阶段
			if(GloableParams.PHASENMAE == ""){
				setTile("学习阶段");
				// parent_flag is cleared so that marking a stage row here is not recorded as a
				// grade. The original GRADE value is passed on in the intent instead.
				parent_flag  = 0;
				getFirstPhaseData(GRADE,getPhaseByPeriod());
			}else{
				setTile("年级");
				getStudentGrade();
			}
			break;
		
		case AREA:
			if(GloableParams.PHASENMAE == ""){
				setTile("学习阶段");
				// This is the same stage-first path as for grades, but AREA is forwarded.
				parent_flag  = 0;
				getFirstPhaseData(AREA,getPhaseByPeriod());
			}else{
				setTile("考区");
				getStudentArea();
			}
			break;

		default:
			break;
		}

	}
	//点击跳转之后获取的学习阶段数据
	private void getFirstPhaseData(final int category,final List<CommonOneBean> beanList) {
		// This stores the list in the field the adapter reads. The click listener reads the
		// parameter, which is the same list captured at this point.
		this.beanList = beanList;
		// A null or empty list sets no adapter, so the ListView shows nothing. For example, a
		// CHOICE_PERIOD outside 21 to 23 produces an empty list.
		if (beanList != null&& beanList.size() > 0) {
			adapter = new LearningStagesAdapter();
			list_choice_learning.setAdapter(adapter);
		}
		list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter != null) {
					adapter.setIndex(position);
				}
				// The stage is stored here directly because parent_flag is 0, and getView's switch
				// would skip it.
				AppGlobals.phaseId = Integer.toString(beanList.get(position).getId());
				GloableParams.PHASENMAE = beanList.get(position).getName();
				Intent intent = new Intent();
				// This passes the original request, GRADE or AREA, on to the second screen.
				intent.putExtra("student_flag", category);
				intent.setClass(ChoiceLearningStagesActivity.this,ChoiceLearningStagesTwoActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			
			}
		});

	}
	
	
	//获取学习阶段
	private void getStudentPhase() {
		// The listener below stores nothing itself. setIndex triggers a redraw in which getView,
		// seeing parent_flag PHASE, writes the chosen stage to the globals.
		beanList = getPhaseByPeriod();
		if (beanList != null&& beanList.size() > 0) {
			adapter = new LearningStagesAdapter();
			list_choice_learning.setAdapter(adapter);
		}
		list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if (adapter != null) {
					adapter.setIndex(position);
				}
				
				getIntent();
				// The screen finishes with code 190 and no data intent, so the choice reaches the
				// caller only through the globals.
				ChoiceLearningStagesActivity.this.setResult(190);
				finish();
				overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
			
			}
		});
	}
	
	private void getStudentGrade() {
		// The grade list depends on AppGlobals.phaseId having been set by an earlier stage choice.
		beanList = getGradeByPhaseId();
		if (beanList != null&& beanList.size() > 0) {
			adapter = new LearningStagesAdapter();
			list_choice_learning.setAdapter(adapter);
		}
		list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (adapter != null) {
					adapter.setIndex(position);
				}
				// The grade id is stored here directly. The grade name is stored by getView when
				// the marked row is redrawn.
				AppGlobals.gradeId = Integer.toString(beanList.get(position).getId());
				getIntent();
				ChoiceLearningStagesActivity.this.setResult(190);
				finish();
				overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
			}
		});
	}
	
	private void getStudentArea() {
		// Period 22 lists provinces and opens the second screen with the chosen province id. Other
		// periods load areas from the server and finish as soon as a row is tapped.
		if(GloableParams.CHOICE_PERIOD == 22){//初中六三制/五四制
			beanList = DBUtils.getProvince();
			if (beanList != null&& beanList.size() > 0) {
				adapter = new LearningStagesAdapter();
				list_choice_learning.setAdapter(adapter);
			}
			list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					if (adapter != null) {
						adapter.setIndex(position);
					}
					// The province id travels as an Integer extra together with AREA. getView
					// stores no area for period 22, so the area itself is picked on the next
					// screen.
					Integer proid = beanList.get(position).getId();
					Intent intent = new Intent();
					intent.putExtra("proid", proid);
					intent.putExtra("student_flag", AREA);
					intent.setClass(ChoiceLearningStagesActivity.this,ChoiceLearningStagesTwoActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
				}
			});
			
		}else{
			// Rows arrive asynchronously. The listener is attached now, but taps can only happen
			// once rows exist.
			getAreaByPhaseId();
			list_choice_learning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (adapter != null) {
						adapter.setIndex(position);
					}
					getIntent();
					ChoiceLearningStagesActivity.this.setResult(190);
					finish();
					overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
					
				}
			});
		}

	}
	
	/**
	 * Renders beanList and shows a check mark on the one tapped row; an index of -1 means no row
	 * is marked.
	 */
	class LearningStagesAdapter extends BaseAdapter {
		private int index = -1;

		@Override
		public int getCount() {
			// beanList must not be null while this adapter is attached, because it is read here on
			// every layout.
			return beanList.size();
		}
		public void setIndex(int index) {
			// Only one index is kept, so the redraw clears the mark from the previously chosen
			// row.
			this.index = index;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return beanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row is reused together with its cached holder; a row is inflated only
			// when none is offered.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(ChoiceLearningStagesActivity.this,R.layout.list_login_student_choice_item, null);
				holder.tv_student_choice_name = (TextView) convertView.findViewById(R.id.tv_student_choice_name);
				holder.iv_student_choice_true = (ImageView)convertView.findViewById(R.id.iv_student_choice_true);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Drawing the marked row also records its name and id in the globals chosen by
			// parent_flag. For example, with PHASE and period 22, tapping row 1 stores the second
			// stage name and phaseId "2".
			if (position == index) {
				holder.iv_student_choice_true.setVisibility(View.VISIBLE);
				switch (parent_flag) {
				case PHASE:
					GloableParams.PHASENMAE = beanList.get(position).getName();
					AppGlobals.phaseId = Integer.toString(beanList.get(position).getId());
					break;
				case GRADE:
					GloableParams.GRADENAME = beanList.get(position).getName();
					AppGlobals.sex = Integer.toString(beanList.get(position).getId());
					break;
				case AREA:
					// For period 22 the rows are provinces, not areas, so nothing is stored at
					// this step.
					if(GloableParams.CHOICE_PERIOD != 22){
						GloableParams.AREANAME = beanList.get(position).getName();
						AppGlobals.areaId = Integer.toString(beanList.get(position).getId());
					}
					break;
				default:
					break;
				}
			}else{
				// The mark must be hidden explicitly, or a reused row view would keep an old
				// check.
				holder.iv_student_choice_true.setVisibility(View.INVISIBLE);
			}
			holder.tv_student_choice_name.setText(beanList.get(position).getName());
			return convertView;
		}
		
		class ViewHolder{
			TextView tv_student_choice_name;
			ImageView iv_student_choice_true;
		}
		
	}

	@Override
	protected void setListeners() {
		
	}


	/**
	 * 根据学段获取学习阶段的数据
	 */
	private List<CommonOneBean> getPhaseByPeriod() {
		// Period 21 gives stage ids 6 and 7, period 22 gives 1 and 2, and period 23 gives 3 to 5.
		// Any other value yields an empty list.
		List<CommonOneBean> list = new ArrayList<CommonOneBean>();
		CommonOneBean bean = new CommonOneBean();
		switch (GloableParams.CHOICE_PERIOD) {
		case 21://小升初
			bean.setId(6);
			bean.setName("小学(六年制)");
			list.add(bean);
			// A new bean is created before each later add, because the list holds references and
			// reusing one object would give every row the last name.
			bean = new CommonOneBean();
			bean.setId(7);
			bean.setName("小学(五年制)");
			list.add(bean);
			break;
			
		case 22://初中
			bean.setId(1);
			bean.setName("初中六三制");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(2);
			bean.setName("初中五四制");
			list.add(bean);
			break;
		case 23://高考
			bean.setId(3);
			bean.setName("高中文科");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(4);
			bean.setName("高中理科");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(5);
			bean.setName("高中不分文理");
			list.add(bean);
			break;
		default:
			break;
		}
		return list;
	}
	
	/**
	 * 获取年级的数据
	 */
	private List<CommonOneBean> getGradeByPhaseId() {
		List<CommonOneBean> list = new ArrayList<CommonOneBean>();
		CommonOneBean bean = new CommonOneBean();
		// phaseId must hold a decimal number; otherwise Integer.valueOf throws
		// NumberFormatException, and it does so for null too.
		int phaseId = Integer.valueOf(AppGlobals.phaseId);
		// Stage 6 gives grades 3 to 6, stage 7 gives 3 to 5, stage 1 gives 7 to 9, and stage 2
		// gives 6 to 9. Every other id, including the high-school stages 3 to 5, gives 10 to 12.
		switch (phaseId) {
		case 6://小学(六年制)
			bean.setId(3);
			bean.setName("三年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(4);
			bean.setName("四年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(5);
			bean.setName("五年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(6);
			bean.setName("六年级");
			list.add(bean);
			break;
			
		case 7://小学(五年制)
			bean.setId(3);
			bean.setName("三年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(4);
			bean.setName("四年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(5);
			bean.setName("五年级");
			list.add(bean);
			break;
		case 1://初中六三制
			bean.setId(7);
			bean.setName("七年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(8);
			bean.setName("八年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(9);
			bean.setName("九年级");
			list.add(bean);
			break;
			
		case 2:
			bean.setId(6);
			bean.setName("六年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(7);
			bean.setName("七年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(8);
			bean.setName("八年级");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(9);
			bean.setName("九年级");
			list.add(bean);
			break;
			
		default:
			bean.setId(10);
			bean.setName("高一");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(11);
			bean.setName("高二");
			list.add(bean);
			bean = new CommonOneBean();
			bean.setId(12);
			bean.setName("高三");
			list.add(bean);
			break;
		}
		return list;
	}
	
	
	/**
	 * 从服务器获取考区数据
	 */
	private void getAreaByPhaseId() {
		// beanList is emptied at once. The adapter is created only after rows arrive.
		beanList = new ArrayList<CommonOneBean>();
		CommonOneBean bean = new CommonOneBean();
		ContentRequestParamsOne();
		// The chosen stage id is sent as the phase query parameter.
		this.params.addQueryStringParameter("phase",AppGlobals.phaseId);
		getDataNoLoad(HttpRequest.HttpMethod.POST,"http://api.learning-app.example/detector/api/view/getarea" + AppGlobals.versionQuery,this.params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A body that does not contain the text id only shows a server-error toast. Any
				// other body is parsed as a JSON array of CommonOneBean.
				if (responseInfo.result.contains("id")) {
					Gson gson = new Gson();
					Type type = new TypeToken<List<CommonOneBean>>() {}.getType();
					beanList = gson.fromJson(responseInfo.result.trim(), type);
					Debug.println(beanList.toString());
					// An empty array leaves the list without an adapter, so nothing can be tapped.
					if (beanList != null&& beanList.size() > 0) {
						adapter = new LearningStagesAdapter();
						list_choice_learning.setAdapter(adapter);
					}
				} else {
					ToastUtil.showToast(getApplicationContext(), R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the list stays empty, and only the exception code is passed on.
				showErrorByCode(error.getExceptionCode());
			}
		});
		
	}

}
