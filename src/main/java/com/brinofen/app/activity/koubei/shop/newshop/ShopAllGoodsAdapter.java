/*
 * Binds GoodsInfo entries into a RecyclerView with the all_goods_item_layout row; convert hands
 * each row's CargoSpecialColLayout the stored context, the attachment string and the entry, with
 * the fixed flags true and false.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.widget.logic.cargo.special.CargoSpecialColLayout;

import java.util.List;

public class ShopAllGoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

	/**
	 * Attachment path given unchanged to every row, fixed at construction.
	 */
	String mAttachment;
	Context context;

	public ShopAllGoodsAdapter(List<GoodsInfo> infos, String attachment, Context context) {
		super(R.layout.all_goods_item_layout, infos);
		mAttachment = attachment;
		this.context = context;
	}

	@Override protected void convert(BaseViewHolder holder, GoodsInfo info) {
		((CargoSpecialColLayout) holder.getView(R.id.single_goods_item)).setGoodsRelativeData(context, true, mAttachment, info, false);
	}
}
