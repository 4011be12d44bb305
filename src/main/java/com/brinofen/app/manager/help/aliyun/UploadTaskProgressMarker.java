/*
 * Computes a task's overall upload progress as the mean of its per-image fractions. addSize stores
 * the image count, getProgress records the latest fraction for one object key and divides the sum
 * of all recorded fractions by that count, and clear forgets both. Every method is synchronized on
 * the class and rejects a null or empty task id.
 */
package com.brinofen.app.manager.help.aliyun;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上传进度信息（对每个的上传需要记录，计算总的进度）
 */
public class UploadTaskProgressMarker
{
	private UploadTaskProgressMarker()
	{
	}

	/**
	 * Maps task id to a map of object key to that image's last reported fraction.
	 */
	private static Map<String, ConcurrentHashMap<String, Float>> sKeyProgress = new ConcurrentHashMap<String, ConcurrentHashMap<String, Float>>();

	private static Map<String, Integer> sSize = new ConcurrentHashMap<String, Integer>();

	public static synchronized void clear(String taskId)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskId is null");
		}

		if (sKeyProgress.containsKey(taskId))
		{
			sKeyProgress.remove(taskId);
		}

		if (sSize.containsKey(taskId))
		{
			sSize.remove(taskId);
		}
	}

	public static synchronized void addSize(String taskId, int size)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskId is null");
		}

		// Only the first count stored for a task is kept.
		if (!sSize.containsKey(taskId))
		{
			sSize.put(taskId, size);
		}
	}

	public static synchronized float getProgress(String taskId, String objectKey, float progress)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskId is null");
		}
		if (TextUtils.isEmpty(objectKey))
		{
			throw new NullPointerException("objectKey is null");
		}

		if (!sKeyProgress.containsKey(taskId))
		{
			ConcurrentHashMap<String, Float> progressMarkers = new ConcurrentHashMap<String, Float>();
			sKeyProgress.put(taskId, progressMarkers);
		}
		Map<String, Float> progressMarkers = sKeyProgress.get(taskId);
		// Overwrites the key's earlier fraction, so each image counts once; images that have not
		// reported yet add zero.
		progressMarkers.put(objectKey, progress);

		float resultFloat = 0;
		for (Map.Entry<String, Float> entry : progressMarkers.entrySet())
		{
			if (entry != null)
			{
				float value = entry.getValue();
				resultFloat += value;
			}
		}
		Integer totalSize = sSize.get(taskId);
		// Example: count 3, with fractions 1.0 and 0.5 and one image not yet reported, gives 1.5 /
		// 3 = 0.5. addSize must run for the task first, because unboxing a missing count throws
		// NullPointerException.
		resultFloat = resultFloat / totalSize;

		return resultFloat;
	}
}
