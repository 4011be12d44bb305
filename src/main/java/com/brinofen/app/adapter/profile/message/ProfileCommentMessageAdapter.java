/*
 * Lists comment messages, or one empty-state row when there are none. Each row shows the sender's
 * avatar, nickname, description, action, comment, a thumbnail and a relative time. resetDatas sets
 * the messages, the reference time and the image path prefix, then triggers a redraw. Taps on the
 * reply button or the reply area go to the IonClickReply callback set through setOnClickReply,
 * except for category 1005 messages. Avatar taps open either a store page or a user profile,
 * chosen by the same category.
 */
package com.brinofen.app.adapter.profile.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.message.CommentMessageInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class ProfileCommentMessageAdapter extends BaseAdapter {
	

	/**
	 * Callback the host sets to start a reply; it receives the tapped message.
	 */
	public interface IonClickReply{
		
		public void onClickReply(CommentMessageInfo commentMessageInfo);
	}

	private List<CommentMessageInfo> mCommentMessageInfos;
	private LayoutInflater mLayoutInflater;
	private IonClickReply mIonClickReply;
	private long nowTime;
	private String mAttachPath;
    
    public void resetDatas(List<CommentMessageInfo> commentMessageInfos , long nowTime, String attachPath){
        this.mCommentMessageInfos = commentMessageInfos;
        this.nowTime = nowTime;
        this.mAttachPath = attachPath;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
    	// One row is reported for a null or empty list so the empty-state view can be shown.
    	if(mCommentMessageInfos != null && mCommentMessageInfos.size() != 0){
    		return mCommentMessageInfos.size();
    	}else{
    		return 1;
    	}
    }

    @Override
	public Object getItem(int position) {
	
		// getItem and getItemId expose no data; hosts read messages from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public ProfileCommentMessageAdapter() {
    	super();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if(mCommentMessageInfos != null && mCommentMessageInfos.size() != 0){
        	 ViewHolder viewHolder;
             // The keyed tag tells an item row apart from a recycled empty view, which is replaced
             // by a fresh inflation.
             if(convertView == null || convertView.getTag(R.layout.activity_profile_comment_message_item_layout) == null){
                 convertView = mLayoutInflater.inflate(R.layout.activity_profile_comment_message_item_layout,parent,false);
                 viewHolder = new ViewHolder(convertView);
                 convertView.setTag(R.layout.activity_profile_comment_message_item_layout ,viewHolder);
             }else{
                 viewHolder = (ViewHolder) convertView.getTag(R.layout.activity_profile_comment_message_item_layout);
             }
             bindDatas(position,viewHolder,parent);
        }else{
        	String emptyTips = parent.getContext().getString(R.string.common_empty_comment_tip);
        	convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, emptyTips, parent);
        }

        return convertView;
    }

	public void setOnClickReply(IonClickReply ionClickReply){
		
		mIonClickReply = ionClickReply;
	}

	/**
	 * Opens the sender's profile, passing their id as "user_id". CLEAR_TOP reuses a running
	 * instance of that activity in the task and closes the activities above it.
	 */
	private void forward2ProfileIndex(Context context, CommentMessageInfo commentMessageInfo) {

		Intent intent = new Intent(context ,ProfileIndexActivity.class);
		intent.putExtra("user_id",commentMessageInfo.getFromUserId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		
	}

	private void bindDatas(int position, ViewHolder viewHolder, ViewGroup parent){
        CommentMessageInfo commentMessageInfo = mCommentMessageInfos.get(position);
        if(commentMessageInfo != null){
        	viewHolder.mTitle.setText(commentMessageInfo.getDesc());
        	viewHolder.mAction.setText(commentMessageInfo.getAction());
        	viewHolder.mContent.setText(commentMessageInfo.getComment());
        	viewHolder.mNickname.setText(commentMessageInfo.getNickname());
        	viewHolder.mTime.setText(commentMessageInfo.getFriendlyTime(nowTime));

        	// Listeners are set again on every bind, because a recycled row still carries the
        	// listeners of the message it showed before.
        	registerClickListener(parent.getContext(),viewHolder,commentMessageInfo);
        	// Both casts need the list to sit in an Activity context; any other context throws
        	// ClassCastException. Image addresses are the prefix joined to the message's pic or
        	// logo.
        	GlideImageLoader.loadImageWithString((Activity) parent.getContext(),mAttachPath + commentMessageInfo.getPic(),viewHolder.mThumb);
			GlideImageLoader.loadAvatarImageWithString((Activity)parent.getContext(),mAttachPath + commentMessageInfo.getLogo(),viewHolder.mAvatar);
        }
    }
    
   
	private void registerClickListener(final Context context, ViewHolder viewHolder, final CommentMessageInfo commentMessageInfo) {

		// For category 1005 the reply button is hidden and the reply area's listener is removed,
		// so tapping that area does nothing.
		if(commentMessageInfo.getCate() == 1005){
			viewHolder.mReply.setVisibility(View.INVISIBLE);
			viewHolder.mRelativeLayout.setOnClickListener(null);
		}else{
			viewHolder.mReply.setVisibility(View.VISIBLE);
			viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {   //评论回复的监听
				@Override
				public void onClick(View v) {
					// With no callback registered, the tap is ignored.
					if(mIonClickReply != null){
						
						if(commentMessageInfo.getCate() == 1005){
							ToastUtils.showShortToast(context, "不能回复商家回复操作");
						}else{
							mIonClickReply.onClickReply(commentMessageInfo);	
						}
					}
				}
			});
		}
    	

    	// The reply button gets a listener in every category. For 1005 the check inside shows a
    	// short toast instead of calling back.
    	viewHolder.mReply.setOnClickListener(new View.OnClickListener() {
    		
    		
			@Override
			public void onClick(View v) {
				if(mIonClickReply != null){
					
					if(commentMessageInfo.getCate() == 1005){
						ToastUtils.showShortToast(context, "不能回复商家回复操作");
					}else{
						mIonClickReply.onClickReply(commentMessageInfo);	
					}
				}
			}
		});

    	viewHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Category 1005 senders open the store page, with the sender id passed as
				// "koubei_store_id"; all other senders go to the profile page.
				if(commentMessageInfo.getCate() == 1005){
					Intent intent = new Intent(context ,KouBeiShopActivity.class);
					intent.putExtra("koubei_store_id", commentMessageInfo.getFromUserId());
					context.startActivity(intent);
				}else{
					forward2ProfileIndex(context, commentMessageInfo);
				}
			}
		});
	}

	private class ViewHolder{
    	private CircleImageView mAvatar;
    	private Button mReply;    //回复
    	private TextView mTime;
    	private TextView mTitle;
    	private TextView mContent;
    	private TextView mAction;
    	private TextView mNickname;
    	private ImageView mThumb;
    	private RelativeLayout mRelativeLayout;
        public  ViewHolder(View view){
        	mAvatar = (CircleImageView)view.findViewById(R.id.activity_profile_comment_message_item_avatar);
        	mRelativeLayout = (RelativeLayout)view.findViewById(R.id.activity_profile_comment_message_item_reply_layout);
        	mReply = (Button)view.findViewById(R.id.activity_profile_comment_message_item_reply);
        	mTime = (TextView)view.findViewById(R.id.activity_profile_comment_message_item_time);
    		mTitle = (TextView)view.findViewById(R.id.activity_profile_comment_message_item_title);
    		mAction = (TextView)view.findViewById(R.id.activity_profile_comment_message_item_action);
    		mContent = (TextView)view.findViewById(R.id.activity_profile_comment_message_item_content);
    		mNickname = (TextView)view.findViewById(R.id.activity_profile_comment_message_item_nickname);
    		mThumb = (ImageView)view.findViewById(R.id.activity_profile_comment_message_item_thumb);
            // The button starts hidden, and registerClickListener makes it visible on each bind of
            // a message that is not category 1005.
            mReply.setVisibility(View.INVISIBLE);
        }
    }
}
