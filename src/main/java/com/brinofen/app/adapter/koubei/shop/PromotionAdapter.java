/*
 * Shows a list of promotion images, one row per ShopPromotionListItemInfo, each loaded from
 * mAttachmentPath joined with the item's market picture path. getView inflates or reuses a row and
 * its ViewHolder, then bindDatas sizes the image to the screen width with half that height, and
 * either loads the image or hides it. The constructor's list is held by reference and read on
 * every bind.
 */
package com.brinofen.app.adapter.koubei.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.shop.ShopPromotionListItemInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;

import java.util.List;

/**
 * 推广
 */
public class PromotionAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	/**
	 * When null, getCount reports zero rows.
	 */
	private List<ShopPromotionListItemInfo> mTopicHotInfos;
	/**
	 * Prefix concatenated directly with each item's market picture path to form the image address.
	 */
	private String mAttachmentPath;

	private Context mContext;

	public PromotionAdapter(List<ShopPromotionListItemInfo> mTopicHotInfos,
			String mAttachmentPath, Context mContext) {
		super();
		this.mTopicHotInfos = mTopicHotInfos;
		this.mAttachmentPath = mAttachmentPath;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mTopicHotInfos == null ? 0 : mTopicHotInfos.size();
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
		ViewHolder viewHolder = null;
		if (null == convertView) {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(
					R.layout.activity_shop_promotion_item_layout, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindDatas(position, parent, viewHolder);
		return convertView;
	}

	private class ViewHolder {
		private ImageView mImage;

		public ViewHolder(View view) {
			mImage = (ImageView) view.findViewById(R.id.mImage);
			// The starting height is half the screen width; bindDatas replaces these params on
			// every bind.
			mImage.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
							.getScreenWidth(mContext) / 2));
		}
	}

	private void bindDatas(int position, ViewGroup parent,
			ViewHolder viewHolder) {
		ShopPromotionListItemInfo shopPromotionListItemInfo = mTopicHotInfos
				.get(position);
		if (shopPromotionListItemInfo != null) {
			// Recomputed on every bind: a 1080-pixel-wide screen gives a 1080 by 540 image.
			int mScreenWidth = Utils.getScreenWidthPixels(mContext);
			viewHolder.mImage
					.setLayoutParams(new LinearLayout.LayoutParams(
							mScreenWidth, mScreenWidth / 2));
			// Atype "4" hides the image; other types load it and reset it to VISIBLE, since a
			// recycled row may still be GONE from an earlier item.
			if (!shopPromotionListItemInfo.getAtype().equals("4")) {
				GlideImageLoader.loadImageWithString(mContext, mAttachmentPath
						+ shopPromotionListItemInfo.getMarket_pic(),
						viewHolder.mImage);
				viewHolder.mImage.setVisibility(View.VISIBLE);

			} else {
				viewHolder.mImage.setVisibility(View.GONE);
			}

		}
	}

}
