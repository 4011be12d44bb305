/*
 * Binds the goods list of a bargain-group response to grid cells, one cell per good. A cell layout
 * is inflated only when the grid passes no recycled view; otherwise the holder stored in that
 * view's tag is reused. Each cell loads the photo from the response's attachment path joined with
 * the good's photo value, shows the name and a "¥"-prefixed price, and sets a bonded marker and a
 * sold-out label for that good.
 */
package com.brinofen.app.adapter.group;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.group.bargain.BargainGroupGoods;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 砍价首页——商品适配器
 */
public class BargainGoodAdapter extends BaseAdapter
{
	private Context context;
	private BargainGroupGoods tuanBargainGoods;
	/**
	 * Every image uses the same default drawable while loading, for an empty URI and on failure,
	 * and is cached in memory and on disk.
	 */
	private DisplayImageOptions options;// display image options for
	// ImageLoader
	private ViewHolder viewHolder;

	public BargainGoodAdapter(Context context, BargainGroupGoods tuanBargainGoods)
	{
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.v2_goods_img_def).showImageForEmptyUri(R.drawable.v2_goods_img_def).showImageOnFail(R.drawable.v2_goods_img_def).cacheInMemory().cacheOnDisc().build();

		this.context = context;
		this.tuanBargainGoods = tuanBargainGoods;
	}

	@Override
	public int getCount()
	{
		// One cell per good, so the response's data and goods list must be non-null before the
		// grid first asks for a count.
		return tuanBargainGoods.getData().getGoods().size();
	}

	@Override
	public Object getItem(int position)
	{
		return tuanBargainGoods.getData().getGoods().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids are not stable if the goods list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 有时参数里面的convertView不为null，是因为convertview中刚好有数据，但是每个item只加载一次
		// 因为viewHolder只是知道第一个convertView中的值，后面两个没有设置值，有可能后面去使用的时候显示为null，或者混乱
		if (convertView == null)
		{
			// Passing parent with false takes layout params from the grid without attaching the
			// view, which the grid does itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_bargain_group_goods, parent, false);

			// This holder field is overwritten on every call and only refers to the cell bound
			// last; the per-cell holder lives in the view's tag.
			viewHolder = new ViewHolder();
			// 图标
			viewHolder.goodIcon = (ImageView) convertView.findViewById(R.id.image_tuan_detail_good_icon);
			// 标题
			viewHolder.txGoodTitle = (TextView) convertView.findViewById(R.id.tx_tuan_detail_good_title);
			// 价格
			viewHolder.txGoodPrice = (TextView) convertView.findViewById(R.id.tx_tuan_detail_good_price);
			// 是否保税 标记
			viewHolder.goodMarker = (ImageView) convertView.findViewById(R.id.tuan_detail_good_baoshui_marker);
			//已下架标志
			viewHolder.txSoldoutMarker = (TextView) convertView.findViewById(R.id.tx_detail_sold_out_marker);

			// Storing the holder in the tag lets recycled cells skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else
		{
			// A recycled view always went through the branch above first, so its tag is a
			// ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// 图标
		ImageLoader.getInstance().displayImage(tuanBargainGoods.getAttachment_path() + tuanBargainGoods.getData().getGoods().get(position).getPhoto(), viewHolder.goodIcon, options);
		// 标题
		viewHolder.txGoodTitle.setText(tuanBargainGoods.getData().getGoods().get(position).getName());
		// 价格
		viewHolder.txGoodPrice.setText("¥" + tuanBargainGoods.getData().getGoods().get(position).getPrice());
		// 判断是否显示保税标志
		if ("1".equals(tuanBargainGoods.getData().getGoods().get(position).getIs_bonded()))
		{
			// Only the exact string "1" shows the marker; any other value, including null, hides
			// it. Both branches set visibility because a recycled cell keeps its previous state.
			viewHolder.goodMarker.setVisibility(View.VISIBLE);
		} else
		{
			viewHolder.goodMarker.setVisibility(View.GONE);
		}
		//获取砍价商品在屏幕中的位置
		Log.e("BargainGoodAdapter", "BargainGoodAdapter>>>>>>" + position);
		// The screen position of the icon fills this two-element array as x then y and is only
		// written to the log.
		int[] location = new int[2];
		viewHolder.goodIcon.getLocationOnScreen(location);
		Log.e("viewHolder.goodIcon + getLocationOnScreen", position + "X:>>>>" + location[0] + "Y:>>>>>>" + location[1]);
		
		// Zero or negative surplus stock shows the sold-out label; otherwise it is hidden again
		// for recycled cells.
		if (tuanBargainGoods.getData().getGoods().get(position).getSurplus_stock() <= 0)
		{
			viewHolder.txSoldoutMarker.setVisibility(View.VISIBLE);
		}else
		{
			viewHolder.txSoldoutMarker.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the child views of one cell so binding needs no lookups.
	 */
	class ViewHolder
	{
		/** 商品图标 */
		public ImageView goodIcon;
		/** 商品标题 */
		public TextView txGoodTitle;
		/** 商品价格 */
		public TextView txGoodPrice;
		/** 商品-是否保税 */
		public ImageView goodMarker;
		
		/** 砍价商品已下架的标志*/
		public TextView txSoldoutMarker;
	}
}
