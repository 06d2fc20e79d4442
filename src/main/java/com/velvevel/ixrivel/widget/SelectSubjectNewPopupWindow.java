/*
 * Shows a full-screen popup below an anchor view in which the user taps one subject radio button,
 * reports the chosen subject code and name to a listener, and closes. The constructor inflates the
 * layout, binds the fields through the matching ViewBinder, sizes the buttons and hides the ones
 * the current grade level does not offer. showPopup drops the window below the anchor and slides
 * the radio group in. Each tap routed into onClick updates selectedSubject, notifies the listener,
 * checks the button and then calls dismiss, which slides the group back up.
 */
package com.velvevel.ixrivel.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.util.GradeSubjectUtil;
import com.velvevel.ixrivel.util.LayoutUtil;

public class SelectSubjectNewPopupWindow extends PopupWindow implements View.OnClickListener {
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

    @Bind(R.id.view_popup_select_subject_math)
    View view_popup_select_subject_math;

    @Bind(R.id.view_popup_select_subject_math_liberalarts)
    View view_popup_select_subject_math_liberalarts;

    @Bind(R.id.view_popup_select_subject_math_science)
    View view_popup_select_subject_math_science;

    @Bind(R.id.view_popup_select_subject_phy)
    View view_popup_select_subject_phy;

    @Bind(R.id.view_popup_select_subject_chm)
    View view_popup_select_subject_chm;

    @Bind(R.id.view_popup_select_subject_english)
    View view_popup_select_subject_english;

    @Bind(R.id.radio_popup_select_subject_all)
    RadioButton radio_popup_select_subject_all;

    @Bind(R.id.view_popup_select_subject_all)
    View view_popup_select_subject_all;

    /**
     * Both animations are built once in the constructor and reused on every show and dismiss.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation dismissAnimation;

    private Activity activity;

    /**
     * Holds -1 before any tap and 0 after the all-subjects button; otherwise it holds the
     * converted result of GradeSubjectUtil.toGradeCode for the tapped subject.
     */
    private int selectedSubject;
    private boolean enabled;
    /**
     * Must be non-null, because onClick calls it without a check for every subject button.
     */
    private SubjectSelectListener listener;
    private View anchorView;

    public SelectSubjectNewPopupWindow(final Activity activity, View anchorView, SubjectSelectListener listener) {
        super();
        this.activity = activity;
        this.anchorView = anchorView;
        this.listener = listener;
        this.selectedSubject = -1;
        this.enabled = true;

        // The layout is inflated with no parent and handed to the window, and the same popupView
        // is the source for ButterKnife.bind below.
        View popupView = View.inflate(this.activity, R.layout.popup_select_subject, null);
        this.setContentView(popupView);
        this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A PopupWindow needs a background set to react to outside touches and the back key; an
        // empty BitmapDrawable satisfies this without drawing anything.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Binding has to happen here, before the LayoutUtil calls and the grade switch read the
        // button fields, which are null until bound.
        ButterKnife.bind(this, popupView);

        // Each of the seven buttons gets the same top margin of 3 and size of 90 by 40 through
        // LayoutUtil, so all rows match.
        LayoutUtil.setTopMargin(radio_popup_select_subject_all, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_all, 90, 40);
        LayoutUtil.setTopMargin(radio_popup_select_subject_math, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_math, 90, 40);
        LayoutUtil.setTopMargin(radio_popup_select_subject_phy, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_phy, 90, 40);
        LayoutUtil.setTopMargin(radio_popup_select_subject_chm, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_chm, 90, 40);
        LayoutUtil.setTopMargin(radio_popup_select_subject_math_liberalarts, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_math_liberalarts, 90, 40);
        LayoutUtil.setTopMargin(radio_popup_select_subject_math_science, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_math_science, 90, 40);
        LayoutUtil.setTopMargin(radio_popup_select_subject_english, 3);
        LayoutUtil.applyLayout(radio_popup_select_subject_english, 90, 40);

        // 隐藏学科按钮
        switch (GradeSubjectUtil.getGradeLevel()) {
            // Grade level 2 hides math and English together with their matching view_ companions,
            // leaving all, physics, chemistry and the two split maths visible.
            case 2:
                radio_popup_select_subject_math.setVisibility(View.GONE);
                radio_popup_select_subject_english.setVisibility(View.GONE);
                view_popup_select_subject_math.setVisibility(View.GONE);
                view_popup_select_subject_english.setVisibility(View.GONE);
                break;
            // Grade level 3 leaves only the all-subjects and math buttons.
            case 3:
                radio_popup_select_subject_phy.setVisibility(View.GONE);
                radio_popup_select_subject_chm.setVisibility(View.GONE);
                radio_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                radio_popup_select_subject_math_science.setVisibility(View.GONE);
                radio_popup_select_subject_english.setVisibility(View.GONE);
                view_popup_select_subject_phy.setVisibility(View.GONE);
                view_popup_select_subject_chm.setVisibility(View.GONE);
                view_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                view_popup_select_subject_math_science.setVisibility(View.GONE);
                view_popup_select_subject_english.setVisibility(View.GONE);
                break;
            // Any other level, including unexpected values, hides just the two split maths,
            // leaving all, math, physics, chemistry and English.
            default:
                radio_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                radio_popup_select_subject_math_science.setVisibility(View.GONE);
                view_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                view_popup_select_subject_math_science.setVisibility(View.GONE);
                break;
        }
        // The arguments are fromX, toX, fromY and toY in pixels: the group starts 200 px above its
        // place and moves to 0 over 200 ms, and the dismiss animation runs the reverse, from 0 to
        // -200.
        showAnimation = new TranslateAnimation(0.0f, 0.0f, -200.0f, 0.0f);
        showAnimation.setDuration(200);
        dismissAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -200.0f);
        dismissAnimation.setDuration(200);
        this.setAnimationStyle(R.style.popup_select_subject);
    }

    /**
     * 在 anchorView 下方弹出，学科列表从上方滑入
     */
    public void showPopup() {
        // showAsDropDown positions the window below anchorView; the radio group's slide then plays
        // inside it, alongside the window's own animation style.
        showAsDropDown(anchorView);
        radio_group_popup_select.startAnimation(showAnimation);
    }

    @Override
    public void dismiss() {
        // The slide-up is started on the group and super.dismiss() follows in the same call, so
        // nothing here waits for the 200 ms animation before the window goes away.
        radio_group_popup_select.startAnimation(dismissAnimation);
        super.dismiss();
    }

    @Override
    @OnClick({R.id.radio_popup_select_subject_math, R.id.radio_popup_select_subject_phy, R.id.radio_popup_select_subject_chm, R.id.radio_popup_select_subject_math_liberalarts, R.id.radio_popup_select_subject_all, R.id.radio_popup_select_subject_math_science, R.id.radio_popup_select_subject_english, R.id.ll_popup_select_bg})
    public void onClick(View view) {
        // The view id picks the case. Each subject case stores a code, passes it with a fixed
        // display name to the listener and then checks the tapped button, so the listener sees the
        // new code before the radio state changes.
        switch (view.getId()) {
            case R.id.radio_popup_select_subject_all:      // 全部
                // All subjects is the only case that skips GradeSubjectUtil and uses the literal
                // 0.
                selectedSubject = 0;
                listener.onSubjectSelected(selectedSubject, "全部");
                radio_popup_select_subject_all.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math:      // 数学
                // toGradeCode receives a fixed subject number, here 1 for math, and
                // Integer.valueOf turns its result into an Integer that is unboxed into
                // selectedSubject. The other cases pass 2 for physics, 10 for chemistry, 8 for
                // liberal-arts math, 9 for science math and 11 for English.
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(1));
                listener.onSubjectSelected(selectedSubject, "数学");
                radio_popup_select_subject_math.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_phy:       // 物理
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(2));
                listener.onSubjectSelected(selectedSubject, "物理");
                radio_popup_select_subject_phy.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_chm:       // 化学
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(10));
                listener.onSubjectSelected(selectedSubject, "化学");
                radio_popup_select_subject_chm.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math_liberalarts:      // 文数
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(8));
                listener.onSubjectSelected(selectedSubject, "文科数学");
                radio_popup_select_subject_math_liberalarts.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math_science:      // 理数
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(9));
                listener.onSubjectSelected(selectedSubject, "理科数学");
                radio_popup_select_subject_math_science.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_english:       // 英语
                selectedSubject = Integer.valueOf(GradeSubjectUtil.toGradeCode(11));
                listener.onSubjectSelected(selectedSubject, "英语");
                radio_popup_select_subject_english.setChecked(true);
                break;
            // A background tap lands here: the listener is not called and selectedSubject keeps
            // its value, but the popup still closes below.
            default:
                break;
        }
        // Every id, subject or background, ends by closing the popup through the overridden
        // dismiss, so the slide-up also plays after a selection.
        this.dismiss();
    }

    /**
     * Receives the value stored in selectedSubject, which is 0 for all subjects, and the Chinese
     * display name fixed in onClick.
     */
    public interface SubjectSelectListener {
        public void onSubjectSelected(int subject, String subjectName);
    }

}
