/*
 * Serves the brief and detail SQLite tables behind the BriefUris addresses, passing selection,
 * projection and sort order straight to the database. Each operation first maps the URI to a table
 * name, so any other URI fails with IllegalArgumentException. The nested helper creates the
 * database file on first access and builds both tables with identical columns.
 */
package com.cmcc.ishang.lib.step.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 计步数据库：brief（每日汇总）和 detail（5分钟明细）两张表，
 * 列为 step, calory, distance, lv2, lv3, lv4, state, date（秒）
 */
public class StepProvider extends ContentProvider {

	/**
	 * Created in onCreate; the database itself opens lazily on the first query or write.
	 */
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new StepDbHelper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		String table = uri.getLastPathSegment();
		// Only the last segment counts, so a URI returned by insert, such as .../brief/5, is
		// rejected here because its last segment is "5".
		if (!"brief".equals(table) && !"detail".equals(table)) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure, which becomes a null URI; otherwise the new
		// row id is appended.
		return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.lib_step." + table(uri);
	}

	static class StepDbHelper extends SQLiteOpenHelper {
		StepDbHelper(Context context) {
			// Version 1 with an empty onUpgrade: raising the version would leave the existing
			// tables unchanged.
			super(context, "lib_step.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String t : new String[] { "brief", "detail" }) {
				// Every value column defaults to 0 except date, which has no default and stays
				// null if not given.
				db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, step INTEGER DEFAULT 0,"
						+ " calory INTEGER DEFAULT 0, distance REAL DEFAULT 0, lv2 INTEGER DEFAULT 0, lv3 INTEGER DEFAULT 0,"
						+ " lv4 INTEGER DEFAULT 0, state INTEGER DEFAULT 0, date INTEGER)");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
