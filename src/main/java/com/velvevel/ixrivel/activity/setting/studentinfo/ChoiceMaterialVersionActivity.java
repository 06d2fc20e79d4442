/*
 * Fetches the textbook versions for one subject in the current phase from the server, lists them,
 * and records the one the user taps. init turns the row index from the subject screen and
 * AppGlobals.phaseId into a numeric subject code, and loadMaterials sends that code with the phase
 * and builds VersionAdapter from the parsed MaterialBean list. A tap writes the chosen id and name
 * into the matching slot of the current user's info. It also updates the global material fields
 * when that subject is the current one, then finishes with result 135 or 0.
 */
package com.velvevel.ixrivel.activity.setting.studentinfo;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取对应学段和学科的教材版本信息
 */
public class ChoiceMaterialVersionActivity extends BaseActivity {

    private ListView listView;
    // 传递过来的学科的索引值
    private int subjectIndex;
    /**
     * Stays null until a response parses. Because the adapter is only created after that, getCount
     * never runs on null.
     */
    private List<MaterialBean> materials;
    // 当前的版本适配器
    private VersionAdapter adapter;
    // 提交到服务器的学科代码
    private int subjectId;


    @Override
    protected void findViews() {
        setContentView(R.layout.material_version);
        setContentView(R.layout.student_information_common);
        listView = (ListView) findViewById(R.id.lv_information_common);
    }

    @Override
    protected void initView() {
        listView.setPadding((int) (52 * AppGlobals.uiScale), 0, 0, 0);
    }

    @Override
    protected void init() {

        setTitle(0, "教材版本");
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setRight(0, null);

        // 获取当前传递的学科的索引
        subjectIndex = getIntent().getIntExtra("subject", 5);
        // Starts from subjectId parsed as an int. This throws NumberFormatException if it is not
        // numeric, and the value is kept whenever the switch below matches no case.
        subjectId = Integer.parseInt(AppGlobals.subjectId);

        // 获取当前的学段信息
        int phase = Integer.parseInt(AppGlobals.phaseId);

        // Worked examples: phase 3 with index 2 gives 6, phase 1 with index 2 gives 10, and phase
        // 6 with index 0 gives 5. A phase outside 1 to 7 keeps the parsed global value.
        switch (phase) {
            case 1:
            case 2:
                switch (subjectIndex) {
                    case 0:
                        subjectId = 1;
                        break;
                    case 1:
                        subjectId = 2;
                        break;
                    case 2:
                        subjectId = 10;
                        break;
                    case 3:
                        subjectId = 11;
                        break;
                    case 4:
                        subjectId = 11;
                        break;
                }
                break;
            case 3:
            case 4:
            case 5:
                switch (subjectIndex) {
                    case 0:
                        subjectId = 8;
                        break;
                    case 1:
                        subjectId = 9;
                        break;
                    case 2:
                        subjectId = 6;
                        break;
                    case 3:
                        subjectId = 7;
                        break;
                }
                break;
            // Phases 6 and 7 list a single row, so only index 0 arrives from the subject screen.
            case 6:
            case 7:
                switch (subjectIndex) {
                    case 0:
                    case 1:
                    case 2:
                        subjectId = 5;
                        break;
                }
                break;
        }
        // This must run after the switch, because the subject code settled above is sent with the
        // request.
        loadMaterials();
    }


    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 返回给上一页的结果代码
            private int resultCode = 0;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null)
                    adapter.setSelectedPosition(position);
                MaterialBean bean = materials.get(position);
                // getSubject is the code the server gave the material, and codes 1, 4 and 5 all go
                // to the math slot. Every branch updates the user-info slot whatever happens, and
                // touches the global material fields only when AppGlobals.subjectId names the same
                // subject.
                if (bean.getSubject() == 1 || bean.getSubject() == 4 || bean.getSubject() == 5) {
                    AppGlobals.currentUser.getUserinfo().getMath().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getMath().setName(bean.getName());
                    // materialId and materialName are updated, and 135 is returned, only when
                    // subjectId holds one of this subject's codes. Otherwise only the user info
                    // changes and 0 is returned.
                    if (AppGlobals.subjectId.equals("1") || AppGlobals.subjectId.equals("4") || AppGlobals.subjectId.equals("5")) {
                        // The numeric id is stored as a string by concatenating it with an empty
                        // string.
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                } else if (bean.getSubject() == 2 || bean.getSubject() == 6) {
                    AppGlobals.currentUser.getUserinfo().getPhy().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getPhy().setName(bean.getName());
                    if (AppGlobals.subjectId.equals("2") || AppGlobals.subjectId.equals("6")) {
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                } else if (bean.getSubject() == 3 || bean.getSubject() == 7) {
                    AppGlobals.currentUser.getUserinfo().getChm().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getChm().setName(bean.getName());
                    if (AppGlobals.subjectId.equals("3") || AppGlobals.subjectId.equals("7")) {
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                } else if (bean.getSubject() == 10) {
                    AppGlobals.currentUser.getUserinfo().getChmnew().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getChmnew().setName(bean.getName());
                    if (AppGlobals.subjectId.equals("10")) {
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                } else if (bean.getSubject() == 11) {
                    AppGlobals.currentUser.getUserinfo().getEn().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getEn().setName(bean.getName());
                    if (AppGlobals.subjectId.equals("11")) {
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                } else if (bean.getSubject() == 8) {
                    AppGlobals.currentUser.getUserinfo().getMas1().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getMas1().setName(bean.getName());
                    if (AppGlobals.subjectId.equals("8")) {
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                } else if (bean.getSubject() == 9) {
                    AppGlobals.currentUser.getUserinfo().getMas2().setId(bean.getId());
                    AppGlobals.currentUser.getUserinfo().getMas2().setName(bean.getName());
                    if (AppGlobals.subjectId.equals("9")) {
                        AppGlobals.materialId = "" + bean.getId();
                        AppGlobals.materialName = bean.getName();
                        resultCode = 135;
                    }

                }
                // The subject screen keeps only a positive code, so a result of 0 leaves its
                // stored code unchanged.
                setResult(resultCode);
                finish();
            }
        });
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化材料版本适配器列表
     */
    private void loadMaterials() {
        // The request runs only when no list is held yet; a list already held is shown again
        // without a new request.
        if (materials == null || materials.size() == 0) {
            RequestParams params = ContentRequestParamsOne();
            // The subject and phase travel as query-string parameters even though the request is
            // sent as a POST.
            params.addQueryStringParameter("subject", "" + subjectId);
            params.addQueryStringParameter("phase", AppGlobals.phaseId);
            getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/view/getmateriallist" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The body is parsed only if its text contains "id". An empty array fails this
                    // check and shows the server error toast.
                    if (responseInfo.result.contains("id")) {
                        Gson gson = new Gson();
                        Type mType = new TypeToken<List<MaterialBean>>() {
                        }.getType();
                        materials = gson.fromJson(responseInfo.result.trim(), mType);
                        // The adapter is attached only when at least one material came back, so an
                        // empty list never reaches the view.
                        if (materials.size() > 0) {
                            LoadingDismiss();
                            adapter = new VersionAdapter();
                            listView.setAdapter(adapter);
                        } else {
                            showShortToast(R.string.server_error);
                        }
                    } else {
                        showShortToast(R.string.server_error);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A failed request shows a message chosen from the exception code, not a
                    // generic one.
                    showErrorByCode(error.getExceptionCode());
                }

            });
        } else {
            LoadingDismiss();
            adapter = new VersionAdapter();
            listView.setAdapter(adapter);
        }
    }

    /**
     * 材料版本的适配器
     */
    class VersionAdapter extends BaseAdapter {

        // 当前选中的位置
        private int selectedPosition = 0;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return materials.size();
        }

        @Override
        public Object getItem(int position) {
            return materials.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View currentView;
            if (convertView == null) {
                convertView = View.inflate(ChoiceMaterialVersionActivity.this, R.layout.listview_common_information, null);
                VersionViewHolder holder = new VersionViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_choice_common);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_information_common_arrow);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows use the same 146 × uiScale height and 48 × uiScale text size as the subject
                // list.
                lp.height = (int) (AppGlobals.uiScale * 146);
                convertView.setLayoutParams(lp);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
                convertView.setTag(holder);
                currentView = convertView;
            } else {
                currentView = convertView;
            }

            VersionViewHolder holder = (VersionViewHolder) currentView.getTag();

            holder.nameView.setText(materials.get(position)
                    .getName());
            // The arrow is hidden because tapping a version ends the screen instead of opening
            // another.
            holder.arrowView.setVisibility(View.INVISIBLE);
            return currentView;
        }

        class VersionViewHolder {
            TextView nameView;
            ImageView arrowView;
        }

    }

}
