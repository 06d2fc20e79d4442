/*
 * Opens and creates the app's SQLite file hm.db through SQLiteOpenHelper at schema version 3. On
 * first open of a new file the framework calls onCreate, which creates the help, category and
 * topic tables. Their table and column names come from the public constants, which other code can
 * reuse when building queries. When an existing file carries a lower stored version, the framework
 * calls onUpgrade instead of onCreate.
 */
package com.velvevel.ixrivel.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Database file name inside the app's database directory.
	 */
	private static final String NAME = "hm.db";
	private static final int START_VERSION = 1;
	private static final int HISTORY_VERSION = 2;
	/**
	 * Raising this value makes the framework call onUpgrade on devices that already hold an older
	 * file.
	 */
	private static final int CURRENT_VERSION = 3;
	
	/** help表 */
	public static final String TABLE_HELP = "help";
	/** 各表id */
	public static final String TABLE_ID = "_id";
	/** help表 */
	public static final String TABLE_HELP_TITLE = "title";
	/** help表 */
	public static final String TABLE_HELP_VERSION = "version";
	
	/** category表 */
	public static final String TABLE_CATEGORY = "category";
	/** category表 */
	public static final String TABLE_CATEGORY_NAME = "name";
	/** category表 */
	public static final String TABLE_CATEGORY_ISLEAFNODE = "isleafnode";
	/** category表 */
	public static final String TABLE_CATEGORY_PARENTID = "parentid";
	/** category表 */
	public static final String TABLE_CATEGORY_PIC = "pic";
	/** category表 */
	public static final String TABLE_CATEGORY_TAG = "tag";
	
	/** topic表 */
	public static final String TABLE_TOPIC = "topic";
	/** topic表 */
	public static final String TABLE_TOPIC_PIC = "pic";
	/** topic表 */
	public static final String TABLE_TOPIC_TITLE = "title";
	/** topic表 */
	public static final String TABLE_TOPIC_VERSION = "version";
	
	public DBHelper(Context context) {
		// The framework compares CURRENT_VERSION with the version stored in the file on the first
		// getReadableDatabase or getWritableDatabase call. A null factory means the default cursor
		// is used.
		super(context, NAME, null, CURRENT_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All three tables store ids as varchar rather than integer. The category and topic tables
		// reuse TABLE_HELP_VERSION, so each table's version column is named version.
		System.out.println("onCreate table-----------------------------------------");
		/** help表 */
		db.execSQL("CREATE TABLE "+TABLE_HELP+" ("+TABLE_ID+" varchar(50), "+TABLE_HELP_TITLE+" varchar(50), "+TABLE_HELP_VERSION+" VARCHAR(5))");
		/** category表 */
		db.execSQL("CREATE TABLE "+TABLE_CATEGORY+" ("+TABLE_ID+" varchar(50), "+TABLE_CATEGORY_ISLEAFNODE+" varchar(50), "+TABLE_CATEGORY_NAME+" VARCHAR(20),"+TABLE_CATEGORY_PARENTID+" VARCHAR(20),"+TABLE_CATEGORY_PIC+" VARCHAR(200),"+TABLE_CATEGORY_TAG+" VARCHAR(200),"+TABLE_HELP_VERSION+" VARCHAR(5))");
		/** topic表 */
		db.execSQL("CREATE TABLE "+TABLE_TOPIC+" ("+TABLE_ID+" varchar(50), "+TABLE_TOPIC_PIC+" varchar(50), "+TABLE_TOPIC_TITLE+" varchar(50), "+TABLE_HELP_VERSION+" VARCHAR(5))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("onUpgrade table-------------------------vv");
	}

}
