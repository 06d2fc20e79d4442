/*
 * Edits the note attached to one linked parent. The parent id, the list index and the current note
 * arrive as Intent extras. Pressing the right title button sends the edited text to the
 * commentparent endpoint. On recode 0 the activity finishes with result code 103, carrying the
 * same index and the new note back to the caller.
 */
package com.velvevel.ixrivel.activity.setting;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 修改家长备注：保存后以结果码 103 返回 "index" 与 "comment"
 */
public class ModifyParentCommentActivity extends BaseActivity {
    /**
     * Used as the result code instead of RESULT_OK, so the caller has to check for 103 to read the
     * returned extras.
     */
    public static final int UPDATE_PARENT_COMMENT = 103;

    private EditText commentInput;

    /**
     * index is only carried through and returned unchanged; it defaults to 0 when the extra is
     * absent.
     */
    private int index;
    private String parentId;
    private String comment;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_modify_parent_comment);
        commentInput = (EditText) findViewById(R.id.et_parent_comment);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);
        // The parent id is read from the lowercase "parentid" extra and sent as the "parent" query
        // value.
        parentId = intent.getStringExtra("parentid");
        commentInput.setText(intent.getStringExtra("comment"));

        //将光标移动到文字后面
        CharSequence text = commentInput.getText();
        // An EditText's text is an Editable, which is Spannable, so the cursor is placed after the
        // last character, for example at position 5 for "hello".
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    @Override
    protected void initView() {
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setTitle(0, "备注");
        setRight(0, "完成");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void rightRespond() {
        // The text is kept in a field so the callback returns exactly what was sent. It is not
        // trimmed, so an empty note is sent as it is.
        comment = commentInput.getText().toString();
        submitComment();
    }

    private void submitComment() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("parent", parentId);
        params.addQueryStringParameter("comment", comment);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/s/commentparent" + AppGlobals.versionQuery, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    BaseBean bean = GsonHelper.fromJson2(responseInfo.result.trim(), BaseBean.class);
                    if (bean.getRecode() == 0) {
                        LoadingDismiss();
                        Intent data = new Intent();
                        data.putExtra("index", index);
                        data.putExtra("comment", comment);
                        // setResult must come before finish for the caller to receive index and
                        // comment.
                        setResult(UPDATE_PARENT_COMMENT, data);
                        finish();
                    } else {
                        showShortToast(bean.getErrmsg());
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }
}
