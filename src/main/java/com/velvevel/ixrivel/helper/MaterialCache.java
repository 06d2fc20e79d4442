/*
 * Keeps material lists per student and subject in a shared Hashtable on AppGlobals, and creates
 * the table on the first put.
 */
package com.velvevel.ixrivel.helper;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.bean.MaterialBean;

import java.util.Hashtable;
import java.util.List;

public class MaterialCache {

	public static List<MaterialBean> getCachedMaterials(String studentId, String subjectId) {
		if (AppGlobals.materialCache != null) {
			// The key is "s" + studentId + "p" + subjectId, so student "12" and subject "3" give
			// "s12p3"; the result is null when no cache or no entry exists.
			return AppGlobals.materialCache.get("s" + studentId + "p" + subjectId);
		}
		return null;
	}

	public static void putCachedMaterials(String studentId, String subjectId, List<MaterialBean> list) {
		if (AppGlobals.materialCache == null) {
			AppGlobals.materialCache = new Hashtable<>();
		}
		// Hashtable rejects null values, so passing a null list throws NullPointerException.
		AppGlobals.materialCache.put("s" + studentId + "p" + subjectId, list);
	}

}
