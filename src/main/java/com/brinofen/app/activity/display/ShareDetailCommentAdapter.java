/*
 * Supplies the comment rows of a post detail list, showing at most three comments, or a single
 * placeholder row when there are none. resetDatas must run first: it stores the ShareDetailInfo,
 * caches its comment list and triggers a refresh. getView then either inflates the empty layout or
 * hands each row to CommentViewHolder with the detail's current time and share info.
 */
package com.brinofen.app.activity.display;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.display.shareDetail.DisplayShareDetailsAdapter;
import com.brinofen.app.adapter.display.shareDetail.viewholder.CommentViewHolder;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;

public class ShareDetailCommentAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	
	private Context context;
	
	private CommentListInfo commentListInfo;
	
	private String mAttachmentPath;
	
	private ShareDetailInfo mShareDetailInfo;
	
	private DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment;
	
	@Override
	public int getCount() {
		// Null and empty lists both report one row, so the placeholder still appears. For example,
		// 5 comments give 3 rows and 2 comments give 2.
		if (commentListInfo == null || commentListInfo.size() == 0) {
			// 总条目数是1 empty view
			return 1;
			
		} else if (commentListInfo.size() >= 3) {
			return 3;
		} else {
			return commentListInfo.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setmIonReplyComment(DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment) {
		this.mIonReplyComment = mIonReplyComment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		// This check matches the count rule above, so the single row for an empty list becomes the
		// empty layout.
		if (commentListInfo == null || commentListInfo.size() <= 0) {
			return mLayoutInflater.inflate(R.layout.activity_display_share_detail_empty_comment_layout, parent, false);
		} else {
			long nowTime = mShareDetailInfo.getNowTime();
			// Rows read the comment list again from the stored detail, not from the cached field.
			// Both come from the same detail object after resetDatas.
			CommentListInfo commentListInfo = mShareDetailInfo.getcommentListInfo();
			return CommentViewHolder.getCommentConvertView(mLayoutInflater, position, nowTime, convertView, parent, commentListInfo, mIonReplyComment, mShareDetailInfo.getSharenfo());
		}
	}
	
	/**
	 * Each call replaces all cached state from the new detail and redraws the list, so it also
	 * serves as the refresh after new comments arrive.
	 */
	public void resetDatas(ShareDetailInfo mShareDetailInfo, Context context){
		this.mShareDetailInfo = mShareDetailInfo;
		this.context = context;
		this.commentListInfo = mShareDetailInfo.getcommentListInfo();
		this.mAttachmentPath = mShareDetailInfo.getAttachmentPath();
		notifyDataSetChanged();
	}
}
