/*
 * Binds each good in a bargain group shopping cart to a list row and keeps the cart's running
 * totals in step as the user changes counts or selection. getCount and getItem read straight from
 * the cart's goods list, so the adapter and the row handlers all work on that one shared list. The
 * row click handlers change a good's count or selected flag, adjust the static totals on
 * BargainGroupShoppingCartActivity, round the money to two places, write it into footer views
 * passed to the constructor, and then call notifyDataSetChanged. Totals are only ever adjusted by
 * increments, so they stay correct only if the activity set them to match the selected goods
 * before any handler runs.
 */
package com.brinofen.app.adapter.group;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.BargainGroupShoppingCartActivity;
import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCart;
import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCartDataGood;
import com.brinofen.app.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BargainGroupShoppingCartAdapter extends BaseAdapter{

	/**
	 * Holder of the row most recently bound; getView reassigns it on every call, so it only
	 * describes the row currently being bound.
	 */
	private ViewHolder viewHolder;
	private Context context;
	/**
	 * Footer controls owned by the hosting screen; the handlers write totals into them directly.
	 */
	private CheckBox cbSelectAll;
	private TextView txTotalMoney;
	private TextView txSaveMoney;
	private String goods;
	private Button btnSetAccount;
	
	/**
	 * Cart whose goods list backs every position; row positions are indexes into data.goods.
	 */
	private BargainGroupShoppingCart tuanShoppingCart;
	/**
	 * A transparent stub while loading, a reset before each load so a recycled row drops the
	 * previous good's photo, and disk caching.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(android.R.color.transparent)
	.resetViewBeforeLoading()
	.cacheOnDisc()
	.build();
	
	
	/**
	 * Only stores the references; nothing is drawn until the list calls getView.
	 */
	public BargainGroupShoppingCartAdapter(Context context,BargainGroupShoppingCart tuanShoppingCart,
			CheckBox cbSelectAll,TextView txTotalMoney,TextView txSaveMoney,
			Button btnSetAccount,String goods){
		this.context = context;
		this.tuanShoppingCart = tuanShoppingCart;
		this.cbSelectAll = cbSelectAll;
		this.txTotalMoney = txTotalMoney;
		this.txSaveMoney = txSaveMoney;
		this.btnSetAccount = btnSetAccount;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// Row count follows the shared goods list, so an empty list gives zero rows.
		return tuanShoppingCart.getData().getGoods().size();
	}

	@Override
	public Object getItem(int position) {
		return tuanShoppingCart.getData().getGoods().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift if goods are removed or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int index = position;
		// Inflate and look up child views only for a new row; a recycled row reuses the holder
		// kept in its tag.
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_view_bargain_group_shopping_cart, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.cbSelectGood = (CheckBox) convertView.findViewById(R.id.cb_tuan_shopping_cart_select_goods);
			viewHolder.imageGoodIcon = (ImageView) convertView.findViewById(R.id.image_tuan_shopping_cart_goods_icon);
			viewHolder.txGoodTitle = (TextView) convertView.findViewById(R.id.tx_tuan_shopping_cart_goods_title);
			viewHolder.imageReduceIcon = (ImageView) convertView.findViewById(R.id.image_tuan_shopping_cart_goods_count_reduce);
			viewHolder.imageAddIcon = (ImageView) convertView.findViewById(R.id.image_tuan_shopping_cart_goods_count_add);
			viewHolder.imageGoodMarker = (ImageView) convertView.findViewById(R.id.image_good_marker);
			viewHolder.txGoodCount = (TextView) convertView.findViewById(R.id.tx_tuan_shopping_cart_goods_count);
			viewHolder.txCurrentPrice = (TextView) convertView.findViewById(R.id.tx_tuan_shopping_cart_goods_price);
			viewHolder.txMarketPrice = (TextView) convertView.findViewById(R.id.tx_tuan_shopping_cart_market_price);
			viewHolder.txOutOfdateMarker = (TextView)convertView.findViewById(R.id.tx_sold_out_marker);
			convertView.setTag(viewHolder);				
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
				
		// Tag each clickable view with its position, so the listeners read the row's current
		// position from the clicked view.
		viewHolder.imageReduceIcon.setTag(index);
		viewHolder.imageAddIcon.setTag(index);
		viewHolder.cbSelectGood.setTag(index);
		viewHolder.txGoodCount.setTag(index);
		
		BargainGroupShoppingCartDataGood good = tuanShoppingCart.getData().getGoods().get(index);
		// The photo URL is the cart's attachment path concatenated with the good's photo name.
		ImageLoader.getInstance().displayImage(tuanShoppingCart.getAttachment_path() + good.getPhoto() ,viewHolder.imageGoodIcon,options); 
     	viewHolder.txGoodTitle.setText(good.getGoods_name());
     	viewHolder.txGoodCount.setText(String.valueOf(good.getGoods_num()));
     	viewHolder.txCurrentPrice.setText(String.format(context.getResources().getString(R.string.good_price), good.getPrice()));
     	viewHolder.txMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
     	viewHolder.txMarketPrice.setText(String.format(context.getResources().getString(R.string.good_price), good.getMarket_price()));
     	
     	
     	// The marker shows only when is_bonded is exactly the string "1"; null or any other value
     	// hides it.
     	if("1".equals(good.getIs_bonded())){
     		viewHolder.imageGoodMarker.setVisibility(View.VISIBLE);
     	}else{
     		viewHolder.imageGoodMarker.setVisibility(View.GONE);
     	}
     	
     	// The sold-out label shows when surplus stock is zero or negative.
     	if(good.getSurplus_stock()<=0){
     		viewHolder.txOutOfdateMarker.setVisibility(View.VISIBLE);
     	}else{
     		viewHolder.txOutOfdateMarker.setVisibility(View.GONE);
     	}

		// The checkbox is set from the good's flag on every bind because a recycled row keeps the
		// previous good's checked state.
		if(good.isSelect()){
			viewHolder.cbSelectGood.setChecked(true);		
		}else{
			viewHolder.cbSelectGood.setChecked(false);			
		}
     		
		// The count floors at 1: at count 1 the tip shows and nothing changes. Otherwise the count
		// drops by one, and if the good is selected the total loses one unit price and the saving
		// loses one unit's market-minus-price difference. Example: price 19.9, market 29.9, total
		// 59.7 becomes 39.8 and the saving falls by 10.0.
		viewHolder.imageReduceIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				final int index = (Integer)v.getTag();
				int goodsCount = tuanShoppingCart.getData().getGoods().get(index).getGoods_num();
				goodsCount--;
				if(goodsCount<1){
					Utils.toastShowTips(context, "最少为1");
				}else{
					tuanShoppingCart.getData().getGoods().get(index).setGoods_num(goodsCount);
					
					//首先判断被操作的商品是否当前已经被选中
					if(tuanShoppingCart.getData().getGoods().get(index).isSelect()){
						BargainGroupShoppingCartActivity.setAccountPrice -= tuanShoppingCart.getData().getGoods().get(index).getPrice();
						//刷新当前总价和节省金额
						BigDecimal bg = new BigDecimal(BargainGroupShoppingCartActivity.setAccountPrice);
						// Rounding to two places half-up through BigDecimal removes drift from
						// repeated double arithmetic, for example turning 39.800000000000004 into
						// 39.8.
						BargainGroupShoppingCartActivity.setAccountPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						txTotalMoney.setText(String.format(context.getResources().getString(R.string.set_account_total), BargainGroupShoppingCartActivity.setAccountPrice));
				
						BargainGroupShoppingCartActivity.saveMoney  -= 
						(tuanShoppingCart.getData().getGoods().get(index).getMarket_price() - tuanShoppingCart.getData().getGoods().get(index).getPrice());
						BigDecimal bg1 = new BigDecimal(BargainGroupShoppingCartActivity.saveMoney);
						BargainGroupShoppingCartActivity.saveMoney = bg1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						// The saving is concatenated as a double, so a value like 10.0 prints as
						// 10.0 rather than in the two-place format used for the total.
						txSaveMoney.setText("为您节省" + BargainGroupShoppingCartActivity.saveMoney + "元");
					}
					// Redraw the rows so the new count text appears.
					BargainGroupShoppingCartAdapter.this.notifyDataSetChanged();
				}
			}
		});
		
		// Increments the count by one with no check here. When the good is selected, the total and
		// the saving rise by one unit's price and one unit's market-minus-price difference,
		// mirroring the reduce handler.
		viewHolder.imageAddIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final int index = (Integer)v.getTag();
				tuanShoppingCart.getData().getGoods().get(index).setGoods_num(
				tuanShoppingCart.getData().getGoods().get(index).getGoods_num() + 1);
				
				if(tuanShoppingCart.getData().getGoods().get(index).isSelect()){
					
					BargainGroupShoppingCartActivity.setAccountPrice += tuanShoppingCart.getData().getGoods().get(index).getPrice();
					BigDecimal bg = new BigDecimal(BargainGroupShoppingCartActivity.setAccountPrice);
					BargainGroupShoppingCartActivity.setAccountPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					txTotalMoney.setText(String.format(context.getResources().getString(R.string.set_account_total), BargainGroupShoppingCartActivity.setAccountPrice));
					
					BargainGroupShoppingCartActivity.saveMoney  += 
					(tuanShoppingCart.getData().getGoods().get(index).getMarket_price() - tuanShoppingCart.getData().getGoods().get(index).getPrice());
					BigDecimal bg1 = new BigDecimal(BargainGroupShoppingCartActivity.saveMoney);
					BargainGroupShoppingCartActivity.saveMoney = bg1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					txSaveMoney.setText("为您节省" + BargainGroupShoppingCartActivity.saveMoney + "元");
				}
				BargainGroupShoppingCartAdapter.this.notifyDataSetChanged();
			}
		});

		// Toggles selection. Selecting adds price times count to the total and (market minus
		// price) times count to the saving. For example, price 19.9 with count 3 adds 59.7.
		// setAccountCounts counts selected goods, not units.
		viewHolder.cbSelectGood.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				int j = 0; //判断是否所有的团购商品都被选中了
				//获得该位置描述
				final int index = (Integer)v.getTag();
				if(!tuanShoppingCart.getData().getGoods().get(index).isSelect()){
					
					tuanShoppingCart.getData().getGoods().get(index).setSelect(true);
					
					//刷新当前总价和节省金额
					BargainGroupShoppingCartActivity.setAccountPrice += tuanShoppingCart.getData().getGoods().get(index).getPrice()
					* tuanShoppingCart.getData().getGoods().get(index).getGoods_num();
					BargainGroupShoppingCartActivity.setAccountCounts += 1;

					
					//判断是否所有商品都已经被选中
					for(int i = 0 ; i < tuanShoppingCart.getData().getGoods().size() ; i++){
						if(tuanShoppingCart.getData().getGoods().get(i).isSelect()){
							j++;
						}
					}
					if(j == tuanShoppingCart.getData().getGoods().size()){
						cbSelectAll.setChecked(true);
						BargainGroupShoppingCartActivity.isAllSelect = true;
					}
					BargainGroupShoppingCartActivity.saveMoney += ((tuanShoppingCart.getData().getGoods().get(index).getMarket_price()
							 - tuanShoppingCart.getData().getGoods().get(index).getPrice()))
							 * tuanShoppingCart.getData().getGoods().get(index).getGoods_num();
				}else{
					
					tuanShoppingCart.getData().getGoods().get(index).setSelect(false);

					BargainGroupShoppingCartActivity.setAccountPrice -= tuanShoppingCart.getData().getGoods().get(index).getPrice()
					* tuanShoppingCart.getData().getGoods().get(index).getGoods_num();
					BigDecimal bg = new BigDecimal(BargainGroupShoppingCartActivity.setAccountPrice);
					BargainGroupShoppingCartActivity.setAccountPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
				
					BargainGroupShoppingCartActivity.setAccountCounts -= 1;
					
					// Deselecting any good leaves the cart not fully selected, so select-all is
					// cleared if it was checked.
					if(cbSelectAll.isChecked()){
						cbSelectAll.setChecked(false);
						BargainGroupShoppingCartActivity.isAllSelect = false;
					}
					
					BargainGroupShoppingCartActivity.saveMoney -= ((tuanShoppingCart.getData().getGoods().get(index).getMarket_price() 
					- tuanShoppingCart.getData().getGoods().get(index).getPrice()))
					 * tuanShoppingCart.getData().getGoods().get(index).getGoods_num();
				}

				// Both branches end here: the footer shows the updated total and the number of
				// selected goods.
				txTotalMoney.setText(String.format(context.getResources().getString(R.string.set_account_total), BargainGroupShoppingCartActivity.setAccountPrice));
				btnSetAccount.setText(String.format(context.getResources().getString(R.string.set_account_counts), BargainGroupShoppingCartActivity.setAccountCounts));
				
				// The saving is rounded after either branch, for example 20.000000000000004
				// becomes 20.0.
				BargainGroupShoppingCartActivity.saveMoney = new BigDecimal(BargainGroupShoppingCartActivity.saveMoney).setScale(2, 
						BigDecimal.ROUND_HALF_UP).doubleValue();
				txSaveMoney.setText("为您节省" + BargainGroupShoppingCartActivity.saveMoney + "元");
				
				// Redraw so every row's checkbox matches the goods' flags.
				BargainGroupShoppingCartAdapter.this.notifyDataSetChanged();

			}
		});
							
		
		return convertView;
	}

	
	/**
	 * Caches a row's child views in its tag so that recycled rows skip findViewById.
	 */
	class ViewHolder{
    	public CheckBox cbSelectGood;
		public ImageView imageGoodIcon;
		public TextView txGoodTitle;
		public ImageView imageReduceIcon;
		public ImageView imageAddIcon;
		public TextView txGoodCount;
		public TextView txCurrentPrice;
		public TextView txMarketPrice;
		public TextView txOutOfdateMarker;
		public ImageView imageGoodMarker;
    }
	
	

}
