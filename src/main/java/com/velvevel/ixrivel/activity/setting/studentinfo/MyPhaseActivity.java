/*
 * Offers three school phases and, on a tap, stores a phase code and a starting grade code in
 * AppGlobals.phaseId and AppGlobals.gradeId, then returns the chosen label with result code 130.
 * MyGradeActivity later reads the stored phase code to choose its grade list, so the codes here
 * must match the branches there. The adapter is attached in findViews while phaseNames is still
 * empty and reads that list directly, so the labels added in init are what it shows.
 */
package com.velvevel.ixrivel.activity.setting.studentinfo;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class MyPhaseActivity extends BaseActivity {


    /**
     * Row labels; the click handler compares the tapped label, not its position, to choose the
     * codes.
     */
    private List<String> phaseNames = new ArrayList<String>();
    private ListView listView;
    private PhaseAdapter adapter;
    /**
     * Set on each tap and only used to carry the codes from the branches into the globals.
     */
    private String phaseCode;
    private String gradeCode;

    @Override
    protected void findViews() {
        setContentView(R.layout.student_information_common);
        listView = (ListView) findViewById(R.id.lv_information_common);
        adapter = new PhaseAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        listView.setPadding((int) (AppGlobals.uiScale * 52), 0, 0, 0);

    }

    @Override
    protected void init() {
        setTitle(0, "学段");
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setRight(0, null);


        // Insertion order is row order: primary, junior, senior.
        phaseNames.add("小学");
        phaseNames.add("初中");
        phaseNames.add("高中");

    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Primary gives phase "6" and grade "3", junior gives "1" and "7", and any other
                // row gives "3" and "10". Each grade is the first entry MyGradeActivity lists for
                // that phase, so picking 初中 preselects 七年级 (7).
                if (phaseNames.get(position).equals("小学")) {
                    phaseCode = "6";
                    gradeCode = "3";
                } else if (phaseNames.get(position).equals("初中")) {
                    phaseCode = "1";
                    gradeCode = "7";
                } else {
                    phaseCode = "3";
                    gradeCode = "10";
                }
                Intent intent = new Intent();
                // These globals are reused as the phase and grade slots: phaseId holds the phase
                // and gradeId holds the grade. MyGradeActivity reads phaseId to build its
                // list.
                AppGlobals.phaseId = phaseCode;//学段
                AppGlobals.gradeId = gradeCode;//年级
                // Only the label goes back in the intent, under "phaseName"; the codes reach other
                // screens through the globals.
                intent.putExtra("phaseName", phaseNames.get(position));
                setResult(130, intent);
                LoadingDismiss();
                MyPhaseActivity.this.finish();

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
     * Same row building as the grade screen, but over phaseNames.
     */
    class PhaseAdapter extends BaseAdapter {

        private int position = 0;

        @Override
        public int getCount() {
            return phaseNames.size();
        }

        @Override
        public Object getItem(int position) {
            return phaseNames.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(MyPhaseActivity.this, R.layout.listview_common_information, null);
                viewHolder.nameText = (TextView) view.findViewById(R.id.tv_choice_common);
                viewHolder.arrowView = (ImageView) view.findViewById(R.id.iv_information_common_arrow);

                AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                // Rows are 146 scaled units tall with 48-unit text in raw pixels (unit 0),
                // matching the grade screen.
                lParams.height = (int) (AppGlobals.uiScale * 146);
                view.setLayoutParams(lParams);
                viewHolder.nameText.setTextSize(0, AppGlobals.uiScale * 48);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.nameText.setText(phaseNames.get(position));
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
            return view;
        }

        class ViewHolder {
            TextView nameText;
            ImageView arrowView;
        }
    }
}
