/*
 * One shared post as delivered by the server. Gson fills counts, 0/1 flags, the cover, linked
 * goods, nested linked shares, topics and detail-content blocks from snake_case keys. The class
 * implements MultiItemEntity, so a multi-type adapter reads getItemType to choose each row's
 * layout. Two derived strings are computed on first read and cached in fields: a filtered title,
 * and a friendly time built from addTime. Because both caches persist on the object, changes to
 * their inputs after the first read do not show.
 */
package com.brinofen.app.bean.display;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brinofen.app.activity.community.bean.PicsBean;
import com.brinofen.app.bean.cargo.goods.LinkGoodsInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewShareInfo implements Serializable, MultiItemEntity {
	private static final long serialVersionUID = -7603941605741638527L;

	/**
	 * Each pair gives the 0/1 values held in isLove, isIdol and isFavorite. Because 0 is the int
	 * default, a flag missing from JSON reads as the NO_ state.
	 */
	public static final int NO_LOVE = 0;//未喜欢
	public static final int YET_LOVE = 1;//已喜欢
	public static final int NO_CONCERN = 0;//未关注
	public static final int YET_CONCERN = 1;//已关注
	public static final int NO_FAVORITE = 0;//未收藏
	public static final int YET_FAVORITE = 1;//已收藏

	@SerializedName("add_time")
	private long addTime;

	@SerializedName("is_love")
	private int isLove;

	@SerializedName("is_idol")
	private int isIdol;

	@SerializedName("is_favorite")
	private int isFavorite;

	@SerializedName("favorite_num")
	private int favoriteNum;

	@SerializedName("comment_num")
	private int commentNum;

	@SerializedName("love_num")
	private int loveNum;

	@SerializedName("cover_content")
	private CoverContentInfo coverContentInfo;

	/**
	 * Gson uses the annotation's key, so the capitalized field name has no effect on parsing.
	 */
	@SerializedName("link_goods")
	private LinkGoodsInfo LinkGood;


	/**
	 * Nested posts are full NewShareInfo objects, each with its own caches and item type.
	 */
	@SerializedName("link_share")
	private List<NewShareInfo> shareInfos;

	@SerializedName("share_id")
	private String shareId;

	@SerializedName("class_id")
	private String classId;

	/**
	 * Unannotated, so Gson matches these by their exact field names.
	 */
	private String logo;
	private String nickname;
	/**
	 * Cache filled by getFilterTitle, not meant to be set from outside.
	 */
	private String filterTitle;
	private String share_num;

	/**
	 * Cache for getFriendlyTime; once set, it is not recomputed.
	 */
	private String mFriendlyTime;


	@SerializedName("cate_name")
	private String cateName;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("topics")
	private List<TopicInfo> topicInfos;

	private String sign;
	private int hit;
	/** 分类*/
	private TagsInfo    tags;
	/** 概述*/
	private String    desc;
	/** 分享标题*/
	@SerializedName("share_title")
	private String    shareTitle;
	/** 详情内容*/
	@SerializedName("detail_content")
	private List<DetailContentInfo>    detailContentInfos;

	/**
	 * A string read from "picked_time", separate from the numeric addTime.
	 */
	@SerializedName("picked_time")
	private String    pageTime;
	/**
	 * Unannotated, so the server keys must be exactly "share_style" and "share_type".
	 */
	private String share_style;
	private String share_type;
	/** 图片数组*/
	private List<PicsBean>    pics;
	/** 当前地址*/
	private String    location;

	/** 当前条目布局样式*/
	private int itemType;

	public String getShare_style() {
		return share_style;
	}

	public void setShare_style(String share_style) {
		this.share_style = share_style;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	public List<PicsBean> getPics() {
		return pics;
	}

	public void setPics(List<PicsBean> pics) {
		this.pics = pics;
	}

	public String getPageTime() {
		return pageTime;
	}

	public void setPageTime(String pageTime) {
		this.pageTime = pageTime;
	}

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
	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}
	public int getFavoriteNum() {
		return favoriteNum;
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
	public int getHit() {
		return hit;
	}
	public void setHit(int hit) {
		this.hit = hit;
	}
	public int getIsFavorite() {
		return isFavorite;
	}
	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}
	public int getLoveNum() {
		return loveNum;
	}
	public void setLoveNum(int loveNum) {
		this.loveNum = loveNum;
	}
	public TagsInfo getTags() {
		return tags;
	}
	public void setTags(TagsInfo tags) {
		this.tags = tags;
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
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public List<NewShareInfo> getShareInfos() {
		return shareInfos;
	}
	public void setShareInfos(List<NewShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}
	public LinkGoodsInfo getLinkGood() {
		return LinkGood;
	}
	public void setLinkGood(LinkGoodsInfo linkGood) {
		LinkGood = linkGood;
	}
	public String getFilterTitle() {
		if (TextUtils.isEmpty(filterTitle)) {
			filterTitle = StringUtils.StringFilter(shareTitle);
		}
		return filterTitle;
	}
	public String getShare_num() {
		return share_num;
	}
	public void setShare_num(String share_num) {
		this.share_num = share_num;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	/**
	 * Has no JSON annotation and defaults to 0 until setItemType is called. Rows with the same
	 * value share a layout.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * Counts the detail-content blocks, with 0 when the list is null. The local starts at 0, so
	 * the result is just the list's size.
	 */
	public int size() {
		int size = 0;
		return detailContentInfos!=null?size+detailContentInfos.size():size;
	}
	public int getTopicNum(){
		if (topicInfos==null) {
			return 0;
		}
		return 0;
	}

	/**
	 * The first call formats the pair (time, addTime) through DateUtils and caches the text. Later
	 * calls ignore their time argument and return the cached string, so the shown age stops
	 * advancing. The value is recomputed only while the cache is empty.
	 */
	public String getFriendlyTime(long time) {
		if (TextUtils.isEmpty(mFriendlyTime)) {
			mFriendlyTime = DateUtils.convertDisplayWithTimestamp(time, addTime);
		}
		return mFriendlyTime;
	}

	/**
	 * Leaves out linked goods, linked shares, tags, desc, pics, location, style, type and item
	 * type.
	 */
	@Override
	public String toString() {
		return "ShareInfo [hit=" + hit + ", addTime=" + addTime + ", isLove="
				+ isLove + ", isIdol=" + isIdol + ", isFavorite=" + isFavorite
				+ ", favoriteNum=" + favoriteNum + ", commentNum="
				+ commentNum + ", loveNum=" + loveNum + ", logo=" + logo
				+ ", nickname=" + nickname + ", filterTitle=" + filterTitle
				+ ", mFriendlyTime=" + mFriendlyTime + ", cateName=" + cateName
				+ ", shareId=" + shareId + ", userId=" + userId + ", shareTitle="
				+ shareTitle + ", coverContentInfo=" + coverContentInfo
				+ ", topicInfos=" + topicInfos + ", detailContentInfos="
				+ detailContentInfos 
				+ ", classId=" + classId + ", pageTime=" + pageTime + "]";
	}
	
}
