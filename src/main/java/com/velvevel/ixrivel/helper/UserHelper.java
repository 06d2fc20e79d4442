/*
 * Replaces the account on the global user info, and does nothing when USERINFO or its user info is
 * not set yet.
 */
package com.velvevel.ixrivel.helper;

import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.AccountBean;

public class UserHelper {
	public void updateUserInfo(){}
	
	public static void updateGlobalUserAccount(AccountBean account) {
		if(GloableParams.USERINFO != null && GloableParams.USERINFO.getUserinfo() != null) {
			GloableParams.USERINFO.getUserinfo().setAccount(account);
		}
	}
}
