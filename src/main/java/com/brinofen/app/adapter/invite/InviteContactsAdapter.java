/*
 * Lists phone contacts. Rows with a user id are registered users and get a follow button. Rows
 * without one show a checked or unchecked mark from their own flag. Follow taps go to
 * FollowActionCallback with the position and user id. Each branch sets the visibility of every
 * view it toggles, so recycled rows never keep the other branch's state.
 */
package com.brinofen.app.adapter.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.RegisterInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.ArrayList;

public class InviteContactsAdapter extends BaseAdapter {

	private ArrayList<RegisterInfo> mDataList;
	private Context context;
	private String attachment_path;
	private FollowActionCallback mFollowActionCallback;

	public InviteContactsAdapter(ArrayList<RegisterInfo> mDataList,
			Context context, String attachment_path,
			FollowActionCallback mFollowActionCallback) {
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.check_invite_friends_item, null);
			holder.mImgView = (CircleImageView) convertView
					.findViewById(R.id.header_image);
			holder.mSeclet_checked = (ImageView) convertView
					.findViewById(R.id.iv_invite_friends_item_checked);
			holder.mSeclet_normal = (ImageView) convertView
					.findViewById(R.id.iv_invite_friends_item_normal);
			holder.mName = (TextView) convertView.findViewById(R.id.name);
			holder.nick_name = (TextView) convertView
					.findViewById(R.id.nick_name);
			holder.mAddFollow = (TextView) convertView
					.findViewById(R.id.add_follow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RegisterInfo register = mDataList.get(position);
		// A non-null user id is the only test for the registered layout.
		boolean nickname = (register.getUser_id() != null) ? true : false;

		if (nickname) {
			holder.mAddFollow.setVisibility(View.VISIBLE);
			holder.mSeclet_checked.setVisibility(View.GONE);
			holder.mSeclet_normal.setVisibility(View.GONE);
			holder.mName.setText(register.getNickname());
			GlideImageLoader.loadAvatarImageWithString(context, attachment_path
					+ register.getLogo(), holder.mImgView);
			holder.nick_name.setVisibility(View.VISIBLE);
			// The label prefix marks the second line as the phone book name, shown under the app
			// nickname.
			holder.nick_name.setText("手机通讯录:" + register.getName());
			// "1" marks an already followed user, and the button is then disabled so it cannot be
			// tapped again; any other value enables it.
			if (register.getIs_idol().equals("1")) {
				holder.mAddFollow.setText("已关注");
				holder.mAddFollow.setEnabled(false);
			} else {
				holder.mAddFollow.setText("+关注");
				holder.mAddFollow.setEnabled(true);
			}
			// The listener captures this row's position and user, so it is replaced on every bind.
			holder.mAddFollow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mFollowActionCallback.onFollowAction(position,
							register.getUser_id());
				}
			});
		} else {
			holder.mAddFollow.setVisibility(View.GONE);
			// Visibility comes from each entry's own check flag, so the caller toggles the flag
			// and refreshes to change the mark.
			holder.mSeclet_checked
					.setVisibility(mDataList.get(position).getIscheck() ? View.VISIBLE
							: View.GONE);
			holder.mSeclet_normal
					.setVisibility(mDataList.get(position).getIscheck() ? View.GONE
							: View.VISIBLE);
			holder.nick_name.setVisibility(View.GONE);
			holder.mName.setText(register.getName());
			// Unregistered contacts have no logo, so an empty path is passed and the avatar falls
			// back to whatever the loader shows for it.
			GlideImageLoader
					.loadAvatarImageWithString(context, "", holder.mImgView);
		}
		return convertView;
	}

	class ViewHolder {
		private CircleImageView mImgView;
		private ImageView mSeclet_normal;
		private ImageView mSeclet_checked;
		private TextView mName;
		private TextView nick_name;
		private TextView mAddFollow;
	}

	public interface FollowActionCallback {
		public void onFollowAction(int position, String userId);
	}
}
