/*
 * Feeds the profile-center message screen. Position 0 is a header of message counts built by
 * StartViewHolder, and every later position shows one event through EventViewHolder. resetDatas
 * replaces the events and their image prefix, resetNums replaces the counts, and each redraws the
 * list.
 */
package com.brinofen.app.adapter.profile.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.bean.profile.message.MessageNumDataInfo;

import java.util.List;

public class ProfileCenterMessageAdapter extends BaseAdapter {
	private List<ProfileCenterEventInfo> mEventList;

	private String mAttachment;

	private LayoutInflater mLayoutInflater;

	private MessageNumDataInfo mMessageNumDataInfo;

	/**
	 * 名称: resetDatas.
	 * 描述：重置页面数据.
	 * @param mEventList 页面活动数据
	 * @param mAttachment 图片保存路径
	 */
	public void resetDatas(List<ProfileCenterEventInfo> mEventList, String mAttachment) {
		this.mEventList = mEventList;
		this.mAttachment = mAttachment;
		notifyDataSetChanged();
	}

	public void resetNums(MessageNumDataInfo mNumDataInfo) {
		this.mMessageNumDataInfo = mNumDataInfo;
		notifyDataSetChanged();
	}

	// 第一项为消息头部，其余为活动列表
	@Override
	public int getCount() {
		// The header always occupies one row. With no events the count is 1, and three events give
		// a count of 4.
		if (mEventList != null) {
			return mEventList.size() + 1;
		}
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		View contentView = null;
		// Both holders tag rows under their own layout id, so a reused view of the other kind is
		// inflated anew rather than misread.
		if (0 == position) {
			contentView = StartViewHolder.getConvertView(mLayoutInflater, convertView, parent,
					mMessageNumDataInfo);
		} else {
			if (0 <= (position - 1)) {
				// Event index is position minus one, so position 3 shows the event at index 2.
				ProfileCenterEventInfo centerEventListInfo = mEventList.get(position - 1);
				if (centerEventListInfo != null) {
					contentView = EventViewHolder.getEventConvertView(centerEventListInfo, mAttachment, mLayoutInflater,
							convertView, parent);
				}
			}
		}
		return contentView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
