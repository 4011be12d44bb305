/*
 * Binds shared posts to the community item layout through the quick-adapter base class. The base
 * class inflates the layout for each row and calls convert with that row's post, and convert
 * passes the post and the constructor's attachment prefix to ComunityItemView.
 */
package com.brinofen.app.activity.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.display.ComunityItemView;

import java.util.List;

/**
 * 首页红心表单
 * 
 */
public class NewCoummunityAdapter extends BaseQuickAdapter<ShareInfo, BaseViewHolder> {
	private String mAttachment;

	@SuppressWarnings("unchecked")
	public NewCoummunityAdapter(List list, String attachment) {
		super(R.layout.community_item_layout, list);
		mAttachment = attachment;
	}

	@Override
	protected void convert(BaseViewHolder helper, ShareInfo item) {
		ComunityItemView mComunityItemView = helper.getView(R.id.community_itemt_layout);
		mComunityItemView.setData(item, mAttachment);
	}
}
