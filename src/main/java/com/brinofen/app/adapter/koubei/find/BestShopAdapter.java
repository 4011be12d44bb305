/*
 * Shows shop entries two per list row. setData copies the entries into an owned list, and getCount
 * turns the entry count into a row count. getView asks createTempDatas for each row's slice and
 * hands it, with the attachment string and host Activity, to a BestShopRowLayout. Slices are
 * memoised per row in mCache as subList views of shopListInfo, so setData empties the cache before
 * touching the list. With no data, a single placeholder row is shown.
 */
package com.brinofen.app.adapter.koubei.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.widget.logic.koubei.bestshop.BestShopRowLayout;

import java.util.ArrayList;
import java.util.List;

public class BestShopAdapter extends BaseAdapter
{
	private String mAttachment;
	private LayoutInflater mLayoutInflater;
	private List<BestShopListInfo> shopListInfo = new ArrayList<BestShopListInfo>();
	/**
	 * Maps a row position to its slice of shopListInfo; the entries are live subList views rather
	 * than copies, so they must be dropped whenever shopListInfo changes.
	 */
	private SparseArray<List<BestShopListInfo>> mCache = new SparseArray<List<BestShopListInfo>>();
	
	@Override
	public int getCount()
	{
		if (shopListInfo == null || shopListInfo.size() == 0)
		{
			// One row is reported for an empty list so that getView has a position at which to
			// show the placeholder.
			return 1;
		}
		
		int size = shopListInfo.size();
		// Rounds up: 4 shops give 2 rows, and 5 shops give 5/2 + 1 = 3 rows, the last holding one
		// shop.
		return size % 2 == 0 ? size / 2 : size / 2 + 1;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (mLayoutInflater == null)
		{
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		if (shopListInfo != null && shopListInfo.size() != 0)
		{
			ViewHolder holder = null;
			// Checking the tag keyed by this layout id means a recycled placeholder view, which
			// lacks that tag, is re-inflated instead of being cast to a ViewHolder.
			if (convertView == null || convertView.getTag(R.layout.adapter_best_shop_layout) == null)
			{
				convertView = mLayoutInflater.inflate(R.layout.adapter_best_shop_layout, null, false);
				
				holder = new ViewHolder(convertView);
				convertView.setTag(R.layout.adapter_best_shop_layout, holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag(R.layout.adapter_best_shop_layout);
			}
			
			List<BestShopListInfo> tempDatas = createTempDatas(position);
			if (tempDatas != null)
			{
				// The cast requires the list to be attached to an Activity context.
				holder.mBestShopRowLayout.setShopRelativeDatas((Activity) parent.getContext(), mAttachment, tempDatas);
			}
		}
		else
		{
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "暂无商品信息", parent);
		}
		
		return convertView;
	}
	
	/**
	 * 设置数据
	 * 
	 * @param shopListInfos
	 * @param attachment
	 */
	public void setData(List<BestShopListInfo> shopListInfos, String attachment)
	{
		this.mAttachment = attachment;
		// A null list only updates the attachment and triggers no refresh, so the previous rows
		// stay.
		if (shopListInfos != null)
		{
			// The cache is cleared before the list because its subList views would otherwise
			// outlive the clear() of the list they view.
			mCache.clear();
			shopListInfo.clear();
			shopListInfo.addAll(shopListInfos);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取缓存中的行布局
	 * 
	 * @param position
	 * @return
	 */
	private List<BestShopListInfo> createTempDatas(int position)
	{
		// Row n starts at entry 2n; for example, row 2 starts at index 4.
		int temp = position * 2;
		
		List<BestShopListInfo> cacheObject = mCache.get(position);
		if (cacheObject != null)
		{
			return mCache.get(position);
		}
		
		List<BestShopListInfo> tempList = null;
		// Only the last row may be short; with 5 shops, row 1 takes subList(2, 4) and row 2, the
		// last, takes subList(4, 5).
		if (position != getCount() - 1)
		{
			tempList = shopListInfo.subList(temp, temp + 2);
		}
		else
		{
			tempList = shopListInfo.subList(temp, shopListInfo.size());
		}
		
		mCache.put(position, tempList);
		
		return tempList;
	}
	
	/** 内部类优化ListView */
	private static class ViewHolder
	{
		private BestShopRowLayout mBestShopRowLayout;
		
		public ViewHolder(View convertView)
		{
			mBestShopRowLayout = (BestShopRowLayout) convertView.findViewById(R.id.best_shop_rowlayout);
		}
		
	}
	
}
