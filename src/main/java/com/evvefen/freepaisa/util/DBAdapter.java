/*
 * Wraps the app's SQLite database of stored messages. The constructor opens one writable
 * connection through OpenHelper, which creates the table from DataBaseConstant on first use and
 * adds the addParams column when moving from version 1 to 2. Every other method uses that
 * connection, so close() must come after the last call.
 */
package com.evvefen.freepaisa.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {

	private final SQLiteDatabase db;
	public Context context;
	private static final String DATABASE_NAME = "frrepaisa.sqlite";
	private static final int DATABASE_VERSION = 2;

	public DBAdapter(Context context) {

		this.context = context;
		// getWritableDatabase runs onCreate or onUpgrade when needed, so the constructor itself
		// can throw if the file cannot be opened.
		db = new OpenHelper(this.context).getWritableDatabase();
	}

	public long insertMessage(String status, String title, String message, String link, String button1, String button2, int show_only_one_class) {
		ContentValues values = new ContentValues();
		values.put(DataBaseConstant.MESSAGE_TYPE, status);
		values.put(DataBaseConstant.MESSAGE_TITLE, title);
		values.put(DataBaseConstant.MESSAGE_MESSAGE, message);
		values.put(DataBaseConstant.MESSAGE_LINK, link);
		values.put(DataBaseConstant.MESSAGE_BUTTON1, button1);
		values.put(DataBaseConstant.MESSAGE_BUTTON2, button2);

		long date = System.currentTimeMillis();
		values.put(DataBaseConstant.MESSAGE_DATETIME, date);
		// New rows are written as seen = 1, although the column default is 0.
		values.put(DataBaseConstant.MESSAGE_SEEN, 1);
		// The show_only_one_class value is stored in the addParams column.
		values.put(DataBaseConstant.MESSAGE_ADD_PARAMS, show_only_one_class);

		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		long id = db.insert(DataBaseConstant.TABLE_MESSAGES, null, values);
		return id;
	}

	/**
	 * Delete all rows of a table
	 * 
	 * @param tableName
	 */
	public void dropTable(String tableName) {
		// Removes all rows but keeps the table and its schema; tableName is placed straight into
		// the SQL, so it must be a real table name.
		db.execSQL("DELETE FROM " + tableName);
	}

	public Cursor getMessages() {
		// Newest first by stored time; the caller owns the returned cursor and must close it.
		String query = "SELECT * FROM " + DataBaseConstant.TABLE_MESSAGES + " ORDER BY " + DataBaseConstant.MESSAGE_DATETIME + " DESC";
		return db.rawQuery(query, null);
	}

	public void close() {
		db.close();
	}

	public int deleteMessage(int rowid) {
		try {
			// Returns the number of rows removed, 0 when none match; -1 only after an
			// SQLException.
			return db.delete(DataBaseConstant.TABLE_MESSAGES, DataBaseConstant.MESSAGE_ID + "='" + rowid + "'", null);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}

	static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.e(Constants.TAG, "onCreate");
			db.execSQL(DataBaseConstant.CREATE_TABLE_MESSAGES);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Only the step from version 1 to 2 changes the schema.
			if (oldVersion == 1 && newVersion == 2) {
				alterTable(db);
			}

		}

		void alterTable(SQLiteDatabase db) {
			// DEFAULT 0 fills addParams in rows that already exist.
			String sql = "ALTER TABLE " + DataBaseConstant.TABLE_MESSAGES + " ADD COLUMN " + DataBaseConstant.MESSAGE_ADD_PARAMS + " INTEGER DEFAULT 0;";
			db.execSQL(sql);
		}

	}
}
