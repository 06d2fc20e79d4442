/*
 * Shows a full-screen popup below an anchor view where the user ticks one or more of seven error
 * types for a question, may add a remark, and posts the report to the server. The constructor
 * inflates and binds the layout, then builds the ordered checkbox list that both styling and
 * submission walk. show(type, id) records which question the report is about. The submit button
 * checks that at least one box is ticked, sends the report and closes the popup.
 */
package com.velvevel.ixrivel.widget;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.util.LayoutUtil;
import com.velvevel.ixrivel.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionPopupWindow extends PopupWindow {

    @Bind(R.id.tv_popup_error_question_title)
    TextView tv_popup_error_question_title;

    @Bind(R.id.cb_popup_error_question_item1)
    CheckBox cb_popup_error_question_item1;

    @Bind(R.id.cb_popup_error_question_item2)
    CheckBox cb_popup_error_question_item2;

    @Bind(R.id.cb_popup_error_question_item3)
    CheckBox cb_popup_error_question_item3;

    @Bind(R.id.tv_popup_error_question_grid_space1)
    TextView tv_popup_error_question_grid_space1;

    @Bind(R.id.cb_popup_error_question_item4)
    CheckBox cb_popup_error_question_item4;

    @Bind(R.id.cb_popup_error_question_item5)
    CheckBox cb_popup_error_question_item5;

    @Bind(R.id.cb_popup_error_question_item6)
    CheckBox cb_popup_error_question_item6;

    @Bind(R.id.tv_popup_error_question_space2)
    TextView tv_popup_error_question_space2;

    @Bind(R.id.cb_popup_error_question_item7)
    CheckBox cb_popup_error_question_item7;

    @Bind(R.id.gl_popup_error_question)
    GridLayout gl_popup_error_question;

    @Bind(R.id.tv_popup_error_question_detail)
    TextView tv_popup_error_question_detail;

    @Bind(R.id.et_popup_error_question)
    EditText et_popup_error_question;

    @Bind(R.id.btn_popup_error_question_submit)
    Button btn_popup_error_question_submit;

    /**
     * Used as the inflater context and as the context for the toasts shown on validation and on a
     * successful submit.
     */
    private final BaseActivity activity;

    private final View anchorView;

    /**
     * Set by show() and sent as qtype and questionId; they hold the values from the last show().
     */
    private String questionType;
    private String questionId;

    private List<CheckBox> checkBoxes;

    public ErrorQuestionPopupWindow(final BaseActivity activity,final View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
/**获取LayoutInflater实例*/
        LayoutInflater inflater = LayoutInflater.from(activity);
// 把XML转化为view
        View contentView = inflater.inflate(R.layout.popup_window_error_question,null);
        ButterKnife.bind(this,contentView);
// 设置弹出窗体的显示View
        setContentView(contentView);
        // setupWindow must run before applyStyles, because applyStyles walks the checkbox list
        // that setupWindow fills.
        setupWindow();
        applyStyles();

    }

    private void setupWindow() {
// 设置弹出窗体的宽和高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new BitmapDrawable());
// 设置弹出触屏
        setFocusable(true);
        // Leaves the keyboard state unchanged when the popup opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // List order sets the report codes: the box at index i is sent as type i + 1, so item1 is
        // 1 and item7 is 7.
        checkBoxes = new ArrayList<CheckBox>();
        checkBoxes.add(cb_popup_error_question_item1);
        checkBoxes.add(cb_popup_error_question_item2);
        checkBoxes.add(cb_popup_error_question_item3);
        checkBoxes.add(cb_popup_error_question_item4);
        checkBoxes.add(cb_popup_error_question_item5);
        checkBoxes.add(cb_popup_error_question_item6);
        checkBoxes.add(cb_popup_error_question_item7);
    }


    private void applyStyles() {
        LayoutUtil.setTextSizeLevel(tv_popup_error_question_title,2);
        LayoutUtil.setBottomMargin(tv_popup_error_question_title,5);
        LayoutUtil.setMargins(gl_popup_error_question,0,20,0,30);
        for (CheckBox cb : checkBoxes) {
            styleCheckBox(cb);
        }
        LayoutUtil.setTextSizeLevel(tv_popup_error_question_detail,3);
        LayoutUtil.setTextSizeLevel(et_popup_error_question,3);
        LayoutUtil.applyLayout(et_popup_error_question,ViewGroup.LayoutParams.MATCH_PARENT,130);
        LayoutUtil.setPadding(et_popup_error_question,5,5,5,5);
        LayoutUtil.applyLayout(btn_popup_error_question_submit,ViewGroup.LayoutParams.MATCH_PARENT,50);
    }

    private void styleCheckBox(CheckBox cb) {
        LayoutUtil.setTextSizeLevel(cb,3);
        // Each of the seven boxes gets the same text level and a fixed 100 by 40 size.
        LayoutUtil.applyLayout(cb,100,40);
    }

    public void show(String type,String id) {
// 以下拉方式显示popupwindow
        showAsDropDown(anchorView);
        // The ids are stored after the popup is shown and are read only when submit is tapped.
        questionType = type;
        questionId = id;
    }

    @OnClick(R.id.btn_popup_error_question_submit)
    public void submit() {
        // One flag per box in checkBoxes order. Ticks are never cleared, so they carry over to the
        // next show() of the same popup.
        List<Boolean> errorTypes = new ArrayList<Boolean>();
        boolean atLeastOne = false;
        for (CheckBox cb : checkBoxes) {
            errorTypes.add(cb.isChecked());
            if (cb.isChecked()) {
                atLeastOne = true;
            }
        }
        if (atLeastOne) {
            reportError(errorTypes);
            // The popup closes right after the request is started, without waiting for the reply.
            dismiss();
        } else {
            // Nothing is sent, and the popup stays open until a type is ticked.
            ToastUtil.showToast(activity,"请选择一个错误类型");
        }
    }

    private void reportError(List<Boolean> errorTypes) {
        // The remark is trimmed and may be empty; it is sent either way.
        String description = et_popup_error_question.getText().toString().trim();
        // Joins the 1-based numbers of the ticked boxes with colons; for example, ticks on items
        // 1, 3 and 7 give "1:3:7".
        StringBuffer errTypesBuf = new StringBuffer();
        for (int i=0;i<errorTypes.size();i++) {
            if (errorTypes.get(i)) {
                errTypesBuf.append(i + 1);
                errTypesBuf.append(":");
            }
        }
        // Every number is followed by a colon, so the buffer ends in one whenever something is
        // ticked; a single tick on item 2 gives "2:", trimmed to "2".
        if (errTypesBuf.length() > 1) {
            errTypesBuf.deleteCharAt(errTypesBuf.length() - 1);
        }
        RetrofitBuilder.build()
                .addParam("errorType",errTypesBuf.toString())
                .addParam("qtype",questionType)
                .addParam("questionId", questionId)
                .addParam("remark", description)
                .post("/detector/api/submit/v4/reportErrorquestion", new Callbacks.BeanCallback<BaseBean>() {
                    @Override
                    public void onLoaded(BaseBean bean) {
                        // Only this outcome gives the user feedback, and it runs after the popup
                        // was already dismissed.
                        ToastUtil.showToast(activity,"提交成功");
                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });

    }

}
