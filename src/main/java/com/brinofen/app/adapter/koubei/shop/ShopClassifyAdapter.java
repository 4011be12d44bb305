/*
 * Displays shop categories as rows, each with a title, a grid of its subcategories and a show-more
 * link. The outer getView binds one ShopClassifyDataInfo and attaches a fresh GridViewAdapter fed
 * with that category's sub list. The inner adapter inflates its cells with the outer
 * mLayoutInflater, so the outer getView must run first, and it sets the inflater before attaching
 * the grid adapter. Tapping the link or a subcategory logs a cate_goods_sort event and opens
 * ShopClassifyTitleActivity with the category id and name. Only subcategory taps also pass the
 * store id from setData.
 */
package com.brinofen.app.adapter.koubei.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.bean.koubei.shop.ShopClassifyDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * 店铺分类，列表适配器
 * 
 */
public class ShopClassifyAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<ShopClassifyDataInfo> mShopClassifyDataInfo;
	/**
	 * Overwritten with the current row's subcategories on each outer getView, so it only reflects
	 * the most recently bound row.
	 */
	private List<ShopClassifyListInfo> sub;
	private int indexSize;
	/**
	 * Set by setData and forwarded to the activity only from subcategory clicks.
	 */
	private String mStoreId;

	public int getCount() {
		// Null gives zero rows; otherwise the list size is returned.
		return (mShopClassifyDataInfo == null ? 0 : mShopClassifyDataInfo.size() == 0 ? 0 : mShopClassifyDataInfo.size());
	}

	private static class ViewHolder {
		private TextView mShopClassifyCateName;
		private NoScrollGridView gridView;
		private TextView mShowMoreClassify;

		public ViewHolder(View view) {
			mShopClassifyCateName = (TextView) view.findViewById(R.id.shop_cate_name);
			gridView = (NoScrollGridView) view.findViewById(R.id.shop_classify_gridview);
			mShowMoreClassify = (TextView) view.findViewById(R.id.show_more_classify);
		}
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_shop_classify_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		/**
		 * 外层适配器
		 */
		final ShopClassifyDataInfo shopClassify = mShopClassifyDataInfo.get(position);

		if (shopClassify != null) {
			sub = shopClassify.getSub();
			// A new grid adapter is built on every bind, so a recycled row never keeps the
			// previous category's subcategories.
			final GridViewAdapter gridAdapter = new GridViewAdapter();
			holder.mShopClassifyCateName.setText(shopClassify.getCateName());
			// The listener is replaced on every bind so it captures this row's shopClassify, not a
			// recycled row's.
			holder.mShowMoreClassify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(parent.getContext(), "cate_goods_sort");
					Intent intent = new Intent(parent.getContext(), ShopClassifyTitleActivity.class);
					intent.putExtra("shop_classify_id", shopClassify.getScid());
					intent.putExtra("shop_classify_title", shopClassify.getCateName());
					parent.getContext().startActivity(intent);
				}
			});
			holder.gridView.setAdapter(gridAdapter);
			indexSize = sub == null ? 0 : sub.size();
			// With a null or empty sub list setData is skipped, which leaves the fresh grid empty.
			if (sub != null && sub.size() > 0) {
				gridAdapter.setData(sub);
			}
		}
		return convertView;
	}

	/**
	 * 内层适配器
	 * 
	 */
	class GridViewAdapter extends BaseAdapter {

		private List<ShopClassifyListInfo> listClassify;

		/**
		 * Stores the list by reference and refreshes the grid.
		 */
		public void setData(List<ShopClassifyListInfo> listClassify) {
			this.listClassify = listClassify;
			notifyDataSetChanged();
		}

		public int getCount() {
			return (listClassify == null ? 0 : listClassify.size() == 0 ? 0 : listClassify.size());
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			private TextView mShopClassifyOne;

			public ViewHolder(View row, Context context) {
				mShopClassifyOne = (TextView) row.findViewById(R.id.row_classify_one);
				LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mShopClassifyOne.getLayoutParams();
				// Each cell's width is half the screen width, for example 540 pixels on a
				// 1080-pixel screen.
				mParams.width = ScreenUtils.getScreenWidth(context) / 2;
				mShopClassifyOne.setLayoutParams(mParams);
			}
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (null == convertView) {
				convertView = mLayoutInflater.inflate(R.layout.widget_shop_classify_row_layout, parent, false);
				viewHolder = new ViewHolder(convertView, parent.getContext());
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// listClassify is non-null here, since getCount returns zero until setData supplies a
			// list.
			final ShopClassifyListInfo seriesData = listClassify.get(position);
			viewHolder.mShopClassifyOne.setText(seriesData.getCateName());
			viewHolder.mShopClassifyOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(parent.getContext(), "cate_goods_sort");
					Intent intent = new Intent(parent.getContext(), ShopClassifyTitleActivity.class);
					intent.putExtra("shop_classify_id", seriesData.getScid());
					intent.putExtra("shop_classify_title", seriesData.getCateName());
					intent.putExtra("koubei_store_id", mStoreId);
					parent.getContext().startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Call this before the list is shown; the store id set here is read when a subcategory is
	 * tapped.
	 */
	public void setData(List<ShopClassifyDataInfo> mShopClassifyDataInfo, String storeId) {
		mStoreId = storeId;
		this.mShopClassifyDataInfo = mShopClassifyDataInfo;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
