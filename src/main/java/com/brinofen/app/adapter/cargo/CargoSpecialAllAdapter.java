/*
 * Feeds a list view with special-topic rows, each showing a name and an image. resetDatas hands in
 * the list together with the attachment path and triggers a refresh. getView then reuses rows
 * through a holder kept in the view's tag, and bindDatas fills each row from the entry at its
 * position.
 */
package com.brinofen.app.adapter.cargo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.special.SpecialInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class CargoSpecialAllAdapter extends BaseAdapter {
	private String mAttachPath;
	private List<SpecialInfo> mSpecialInfos;
	private LayoutInflater mInflater;

	@Override
	public int getCount() {
		// A list that has not been set yet counts as empty, so no rows are requested before the
		// first resetDatas call.
		return mSpecialInfos == null ? 0 : mSpecialInfos.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mSpecialInfos == null ? null : mSpecialInfos.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder;

		if (convertView == null) {
			if (mInflater == null)
				mInflater = LayoutInflater.from(parent.getContext());
			convertView = mInflater.inflate(
					R.layout.cargospecial_banner_item_layout, parent, false);
			itemViewHolder = new ItemViewHolder(convertView);
			// The holder is stored in the tag so that a recycled row can skip the findViewById
			// lookups.
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}

		bindDatas(position, parent, itemViewHolder);
		return convertView;
	}

	class ItemViewHolder {
		private TextView tvBannerName;// name
		private ImageView ivBannerIcon;// icon

		public ItemViewHolder(View convertView) {
			ivBannerIcon = (ImageView) convertView
					.findViewById(R.id.iv_special_banner_icon);
			tvBannerName = (TextView) convertView
					.findViewById(R.id.tv_special_banner_name);
		}

	}

	private void bindDatas(int position, ViewGroup parent,
			ItemViewHolder holder) {
		// A null entry leaves the recycled row showing whatever it was last bound to.
		SpecialInfo specialInfo = mSpecialInfos.get(position);
		if (specialInfo != null) {
			holder.tvBannerName.setText(specialInfo.getName());
			// The cast requires the list's parent context to be an Activity. The URL is plain
			// concatenation, so path "att/" plus link "a.png" gives "att/a.png".
			GlideImageLoader.loadImageWithString((Activity) parent.getContext(),
					mAttachPath + specialInfo.getLink(),
					holder.ivBannerIcon);
		}
	}

	/**
	 * 重置datas
	 * 
	 */
	public void resetDatas(List<SpecialInfo> mSpecialInfos, String mAttachPath) {
		// Both values are replaced together, so every row bound after this call uses the new path.
		this.mAttachPath = mAttachPath;
		this.mSpecialInfos = mSpecialInfos;
		notifyDataSetChanged();
	}

}
