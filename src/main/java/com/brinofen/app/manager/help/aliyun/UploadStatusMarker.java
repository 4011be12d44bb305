/*
 * Keeps one UploadStatusInfo per task id in a shared static map, so the progress, failure and
 * publish steps of a task update and post the same object. Every method is synchronized on the
 * class and rejects a null or empty id with NullPointerException.
 */
package com.brinofen.app.manager.help.aliyun;

import android.text.TextUtils;

import com.brinofen.app.bean.synchronous.UploadStatusInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上传状态记录
 *
 */
public class UploadStatusMarker
{
	private static Map<String, UploadStatusInfo> sUploadStatusMarkers = new ConcurrentHashMap<String, UploadStatusInfo>();

	public static synchronized void addUploadStatus(String taskId, UploadStatusInfo info)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskId is null");
		}

		// The first registration wins: a second add for the same id keeps the original object.
		if (!sUploadStatusMarkers.containsKey(taskId))
		{
			sUploadStatusMarkers.put(taskId, info);
		}
	}

	public synchronized static UploadStatusInfo getUploadStatus(String taskId)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskId is null");
		}

		if (sUploadStatusMarkers.containsKey(taskId))
		{
			return sUploadStatusMarkers.get(taskId);
		}
		// An unknown id gives null, and callers then build a fresh status.
		return null;
	}

	public synchronized static void clear(String taskId)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskId is null");
		}
		if (sUploadStatusMarkers.containsKey(taskId))
		{
			sUploadStatusMarkers.remove(taskId);
		}
	}

}
