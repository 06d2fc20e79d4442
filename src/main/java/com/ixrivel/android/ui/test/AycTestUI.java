/*
 * An Activity whose onCreate only calls the superclass, so it never sets a content view.
 */
package com.ixrivel.android.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class AycTestUI extends Activity {
	private Button bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
}
