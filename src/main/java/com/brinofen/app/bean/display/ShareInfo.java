/*
 * Holds one share post as Gson decodes it from JSON, with serialized names mapping snake_case keys
 * onto camelCase fields, plus the nested cover, topic, detail, related-share and linked-goods
 * data. The int flags isLove, isIdol and isFavorite pair with the 0/1 constants declared at the
 * top. Two derived strings, the filtered title and the friendly time, have no setter. They are
 * computed on first read and kept in fields for the life of the object, so their inputs should be
 * set before either getter is called.
 */
package com.brinofen.app.bean.display;

import android.text.TextUtils;

import com.brinofen.app.activity.community.bean.PicsBean;
import com.brinofen.app.bean.cargo.goods.LinkGoodsInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable {

	private static final long serialVersionUID = -7603941605741638527L;

	/**
	 * The NO_/YET_ pairs give the 0 and 1 values for the love, follow and favorite flags declared
	 * below.
	 */
	public static final int NO_LOVE = 0; // 未喜欢

	public static final int YET_LOVE = 1; // 已经喜欢

	public static final int NO_CONCERN = 0; // 未关注

	public static final int YET_CONCERN = 1; // 已经关注
	
	public static final int NO_FAVORITE = 0; // 未收藏

	public static final int YET_FAVORITE = 1; // 已经收藏

	@SerializedName("hit")
	private int hit; // 浏览量

	/**
	 * The raw timestamp that getFriendlyTime turns into display text.
	 */
	@SerializedName("add_time")
	private long addTime; // 发布时间 时间戳

	@SerializedName("is_love")
	private int isLove; // 是否喜欢（已经或者未喜欢）

	@SerializedName("is_idol")
	private int isIdol; // 是否关注（已经或者未关注）

	@SerializedName("is_favorite")
	private int isFavorite; // 是否收藏

	@SerializedName("favorite_num")
	private int favoriteNum; // 收藏数
	
	@SerializedName("comment_num")
	private int commentNum; // 评论数

	@SerializedName("love_num")
	private int loveNum; // 喜欢数

	private TagsInfo tags;

	private String nickname; // 名称

	private String logo; // 图标

	/**
	 * Filled by getFilterTitle and getFriendlyTime rather than from outside; once non-empty,
	 * neither value is recomputed.
	 */
	private String filterTitle;// 过滤分享标题（替换表情文字）

	private String mFriendlyTime;// 更友好的时间描述

	@SerializedName("cate_name")
	private String cateName; // 分类名称

	@SerializedName("share_id")
	private String shareId; // 分享id

	@SerializedName("user_id")
	private String userId; // 用户id

	@SerializedName("share_title")
	private String shareTitle; // 标题

	@SerializedName("cover_content")
	private CoverContentInfo coverContentInfo; // 封面内容

	@SerializedName("topics")
	private List<TopicInfo> topicInfos; // 话题数据

	@SerializedName("detail_content")
	private List<DetailContentInfo> detailContentInfos; // 详情内容

	@SerializedName("class_id")
	private String classId; // 社区场所数据

	/**
	 * The field is named pageTime but is read from the "picked_time" key; ShareListInfo reads it
	 * from the last item of a page.
	 */
	@SerializedName("picked_time")
	private String pageTime;

	/**
	 * A nested list of this same type, so each related share is decoded with the same mapping, and
	 * its own related list may nest further.
	 */
	@SerializedName("link_share")
	private List<ShareInfo> shareInfos; // 相关文章

	@SerializedName("link_goods")
	private LinkGoodsInfo LinkGood; // 相关商品

	/**
	 * From here on no SerializedName is used, so Gson matches JSON keys to the field names
	 * exactly, underscores included.
	 */
	private String location; // 分享所用地址

	private String desc; // 地址描述

	private String share_type; // 分享类型

	private String share_style; // 分享样式

	private String sign; // 吐个槽分享签名

	private String share_num; // 吐个槽分享使用数量

	private List<PicsBean> pics; // 图片列表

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

	public List<ShareInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<ShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

	public LinkGoodsInfo getLinkGood() {
		return LinkGood;
	}

	/**
	 * The field name starts with a capital letter and differs from the parameter only in case, so
	 * the assignment needs no "this." prefix.
	 */
	public void setLinkGood(LinkGoodsInfo linkGood) {
		LinkGood = linkGood;
	}

	/**
	 * 根据需要实现具体过滤
	 * */
	public String getFilterTitle() {
		// The filter runs only while the cached value is null or empty. A later setShareTitle
		// therefore does not refresh a title that was already filtered, while a filter result that
		// is empty is recomputed on every call.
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
	 * Counts only the detail content entries and returns 0 when that list is null.
	 */
	public int size() {
		int size = 0;
		if (topicInfos != null) {
		}
		if (detailContentInfos != null) {
			size += detailContentInfos.size();
		}
		return size;
	}

	public int getTopicNum() {
		int size = 0;
		if (topicInfos != null) {
		}
		return size;
	}

	/**
	 * The text is built once from nowTimeMillis and addTime and then cached. Later calls ignore
	 * their argument and return the first result, even as time passes or after setAddTime.
	 */
	public String getFriendlyTime(long nowTimeMillis) {
		if (TextUtils.isEmpty(this.mFriendlyTime)) {
			this.mFriendlyTime = DateUtils.convertDisplayWithTimestamp(nowTimeMillis, this.addTime);
		}
		return this.mFriendlyTime;
	}

	/**
	 * filterTitle and mFriendlyTime appear as cached and stay null until their getters run. Tags,
	 * location, pictures, related shares and goods are left out.
	 */
	@Override
	public String toString() {
		return "ShareInfo [hit=" + hit + ", addTime=" + addTime + ", isLove="
				+ isLove + ", isIdol=" + isIdol + ", isFavorite=" + isFavorite
				+ ", favoriteNum=" + favoriteNum + ", commentNum="
				+ commentNum + ", loveNum=" + loveNum + ", logo=" + logo
				+ ", nickname=" + nickname  + ", filterTitle="
				+ filterTitle + ", mFriendlyTime=" + mFriendlyTime + ", cateName=" + cateName
				+ ", shareId=" + shareId + ", userId=" + userId
				+ ", shareTitle=" + shareTitle + ", coverContentInfo="
				+ coverContentInfo + ", topicInfos=" + topicInfos
				+ ", detailContentInfos=" + detailContentInfos + ", classId="
				+ classId + ", pageTime=" + pageTime + "]";
	}

}
