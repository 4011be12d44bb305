/*
 * Shows brands in a list split into lettered sections, with a header that stays pinned at the top
 * while the list scrolls. mFriendsSections holds the section titles, and mFriendsPositions holds
 * the first row of each section, which must be in ascending order for the binary search in
 * getSectionForPosition. getView shows an inline header on the first row of each section, and
 * tapping a row opens the brand page. As a scroll listener it asks a PinnedHeaderListView to
 * reconfigure its floating header. That view then calls back getPinnedHeaderState and
 * configurePinnedHeader, and both map a row to its section through getSectionForPosition.
 */
package com.brinofen.app.adapter.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.bean.buy.brand.BrandCatesListInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.koubei.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;

/**
 * 购物找品牌
 */
public class BuyBrandAdapter extends BaseAdapter implements SectionIndexer,PinnedHeaderListView.PinnedHeaderAdapter,AbsListView.OnScrollListener{

	private int mLocationPosition = -1;
	/**
	 * Prefix put before each brand's image path to build the URL given to Glide.
	 */
	private String mAttach;
	private List<BrandCatesListInfo> cates;
	private LayoutInflater mLayoutInflater;
	/**
	 * Parallel lists: section i has title mFriendsSections.get(i) and starts at row
	 * mFriendsPositions.get(i). Both are kept by reference, not copied.
	 */
	private List<String> mFriendsSections;
	private List<Integer> mFriendsPositions;
	
	public BuyBrandAdapter(Context context, List<BrandCatesListInfo> cates,List<String> mFriendsSections, List<Integer> mFriendsPositions, String attachment) {
		this.cates = cates;
		this.mAttach = attachment;
		this.mFriendsSections = mFriendsSections;
		this.mFriendsPositions = mFriendsPositions;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (cates == null || cates.size() == 0) ? 0 : cates.size();
	}

	@Override
	public Object getItem(int position) {
		return cates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams") 
	public View getView(final int position, View convertView, final ViewGroup parent) {

		int section = getSectionForPosition(position);

		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.adapte_find_brand, null,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The header shows only on the first row of its section. With starts [0,4,9], row 4 is in
		// section 1 and section 1 starts at 4, so the header is shown. Row 5 is also in section 1,
		// but 4 ≠ 5, so the header is hidden. The GONE branch is needed because a recycled view
		// may still have a visible header.
		if (getPositionForSection(section) == position) {
			viewHolder.mHeaderParent.setVisibility(View.VISIBLE);
			viewHolder.mHeaderText.setText(mFriendsSections.get(section));
		} else {
			viewHolder.mHeaderParent.setVisibility(View.GONE);
		}
		
		final BrandCatesListInfo catesData = cates.get(position);
		if(catesData != null){
			viewHolder.mBrandText.setText(catesData.getNameCn());
			GlideImageLoader.loadImageWithString(parent.getContext(), mAttach + catesData.getImage(), viewHolder.mBrandImage);
			
			//进入品牌指南
			viewHolder.mBrandLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent= new Intent(parent.getContext(),KouBeiBrandActivity.class);
					intent.putExtra("koubei_brand_id", catesData.getBrandId());
					// With CLEAR_TOP, if the brand activity is already in the task, the activities
					// above it are closed instead of a second copy being stacked.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					parent.getContext().startActivity(intent);
				}
			});
		}
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a floating header to redraw. Other list views are
		// ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}

	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Shifts the list position back by one, as getPinnedHeaderState does, before looking up
		// the section title.
		int section = getSectionForPosition(position - 1);
		String title = (String) getSections()[section];
		((TextView) header.findViewById(R.id.friends_list_header_text)).setText(title);
	}

	// 0: header hidden, 1: header visible, 2: header pushed up by the next section
	@Override
	public int getPinnedHeaderState(int position) {
		// List positions are one ahead of adapter rows, so a position before the first row gives
		// state 0 (hidden).
		int realPosition = position - 1;
		if (realPosition < 0
				|| (mLocationPosition != -1 && mLocationPosition == realPosition)) {
			return 0;
		}
		mLocationPosition = -1;
		int section = getSectionForPosition(realPosition);
		// For the last section this returns -1, so the state stays 1.
		int nextSectionPosition = getPositionForSection(section + 1);
		// State 2 is returned when the row is the last one of its section. With starts [0,4,9],
		// row 3 is in section 0, the next section starts at 4, and 3 == 4 - 1.
		if (nextSectionPosition != -1
				&& realPosition == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public Object[] getSections() {
		return mFriendsSections.toArray();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// An out-of-range index returns -1, which getPinnedHeaderState reads as "no next section".
		if (sectionIndex < 0 || sectionIndex >= mFriendsSections.size()) {
			return -1;
		}
		return mFriendsPositions.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		int index = Arrays.binarySearch(mFriendsPositions.toArray(), position);
		// A miss returns -(insertion point) - 1, so -index - 2 gives the section that starts
		// before the row. With starts [0,4,9], row 6 has insertion point 2, so index is -3 and the
		// result is 1. An exact hit returns the section that starts on that row.
		return index >= 0 ? index : -index - 2;
	}
	
	private static class ViewHolder{
		private TextView mHeaderText;
		private TextView mBrandText;
		private LinearLayout mHeaderParent;
		private ImageView mBrandImage;
		private LinearLayout mBrandLayout;
		public ViewHolder(View view){
			this.mHeaderText = (TextView) view.findViewById(R.id.friends_item_header_text);
			this.mHeaderParent = (LinearLayout) view.findViewById(R.id.friends_item_header_parent);
			this.mBrandImage = (ImageView) view.findViewById(R.id.find_brand_image);
			this.mBrandText = (TextView) view.findViewById(R.id.find_brand_name);
			this.mBrandLayout = (LinearLayout) view.findViewById(R.id.adapter_but_brand_layout);
		}
	}
	
}
