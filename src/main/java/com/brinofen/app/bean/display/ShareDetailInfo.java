/*
 * Bundles one share post, decoded from the response's "data" key, with its comment and love lists,
 * which callers grow batch by batch through the add methods. Each list is created on the first
 * non-null batch, so its getter may return null until then. The clear methods empty a list but
 * keep the object, so later adds reuse it.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.love.LoveListInfo;
import com.google.gson.annotations.SerializedName;

public class ShareDetailInfo extends BaseBean{
	
	private static final long serialVersionUID = -766999093351355052L;
	
	@SerializedName("data")
	private ShareInfo sharenfo;
	
	/**
	 * There is no annotation, so Gson binds this by field name; addComments and addNewComment also
	 * create it when needed.
	 */
	private CommentListInfo commentListInfo;
	
	private LoveListInfo loveListInfo;

	public ShareInfo getSharenfo() {
		return sharenfo;
	}

	public void setSharenfo(ShareInfo sharenfo) {
		this.sharenfo = sharenfo;
	}
	
	public CommentListInfo getcommentListInfo() {
		return commentListInfo;
	}

	public void setcommentListInfo(CommentListInfo commentListInfo) {
		this.commentListInfo = commentListInfo;
	}
	
	public LoveListInfo getLoveListInfo() {
		return loveListInfo;
	}

	public void setLoveListInfo(LoveListInfo loveListInfo) {
		this.loveListInfo = loveListInfo;
	}

	public void clearLoveList() {
		if (this.loveListInfo != null)
			this.loveListInfo.clear();
	}

	/**
	 * A null batch is ignored; otherwise its entries are appended after the existing ones.
	 */
	public void addLoveList(LoveListInfo loveList) {
		if (loveList != null) {
			if (this.loveListInfo == null) {
				this.loveListInfo = new LoveListInfo();
			}
			this.loveListInfo.addAll(loveList);
		}
	}
	
	public void setShareId(String shareId) {
		if (this.sharenfo != null) {
			this.sharenfo.setShareId(shareId);
		}
	}

	/**
	 * Caps the count at three: 5 comments give 3, 2 give 2, and a null list gives 0.
	 */
	public int commentSize() {
		return this.commentListInfo != null ? (this.commentListInfo.size() >= 3 ? 3 : this.commentListInfo.size()) : 0;
	}

	public void addComments(CommentListInfo comments) {
		if (comments != null) {
			if (this.commentListInfo == null) {
				this.commentListInfo = new CommentListInfo();
			}
			this.commentListInfo.addAll(comments);
			// Status, time, message and attachment path are overwritten by each batch, so after
			// several calls they reflect only the latest one.
			this.commentListInfo.setStatus(comments.getStatus());
			this.commentListInfo.setNowTime(comments.getNowTime());
			this.commentListInfo.setMessage(comments.getMessage());
			this.commentListInfo.setAttachmentPath(comments.getAttachmentPath());
		}
	}

	/**
	 * Clears the comments only; the love list and the share are left as they are.
	 */
	public void clear() {
		if (this.commentListInfo != null)
			this.commentListInfo.clear();
	}
	
	public void addNewComment(CommentInfo comment) {
		if (this.commentListInfo == null) {
			this.commentListInfo = new CommentListInfo();
		}
		
		this.commentListInfo.addTop(comment);
	}
	
	/**
	 * The love list is left out of this text.
	 */
	@Override
	public String toString() {
		return "ShareDetailInfo [sharenfo=" + sharenfo + ", commentListInfo="
				+ commentListInfo + "]";
	}
}
