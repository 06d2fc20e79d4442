/*
 * Looks up region names and lists in a bundled SQLite database with three tables: provinces,
 * cities linked to a province by pid, and counties linked to a city by cid. A static block opens
 * the database once, when the class is first used, and every method queries that shared handle.
 * The list methods support a drill-down: ids from getProvincesList feed getCitiesList, whose ids
 * feed getCountiesList. The name methods map a single id back to its label.
 */
package com.velvevel.ixrivel.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvevel.ixrivel.GloableParams;
import com.velvevel.ixrivel.bean.GetCitiesBean;
import com.velvevel.ixrivel.bean.GetCountiesBean;
import com.velvevel.ixrivel.bean.GetProvincesBean;
import com.velvevel.ixrivel.database.AssetsDatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部数据查询
 */
public class AreaDBUtils {
    private final static String TAG = "AreaDBUtils";

    private final static String AreaDB = "provicedata_2.sqlite";

    /**
     * Shared by every method and assigned only in the static block, so each call depends on that
     * block having completed without throwing.
     */
    private static SQLiteDatabase db_area = null;

    static {
        // GloableParams.context is read when the class loads, so the manager receives whatever
        // that field holds when AreaDBUtils is first touched.
        AssetsDatabaseManager.init(GloableParams.context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getInstance();

        db_area = mg.getDatabase(AreaDB);

    }


    public static String getProvinceName(String pid){

        String sql = "select provinces from provinces where id = ?";
        // The ? placeholder binds the id as a value. A null pid becomes the text "null" through
        // String.valueOf and matches no row.
        Cursor cursor = db_area.rawQuery(sql, new String[]{String.valueOf(pid)});
        String rStr = "";
        // Only the first matching row is read. When nothing matches, the method returns an empty
        // string, not null.
        if (cursor.moveToNext()){
            rStr = cursor.getString(0);
        }

        cursor.close();
        return rStr;
    }

    public static String getCityName(String cid){

        String sql = "select cities from cities where id = ?";
        // Same single-row lookup as getProvinceName, against the cities table, with the same
        // empty-string result when the id is unknown.
        Cursor cursor = db_area.rawQuery(sql, new String[]{String.valueOf(cid)});
        String rStr = "";
        if (cursor.moveToNext()){
            rStr = cursor.getString(0);
        }

        cursor.close();
        return rStr;
    }

    public static String getCountyName(String cid){

        String sql = "select counties from counties where id = ?";
        // Same single-row lookup again, against the counties table.
        Cursor cursor = db_area.rawQuery(sql, new String[]{String.valueOf(cid)});
        String rStr = "";
        if (cursor.moveToNext()){
            rStr = cursor.getString(0);
        }

        cursor.close();
        return rStr;
    }





    /**
     * 获取所有 provinces List
     */
    public static List<GetProvincesBean> getProvincesList(){


        List<GetProvincesBean> list = new ArrayList<>();

        String sql = "select id, provinces from provinces";
        Cursor cursor = db_area.rawQuery(sql, null);

        // Ids are read as long. An empty table produces an empty list, not null.
        while (cursor.moveToNext()){
            GetProvincesBean bean = new GetProvincesBean();
            bean.setId(cursor.getLong(0));
            bean.setProvinces(cursor.getString(1));
            list.add(bean);
        }

        cursor.close();

        return list;
    }


    /**
     *   cities 表
     */
    public static List<GetCitiesBean> getCitiesList(String pid){
        List<GetCitiesBean> list = new ArrayList<>();
        String sql = "select id, cities from cities where pid=?";

        // Only cities whose pid column equals the bound value are returned, so an unknown province
        // id gives an empty list.
        Cursor cursor = db_area.rawQuery(sql, new String[]{String.valueOf(pid)});
        while (cursor.moveToNext()){
            GetCitiesBean bean = new GetCitiesBean();
            bean.setId(cursor.getLong(0));
            bean.setCities(cursor.getString(1));
            list.add(bean);
        }
        cursor.close();
        return list;
    }


    /**
     * 获取counties表
     */
    public static List<GetCountiesBean> getCountiesList(String cid){
        List<GetCountiesBean> list = new ArrayList<>();
        String sql = "select id, counties from counties where cid=?";

        Cursor cursor = db_area.rawQuery(sql, new String[]{String.valueOf(cid)});
        while (cursor.moveToNext()){
            GetCountiesBean bean = new GetCountiesBean();
            bean.setId(cursor.getLong(0));
            bean.setCounties(cursor.getString(1));
            list.add(bean);
        }
        cursor.close();
        return list;
    }


}
