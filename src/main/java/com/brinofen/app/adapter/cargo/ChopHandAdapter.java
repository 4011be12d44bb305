/*
 * Feeds a list of hot goods, each row showing an image, a name and a price. resetDatas supplies
 * the goods and the attachment path that prefixes each photo. getView reuses rows through a holder
 * kept in the view's tag, and bindDatas fills them. A view-all callback can be stored through its
 * setter.
 */
package com.brinofen.app.adapter.cargo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.goods.HotChopHandGoodInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ChopHandAdapter extends BaseAdapter {
	private String mAttachmentPath;

	private List<HotChopHandGoodInfo> goods_list;
	private LayoutInflater mLayoutInflater;

	private ViewAllCargoGoodsCallBack viewAllCallBack;

	@Override
	public int getCount() {
		// A list that has not been set counts as empty, so no rows are built before resetDatas.
		return goods_list == null ? 0 : goods_list.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (null == convertView) {
			if (null == mLayoutInflater)
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			convertView = mLayoutInflater.inflate(R.layout.chop_hand_item_layout,
					parent, false);
			viewHolder = new ViewHolder(parent.getContext(), convertView);
			// The holder is stored in the tag so that recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		bindDatas(position, parent, viewHolder);
		return convertView;
	}

	// hold the list item view objects
	private class ViewHolder {
		private ImageView surface_image;
		private TextView des;
		private TextView price;

		public ViewHolder(Context context, View view) {
			surface_image = (ImageView) view.findViewById(R.id.surface_image);
			des = (TextView) view.findViewById(R.id.des);
			price = (TextView) view.findViewById(R.id.price);
		}

	}

	/**
	 * 重置热门砍手商品信息列表
	 * 
	 */
	public void resetDatas(List<HotChopHandGoodInfo> goods_list,
			String mAttachmentPath) {
		this.mAttachmentPath = mAttachmentPath;
		this.goods_list = goods_list;
		notifyDataSetChanged();
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		// A null entry leaves the recycled row showing its previous content.
		HotChopHandGoodInfo goodInfo = goods_list.get(position);
		if (null != goodInfo) {
			// The image is loaded with the application context, so this binding step does not
			// depend on the parent's context type.
			GlideImageLoader.loadAvatarImageWithString(ZinTaoApplication
					.getInstance().getAppContext(), this.mAttachmentPath
					+ goodInfo.getPhoto(), viewHolder.surface_image);
			viewHolder.des.setText(goodInfo.getName());
			viewHolder.price.setText(goodInfo.getPrice());
		}
	}
	
	/**
	 * Carries the row position of a view-all tap to whoever registers for it.
	 */
	public interface ViewAllCargoGoodsCallBack {
		public void clickViewAll(int position);
	}

	public void setOnViewAllCargoGoodsCallBack(ViewAllCargoGoodsCallBack callback) {
		this.viewAllCallBack = callback;
	}

}
