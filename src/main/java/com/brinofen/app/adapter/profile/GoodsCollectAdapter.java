/*
 * Lists collected goods. Each row has a thumbnail, a name, up to two promotion flags, a sell
 * price, and a struck-through original price that shows only when one exists. A null or empty list
 * shows a single row, the shared empty view with a "no collections" tip. Row holders are stored
 * under the item layout's id, so a recycled empty view is never mistaken for a goods row. setData
 * replaces the list and the image path prefix and refreshes the list.
 */
package com.brinofen.app.adapter.profile;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 我的收藏-- 收藏的商品列表
 * 
 *
 */
public class GoodsCollectAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;

	private List<GoodsInfo> list;
	
	private String mAttachment;
	
	private String mEmptyTips;
	
	@Override
	public int getCount() {
		// Null and empty both report one row, so the empty view can be shown.
		if (list == null) {
			return 1;
		}
		return list.size() == 0 ? 1 : list.size();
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
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		// This branch must match getCount: with no items, position 0 is the empty row.
		if (list != null && list.size() > 0) {
			ViewHolder mHolder = null;
			if (convertView != null) {
				// The tag is keyed by the layout id; a convertView that was the empty view has no
				// such tag and is inflated again.
				if (convertView.getTag(R.layout.adapter_profile_collect_goods_layout) != null) {
					mHolder = (ViewHolder) convertView.getTag(R.layout.adapter_profile_collect_goods_layout);
				} else {
					convertView = mLayoutInflater.inflate(R.layout.adapter_profile_collect_goods_layout, null, false);
					mHolder = new ViewHolder(convertView);
					convertView.setTag(R.layout.adapter_profile_collect_goods_layout, mHolder);
				}
			} else {
				convertView = mLayoutInflater.inflate(R.layout.adapter_profile_collect_goods_layout, null, false);
				mHolder = new ViewHolder(convertView);
				convertView.setTag(R.layout.adapter_profile_collect_goods_layout, mHolder);
			}
			
			GoodsInfo info = list.get(position);
			if (info != null) {
				GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + info.getPhoto(), mHolder.mGoodLogo);
				mHolder.mGoodName.setText(info.getName());
				
				/**
				 * 显示商品的标签--最多两个
				 */
				List<String> flagList = info.getPromotionFlag();
				// Flags past the second are ignored. INVISIBLE keeps their space so rows stay
				// aligned; each branch sets both flags, so a recycled row never keeps old flags.
				if (flagList != null) {
					int size = flagList.size();
					if (size > 0) {
						mHolder.mGoodsFlagOne.setVisibility(View.VISIBLE);
						mHolder.mGoodsFlagOne.setText(flagList.get(0));
						if (size >= 2) {
							mHolder.mGoodsFlagTwo.setVisibility(View.VISIBLE);
							mHolder.mGoodsFlagTwo.setText(flagList.get(1));
						} else {
							mHolder.mGoodsFlagTwo.setVisibility(View.INVISIBLE);
						}
					} else {
						mHolder.mGoodsFlagOne.setVisibility(View.INVISIBLE);
						mHolder.mGoodsFlagTwo.setVisibility(View.INVISIBLE);
					}
				} else {
					mHolder.mGoodsFlagOne.setVisibility(View.INVISIBLE);
					mHolder.mGoodsFlagTwo.setVisibility(View.INVISIBLE);
				}
				
				// A non-empty del_price counts as an original price and is shown next to the sell
				// price; with none, that view is removed from the layout.
				if (!TextUtils.isEmpty(info.getDel_price())) {
					mHolder.mGoodPrice.setVisibility(View.VISIBLE);
					// The sell price is set in both branches, always with the "￥ " prefix.
					mHolder.mGoodSellPrice.setText("￥ " + info.getPrice());
					mHolder.mGoodPrice.setText("￥ " + info.getDel_price());
				} else {
					mHolder.mGoodPrice.setVisibility(View.GONE);
					mHolder.mGoodSellPrice.setText("￥ " + info.getPrice());
				}
			}
		
		} else {
			mEmptyTips = parent.getContext().getString(R.string.earning_message_no_collect_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, parent);
			
		}
		
		return convertView;
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public void setData(List<GoodsInfo> list, String mAttachment) {
		this.list = list;
		this.mAttachment = mAttachment;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder {
		private TextView mGoodsFlagOne;
		private TextView mGoodsFlagTwo;
		private ImageView mGoodLogo;
		private TextView mGoodName;
		private TextView mGoodSellPrice;
		private TextView mGoodPrice;
		
		public ViewHolder(View parent) {
			mGoodsFlagOne = (TextView) parent.findViewById(R.id.goods_flag_one);
			mGoodsFlagTwo= (TextView) parent.findViewById(R.id.goods_flag_two);
			mGoodLogo = (ImageView) parent.findViewById(R.id.goods_logo);
			mGoodName = (TextView) parent.findViewById(R.id.goods_name);
			mGoodSellPrice = (TextView) parent.findViewById(R.id.collect_sell_goods_price);
			mGoodPrice = (TextView) parent.findViewById(R.id.collect_goods_price);
			
			// setFlags replaces every flag on the paint with the strike-through flag alone.
			mGoodPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mGoodPrice.setVisibility(View.GONE);
		}
	}

}
