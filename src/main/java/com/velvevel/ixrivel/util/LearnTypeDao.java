/*
 * Opens two asset-bundled SQLite databases once at class load and reads learning-type questions
 * from one of them into beans.
 */
package com.velvevel.ixrivel.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvevel.ixrivel.MainApplication;
import com.velvevel.ixrivel.bean.LearnTypeQuestion;
import com.velvevel.ixrivel.database.AssetsDatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class LearnTypeDao {
    private static SQLiteDatabase areaDb;
    private static SQLiteDatabase learnTypeDb;

    static {
        // init is called on the manager before getInstance, with the application instance as the
        // context.
        AssetsDatabaseManager.init(MainApplication.getInstance());
        AssetsDatabaseManager mg = AssetsDatabaseManager.getInstance();
        areaDb = mg.getDatabase("ixrivel_area.sqlite");
        learnTypeDb = mg.getDatabase("learntype.db");
    }

    public static List<LearnTypeQuestion> loadQuestions() {

        List<LearnTypeQuestion> list = new ArrayList<>();

        String sql = "select id,content,select_a,select_b,style_learn from lt_question";

        // Columns are read by position, so indices 0 to 4 must match the order of the select list.
        Cursor cursor = learnTypeDb.rawQuery(sql, null);

        // An empty table yields an empty list, never null.
        while (cursor.moveToNext()) {

            LearnTypeQuestion questionBean = new LearnTypeQuestion();

            questionBean.setId(cursor.getInt(0));
            questionBean.setContent(cursor.getString(1));
            questionBean.setSelect_a(cursor.getString(2));
            questionBean.setSelect_b(cursor.getString(3));
            questionBean.setStyle_learn(cursor.getInt(4));
            list.add(questionBean);
        }
        cursor.close();

        return list;
    }
}
