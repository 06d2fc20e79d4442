/*
 * Splash screen that waits one second, then sends a first-time user to GuideActivity and everyone
 * else to LoginPageActivity, going by the stored IS_FIRST flag, which counts as true when absent.
 */
package com.ixrivel.android.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.LoginPageActivity;
import com.velvevel.ixrivel.util.PrefsUtil;

public class WelcomeActivity extends Activity {
	
	private  SharedPreferences sp;
    private  Boolean  isFirst;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //set style
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above has to come before this call, since Android rejects window
        // features requested after content is set.
        setContentView(R.layout.activity_splash);
        
        isFirst = PrefsUtil.getBoolean(getApplicationContext(), "IS_FIRST", true);
        
        Handler handler=new Handler()
        {
            public void handleMessage(Message msg) {
                if(isFirst){
                    // The flag is cleared before leaving, so only the first launch sees the guide;
                    // finish drops the splash from the back stack in both branches.
                    PrefsUtil.putBoolean2(getApplicationContext(), "IS_FIRST", false);
                    startActivity(new Intent(WelcomeActivity.this,GuideActivity.class));
                    finish();
                }else{
                	startActivity(new Intent(WelcomeActivity.this,LoginPageActivity.class));
                	finish();
                }
            }
        };
       handler.sendEmptyMessageDelayed(0, 1000);
	}
}
