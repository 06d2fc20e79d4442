/*
 * Opens one report as a web page, choosing the page path from the report type and type extras.
 * loadContent reads the extras and returns at once when there is no report id. Without a homework
 * id the page loads from the web base URL; otherwise a server check chooses between the web and AI
 * base URLs before loading.
 */
package com.velvevel.ixrivel.activity.main.discover;

import android.util.Log;

import com.velvevel.ixrivel.activity.base.BaseWebViewActivity;
import com.velvevel.ixrivel.bean.AIStudentBean;
import com.velvevel.ixrivel.config.AppConstants;
import com.velvevel.ixrivel.engine.Callbacks;
import com.velvevel.ixrivel.engine.impl.RetrofitBuilder;
import com.velvevel.ixrivel.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

public class SituationReportViewAcitivity extends BaseWebViewActivity {
    private long reportId;
    private int reportType;
    private int type;
    private long homeworkId;

    @Override
    protected void setupWebView(WebView mWebView) {

    }

    @Override
    protected String getTitleText() {
        // A missing or empty name extra falls back to the default report title.
        String name = getIntent().getStringExtra("name");
        if(name == null || name.equals("")){
            name = "学情报告";
        }
        return name;
    }

    @Override
    protected void loadContent() {
        // A missing id defaults to 0, which closes the screen with a no-report toast. A missing
        // homeworkId defaults to -1, which skips the server check.
        reportId = getIntent().getLongExtra("id", 0);
        reportType = getIntent().getIntExtra("reportType", 1);
        type = getIntent().getIntExtra("type", -1);
        homeworkId = getIntent().getLongExtra("homeworkId", -1);

        if (reportId == 0) {
            LoadingDismiss();
            ToastUtil.showToast(this, "暂无报告");
            leftRespond();
            return;
        }
        // pick the report page by report type and type
        String path;
        // Example: with an id but no other extras, reportType is 1 and type is -1, so neither
        // outer case matches, type falls outside 1 to 4, and the page is studentReport.tpl.html.
        if (reportType == 6) {
            if (type == 4) {
                path = "/report/student_Report.html";
            } else {
                path = "/report/studentReport_M.html";
            }
        } else if (reportType == 9) {
            path = "/report/personalReport.html";
        } else {
            if (type == 1 || type == 2 || type == 3) {
                path = "/report/studentReport_new.html";
            } else {
                if (type == 4) {
                    path = "/report/student_Report.html";
                } else {
                    path = "/report/studentReport.tpl.html";
                }
            }

        }



        //看homework是否有值

        if (homeworkId == -1) {
            openUrl(AppConstants.webBaseUrl + path + "?id=" + reportId);
        } else {
            isAIStudent(path);
        }
    }

    private void isAIStudent(final String path){
        RetrofitBuilder.build().addParam("homeworkId",homeworkId+"")
                .post("/detector/api/view/v1/ai/isAIStudent", new Callbacks.BeanCallback<AIStudentBean>() {
                    @Override
                    public void onLoaded(AIStudentBean bean) {
                        String loadSrc = AppConstants.webBaseUrl;
                        // Only an isAIStudent value of 0 switches to the AI base URL; any other
                        // value keeps the web base URL.
                        if (bean.getIsAIStudent() == 0) {
                            loadSrc = AppConstants.aiBaseUrl;
                        }
                        openUrl(loadSrc + path + "?id=" + reportId);
                    }
                    // On failure or on an empty reply, no page is opened; failure shows the error
                    // text, and an empty reply is only logged.
                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.showToast(SituationReportViewAcitivity.this,errorMsg);
                    }

                    @Override
                    public void onEmpty() {
                        Log.d("onFailure","onFailure");
                    }
                });
    }

}
