/*
 * Reads province, city and county data from one asset-bundled SQLite database opened at class
 * load. Three lookups each map a single id to a name and return "" when there is no match;
 * AddressFormatter uses these. Three list methods return all provinces, the cities whose pid
 * column equals a given value, and the counties whose cid column equals a given value.
 */
package com.velvevel.ixrivel.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvevel.ixrivel.MainApplication;
import com.velvevel.ixrivel.bean.GetCitiesBean;
import com.velvevel.ixrivel.bean.GetCountiesBean;
import com.velvevel.ixrivel.bean.GetProvincesBean;
import com.velvevel.ixrivel.database.AssetsDatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class RegionDao {
    private static SQLiteDatabase database;

    static {
        // The database is opened once, when the class first loads, and every method shares it.
        AssetsDatabaseManager.init(MainApplication.getInstance());
        AssetsDatabaseManager mg = AssetsDatabaseManager.getInstance();
        database = mg.getDatabase("provicedata_2.sqlite");
    }

    public static String getProvinceName(String id) {
        String name = "";
        String sql = "select provinces from provinces where id = ?";
        // The id is bound as a query parameter, and a null id becomes the text "null" through
        // String.valueOf.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
        // Only the first matching row is read; with no match the name stays "".
        if (cursor.moveToNext()) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    public static String getCityName(String id) {
        String name = "";
        String sql = "select cities from cities where id = ?";
        // Same pattern as the province lookup, run against the cities table.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
        if (cursor.moveToNext()) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    public static String getCountyName(String id) {
        String name = "";
        String sql = "select counties from counties where id = ?";
        // Same pattern against the counties table; the result is "" when the id has no row.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
        if (cursor.moveToNext()) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    public static List<GetProvincesBean> listProvinces() {
        List<GetProvincesBean> provincesBeen = new ArrayList<>();
        String sql = "select id, provinces from provinces";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            GetProvincesBean provincesBean = new GetProvincesBean();
            provincesBean.setId(cursor.getLong(0));
            provincesBean.setProvinces(cursor.getString(1));
            provincesBeen.add(provincesBean);
        }
        cursor.close();
        return provincesBeen;
    }

    public static List<GetCitiesBean> listCities(String pid) {
        List<GetCitiesBean> citiesBeen = new ArrayList<>();
        // Returns every city row whose pid equals the argument, and an unknown pid gives an empty
        // list.
        String sql = "select id, cities from cities where pid=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(pid)});
        while (cursor.moveToNext()) {
            GetCitiesBean citiesBean = new GetCitiesBean();
            citiesBean.setId(cursor.getLong(0));
            citiesBean.setCities(cursor.getString(1));
            citiesBeen.add(citiesBean);
        }
        cursor.close();
        return citiesBeen;
    }

    public static List<GetCountiesBean> listCounties(String cid) {
        List<GetCountiesBean> countiesBeen = new ArrayList<>();
        // Returns every county row whose cid equals the argument; there is no ORDER BY, so rows
        // come in whatever order SQLite returns them.
        String sql = "select id, counties from counties where cid=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(cid)});
        while (cursor.moveToNext()) {
            GetCountiesBean countiesBean = new GetCountiesBean();
            countiesBean.setId(cursor.getLong(0));
            countiesBean.setCounties(cursor.getString(1));
            countiesBeen.add(countiesBean);
        }
        cursor.close();
        return countiesBeen;
    }
}
