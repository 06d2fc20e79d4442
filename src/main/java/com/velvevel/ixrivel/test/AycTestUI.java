/*
 * Empty test activity: onCreate only calls the superclass and sets no layout.
 */
package com.velvevel.ixrivel.test;

import android.app.Activity;
import android.os.Bundle;

public class AycTestUI extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
