/*
 * Names of the messages table and its columns, plus the CREATE statement built from them, which
 * DBAdapter uses for the schema, inserts and queries. The fields are static but not final, so
 * CREATE_TABLE_MESSAGES is assembled once, when the class loads, from the values the names hold
 * then.
 */
package com.evvefen.freepaisa.util;

public class DataBaseConstant {

	public static String TABLE_MESSAGES = "tbl_messages";

	public static String MESSAGE_ID = "_id";
	public static String MESSAGE_TYPE = "status";
	public static String MESSAGE_TITLE = "title";
	public static String MESSAGE_MESSAGE = "message";
	public static String MESSAGE_LINK = "link";
	public static String MESSAGE_BUTTON1 = "button1";
	public static String MESSAGE_BUTTON2 = "button2";
	public static String MESSAGE_DATETIME = "datetime";
	public static String MESSAGE_SEEN = "seen";
	public static String MESSAGE_ADD_PARAMS = "addParams";
	
	/**
	 * IF NOT EXISTS makes a repeated run harmless; the column defaults apply whenever an insert
	 * leaves a value out, and SQLite gives the LONG type numeric affinity.
	 */
	public static String CREATE_TABLE_MESSAGES = " CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + "( " + MESSAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ MESSAGE_TYPE + " TEXT DEFAULT 'Campaign'," + MESSAGE_TITLE + " TEXT DEFAULT ''," + MESSAGE_MESSAGE + " TEXT DEFAULT ''," + MESSAGE_LINK
			+ " TEXT DEFAULT ''," + MESSAGE_BUTTON1 + " TEXT DEFAULT ''," + MESSAGE_BUTTON2 + " TEXT DEFAULT ''," + MESSAGE_DATETIME + " LONG DEFAULT 0,"
			+ MESSAGE_SEEN + " INTEGER DEFAULT 0," + MESSAGE_ADD_PARAMS + " INTEGER DEFAULT 0)";

}
