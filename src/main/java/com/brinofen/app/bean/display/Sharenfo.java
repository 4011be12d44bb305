/*
 * Holds a share post decoded by Gson, with snake_case keys mapped onto fields and with topic and
 * detail content lists. It also keeps a date string computed from addTime on first read and
 * cached. size counts topic and detail entries together, while getDetailContentNum counts detail
 * entries alone.
 */
package com.brinofen.app.bean.display;

import android.text.TextUtils;

import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Sharenfo implements Serializable {

	private static final long serialVersionUID = -7603941605741638527L;

	/**
	 * The 0 and 1 values for the love and follow flags isLove and isIdol.
	 */
	public static final int NO_LOVE = 0;	//未喜欢
	
	public static final int YET_LOVE = 1;	//已经喜欢
	
	public static final int NO_CONCERN = 0;	//未关注
	
	public static final int YET_CONCERN = 1;	//已经关注

	/**
	 * The only input of getFriendlyTime.
	 */
	@SerializedName("add_time")
	private long addTime; // 发布时间 时间戳

	@SerializedName("is_love")
	private int isLove;	// 是否喜欢（已经或者未喜欢）

	@SerializedName("is_idol")
	private int isIdol;	// 是否关注（已经或者未关注）
	
	@SerializedName("comment_num")
	private int commentNum;	// 评论数
	
	@SerializedName("love_num")
	private int loveNum;	// 喜欢数
	
	/**
	 * nickname and logo carry no SerializedName, so Gson matches them by field name.
	 */
	private String nickname;	// 名称

	private String logo;	// 图标

	@SerializedName("cate_name")
	private String cateName;	// 分类名称

	@SerializedName("share_id")
	private String shareId;	// 分享id

	@SerializedName("user_id")
	private String userId;	// 用户id

	@SerializedName("share_title")
	private String shareTitle;	// 标题

	@SerializedName("cover_content")
	private CoverContentInfo coverContentInfo;	// 封面内容

	@SerializedName("topics")
	private List<TopicInfo> topicInfos;	// 话题数据

	@SerializedName("detail_content")
	private List<DetailContentInfo> detailContentInfos;	// 详情内容

	/**
	 * The cache for getFriendlyTime; once it holds a non-empty value it is never recomputed.
	 */
	private String mFriendlyTime;// 更友好的时间描述
	

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public int getIsLove() {
		return isLove;
	}

	public void setIsLove(int isLove) {
		this.isLove = isLove;
	}

	public int getIsIdol() {
		return isIdol;
	}

	public void setIsIdol(int isIdol) {
		this.isIdol = isIdol;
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public CoverContentInfo getCoverContentInfo() {
		return coverContentInfo;
	}

	public void setCoverContentInfo(CoverContentInfo coverContentInfo) {
		this.coverContentInfo = coverContentInfo;
	}

	public List<TopicInfo> getTopicInfos() {
		return topicInfos;
	}

	public void setTopicInfos(List<TopicInfo> topicInfos) {
		this.topicInfos = topicInfos;
	}

	public List<DetailContentInfo> getDetailContentInfos() {
		return detailContentInfos;
	}

	public void setDetailContentInfos(List<DetailContentInfo> detailContentInfos) {
		this.detailContentInfos = detailContentInfos;
	}

	/**
	 * Sums both lists and treats a null list as empty. For example, 2 topics and 3 detail entries
	 * give 5, and a null topic list with 3 detail entries gives 3.
	 */
	public int size() {
		int size = 0;
		if (topicInfos != null) {
			size += topicInfos.size();
		}
		if (detailContentInfos != null) {
			size += detailContentInfos.size();
		}
		return size;
	}
	
	/**
	 * Counts detail entries only and returns 0 when the list is null. With 2 topics and 3 detail
	 * entries this gives 3, where size gives 5.
	 */
	public int getDetailContentNum() {
		int size = 0;
		if (detailContentInfos != null) {
			size = detailContentInfos.size();
		}
		return size;
	}

	/**
	 * Includes the cached date, which is null until getFriendlyTime first runs.
	 */
	@Override
	public String toString() {
		return "Sharenfo [addTime=" + addTime + ", isLove=" + isLove
				+ ", isIdol=" + isIdol + ", commentNum=" + commentNum
				+ ", loveNum=" + loveNum + ", nickname=" + nickname + ", logo="
				+ logo + ", cateName=" + cateName + ", shareId=" + shareId
				+ ", userId=" + userId + ", shareTitle=" + shareTitle
				+ ", coverContentInfo=" + coverContentInfo + ", topicInfos="
				+ topicInfos + ", detailContentInfos=" + detailContentInfos
				+ ", mFriendlyTime=" + mFriendlyTime + "]";
	}

	public String getFriendlyTime() {
		if (TextUtils.isEmpty(this.mFriendlyTime)) {
			// Formats addTime as a four-digit year, two-digit month and two-digit day joined by
			// dots. The result is cached, so a later setAddTime leaves the date unchanged.
			this.mFriendlyTime = DateUtils.timeStamp2Date(this.addTime, "yyyy.MM.dd");
		}
		return this.mFriendlyTime;
	}

}
