/*
 * Lists the likes a user has received, or one empty-state row when there are none. Each row shows
 * the liker's avatar, nickname and relative time, plus the liked item's title inside a fixed
 * phrase. resetDatas supplies the list, the reference time and the image path prefix, then
 * redraws. getView picks between a new or recycled item row and the shared empty view, then fills
 * item rows through bindDatas.
 */
package com.brinofen.app.adapter.profile.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.message.LoveMessageInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class ProfileLoveMessageAdapter extends BaseAdapter{
	
	private List<LoveMessageInfo> mLoveMessageInfos;
	private LayoutInflater mLayoutInflater;
	private long nowTime;
	private String mAttachPath;
	private String mEmptyTips;
	
	public void resetDatas(List<LoveMessageInfo> loveMessageInfos , long nowTime,String attachPath){
		this.mLoveMessageInfos = loveMessageInfos;
		this.nowTime = nowTime;
		this.mAttachPath = attachPath;
        notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		// Counting 1 for a null or empty list leaves room for the empty-state row.
		if(mLoveMessageInfos != null && mLoveMessageInfos.size() != 0){
			return mLoveMessageInfos.size();
		}else{
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// The adapter exposes no items or ids by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		if(mLoveMessageInfos != null && mLoveMessageInfos.size() != 0){
			ViewHolder viewHolder ;
			// Here the holder sits in the plain tag. A view whose tag is not this private holder,
			// such as a recycled empty-state view, is replaced by a newly inflated row.
			if(convertView == null || !(convertView.getTag() instanceof ViewHolder)){
				convertView = mLayoutInflater.inflate(R.layout.activity_profile_love_message_item_layout,parent,false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			bindDatas(position,parent,viewHolder);
		}else{
			mEmptyTips = parent.getContext().getString(R.string.common_empty_love_tip);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, parent);
		}
		return convertView;
	}
		
	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder){
		// A null entry leaves the row's views as they were from earlier binds.
		LoveMessageInfo loveMessageInfo = mLoveMessageInfos.get(position);
		if(loveMessageInfo != null){
			viewHolder.mNickname.setText(loveMessageInfo.getNickname());            //昵称
			viewHolder.mTime.setText(loveMessageInfo.getFriendlyTime(nowTime));     //时间
			// The title is wrapped in a fixed phrase, so the title "Cup" gives "喜欢了我的<Cup>".
			viewHolder.mAction.setText("喜欢了我的<"+loveMessageInfo.getTitle()+">");   //商品名字
			// The cast needs the list to sit in an Activity context. The avatar address is the
			// prefix joined to the logo, so "img/" and "a.png" give "img/a.png".
			GlideImageLoader.loadAvatarImageWithString((Activity)parent.getContext(), mAttachPath + loveMessageInfo.getLogo(), viewHolder.mAvatar);
		}
	}
	
	private class ViewHolder{
		private CircleImageView mAvatar;
		private TextView mTime;
		private TextView mAction;
		private TextView mNickname;
		
		public ViewHolder(View view){
			mAvatar = (CircleImageView)view.findViewById(R.id.activity_profile_love_message_item_avatar);
			mTime = (TextView)view.findViewById(R.id.activity_profile_love_message_item_time);
			mAction = (TextView)view.findViewById(R.id.activity_profile_love_message_item_action);
			mNickname = (TextView)view.findViewById(R.id.activity_profile_love_message_item_nickname);
		}
	}

}
