/*
 * Describes one saved draft as a whole: ids, title, category, time stamps, the chosen class id,
 * the cover, the detail content blocks, the selected topics, share settings and location. Gson
 * maps the snake_case keys through SerializedName; title, category, coverPath, draftJsonData,
 * share_id and location have no annotation and map by field name. The object is otherwise a plain
 * holder, and the nested cover, content and topic objects are stored as given, with no copying.
 */
package com.brinofen.app.bean.plus.draft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <br>功能简述:整个的草稿箱结构
 */
public class DraftInfo implements Serializable {
	private static final long serialVersionUID = 6965949822671627912L;

	/**草稿的ID*/
	@SerializedName("draft_id")
	private String draftId;
	
	/**
	 * Has no annotation, so it maps to the key "category".
	 */
	private String category;
	/** 动态的标题 */
	private String title;
	/**文章封面*/
	private String coverPath;
	/**文章详情中的内容*/
	private String draftJsonData;
	
	
	/** 动态ID */
	private String share_id;

	/**
	 * The field has no annotation, so its key is "share_id", the same as its name.
	 */
	public String getShare_id() {
		return share_id;
	}

	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}

	/** 发表时间 */
	@SerializedName("add_time")
	private String addTime;
	
	/** 所选的分类ID */
	@SerializedName("class_id")
	private int classId;
	
	/** 封面上的内容 */
	@SerializedName("cover_content")
	private DraftCoverInfo draftCoverInfo;
	
	/** 详情中的内容 */
	@SerializedName("detail_content")
	private List<DraftContentInfo> draftContentInfos;
	
	/** 选中的话题信息 */
	@SerializedName("topics")
	private List<DraftTopicInfo> draftTopicInfos;
	
	/** 修改的时间 */
	@SerializedName("update_time")
	private String updateTime;
	
	/** 用户的ID */
	@SerializedName("user_id")
	private String userId;
	
	
	/**
	 * 分享平台设置
	 */
	@SerializedName("share_type")
	private String share_type;
	
	/**
	 * Has no annotation; it is also left out of toString.
	 */
	private String location;

	public String getCategory() {
		return category;
	}

	public String getTitle() {
		return title;
	}

	public String getCoverPath() {
		return coverPath;
	}

	/**
	 * The detail content is kept here as one raw string; this class never parses it or compares it
	 * with draftContentInfos.
	 */
	public String getDraftJsonData() {
		return draftJsonData;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public void setDraftJsonData(String draftJsonData) {
		this.draftJsonData = draftJsonData;
	}

	public String getAddTime() {
		return addTime;
	}

	/**
	 * A missing "class_id" key leaves 0.
	 */
	public int getClassId() {
		return classId;
	}

	public DraftCoverInfo getDraftCoverInfo() {
		return draftCoverInfo;
	}

	/**
	 * Both this list and the topic list stay null when their keys are absent, and they are
	 * returned without copying.
	 */
	public List<DraftContentInfo> getDraftContentInfos() {
		return draftContentInfos;
	}

	public String getDraftId() {
		return draftId;
	}

	public List<DraftTopicInfo> getDraftTopicInfos() {
		return draftTopicInfos;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setDraftCoverInfo(DraftCoverInfo draftCoverInfo) {
		this.draftCoverInfo = draftCoverInfo;
	}

	public void setDraftContentInfos(List<DraftContentInfo> draftContentInfos) {
		this.draftContentInfos = draftContentInfos;
	}

	public void setDraftId(String draftId) {
		this.draftId = draftId;
	}

	public void setDraftTopicInfos(List<DraftTopicInfo> draftTopicInfos) {
		this.draftTopicInfos = draftTopicInfos;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Covers most fields but leaves out share_id and location.
	 */
	@Override
	public String toString() {
		return "DraftInfo{" +
				"category='" + category + '\'' +
				", title='" + title + '\'' +
				", coverPath='" + coverPath + '\'' +
				", draftJsonData='" + draftJsonData + '\'' +
				", addTime='" + addTime + '\'' +
				", classId=" + classId +
				", draftCoverInfo=" + draftCoverInfo +
				", draftContentInfos=" + draftContentInfos +
				", draftId='" + draftId + '\'' +
				", draftTopicInfos=" + draftTopicInfos +
				", updateTime='" + updateTime + '\'' +
				", userId='" + userId + '\'' +
				", share_type='" + share_type + '\'' +
				'}';
	}
}
