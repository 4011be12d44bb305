/*
 * Describes one favorited share entry as Gson reads it from JSON: ids, a title, an add time, cover
 * content and two counts. Each field is bound to a snake_case key through its annotation, so
 * renaming a Java field leaves parsing unchanged, while editing an annotation value changes which
 * key is read. The getters and setters only store and return values, and toString lists every
 * field for logging.
 */
package com.brinofen.app.bean.display.favorite;

import com.brinofen.app.bean.display.CoverContentInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteDataInfo implements Serializable {

	private static final long serialVersionUID = -1647177783680777230L;

	@SerializedName("user_id")
	private String     userId;
	
	@SerializedName("share_id")
	private String     shareId;
	
	@SerializedName("class_id")
	private String     classId;
	
	@SerializedName("share_title")
	private String     shareTitle;
	
	/**
	 * Read as a long, so a JSON number beyond int range still fits; this class does not fix its
	 * unit.
	 */
	@SerializedName("add_time")
	private long       addTime;
	
	/**
	 * Parsed by Gson through CoverContentInfo's own field mapping; it stays null when the key is
	 * absent.
	 */
	@SerializedName("cover_content")
	private CoverContentInfo   coverContentInfo;
	
	/**
	 * Primitive counts keep their default of 0 when the key is absent from the JSON.
	 */
	@SerializedName("comment_num")
	private int  commentNum;
	
	@SerializedName("love_num")
	private int  loveNum;
	
	/**
	 * There are two separate ids here: falFavoriteId comes from "fal_favorite_id" and faId from
	 * "fal_id". The Java name faId differs from its key, so keep the annotation when editing.
	 */
	@SerializedName("fal_favorite_id")
	private String falFavoriteId;
	
	@SerializedName("fal_id")
	private String faId;
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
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

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	
	public CoverContentInfo getCoverContentInfo() {
		return coverContentInfo;
	}

	public void setCoverContentInfo(CoverContentInfo coverContentInfo) {
		this.coverContentInfo = coverContentInfo;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getLoveNum() {
		return loveNum;
	}

	public void setLoveNum(int loveNum) {
		this.loveNum = loveNum;
	}

	public String getFalFavoriteId() {
		return falFavoriteId;
	}

	public void setFalFavoriteId(String falFavoriteId) {
		this.falFavoriteId = falFavoriteId;
	}

	public String getFaId() {
		return faId;
	}

	public void setFaId(String faId) {
		this.faId = faId;
	}

	/**
	 * Used for logging; every field appears, and the nested cover object is shown through its own
	 * toString.
	 */
	@Override
	public String toString() {
		return "FavoriteDataInfo [userId=" + userId + ", shareId=" + shareId
				+ ", classId=" + classId + ", shareTitle=" + shareTitle
				+ ", addTime=" + addTime + ", coverContentInfo="
				+ coverContentInfo + ", commentNum=" + commentNum
				+ ", loveNum=" + loveNum + ", falFavoriteId=" + falFavoriteId
				+ ", faId=" + faId + "]";
	}


}
