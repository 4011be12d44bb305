/*
 * Binds ShopHomeGoodsItem sections into shop_home_grid_item rows, handing each item and the
 * attachment path to the row's ShopHomeItemGridLayout.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.shop.ShopHomeGoodsItem;
import com.brinofen.app.widget.logic.koubei.ShopHomeItemGridLayout;

import java.util.List;

public class ShopHomeAdapter extends BaseQuickAdapter<ShopHomeGoodsItem, BaseViewHolder> {

	/**
	 * Shared by every row and fixed at construction.
	 */
	String mAttachment;

	public ShopHomeAdapter(List<ShopHomeGoodsItem> infos, String attachment) {
		super(R.layout.shop_home_grid_item, infos);
		mAttachment = attachment;
	}

	@Override protected void convert(BaseViewHolder holder, ShopHomeGoodsItem info) {
		((ShopHomeItemGridLayout) holder.getView(R.id.grid_item)).setData(info, mAttachment);
	}
}
