/*
 * Resolves a picked image's Uri to a path on disk, giving null for a null Uri or when the query
 * returns no cursor or no row.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

	/** 把选取图片得到的Uri转成文件路径：file:// 直接取路径，content:// 查询其DATA列 */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null)
			return null;
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			// Only the first row's DATA column is read, and the cursor is closed whether or not a
			// row was found.
			if (cursor.moveToFirst())
				path = cursor.getString(0);
			cursor.close();
		}
		return path;
	}
}
