/*
 * Creates one OSSService per process on first use and returns the image bucket by its fixed name
 * from that service.
 */
package com.brinofen.app.manager.help.aliyun;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.storage.OSSBucket;

/**
 * 阿里云OSS上传服务与图片bucket
 */
public class AliyunOssHelper {

	private static final String BUCKET_NAME = "zintao";

	private static OSSService sOssService;

	/**
	 * Synchronized lazy creation, so concurrent first calls still produce a single service. The
	 * application context keeps it from holding an Activity.
	 */
	public static synchronized OSSService getOssService(Context context) {
		if (sOssService == null) {
			sOssService = new OSSService(context.getApplicationContext());
		}
		return sOssService;
	}

	public static OSSBucket getOssBucket(Context context) {
		return getOssService(context).getOssBucket(BUCKET_NAME);
	}
}
