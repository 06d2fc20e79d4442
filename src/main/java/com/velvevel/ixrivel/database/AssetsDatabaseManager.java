package com.velvevel.ixrivel.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velvevel.ixrivel.util.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取Asset下的db文件到系统分区/data/data/
 */
public class AssetsDatabaseManager {
	private static String logTag = "AssetsDatabase";
	/**
	 * Filled with the application's data directory, e.g. "/data/data/com.velvevel.ixrivel/databases".
	 */
	private static String databasePathFormat = "%s/databases";
	
	/**
	 * Set once by init(); getInstance() returns null until init() has run.
	 */
	private static AssetsDatabaseManager instance = null;
	/**
	 * Open handles keyed by asset file name, so each asset is copied and opened at most once per
	 * process.
	 */
	private Map<String, SQLiteDatabase> databases;
	private Context context = null;
	
	private  Boolean debug = true;

	private AssetsDatabaseManager(Context context) {
		databases = new HashMap<String, SQLiteDatabase>();
		this.context = context;
	}
	
	/**
	 * Later calls are ignored, so the first Context passed stays in use for the life of the
	 * process.
	 */
	public static void init(Context context) {
		if(instance == null) {
			instance = new AssetsDatabaseManager(context);
		}
	}
	
	public static AssetsDatabaseManager getInstance() {
		return instance;
	}
	
	/**
	 * Copies the named asset into the databases directory if needed, opens it and caches the
	 * handle. Returns null when there is no context, when the directory can't be created or when
	 * the copy fails.
	 */
	public SQLiteDatabase getDatabase(String dbfile) {
		if(databases.get(dbfile) != null) {
			Log.i(logTag, String.format("Return a database copy of %s", dbfile));
			return (SQLiteDatabase)databases.get(dbfile);
		}
		if(context == null) {
			return null;
		}
		Log.i(logTag, String.format("Create database %s", dbfile));
		
		String spath = getDatabaseDir();
        String sfile = getDatabaseFilePath(dbfile);
		
		//--数据库有升级, 删除数据库文件 --
		if(PrefsUtil.getBoolean(context,"NeedDeleteOldDataBase3.9"+dbfile, true)){
			printLog("delete need delete...");
			if(deleteDatabaseFile(sfile)){
				Log.i(logTag, "Delete \"" + sfile + "\" success!");
				printLog("database was deleted...");
			}
		}
		
        File f = new File(sfile);
        SharedPreferences preferences = context.getSharedPreferences(AssetsDatabaseManager.class.toString(), 0);
        // Copies again unless an earlier copy was recorded and the file is still on disk, so a
        // deleted file is restored from the asset.
        if(!(preferences.getBoolean(dbfile, false) && f.exists())) {
        	File spathfile = new File(spath);
        	if(!(spathfile.exists()) && !spathfile.mkdirs()) {
        		Log.i(logTag, "Create \"" + spath + "\" fail!");
        		return null;
        	}

        	// Both flags are written only after a successful copy, so a failed copy is retried on
        	// the next call.
        	if(!copyDatabase(dbfile, sfile)) {
        		Log.i(logTag, String.format("Copy %s to %s fail!", dbfile, sfile));
        		return null;
        	}
        	preferences.edit().putBoolean(dbfile, true).commit();
        	
        	//写入数据后 标记变量
        	PrefsUtil.putBoolean2(context,"NeedDeleteOldDataBase3.9"+dbfile, false);
        }
        
        // NO_LOCALIZED_COLLATORS opens the file without setting up locale collation, so the asset
        // doesn't need locale metadata.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(sfile, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if(db != null) {
        	databases.put(dbfile, db);
        }
        
		return db;
	}
	
	private String getDatabaseDir() {
		return String.format(databasePathFormat, context.getApplicationInfo().dataDir);
	}
	
	private String getDatabaseFilePath(String sfile) {
		return getDatabaseDir() + "/" + sfile;
	}
	
	/**
	 * Streams the asset to target in 1024-byte chunks and overwrites any existing file. Returns
	 * false if anything throws, after closing whatever streams were opened.
	 */
	private boolean copyDatabase(String dbfile, String target) {
		Log.i(logTag, "Copy " + dbfile + " to " + target);
		InputStream is = null;
		OutputStream os = null;
		
		try {
			is = context.getAssets().open(dbfile);
			os = new FileOutputStream(target);
			byte[] buff = new byte[1024];
			int len = 0;
			// The loop ends on -1 at end of stream and also on a zero-length read.
			while((len=is.read(buff)) > 0) {
				os.write(buff, 0, len);
			}
			is.close();
			os.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if(is != null) {
					is.close();
				}
				if(os != null) {
					os.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return false;
		}
	}
	
	
	/**
	 * 设置数据新版版本
	 * @param version
	 */
	public void setDbVersion(int version){
		// Stored in PrefsUtil under "dbversion" and read back by getDbVersion().
		PrefsUtil.putInt2(context.getApplicationContext(), "dbversion", version);
	}
	
	/**
	 * 获取数据库版本
	 */
	public int getDbVersion(){
		// Returns 0 when no version has been stored.
		return PrefsUtil.getInt(context.getApplicationContext(), "dbversion", 0);
	}
	
	/**
	 * 删除数据库文件
	 * @param filename
	 */
    public boolean deleteDatabaseFile(String filename) {
        printLog("delete file："+filename);
        File dbFile = new File(filename);
        if(dbFile.exists()){
        	printLog("database exists.....");
        	return dbFile.delete();
        }
        return false;
    }
    
    /**
     * When debug is true, prints non-null values only. When it is false, prints the literal "null"
     * whatever info is.
     */
    private void printLog(Object info) {
		if (debug) {
			if (info != null) {
				System.out.println(info);
			}
		} else {
			System.out.println("null");
		}
	}
    
}
