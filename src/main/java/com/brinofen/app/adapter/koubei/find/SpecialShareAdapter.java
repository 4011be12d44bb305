/*
 * Lays out share entries two per list row for a SpecialShareRowLayout. setData copies the entries
 * in, and getCount converts the count into rows, rounded up. getView, through bindData and
 * createTempDatas, gives each row its slice of at most two entries along with the attachment
 * string. Slices are cached per row as subList views of shareData, so the cache is cleared before
 * the list is rewritten. An empty list yields one placeholder row.
 */
package com.brinofen.app.adapter.koubei.find;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.display.share.SpecialShareRowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 - 口碑 专题分享页面数据适配器
 */
public class SpecialShareAdapter extends BaseAdapter
{
	private String mAttachment;
	private LayoutInflater mLayoutInflater;

	private List<ShareInfo> shareData = new ArrayList<ShareInfo>();
	/**
	 * Cached slices are views over shareData and are valid only until shareData is next
	 * structurally changed.
	 */
	private SparseArray<List<ShareInfo>> mCache = new SparseArray<List<ShareInfo>>();

	@Override
	public int getCount()
	{
		if (shareData == null || shareData.size() <= 0)
		{
			return 1;
		}
		
		int size = shareData.size();
		// For example, 7 shares give 7/2 + 1 = 4 rows, and 6 shares give 3.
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
		
		if (shareData == null || shareData.size() <= 0)
		{
			// The placeholder carries no layout tag, so a later call recycling it re-inflates a
			// share row instead of casting it to a ViewHolder.
			return convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "当前没有更多分享~~", parent);
		}
		
		ViewHolder holder = null; 
		if (convertView == null || convertView.getTag(R.layout.adapter_special_share) == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.adapter_special_share, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(R.layout.adapter_special_share, holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag(R.layout.adapter_special_share);
		}
		
		bindData(position, holder);
		
		return convertView;
	}

	/**
	 * 	绑定数据
	 * @param position
	 * @param holder
	 */
	private void bindData(int position, ViewHolder holder)
	{
		List<ShareInfo> tempDatas = createTempDatas(position);
		if (tempDatas != null)
		{
			holder.specialShareRowLayout.setData(tempDatas, mAttachment);
		}
	}

	/**
	 * 	设置数据
	 * @param listInfo
	 * @param attachment
	 */
	public void setData(List<ShareInfo> listInfo, String attachment)
	{
		this.mAttachment = attachment;
		// The cache goes first, because its subList views would otherwise outlive the clear() of
		// the list they view.
		mCache.clear();
		this.shareData.clear();
		// listInfo must be non-null, because addAll needs a collection to read from.
		this.shareData.addAll(listInfo);
		notifyDataSetChanged();
	}

	/**
	 * 	获取缓存中的行布局
	 * @param position
	 * @return
	 */
	private List<ShareInfo> createTempDatas(int position)
	{
		int temp = position * 2;
		
		List<ShareInfo> cacheObject = mCache.get(position);
		if (cacheObject != null)
		{
			return mCache.get(position);
		}
		
		List<ShareInfo> mListInfo = null;
		// Only the last row may have fewer than two entries; with 7 shares, row 3, the last, gets
		// subList(6, 7), a single entry.
		if (position != getCount() - 1)
		{
			mListInfo = shareData.subList(temp, temp + 2);
		}
		else
		{
			mListInfo = shareData.subList(temp, shareData.size());
		}
		
		mCache.put(position, mListInfo);
		
		return mListInfo;
	}

	/** 内部类优化ListView */
	private static class ViewHolder
	{
		private SpecialShareRowLayout specialShareRowLayout;

		public ViewHolder(View convertView)
		{
			specialShareRowLayout = (SpecialShareRowLayout) convertView.findViewById(R.id.adapter_share_sharerow);
		}
	}

}
