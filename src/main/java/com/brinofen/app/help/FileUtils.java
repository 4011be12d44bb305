/*
 * True only for a non-empty path that names an existing file or directory.
 */
package com.brinofen.app.help;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	public static boolean isExistFile(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}
}
