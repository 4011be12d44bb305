/*
 * Renders a read-only list of the cart entries of one store, one row per entry. getCount and
 * getItem read goodStoreItem.getCarts() on every call, so the rows follow whatever that list holds
 * at the time. getView inflates a row only when no recycled view is given, keeps its child views
 * in a ViewHolderGoods stored as the row's tag, then fills the name, a "¥"-prefixed price, an "X
 * n" quantity, a photo loaded through ImageLoader and a marker icon. Every bind hides the row's
 * add and reduce controls and moves the quantity text to the right edge, so quantities can't be
 * changed here.
 */
package com.brinofen.app.adapter.sale.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiDataCart;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartMultiToSetAccountDataGoodsStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConformOrderMultiAdapter extends BaseAdapter{

	private Context context;
	private ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem;
	/**
	 * Shared by every getView call; it only ever holds the holder of the row being bound at that
	 * moment, never one per row.
	 */
	private ViewHolderGoods holderGoods;
	private String attachmentPath;
	
    /**
     * A transparent stub shows while loading, and the view is cleared before each load so a
     * recycled row never keeps the previous entry's photo; loaded images are also cached on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(android.R.color.transparent)
        .resetViewBeforeLoading()
        .cacheOnDisc()
        .build();
    
	/**
	 * attachmentPath is put in front of each entry's photo to build the image address;
	 * goodStoreItem and its carts list must be non-null, since getCount calls getCarts().size()
	 * directly.
	 */
	public ConformOrderMultiAdapter(Context context,ShoppingCartMultiToSetAccountDataGoodsStore goodStoreItem,String attachmentPath){
		this.context = context;
		this.goodStoreItem = goodStoreItem;
		this.attachmentPath = attachmentPath;
	}
	@Override
	public int getCount() {
		return goodStoreItem.getCarts().size();
	}

	@Override
	public Object getItem(int position) {
		return goodStoreItem.getCarts().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row has its views looked up once and stored in the tag; a recycled row takes them
		// back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_view_conform_order_goods, parent,false);
			holderGoods = new ViewHolderGoods();
			holderGoods.txGoodsTitle = (TextView) convertView
					.findViewById(R.id.tx_conform_order_goods_title);
			holderGoods.txGoodsPrice = (TextView) convertView
					.findViewById(R.id.tx_conform_order_goods_price);
			holderGoods.txGoodsCount = (TextView) convertView
					.findViewById(R.id.tx_conform_order_goods_count);
			holderGoods.imageReduce = (ImageView) convertView
					.findViewById(R.id.image_conform_order_goods_count_reduce);
			holderGoods.imageReduce.setTag(position);
			holderGoods.imageGoodIcon = (ImageView)convertView.findViewById(R.id.image_comform_order_goods_icon);
			holderGoods.imageGoodIcon.setTag(position);
			holderGoods.imageGoodMarkerIcon  = (ImageView)convertView.findViewById(R.id.image_conform_order_good_marker);
			holderGoods.imageGoodMarkerIcon.setTag(position);
			holderGoods.imageAdd = (ImageView) convertView
					.findViewById(R.id.image_conform_order_goods_count_add);
			holderGoods.imageAdd.setTag(position);
			convertView.setTag(holderGoods);
		}else{
			holderGoods = (ViewHolderGoods) convertView.getTag();
		}
		
		ShoppingCartMultiDataCart multiDataCart = goodStoreItem.getCarts().get(position);
		holderGoods.txGoodsTitle.setText(multiDataCart.getGoods_name());
		
		// The price value is appended as it comes after the yuan sign, with no formatting.
		holderGoods.txGoodsPrice.setText("¥" + multiDataCart.getPrice());
		
		// These steps run on every bind, not just on inflate, so each row shows the count without
		// controls; the cast holds only while the count view's parent is a RelativeLayout, and
		// adding ALIGN_PARENT_RIGHT again to a recycled row leaves the rule as it was.
		holderGoods.imageAdd.setVisibility(View.GONE);
		holderGoods.imageReduce.setVisibility(View.GONE);
		holderGoods.txGoodsCount.setBackground(null);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holderGoods.txGoodsCount.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		holderGoods.txGoodsCount.setLayoutParams(params);
		// A goods_num of 3 is shown as "X 3".
		holderGoods.txGoodsCount.setText("X " + multiDataCart.getGoods_num());
		
		// The two strings are joined with no separator added, so attachmentPath "img/" and photo
		// "a.jpg" give "img/a.jpg".
		ImageLoader.getInstance().displayImage(attachmentPath + multiDataCart.getPhoto(), holderGoods.imageGoodIcon,options);
		// Only the exact string "1" shows the marker; null or any other value hides it, and
		// calling equals on the literal keeps a null value from throwing. Both branches set
		// visibility so a recycled row never keeps the last entry's state.
		if("1".equals(multiDataCart.getIs_bonded())){
			holderGoods.imageGoodMarkerIcon.setVisibility(View.VISIBLE);
		}else{
			holderGoods.imageGoodMarkerIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	class ViewHolderGoods{
		public ImageView imageGoodMarkerIcon;
		public ImageView imageGoodIcon;
		public TextView txGoodsTitle;
		public TextView txGoodsPrice;
		public TextView txGoodsCount;
		public ImageView imageAdd;
		public ImageView imageReduce;
	}
}
