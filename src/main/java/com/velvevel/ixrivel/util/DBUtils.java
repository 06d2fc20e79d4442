/*
 * Reads area rows and question rows from two bundled SQLite databases, both opened once in a
 * static block and shared by the static methods. getProvince lists every row of all_province, and
 * getCity lists the examarea rows whose pid equals a given province id. getLearnTypeQuestionById
 * loads every lt_question row into beans. Each method drains and closes its cursor before
 * returning the list.
 */
package com.velvevel.ixrivel.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.LearnTypeQuestion;
import com.velvevel.ixrivel.database.AssetsDatabaseManager;
import com.ixrivel.android.bean.CommonOneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class DBUtils {
    private final static String TAG = "SqliteUtil";

    public static final String WEBVIEWCACHEDB = "webviewCache.db";

    private String tableName = null;

    /**
     * db serves the area queries and db_learntype serves the question query. Both are assigned
     * only in the static block.
     */
    private static SQLiteDatabase db = null;
    private static SQLiteDatabase db_learntype = null;
    static {
        AssetsDatabaseManager.init(GloableParams.context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getInstance();

        db = mg.getDatabase("ixrivel_area.sqlite");
        db_learntype = mg.getDatabase("learntype.db");
    }






	public static List<CommonOneBean> getProvince() {
		List<CommonOneBean> beanList = new ArrayList<CommonOneBean>();
		String sql = "select * from all_province";
		// select * depends on column order: the first column is taken as the int id and the second
		// as the name.
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			CommonOneBean bean = new CommonOneBean();
			bean.setId(cursor.getInt(0));// id
			bean.setName(cursor.getString(1));//name
			
			beanList.add(bean);
		}
		cursor.close();
		return beanList;
	}

	public static List<CommonOneBean> getCity(int proId) {
		List<CommonOneBean> beanList = new ArrayList<CommonOneBean>();
		// proId is an int, so the concatenated text is always a numeric literal, for example pid =
		// 12.
		String sql = "select id,name from examarea where pid = "+proId;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			CommonOneBean bean = new CommonOneBean();
			bean.setId(cursor.getInt(0));// id
			bean.setName(cursor.getString(1));//name
			beanList.add(bean);
		}
		cursor.close();
		return beanList;
	}

    /**
     * 学习类型 问题数据
     */
    public static List<LearnTypeQuestion> getLearnTypeQuestionById(){

        List<LearnTypeQuestion> list = new ArrayList<>();

        // There is no id parameter and no where clause, so every question row is returned, mapped
        // by column position.
        String sql = "select id,content,select_a,select_b,style_learn from lt_question";

        Cursor cursor = db_learntype.rawQuery(sql, null);

        while (cursor.moveToNext()){

            LearnTypeQuestion bean = new LearnTypeQuestion();

            bean.setId(cursor.getInt(0));
            bean.setContent(cursor.getString(1));
            bean.setSelect_a(cursor.getString(2));
            bean.setSelect_b(cursor.getString(3));
            bean.setStyle_learn(cursor.getInt(4));

            list.add(bean);
        }
        cursor.close();

        return list;
    }

}
