/*
 * Turns one of four custom-scheme page links into navigation inside a WebView. It picks the
 * student or parent variant by which main page is currently loaded. redirect checks the link
 * prefix first and the current URL second, then loads a javascript: URL that runs in the page.
 * Links or pages it cannot place are only logged.
 */
package com.velvevel.ixrivel;

import android.util.Log;
import android.webkit.WebView;

public class PageRedirecter {
	public final static String URI_Student_Main = "s_main.html";
	public final static String URI_Parent_Main = "p_main.html";
	
	public final static String URL_User_Page = "ixrivel://userPage";
	public final static String URL_Search_Page = "ixrivel://searchPage";
	public final static String URL_Recharge_Page = "ixrivel://rechargePage";
	public final static String URL_Bind_Page = "ixrivel://bindPage";
	
	public static void redirect(WebView webView, String url) {
		String local_url = webView.getUrl();
		if(url.startsWith(URL_Recharge_Page)) {
			// An indexOf greater than 0 requires the page name after at least one character, as in
			// a full URL path; s_main.html selects the student pages and p_main.html the parent
			// ones.
			if(local_url.indexOf(URI_Student_Main) > 0) {
				// The script builds the target address from sid and uid, which must already be
				// defined in the loaded page, so both carry into the next page's query string.
				webView.loadUrl("javascript:window.location.href='s_account.html?from=accountRecharge&sid='+sid+'&uid='+uid;");
			} else if(local_url.indexOf(URI_Parent_Main) > 0) {
				webView.loadUrl("javascript:window.location.href='p_account.html?from=accountRecharge&sid='+sid+'&uid='+uid;");
			} else {
				Log.d("DEBUG", "I don't know where is it! URL: " + local_url);
			}
		} else if(url.startsWith(URL_Bind_Page)) {
			if(local_url.indexOf(URI_Student_Main) > 0) {
				webView.loadUrl("javascript:window.location.href='s_individual.html?from=bind&sid='+sid+'&uid='+uid;");
			} else if(local_url.indexOf(URI_Parent_Main) > 0) {
				webView.loadUrl("javascript:window.location.href='p_individual.html?from=bind&sid='+sid+'&uid='+uid;");
			} else {
				Log.d("DEBUG", "I don't know where is it! URL: " + local_url);
			}
		} else if(url.startsWith(URL_Search_Page)) {
			if(local_url.indexOf(URI_Student_Main) > 0) {
				webView.loadUrl("javascript:window.location.href='s_relation.html?from=search&sid='+sid+'&uid='+uid;");
			} else if(local_url.indexOf(URI_Parent_Main) > 0) {
				// On the parent side, search calls page functions instead of changing the
				// location.
				webView.loadUrl("javascript:toAddChildPage();hiddenAllBox(false);");
			} else {
				Log.d("DEBUG", "I don't know where is it! URL: " + local_url);
			}
		} else if(url.startsWith(URL_User_Page)) {
			if(local_url.indexOf(URI_Student_Main) > 0) {
				webView.loadUrl("javascript:window.location.href='s_individual.html?sid='+sid+'&uid='+uid;");
			} else if(local_url.indexOf(URI_Parent_Main) > 0) {
				webView.loadUrl("javascript:window.location.href='p_individual.html?sid='+sid+'&uid='+uid;");
			} else {
				Log.d("DEBUG", "I don't know where is it! URL: " + local_url);
			}
		} else {
			Log.d("DEBUG", "I don't know where are you going to! URL: " + url);
		}
		
	}
}
