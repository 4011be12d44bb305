/*
 * Uploads images to Aliyun OSS in the background and, for self-share posts, publishes the post
 * once every image of a task has finished. A multi-image call creates a task id and one object key
 * per image. It rewrites the cover and content JSON of the PublishInfo to name those keys,
 * registers every key as pending in UploadTaskMarker, then starts each upload. SDK callbacks map a
 * key back to its task: progress is averaged through UploadTaskProgressMarker and posted on
 * EventBus as UploadStatusInfo, one failure ends the whole task, and the last success sends the
 * publish or edit-publish request, whose reply becomes the final posted status. The two common
 * single-image methods only post one UploadImageInfo per file.
 */
package com.brinofen.app.manager.help.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.plus.editimage.PublishInfo;
import com.brinofen.app.bean.plus.editimage.PublishSuccessInfoData;
import com.brinofen.app.bean.profile.order.UploadImageInfo;
import com.brinofen.app.bean.synchronous.UploadStatusInfo;
import com.brinofen.app.bean.synchronous.UploadStatusInfo.UPLOAD_STATUS;
import com.brinofen.app.db.service.DBService;
import com.brinofen.app.help.FileUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.plus.publish.PublishManager;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类用来统一处理文件的上传 一个上传任务对应的是一个商品的多个自晒图
 */
public class UploadFileProxy
{
	/**
	 * All members are static; no instance is created.
	 */
	private UploadFileProxy()
	{
	}

	/**
	 * 上传单张图片，全部上传完成后发布自晒
	 * @param context
	 * @param filePath
	 * @param taskId
	 * @param objectKey
	 * @param info
	 * @throws FileNotFoundException
	 */
	private static void uploadSignalFile2Oss(final Context context, final String filePath, final String taskId, final String objectKey, final PublishInfo info) throws FileNotFoundException
	{
		// Re-adding a key that is already pending only overwrites the same map entry. The key has
		// to be pending before the upload starts, because every callback finds its task from the
		// key alone.
		UploadTaskMarker.addObjectKey(taskId, objectKey);
		final OSSFile ossFile = AliyunOssHelper.getOssService(context).getOssFile(AliyunOssHelper.getOssBucket(context), objectKey);
		ossFile.setUploadFilePath(filePath, "application/octet-stream");
		// The upload runs off the calling thread and reports back later through these callbacks.
		// The three dealWith handlers are synchronized on the class, so callbacks from images of
		// the same task do not interleave.
		ossFile.ResumableUploadInBackground(new SaveCallback()
		{

			@Override
			public void onSuccess(String objectKey)
			{
				// Every image of a task carries the same PublishInfo, so whichever image finishes
				// last publishes it.
				dealWithUploadSuccess(context, objectKey, info);
			}

			@Override
			public void onProgress(String objectKey, int byteCount, int totalSize)
			{
				dealWithProgressing(objectKey, byteCount, totalSize);
			}

			@Override
			public void onFailure(String objectKey, OSSException ossException)
			{
				dealWithUploadFail(objectKey, ossException);
			}
		});
	}

	/**
	 * 通用的单张图片上传，结果通过 UploadImageInfo 发送
	 * @param context
	 * @param filePath
	 * @param taskId
	 * @param objectKey
	 * @param flag
	 * @throws FileNotFoundException
	 */
	public static void commonUploadSignalFile2Oss(final Context context, final String filePath, final String taskId, final String objectKey, final String flag) throws FileNotFoundException
	{
		UploadTaskMarker.addObjectKey(taskId, objectKey);
		final OSSFile ossFile = AliyunOssHelper.getOssService(context).getOssFile(AliyunOssHelper.getOssBucket(context), objectKey);
		ossFile.setUploadFilePath(filePath, "application/octet-stream");
		ossFile.ResumableUploadInBackground(new SaveCallback()
		{

			@Override
			public void onSuccess(String objectKey)
			{
				// Only this key is dropped; the task entry stays in UploadTaskMarker with an empty
				// key map, and nothing here publishes anything.
				UploadTaskMarker.removeObjectKey(taskId, objectKey);
				UploadImageInfo info = new UploadImageInfo();
				info.setFlag(flag);
				// Listeners get the key without its module prefix: Attachment/<day>/<uuid>.jpg is
				// posted as <day>/<uuid>.jpg.
				info.setImageUrl(objectKey.replace("Attachment/", ""));
				EventBus.getDefault().post(info);
			}

			@Override
			public void onProgress(String objectKey, int byteCount, int totalSize)
			{
			}

			@Override
			public void onFailure(String objectKey, OSSException ossException)
			{
				UploadTaskMarker.removeObjectKey(taskId, objectKey);
				UploadImageInfo info = new UploadImageInfo();
				// A failure is told apart by the flag FAIL in place of the caller's flag, and the
				// image URL field carries the SDK error message instead of a path.
				info.setFlag("FAIL");
				info.setImageUrl(ossException.getMessage());
				EventBus.getDefault().post(info);
			}
		});
	}

	/**
	 * 商品晒单评价图片的上传（带图片宽高）
	 * @param context
	 * @param item
	 * @param taskId
	 * @param objectKey
	 * @param flag
	 * @throws FileNotFoundException
	 */
	public static void commonAppraiseUploadSignalFile2Oss(final Context context, final ImageItem item, final String taskId, final String objectKey, final String flag) throws FileNotFoundException
	{
		UploadTaskMarker.addObjectKey(taskId, objectKey);
		final OSSFile ossFile = AliyunOssHelper.getOssService(context).getOssFile(AliyunOssHelper.getOssBucket(context), objectKey);
		ossFile.setUploadFilePath(item.getImagePath(), "application/octet-stream");
		ossFile.ResumableUploadInBackground(new SaveCallback()
		{

			@Override
			public void onSuccess(String objectKey)
			{
				UploadTaskMarker.removeObjectKey(taskId, objectKey);
				UploadImageInfo info = new UploadImageInfo();
				info.setFlag(flag);
				// An appraise key Attachment/Appraise/<day>/<uuid>.jpg is posted as
				// Appraise/<day>/<uuid>.jpg, together with the ImageItem's width and height.
				info.setImageUrl(objectKey.replace("Attachment/", ""));
				info.setH(item.getResHeight());
				info.setW(item.getResWidth());
				EventBus.getDefault().post(info);
			}

			@Override
			public void onProgress(String objectKey, int byteCount, int totalSize)
			{
			}

			@Override
			public void onFailure(String objectKey, OSSException ossException)
			{
				UploadTaskMarker.removeObjectKey(taskId, objectKey);
				UploadImageInfo info = new UploadImageInfo();
				info.setFlag("FAIL");
				info.setImageUrl(ossException.getMessage());
				EventBus.getDefault().post(info);
			}
		});
	}

	/**
	 * One failed image fails the whole task. Its status, pending keys and progress are all
	 * dropped, so later callbacks from its other images find no task id, return early, and the
	 * task is never published.
	 */
	private static synchronized void dealWithUploadFail(String objectKey, OSSException ossException)
	{
		Logger.d("UploadFileProxy" + objectKey + ">>>>>>>[onFailure] - " + objectKey + ">>>" + ossException.getLocalizedMessage());
		String taskId = UploadTaskMarker.findTaskIdByObjectKey(objectKey);
		// No task holds this key any more, for example because another image of the task already
		// failed; nothing is posted.
		if (TextUtils.isEmpty(taskId))
		{
			return;
		}
		UploadStatusInfo info = UploadStatusMarker.getUploadStatus(taskId);
		// A failure before any progress event has no stored status, so a fresh object is built
		// only for this post.
		if (info == null)
		{
			info = new UploadStatusInfo();
		}
		info.setTaskId(taskId);
		info.setStatus(UPLOAD_STATUS.FAIL);

		UploadStatusMarker.clear(taskId);
		UploadTaskMarker.removeTask(taskId);
		UploadTaskProgressMarker.clear(taskId);
		EventBus.getDefault().post(info);
	}

	private static synchronized void dealWithProgressing(String objectKey, int byteCount, int totalSize)
	{
		Logger.d("UploadFileProxy" + objectKey + "->dealWithProgressing->" + objectKey + "->" + byteCount + "->" + totalSize);
		String taskId = UploadTaskMarker.findTaskIdByObjectKey(objectKey);
		if (TextUtils.isEmpty(taskId))
		{
			return;
		}
		// 获取图片上传进度
		sendUploadProgress(objectKey, byteCount, totalSize, taskId);
	}

	/**
	 * 发送上传状态给客户端
	 * @param objectKey
	 * @param byteCount
	 * @param totalSize
	 * @param taskId
	 */
	private static void sendUploadProgress(String objectKey, int byteCount, int totalSize, String taskId)
	{
		// Example: a task of 4 images, with this one at 512 of 1024 bytes, passes 0.5. If another
		// image already reported 1.0, getProgress returns (0.5 + 1.0) / 4 = 0.375, and the cast
		// truncates it to 37.
		float progressValue = UploadTaskProgressMarker.getProgress(taskId, objectKey, (byteCount * 1.0f / totalSize));
		int progress = (int) (progressValue * 100);
		// A value of 100 or more is not posted; completion is reported by the publish result
		// instead.
		if (progress <= 99)
		{
			UploadStatusInfo info = UploadStatusMarker.getUploadStatus(taskId);
			if (info == null)
			{
				info = new UploadStatusInfo();
				// The object is stored so that the later failure or publish status reuses it and
				// keeps its progress fields.
				UploadStatusMarker.addUploadStatus(taskId, info);
			}
			info.setTaskId(taskId);
			info.setProgress(progress);
			info.setStatus(UPLOAD_STATUS.PROGRESS);
			EventBus.getDefault().post(info);
		}
	}

	/**
	 * Only the callback that removes the last pending key sees the task complete and publishes it.
	 * Without synchronized, two final callbacks could both remove their keys, both see an empty
	 * set and publish twice.
	 */
	private static synchronized void dealWithUploadSuccess(final Context context, String objectKey, final PublishInfo info)
	{
		Logger.d("UploadFileProxy" + objectKey + ">>>>>>>[onSuccess] - " + objectKey + " upload success!");
		final String taskId = UploadTaskMarker.findTaskIdByObjectKey(objectKey);
		if (TextUtils.isEmpty(taskId))
		{
			return;
		}
		UploadTaskMarker.removeObjectKey(taskId, objectKey);
		boolean isTaskCompleted = UploadTaskMarker.isTaskCompleted(taskId);
		if (isTaskCompleted == true)
		{
			// 上传完成后将上传的进度移除
			UploadTaskProgressMarker.clear(taskId);
			// 上传完成，便调取发布接口
			if (info.getIs_edit())
			{
				// 发布自晒编辑
				publishEditSelfShare(taskId, context, info);
			}
			else
			{
				// 发布自晒
				publishSelfShare(taskId, context, info);
			}
		}
	}

	/**
	 * 发布自晒
	 * @param taskId
	 * @param context
	 * @param info
	 */
	private static void publishSelfShare(final String taskId, Context context, final PublishInfo info)
	{
		// The HTTP reply is judged by dealSharePublish; a request error goes straight to a FAIL
		// status carrying the error text.
		PublishManager.publishSelfShare(context, info, new IHttpResponseCallback<PublishSuccessInfoData>()
		{
			@Override
			public void httpResponseSuccess(final int code, final PublishSuccessInfoData data)
			{
				dealSharePublish(taskId, code, data, info);
			}

			@Override
			public void httpResponseEror(int code, String error)
			{
				dealPublishSelfShare(taskId, UPLOAD_STATUS.FAIL, error, null, info);
			}
		});
	}

	/**
	 * 发布编辑的自晒
	 * @param taskId
	 * @param context
	 * @param info
	 */
	private static void publishEditSelfShare(final String taskId, final Context context, final PublishInfo info)
	{
		PublishManager.publishEditSelfShare(context, info, new IHttpResponseCallback<PublishSuccessInfoData>()
		{
			@Override
			public void httpResponseSuccess(final int code, final PublishSuccessInfoData data)
			{
				// The edit path deletes the draft when the reply reports success, before
				// dealSharePublish. Resetting the id to null keeps the check there from deleting
				// it again.
				if(code == 0 && data != null && data.getStatus() == 1 && !TextUtils.isEmpty(UploadFileManager.getDrafid())){
					DBService.getInstance(context).deleteDraft(UploadFileManager.getDrafid());
					UploadFileManager.setDrafid(null);
				}
				dealSharePublish(taskId, code, data, info);
			}

			@Override
			public void httpResponseEror(int code, String error)
			{
				dealPublishSelfShare(taskId, UPLOAD_STATUS.FAIL, error, null, info);
			}
		});
	}

	/**
	 * Success needs both code 0 and status 1 in the reply. Only then is any draft id still held by
	 * UploadFileManager deleted from the database and cleared, and the reply's share id put into a
	 * SUCCESS status. Any other code or status, or a null reply, gives FAIL, with the reply's
	 * message when there is one.
	 */
	private static void dealSharePublish(String taskId, int code, PublishSuccessInfoData data, PublishInfo info)
	{
		if (data != null)
		{
			if (code == 0 && data.getStatus() == 1)
			{
				if(!TextUtils.isEmpty(UploadFileManager.getDrafid())){
					// No context reaches this method, so the application instance opens the
					// database.
					DBService.getInstance(ZinTaoApplication.getInstance()).deleteDraft(UploadFileManager.getDrafid());
					UploadFileManager.setDrafid(null);
				}
				dealPublishSelfShare(taskId, UPLOAD_STATUS.SUCCESS, data.getMessage(), data.getPublishSuccessInfoDatas().getShareId(), info);
			}
			else
			{
				dealPublishSelfShare(taskId, UPLOAD_STATUS.FAIL, data.getMessage(), null, info);
			}
		}
		else
		{
			dealPublishSelfShare(taskId, UPLOAD_STATUS.FAIL, null, null, info);
		}
	}

	/**
	 * Builds the final status of a task. It reuses the stored progress status if there is one,
	 * fills in the outcome and share fields, and removes the task's status and pending-key entries
	 * before posting.
	 */
	private static void dealPublishSelfShare(String taskId, UPLOAD_STATUS status, String message, String shareId, PublishInfo info)
	{
		UploadStatusInfo statusInfo = UploadStatusMarker.getUploadStatus(taskId);
		if (statusInfo == null)
		{
			statusInfo = new UploadStatusInfo();
		}
		statusInfo.setTaskId(taskId);
		statusInfo.setMessage(message);
		statusInfo.setStatus(status);
		statusInfo.setShareId(shareId);
		try
		{
			// The cover must be a JSON object with desc and pic. If it does not parse, or desc or
			// pic is missing, the remaining fields are skipped (the title is set only after the
			// cover has parsed), and the status is still posted.
			JSONObject jb = new JSONObject(info.getCover());
			statusInfo.setTitle(info.getShareTitle());
			statusInfo.setContent(jb.getString("desc"));
			statusInfo.setCover_pic(jb.getString("pic"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		UploadStatusMarker.clear(taskId);
		UploadTaskMarker.removeTask(taskId);
		EventBus.getDefault().post(statusInfo);
	}

	/**
	 * 上传多张自晒图片
	 * @param context
	 * @param info
	 * @return
	 * @throws FileNotFoundException
	 */
	public static ConcurrentHashMap<String, ConcurrentHashMap<String, String>> uploadManyFiles2Oss(Context context, PublishInfo info) throws FileNotFoundException
	{
		// Returns a map from the new task id to the generated keys, each key mapped to itself. The
		// uploads have only been started when this method returns.
		List<String> filePaths = info.getFilePaths();
		if (filePaths == null)
		{
			// A missing path list is rejected before any task state exists.
			throw new NullPointerException("filePaths is null");
		}
		int count = filePaths.size();
		ConcurrentHashMap<String, String> objectKeys = new ConcurrentHashMap<String, String>();
		ConcurrentHashMap<String, ConcurrentHashMap<String, String>> result = new ConcurrentHashMap<String, ConcurrentHashMap<String, String>>();
		String taskId = UploadUUIDCreateor.creatUUID();
		// The image count is the divisor for the averaged progress, so it is stored before any
		// upload can report.
		UploadTaskProgressMarker.addSize(taskId, count);
		String[] keys = new String[count];
		for (int i = 0; i < count; i++)
		{
			String key = keys[i] = UploadObjectKeyHelper.createUploadObjectKey();
			objectKeys.put(key, key);
			// Image i's key is written into the cover JSON (i = 0) or into the content JSON before
			// any upload begins. The PublishInfo published later therefore already names the
			// uploaded objects.
			replaceSharePicParams(info, i, key);
			// Every key is pending before the first upload starts, so no finished upload can
			// find the task complete (and publish it) while later keys are still unregistered.
			UploadTaskMarker.addObjectKey(taskId, key);
		}
		for (int i = 0; i < count; i++)
			uploadSignalFile2Oss(context, filePaths.get(i), taskId, keys[i], info);
		result.put(taskId, objectKeys);
		return result;
	}

	/**
	 * 上传分享编辑多张图片
	 * @param context
	 * @param info
	 * @return
	 * @throws FileNotFoundException
	 */
	public static ConcurrentHashMap<String, ConcurrentHashMap<String, String>> uploadEditEssayManyFiles2Oss(Context context, PublishInfo info) throws FileNotFoundException
	{
		// For an edit, only some paths get a key and an upload; any other path is skipped and left
		// unchanged in info.
		ArrayList<String> keys = new ArrayList<>();
		ArrayList<String> uploadFilePaths = new ArrayList<>();
		List<String> filePaths = info.getFilePaths();
		if (filePaths == null)
		{
			throw new NullPointerException("filePaths is null");
		}
		int count = filePaths.size();
		ConcurrentHashMap<String, String> objectKeys = new ConcurrentHashMap<String, String>();
		ConcurrentHashMap<String, ConcurrentHashMap<String, String>> result = new ConcurrentHashMap<String, ConcurrentHashMap<String, String>>();
		String taskId = UploadUUIDCreateor.creatUUID();
		int sendPicNum = 0;
		boolean isPic = false;
		for (int i = 0; i < count; i++)
		{
			String filePath = filePaths.get(i);
			// A path inside the app's local or cache image directories is always uploaded; any
			// other path is uploaded only when a file exists there.
			if (!filePath.contains(ImagePathConfig.LOCAL_PATH) && !filePath.contains(ImagePathConfig.CACHE_PATH))
			{
				File file = new File(filePath);
				if (file.exists())
				{
					String key = UploadObjectKeyHelper.createUploadObjectKey();
					objectKeys.put(key, key);
					keys.add(key);
					uploadFilePaths.add(filePath);
					replaceSharePicParams(info, i, key);
					// isPic records whether the first path, which is the cover, got a new key.
					// finalReplaceContentPic then drops that key before matching content pictures.
					if (i == 0)
						isPic = true;
					sendPicNum++;
				}
			}
			else
			{
				String key = UploadObjectKeyHelper.createUploadObjectKey();
				objectKeys.put(key, key);
				keys.add(key);
				uploadFilePaths.add(filePath);
				replaceSharePicParams(info, i, key);
				if (i == 0)
					isPic = true;
				sendPicNum++;
			}
		}

		// Only the images actually sent count toward the progress divisor; if none is sent, zero
		// is stored.
		UploadTaskProgressMarker.addSize(taskId, sendPicNum);
		try
		{
			// The keys are copied first: finalReplaceContentPic removes the cover key from keys,
			// while the loop below needs every key kept in step with uploadFilePaths.
			ArrayList<String> allKeys = new ArrayList<>();
			allKeys.addAll(keys);
			finalReplaceContentPic(info, keys, isPic);
			for (String key : allKeys)
				UploadTaskMarker.addObjectKey(taskId, key); // all pending before the first upload starts
			// With no new key, no upload callback would ever trigger the publish, so the edit is
			// published here at once.
			if (allKeys.size() > 0)
			{
				for (int i = 0; i < allKeys.size(); i++)
				{
					uploadSignalFile2Oss(context, uploadFilePaths.get(i), taskId, allKeys.get(i), info);
				}
			}
			else
			{
				// 所有的图片都已经上传成功 此处只需要提交自晒
				publishEditSelfShare(taskId, context, info);
			}
		} catch (JSONException e)
		{
			// A content JSON error stops before any key is registered or any upload starts, but
			// the returned map still holds the generated keys.
			e.printStackTrace();
		}

		result.put(taskId, objectKeys);
		return result;
	}

	/**
	 * 替换分享图片的key
	 * @param info
	 * @param i
	 * @param key
	 */
	private static void replaceSharePicParams(PublishInfo info, int i, String key)
	{
		// JSON errors are printed and swallowed, so the image is still uploaded even if info was
		// only partly rewritten.
		try
		{
			replaceCoverPic(info, i, key); // 此处索引i需要处理取得的封面图片并重新组合添加到PublishInfo
			// An edit rewrites its content pictures afterwards, in finalReplaceContentPic.
			if (!info.getIs_edit())
				replaceContentPic(info, i, key);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 首次替换内容中的图片
	 * @param info
	 * @param i
	 * @param key
	 * @throws JSONException
	 */
	private static void replaceContentPic(PublishInfo info, int i, String key) throws JSONException
	{
		// Example: for content [text, pic A, goods, pic B] (tp 2 marks a picture), file 2 gives
		// picIndex 1. At A the test compares 1 with 0 and fails, then decrements to 0; at B it
		// compares 0 with 0 and matches. Entries that are not pictures never reach the decrement.
		if (i == 0)
		{
			return; // 从0之后 所以内容中的图片替换从1开始
		}
		String content = info.getContent();
		if (!TextUtils.isEmpty(content))
		{
			JSONArray jsonArr = new JSONArray(content);
			if (jsonArr.length() > 0)
			{
				JSONObject jb = null;
				int picIndex = i - 1;
				// File i is the (i-1)-th picture (tp 2) of the content, which also holds text and goods.
				for (int k = 0; k < jsonArr.length() && jb == null; k++)
				{
					if (jsonArr.optJSONObject(k).optInt("tp") == 2 && picIndex-- == 0)
						jb = jsonArr.optJSONObject(k);
				}
				if (jb != null && jb.has("pic"))
				{
					jb.remove("pic");
					// The stored value is the key without "Attachment/", the same relative form
					// the common uploads post.
					jb.put("pic", key.replace("Attachment" + File.separator, ""));// 记住最后要给key替换路径的标识
				}
			}
			info.setContent(jsonArr.toString());
		}
	}

	/**
	 * 替换内容中所有为本地路径的图片
	 * @param info
	 * @param keys
	 * @throws JSONException
	 */
	private static void finalReplaceContentPic(PublishInfo info, ArrayList<String> keys, boolean isPic) throws JSONException
	{
		// Keys are paired with content pictures by position: the n-th picture that still points at
		// a local file (inside the local or cache image directory, or naming an existing file)
		// receives the n-th remaining key.
		int keyIndex = 0;
		if (isPic)
		{
			// With the cover's key removed, index 0 of keys is the first content picture's key.
			keys.remove(0);
		}
		String content = info.getContent();
		if (!TextUtils.isEmpty(content))
		{
			JSONArray jsonArr = new JSONArray(content);
			if (jsonArr.length() > 0)
			{
				for (int i = 0; i < jsonArr.length(); i++)
				{
					JSONObject jb = jsonArr.optJSONObject(i);
					if (jb.has("pic"))
					{
						if (jb.getString("pic").contains(ImagePathConfig.LOCAL_PATH) || jb.getString("pic").contains(ImagePathConfig.CACHE_PATH))
						{
							jb.remove("pic");
							jb.put("pic", keys.get(keyIndex).replace("Attachment" + File.separator, ""));// 记住最后要给key替换路径的标识
							keyIndex++;
						}
						else
						{
							if (FileUtils.isExistFile(jb.getString("pic")))
							{
								jb.remove("pic");
								jb.put("pic", keys.get(keyIndex).replace("Attachment" + File.separator, ""));// 记住最后要给key替换路径的标识
								keyIndex++;
							}
						}
					}
				}
			}
			info.setContent(jsonArr.toString());
		}
	}

	/**
	 * 替换封面数据
	 * @param info
	 * @param i
	 * @param key
	 * @throws JSONException
	 */
	private static void replaceCoverPic(PublishInfo info, int i, String key) throws JSONException
	{
		if (i != 0)
		{
			return; // 只需要把第一张当成封面图
		}
		// An empty cover has nothing to rewrite; otherwise put replaces the existing pic value
		// with the relative key.
		String cover = info.getCover();
		if (!TextUtils.isEmpty(cover))
		{
			JSONObject jb = new JSONObject(cover);
			jb.put("pic", key.replace("Attachment" + File.separator, ""));// 记住最后要给key替换路径的标识
			info.setCover(jb.toString());
		}
	}
}
