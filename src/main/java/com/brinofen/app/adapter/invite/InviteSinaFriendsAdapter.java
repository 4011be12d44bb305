/*
 * Lists microblog friends. Those with a user id are registered users and get a follow button. The
 * rest get an invite button that sends "@" plus their name. Both actions go to a
 * SinaFollowActionCallback with the row position.
 */
package com.brinofen.app.adapter.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.invite.SinaFriendsListActivity;
import com.brinofen.app.bean.profile.RegisterInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.ArrayList;

public class InviteSinaFriendsAdapter extends BaseAdapter {
	private ArrayList<RegisterInfo> mDataList;
	private Context context;
	private String attachment_path;
	private SinaFollowActionCallback mFollowActionCallback;
	
	/**
	 * Takes the friends list activity and stores it as the callback, so that activity implements
	 * SinaFollowActionCallback.
	 */
	public InviteSinaFriendsAdapter(ArrayList<RegisterInfo> mDataList,Context context,String attachment_path,SinaFriendsListActivity mFollowActionCallback) {
		this.context = context;
		this.mDataList = mDataList;
		this.attachment_path = attachment_path;
		this.mFollowActionCallback = mFollowActionCallback;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.invite_sinafriends_item, null);
			holder.mImgView = (CircleImageView) convertView.findViewById(R.id.header_image);
			holder.mName = (TextView) convertView.findViewById(R.id.name);
			holder.nick_name = (TextView) convertView.findViewById(R.id.nick_name);
			holder.mAddFollow = (TextView) convertView.findViewById(R.id.add_follow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RegisterInfo register = mDataList.get(position);
		// A non-null user id picks the registered branch, in which the button follows instead of
		// invites.
		boolean nickname = (register.getUser_id() != null) ? true : false;
	
		if(nickname){
		holder.mAddFollow.setVisibility(View.VISIBLE);
		holder.mName.setText(register.getNickname());
		// Registered users' logos are relative paths, prefixed with attachment_path.
		GlideImageLoader.loadAvatarImageWithString(context, attachment_path+register.getLogo(), holder.mImgView);
		holder.nick_name.setVisibility(View.VISIBLE);
		holder.nick_name.setText("微博好友:" + register.getName());
		// "1" means already followed, so the button is shown as followed and disabled; any other
		// value re-enables it.
		if (register.getIs_idol().equals("1")) {
			holder.mAddFollow.setText("已关注");
			holder.mAddFollow.setEnabled(false);
		} else {
			holder.mAddFollow.setText("+关注");
			holder.mAddFollow.setEnabled(true);
		}
		holder.mAddFollow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFollowActionCallback.onFollowAction(position,register.getUser_id());
			}
		});
		}else{
			// The button stays visible in both branches. Here it is enabled again, because a recycled
			// row may come from an already-followed user.
			holder.mAddFollow.setVisibility(View.VISIBLE);
			holder.mAddFollow.setText("+邀请");
			holder.mAddFollow.setEnabled(true);
			// Unlike the registered branch, the logo here is passed as is, with no attachment_path
			// prefix.
			GlideImageLoader.loadAvatarImageWithString(context, register.getLogo(), holder.mImgView);
			holder.nick_name.setVisibility(View.GONE);
			holder.mName.setText(register.getName());
			holder.mAddFollow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The second argument is the mention text, e.g. a friend named Lin gives
					// "@Lin".
					mFollowActionCallback.onInviteAction(position,"@"+register.getName());
				}
			});
		}
		return convertView;
	}
	class ViewHolder {
		private CircleImageView mImgView;
		private TextView mName;
		private TextView nick_name;
		private TextView mAddFollow;
	}
	
	public interface SinaFollowActionCallback {
		public void onFollowAction(int position, String userId);
		public void onInviteAction(int position, String string);
	}

}
