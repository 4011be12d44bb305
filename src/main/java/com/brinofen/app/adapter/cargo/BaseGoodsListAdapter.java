/*
 * Shows a list of goods as rows of two, plus a single empty-state row when there are no goods.
 * resetDatas replaces the goods list and clears the per-row cache. getView reuses or inflates a
 * row view, and bindDatas asks createTempDatas for that row's slice of goods. It then passes the
 * slice to the row layout, together with the attachment path and the two flags each subclass
 * supplies. The goods list and the cache are private and change only in resetDatas, so the cached
 * slices stay in step with the list.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.widget.logic.cargo.special.CargoSpecialRowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器，每行显示两个商品
 * 
 */
public abstract class BaseGoodsListAdapter extends BaseAdapter {
	
	private String mAttachmentPath;
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private LayoutInflater mLayoutInflater;
	/**
	 * Keyed by row position, each value is a subList view of mGoodsInfos. A subList view cannot be
	 * used after its backing list changes structurally, so resetDatas clears this cache before it
	 * empties and refills the list.
	 */
	private SparseArray<List<GoodsInfo>> mCache = new SparseArray<List<GoodsInfo>>();
	private String mEmptyTips;
	
	/**
	 * 设置数据
	 * @param goodsList
	 * @param attachmentPath
	 */
	public void resetDatas(List<GoodsInfo> goodsList,String attachmentPath){
		this.mAttachmentPath = attachmentPath;
		// A null list still updates the attachment path, but it keeps the old goods and cache and
		// does not refresh the list.
		if(goodsList != null){
			mCache.clear();
			mGoodsInfos.clear();
			mGoodsInfos.addAll(goodsList);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 数据为空时返回1，用于显示空视图
	 */
	public int getCount() {
		// Rows are the goods count divided by two, rounded up. For example, 4 goods give 2 rows, 5
		// goods give 3, and 0 goods give the single empty row.
		if(mGoodsInfos.size() == 0 || mGoodsInfos == null){
			return 1;
		}
		int count = mGoodsInfos.size();
		if(count % 2 == 0){
			return  (count / 2);
		}else {
			return  (count / 2)  + 1;
		}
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
		
		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		// Matches the count of 1 that getCount reports for an empty list, so row 0 becomes the
		// empty-tip view.
		if(mGoodsInfos == null || mGoodsInfos.size() == 0){
			mEmptyTips = parent.getContext().getString(R.string.common_empty_good_tip);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, parent);
			return convertView;
		}
		
		ViewHolder holder;
		// The holder is stored under the layout id as a key. A recycled view without a holder
		// under that key is replaced by a freshly inflated row.
		if(convertView != null && convertView.getTag(R.layout.base_goods_list_item_layout) != null){
			holder = (ViewHolder) convertView.getTag(R.layout.base_goods_list_item_layout);
		}else{
			convertView = mLayoutInflater.inflate(R.layout.base_goods_list_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(R.layout.base_goods_list_item_layout, holder);
		}
		
		bindDatas(position,parent,holder);
		return convertView;
	}

	private void bindDatas(int postion, ViewGroup parent, ViewHolder holder) {
		
		List<GoodsInfo> tempList = createTempDatas(postion);
		
		if(tempList != null){
			// The parent's context is cast to Activity, so the list must be hosted directly in an
			// Activity context.
			holder.mCargoSpecialRowLayout.setGoodsRelativeDatas((Activity)parent.getContext(),isEnterFormShop(), mAttachmentPath, tempList, isShopClassify());
		}
	}

	/**
	 * 是否是来自店铺分类的调用
	 * @return
	 */
	public abstract Boolean isShopClassify();
	
	/**
	 * 是否是来自店铺
	 * @return
	 */
	public abstract boolean isEnterFormShop();
	
	
	/**
	 * 缓存机制
	 * @param position
	 * @return
	 */
	private List<GoodsInfo> createTempDatas(int position) {
		
		List<GoodsInfo> tempList = null;
		
		// Row 2 starts at index 4. If it is not the last row it takes subList(4, 6). With 5 goods
		// it is the last row and takes subList(4, 5), a single item.
		int index = position * 2;
		if(mCache.get(position) != null){
			return mCache.get(position);
		}
		
		// Only the last row can hold one item instead of two, so only that row is cut at the list
		// size.
		if(position != (getCount()-1)){
			tempList = mGoodsInfos.subList(index, (index + 2));
		}else {
			tempList = mGoodsInfos.subList(index, mGoodsInfos.size());
		}
		
		mCache.put(position, tempList);
		
		return tempList;
	}
	
	
	private class ViewHolder{
		public CargoSpecialRowLayout mCargoSpecialRowLayout;
		
		public ViewHolder(View itemView){
			mCargoSpecialRowLayout = (CargoSpecialRowLayout) itemView.findViewById(R.id.base_goods_list_item_row_layout);
		}
	}

}
