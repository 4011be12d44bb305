/*
 * Displays a titled grid of goods, each cell a CargoGoodsShopItem sized to a third of the usable
 * screen width. Either setData overload stores the goods list and attachment path in fields and
 * installs a new GridViewAdapter, which reads those fields whenever a cell is bound. When a
 * ShopHomeGoodsItem with count 6 is set, the sixth cell becomes a view-all tile that opens the
 * theme detail screen. Every other cell opens the goods detail screen for its goods id.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.ShopHomeGoodsItem;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.shop.theme.activity.ShopThemeDetailActivity;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.brinofen.app.widget.logic.cargo.CargoGoodsShopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 口袋首页商品推荐
 */
public class ShopHomeItemGridLayout extends LinearLayout {

	private LayoutInflater mLayoutInflater;
	NoScrollGridView gridview;
	TextView title;
	private String mAttachmentPath;
	private List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
	private ShopHomeGoodsItem mShopHomeGoodsItem;
	private Context context;

	public ShopHomeItemGridLayout(Context context, int idx) {
		super(context);
		initLayout(context);
	}

	public ShopHomeItemGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public ShopHomeItemGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	private void initLayout(Context context) {
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		mLayoutInflater.inflate(R.layout.shop_home_item_layout, this, true);
		title = (TextView) findViewById(R.id.title);
		gridview = (NoScrollGridView) findViewById(R.id.gridview);
	}

	public void setData(List<GoodsInfo> goodsList, String attachmentPath) {
		// This overload sets neither the title nor mShopHomeGoodsItem. Cells therefore bind as
		// plain goods unless an earlier call stored a ShopHomeGoodsItem.
		this.goodsList = goodsList;
		this.mAttachmentPath = attachmentPath;
		GridViewAdapter adapter = new GridViewAdapter();
		gridview.setAdapter(adapter);

	}

	public void setData(ShopHomeGoodsItem goodsItem, String attachmentPath) {
		this.mShopHomeGoodsItem = goodsItem;
		this.goodsList = goodsItem.getGoods();
		// A count of 6 with only 5 goods appends a placeholder GoodsInfo to the list from
		// getGoods. The adapter then has 6 cells, so position 5 exists for the view-all tile.
		if (goodsItem.getCount() == 6 && goodsList.size() == 5) {//补一个对象显示为查看全部
			goodsList.add(new GoodsInfo());
		}
		this.mAttachmentPath = attachmentPath;
		GridViewAdapter adapter = new GridViewAdapter();
		gridview.setAdapter(adapter);
		title.setText(goodsItem.getTitle());
	}

	class GridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The cell count follows whatever list goodsList holds at call time. Binding reads
			// goodsList by position, so the null from getItem and the 0 from getItemId are not
			// used there.
			return goodsList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (null == convertView) {
				if (null == mLayoutInflater) {
					mLayoutInflater = LayoutInflater.from(parent.getContext());
				}
				// The cell is inflated against the parent for its layout params but not attached.
				// A ViewHolder is cached in the tag so recycled views skip findViewById and the
				// width setup.
				convertView = mLayoutInflater.inflate(R.layout.single_goods_item_layout, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			bindDatas(position, parent, viewHolder);
			return convertView;
		}

		/**
		 * @说明 数据绑定
		 */
		private void bindDatas(final int position, ViewGroup parent, ViewHolder viewHolder) {
			//查看全部
			if (mShopHomeGoodsItem != null && mShopHomeGoodsItem.getCount() == 6) {
				// When the count is 6, position 5 is the view-all tile whatever GoodsInfo sits
				// there, such as the placeholder appended by setData.
				if (position == 5) {
					viewHolder.single_goods_item.setViewAll();
					viewHolder.single_goods_item.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ShopThemeDetailActivity.startActivityThemeDetail(context, mShopHomeGoodsItem.getTid());
						}
					});
				} else {
					viewHolder.single_goods_item.setGoodsRelativeDatas(context, mAttachmentPath, goodsList.get(position));
					viewHolder.single_goods_item.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent goodsIntent = new Intent(getContext(), CargoGoodsDetailActivity.class);
							goodsIntent.putExtra("goods_detail_enter_type", true);
							// The listener captures the position and looks it up again on click,
							// so the goods id comes from goodsList as it stands at click time.
							goodsIntent.putExtra("goodId", goodsList.get(position).getGoodId());
							context.startActivity(goodsIntent);
						}
					});
				}
			} else {
				viewHolder.single_goods_item.setGoodsRelativeDatas(context, mAttachmentPath, goodsList.get(position));
				viewHolder.single_goods_item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent goodsIntent = new Intent(getContext(), CargoGoodsDetailActivity.class);
						goodsIntent.putExtra("goods_detail_enter_type", true);
						goodsIntent.putExtra("goodId", goodsList.get(position).getGoodId());
						context.startActivity(goodsIntent);
					}
				});
			}
		}

		private class ViewHolder {
			private CargoGoodsShopItem single_goods_item;

			public ViewHolder(View rootView) {
				single_goods_item = (CargoGoodsShopItem) rootView
						.findViewById(R.id.single_goods_item);
				// Three cells share the screen width less 40 dp. For example, a 1080-pixel screen
				// where dp2px(40.0F) gives 120 yields (1080 - 120) / 3 = 320 pixels per cell.
				single_goods_item.setParams((ScreenUtils.getScreenWidth(context) - Utils.dp2px(40.0F)) / 3);
			}
		}
	}
}
