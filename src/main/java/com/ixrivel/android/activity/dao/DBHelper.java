/*
 * Opens the SQLite file hm.db at schema version 3 and, the first time the file is created, builds
 * three tables: help, category and topic. Every column is text, including ids and flags. The
 * column names are public constants so that query code elsewhere can use the same names. Each
 * table has an _id column, but it carries no key constraint.
 */
package com.ixrivel.android.activity.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public static final String TABLE_ID = "_id";//表中的id
	//help
	public static final String TABLE_HELP = "help";//表
	public static final String TABLE_HELP_TITLE = "title";
	public static final String TABLE_HELP_VERSION = "version";

	//category
	public static final String TABLE_CATEGORY = "category";
	public static final String TABLE_CATEGORY_ISLEAFNODE = "isleafnode";
	public static final String TABLE_CATEGORY_NAME = "name";
	public static final String TABLE_CATEGORY_PARENTID = "parentid";
	public static final String TABLE_CATEGORY_PIC = "pic";
	public static final String TABLE_CATEGORY_TAG = "tag";

	//topic
	public static final String TABLE_TOPIC = "topic";
	public static final String TABLE_TOPIC_TITLE = "title";
	public static final String TABLE_TOPIC_VERSION = "version";
	public static final String TABLE_TOPIC_PIC = "pic";

	private static final String NAME = "hm.db";
	private static final int START_VERSION = 1;
	private static final int HISTORY_VERSION = 2;
	/**
	 * This value is passed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on
	 * an existing file instead of onCreate.
	 */
	private static final int CURRENT_VERSION = 3;//数据库版本


	public DBHelper(Context context) {
		super(context, NAME, null, CURRENT_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("onCreate table-----------------------------------------");
		// These statements run only when hm.db does not exist yet. A value such as isleafnode is
		// therefore stored and read back as a string, not as a number or boolean.
		db.execSQL("CREATE TABLE " + TABLE_HELP + " (" + TABLE_ID + " varchar(50), "+ TABLE_HELP_TITLE + " varchar(50), "+ TABLE_HELP_VERSION + " VARCHAR(5))");
		// The category table's last column is written out as the literal version rather than taken
		// from a constant, so renaming a constant would not change it.
		db.execSQL("CREATE TABLE " + TABLE_CATEGORY + " (" + TABLE_ID + " varchar(50), "+ TABLE_CATEGORY_ISLEAFNODE + " varchar(50), "+ TABLE_CATEGORY_NAME + " VARCHAR(20)," + TABLE_CATEGORY_PARENTID + " VARCHAR(20)," + TABLE_CATEGORY_PIC+ " VARCHAR(200)," + TABLE_CATEGORY_TAG+ " VARCHAR(200)," + "version VARCHAR(5))");
		db.execSQL("CREATE TABLE " + TABLE_TOPIC + " (" + TABLE_ID + " varchar(50), "+ TABLE_TOPIC_PIC + " varchar(50), "+ TABLE_TOPIC_TITLE + " varchar(50), "+ TABLE_TOPIC_VERSION + " VARCHAR(5))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This runs when the stored version is lower than CURRENT_VERSION. As written it only
		// logs, so tables created under an earlier version keep their old columns.
		System.out.println("onUpgrade table-------------------------vv");
	}

}
