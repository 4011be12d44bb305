/*
 * Produces the list row shown in the comment section when a share may have no comments. A passed
 * view is reused when it carries this holder under the layout's id as tag key, and otherwise a new
 * row is inflated and tagged. The holder keeps the placeholder layout, so each call only switches
 * its visibility from the comment count.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brinofen.app.R;

public class CommentEmptyViewHolder {
	
	private RelativeLayout mEmptyLayout;
	
	/**
	 * Private, so holders exist only through the factory below, which also stores each one on its
	 * row.
	 */
	private CommentEmptyViewHolder(View view) {
		mEmptyLayout = (RelativeLayout) view.findViewById(R.id.display_share_detail_empty_comment_placeholder);
	}
	
	//无评论时显示的view
	@SuppressLint("ViewTag")
	public static View getCommentEmptyConvertView(LayoutInflater mInflater,
			View convertView, ViewGroup mParent, int commentCount) {
		
		CommentEmptyViewHolder mEmptyViewHolder = null;
		// A view tagged for another row type has no entry under this key, so it is replaced by a
		// fresh inflation instead of being cast.
		if (null != convertView && null != convertView.getTag(R.layout.activity_display_share_detail_empty_comment_layout)) {
			mEmptyViewHolder = (CommentEmptyViewHolder) convertView.getTag(R.layout.activity_display_share_detail_empty_comment_layout);
		} else {
			View mEmptyLayout = mInflater.inflate(R.layout.activity_display_share_detail_empty_comment_layout, mParent, false);
			mEmptyViewHolder = new CommentEmptyViewHolder(mEmptyLayout);
			mEmptyLayout.setTag(R.layout.activity_display_share_detail_empty_comment_layout, mEmptyViewHolder);
			convertView = mEmptyLayout;
		}
		
		// The placeholder shows only when commentCount is 0; any other value hides it.
		if (commentCount == 0) {
			mEmptyViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			mEmptyViewHolder.mEmptyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
