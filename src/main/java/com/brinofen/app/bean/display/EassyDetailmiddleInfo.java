/*
 * Groups the three parts of a detail view: its comment list, its love entries and its share
 * detail. It has no JSON annotations and no logic. Writing it with Java serialization needs each
 * contained type to be Serializable too.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.display.love.LoveInfo;

import java.io.Serializable;
import java.util.List;

public class EassyDetailmiddleInfo  implements Serializable  {
	private static final long serialVersionUID = -7603941605741638527L;
	private CommentListInfo commentListInfo;
	private List<LoveInfo> loveInfos;
	private ShareDetailInfo shareDetailInfo;
	public CommentListInfo getCommentListInfo() {
		return commentListInfo;
	}
	public void setCommentListInfo(CommentListInfo commentListInfo) {
		this.commentListInfo = commentListInfo;
	}
	public List<LoveInfo> getLoveInfos() {
		return loveInfos;
	}
	public void setLoveInfos(List<LoveInfo> loveInfos) {
		this.loveInfos = loveInfos;
	}
	public ShareDetailInfo getShareDetailInfo() {
		return shareDetailInfo;
	}
	public void setShareDetailInfo(ShareDetailInfo shareDetailInfo) {
		this.shareDetailInfo = shareDetailInfo;
	}  
}
