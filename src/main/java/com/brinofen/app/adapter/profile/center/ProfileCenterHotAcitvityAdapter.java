/*
 * Lists profile-center events with no header row, handing each row to EventViewHolder to build or
 * reuse and fill. resetDatas swaps in the events and image path prefix, and resetNums stores
 * message counts; each triggers a redraw.
 */
package com.brinofen.app.adapter.profile.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.bean.profile.message.MessageNumDataInfo;

import java.util.List;

public class ProfileCenterHotAcitvityAdapter extends BaseAdapter {

	private List<ProfileCenterEventInfo> mEventList;

	private String mAttachment;

	private LayoutInflater mLayoutInflater;


	public void resetDatas(List<ProfileCenterEventInfo> mEventList, String mAttachment) {
		// The caller's list reference is kept, not copied, so later edits to it show after the
		// next notify.
		this.mEventList = mEventList;
		this.mAttachment = mAttachment;
		notifyDataSetChanged();
	}

	private MessageNumDataInfo mMessageNumDataInfo;
	public void resetNums(MessageNumDataInfo mNumDataInfo) {
		this.mMessageNumDataInfo = mNumDataInfo;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// resetDatas must run before the list is first drawn, because the count is read straight
		// from the list.
		return mEventList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		ProfileCenterEventInfo centerEventListInfo = mEventList.get(position);
		View contentView = null;
		if (centerEventListInfo != null) {
			contentView = EventViewHolder.getEventConvertView(centerEventListInfo, mAttachment, mLayoutInflater, convertView,
					parent);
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
