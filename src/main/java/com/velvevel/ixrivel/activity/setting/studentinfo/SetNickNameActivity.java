/*
 * Edits the user's nickname: init fills the field from the "nickname" extra and puts the cursor at
 * the end, the delete icon clears the field, and the title bar's right button starts the save.
 * rightRespond rejects empty input with a toast and otherwise Base64-encodes the text's bytes,
 * which submitNickName posts as "username" to the update-nickname endpoint. A reply with recode 0
 * stores the name in AppGlobals.newNickName and returns it to the caller with result code 136. Any
 * other reply, or a network failure, shows an error and leaves the screen open with the typed
 * text.
 */
package com.velvevel.ixrivel.activity.setting.studentinfo;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;
import com.velvevel.ixrivel.bean.BaseBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.util.Base64;
import com.velvevel.ixrivel.util.DebugLog;
import com.velvevel.ixrivel.util.GsonHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SetNickNameActivity extends BaseActivity {

    private RelativeLayout nameContainer;
    private ImageView deleteButton;
    private EditText nickNameInput;
    private LinearLayout.LayoutParams layoutParams;

    private String nickName;
    private String oldNickName;
    private String encodedNickName;

    private BaseBean response;


    @Override
    protected void findViews() {
        setContentView(R.layout.setting_ixrivel_name);

        nameContainer = (RelativeLayout) findViewById(R.id.rl_set_name);
        nickNameInput = (EditText) findViewById(R.id.et_set_ixrivel_name);
        deleteButton = (ImageView) findViewById(R.id.iv_ixrivel_name_delete);
    }

    @Override
    protected void initView() {
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // At a scale of 1.5 the box sits 102 pixels below the bar and is 246 pixels tall.
        layoutParams.topMargin = (int) (AppGlobals.uiScale * 68);
        layoutParams.height = (int) (AppGlobals.uiScale * 164);
        nameContainer.setLayoutParams(layoutParams);
        nickNameInput.setPadding((int) (AppGlobals.uiScale * 52), 0, 0, 0);
        deleteButton.setAdjustViewBounds(true);
        // With adjustViewBounds on, the icon is capped at 50 scaled units high and keeps its
        // aspect ratio.
        deleteButton.setMaxHeight((int) (AppGlobals.uiScale * 50));
        deleteButton.setPadding(0, 0, (int) (AppGlobals.uiScale * 52), 0);
    }

    @Override
    protected void init() {
        setLeft(0, "");
        setLeftImage(R.drawable.back_white);
        setTitle(0, "名字");
        setRight(0, "保存");

        oldNickName = getIntent().getStringExtra("nickname");
        nickNameInput.setText(oldNickName);

        //将光标移动到文字后面
        CharSequence text = nickNameInput.getText();
        // The cast is guarded because getText is declared as CharSequence; with a five-character
        // name the cursor lands at index 5.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void setListeners() {
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon is registered with this listener; clearing the field saves nothing.
        switch (v.getId()) {
            case R.id.iv_ixrivel_name_delete:
                nickNameInput.setText("");
                break;

        }
    }

    @Override
    public void rightRespond() {
        super.rightRespond();

        // The text is not trimmed, so a name made only of spaces passes the empty check and is
        // sent.
        nickName = nickNameInput.getText().toString();
        DebugLog.println(nickName);
        if (nickName.isEmpty()) {
            Toast.makeText(getApplicationContext(), "亲，输入的内容不能为空哦！！！", Toast.LENGTH_SHORT).show();
        } else {
            // getBytes uses the platform default charset; the result is kept in a field because
            // submitNickName reads it from there rather than taking a parameter.
            encodedNickName = Base64.encode(nickName.getBytes());
            submitNickName();
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    private void submitNickName() {
        RequestParams paramsRest = ContentRequestParamsOne();
        // The encoded name is added as a query-string parameter on top of the base parameters from
        // ContentRequestParamsOne, although the request method is POST.
        paramsRest.addQueryStringParameter("username", encodedNickName);
        getData(HttpRequest.HttpMethod.POST, AppConstants.apiBaseUrl + "/detector/api/submit/updatenickname" + AppGlobals.versionQuery, paramsRest, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // A body without "recode" is handled as a server error without parsing, so such
                // replies never reach Gson.
                if (result.contains("recode")) {
                    response = GsonHelper.fromJson2(result.trim(), BaseBean.class);
                    // Only recode 0 counts as success. That path finishes the activity, while both
                    // error branches dismiss the loading view and keep the edited text in place.
                    if (response.getRecode() == 0) {
                        // newNickName holds the new nickname for other screens.
                        AppGlobals.newNickName = nickName;
                        Intent intent = new Intent();
                        intent.putExtra("nickname", nickName);
                        setResult(136, intent);
                        SetNickNameActivity.this.finish();
                        DebugLog.println(response);
                    } else {
                        showShortToast(R.string.server_error);
                        LoadingDismiss();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    LoadingDismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failures are turned into a message by their exception code; the typed name stays
                // in the field.
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }
}
