/*
 * An Activity whose onCreate only sets the activity_knowledge_tip_one layout. The private Button
 * and VideoView fields are never looked up here, so they stay null.
 */
package com.ixrivel.android.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.VideoView;

import com.velvevel.ixrivel.R;

public class YJWTestUI extends Activity {
	private Button bt;
	private VideoView mVideoView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_tip_one);
	}
	
	
}
