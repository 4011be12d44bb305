/*
 * Static state for the publish flow: the id of the draft being published and the platforms to
 * share to afterwards. The upload work is handed to UploadFileProxy.
 */
package com.brinofen.app.manager.help.aliyun;

import android.content.Context;

import com.brinofen.app.bean.plus.editimage.PublishInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布自晒时的上传入口：记下正在发布的草稿id与发布后要分享的平台
 */
public class UploadFileManager {

	// 正在发布的草稿id，发布成功后删除该草稿
	private static String sDrafid;

	// 发布成功后要分享到的平台
	private static List<SHARE_MEDIA> sShareMediaList = new ArrayList<SHARE_MEDIA>();

	public static String getDrafid() {
		return sDrafid;
	}

	public static void setDrafid(String drafid) {
		sDrafid = drafid;
	}

	public static List<SHARE_MEDIA> getShareMediaList() {
		return sShareMediaList;
	}

	public static void setShareMediaList(List<SHARE_MEDIA> shareMediaList) {
		// Null becomes a new empty list, so getShareMediaList never returns null. A non-null list
		// is stored as given.
		sShareMediaList = shareMediaList == null ? new ArrayList<SHARE_MEDIA>() : shareMediaList;
	}

	/**
	 * 上传发布内容的全部图片，完成后发布
	 */
	public static void uploadManyFiles2Oss(Context context, PublishInfo info) throws FileNotFoundException {
		// 编辑已发布的分享时只上传新加的本地图片
		if (info.getIs_edit()) {
			// Chooses the upload path by the edit flag, so the same entry point serves both new
			// posts and edits.
			UploadFileProxy.uploadEditEssayManyFiles2Oss(context, info);
		} else {
			UploadFileProxy.uploadManyFiles2Oss(context, info);
		}
	}
}
