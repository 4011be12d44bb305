/*
 * Backs the goods list on an order-confirmation screen and keeps three outside views in step with
 * it: the order total, the shipping fee, and two free-shipping hints for bonded and normal goods.
 * The constructor sums each category's subtotal against its free-shipping threshold and renders
 * the first total. getView binds one cart row and wires its plus and minus buttons to onClick. A
 * click rewrites the matching hint at once, then sends the new count to the server, and only a
 * non-empty reply changes the stored count and refreshes the list. When a city is known it then
 * fetches a fresh shipping fee and rebuilds the total with setTotalPrice; otherwise it shifts the
 * running total by one unit price.
 */
package com.brinofen.app.adapter.sale.order;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.order.ConformOrderForGoodsActivity;
import com.brinofen.app.bean.sale.shoppingcart.ShippingFee;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccount;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccountCart;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ShippingFeeParser;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Acts as both the list adapter and the click listener for every row's count buttons. onClick
 * tells the buttons apart by view id and finds the row from the Integer tag that getView puts on
 * them.
 */
public class ConformOrderShoppingCartAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Static, so all instances share one value. The constructor overwrites it with the logged-in
	 * uid property, and both requests in onClick send it.
	 */
	public static String USER_ID = "2";
	
	/**
	 * Caches a row's child views so a recycled row skips findViewById; it is stored as the row
	 * view's tag.
	 */
	class ViewHolderGoods{
		
		public TextView txGoodsTitle;
		public ImageView imageGoodIcon;
		public TextView txGoodsPrice;
		public TextView txMailPlace;
		public TextView txGoodsCount;
		public ImageView imageAdd;
		public ImageView imageReduce;
		public ImageView imageGoodMarkerIcon;
		
	}
	
	/**
	 * Holds only the holder of the row bound most recently, because every getView call reassigns
	 * it. onClick therefore relies on the button tag, not on this field.
	 */
	private ViewHolderGoods holderGoods;
	private Context context;
	
	private ShoppingCartToSetAccount shoppingCartToSetAccount;
	private TextView txTotalPrice;
	/**
	 * Running order total shown in txTotalPrice, covering items plus shipping fee. setTotalPrice
	 * rebuilds it from scratch, while the click path without a city nudges it by one unit price.
	 */
	private double setAccountPrice;
	private TextView txShippingFee;
	
	/**
	 * Passed unchanged to the shipping-fee request, so the fee is computed for the same carts
	 * shown here.
	 */
	private String cartIds;
	
    //包税现在结算的物品价格
    private double baoshuiSetAccount;
    //普通商品现在结算的物品价格
    private double normalSetAccount;
    //包税付费要求
    private double baoshuiTotal;
    //普通商品付费要求
    private double normalTotal;
    //包税剩余价格
    private double baoshuiRemain;
    //普通商品剩余价格
    private double normalRemain;
    
    /**
     * Hint views for the two categories. initPostFreeTextShow decides which are visible, and
     * onClick only rewrites the text of the one matching the clicked item.
     */
    private TextView txBaoshuiFree;
    private TextView txNormalFree;
    
    /**
     * Shows a transparent stub while loading and clears recycled icons first, so an old picture
     * doesn't flash on a reused row. Images are also cached on disc.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(android.R.color.transparent)
	.resetViewBeforeLoading()
	.cacheOnDisc()
	.build();

	/**
	 * All parsing here runs outside any try, so a null or non-numeric threshold, price or count
	 * throws out of the constructor. The passed text views belong to the screen, and this adapter
	 * writes to them later from network callbacks.
	 */
	public ConformOrderShoppingCartAdapter(Context context,ShoppingCartToSetAccount shoppingCartToSetAccount,TextView txTotalPrice, TextView txShippingFee,String cartIds,TextView txBaoshuiFree,TextView txNormalFree) {
		
		this.context = context;
		this.shoppingCartToSetAccount = shoppingCartToSetAccount;
		this.txTotalPrice = txTotalPrice;
		this.txShippingFee = txShippingFee;
		this.cartIds = cartIds;
		this.txBaoshuiFree = txBaoshuiFree;
		this.txNormalFree = txNormalFree;
		
		// Free-shipping thresholds are parsed once here; onClick and initPostFreeTextShow subtract
		// the category subtotals from them.
		baoshuiTotal = Double.parseDouble(shoppingCartToSetAccount.getData().getStore().getBonded_free());
		normalTotal = Double.parseDouble(shoppingCartToSetAccount.getData().getStore().getNormal_free());
		// Must run after both thresholds are set, because it computes the remaining amounts from
		// them.
		initPostFreeTextShow(shoppingCartToSetAccount.getData().getCarts());
		
		// Example: two carts at price 12.5 with count 2 and price 30 with count 1 give 25 + 30 =
		// 55.
		for (int i = 0; i < shoppingCartToSetAccount.getData().getCarts().size(); i++) {
			
			setAccountPrice += Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(i).getPrice()) * Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(i).getGoods_num());
		}
		
		// The shipping fee is included only when a default consignee has an address id; with 55 in
		// goods and a fee of 8, the total becomes 63.0.
		if (shoppingCartToSetAccount.getData().getDefault_conginsee().getAddress_id() != null) {
			
			setAccountPrice += Double.parseDouble(shoppingCartToSetAccount.getData().getShipping_fee());
		}
		
		// Concatenating the double uses Java's default formatting, so 63 shows as 63.0.
		SpannableString styledText = new SpannableString(
				"总价： ¥" + setAccountPrice);
		// Characters 0 to 3 cover the label up to the colon. Everything from the space and
		// currency sign to the last digit gets the price style.
		styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_total), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_price), 3,
				styledText.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
		
		// Replaces the static user id for every later request from any instance.
		USER_ID = LoginService.getProObject(context).getProperty("uid");
	}

	@Override
	public int getCount() {
		// One row per cart in the bound data. The list is read live, so a changed count only
		// appears after notifyDataSetChanged.
		return shoppingCartToSetAccount.getData().getCarts().size();
	}

	@Override
	public Object getItem(int position) {
		return shoppingCartToSetAccount.getData().getCarts().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id; rows have no stable ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final int index = position;
		
		// Inflates the layout and looks up child views only for new rows. Recycled rows get their
		// holder back from the view tag.
		if (convertView == null) {
			
			convertView = LayoutInflater.from(context).inflate(R.layout.list_view_conform_order_goods, parent, false);
			
			holderGoods = new ViewHolderGoods();
			
			holderGoods.txGoodsTitle = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_title);
			holderGoods.txGoodsPrice = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_price);
			holderGoods.txGoodsCount = (TextView) convertView.findViewById(R.id.tx_conform_order_goods_count);
			
			holderGoods.imageReduce = (ImageView) convertView.findViewById(R.id.image_conform_order_goods_count_reduce);
			// These tags hold the position at inflation time. Only the add and reduce buttons read
			// a tag later, in onClick.
			holderGoods.imageReduce.setTag(index);
			holderGoods.imageGoodIcon = (ImageView) convertView.findViewById(R.id.image_comform_order_goods_icon);
			holderGoods.imageGoodIcon.setTag(index);
			holderGoods.imageGoodMarkerIcon = (ImageView) convertView.findViewById(R.id.image_conform_order_good_marker);
			holderGoods.imageGoodMarkerIcon.setTag(index);
			holderGoods.imageAdd = (ImageView) convertView.findViewById(R.id.image_conform_order_goods_count_add);
			holderGoods.imageAdd.setTag(index);
			
			convertView.setTag(holderGoods);
		} else {
			holderGoods = (ViewHolderGoods) convertView.getTag();
		}
		
		// recycled rows must point the count buttons at the current position
		holderGoods.imageAdd.setTag(index);
		holderGoods.imageReduce.setTag(index);
		// The adapter itself handles both buttons. Setting the listener on every bind just
		// replaces it with the same object.
		holderGoods.imageAdd.setOnClickListener(this);
		holderGoods.imageReduce.setOnClickListener(this);
		
		ShoppingCartToSetAccountCart shoppingCartToSetAccountCart = shoppingCartToSetAccount.getData().getCarts().get(position);
		holderGoods.txGoodsTitle.setText(shoppingCartToSetAccountCart.getGoods_name());
		// goods_num is a String, so this calls setText(CharSequence) rather than the resource-id
		// overload.
		holderGoods.txGoodsCount.setText(shoppingCartToSetAccountCart.getGoods_num());
		holderGoods.txGoodsPrice.setText("¥" + shoppingCartToSetAccountCart.getPrice());
		
		// The icon URL is the shared attachment path from the top-level data joined directly to
		// the cart's photo path, with no separator added.
		ImageLoader .getInstance().displayImage(shoppingCartToSetAccount.getAttachment_path()+shoppingCartToSetAccountCart.getPhoto(), holderGoods.imageGoodIcon, options);
		
		// Only an is_bonded value of exactly "1" marks a bonded item. Any other value, null
		// included, hides the marker, which matches how onClick and initPostFreeTextShow classify
		// items.
		if ("1".equals(shoppingCartToSetAccountCart.getIs_bonded())) {
			
			holderGoods.imageGoodMarkerIcon.setVisibility(View.VISIBLE);
		} else {
			holderGoods.imageGoodMarkerIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	
	@Override
	public void onClick(View v) {
		
		// The row position comes from the tag that getView set on the button. Every callback
		// re-reads the cart at that index from the shared list.
		final int index = (Integer) v.getTag();
		
		// One dialog serves each click, shared by the count update and the follow-up fee request.
		// Each request shows it on start and dismisses it on success or failure.
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		int goodCount = 0;
		
		switch (v.getId()) {
		case R.id.image_conform_order_goods_count_add:
			
			// This is the new count sent to the server; the stored goods_num stays unchanged until
			// the reply arrives.
			goodCount = Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(index).getGoods_num()) + 1;
			
			if ("1".equals(shoppingCartToSetAccount.getData().getCarts().get(index).getIs_bonded())) {
				
            	// The subtotal moves by one unit price at once, before the request is sent and
            	// regardless of its outcome.
            	baoshuiSetAccount = baoshuiSetAccount + Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(index).getPrice());
            		
            	// Example: a threshold of 99 and a subtotal of 120 give -21, which is clamped to 0
            	// so the hint never shows a negative shortfall.
            	baoshuiRemain = baoshuiTotal -  baoshuiSetAccount;
            	if (baoshuiRemain <= 0) {
					baoshuiRemain = 0;
				}
            	
            	// Html.fromHtml turns the font tags into colored spans around the threshold and
            	// the remaining amount.
            	String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + baoshuiRemain + "</font>元";
           		txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
           		
            }else {
            		
            	normalSetAccount = normalSetAccount + Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(index).getPrice());
            		
            	normalRemain = normalTotal - normalSetAccount;
            	if (normalRemain <= 0) {
					normalRemain = 0;
				}
            	
            	String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + normalRemain + "</font>元";
            	txNormalFree.setText(Html.fromHtml(resourceNormal));
            }
			
			// Sends the cart id, the absolute new count and the static user id, so the server
			// receives the final count rather than a delta.
			HttpRequestManager.create().updateShoppingCartData(context, shoppingCartToSetAccount.getData().getCarts().get(index).getCart_id(), String.valueOf(goodCount), USER_ID, new AjaxCallBack<String>() {
				
				@Override
				public void onStart() {
					super.onStart();
					progress.show();
				}
					
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						
						progress.dismiss();
						Log.e("*********************updateShoppingCartData*********", t);
						
						try {
							
							// Any non-empty reply counts as success; the body is not parsed.
							if (!StringUtils.isEmpty(t)) {
								
								Utils.toastShowTips(context, "更新成功");
								
								// Increments from the currently stored count rather than reusing
								// goodCount, then redraws the rows so the new count shows.
								shoppingCartToSetAccount.getData().getCarts().get(index).setGoods_num(String.valueOf(Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(index).getGoods_num()) + 1));
								notifyDataSetChanged();
								// The fee request needs the destination city held statically by
								// the confirm activity. Without a city, the total is adjusted
								// locally instead.
								if (ConformOrderForGoodsActivity.city != null) {
									
									HttpRequestManager.create().shoppingCartToGetShippingFee(context, USER_ID, ConformOrderForGoodsActivity.city, cartIds, new AjaxCallBack<String>() {
										
										
										@Override
										public void onStart() {
											super.onStart();
											
											progress.show();
										}
										
										@Override
										public void onSuccess(String t) {
											super.onSuccess(t);
											progress.dismiss();
											
											Log.e("*********************shoppingCartToGetShippingFee*********", t);
											
											try {
												
												if (!StringUtils.isEmpty(t)) {
													
													ShippingFeeParser shippingFeeParser = new ShippingFeeParser();
													ShippingFee shippingFee = shippingFeeParser.parseShippingFee(t);
													
													// The fee view gets the raw fee string with a plus
													// sign in front.
													txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
													
													// goods_num is already updated before setTotalPrice,
													// which re-reads every count to rebuild the total.

													setTotalPrice(shippingFee);
													
												}else {
													
													Utils.toastShowTips(context, "网络连接失败");
												}
											} catch (Exception e) {
												
												// Parse errors in the fee reply, such as a
												// non-numeric fee, land here and show a generic
												// error toast.
												Utils.toastShowTips(context, "系统异常");
												
												e.printStackTrace();
											}
										}
										
								
										@Override
										public void onFailure(Throwable t, int errorNo,String strMsg) {
											super.onFailure(t, errorNo, strMsg);
											
											Utils.toastShowTips(context, "网络不可用");
											progress .dismiss();
										}
									});
								}else {
									
									// No fee request happens here. The total grows by one unit
									// price and keeps whatever fee was added earlier.
									setAccountPrice += Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(index).getPrice());
									SpannableString styledText = new SpannableString(
											"总价： ¥" + setAccountPrice);
									styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_total), 0, 3,
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_price), 3,
											styledText.toString().length(),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									
									txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
									
								}
								
							}else {
								
								Utils.toastShowTips(context, "网络连接失败");
							}
						} catch (Exception e) {
							
							// Catches failures after the server has accepted the change, including
							// parse errors on goods_num or price.
							Utils.toastShowTips(context, "系统异常");
							
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						
						Utils.toastShowTips(context, "网络不可用");
						progress .dismiss();
					}
				});
			
			break;
			
		case R.id.image_conform_order_goods_count_reduce:
			
			// The reduce path checks the lower bound before touching any subtotal or sending a
			// request.
			goodCount = Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(index).getGoods_num()) - 1;

			// Counts cannot drop below 1. With a current count of 1, goodCount is 0, so only the
			// toast shows.
			if (goodCount < 1) {
				Utils.toastShowTips(context, "最少为1件！");
				
			}else {
				
            if ("1".equals(shoppingCartToSetAccount.getData().getCarts().get(index).getIs_bonded())) {
           		 
           		 // Mirrors the add path: one unit price comes off the bonded subtotal, then the
           		 // shortfall is recomputed and clamped at 0.
           		 baoshuiSetAccount = baoshuiSetAccount - Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(index).getPrice());
           		
           		 baoshuiRemain = baoshuiTotal -  baoshuiSetAccount;
           		 if (baoshuiRemain <= 0) {
					baoshuiRemain = 0;
				}
           		 String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + baoshuiRemain + "</font>元";
           		 txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
           		 
            }else {
            	normalSetAccount = normalSetAccount - Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(index).getPrice());
            	
            	normalRemain = normalTotal - normalSetAccount;
            	if (normalRemain <= 0) {
					normalRemain = 0;
				}
            	String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + normalRemain + "</font>元";
            	
            	txNormalFree.setText(Html.fromHtml(resourceNormal));
            }
          // Uses the same request and callback chain as the add path, with the count lowered
          // instead.
          HttpRequestManager.create().updateShoppingCartData(context, shoppingCartToSetAccount.getData().getCarts().get(index).getCart_id(), String.valueOf(goodCount), USER_ID, new AjaxCallBack<String>() {
				
					@Override
					public void onStart() {
						super.onStart();
						progress.show();
					}
					
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						
						progress.dismiss();
						Log.e("*********************updateShoppingCartData*********", t);
						
						try {
							
							if (!StringUtils.isEmpty(t)) {
								
								Utils.toastShowTips(context, "更新成功");
								
								// Decrements from the stored count, which the earlier check kept
								// at 1 or more when the click started.
								shoppingCartToSetAccount.getData().getCarts().get(index).setGoods_num(String.valueOf(Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(index).getGoods_num()) - 1));
								notifyDataSetChanged();
								if (ConformOrderForGoodsActivity.city != null) {
									
									HttpRequestManager.create().shoppingCartToGetShippingFee(context, USER_ID, ConformOrderForGoodsActivity.city, cartIds, new AjaxCallBack<String>() {
										
										@Override
										public void onStart() {
											super.onStart();
											
											progress.show();
										}
										
										@Override
										public void onSuccess(String t) {
											super.onSuccess(t);
											progress.dismiss();
											
											Log.e("*********************shoppingCartToGetShippingFee*********", t);
											
											try {
												
												if (!StringUtils.isEmpty(t)) {
													
													ShippingFeeParser shippingFeeParser = new ShippingFeeParser();
													ShippingFee shippingFee = shippingFeeParser.parseShippingFee(t);
													
													txShippingFee.setText("+" + shippingFee.getData().getShipping_fee());
													

													// Rebuilds the total from all stored counts plus the
													// fresh fee, so the decrement above is already
													// counted.
													setTotalPrice(shippingFee);
													
												}else {
													
													Utils.toastShowTips(context, "网络连接失败");
												}
											} catch (Exception e) {
												
												Utils.toastShowTips(context, "系统异常");
												
												e.printStackTrace();
											}
										}
										
										@Override
										public void onFailure(Throwable t, int errorNo,String strMsg) {
											super.onFailure(t, errorNo, strMsg);
											
											Utils.toastShowTips(context, "网络不可用");
											progress .dismiss();
										}
									});
								}else {
									
									// Without a city, the local total drops by one unit price.
									setAccountPrice -= Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(index).getPrice());
									SpannableString styledText = new SpannableString(
											"总价： ¥" + setAccountPrice);
									styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_total), 0, 3,
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_price), 3,
											styledText.toString().length(),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									
									txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
								}
							}else {
								
								Utils.toastShowTips(context, "网络连接失败");
							}
						} catch (Exception e) {
							
							Utils.toastShowTips(context, "系统异常");
							
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						
						Utils.toastShowTips(context, "网络不可用");
						progress .dismiss();
					}
				});
          }
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Called once from the constructor. It adds each cart's price times count to its category
	 * subtotal, then shows the hint only for the categories present. The subtotals are added to
	 * rather than reset, so a second call would double them. With an empty list no branch matches
	 * and both views keep their layout state.
	 */
	private void initPostFreeTextShow(List<ShoppingCartToSetAccountCart> setAccountCart){
		
		 int baoshuiCount = 0;
		 int normalCount = 0;
		 
		 for (int i = 0; i < setAccountCart.size(); i++) {
			
			 if ("1".equals(setAccountCart.get(i).getIs_bonded())) {
				 
				 baoshuiCount++;
				 
				 // Example: a bonded cart at 12.5 with count 2 adds 25 to the bonded subtotal.
				 baoshuiSetAccount = baoshuiSetAccount +  Double.parseDouble(setAccountCart.get(i).getPrice()) * Double.parseDouble(setAccountCart.get(i).getGoods_num());
	             
			 }else {
				 
				 normalCount++;
				 
				 normalSetAccount = normalSetAccount + Double.parseDouble(setAccountCart.get(i).getPrice()) * Double.parseDouble(setAccountCart.get(i).getGoods_num());
			}
		}
		 
		 // Both categories are present, so both hints are visible, each with its own shortfall.
		 if (baoshuiCount != 0 && normalCount != 0) {
			 
			 txBaoshuiFree.setVisibility(View.VISIBLE);
			 txNormalFree.setVisibility(View.VISIBLE);
			 baoshuiRemain = baoshuiTotal -  baoshuiSetAccount;
			 normalRemain = normalTotal - normalSetAccount;
			 
			 if (baoshuiRemain <= 0) {
				baoshuiRemain = 0;
			}
			 
			 if (normalRemain <= 0) {
					normalRemain = 0;
				}
			 
			 String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + baoshuiRemain + "</font>元";
			 String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + normalRemain + "</font>元";
			 txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			 txNormalFree.setText(Html.fromHtml(resourceNormal));
			
		}else if(baoshuiCount != 0 && normalCount == 0){
			
			// Only bonded items are present, so the normal hint is hidden.
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.GONE);
			baoshuiRemain = baoshuiTotal -  baoshuiSetAccount;
			if (baoshuiRemain <= 0) {
				baoshuiRemain = 0;
			}
			String resourceBaoshui = "保税区商品满 <font color= '#ff6ea5'>" + baoshuiTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + baoshuiRemain + "</font>元";
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			
		}else if(baoshuiCount == 0 && normalCount != 0){
		
			// Only normal items are present, so the bonded hint is hidden.
			txBaoshuiFree.setVisibility(View.GONE);
			txNormalFree.setVisibility(View.VISIBLE);
			normalRemain = normalTotal - normalSetAccount;
			if (normalRemain <= 0) {
				normalRemain = 0;
			}
			String resourceNormal = "普通商品满 <font color= '#ff6ea5'>" + normalTotal + "</font>元可免运费，还差<font color= '#ff6ea5'>" + normalRemain + "</font>元";
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}
	}
	
	/**
	 * Recomputes the total from the stored prices and counts plus the fetched fee, so earlier
	 * incremental changes don't affect the result. Callers must update goods_num before calling
	 * it.
	 */
	private void setTotalPrice(ShippingFee shippingFee){
		
		// Resets first because the loop below adds every cart again.
		setAccountPrice = 0;
		
		for (int i = 0; i < shoppingCartToSetAccount.getData().getCarts().size(); i++) {
			
			setAccountPrice += Double.parseDouble(shoppingCartToSetAccount.getData().getCarts().get(i).getPrice()) * Integer.parseInt(shoppingCartToSetAccount.getData().getCarts().get(i).getGoods_num());
		}
		// Example: carts totalling 55 with a fee of 8 render as 63.0. A non-numeric fee throws to
		// the caller's catch.
		setAccountPrice += Double.parseDouble(shippingFee.getData().getShipping_fee());
		SpannableString styledText = new SpannableString(
				"总价： ¥" + setAccountPrice);
		styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_total), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(context, R.style.Text_price_price), 3,
				styledText.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		txTotalPrice.setText(styledText, TextView.BufferType.SPANNABLE);
	}
	
}
