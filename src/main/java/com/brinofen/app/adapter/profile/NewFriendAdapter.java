/*
 * Lists new-friend posts. Each row shows an avatar loaded from the attachment prefix plus the
 * logo, a nickname, a title, and the add time formatted as month-day hour:minute. setData swaps in
 * the list and the prefix and refreshes; a null or empty list gives no rows, and no empty view is
 * shown.
 */
package com.brinofen.app.adapter.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.NewFriendBean;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

/**
 * 添加好友--- 发表动态列表
 * 
 *
 */
public class NewFriendAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	
	private List<NewFriendBean.DataBean> dataBeanList;
	
	private String mAttachment;
	
	@Override
	public int getCount() {
		// Null and empty both give zero rows, unlike the collect and concern lists, which show an
		// empty view.
		if (dataBeanList != null && dataBeanList.size() != 0) {
			return dataBeanList.size();
		} else {
			return 0;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ViewHolder mHolder = null;
		if (convertView == null) {
			// Every row uses one layout, so any convertView's tag is this holder.
			convertView = mLayoutInflater.inflate(R.layout.adapter_new_friend_layout, null, false);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// A null entry leaves the recycled row's old contents in place.
		if (dataBeanList != null) {
			NewFriendBean.DataBean dataBean = dataBeanList.get(position);
			if (dataBean != null) {
				GlideImageLoader.loadAvatarImageWithString(parent.getContext(), mAttachment + dataBean.getLogo(), mHolder.mUserAvatar);
				mHolder.userName.setText(dataBean.getNickname());
				mHolder.userText.setText(dataBean.getTitle());
				// The pattern gives, for example, "03-07 14:05"; how add_time is read is up to
				// DateUtils.
				mHolder.usetTime.setText(DateUtils.timeStamp2Date(dataBean.getAdd_time(),
						"MM-dd HH:mm"));
			}
		}
		
		return convertView;
	}

	/**
	 * The list is stored without copying, and notifyDataSetChanged redraws at once.
	 */
	public void setData(List<NewFriendBean.DataBean> dataBeanList, String mAttachment) {
		this.dataBeanList = dataBeanList;
		this.mAttachment = mAttachment;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder {
		private CircleImageView mUserAvatar;
		private TextView userName;
		private TextView mSimpleDesc;
		private TextView userText;
		private TextView usetTime;
		
		public ViewHolder(View parent) {
			mUserAvatar = (CircleImageView) parent.findViewById(R.id.user_avatar);
			userName = (TextView) parent.findViewById(R.id.user_name);
			mSimpleDesc = (TextView) parent.findViewById(R.id.simple_desc);
			userText = (TextView) parent.findViewById(R.id.friend_text);
			usetTime = (TextView) parent.findViewById(R.id.use_time);
		}
	}


}
