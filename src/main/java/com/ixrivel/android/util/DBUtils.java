/*
 * Reads provinces, and the exam areas under each province, from an asset SQLite database into
 * lists of CommonOneBean holding an id and a name. A static initializer opens the database once.
 * getProvince lists every row of all_province, and getCity takes a province id to fetch the areas
 * whose pid matches it.
 */
package com.ixrivel.android.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrivel.android.GloableParams;
import com.ixrivel.android.activity.dao.AssetsDatabaseManager;
import com.ixrivel.android.bean.CommonOneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static queries on the bundled area database ixrivel_area.sqlite.
 */
public class DBUtils {

	private static final String TAG = "SqliteUtil";

	private String tableName = null;

	private static SQLiteDatabase db = null;

	public static final String WEBVIEWCACHEDB = "webviewCache.db"; // 网络数据缓存

	static {
		// This block runs once, when the class is first touched, so GloableParams.context must
		// already hold a context by then. Every query afterwards shares this single db handle.
		AssetsDatabaseManager.initManager(GloableParams.context);
		// 获取管理对象，因为数据库需要通过管理对象才能够获取
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();

		// 通过管理对象获取assets目录下的数据库
		db = mg.getDatabase("ixrivel_area.sqlite");
	}

	public static List<CommonOneBean> getProvince() {
		List<CommonOneBean> beanList = new ArrayList<CommonOneBean>();
		// select * depends on the table's column order: column 0 is read as the id and column 1 as
		// the name.
		String sql = "select * from all_province";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int pid=cursor.getInt(0);
			String name = cursor.getString(1);//name
			CommonOneBean bean = new CommonOneBean();
			bean.setId(cursor.getInt(0));// id
			bean.setName(cursor.getString(1));//name
			
			beanList.add(bean);
		}
		// The cursor is closed only after every row has been copied into beans, so the returned
		// list does not depend on it.
		cursor.close();
		return beanList;
	}

	public static List<CommonOneBean> getCity(int proId) {
		List<CommonOneBean> beanList = new ArrayList<CommonOneBean>();
		// proId is an int, so the string can only contain digits. For example, 12 gives "where pid
		// = 12". When no row matches, the method returns an empty list.
		String sql = "select id,name from examarea where pid = "+proId;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);//id
			String name = cursor.getString(1);//name
			
			CommonOneBean bean = new CommonOneBean();
			bean.setId(cursor.getInt(0));// id
			bean.setName(cursor.getString(1));//name
			beanList.add(bean);
		}
		cursor.close();
		return beanList;
	}


}
