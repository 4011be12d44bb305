/*
 * Binds a list of CommentInfo entries to comment rows showing avatar, nickname, text and a
 * relative time, and forwards avatar and reply-button taps to one registered listener. The owner
 * supplies the attachment path and a reference time through setters, and bindDatas reads both each
 * time a row is bound. So they should be set before resetDatas triggers a redraw. getView reuses
 * recycled rows through a holder stored in the view tag, then rebinds every field and listener.
 */
package com.brinofen.app.adapter.group.grow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class GrowGrassCommentsAdapter extends BaseAdapter {
	
	/**
	 * Row tap callback: isAvatarOrReply is true for an avatar tap and false for a reply-button
	 * tap.
	 */
	public interface IonClickAvatarAndReply {
		void onClickAvatarAndReply(boolean isAvatarOrReply, CommentInfo info);
	}

	private LayoutInflater mLayoutInflater;
	
	/**
	 * Null until resetDatas is called; getCount treats null as zero rows. The caller's list is
	 * stored by reference, so later changes to it show up on the next redraw.
	 */
	private List<CommentInfo> mCommentInfos;
	
	/**
	 * Passed to getFriendlyTime for every row; if never set, rows are computed against the Java
	 * default of 0.
	 */
	private long mNowTime;
	
	private IonClickAvatarAndReply mAvatarAndReply;
	
	/**
	 * Prepended directly to each comment's logo value, with no separator added, to build the
	 * avatar address.
	 */
	private String mAttachPath;
	
	@Override
	public int getCount() {
		
		return mCommentInfos == null ? 0 : mCommentInfos.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null for every position, so rows are never reached through getItem; bindDatas
		// reads mCommentInfos directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder commentViewHolder;
		
		if (convertView == null) {
			// The inflater is created once, from the first parent's context, and reused for later
			// rows.
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			
			// Inflating with a null root means layout parameters declared on the row's root
			// element are not applied.
			convertView = mLayoutInflater.inflate(R.layout.display_share_details_child_comment_layout, null);
			commentViewHolder = new CommentViewHolder(convertView);
			convertView.setTag(commentViewHolder);
		} else {
			commentViewHolder = (CommentViewHolder) convertView.getTag();
		}
		
		// Runs for both fresh and recycled rows, so every text and listener is overwritten on each
		// bind.
		bindDatas(position, parent, commentViewHolder);
		
		return convertView;
	}
	
	public void setOnClickAvatarAndReply(IonClickAvatarAndReply ionClickAvatarAndReply) {
		this.mAvatarAndReply = ionClickAvatarAndReply;
	}
	
	public void resetDatas(List<CommentInfo> infos) {
		this.mCommentInfos = infos;
		notifyDataSetChanged();
	}
	
	public void setNowTime(long nowTime) {
		this.mNowTime = nowTime;
	}
	
	public void setAttachPath(String attachPath) {
		this.mAttachPath = attachPath;
	}
	
	/**
	 * The parent's context is cast to Activity for the image loader, so the list must be hosted
	 * directly in an Activity.
	 */
	private void bindDatas(final int position, ViewGroup parent, CommentViewHolder commentViewHolder) {
		final CommentInfo commentInfo = mCommentInfos.get(position);
		if (commentInfo != null) {
			
			GlideImageLoader.loadAvatarImageWithString((Activity)parent.getContext(), mAttachPath + commentInfo.getLogo(), commentViewHolder.mCircleImageView);
			
			String parentName = commentInfo.getParentUsername();
			// Example: nickname "A" replying to "B" shows "A@B"; a null or empty parent name shows
			// just "A".
			if (!TextUtils.isEmpty(parentName)) {
				commentViewHolder.mNickname.setText(commentInfo.getNickname() + "@" + commentInfo.getParentUsername());
			} else {
				commentViewHolder.mNickname.setText(commentInfo.getNickname());
			}
			
			// Listeners are registered on every bind so they capture this row's CommentInfo and
			// not the one a recycled row held before.
			registerClickListener(commentViewHolder, commentInfo);
			
			commentViewHolder.mContent.setText(commentInfo.getContent());
			
			commentViewHolder.mAddTime.setText(commentInfo.getFriendlyTime(mNowTime));
		}
	}
	
	private void registerClickListener(CommentViewHolder commentViewHolder , final CommentInfo commentInfo) {
		commentViewHolder.mBtnReply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener field is read at tap time, so a listener set after rows were bound
				// still receives taps.
				if (mAvatarAndReply != null) {
					mAvatarAndReply.onClickAvatarAndReply(false, commentInfo);
				}
			}
		});
		
		commentViewHolder.mCircleImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mAvatarAndReply != null) {
					mAvatarAndReply.onClickAvatarAndReply(true, commentInfo);
				}
			}
		});
	}
	
	/**
	 * Looks up the five child views once per inflated row so rebinding needs no further view
	 * searches.
	 */
	private class CommentViewHolder {
		private Button mBtnReply;
		private TextView mNickname;
		private TextView mContent;
		private TextView mAddTime;
		private CircleImageView mCircleImageView;
		
		public CommentViewHolder(View view) {
			this.mBtnReply = (Button)view.findViewById(R.id.display_share_details_child_comment_reply);
			this.mNickname = (TextView)view.findViewById(R.id.display_share_details_child_comment_ninkname);
			this.mContent = (TextView)view.findViewById(R.id.display_share_details_child_comment_content);
			this.mAddTime = (TextView)view.findViewById(R.id.display_share_details_child_comment_add_time);
			this.mCircleImageView = (CircleImageView)view.findViewById(R.id.display_share_details_child_comment_avatar);
		}
	}
}
