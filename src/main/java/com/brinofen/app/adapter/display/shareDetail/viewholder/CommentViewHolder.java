/*
 * Builds and binds one comment row of a share's detail list. getCommentConvertView reuses or
 * inflates the row and hands its holder to bindCommentDatas. That method fills avatar, name, text
 * and time from the comment at commentIndex and shows the all-comments link on the row with index
 * 2. It then calls registerListener to bind the reply, avatar and name clicks to that comment.
 * Listeners are set anew on each bind in which the list is present, so a recycled row acts on the
 * comment it was last bound to, not an earlier one.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.DisplayCommentListActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.display.shareDetail.DisplayShareDetailsAdapter;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

public class CommentViewHolder {
	
	private TextView  mNickname;	
	private TextView  mAddTime;
	private TextView  mContent;
	private Button   mBtnReply;
	private CircleImageView  mCircleImageView;
	private RelativeLayout mAllCommentLayout;

	private TextView showComment;
	
	/**
	 * Looks up every child view once per inflated row; later binds reuse these references instead
	 * of searching the view tree again.
	 */
	public CommentViewHolder(View view) {
		this.mBtnReply = ((Button)view.findViewById(R.id.display_share_details_child_comment_reply));
		this.mNickname = ((TextView)view.findViewById(R.id.display_share_details_child_comment_ninkname));
		this.mContent = ((TextView)view.findViewById(R.id.display_share_details_child_comment_content));
		this.mAddTime = ((TextView)view.findViewById(R.id.display_share_details_child_comment_add_time));
		this.mCircleImageView = ((CircleImageView)view.findViewById(R.id.display_share_details_child_comment_avatar));
		this.mAllCommentLayout = ((RelativeLayout) view.findViewById(R.id.all_comment_layout));
		this.showComment = ((TextView)view.findViewById(R.id.show_all_commint));
	}
	
	public static View getCommentConvertView(LayoutInflater mInflater, final int commentIndex, final long mCurrentTimestamp, View convertView,
			final ViewGroup mParent,final CommentListInfo mCommentListInfo, final DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment, final ShareInfo shareInfo) {
		
		CommentViewHolder mCommentViewHolder = null;
		// The tag is read under this layout's resource id, so a row made for a different item type
		// is never reused here and a new one is inflated instead.
		if (null != convertView
				&& null != convertView
						.getTag(R.layout.display_share_details_child_comment_layout)) {
			mCommentViewHolder = (CommentViewHolder) convertView
					.getTag(R.layout.display_share_details_child_comment_layout);
		} else {
			View mCommunityChildLayout = mInflater.inflate(
					R.layout.display_share_details_child_comment_layout,
					mParent, false);
			mCommentViewHolder = new CommentViewHolder(
					mCommunityChildLayout);
			mCommunityChildLayout.setTag(
					R.layout.display_share_details_child_comment_layout,
					mCommentViewHolder);
			convertView = mCommunityChildLayout;
		}
		//绑定数据
		bindCommentDatas(commentIndex, mCurrentTimestamp, mParent, mCommentViewHolder, mCommentListInfo, mIonReplyComment, shareInfo);
		
		return convertView;
	}

	//绑定评论的数据
	private static void bindCommentDatas(final int commentIndex,final long mCurrentTimestamp,final ViewGroup mParent, CommentViewHolder mCommentViewHolder,
			final CommentListInfo mCommentListInfo, DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment, final ShareInfo shareInfo) {
		// commentIndex indexes getCommentInfos(). If the list or the entry is null, nothing is rebound and
		// a recycled row keeps its old text and image.
		if (null != mCommentListInfo
				&& null != mCommentListInfo.getCommentInfos()) {
			CommentInfo mCommentInfo = mCommentListInfo.getCommentInfos()
					.get(commentIndex);
			if (null != mCommentInfo) {

				// The avatar address is the list's attachment path joined directly to the
				// comment's logo, e.g. "img/" + "a.jpg" gives "img/a.jpg"; no separator is added.
				// The parent's context is cast to Activity, so the list must sit in an activity.
				GlideImageLoader.loadAvatarImageWithString((Activity)mParent.getContext(), mCommentListInfo.getAttachmentPath()+ mCommentInfo.getLogo(), mCommentViewHolder.mCircleImageView);
				// A reply shows as nickname@parent, e.g. "Ann" answering "Bo" is shown as
				// "Ann@Bo"; an empty or null parent name leaves the bare nickname.
				if (!TextUtils.isEmpty(mCommentInfo.getParentUsername())) {
					mCommentViewHolder.mNickname.setText(mCommentInfo.getNickname() + "@" +mCommentInfo.getParentUsername());
				} else {
					mCommentViewHolder.mNickname.setText(mCommentInfo.getNickname());
				}
				
				// Only the row at index 2 carries the link to the full comment list and shows the
				// share's total comment count. Every other index hides it, which also clears it
				// from a recycled row that was index 2 before.
				if (commentIndex == 2) {
					mCommentViewHolder.mAllCommentLayout.setVisibility(View.VISIBLE);
					mCommentViewHolder.showComment.setText(String.valueOf(shareInfo.getCommentNum()));
				}else {
					mCommentViewHolder.mAllCommentLayout.setVisibility(View.GONE);
				}
				mCommentViewHolder.mContent.setText(mCommentInfo.getContent());
				mCommentViewHolder.mAddTime.setText(mCommentInfo.getFriendlyTime(mCurrentTimestamp));
			}
			
			// This listener is set whether or not the comment entry was null. It records an
			// analytics event and opens the full comment list, with the share id and the whole
			// ShareInfo serialized in the extras.
			mCommentViewHolder.mAllCommentLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mParent.getContext(), "share_more_comment");
					Intent mIntent = new Intent(mParent.getContext(), DisplayCommentListActivity.class);
					mIntent.putExtra("share_id", shareInfo.getShareId());
					Bundle bundle = new Bundle();
					bundle.putSerializable("shareInfo", shareInfo);
					mIntent.putExtras(bundle);
					mParent.getContext().startActivity(mIntent);
				}
			});
			// mCommentInfo may be null here; the reply callback then receives null and the profile
			// clicks do nothing.
			registerListener(mParent.getContext(), mCommentViewHolder, mIonReplyComment, mCommentInfo, shareInfo);
		}
	}
	
	//注册监听器
	private static void registerListener(final Context mContext, CommentViewHolder mCommentViewHolder,final DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment, final CommentInfo mCommentInfo, final ShareInfo shareInfo) {
	
		mCommentViewHolder.mBtnReply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no callback supplied, the reply button does nothing.
				if (null != mIonReplyComment) {
					mIonReplyComment.onReplyComment(mCommentInfo);
				}
			}
		});
		
		mCommentViewHolder.mCircleImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						forward2ProfileIndex(mContext, mCommentInfo);
					}
				});
		
		mCommentViewHolder.mNickname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				forward2ProfileIndex(mContext, mCommentInfo);
			}
		});
		
	}
	
	//跳转到个人中心详情页
	private static void forward2ProfileIndex(Context mContext,
			CommentInfo mCommentInfo) {
		// Skips navigation when the row was bound without a comment entry.
		if (null == mCommentInfo) {
			return;
		}
		Intent mIntent = new Intent(mContext, ProfileIndexActivity.class);
		mIntent.putExtra("user_id", mCommentInfo.getUserId());
		mContext.startActivity(mIntent);

	}

}
