/*
 * Holds a single comment on a goods item, with the author's display data, rating texts, flags and
 * attachments. It implements Serializable directly rather than extending BasicJio, so it carries
 * no status, message or server time. It only appears nested inside other results, such as the list
 * in CommentDetailJio or the comment in FeedDetailJio.
 */
package com.brinofen.app.parser.jio;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class CommentJio implements Serializable {

	/**
	 * This fixed id keeps serialized comments readable after compatible edits. Changing it makes
	 * previously stored comments fail to deserialize.
	 */
	private static final long serialVersionUID = 4231610631942717048L;

	/**
	 * Every field, including counters such as usefulSum and flags such as isDigest and isTop, is a
	 * string exactly as received. Callers must parse counters before doing arithmetic, and must
	 * compare flags as text.
	 */
	private String id;
	private String gid;
	private String mid;
	private String content;
	private String nickname;
	private String logo;
	private String level;
	private String share;
	private String url;
	/**
	 * The baby fields and the four rating texts (gooduseExp through safetyExp) are stored
	 * independently. Nothing here requires any of them to be present, so each may be null.
	 */
	private String babySex;
	private String babyBirthday;
	private String gooduseExp;
	private String costsExp;
	private String tryExp;
	private String safetyExp;
	private String usefulSum;
	private String isDigest;
	private String isTop;
	private String commentStatus;
	private String sort;
	private String addtime;
	private String updatetime;
	/**
	 * The attachment list may be null when none were set. The getter hands out this same list, so
	 * any change made through it alters the comment.
	 */
	private List<AttJio> attList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBabySex() {
		return babySex;
	}

	public void setBabySex(String babySex) {
		this.babySex = babySex;
	}

	public String getBabyBirthday() {
		return babyBirthday;
	}

	public void setBabyBirthday(String babyBirthday) {
		this.babyBirthday = babyBirthday;
	}

	public String getGooduseExp() {
		return gooduseExp;
	}

	public void setGooduseExp(String gooduseExp) {
		this.gooduseExp = gooduseExp;
	}

	public String getCostsExp() {
		return costsExp;
	}

	public void setCostsExp(String costsExp) {
		this.costsExp = costsExp;
	}

	public String getTryExp() {
		return tryExp;
	}

	public void setTryExp(String tryExp) {
		this.tryExp = tryExp;
	}

	public String getSafetyExp() {
		return safetyExp;
	}

	public void setSafetyExp(String safetyExp) {
		this.safetyExp = safetyExp;
	}

	public String getUsefulSum() {
		return usefulSum;
	}

	public void setUsefulSum(String usefulSum) {
		this.usefulSum = usefulSum;
	}

	public String getIsDigest() {
		return isDigest;
	}

	public void setIsDigest(String isDigest) {
		this.isDigest = isDigest;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public List<AttJio> getAttList() {
		return attList;
	}

	public void setAttList(List<AttJio> attList) {
		this.attList = attList;
	}
}
