/*
 * Test activity with no overrides, using only the default Activity behaviour.
 */
package com.velvevel.ixrivel.test;

import android.app.Activity;

public class YJWTestUI extends Activity {
}
