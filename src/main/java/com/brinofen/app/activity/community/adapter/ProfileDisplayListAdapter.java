/*
 * Lays out the user's shared posts two per list row, or shows a single empty-tip row when there
 * are none. getCount turns the post count into a row count, and getView picks either the empty
 * view or a row view. createTempDatas slices the post list into the pair for each row and caches
 * each slice by row index until setData replaces the posts.
 */
package com.brinofen.app.activity.community.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.profile.display.ProfileDisplayRowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的晒表单
 * 
 */
public class ProfileDisplayListAdapter extends BaseAdapter {
	private List<ShareInfo> mCommunityLists;
	private LayoutInflater mLayoutInflater;
	private String mAttachmentPath;
	private SparseArray<List<ShareInfo>> mCache;
	private String mEmptyTips;// 空盒子提示
	
	public ProfileDisplayListAdapter() {
		mCommunityLists = new ArrayList<ShareInfo>();
		mCache = new SparseArray<List<ShareInfo>>();
	}
	
	@Override
	public int getCount() {
		if (mCommunityLists.size() == 0|| mCommunityLists == null) {
			// With no posts one row remains, which getView fills with the empty tip.
			return 1;
		}
		int size = mCommunityLists.size();
		// The row count is the post count divided by two, rounded up: 5 posts give 2 + 1 = 3 rows,
		// and 4 posts give 2.
		return size % 2 == 0 ? (size / 2) : ((size / 2) + 1);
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
		if (null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ViewHolder holder = null;
		if (null == mCommunityLists || mCommunityLists.size() == 0) {
			// 空盒子提示语
			mEmptyTips = parent.getContext().getString(R.string.common_empty_share_tip);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, parent);
		} else {
			// The holder is stored with the row layout id as its tag key, so a recycled empty-tip
			// view, which lacks that tag, is replaced by a freshly inflated row.
			if (convertView != null && convertView.getTag(R.layout.adapter_profile_display_row_layout) != null) {
				holder = (ViewHolder)convertView.getTag(R.layout.adapter_profile_display_row_layout);
			} else {
				convertView = mLayoutInflater.inflate(R.layout.adapter_profile_display_row_layout, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(R.layout.adapter_profile_display_row_layout, holder);
			}
			bindDatas(position, parent, holder);
		}
		return convertView;
	}
	
	private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
		List<ShareInfo> tempList = createTempDatas(position);
		if (null != tempList) {
			holder.mProfileDisplayRowLayout.setData(tempList, mAttachmentPath);
		}
	}
	
	private List<ShareInfo> createTempDatas(int position) {
		int offset = position * 2;
		List<ShareInfo> tempList = null;
		if (null != mCache.get(position)) {
			tempList = mCache.get(position);
		} else {
			// Every row but the last takes two posts, and the last takes what is left: with 5
			// posts, row 2 gets subList(4, 5), a single post.
			if (position != getCount() -1) {
				tempList = mCommunityLists.subList(offset, offset+2);
			} else {
				tempList = mCommunityLists.subList(offset, mCommunityLists.size());
			}
			// Each slice is a view backed by mCommunityLists, which is why setData clears the
			// cache before it changes that list.
			mCache.put(position, tempList);
		}
		
		return tempList;
	}
	
	public void setData(List<ShareInfo> datas, String path) {
		mAttachmentPath = path;
		// A null list keeps the current posts and cache, though the new path is still stored.
		if (null != datas) {
			mCache.clear();
			mCommunityLists.clear();
			mCommunityLists.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	private static class ViewHolder {
		private ProfileDisplayRowLayout mProfileDisplayRowLayout;
		
		public ViewHolder(View convertView) {
			mProfileDisplayRowLayout = (ProfileDisplayRowLayout) convertView.findViewById(R.id.profile_display_row_layout);
		}
	}
}
