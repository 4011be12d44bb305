/*
 * Backs an editable list in which draft content entries (images and text) come first and topic
 * entries follow, so positions below the content count index the content list and later positions
 * index the topic list offset by that count. getItemViewType picks one of three row kinds, and
 * getView hands inflation and binding to the matching holder helper. The helpers receive the
 * shared content list and the callback last stored by setEditImageCallBack, which is null until it
 * is called. hidePopWhenScroll edits that shared content list in place and then refreshes the
 * list.
 */
package com.brinofen.app.adapter.plus.editimage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.activity.plus.editimage.CallBackEditImage;
import com.brinofen.app.adapter.plus.editimage.viewholder.EditImageHolder;
import com.brinofen.app.adapter.plus.editimage.viewholder.EditTextHolder;
import com.brinofen.app.adapter.plus.editimage.viewholder.EditTopicHolder;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;

import java.util.ArrayList;
import java.util.List;

public class EditAdapter extends BaseAdapter {

	public static final int ITEM_TYPE_IMAGE = 0;
	public static final int ITEM_TYPE_TEXT = 1;
	public static final int ITEM_TYPE_TOPIC = 2;

	/**
	 * Empty defaults keep getCount and getItemViewType working when the constructor gets null;
	 * non-null lists are kept by reference, so outside edits show after notifyDataSetChanged.
	 */
	private List<DraftContentInfo> mEditContentList = new ArrayList<>();
	private List<DraftTopicInfo> mEditTopicList = new ArrayList<>();

	private CallBackEditImage callBackEditImage;
	private LayoutInflater mLayoutInflater;

	private Activity mContext;

	public EditAdapter(Activity context, List<DraftContentInfo> editContentList, List<DraftTopicInfo> editTopicList) {
		this.mContext = context;
		if (editContentList != null) {
			this.mEditContentList = editContentList;
		}
		if (editTopicList != null) {
			this.mEditTopicList = editTopicList;
		}
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(mContext);
		}
	}

	public void setEditImageCallBack(CallBackEditImage callBackEditImage) {
		this.callBackEditImage = callBackEditImage;
	}

	@Override
	public int getCount() {
		// Content rows come first, then topics: 3 content entries plus 2 topics give 5 rows, with
		// rows 3 and 4 being topics.
		return mEditContentList.size() + mEditTopicList.size();
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Any position past the content entries stays a topic row.
		int type = ITEM_TYPE_TOPIC;
		if (position < mEditContentList.size()) {
			DraftContentInfo contentInfo = mEditContentList.get(position);
			type = contentInfo.getType();
			// Only content type 2 renders as an image; every other type value, including 1 used
			// for text below, renders as a text row.
			if (type == 2) {
				type = ITEM_TYPE_IMAGE;
			} else {
				type = ITEM_TYPE_TEXT;
			}
		}
		return type;
	}


	@Override
	public Object getItem(int position) {
		// With 3 content entries, position 4 maps to topic index 4 - 3 = 1.
		return position < mEditContentList.size() ? mEditContentList.get(position) : mEditTopicList.get(position - mEditContentList.size());
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever hidePopWhenScroll removes entries.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case ITEM_TYPE_IMAGE:
			convertView =  EditImageHolder.getImageConvertView(this, mLayoutInflater, position, convertView ,parent, mEditContentList , callBackEditImage);
			break;
		case ITEM_TYPE_TEXT:
			convertView =  EditTextHolder.getTextCovertView(this, mLayoutInflater, position, convertView,parent, mEditContentList, callBackEditImage);
			break;
		case ITEM_TYPE_TOPIC:
			// The topic helper gets the content list too, because it subtracts its size to find
			// the topic index.
			convertView = EditTopicHolder.getTopicConvertView(mLayoutInflater, position, convertView, parent, mEditContentList, mEditTopicList);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * 滚动时删除所有空的文字项
	 */
	public void hidePopWhenScroll(){
		// The loop re-reads size() each pass, and i is stepped back after a removal so the entry
		// that slides into index i is checked too; for [empty text, empty text, image] both texts
		// are removed.
		for(int i = 0; i < mEditContentList.size(); i++){
			DraftContentInfo info = mEditContentList.get(i);
			if(info.getType() == 1){ // 如果是 文字
				if(TextUtils.isEmpty(info.getText())){
					mEditContentList.remove(info);
					i--;
				}
			}
		}
		notifyDataSetChanged();
	}

}
