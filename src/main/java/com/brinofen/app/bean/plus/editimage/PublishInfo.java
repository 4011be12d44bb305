/*
 * Client-side holder for a publish or edit request, kept Serializable so it can be handed along
 * whole. The post body arrives already serialized as a JSON string in content, and the images are
 * local file paths still to be uploaded; share_id only matters together with the edit flag.
 */
package com.brinofen.app.bean.plus.editimage;

import java.io.Serializable;
import java.util.List;

/**
 * 发表文章的内容
 */
public class PublishInfo implements Serializable {

	private static final long serialVersionUID = 5383970877213645466L;

	private String userId;
	/** 编辑时为文章id */
	private String share_id;
	/** 是否为编辑 */
	private boolean is_edit;
	/** 分享平台设置 */
	private String share_type;
	/** 分类 */
	private String classId;
	private String shareTitle;
	/** 内容（json） */
	private String content;
	/** 封面 */
	private String cover;
	/** 话题 */
	private String topic;
	private String location;
	/** 要上传的图片 */
	private List<String> filePaths;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShare_id() {
		return share_id;
	}

	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}

	/**
	 * The boolean getter is named getIs_edit, not isIs_edit, so tools that look for an is-prefixed
	 * accessor will not find it.
	 */
	public boolean getIs_edit() {
		return is_edit;
	}

	public void setIs_edit(boolean is_edit) {
		this.is_edit = is_edit;
	}

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Takes the body as finished text; nothing here checks that it is valid JSON.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public List<String> getFilePaths() {
		return filePaths;
	}

	/**
	 * Stores the caller's list itself, so paths added to it afterwards become part of this request
	 * as well.
	 */
	public void setFilePaths(List<String> filePaths) {
		this.filePaths = filePaths;
	}
}
