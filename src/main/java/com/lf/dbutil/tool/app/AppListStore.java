/*
 * Stores a set of package names in a one-column SQLite table whose primary key keeps each name
 * unique. One shared instance serializes reads and writes through its own lock. savePackages
 * replaces the whole set, and addPackage appends one name.
 */
package com.lf.dbutil.tool.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps AppListManager's package names across restarts in a one-table database. An empty list
 * means no scan was stored yet.
 */
final class AppListStore extends SQLiteOpenHelper {

	private static final String DB_NAME = "lf_app_list.db";
	private static final String TABLE = "packages";
	private static final String COLUMN = "package";

	/**
	 * Built once from the application context and kept for the life of the process.
	 */
	private static AppListStore instance;

	private AppListStore(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, 1);
	}

	static synchronized AppListStore getInstance(Context context) {
		if (instance == null)
			instance = new AppListStore(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN + " TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns a new raw List of Strings. There is no ORDER BY, so the order is whatever SQLite
	 * returns.
	 */
	synchronized List getPackages() {
		List packages = new ArrayList();
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { COLUMN }, null, null, null, null, null);
		try {
			while (cursor.moveToNext())
				packages.add(cursor.getString(0));
		} finally {
			cursor.close();
		}
		return packages;
	}

	synchronized void savePackages(List packages) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts share one transaction. If an insert throws, endTransaction
		// rolls back and the old list remains.
		db.beginTransaction();
		try {
			db.delete(TABLE, null, null);
			for (Object name : packages)
				insert(db, (String) name);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	synchronized void addPackage(String name) {
		insert(getWritableDatabase(), name);
	}

	/**
	 * Null names are skipped and CONFLICT_IGNORE drops repeats, so saving [a, b, a] stores a and
	 * b.
	 */
	private static void insert(SQLiteDatabase db, String name) {
		if (name == null)
			return;
		ContentValues values = new ContentValues();
		values.put(COLUMN, name);
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
}
