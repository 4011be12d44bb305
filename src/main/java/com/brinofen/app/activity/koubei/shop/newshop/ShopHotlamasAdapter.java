/*
 * Binds ShareInfo entries into link_essay_item_layout cards: convert gives each entry and the
 * attachment path to the row's ComunityItemView, and a tap on the card calls
 * DisplayToDetailHelp.toDisplayDetial with that entry's share id and share type.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.widget.logic.display.ComunityItemView;

import java.util.List;

public class ShopHotlamasAdapter extends BaseQuickAdapter<ShareInfo, BaseViewHolder> {

	String mAttachment;
	Context context;

	public ShopHotlamasAdapter(List<ShareInfo> infos, String attachment, Context context) {
		super(R.layout.link_essay_item_layout, infos);
		mAttachment = attachment;
		this.context = context;
	}

	@Override protected void convert(BaseViewHolder holder, final ShareInfo mShareInfo) {
		((ComunityItemView) holder.getView(R.id.community_itemt_layout)).setData(mShareInfo, mAttachment);
		// The listener is set again on every bind and captures the final mShareInfo, so a recycled
		// card always acts on the entry it now shows.
		holder.getView(R.id.cardview).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				DisplayToDetailHelp.toDisplayDetial(context, mShareInfo.getShareId(), mShareInfo.getShare_type(), null);
			}
		});
	}
}
