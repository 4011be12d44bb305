/*
 * Renders one section of the shopping cart from a ShoppingCartDetailData list, and lets the user
 * select lines, change quantities and delete lines. Every selection or quantity change updates
 * three sets of totals together: the bonded and normal selected sums of this section, and the
 * static price and count on ShoppingCartReplaceActivity, which any other code using that class
 * also sees. initFreeTextShow turns the section sums into free-shipping hints against baoshuiTotal
 * and normalTotal. The static totals are rendered into the total-price text and the checkout
 * button. Quantity changes and deletions reach local data only after the server callback returns a
 * non-empty response. Deleting the last line removes this section's view from llShoppingCart, and
 * an empty llShoppingCart leads to the empty-cart view.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartReplaceActivity;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetailData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetailDataCart;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.DeleteRemindDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 功能描述：购物车页面的Adpater
 * 
 */
public class ShoppingCartAdapter extends BaseAdapter {
	
	/**
	 * Used to inflate views, show toasts, send requests and resolve text styles.
	 */
	private Context context;
	
	private ViewHolderGoods holderGoods;
	/**
	 * The getCarts() list is changed in place (select flags, goods_num, removals), so the object
	 * passed by the caller sees every change.
	 */
	private ShoppingCartDetailData shoppingCartDetailData;
	//定义总价
	private TextView txTotalPrice;
	
	//结算按钮，同时显示的是选择商品的总数
	private Button btnSetAccount;//已经选中的商品数量
	//保税区免运费商品提示文本
	private TextView txBaoshuiFree;
	//普通区免运费提示文本
	private TextView txNormalFree;
	
	//保税区最低价格 ,非保税区最低价格
	private double baoshuiTotal ,normalTotal;
	//以选中的商品，保税区和非保税区的金钱
	private double baoshuiSetAccount= 0 , normalSetAccount= 0;
	//定义全选按钮
	private CheckBox cbSelectAll;
	
	/**
	 * Mirrors the select-all checkbox. The select-all listener chooses its branch from this flag,
	 * not from the checkbox's own checked state.
	 */
	private boolean isAllSelect = false;
	
	//图片下载器
	DisplayImageOptions options = new DisplayImageOptions.Builder()
    .showStubImage(android.R.color.transparent)
    .resetViewBeforeLoading()
    .cacheOnDisc()
    .build();
	
	/**
	 * Holds one child view per cart section. When this section becomes empty, its child is removed
	 * from here.
	 */
	private LinearLayout llShoppingCart;
	/**
	 * Child index in llShoppingCart, used only when findSection cannot locate this section by
	 * walking up from sectionParent.
	 */
	private int llPostion;
	/**
	 * Cleared and filled with the empty-cart layout once llShoppingCart has no children left.
	 */
	private LinearLayout llShoppingCartContainer;
	private String attachmentPath;
	//列表所在的父控件，用于找到本分区在购物车中的当前View
	private ViewGroup sectionParent;
	
	/**
	 * One dialog for every request this adapter sends. It is shown in onStart and dismissed in
	 * both onSuccess and onFailure.
	 */
	final CustomProgressDialog progress;
	
	/**
	 * The uid login property, read once in the constructor and sent with every update and delete
	 * request.
	 */
	private String USER_ID;
	/**
	 * 构造函数中的参数:
	 * ShoppingCartDetailData用于加载数据
	 * TextView	txTotalPrice:金钱显示
	 * Button btnSetAccount:结算按钮显示
	 * TextView txBaoshuiFree:保税区免运费提示
	 * TextView txNormalFree:非保税区免运费提示*/
	public ShoppingCartAdapter(Context context,ShoppingCartDetailData data,final TextView txTotalPrice,Button btnSetAccount
			,TextView txBaoshuiFree,TextView txNormalFree,double baoshuiTotal,double normalTotal,final CheckBox cbSelectAll
			,LinearLayout llShoppingCart ,int llPostion,LinearLayout llShoppingCartContainer,String attachmentPath) {
		this.context = context;
		this.shoppingCartDetailData = data;
		this.txTotalPrice = txTotalPrice;
		this.btnSetAccount = btnSetAccount;
		this.txBaoshuiFree = txBaoshuiFree;
		this.txNormalFree = txNormalFree;
		this.baoshuiTotal = baoshuiTotal;
		this.normalTotal = normalTotal;
		this.cbSelectAll = cbSelectAll;
		this.llShoppingCart = llShoppingCart;
		this.llPostion = llPostion;
		this.llShoppingCartContainer = llShoppingCartContainer;
		this.attachmentPath = attachmentPath;
		
		isAllSelect = false;
		// Created here because the field is final and every request callback needs it.
		progress = new CustomProgressDialog(context);
		
		/** 
		 * 注册一个全选按钮的监听 
		 * */
		this.cbSelectAll.setOnClickListener(new OnClickListener(){

			// Toggles between selecting and clearing every line of this section. Both the section
			// sums and the shared static totals are kept in step.
			@Override
			public void onClick(View v) {
				
				// The clear branch resets each line's flag and takes each line's price times
				// quantity, plus one count, off the shared totals. Both section sums then drop to
				// zero.
				if(isAllSelect){
					cbSelectAll.setChecked(false);
					isAllSelect = false;
					
					for(int i = 0; i<shoppingCartDetailData.getCarts().size() ;i++){
						shoppingCartDetailData.getCarts().get(i).setSelect(false);
						
						ShoppingCartReplaceActivity.multiSetAccountPrice -= (shoppingCartDetailData.getCarts().get(i).getPrice() * shoppingCartDetailData.getCarts().get(i).getGoods_num());
						ShoppingCartReplaceActivity.multisetAccountCounts--;
					}
					
					baoshuiSetAccount = 0;
					normalSetAccount = 0;
					
				}else{
					// Only lines not already selected are added to the shared totals, so no line
					// is counted twice. The section sums are rebuilt from zero over all lines.
					// Example: a selected line at 10 × 2 and an unselected line at 5 × 1 add 5 and
					// one count to the shared totals, and the section sum becomes 25.
					cbSelectAll.setChecked(true);
					isAllSelect = true;
					
					baoshuiSetAccount = 0;
					normalSetAccount = 0;
					
					for(int i = 0;i<shoppingCartDetailData.getCarts().size();i++){
						if(!shoppingCartDetailData.getCarts().get(i).isSelect()){
							shoppingCartDetailData.getCarts().get(i).setSelect(true);
							ShoppingCartReplaceActivity.multiSetAccountPrice += shoppingCartDetailData.getCarts().get(i).getPrice()*shoppingCartDetailData.getCarts().get(i).getGoods_num();
							ShoppingCartReplaceActivity.multisetAccountCounts++;
						}
						
						// An is_bonded value of "1" marks bonded goods. Any other value, null
						// included, counts toward the normal sum.
						if("1".equals(shoppingCartDetailData.getCarts().get(i).getIs_bonded())){
							baoshuiSetAccount += (shoppingCartDetailData.getCarts().get(i).getGoods_num() * shoppingCartDetailData.getCarts().get(i).getPrice());
						}else{
							normalSetAccount += (shoppingCartDetailData.getCarts().get(i).getGoods_num() * shoppingCartDetailData.getCarts().get(i).getPrice());
						}
					}
				}
				// Re-renders the rows so each row checkbox follows its line's new flag.
				notifyDataSetChanged();//点击全选之后就刷新数据
				
				//加载免运费显示
				initFreeTextShow(shoppingCartDetailData.getCarts());

				//格式化输出总价
				ShoppingCartReplaceActivity.multiSetAccountPrice = new BigDecimal(ShoppingCartReplaceActivity.multiSetAccountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				// The total was first rounded to two decimals with HALF_UP, so 12.50 prints as
				// "12.5". The first span, 0 to 3, styles "总价：". The second span styles everything
				// after it: the space, ¥ and the number.
				SpannableString styledText = new SpannableString("总价： ¥" + ShoppingCartReplaceActivity.multiSetAccountPrice);
				styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_total), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_price), 3, styledText.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				txTotalPrice.setText(styledText,TextView.BufferType.SPANNABLE);	
			
				//更新总数
				btnSetAccount.setText("结算(" + ShoppingCartReplaceActivity.multisetAccountCounts + ")");
				
			}
		});

		// Read after the listener is set up, but it is only used later, when requests are sent.
		this.USER_ID = LoginService.getProObject(context).getProperty("uid");
	
	}

	@Override
	public int getCount() {
		// One row per cart line in this section.
		return shoppingCartDetailData.getCarts().size();
	}

	@Override
	public Object getItem(int position) {
		return shoppingCartDetailData.getCarts().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id moves to another line after a deletion.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final int index = position;
		// Kept so that findSection can later walk up from this list to its section child in
		// llShoppingCart.
		sectionParent = parent;
		
		// A new row is inflated on every call and convertView is not reused, so each row gets
		// fresh views and listeners.
		View mView = LayoutInflater.from(context).inflate(R.layout.list_view_shopping_cart_item_goods,parent ,false);
		//显示商品标题
		final TextView txGoodsTitle = (TextView) mView.findViewById(R.id.tx_shopping_cart_goods_title);
		//显示商品金钱
		final TextView txGoodsPrice = (TextView)mView.findViewById(R.id.tx_shopping_cart_goods_price);
		//显示商品数量
		final TextView txGoodsCount = (TextView) mView.findViewById(R.id.tx_shopping_cart_goods_count);
		
		//在删除按钮里面选择或者显示选择商品
		final CheckBox cbDeleteGood = (CheckBox)mView.findViewById(R.id.cb_shopping_cart_delete_goods);
		//删除按钮
		final Button btnDeleteGood = (Button) mView.findViewById(R.id.btn_shopping_cart_goods_delete);
		//增减数量的按钮
		final ImageView imageReduce = (ImageView) mView.findViewById(R.id.image_shopping_cart_goods_count_reduce);
		final ImageView imageAdd = (ImageView) mView.findViewById(R.id.image_shopping_cart_goods_count_add);
		
		//商品图片
		final ImageView goodIcon = (ImageView)mView.findViewById(R.id.image_shopping_cart_goods_icon);
		
		//保税商品标记和过期商品标记
		final ImageView goodMarker = (ImageView)mView.findViewById(R.id.image_shopping_cart_good_marker);
		final ImageView goodOutOfDataMarker = (ImageView)mView.findViewById(R.id.image_shopping_cart_good_out_of_date);
		
		//获取当前商品
		final ShoppingCartDetailDataCart dataCart = shoppingCartDetailData.getCarts().get(position);
		
		txGoodsTitle.setText(dataCart.getGoods_name());
		txGoodsPrice.setText("¥" + dataCart.getPrice());
		txGoodsCount.setText( String.valueOf( dataCart.getGoods_num() ) );
		
		//加载图片
		ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL + dataCart.getPhoto(), goodIcon, options);
		// The bonded marker is visible only when is_bonded is "1".
		if("1".equals(dataCart.getIs_bonded())){
			goodMarker.setVisibility(View.VISIBLE);
		}else{
			goodMarker.setVisibility(View.GONE);
		}
		
		// A status of "0" shows the out-of-date marker. Any other status hides it.
		if("0".equals(dataCart.getStatus())){
			goodOutOfDataMarker.setVisibility(View.VISIBLE);
		}else{
			goodOutOfDataMarker.setVisibility(View.GONE);
		}
		
		/*根据选中状态设置多选按钮*/
		if(dataCart.isSelect()){
			// The checkbox shows the model flag, so a re-render after notifyDataSetChanged
			// restores the right state.
			cbDeleteGood.setChecked(true);
		}else{
			cbDeleteGood.setChecked(false);
		}
		
		/**
		 * 注册两个监听器用来增减数量的监听
		 */
		imageAdd.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
				// Asks the server for the current quantity plus one. The local quantity changes
				// only in onSuccess.
				int goodCount = dataCart.getGoods_num();
				++goodCount;

				// Sends the line's cart_id, the new quantity as a string, and the user id.
				HttpRequestManager.create().updateShoppingCartData(context, dataCart.getCart_id(), String.valueOf(goodCount), USER_ID,new AjaxCallBack<String>(){
							@Override
							public void onStart(){
								super.onStart();
								progress.show();
							}
							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								progress.dismiss();
								Log.e("*********************updateShoppingCartData*********", t);
								
								try{
								// Any non-empty response counts as success. The response content
								// is not parsed.
								if (!StringUtils.isEmpty(t)) {
									
									Utils.toastShowTips(context, "更新成功");
									
									//更新显示
									dataCart.setGoods_num(dataCart.getGoods_num()+1);
									// The local count grows by one from its current value,
									// matching the quantity that was requested.
									txGoodsCount.setText( String.valueOf( dataCart.getGoods_num() ) );
									
									//如免运费提醒里面也应该变动
									if(dataCart.isSelect()){
										
										// Totals change only for a selected line, and only by one
										// unit price. Example: bonded price 9.9 with
										// baoshuiSetAccount at 50 gives 59.9.
										if("1".equals(dataCart.getIs_bonded())){
											baoshuiSetAccount += dataCart.getPrice();
										}else{
											normalSetAccount += dataCart.getPrice();
										}
										initFreeTextShow(shoppingCartDetailData.getCarts());
										
										//格式化输出总价
										ShoppingCartReplaceActivity.multiSetAccountPrice += dataCart.getPrice();
										// Rounds after the addition so floating-point drift, such
										// as 0.1 + 0.2, does not show in the total.
										ShoppingCartReplaceActivity.multiSetAccountPrice = new BigDecimal(ShoppingCartReplaceActivity.multiSetAccountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
										//设置总价
										SpannableString styledText = new SpannableString("总价： ¥" + ShoppingCartReplaceActivity.multiSetAccountPrice);
										styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_total), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_price), 3, styledText.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
										txTotalPrice.setText(styledText,TextView.BufferType.SPANNABLE);	
									}
									
								}else{
									Utils.toastShowTips(context, "网络连接失败");
								}
								}catch(Exception e){
									// Any exception during the local update shows a generic toast
									// and leaves the data as far as it got.
									Utils.toastShowTips(context, "系统异常");
									e.printStackTrace();
								}
							}
								
							
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								// On network failure nothing local changes; the dialog is only
								// dismissed.
								Utils.toastShowTips(context, "网络不可用");
								progress.dismiss();
								
							}
						});
			}	
		});
		
		imageReduce.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int goodCount = dataCart.getGoods_num();
				--goodCount;
				
				// A quantity of 1 would become 0 here, so a toast is shown and no request is sent.
				// The minimum is therefore 1.
				if(goodCount < 1){
					Utils.toastShowTips(context, "最少为1件！");
				}else{
					HttpRequestManager.create().updateShoppingCartData(context, dataCart.getCart_id(), String.valueOf(goodCount), USER_ID, new AjaxCallBack<String>(){

								@Override
								public void onStart(){
									super.onStart();
									progress.show();
								}
								
								@Override
								public void onSuccess(String t) {
									super.onSuccess(t);
									progress.dismiss();
									Log.e("*********************updateShoppingCartData*********", t);
									
									try{
									if (!StringUtils.isEmpty(t)) {
										
										Utils.toastShowTips(context, "更新成功");
										
										//更新显示
										dataCart.setGoods_num(dataCart.getGoods_num()-1);
										// Decreases by one from the current value, matching the
										// requested quantity.
										txGoodsCount.setText( String.valueOf( dataCart.getGoods_num() ) );
										
										//如免运费提醒里面也应该变动
										if(dataCart.isSelect()){
											
											// For a selected line, one unit price comes off the
											// matching section sum and the shared total.
											if("1".equals(dataCart.getIs_bonded())){
												baoshuiSetAccount -= dataCart.getPrice();
											}else{
												normalSetAccount -= dataCart.getPrice();
											}
											initFreeTextShow(shoppingCartDetailData.getCarts());

											//格式化输出总价
											ShoppingCartReplaceActivity.multiSetAccountPrice -= dataCart.getPrice();

											ShoppingCartReplaceActivity.multiSetAccountPrice = new BigDecimal(ShoppingCartReplaceActivity.multiSetAccountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
											
											SpannableString styledText = new SpannableString("总价： ¥" + ShoppingCartReplaceActivity.multiSetAccountPrice);
											styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_total), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_price), 3, styledText.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
											txTotalPrice.setText(styledText,TextView.BufferType.SPANNABLE);	
										}
										
									}else{
										Utils.toastShowTips(context, "网络连接失败");
									}
									}catch(Exception e){
										Utils.toastShowTips(context, "系统异常");
										e.printStackTrace();
									}
								}
								
								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									Utils.toastShowTips(context, "网络不可用");
									progress.dismiss();
								}
					});
					
				}
			}
		});
		
		
		/** 点击删除按钮注册监听事件  开启提醒窗口  在窗口中请求网络*/
		btnDeleteGood.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The field is reassigned on each click. The OK listener dismisses whichever
				// dialog the field holds at that moment.
				deleteRemindDialog = new DeleteRemindDialog(context, new DialogOkClickListener(index));
				deleteRemindDialog.show();

			}
		});
		
		/***
		 * 绑定一个监听器  设置商品的选中与否
		 * */
		
		cbDeleteGood.setOnClickListener(new OnClickListener() {
			
			// Chooses its branch from the model's select flag, not from the checkbox's own state.
			@Override
			public void onClick(View v) {
				//如果没有选中，则选中，并总价加上已经选中的商品(选中的就加入总价)
				if(!dataCart.isSelect()){ 
					dataCart.setSelect(true);
					
					if("1".equals(dataCart.getIs_bonded())){
						// Selecting adds the whole line amount. Example: 3 × 12.0 adds 36.0 to the
						// matching section sum and the shared price, and one to the shared count.
						baoshuiSetAccount += dataCart.getGoods_num()*dataCart.getPrice();
					}else{
						normalSetAccount += dataCart.getGoods_num() * dataCart.getPrice();
					}
					initFreeTextShow(shoppingCartDetailData.getCarts());

					ShoppingCartReplaceActivity.multiSetAccountPrice += dataCart.getGoods_num()*dataCart.getPrice();
					
					ShoppingCartReplaceActivity.multisetAccountCounts++;
					
					//判断全选按钮的显示
					int count = 0;
					// Counts selected lines from the start and stops at the first unselected one.
					// The count can equal the size only when every line is selected.
					for(int i = 0;i<shoppingCartDetailData.getCarts().size();i++){
						if(shoppingCartDetailData.getCarts().get(i).isSelect()){
							count++;
						}else{
							break;
						}
					}
					if(count == shoppingCartDetailData.getCarts().size()){
						cbSelectAll.setChecked(true);
						isAllSelect = true;
					}		
				}else{
					// Deselecting takes the whole line amount and one count off the same totals
					// that selecting added to.
					dataCart.setSelect(false);
					
					if("1".equals(dataCart.getIs_bonded())){
						baoshuiSetAccount -= dataCart.getGoods_num()*dataCart.getPrice();
					}else{
						normalSetAccount -= dataCart.getGoods_num() * dataCart.getPrice();
					}
					initFreeTextShow(shoppingCartDetailData.getCarts());

					ShoppingCartReplaceActivity.multiSetAccountPrice -= dataCart.getGoods_num()*dataCart.getPrice();
					ShoppingCartReplaceActivity.multisetAccountCounts--;
					
					//判断全选按钮的显示
					if(cbSelectAll.isChecked()){
						cbSelectAll.setChecked(false);
						isAllSelect = false;
					}
				}
				// Re-renders the rows so every row checkbox matches the model after the change.
				notifyDataSetChanged();
				
				//格式化输出总价
				ShoppingCartReplaceActivity.multiSetAccountPrice = new BigDecimal(ShoppingCartReplaceActivity.multiSetAccountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				//设置多处点击选中按钮的值
				SpannableString styledText = new SpannableString("总价： ¥" + ShoppingCartReplaceActivity.multiSetAccountPrice);
				styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_total), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_price), 3, styledText.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				txTotalPrice.setText(styledText,TextView.BufferType.SPANNABLE);	
				// The button shows the shared selected count across the cart.
				btnSetAccount.setText("结算(" + ShoppingCartReplaceActivity.multisetAccountCounts + ")");
			}
		});
		
		return mView;
	}
	
	
	/**
	 * Counts bonded and normal lines in the given list, then shows a hint only for the kinds that
	 * are present. Each hint's remainder is the threshold minus the selected sum, floored at zero.
	 * Example: baoshuiTotal 199 with 150 selected shows 199.0 and 49.0. With an empty list no
	 * branch runs and both visibilities stay as they were.
	 */
	private void initFreeTextShow(List<ShoppingCartDetailDataCart> dataCart){

		int bondedCount = 0 ;
		int normalCount = 0 ;
		
		//定义提醒信息字符串
		String resourceBaoshui = "";
		String resourceNormal = "";
		
		//定义区域的差价
		double baoshuiRemain = 0d;
		double normalRemain = 0d;
		
		for(int i = 0 ;i<dataCart.size();i++){
			if("1".equals(dataCart.get(i).getIs_bonded())){
				++bondedCount;
			}else{
				++normalCount;
			}
		}
		
		// Both kinds are present, so both hints are shown.
		if(bondedCount != 0 && normalCount != 0){
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.VISIBLE);
			
			baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
			normalRemain = normalTotal - normalSetAccount;
			
			// Once the threshold is reached or passed, the hint shows 0 rather than a negative
			// number.
			baoshuiRemain =  baoshuiRemain >0? baoshuiRemain : 0;
			normalRemain = normalRemain > 0 ? normalRemain : 0;
			//拼凑字符串
			resourceBaoshui = 
					"保税区商品满 <font color= '#ff6ea5'>" +
					baoshuiTotal +
					"</font>元可免运费，还差<font color= '#ff6ea5'>" +
					baoshuiRemain +
					"</font>元";
			
			resourceNormal = 
					"普通商品满 <font color= '#ff6ea5'>" +
					normalTotal +
					"</font>元可免运费，还差<font color= '#ff6ea5'>" +
					normalRemain +
					"</font>元";
			// Html.fromHtml turns the font tags into colored spans for the threshold and the
			// remainder. The doubles are printed through string concatenation, for example 199.0.
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}else if(bondedCount != 0 && normalCount == 0){
			txBaoshuiFree.setVisibility(View.VISIBLE);
			txNormalFree.setVisibility(View.GONE);
			
			baoshuiRemain = baoshuiTotal - baoshuiSetAccount;
			baoshuiRemain =  baoshuiRemain >0? baoshuiRemain : 0;
			//拼凑字符串
			resourceBaoshui = 
					"保税区商品满 <font color= '#ff6ea5'>" +
					baoshuiTotal +
					"</font>元可免运费，还差<font color= '#ff6ea5'>" +
					baoshuiRemain +
					"</font>元";
			
			txBaoshuiFree.setText(Html.fromHtml(resourceBaoshui));

		}else if(bondedCount == 0 && normalCount != 0){
			txBaoshuiFree.setVisibility(View.GONE);
			txNormalFree.setVisibility(View.VISIBLE);
			
			normalRemain = normalTotal - normalSetAccount ;
			normalRemain = normalRemain > 0 ? normalRemain  :0 ;
			
			//拼凑字符串
			resourceNormal = 
					"普通商品满 <font color= '#ff6ea5'>" +
					normalTotal +
					"</font>元可免运费，还差<font color= '#ff6ea5'>" +
					normalRemain +
					"</font>元";
			txNormalFree.setText(Html.fromHtml(resourceNormal));
		}
	}
	
	//点击删除，显示的删除弹窗
	private DeleteRemindDialog deleteRemindDialog;
	
	/**
	 * Holds the row index captured when the row was bound. On OK it deletes that line on the
	 * server and then locally.
	 */
	class DialogOkClickListener implements View.OnClickListener{
		
		private int index;
		
		public DialogOkClickListener(int index) {
			super();
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			
			// Closes the confirmation before the request starts, so only the progress dialog is
			// showing.
			deleteRemindDialog.dismiss();
			// The cart_id is read from the list at click time, using the captured index.
			HttpRequestManager.create().deleteShoppingCartSingleData(context, shoppingCartDetailData.getCarts().get(index).getCart_id(), USER_ID, new AjaxCallBack<String>(){
						@Override
						public void onStart(){
							super.onStart();
							progress.show();
						}
						
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							progress.dismiss();
							Log.e("*********************deleteShoppingCartSingleData*********", t);
							
							try{
							if (!StringUtils.isEmpty(t)) {
								
								Utils.toastShowTips(context, "已经成功删除");
								
								// Local removal happens only after a non-empty server response.
								initData(index);
								
								
							}else{
								Utils.toastShowTips(context, "网络连接失败");
							}
							}catch(Exception e){
								Utils.toastShowTips(context, "系统异常");
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							Utils.toastShowTips(context, "网络不可用");
							progress.dismiss();
						}
			});
			
		}
		
		/**
		 * The line is read before it is removed, so its flag, price and quantity are still
		 * available for undoing its totals.
		 */
		protected void initData(int index){

			ShoppingCartDetailDataCart dataCart = shoppingCartDetailData.getCarts().get(index);
			shoppingCartDetailData.getCarts().remove(index);
			// Re-renders the list without the removed line before the totals are adjusted.
			notifyDataSetChanged();
			
			if(dataCart.isSelect()){
				if("1".equals(dataCart.getIs_bonded())){
					baoshuiSetAccount -= dataCart.getGoods_num()*dataCart.getPrice();
				}else{
					normalSetAccount -= dataCart.getGoods_num()*dataCart.getPrice();
				}
				// The list passed here no longer contains the removed line, so its kind no longer
				// counts toward which hints are shown.
				initFreeTextShow(shoppingCartDetailData.getCarts());
			
				ShoppingCartReplaceActivity.multiSetAccountPrice -= dataCart.getGoods_num()*dataCart.getPrice();
				ShoppingCartReplaceActivity.multisetAccountCounts--;
					
				//格式化输出总价
				ShoppingCartReplaceActivity.multiSetAccountPrice = new BigDecimal(ShoppingCartReplaceActivity.multiSetAccountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

				SpannableString styledText = new SpannableString("总价： ¥" + ShoppingCartReplaceActivity.multiSetAccountPrice);
				styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_total), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(context,R.style.Text_price_price), 3, styledText.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				txTotalPrice.setText(styledText,TextView.BufferType.SPANNABLE);	
				btnSetAccount.setText("结算(" + ShoppingCartReplaceActivity.multisetAccountCounts + ")");
			}
			
			//如果购物车里面的数据删除完毕，则显示初始化View
			if(shoppingCartDetailData.getCarts().size()<1){
				// Finds this section by walking up from the list view that was last rendered.
				View section = findSection(sectionParent);
				if(section != null){
					llShoppingCart.removeView(section);
				}else{
					// Fallback that assumes the section still sits at the index given to the
					// constructor.
					llShoppingCart.removeViewAt(llPostion);
				}
				// Once no sections are left, the whole container switches to the empty-cart view.
				if(llShoppingCart.getChildCount()<1){
					//没有其他内容时，显示购物车为空的页面
					initShoppingCartNull();
				}
			}
			
		}
		
	}
	
	/*找到包含v的、llShoppingCart的直接子View*/
	private View findSection(View v){
		// Walks up the ancestors until reaching the one whose parent is llShoppingCart. It returns
		// null if v is null or if the chain reaches a parent that is not a View.
		while(v != null && v.getParent() != llShoppingCart){
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return v;
	}
	
	/*列表项控件的持有类*/
	 class ViewHolderGoods{
		public TextView txGoodsTitle;
		public TextView txGoodsPrice;
		public TextView txGoodsCount;
		public TextView txMailPlace;
		
		public CheckBox cbDeleteGood;
		public Button btnDeleteGood;
		public ImageView imageReduce;
		public ImageView imageAdd;
	}

	 
	 /**
	  * Replaces everything in the container with the empty-cart layout, which fills both
	  * dimensions. Its button opens TabMainActivity.
	  */
	 protected void initShoppingCartNull(){
		 
		 //显示购物车为空的View
		View shoppingCartNull = LayoutInflater.from(context).inflate(R.layout.view_shopping_cart_null,null,false);
		llShoppingCartContainer.removeAllViews();
		llShoppingCartContainer.addView(shoppingCartNull);
		// FILL_PARENT behaves the same as MATCH_PARENT, so the empty view fills the container it
		// was just added to.
		shoppingCartNull.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		Button btnGoFirstPage = (Button)shoppingCartNull.findViewById(R.id.btn_shopping_cart_null_forward_to_sale);
		btnGoFirstPage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//返回首页
				Intent intent = new Intent(context,TabMainActivity.class);
				context.startActivity(intent);
				
			}
		});
		
	 }	 
}
