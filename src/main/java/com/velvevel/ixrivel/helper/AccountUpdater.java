/*
 * Stores the given account on the current user's info in AppGlobals, and does nothing when no user
 * or no user info is set.
 */
package com.velvevel.ixrivel.helper;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.AccountBean;

public class AccountUpdater {

    public static void updateAccount(AccountBean accountBean) {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUserinfo() != null ) {

            AppGlobals.currentUser.getUserinfo().setAccount(accountBean);
        }
    }
}
