/*
 * One share post inside a special. It holds the user, post and class ids, the fal_id value, the
 * title and add time, and a SpecialShareContent cover. It also holds comment, love and favourite
 * counts, the favourite id, the poster's logo and nickname, a love flag and a share type. Every
 * scalar value stays a string as sent, so counts and flags are not parsed here. Annotated fields
 * map snake_case keys, while logo, nickname and share_type bind by their field names.
 */
package com.brinofen.app.bean.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *特辑分享类
 * 	
 */
public class SpecialShareData implements Serializable{

	private static final long serialVersionUID = 5113571696641813135L;
	
	@SerializedName("user_id")
	private String userId;			//用户id
	@SerializedName("share_id")
	private String shareId;			//帖子id
	@SerializedName("class_id")
	private String classId;			//分类id
	@SerializedName("share_title")
	private String shareTitle; 		//帖子标题
	/**
	 * Kept as a raw string; this class does no date parsing or checking.
	 */
	@SerializedName("add_time")
	private String addTime;			//帖子发表时间
	@SerializedName("cover_content")
	private SpecialShareContent coverContent; //帖子图片列表
	@SerializedName("comment_num")
	private String commentNum;		//评论数量
	@SerializedName("love_num")
	private String loveNum;		//喜欢数量
	@SerializedName("favorite_num")
	private String favoriteNum;		//收藏数量
	/**
	 * The field name favoriteId differs from its key "fal_favorite_id"; the annotation, not the
	 * field name, decides which key is read.
	 */
	@SerializedName("fal_favorite_id")
	private String favoriteId;		//收藏id
	@SerializedName("fal_id")
	private String falId;
	private String logo;
	private String nickname;
	/**
	 * A string, not a boolean, read from "is_love"; this class attaches no meaning to its values.
	 */
	@SerializedName("is_love")
	private String isLove;
	/**
	 * Bound by field name to "share_type"; unlike its neighbours it keeps the snake_case name,
	 * which its getter and setter repeat.
	 */
	private String share_type;

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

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
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public SpecialShareContent getCoverContent() {
		return coverContent;
	}
	public void setCoverContent(SpecialShareContent coverContent) {
		this.coverContent = coverContent;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	public String getLoveNum() {
		return loveNum;
	}
	public void setLoveNum(String loveNum) {
		this.loveNum = loveNum;
	}
	public String getFavoriteNum() {
		return favoriteNum;
	}
	public void setFavoriteNum(String favoriteNum) {
		this.favoriteNum = favoriteNum;
	}
	public String getFavoriteId() {
		return favoriteId;
	}
	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}
	public String getFalId() {
		return falId;
	}
	public void setFalId(String falId) {
		this.falId = falId;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getIsLove() {
		return isLove;
	}
	public void setIsLove(String isLove) {
		this.isLove = isLove;
	}
	
	/**
	 * share_type is not included in this string, so logged output never shows it.
	 */
	@Override
	public String toString() {
		return "SpecialShareData [userId=" + userId + ", shareId=" + shareId
				+ ", classId=" + classId + ", shareTitle=" + shareTitle
				+ ", addTime=" + addTime + ", coverContent=" + coverContent
				+ ", commentNum=" + commentNum + ", loveNum=" + loveNum
				+ ", favoriteNum=" + favoriteNum + ", favoriteId=" + favoriteId
				+ ", falId=" + falId + ", logo=" + logo + ", nickname="
				+ nickname + ", isLove=" + isLove + "]";
	}

}
