/*
 * A serializable bean for one article preview, holding an id, cover content, like count and
 * comment count, each read from a snake_case JSON key.
 */
package com.brinofen.app.bean.koubei.master;

import com.brinofen.app.bean.find.SpecialShareContent;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 达人的文章
 */
public class MasterDatasShare implements Serializable {

	private static final long serialVersionUID = 3090705348125880503L;

	@SerializedName("share_id")
	private String shareId;
	/** 封面 */
	@SerializedName("cover_content")
	private SpecialShareContent coverContent;
	/** 喜欢数 */
	@SerializedName("love_num")
	private int loveNum;
	/** 评论数 */
	@SerializedName("comment_num")
	private int commentNum;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	/**
	 * The cover is a SpecialShareContent, which adds nothing to CoverContentInfo, so Gson fills it
	 * with CoverContentInfo's fields.
	 */
	public SpecialShareContent getCoverContent() {
		return coverContent;
	}

	public void setCoverContent(SpecialShareContent coverContent) {
		this.coverContent = coverContent;
	}

	/**
	 * Both counts read 0 when their keys are missing.
	 */
	public int getLoveNum() {
		return loveNum;
	}

	public void setLoveNum(int loveNum) {
		this.loveNum = loveNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
}
