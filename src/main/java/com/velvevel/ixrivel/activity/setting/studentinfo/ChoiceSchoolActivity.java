/*
 * Loads the schools for one county from the server and returns the school the user taps. init
 * chooses the county id and loadSchools fetches the list with a GET, then attaches SchoolAdapter
 * over the parsed SchoolBean list. A tap stores the school id in AppGlobals.schoolId and finishes
 * with result 134, carrying the school name in the "schoolname" extra.
 */
package com.velvevel.ixrivel.activity.setting.studentinfo;

import android.content.Intent;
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
import com.velvevel.ixrivel.bean.SchoolBean;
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

public class ChoiceSchoolActivity extends BaseActivity {

    private ListView listView;
    /**
     * Stays null until a response parses. Taps can only reach it after the adapter built from it
     * has been attached.
     */
    private List<SchoolBean> schools;

    @Override
    protected void findViews() {
        setContentView(R.layout.student_information_common);
        listView = (ListView) findViewById(R.id.lv_information_common);
    }

    @Override
    protected void initView() {
        listView.setPadding((int) (52 * AppGlobals.uiScale), 0, 0, 0);
    }

    @Override
    protected void init() {
        setTitle(0, "学校");
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setRight(0, null);

        // The loading indicator is dismissed in both request callbacks, whether the request
        // succeeds or fails.
        LoadingShow();

        // The first two branches send the user's county and the third sends AppGlobals.districtId.
        // Concatenation turns a null county into the text "null" in the second branch.
        if (AppGlobals.currentUser.getUserinfo().getCounty() != null
                && AppGlobals.districtId == AppGlobals.currentUser.getUserinfo().getCounty() + "") {
            loadSchools(AppGlobals.currentUser.getUserinfo().getCounty() + "");
        } else if (AppGlobals.districtId.equals("")) {
            loadSchools(AppGlobals.currentUser.getUserinfo().getCounty() + "");
        } else {
            loadSchools(AppGlobals.districtId);
        }

    }

    /**
     * Issues a GET with the county as a query parameter. On success it replaces the list and
     * attaches a new adapter; it does not append to any earlier list.
     */
    private void loadSchools(String countyId) {

        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("county", countyId);
        getData(HttpRequest.HttpMethod.GET, AppConstants.apiBaseUrl + "/detector/api/view/getschools" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed only if its text contains "id"; otherwise only the server
                // error toast appears.
                if (responseInfo.result.contains("id")) {
                    Gson gson = new Gson();
                    Type mType = new TypeToken<List<SchoolBean>>() {
                    }.getType();
                    // The response is trimmed before parsing, as in the material list request.
                    schools = gson.fromJson(responseInfo.result.trim(), mType);

                    SchoolAdapter adapter = new SchoolAdapter();
                    listView.setAdapter(adapter);
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every failure shows the same generic server error, whatever the exception code.
                showShortToast(R.string.server_error);
                LoadingDismiss();
            }

        });

    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The school id is stored in AppGlobals.schoolId as a string, and only the name goes
                // back in the intent.
                AppGlobals.schoolId = schools.get(position).getId() + "";
                Intent intent = new Intent();
                intent.putExtra("schoolname", schools.get(position).getSchool());
                // Code 134 tells the caller that a school was chosen. The caller gets the name
                // from the intent and the id from AppGlobals.schoolId.
                setResult(134, intent);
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
     * 学校列表的适配器
     */
    class SchoolAdapter extends BaseAdapter {

        private int selectedPosition = 0;

        @Override
        public int getCount() {
            return schools.size();
        }

        @Override
        public Object getItem(int position) {
            return schools.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is built and sized only when there is no recycled view, and recycled rows
         * reuse the holder in their tag. The height is 146 × uiScale pixels, so a scale of 2 gives
         * 292 px.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View currentView;
            if (convertView == null) {
                convertView = View.inflate(ChoiceSchoolActivity.this, R.layout.listview_common_information, null);
                SchoolViewHolder holder = new SchoolViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_choice_common);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_information_common_arrow);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = (int) (AppGlobals.uiScale * 146);
                convertView.setLayoutParams(lp);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
                convertView.setTag(holder);
                currentView = convertView;
            } else {
                currentView = convertView;
            }

            SchoolViewHolder holder = (SchoolViewHolder) currentView.getTag();

            holder.nameView.setText(schools.get(position).getSchool());
            // The arrow is hidden because choosing a school closes the screen.
            holder.arrowView.setVisibility(View.INVISIBLE);
            return currentView;
        }

        class SchoolViewHolder {
            TextView nameView;
            ImageView arrowView;
        }
    }


}
