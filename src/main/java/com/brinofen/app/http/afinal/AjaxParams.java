/*
 * Collects text fields and files for FinalHttp.post, keeping them in insertion order. FinalHttp
 * reads both maps through package-private getters and switches to multipart when the file map is
 * not empty.
 */
package com.brinofen.app.http.afinal;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * FinalHttp上传用的参数：文本字段按加入顺序保存，带文件时以multipart方式提交
 */
public class AjaxParams {

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		// Pairs with a null key or value are skipped without error, so encodeForm never sees a
		// null.
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, File file) throws FileNotFoundException {
		// Null, a missing path or a directory is rejected at once, and the exception message is
		// the path or "null".
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		// A repeated key replaces the earlier file and keeps the first key's position.
		fileParams.put(key, file);
	}

	Map<String, String> getUrlParams() {
		return urlParams;
	}

	Map<String, File> getFileParams() {
		return fileParams;
	}
}
