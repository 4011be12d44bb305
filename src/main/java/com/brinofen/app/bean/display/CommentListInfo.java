/*
 * Comment list parsed from "data", with helpers for paging and for posting a new comment. The
 * addAll method appends another page and empties that source, while addTop puts a single comment
 * first. A null list counts as empty throughout.
 */
package com.brinofen.app.bean.display;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentListInfo  extends BaseBean{
	private static final long serialVersionUID = 5918479382141018915L;

	@SerializedName("data")
	private List<CommentInfo> commentInfos;

	public List<CommentInfo> getCommentInfos() {
		return commentInfos;
	}
	public void setCommentInfos(List<CommentInfo> commentInfos) {
		this.commentInfos = commentInfos;
	}
	@Override
	public String toString() {
		return "ShareCommentListInfo [commentInfos=" + commentInfos + "]";
	}
	
	/**
	 * Example: holding 10 comments and receiving 10 gives 20 here and 0 in info. A null info or a
	 * null source list leaves both objects unchanged.
	 */
	public void addAll(CommentListInfo info){
		if(null!=info && null!=info.getCommentInfos()){
			if(null==commentInfos)
				commentInfos = new ArrayList<CommentInfo>();
			commentInfos.addAll(info.getCommentInfos());
			info.clear();
		}
	}
	public void clear() {
		if (commentInfos!=null)
			commentInfos.clear();
	}
	/**
	 * Inserting at index 0 shifts existing comments down by one. A null list is created first, so
	 * this works before any page has loaded.
	 */
	public void addTop(CommentInfo commentInfo){
		if(commentInfos==null){
			commentInfos = new ArrayList<CommentInfo>();
		}
		commentInfos.add(0, commentInfo);
	}
	public int size() {
		return commentInfos!=null?commentInfos.size():0;
	}
}
