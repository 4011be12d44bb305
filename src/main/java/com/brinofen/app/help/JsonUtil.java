/*
 * Reads an asset file fully into memory and decodes it as UTF-8; any read failure, including a
 * missing asset, is logged and yields an empty string.
 */
package com.brinofen.app.help;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets中的json文件
 */
public class JsonUtil {

	public static String getJson(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			// Closing in finally releases the asset stream on both the return and the error path;
			// the byte buffer needs no closing.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
