/*
 * Keeps a search-keyword history in the SQLite table search_tb, one row per stored keyword with
 * its content and a time value taken from System.currentTimeMillis(). Each method gets a database
 * from the shared DBHelper and closes it, along with any cursor, in its finally block, so no
 * connection outlives a call. Writes return false only when an exception is thrown. Reads return
 * contents newest first, capped at ten.
 */
package com.brinofen.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinofen.app.db.service.SearchService;

import java.util.ArrayList;
import java.util.List;

public class SearchDao implements SearchService{

	DBHelper dbHelper;
	
	public SearchDao(Context context){
		dbHelper = new DBHelper(context);
	}
	
	@Override
	public boolean insertItem(String content) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("content", content);
			values.put("time", String.valueOf(System.currentTimeMillis()));
			db.insert("search_tb", null, values);
			return true;
		} catch (Exception e) {
			return false;
		}finally{
			if(db != null){
				db.close();
			}
		}
	}

	@Override
	public boolean updateItem(String content) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("content", content);
			values.put("time", String.valueOf(System.currentTimeMillis()));
			// Matches rows by content and writes the same content back, so the net effect is a new
			// time that moves the keyword to the top of queryHistory; zero matching rows still
			// returns true.
			db.update("search_tb", values, "content = ?", new String[]{content});
			return true;
		} catch (Exception e) {
			return false;
		}finally{
			if(db != null){
				db.close();
			}
		}
	}

	@Override
	public List<String> queryHistory() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			List<String> _list = new ArrayList<String>();
			// Orders by time descending and passes "10" as the limit, so at most the ten newest
			// keywords come back; exceptions here are not caught and reach the caller.
			cursor = db.query("search_tb", null, null, null, null, null, " time desc", "10");
			while(cursor.moveToNext()){
				String content = cursor.getString(cursor.getColumnIndex("content"));
				_list.add(content);
			}
			return _list;
		} finally{
			if(cursor != null){
				cursor.close();
			}
			if(db != null){
				db.close();
			}
		}
	}

	@Override
	public boolean cleanCache() {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// A null where clause and null arguments delete every row.
			db.delete("search_tb", null, null);
			return true;
		} catch (Exception e) {
			return false;
		}finally{
			if(db != null){
				db.close();
			}
		}
	}

	@Override
	public List<String> queryForKeyword(String keyword) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			List<String> _list = new ArrayList<String>();
			String sql = "select" +  " * from search_tb " + "where content like ? order by time desc limit 10";
			// Wraps the keyword in % for a substring match, so "ab" finds "cab" and "abc"; a null
			// keyword becomes "%null%" through string concatenation.
			cursor = db.rawQuery(sql, new String[]{"%" + keyword + "%"});
			while(cursor.moveToNext()){
				String content = cursor.getString(cursor.getColumnIndex("content"));
				_list.add(content);
			}
			return _list;
		} finally{
			if(cursor != null){
				cursor.close();
			}
			if(db != null){
				db.close();
			}
		}
	}

	@Override
	public boolean hasKWords(String content) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			boolean exists = false;
			db = dbHelper.getWritableDatabase();
			cursor = db.query("search_tb", null, "content=?", new String[]{content}, null, null, null);
			if(cursor.getCount() >= 1){
				exists = true;
			}
			return exists;
		} catch (Exception e) {
			return false;
		}finally{
			if(cursor != null){
				cursor.close();
			}
			if(db != null){
				db.close();
			}
		}
	}

	@Override
	public boolean deleteItem(String content) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.delete("search_tb", "content=?", new String[] {content});
			return true;
		} catch (Exception e) {
			return false;
		}finally{
			if(db != null){
				db.close();
			}
		}
	}

}
