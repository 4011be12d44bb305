/*
 * Builds object keys from a random UUID with the dashes removed, so the 36-character text form
 * becomes 32 hex characters.
 */
package com.brinofen.app.manager.help.aliyun;

import java.util.UUID;

/**
 * 上传文件名（objectKey）用的唯一标识
 */
public class UploadUUIDCreateor {

	/**
	 * 去掉横线的32位UUID
	 */
	public static String creatUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
