/*
 * Shows a single-choice list of either grades or exam areas, picked by the "student_flag" extra
 * read in init. Grade rows are built in memory from the phase id in AppGlobals.phaseId. Area rows
 * come from the local database by province, or from a POST request keyed by that phase id. The
 * beanList and adapter fields are shared by the adapter and both click listeners, and each load
 * replaces them. Tapping a row marks it, writes the choice into global state and opens
 * ChoiceStudentEducationActivity.
 */
package com.ixrivel.android.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.BaseActivity;
import com.ixrivel.android.bean.CommonOneBean;
import com.velvevel.ixrivel.util.DBUtils;
import com.velvevel.ixrivel.util.Debug;
import com.velvevel.ixrivel.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级或考区的页面
 */
public class ChoiceLearningStagesThreeActivity extends BaseActivity{

	/**
	 * Values compared against the "student_flag" extra; init handles only GRADE and AREA, so any
	 * other value, including the default 0, leaves the list empty and the title unset.
	 */
	private static final int PHASE = 112;
	private static final int GRADE = 113;
	private static final int AREA = 114;
	private LearningStagesAdapter adapter;
	private ListView list_choice_learning;
	/**
	 * Kept so the adapter's getView can decide which global fields a selected row fills.
	 */
	private int parent_flag;
	/**
	 * Replaced as a whole on each load, and a new adapter is built each time, so the adapter
	 * always reads the current list.
	 */
	private List<CommonOneBean> beanList;
	/**
	 * Used only for the database city lookup; 0 when the extra is absent.
	 */
	private int proid;  //省id

	@Override
	protected void findViews() {
		// The layout must be set before findViewById, otherwise the lookup finds no view and
		// returns null.
		setContentView(R.layout.activity_login_choice_learning_stages);
		list_choice_learning = (ListView) findViewById(R.id.list_choice_learning);

	}

	@Override
	protected void init() {
		shareBtnHide();  //隐藏share按钮
		Intent intent = getIntent();
		parent_flag = intent.getIntExtra("student_flag", 0);
		proid = intent.getIntExtra("proid", 0);
		switch (parent_flag) {
		case GRADE:  //年级显示
			setTile("年级");
			getStudentGrade();
			break;
		case AREA:  //考区显示
			setTile("考区");
			getStudentArea();
			break;
		}
	}

	/**
	 * 显示考区：初中按省份从数据库读取城市，其他学段从服务器获取
	 */
    private void getStudentArea() {
		// Per the labels in getPhaseByPeriod, 22 marks junior middle school; that case reads
		// cities for proid synchronously, and every other period fetches areas asynchronously. An
		// empty result sets no adapter, so the list stays blank.
		if(GloableParams.CHOICE_PERIOD == 22) {
			beanList = DBUtils.getCity(proid);
			if (beanList != null && beanList.size() > 0) {
				adapter = new LearningStagesAdapter();
				list_choice_learning.setAdapter(adapter);
			}

		}else {
			getAreaByPhaseId();
		}
		// The area click handler records AREANAME and AREAID from the tapped row before opening
		// the next screen.
		list_choice_learning.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// setIndex redraws the rows, and getView then also writes the chosen name and id
				// into the globals for the marked row.
				if (adapter != null) {
					adapter.setIndex(position);
				}

				GloableParams.AREANAME = beanList.get(position).getName();
				AppGlobals.areaId = Integer.toString(beanList.get(position).getId());
				Intent intent = new Intent();
				intent.putExtra("two_flag", 119);
				intent.setClass(ChoiceLearningStagesThreeActivity.this, ChoiceStudentEducationActivity.class);
				startActivity(intent);
				// The slide animation must be set right after startActivity to apply to this
				// transition.
				overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
			}
		});
	}
    
    /**
     * 根据学段的id获取考区
     */
    private void getAreaByPhaseId(){
		// The list starts empty and gets no adapter until the response arrives.
		beanList = new ArrayList<CommonOneBean>();
		CommonOneBean bean = new CommonOneBean();
		ContentRequestParamsOne();
		// Sends the phase id chosen earlier, read from AppGlobals.phaseId.
		params.addQueryStringParameter("phase",AppGlobals.phaseId);
		getDataNoLoad(HttpMethod.POST, "http://api.edu-service.example/detector/api/view/getarea" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Treats the body as data only if it contains "id"; for example, a body of "[]"
				// has no "id" and shows the server error toast instead.
				if(responseInfo.result.contains("id")) {
					Gson gson = new Gson();
					// A TypeToken is needed because generic erasure hides List<CommonOneBean> at
					// runtime.
					Type type = new TypeToken<List<CommonOneBean>>() {}.getType();   
					beanList = gson.fromJson(responseInfo.result.trim(), type); 
					Debug.println(beanList.toString());
					if (beanList != null && beanList.size() > 0) {
						adapter = new LearningStagesAdapter();
						list_choice_learning.setAdapter(adapter);
					}
				}else {
					ToastUtil.showToast(getApplicationContext(), R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Turns the exception code into a user message.
				showErrorByCode(error.getExceptionCode());
			}
		});
    
	}

	/**
	 * 根据学段的id显示年级
	 */
	private void getStudentGrade() {
		// Grades are built synchronously, so the adapter and listener are ready at once.
		beanList = getGradeByPhaseId();
		if (beanList != null && beanList.size() > 0) {
			adapter = new LearningStagesAdapter();
			list_choice_learning.setAdapter(adapter);
		}
		list_choice_learning.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (adapter != null) {
					adapter.setIndex(position);
				}

				// Only the grade id is stored here; the grade name is written by getView when
				// setIndex redraws the tapped row.
				AppGlobals.gradeId = Integer.toString(beanList.get(position).getId());
				Intent intent = new Intent();
				intent.putExtra("two_flag", 119);
				intent.setClass(ChoiceLearningStagesThreeActivity.this, ChoiceStudentEducationActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
			}
		});
	}

	@Override
	protected void setListeners() {
	}

	/**
	 * 根据择业方向判断对应的学段
	 */
	private List<CommonOneBean> getPhaseByPeriod() {
		List<CommonOneBean> data = new ArrayList<CommonOneBean>();
		CommonOneBean bean = new CommonOneBean();
		// Maps period 21 to two primary phases (ids 6, 7), 22 to two junior phases (1, 2) and 23
		// to three senior phases (3, 4, 5); any other period gives an empty list.
		switch (GloableParams.CHOICE_PERIOD) {
		case 21:  //小学
			bean.setId(6);  //六三制
			bean.setName("小学(六年制)");
			data.add(bean);
			bean = new CommonOneBean();
			bean.setId(7);  //五三制
			bean.setName("小学(五年制)");
			data.add(bean);
			break;
		case 22:  //初中
			bean.setId(1);  //初中六三制
			bean.setName("初中六三制");
			data.add(bean);
			bean = new CommonOneBean();
			bean.setId(2);  //初中五四制
			bean.setName("初中五四制");
			data.add(bean);
			break;
		case 23: //高中
			bean.setId(3);  //高中文科
			bean.setName("高中文科");
			data.add(bean);
			
			CommonOneBean bean1 = new CommonOneBean();  
			bean1.setId(4);
			bean1.setName("高中理科");
			data.add(bean1);
			
			CommonOneBean bean2 = new CommonOneBean(); 
			bean2.setId(5);
			bean2.setName("高中不分文理");
			data.add(bean2);
			break;
		}
		return data;
	}

	/**
	 * 根据学段判断对应的年级
	 */
	private List<CommonOneBean> getGradeByPhaseId() {
		List<CommonOneBean> data = new ArrayList<CommonOneBean>();
		CommonOneBean bean = new CommonOneBean();
		// phaseId must be a numeric string, since Integer.valueOf throws NumberFormatException on
		// null or other text. Phase 1 yields grades 7–9, phase 2 yields 6–9, phase 6 yields 3–6
		// and phase 7 yields 3–5; any other number falls to the senior grades 10–12. For example,
		// "2" gives four rows with ids 6, 7, 8 and 9.
		switch (Integer.valueOf(AppGlobals.phaseId)) {
		case 1: //初中六三制
			bean.setId(7);  //七年级
			bean.setName("七年级");
			data.add(bean);

			CommonOneBean bean1 = new CommonOneBean();  
			bean1.setId(8);
			bean1.setName("八年级");
			data.add(bean1);

			bean = new CommonOneBean();  
			bean.setId(9);
			bean.setName("九年级");
			data.add(bean);
			break;
		case 2: //初中五四制
			bean.setId(6);  //六年级
			bean.setName("六年级");
			data.add(bean);

			CommonOneBean bean3 = new CommonOneBean();  
			bean3.setId(7);//七年级
			bean3.setName("七年级");
			data.add(bean3);

			CommonOneBean bean2 = new CommonOneBean();  
			bean2.setId(8);
			bean2.setName("八年级");
			data.add(bean2);

			CommonOneBean bean4 = new CommonOneBean();  
			bean4.setId(9);
			bean4.setName("九年级");
			data.add(bean4);
			break;
		case 6: //小学六年制
			bean.setId(3);  //三年级
			bean.setName("三年级");
			data.add(bean);
			
			CommonOneBean bean7 = new CommonOneBean();  
			bean7.setId(4);//四年级
			bean7.setName("四年级");
			data.add(bean7);
			

			CommonOneBean bean8 = new CommonOneBean();
			bean8.setId(5);
			bean8.setName("五年级");
			data.add(bean8);

			bean = new CommonOneBean();  
			bean.setId(6);
			bean.setName("六年级");
			data.add(bean);
			break;
		case 7:	//小学五年制
			bean.setId(3);  //三年级
			bean.setName("三年级");
			data.add(bean);

			CommonOneBean bean9 = new CommonOneBean();  
			bean9.setId(4);//四年级
			bean9.setName("四年纪");
			data.add(bean9);

			bean = new CommonOneBean();  
			bean.setId(5);//五年级
			bean.setName("五年级");
			data.add(bean);
			break;
		default:  //高中
			bean.setId(10);
			bean.setName("高一");
			data.add(bean);

			CommonOneBean bean5 = new CommonOneBean();  
			bean5.setId(11);
			bean5.setName("高二");
			data.add(bean5);

			bean = new CommonOneBean();  
			bean.setId(12);
			bean.setName("高三");
			data.add(bean);
			break;
		}
		return data;
	}

	class LearningStagesAdapter extends BaseAdapter {

		/**
		 * -1 means no row is marked, so no check mark shows at first.
		 */
		private int index = -1;

		@Override
		public int getCount() {
			return beanList.size();
		}

		public void setIndex(int index){
			this.index = index;
			// notifyDataSetChanged makes the ListView call getView again for visible rows, which
			// is where the selection is written to the globals.
			notifyDataSetChanged();
		}
		
		@Override
		public Object getItem(int position) {
			return beanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}

		class ViewHolder {
			TextView tv_student_choice_name;
			ImageView iv_student_choice_true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(ChoiceLearningStagesThreeActivity.this, R.layout.list_login_student_choice_item, null);
				holder.tv_student_choice_name = (TextView) convertView.findViewById(R.id.tv_student_choice_name);
				holder.iv_student_choice_true = (ImageView) convertView.findViewById(R.id.iv_student_choice_true);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Because this runs while rows are drawn, the marked row rewrites the globals each
			// time it is rebound, for example on scrolling.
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
					GloableParams.AREANAME = beanList.get(position).getName();
					AppGlobals.areaId = Integer.toString(beanList.get(position).getId());
					break;
				}
			} else {
				// INVISIBLE keeps the icon's space, so the text does not shift between marked and
				// unmarked rows.
				holder.iv_student_choice_true.setVisibility(View.INVISIBLE);
			}

			holder.tv_student_choice_name.setText(beanList.get(position).getName());

			return convertView;
		}

	}

	
	/**
	 * Any message reloads the grade list, because dispatchMessage ignores its content; the rebuilt
	 * adapter and listener replace the earlier ones.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			getStudentGrade();
		}
	};

}
