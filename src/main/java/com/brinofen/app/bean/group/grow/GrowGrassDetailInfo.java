/*
 * Pairs a grass item, read by Gson from the "data" key, with a comment list that callers grow
 * through addComments and addNewComment. commentSize and clear treat a missing list as empty
 * instead of failing.
 */
package com.brinofen.app.bean.group.grow;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.google.gson.annotations.SerializedName;

public class GrowGrassDetailInfo extends BaseBean{
	
	private static final long serialVersionUID = -1825401083700697556L;
	
	@SerializedName("data")
	private GrowGrassInfo growGrassInfo;
	private CommentListInfo commentListInfo;
	public GrowGrassInfo getGrowGrassInfo() {
		return growGrassInfo;
	}
	public void setGrowGrassInfo(GrowGrassInfo growGrassInfo) {
		this.growGrassInfo = growGrassInfo;
	}
	public CommentListInfo getCommentListInfo() {
		return commentListInfo;
	}
	public void setCommentListInfo(CommentListInfo commentListInfo) {
		this.commentListInfo = commentListInfo;
	}
	/**
	 * Appends a fetched page and copies that page's status, time, message and attachment path onto
	 * the held list, so after two pages those fields reflect the second one. A null page is
	 * ignored, and the list is created on first use.
	 */
	public void addComments(CommentListInfo tempCommentListInfo){
		if(null != tempCommentListInfo){
			if(null == commentListInfo) commentListInfo = new CommentListInfo();
			commentListInfo.addAll(tempCommentListInfo);
			commentListInfo.setStatus(tempCommentListInfo.getStatus());
			commentListInfo.setNowTime(tempCommentListInfo.getNowTime());
			commentListInfo.setMessage(tempCommentListInfo.getMessage());
			commentListInfo.setAttachmentPath(tempCommentListInfo.getAttachmentPath());
		}
	}
	public int commentSize(){
		return null != commentListInfo ? commentListInfo.size() : 0;
	}
	public void clear(){
		if(null != commentListInfo) commentListInfo.clear();
	}
	/**
	 * Unlike addComments, this changes only the entries and leaves status and message as they
	 * were.
	 */
	public void addNewComment(CommentInfo commentInfo) {
		if(null ==commentListInfo)commentListInfo = new CommentListInfo();
		commentListInfo.addTop(commentInfo);
	}
	@Override
	public String toString() {
		return "GrowGrassDetailInfo [growGrassInfo=" + growGrassInfo
				+ ", commentListInfo=" + commentListInfo + "]";
	}
	
	
}
