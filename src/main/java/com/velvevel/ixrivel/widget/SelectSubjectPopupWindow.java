/*
 * Closes itself after any tap on its subject radio buttons or its background, first reporting a
 * tapped subject's code and Chinese name to an optional listener. Its view fields are filled by
 * SelectSubjectPopupWindow$$ViewBinder, whose listeners call onClick. onClick sets
 * selectedSubject, notifies the listener, checks the button and then calls dismiss. The fields
 * must be bound before onClick or dismiss runs, since both use them directly.
 */
package com.velvevel.ixrivel.widget;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.GradeSubjectUtil;

public class SelectSubjectPopupWindow extends PopupWindow implements View.OnClickListener {
    @Bind(R.id.radio_popup_select_subject_math)
    RadioButton radio_popup_select_subject_math;

    @Bind(R.id.radio_popup_select_subject_phy)
    RadioButton radio_popup_select_subject_phy;

    @Bind(R.id.radio_popup_select_subject_chm)
    RadioButton radio_popup_select_subject_chm;

    @Bind(R.id.radio_popup_select_subject_math_liberalarts)
    RadioButton radio_popup_select_subject_math_liberalarts;

    @Bind(R.id.radio_popup_select_subject_math_science)
    RadioButton radio_popup_select_subject_math_science;

    @Bind(R.id.radio_popup_select_subject_english)
    RadioButton radio_popup_select_subject_english;

    @Bind(R.id.ll_popup_select_bg)
    LinearLayout ll_popup_select_bg;

    @Bind(R.id.radio_group_popup_select)
    RadioGroup radio_group_popup_select;

    private TranslateAnimation dismissAnimation;

    /**
     * Holds the last tapped subject's code; until then it is 0, the int default.
     */
    private int selectedSubject;
    private SubjectChangeListener listener;

    /**
     * dismissAnimation is never assigned in this class, so startAnimation is skipped while it
     * stays null.
     */
    @Override
    public void dismiss() {
        if (dismissAnimation != null) radio_group_popup_select.startAnimation(dismissAnimation);
        super.dismiss();
    }

    @Override
    @OnClick({R.id.radio_popup_select_subject_math, R.id.radio_popup_select_subject_phy, R.id.radio_popup_select_subject_chm, R.id.radio_popup_select_subject_math_liberalarts, R.id.radio_popup_select_subject_math_science, R.id.radio_popup_select_subject_english, R.id.ll_popup_select_bg})
    public void onClick(View view) {
        // There is no all-subjects case here, so 0 is never assigned. Each case passes a fixed
        // number to GradeSubjectUtil.toGradeCode, for example 2 for physics, and converts the
        // result with Integer.valueOf.
        switch (view.getId()) {
            case R.id.radio_popup_select_subject_math:      // 数学
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(1));
                // The listener is called only when set; it is called before the button is checked and
                // before the popup closes.
                if (listener != null) listener.onSubjectChanged(selectedSubject, "数学");
                radio_popup_select_subject_math.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_phy:       // 物理
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(2));
                if (listener != null) listener.onSubjectChanged(selectedSubject, "物理");
                radio_popup_select_subject_phy.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_chm:       // 化学
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(10));
                if (listener != null) listener.onSubjectChanged(selectedSubject, "化学");
                radio_popup_select_subject_chm.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math_liberalarts:      // 文数
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(8));
                if (listener != null) listener.onSubjectChanged(selectedSubject, "文科数学");
                radio_popup_select_subject_math_liberalarts.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math_science:      // 理数
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(9));
                if (listener != null) listener.onSubjectChanged(selectedSubject, "理科数学");
                radio_popup_select_subject_math_science.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_english:       // 英语
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(11));
                if (listener != null) listener.onSubjectChanged(selectedSubject, "英语");
                radio_popup_select_subject_english.setChecked(true);
                break;
            // A background tap reaches this branch and falls through to the dismiss below, leaving
            // selectedSubject and the listener untouched.
            default:
                break;
        }
        // Runs for every id, so the popup closes after a subject tap and after a background tap
        // alike.
        this.dismiss();
    }

    /**
     * subject is the value stored in selectedSubject, and subjectName is the display name fixed in
     * onClick for that case.
     */
    public interface SubjectChangeListener {
        public void onSubjectChanged(int subject, String subjectName);
    }

}
