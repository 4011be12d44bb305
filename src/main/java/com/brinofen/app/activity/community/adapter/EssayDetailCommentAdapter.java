/*
 * Shows a list of comments in a RecyclerView, one inflated row per comment. setData replaces the
 * list and redraws all rows, and each bind writes only the commenter's nickname into its row.
 */
package com.brinofen.app.activity.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class EssayDetailCommentAdapter extends RecyclerView.Adapter<EssayDetailCommentAdapter.ViewHolderComment> {
	private List<CommentInfo> commentInfos;
	private String mAttachment;

	@Override
	public ViewHolderComment onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.display_share_details_child_comment_layout, parent, false);
		return new ViewHolderComment(view);
	}

	/** 绑定条目数据 */
	@Override
	public void onBindViewHolder(ViewHolderComment holder, int position) {
		CommentInfo commentInfo = commentInfos.get(position);
		// A null entry still gets a row, but its name text is left as the recycled view had it.
		if(commentInfo != null){
			holder.mUserName.setText(commentInfo.getNickname());
		}
	}

	/** 返回行数 */
	@Override
	public int getItemCount() {
		// Null and empty lists both give zero rows.
		return commentInfos == null || commentInfos.size() == 0 ? 0 : commentInfos.size();
	}

	/** 设置list */
	public void setData(List<CommentInfo> list, String attachment) {
		Logger.e("setDDD评论列表"+list);
		// Stores the reference as given, so changes the caller makes to that list appear after the
		// next notify.
		commentInfos = list;
		mAttachment = attachment;
		notifyDataSetChanged();
	}

	/** ViewHolder */ 
	public static class ViewHolderComment extends RecyclerView.ViewHolder {
		private TextView mUserName;
		private CircleImageView mUserAvatar;
		
		public ViewHolderComment(View itemView) {
			super(itemView);
			mUserName = (TextView)itemView.findViewById(R.id.display_share_details_child_comment_ninkname);
			mUserAvatar = (CircleImageView)itemView.findViewById(R.id.display_share_details_child_comment_avatar);
		}
	}
}
