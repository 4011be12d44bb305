/*
 * Lists past group-buy items, each with a thumbnail, title, price and a button that asks for the
 * sale to run again. The owner provides the image prefix, an IonSaleAgainCallback and the data
 * through resetDatas. Each bind attaches a fresh listener that passes the bound GrouponInfo to the
 * callback, so a recycled row always reports the item it currently shows.
 */
package com.brinofen.app.adapter.sale;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.GrouponInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class SaleHistoryAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	private String attachmentPath;
	private List<GrouponInfo> grouponInfos;
	/**
	 * Optional; while it is null, presses of the again button are ignored.
	 */
	private IonSaleAgainCallback mSaleAgainCallback;

	@Override
	public int getCount() {
		return grouponInfos == null ? 0 : grouponInfos.size();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.activity_sale_history_item_layout, parent, false);
			viewHolder = new ViewHolder(parent.getContext(), convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Bound again on every getView because the converted row may still show another item.
		bindDatas(position, parent, viewHolder);

		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		// Final so that the click listener below captures this row's item instead of reading the
		// list at click time.
		final GrouponInfo grouponInfo = grouponInfos.get(position);
		if (grouponInfo != null) {
			viewHolder.mTitle.setText(grouponInfo.getTitle());
			viewHolder.mPrice.setText(String.valueOf(grouponInfo.getPrice()));
			// The parent's Context must be an Activity because of this cast; the image URL is the
			// attachment prefix followed by the photo path.
			GlideImageLoader.loadImageWithString((Activity) parent.getContext(),
					new StringBuilder(String.valueOf(attachmentPath)).append(grouponInfo.getPhoto()).toString(), viewHolder.mThumb);
			viewHolder.mBtnAgain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The callback is read at click time, so setting it after rows are drawn still
					// takes effect.
					if (mSaleAgainCallback != null) {
						mSaleAgainCallback.onSaleAgain(grouponInfo);
					}
				}
			});
		}
	}
	
	private class ViewHolder {
		private ImageView mThumb;
		private TextView mTitle;
		private TextView mPrice;
		private Button mBtnAgain;

		public ViewHolder(Context context, View rootView) {
			mThumb = (ImageView) rootView.findViewById(R.id.activity_sale_history_thumb);
			mTitle = (TextView) rootView.findViewById(R.id.activity_sale_history_title);
			mPrice = (TextView) rootView.findViewById(R.id.activity_sale_history_price);
			mBtnAgain = (Button) rootView.findViewById(R.id.activity_sale_history_again);
			// Thumbnail height is half the screen width, the same sizing as the other sale lists.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) (ScreenUtils.getScreenWidth(context) / 2.0F));
			mThumb.setLayoutParams(layoutParams);
		}
	}
	
	public void setAttachmentPath(String path) {
		this.attachmentPath = path;
	}

	public void setOnSaleAgainCallback(IonSaleAgainCallback callback) {
		this.mSaleAgainCallback = callback;
	}

	/**
	 * Keeps the caller's list as given and redraws all visible rows.
	 */
	public void resetDatas(List<GrouponInfo> groupInfos) {
		this.grouponInfos = groupInfos;
		this.notifyDataSetChanged();
	}

	/**
	 * Implemented by the screen owning the list to handle a request to run an item's sale again.
	 */
	public interface IonSaleAgainCallback {
		public void onSaleAgain(GrouponInfo grouponInfo);
	}
}
