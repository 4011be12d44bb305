/*
 * Feeds a list of trade notification rows. setTradeDataBeen stores the list and an image URL
 * prefix and asks for a redraw. getView then binds each record's nickname, title, date and avatar
 * into a recycled row through a cached ViewHolder. When the list is null or empty, the adapter
 * reports a single row and renders the shared empty placeholder with a no-data message, so
 * position 0 is not a record in that state.
 */
package com.brinofen.app.adapter.profile.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.message.TradeMessageInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class TradeMessageAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<TradeMessageInfo.TradeDataBean> mTradeDataBeen;

	private String mEmptyTips;

	private String mAttach;

	@Override
	public int getCount() {
		// A null or zero-size list yields 1 so that the placeholder row still appears; a list of 3
		// records yields 3.
		return (mTradeDataBeen == null || mTradeDataBeen.size() == 0) ? 1
				: mTradeDataBeen.size();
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

		// The inflater is built from the first parent's context and reused for every later row.
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		ViewHolder viewHolder = null;

		if (null != mTradeDataBeen && mTradeDataBeen.size() > 0) {
			// A recycled view is reused only when it carries a holder under the item layout key.
			// The empty placeholder has no such tag, so going from empty to data inflates a fresh
			// row.
			if (null != convertView
					&& null != convertView
							.getTag(R.layout.activity_profile_government_item_layout)) {

				viewHolder = (ViewHolder) convertView
						.getTag(R.layout.activity_profile_government_item_layout);

			} else {
				convertView = mLayoutInflater
						.inflate(
								R.layout.activity_profile_government_item_layout,
								null, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(
						R.layout.activity_profile_government_item_layout,
						viewHolder);
			}

			if (null != mTradeDataBeen) {
				TradeMessageInfo.TradeDataBean message = mTradeDataBeen
						.get(position);
				if (null != message) {
					viewHolder.mNickname.setText(message.getNickname());
					viewHolder.mAction.setText(message.getTitle());
					// add_time is formatted with a year-month-day pattern, so only the date part
					// is shown.
					viewHolder.mTime.setText(DateUtils.timeStamp2Date(message.getAdd_time(),"yyyy-MM-dd"));
					// The avatar URL is the prefix from setTradeDataBeen joined directly to the
					// record's logo path, so that call must come before rows are bound.
					GlideImageLoader.loadAvatarImageWithString(parent.getContext(), mAttach
							+ message.getLogo(), viewHolder.mAvatar);
				}
			}

		} else {
			mEmptyTips = parent.getContext().getString(
					R.string.profile_center_notification_no_data_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater,
					convertView, mEmptyTips, parent);
		}

		return convertView;
	}

	/**
	 * The given list reference is kept as is, along with the prefix, and notifyDataSetChanged
	 * makes the list call getCount and getView again.
	 */
	public void setTradeDataBeen(
			List<TradeMessageInfo.TradeDataBean> data, String attach) {
		this.mTradeDataBeen = data;
		this.mAttach = attach;
		notifyDataSetChanged();
	}

	/**
	 * Looks up the row's child views once per inflated row. The title view is hidden because these
	 * rows show only the nickname, action text, time and avatar.
	 */
	private static class ViewHolder {

		private CircleImageView mAvatar;
		private TextView mNickname;
		private TextView mTime;
		private TextView mAction;
		private TextView mTitle;
		private TextView mShowAll;

		public ViewHolder(View view) {
			mTitle = (TextView) view
					.findViewById(R.id.activity_profile_love_message_item_title);
			this.mTime = (TextView) view
					.findViewById(R.id.profile_govern_message_time);
			this.mAction = (TextView) view
					.findViewById(R.id.activity_profile_love_message_item_content);
			this.mNickname = (TextView) view
					.findViewById(R.id.activity_profile_love_message_item_nickname);
			this.mAvatar = (CircleImageView) view
					.findViewById(R.id.activity_profile_love_message_item_avatar);
			this.mShowAll = (TextView) view
					.findViewById(R.id.show_more_message);

			mTitle.setVisibility(View.GONE);

		}
	}
}
