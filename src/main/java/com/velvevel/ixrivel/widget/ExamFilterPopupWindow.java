/*
 * Shows a full-width popup of exam filters in four sections (category, subject, year, area) and
 * keeps the chosen value of each in int fields that callers read through getFilterValues. The
 * constructor inflates the layout, binds the views, sets up the window and listeners, then applies
 * sizing, in a fixed order, because each later step uses fields that binding fills. Radio button
 * clicks reach onClick, which maps the clicked id to a filter value. A separate change listener
 * keeps the paired subject and area groups mutually exclusive on screen. The finish button reports
 * to the activity, while clear and background taps are handled here.
 */
package com.velvevel.ixrivel.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.LayoutUtil;

// 考试筛选弹出窗口
public class ExamFilterPopupWindow extends PopupWindow
        implements View.OnClickListener {

    // 让两行RadioGroup互斥：一行选中时清除另一行的选中状态
    class RadioGroupLinkListener implements RadioGroup.OnCheckedChangeListener{

        /**
         * Re-entry guard. When true, callbacks are handled; when false, they return at once. It is
         * switched off only for the duration of each clearCheck call below.
         */
        boolean suppressListener = true;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // clearCheck on the other group fires this same listener for that group if it had a
            // selection. This early return stops that nested call; without it, the nested call
            // would clear the group the user just tapped. Example: a tap in area1 clears area2;
            // the nested area2 callback sees the flag false and stops, so area1 keeps its new
            // check.
            if(!suppressListener)
                return;

            // Groups are matched by identity against the bound fields. Any group other than these
            // four falls through with no effect.
            if(group == radiogroup_examfilter_area1){
                suppressListener = false;
                radiogroup_examfilter_area2.clearCheck();
                suppressListener = true;
            }else if(group == radiogroup_examfilter_area2){
                suppressListener = false;
                radiogroup_examfilter_area1.clearCheck();
                suppressListener = true;
            }else if(group == radiogroup_examfilter_subject1){
                suppressListener = false;
                radiogroup_examfilter_subject2.clearCheck();
                suppressListener = true;
            }else if(group == radiogroup_examfilter_subject2){
                suppressListener = false;
                radiogroup_examfilter_subject1.clearCheck();
                suppressListener = true;
            }
        }
    }

    /**
     * Owning activity. It supplies the layout inflater and receives the finish button's clicks, so
     * it must implement View.OnClickListener.
     */
    BaseActivity activity;

    /**
     * These fields are package-private because the ViewBinder in this package assigns them
     * directly. They stay null until inflateContent binds them.
     */
    @Bind(R.id.ll_examfilter_content)               LinearLayout ll_examfilter_content;
    @Bind(R.id.tv_eaxmfilter_test_state)            TextView tv_eaxmfilter_test_state;
    @Bind(R.id.radiogroup_examfilter_row1)          RadioGroup radiogroup_examfilter_row1;
    @Bind(R.id.radiobutton_examfilter_all)          RadioButton radiobutton_examfilter_all;
    @Bind(R.id.radiobutton_examfilter_hand_in)      RadioButton radiobutton_examfilter_hand_in;
    @Bind(R.id.radiobutton_examfilter_registered)   RadioButton radiobutton_examfilter_registered;

    @Bind(R.id.tv_examfilter_subject)               TextView tv_examfilter_subject;
    @Bind(R.id.ll_examfilter_subject)               LinearLayout ll_examfilter_subject;
    @Bind(R.id.radiogroup_examfilter_subject1)           RadioGroup radiogroup_examfilter_subject1;
    @Bind(R.id.radiogroup_examfilter_subject2)           RadioGroup radiogroup_examfilter_subject2;
    @Bind(R.id.radiobutton_examfilter_subject_all)  RadioButton radiobutton_examfilter_subject_all;
    @Bind(R.id.radiobutton_examfilter_math)         RadioButton radiobutton_examfilter_math;
    @Bind(R.id.radiobutton_examfilter_phy)          RadioButton radiobutton_examfilter_phy;
    @Bind(R.id.radiobutton_examfilter_chm)          RadioButton radiobutton_examfilter_chm;


    @Bind(R.id.tv_examfilter_years)                 TextView tv_examfilter_years;
    @Bind(R.id.radiogroup_examfilter_years)         RadioGroup radiogroup_examfilter_years;
    @Bind(R.id.radiobutton_examfilter_years_all)        RadioButton radiobutton_examfilter_years_all;
    @Bind(R.id.radiobutton_examfilter_years_2016)   RadioButton radiobutton_examfilter_years_2016;
    @Bind(R.id.radiobutton_examfilter_years_2015)   RadioButton radiobutton_examfilter_years_2015;

    @Bind(R.id.tv_examfilter_area)                  TextView tv_examfilter_area;
    @Bind(R.id.ll_examfilter_area)                  LinearLayout ll_examfilter_area;
    @Bind(R.id.radiogroup_examfilter_area1)         RadioGroup radiogroup_examfilter_area1;
    @Bind(R.id.radiobutton_examfilter_area_all)     RadioButton radiobutton_examfilter_area_all;
    @Bind(R.id.radiobutton_examfilter_area_beijing) RadioButton radiobutton_examfilter_area_beijing;
    @Bind(R.id.radiobutton_examfilter_area_shenyang)RadioButton radiobutton_examfilter_area_shenyang;
    @Bind(R.id.radiogroup_examfilter_area2)         RadioGroup radiogroup_examfilter_area2;
    @Bind(R.id.radiobutton_examfilter_area_tianjing)RadioButton radiobutton_examfilter_area_tianjing;
    @Bind(R.id.radiobutton_examfilter_area_hebei)   RadioButton radiobutton_examfilter_area_hebei;
    @Bind(R.id.radiobutton_examfilter_area_more)    RadioButton radiobutton_examfilter_area_more;

    @Bind(R.id.ll_examfilter_bottom_buttons)        LinearLayout ll_examfilter_bottom_buttons;
    @Bind(R.id.btn_examfilter_cleanall)             Button btn_examfilter_cleanall;
    @Bind(R.id.btn_examfilter_finish)               Button btn_examfilter_finish;
    @Bind(R.id.view_examfilter_bottom_bg)           View view_examfilter_bottom_bg;

    /**
     * Root of the inflated popup layout; it is the source ButterKnife searches.
     */
    View contentView; //PopupWindow的根View
    /**
     * Current filter selections; 0 means the "all" choice in each section and is the value after
     * resetFilters. category is 0, 1 or 2; subject is 0 or a parsed code; year is 0, 1 or 2; area
     * is 0 or one of the fixed numbers set in onClick.
     */
    private int category;
    private int subject;
    private int year;
    private int area;

    /**
     * The order matters. inflateContent fills the fields that setupWindow and layoutViews use, so
     * running either of them first would throw NullPointerException.
     */
    public ExamFilterPopupWindow(BaseActivity activity){
        super(activity);
        this.activity = activity;
        inflateContent();
        setupWindow();
        layoutViews();
        bindClicks();
    }

    private void inflateContent(){
        // Inflated without a parent, so the window size comes from the values setupWindow applies,
        // not from the layout root's own attributes.
        contentView = activity.getLayoutInflater().inflate(R.layout.popup_exam_filter, null);
        setContentView(contentView);
        // Binding must follow inflation and searches only contentView's tree.
        ButterKnife.bind(this, contentView);
    }

    private void setupWindow(){
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the window a non-null background drawable.
        setBackgroundDrawable(new BitmapDrawable());

        // One listener instance serves all four linked groups, so a single guard flag covers the
        // nested callback between the two groups of a pair.
        RadioGroupLinkListener l = new RadioGroupLinkListener();
        radiogroup_examfilter_area1.setOnCheckedChangeListener(l);
        radiogroup_examfilter_area2.setOnCheckedChangeListener(l);
        radiogroup_examfilter_subject1.setOnCheckedChangeListener(l);
        radiogroup_examfilter_subject2.setOnCheckedChangeListener(l);

        // The int fields already start at 0, so this only makes the initial state explicit. It
        // does not change which buttons are checked.
        resetFilters();
    }

    private void layoutViews(){
        // LayoutUtil handles all sizing and padding. Headings and bottom buttons use text size
        // level 2, and each choice goes through styleRadioButton.
        LayoutUtil.applyPadding(ll_examfilter_content, new LayoutUtil.Padding(20,10,20,22));

        LayoutUtil.setTextSizeLevel(tv_eaxmfilter_test_state, 2);

        LayoutUtil.applyPadding(radiogroup_examfilter_row1, new LayoutUtil.Padding(0,15,0,20));
        styleRadioButton(radiobutton_examfilter_all);
        styleRadioButton(radiobutton_examfilter_hand_in);
        styleRadioButton(radiobutton_examfilter_registered);

        LayoutUtil.setTextSizeLevel(tv_examfilter_subject, 2);

        LayoutUtil.applyPadding(ll_examfilter_subject, new LayoutUtil.Padding(0,15,0,20));
        // The second subject group gets a top margin to separate it from the first; area2 gets the
        // same treatment below.
        LayoutUtil.setTopMargin(radiogroup_examfilter_subject2, 10);
        styleRadioButton(radiobutton_examfilter_subject_all);
        styleRadioButton(radiobutton_examfilter_math);
        styleRadioButton(radiobutton_examfilter_phy);
        styleRadioButton(radiobutton_examfilter_chm);

        LayoutUtil.setTextSizeLevel(tv_examfilter_years, 2);
        LayoutUtil.applyPadding(radiogroup_examfilter_years, new LayoutUtil.Padding(0,15,0,20));
        styleRadioButton(radiobutton_examfilter_years_all);
        styleRadioButton(radiobutton_examfilter_years_2016);
        styleRadioButton(radiobutton_examfilter_years_2015);

        LayoutUtil.setTextSizeLevel(tv_examfilter_area, 2);
        LayoutUtil.applyPadding(ll_examfilter_area, new LayoutUtil.Padding(0,15,0,20));
        styleRadioButton(radiobutton_examfilter_area_all);
        styleRadioButton(radiobutton_examfilter_area_beijing);
        styleRadioButton(radiobutton_examfilter_area_shenyang);
        LayoutUtil.setTopMargin(radiogroup_examfilter_area2, 10);
        styleRadioButton(radiobutton_examfilter_area_tianjing);
        styleRadioButton(radiobutton_examfilter_area_hebei);
        styleRadioButton(radiobutton_examfilter_area_more);

        LayoutUtil.applyLayout(ll_examfilter_bottom_buttons, ViewGroup.LayoutParams.MATCH_PARENT, 39);
        LayoutUtil.setTextSizeLevel(btn_examfilter_cleanall, 2);
        LayoutUtil.setTextSizeLevel(btn_examfilter_finish, 2);

    }

    /**
     * Besides size and text level, this is where each radio button gets this window as its click
     * listener. A button left out of these calls would never update the filter fields.
     */
    private void styleRadioButton(RadioButton rb){
        LayoutUtil.applyLayout(rb, 95,34);
        LayoutUtil.setTextSizeLevel(rb, 3);
        rb.setOnClickListener(this);
    }

    private void bindClicks(){
        btn_examfilter_cleanall.setOnClickListener(this);
        // Finish goes to the activity's handler rather than to onClick here, so the window itself
        // does nothing when finish is tapped.
        btn_examfilter_finish.setOnClickListener(activity);
        view_examfilter_bottom_bg.setOnClickListener(this);
    }

    /**
     * Returns a new array in the fixed order category, subject, year, area, so changing it does
     * not affect the popup. Example: tapping hand_in, then 2016, then beijing from the reset state
     * yields {1, 0, 1, 110000}.
     */
    public int[] getFilterValues(){
        return new int[]{category, subject, year, area};
    }

    /**
     * Zeros the stored values only. The checked buttons on screen are left as they are, so callers
     * wanting both must also check the "all" buttons, as the clear button does.
     */
    public void resetFilters(){
        category = 0;
        subject = 0;
        year = 0;
        area = 0;
    }

    @Override
    public void onClick(View v) {
        // Values come only from RadioButton clicks, not from group check changes, so programmatic
        // setChecked calls never alter them.
        switch (v.getId()){
            case R.id.radiobutton_examfilter_all:
                category = 0; //全部
                break;
            case R.id.radiobutton_examfilter_hand_in:
                category = 1; //交卷
                break;
            case R.id.radiobutton_examfilter_registered:
                category = 2; //已报名
                break;
            case R.id.radiobutton_examfilter_math:
                // The result of GradeSubjectUtil.toGradeCode is parsed as an int. If it is not a
                // number, parseInt throws NumberFormatException here.
                subject = Integer.parseInt(GradeSubjectUtil.toGradeCode("1"));
                break;
            case R.id.radiobutton_examfilter_phy:
                subject = Integer.parseInt(GradeSubjectUtil.toGradeCode("2"));
                break;
            case R.id.radiobutton_examfilter_chm:
                subject = Integer.parseInt(GradeSubjectUtil.toGradeCode("3"));
                break;
            case R.id.radiobutton_examfilter_subject_all:
                subject = 0;
                break;
            case R.id.radiobutton_examfilter_years_2016:
                // Year values are the indexes 1 and 2, not the years on the buttons; for example,
                // the 2015 button stores 2.
                year = 1;
                break;
            case R.id.radiobutton_examfilter_years_2015:
                year = 2;
                break;
            case R.id.radiobutton_examfilter_years_all:
                year = 0;
                break;
            case R.id.radiobutton_examfilter_area_beijing:
                // Each area button writes its fixed number straight into area.
                area = 110000;
                break;
            case R.id.radiobutton_examfilter_area_tianjing:
                area = 120000;
                break;
            case R.id.radiobutton_examfilter_area_hebei:
                area = 130000;
                break;
            case R.id.radiobutton_examfilter_area_shenyang:
                area = 210000;
                break;
            case R.id.radiobutton_examfilter_area_all:
                area = 0;
                break;
            // setChecked does not trigger onClick, so resetFilters must run to bring the fields
            // back to 0 alongside the visible selection.
            case R.id.btn_examfilter_cleanall:
                radiobutton_examfilter_all.setChecked(true);
                radiobutton_examfilter_subject_all.setChecked(true);
                radiobutton_examfilter_years_all.setChecked(true);
                radiobutton_examfilter_area_all.setChecked(true);
                resetFilters();
                break;
            case R.id.view_examfilter_bottom_bg:
                // A tap on the background closes the window and keeps the current values, so a
                // later getFilterValues still returns them.
                dismiss();
                break;
        }
    }
}
