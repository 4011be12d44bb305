/*
 * Supplies the goods row of a share's detail list. It reuses a row tagged with this holder or
 * inflates a new one, and on each call passes the picture address and content to the row's
 * GoodsTagView.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.widget.logic.display.logic.GoodsTagView;

public class GoodsViewHolder {
	
	private GoodsTagView mGoodsTagView;
	
	public GoodsViewHolder(View view) {
		mGoodsTagView = (GoodsTagView )view.findViewById(R.id.display_share_detail_goods_view);
	}
	
	@SuppressLint("ViewTag")
	public static View getGoodsView(LayoutInflater mInflater,
			View convertView, ViewGroup mParent, String mPath, DetailContentInfo mDetailContentInfo) {
		
		GoodsViewHolder mGoodsViewHolder = null;
		if (null != convertView && null != convertView.getTag(R.layout.display_share_details_goods_layout)) {
			mGoodsViewHolder = (GoodsViewHolder) convertView.getTag(R.layout.display_share_details_goods_layout);
		} else {
			View mGoodsLayout = mInflater.inflate(R.layout.display_share_details_goods_layout, mParent, false);
			mGoodsViewHolder = new GoodsViewHolder(mGoodsLayout);
			mGoodsLayout.setTag(R.layout.display_share_details_goods_layout, mGoodsViewHolder);
			convertView = mGoodsLayout;
		}
		
		bindDatas(mParent, mPath, mDetailContentInfo, mGoodsViewHolder);
		return convertView;
	} 
	
	//绑定数据
	private static void bindDatas(ViewGroup mParent, String mPath, DetailContentInfo mDetailContentInfo, GoodsViewHolder mGoodsViewHolder) {
		// The picture address is mPath directly followed by the content's pic value, with no
		// separator. The content must be non-null and the parent's context an Activity, since both
		// are used without checks.
		mGoodsViewHolder.mGoodsTagView.setRelativeDatas((Activity)mParent.getContext(), mPath + mDetailContentInfo.getPic(), mDetailContentInfo);
	}

}
