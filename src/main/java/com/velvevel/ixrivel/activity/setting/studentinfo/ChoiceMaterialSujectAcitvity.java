/*
 * Shows the subjects for the current phase, each with the name of the textbook version the user
 * has picked, and opens the version picker when a row is tapped. loadSubjects fills two parallel
 * lists from AppGlobals.phaseId and the user info, and SubjectAdapter reads both lists at the same
 * index. The tapped row index goes to ChoiceMaterialVersionActivity. When that screen returns, the
 * lists are rebuilt and any positive result code is kept, so leftRespond can pass it back when the
 * user leaves.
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
import com.velvevel.ixrivel.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMaterialSujectAcitvity extends BaseActivity {

    private ListView listView;
    private UserInfoBean userInfo;
    private List<String> subjectNames;
    private List<String> versionNames;
    /**
     * Value of the "from" extra, or 0 if there is none. Only the value 1 changes behaviour: it
     * replaces any positive result with 102.
     */
    private int fromType;
    /**
     * Stays 0 until a version screen returns a positive code. A later result of 0 does not clear
     * an earlier kept code.
     */
    private int resultCode;
    private SubjectAdapter adapter;

    @Override
    protected void findViews() {
        setContentView(R.layout.student_information_common);
        listView = (ListView) findViewById(R.id.lv_information_common);
    }

    @Override
    protected void init() {

        setTitle(0, "选择学科");
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        setRight(0, null);

        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("from", 0);
        } else {
            fromType = 0;
        }
        subjectNames = new ArrayList<>();
        versionNames = new ArrayList<>();
        // loadSubjects reads version names through this reference, which is taken once here, so
        // reloads only show changes made to these same objects.
        userInfo = AppGlobals.currentUser.getUserinfo();
        // Both lists must be filled before the adapter is attached, so that the first getCount and
        // getView see matching sizes.
        loadSubjects();
        adapter = new SubjectAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiceMaterialSujectAcitvity.this, ChoiceMaterialVersionActivity.class);
                // The extra is the index into the phase-specific list built by loadSubjects. The
                // version screen maps it back to a subject code using the same phase.
                intent.putExtra("subject", position);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initView() {
        listView.setPadding((int) (52 * AppGlobals.uiScale), 0, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        // Rebuild so the row shows a version that was just picked, then redraw from the refilled
        // lists.
        loadSubjects();
        adapter.notifyDataSetChanged();
        // The version screen returns 135 when it changed the current material and 0 otherwise. For
        // example, with fromType 1 a result of 135 is stored as 102; with any other fromType it is
        // stored as 135.
        if (resultCode > 0) {
            // 来源为1时使用固定的返回值
            if (fromType == 1) {
                this.resultCode = 102;
            } else
                this.resultCode = resultCode;
        }
    }

    @Override
    public void leftRespond() {
        // With no positive code kept, no result is set here, so leaving without a change reports
        // nothing.
        if (resultCode > 0) {
            setResult(resultCode);
        }

        super.leftRespond();

    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 根据学段加载出对应的学科和版本信息
     */
    private void loadSubjects() {
        // Clearing first keeps a reload from appending a second copy of every row.
        subjectNames.clear();
        versionNames.clear();
        // phaseId is compared as a string. Any value outside 3 to 7 falls to the last branch,
        // which uses getChmnew for chemistry, not getChm.
        if (AppGlobals.phaseId.equals("6") || AppGlobals.phaseId.equals("7")) {
            // The row order in each branch must match the subjectIndex switch in the version
            // screen for the same phase. For example, in phase 3 index 2 is physics and maps to
            // code 6.
            subjectNames.add("数学");
            versionNames.add(userInfo.getMath().getName());
        } else if (AppGlobals.phaseId.equals("3") || AppGlobals.phaseId.equals("4") || AppGlobals.phaseId.equals("5")) {
            subjectNames.add("文科数学");
            subjectNames.add("理科数学");
            subjectNames.add("物理");
            subjectNames.add("化学");
            versionNames.add(userInfo.getMas1().getName());
            versionNames.add(userInfo.getMas2().getName());
            versionNames.add(userInfo.getPhy().getName());
            versionNames.add(userInfo.getChm().getName());
        } else {
            subjectNames.add("数学");
            subjectNames.add("物理");
            subjectNames.add("化学");
            subjectNames.add("英语");
            versionNames.add(userInfo.getMath().getName());
            versionNames.add(userInfo.getPhy().getName());
            versionNames.add(userInfo.getChmnew().getName());
            versionNames.add(userInfo.getEn().getName());
        }
    }

    /**
     * 学科列表的适配器
     */
    class SubjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subjectNames.size();
        }

        @Override
        public Object getItem(int position) {
            return subjectNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View currentview;
            if (convertView == null) {
                convertView = View.inflate(ChoiceMaterialSujectAcitvity.this, R.layout.listview_common_information, null);
                SubjectViewHolder viewHolder = new SubjectViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_choice_common);
                viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_information_common_arrow);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_des_common);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = (int) (AppGlobals.uiScale * 146);
                convertView.setLayoutParams(lp);
                viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.uiScale);
                viewHolder.descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.uiScale);
                convertView.setTag(viewHolder);
                currentview = convertView;
            } else {
                currentview = convertView;
            }

            SubjectViewHolder holder = (SubjectViewHolder) currentview.getTag();
            holder.nameView.setText(subjectNames.get(position));
            // The arrow is shown because every row leads to another screen.
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.descView.setText(versionNames.get(position));
            return currentview;
        }

        class SubjectViewHolder {
            TextView nameView;
            ImageView arrowView;
            TextView descView;
        }
    }
}
