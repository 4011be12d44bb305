/*
 * SQLite helper for the search history database at version 1: onCreate makes search_tb, and
 * onUpgrade drops it and builds it again.
 */
package com.brinofen.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库：表 search_tb（content 关键字，time 时间）
 */
public class DBHelper extends SQLiteOpenHelper {

	/** 数据库名 */
	private static final String DB_NAME = "db_search";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists search_tb (_id integer primary key autoincrement, content text, time text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops every saved search; no rows are carried over to the new table.
		db.execSQL("drop table if exists search_tb");
		onCreate(db);
	}
}
