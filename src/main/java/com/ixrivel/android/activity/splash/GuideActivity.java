/*
 * First-launch guide screen with no title bar. Its start button opens the login page and finishes
 * this activity, so Back does not return to the guide.
 */
package com.ixrivel.android.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.LoginPageActivity;

/**
 * 首次启动的引导页：看完后进入登录
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginPageActivity.class));
                finish();
            }
        });
    }
}
