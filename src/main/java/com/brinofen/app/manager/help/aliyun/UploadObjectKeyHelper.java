/*
 * Builds OSS object keys of the form module/yyyyMMdd/uuid.jpg, taking the day from the device
 * clock in the default locale. Keys made on the same day share a folder, and the part from
 * UploadUUIDCreateor tells them apart.
 */
package com.brinofen.app.manager.help.aliyun;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 存放阿里云服务上传 object key 的规则处理
 *
 */
public class UploadObjectKeyHelper
{
	private UploadObjectKeyHelper()
	{
	}

	/**
	 * 创建对象的key ，规则：模块/时间/UUID<br/>
	 * 例如：Attachment/20150819/02b25376233d4adea282ea87c65c81e3.jpg
	 */
	public static String createUploadObjectKey()
	{
		StringBuilder keySb = new StringBuilder();
		String module = "Attachment";
		// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
		// being shared.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String time = df.format(new Date());
		// Every key ends in .jpg, whatever format the uploaded file has.
		String extensionName = "jpg";
		keySb.append(module).append(File.separator).append(time).append(File.separator).append(UploadUUIDCreateor.creatUUID()).append(".").append(extensionName);
		return keySb.toString();
	}

	/**
	 * 创建晒单评价配图上传对象的key ，规则：模块/时间/UUID<br/>
	 * 例如：Attachment/Appraise/20150819/02b25376233d4adea282ea87c65c81e3.jpg
	 */
	public static String createAppraiseUploadObjectKey()
	{
		StringBuilder keySb = new StringBuilder();
		// The module carries its own slash, so keys start with Attachment/Appraise/, and stripping
		// "Attachment/" leaves Appraise/<day>/<uuid>.jpg.
		String module = "Attachment/Appraise";
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String time = df.format(new Date());
		String extensionName = "jpg";
		keySb.append(module).append(File.separator).append(time).append(File.separator).append(UploadUUIDCreateor.creatUUID()).append(".").append(extensionName);
		return keySb.toString();
	}

}
