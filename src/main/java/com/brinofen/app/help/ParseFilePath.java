package com.brinofen.app.help;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 把content://形式的图片Uri换成文件Uri
 */
public class ParseFilePath {

	/**
	 * content://的Uri能查到文件路径时返回file://的Uri，否则原样返回
	 */
	public static Uri getUri(Context context, Uri uri) {
		if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return uri;
		}
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// A reported path is used only if a file exists there.
		if (path != null && new File(path).exists()) {
			return Uri.fromFile(new File(path));
		}
		return uri;
	}
}
