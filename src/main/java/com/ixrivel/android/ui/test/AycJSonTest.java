/*
 * An Android test case whose one test method, testJson, has an empty body.
 */
package com.ixrivel.android.ui.test;

import android.test.AndroidTestCase;

public class AycJSonTest<LoginUserInfoBean> extends AndroidTestCase {

	public void testJson(){
	}
}
