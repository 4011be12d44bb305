/*
 * Tracks which object keys of each upload task are still pending, as a static map from task id to
 * a map whose keys are the pending object keys, each valued with its task id. Adding a key creates
 * the task on demand and each successful upload removes its key. A task whose key map is present
 * but empty counts as completed, and removeTask drops the whole entry once the task ends. Lookups
 * by object key scan every task.
 */
package com.brinofen.app.manager.help.aliyun;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录任务上传信息
 *
 */
public class UploadTaskMarker
{

	private UploadTaskMarker()
	{
	}

	private static Map<String, ConcurrentHashMap<String, String>> sUploadTaskMarkers = new ConcurrentHashMap<String, ConcurrentHashMap<String, String>>();

	public static void addTask(String taskId, ConcurrentHashMap<String, String> uploadObjectKeys)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskid is null");
		}
		if (uploadObjectKeys == null)
		{
			throw new NullPointerException("uploadObjectKeys is null");
		}
		// Replaces any existing entry for the id, together with its pending keys.
		sUploadTaskMarkers.put(taskId, uploadObjectKeys);
	}

	public static void removeTask(String taskId)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskid is null");
		}
		if (sUploadTaskMarkers.containsKey(taskId))
		{
			sUploadTaskMarkers.remove(taskId);
		}
	}

	public static void addObjectKey(String taskId, String objectKey)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskid is null");
		}
		if (TextUtils.isEmpty(objectKey))
		{
			throw new NullPointerException("objectKey is null");
		}
		// Creates the task's key map on first use.
		if (!sUploadTaskMarkers.containsKey(taskId))
		{
			ConcurrentHashMap<String, String> objectKeys = new ConcurrentHashMap<String, String>();
			sUploadTaskMarkers.put(taskId, objectKeys);
		}
		Map<String, String> objectKeys = sUploadTaskMarkers.get(taskId);
		objectKeys.put(objectKey, taskId);
	}

	public static void removeObjectKey(String taskId, String objectKey)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskid is null");
		}
		if (TextUtils.isEmpty(objectKey))
		{
			throw new NullPointerException("objectKey is null");
		}
		if (sUploadTaskMarkers.containsKey(taskId))
		{
			Map<String, String> objectKeys = sUploadTaskMarkers.get(taskId);
			if (objectKeys != null)
			{
				objectKeys.remove(objectKey);
			}
		}
	}
	
	/**
	 * A task id with no entry gives false; only a present, empty key map counts as complete.
	 */
	public static boolean isTaskCompleted(String taskId)
	{
		if (TextUtils.isEmpty(taskId))
		{
			throw new NullPointerException("taskid is null");
		}
		boolean result = false;
		if (sUploadTaskMarkers.containsKey(taskId))
		{
			Map<String, String> objectKeys = sUploadTaskMarkers.get(taskId);
			if (objectKeys != null)
			{
				int size = objectKeys.size();
				return size == 0;
			}
		}
		return result;
	}

	/**
	 * 根据 objectkey 找出对应的taskid
	 * @param objectKey
	 * @return
	 */
	public static String findTaskIdByObjectKey(String objectKey)
	{
		// Scans every task and returns the first one holding the key, or null when none does;
		// callers treat null as a task that has ended.
		for (Map.Entry<String, ConcurrentHashMap<String, String>> entry : sUploadTaskMarkers.entrySet())
		{
			if (entry != null)
			{
				if (entry.getValue().containsKey(objectKey))
				{
					return entry.getKey();
				}
			}
		}
		return null;
	}
	
	public static boolean isContainKey()
	{
		// True while any task entry remains, including entries whose keys are all done but which
		// have not been removed.
		return sUploadTaskMarkers.size()!=0;
	}

}
