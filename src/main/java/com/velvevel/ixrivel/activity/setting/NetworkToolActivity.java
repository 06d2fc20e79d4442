/*
 * Shows the network-tool layout and nothing more: onCreate only sets the content view, and
 * onDestroy only calls the superclass.
 */
package com.velvevel.ixrivel.activity.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvevel.ixrivel.R;

public class NetworkToolActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_tool);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
