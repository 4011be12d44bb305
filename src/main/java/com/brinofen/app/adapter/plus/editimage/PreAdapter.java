/*
 * Shows a read-only preview of a draft: its content entries followed by its topic entries, both
 * taken from the DraftInfo given at construction. Either list may be null, and getCount, getItem
 * and getItemViewType treat a null list as empty. Content rows go through setContentDatas, which
 * picks an image or text holder by the entry's type. Topic rows reuse the edit screen's topic
 * holder.
 */
package com.brinofen.app.adapter.plus.editimage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.adapter.plus.editimage.viewholder.EditTopicHolder;
import com.brinofen.app.adapter.plus.editimage.viewholder.PreImageHolder;
import com.brinofen.app.adapter.plus.editimage.viewholder.PreTextHolder;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;

import java.util.ArrayList;
import java.util.List;

public class PreAdapter extends BaseAdapter {

	public static final int ITEM_CONTENT= 0;
	public static final int ITEM_TOPIC = 1;

	private List<DraftContentInfo> mDraftContentList = new ArrayList<>();
	private List<DraftTopicInfo> mDraftTopicList = new ArrayList<>();

	private LayoutInflater mLayoutInflater;

	private Activity mContext;
	private DraftInfo mDraftInfo;

	/**
	 * draftInfo is dereferenced at once, so it must not be null; its lists are kept by reference.
	 */
	public PreAdapter(Activity context, DraftInfo draftInfo) {
		super();
		this.mContext = context;
		this.mDraftInfo = draftInfo;
		this.mDraftContentList = draftInfo.getDraftContentInfos();
		this.mDraftTopicList = draftInfo.getDraftTopicInfos();
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as zero: null content and 2 topics give 2 rows; 3 content and null
		// topics give 3.
		return mDraftContentList == null ? (mDraftTopicList == null ? 0 : mDraftTopicList.size()) : mDraftTopicList == null ? mDraftContentList.size() : mDraftContentList.size() + mDraftTopicList.size();
	}

	@Override
	public Object getItem(int position) {
		// Topic positions are offset by the content size, or by zero when the content list is
		// null.
		return mDraftContentList != null && position < mDraftContentList.size() ? mDraftContentList.get(position) : mDraftTopicList.get(position - (mDraftContentList == null ? 0 : mDraftContentList.size()));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
			case ITEM_CONTENT:
				convertView = setContentDatas(position, convertView,parent, mDraftInfo);
				break;
			case ITEM_TOPIC:
				// An empty list stands in for a null content list so the topic holder can subtract
				// its size.
				convertView = EditTopicHolder.getTopicConvertView(mLayoutInflater, position, convertView, parent, mDraftContentList == null ? new ArrayList<DraftContentInfo>() : mDraftContentList, mDraftTopicList);
				break;
		}
		return convertView;
	}

	private View setContentDatas(int position, View convertView,ViewGroup parent, DraftInfo draftInfo) {
		// The entry is read again from draftInfo. A null entry, or a type other than 1 or 2,
		// returns convertView as it was passed in.
		DraftContentInfo contentInfo = draftInfo.getDraftContentInfos().get(position);
		if (contentInfo != null) {
			if (contentInfo.getType() == 2) {
				convertView= PreImageHolder.getPreImageConvertView(mLayoutInflater,convertView, parent,contentInfo);
			} else if (contentInfo.getType() == 1) {
				convertView= PreTextHolder.getPreTextConvertView(mLayoutInflater,convertView, parent,contentInfo);
			}
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}


	@Override
	public int getItemViewType(int position) {
		// This must agree with getCount's ordering: content positions first, everything after is a
		// topic.
		return mDraftContentList != null && position < mDraftContentList.size() ? ITEM_CONTENT :ITEM_TOPIC;
	}
}
