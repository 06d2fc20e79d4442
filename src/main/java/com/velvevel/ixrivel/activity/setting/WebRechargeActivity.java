/*
 * Shows a recharge page in a WebView with JavaScript enabled, loading the URL from the
 * "charge_url" extra. A custom client keeps each link navigation inside this WebView and, as it
 * goes, sets the activity result: 300 once a URL containing syncPage.jsp is reached, and 250 for
 * any other URL. The left title button finishes the activity, returning whichever result was set
 * last.
 */
package com.velvevel.ixrivel.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.base.BaseActivity;

/**
 * Suppresses the lint warning about the setJavaScriptEnabled call in init.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebRechargeActivity extends BaseActivity {
    private WebView webView;


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_web_charge);
        webView = (WebView) findViewById(R.id.web_html_common);

    }

    @Override
    protected void init() {
        setLeftImage(R.drawable.back_white);
        setLeft(0, "");
        setTitle(0, "请充值");
        setRight(0, null);

        String url2 = getIntent().getStringExtra("charge_url");

        // JavaScript and the client are set before loadUrl, so the first page's scripts run and
        // its links stay in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RechargeWebViewClient());
        webView.loadUrl(url2);

        // The default result is 250 in case the user leaves before any navigation happens.
        setResult(250);
        webView.getUrl();

    }

    class RechargeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true makes the WebView show it itself instead of
            // passing it to another app.
            view.loadUrl(url);

            System.out.println("url------" + url);
            // 300 marks that the payment sync page was reached
            if (url.contains("syncPage.jsp")) {
                setResult(300);
            } else {
                // A later navigation away from the sync page resets the result; for example,
                // reaching syncPage.jsp gives 300, and a following page sets it back to 250.
                setResult(250);
            }

            return true;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void leftRespond() {
        // Finishing returns the last result set by the web client to the caller.
        finish();
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
