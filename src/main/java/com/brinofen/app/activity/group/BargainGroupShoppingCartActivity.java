/*
 * Lets the user choose goods from a bargain group cart and pass the chosen ones to order
 * confirmation. prepareData stores the group and bargain ids from the intent, initVariable binds
 * the views and listeners, and initContent requests the cart with those ids and views, so it
 * depends on the other two having run first. A successful response fills tuanShoppingCart and
 * builds tuanShoppingCartAdapter; until then both stay null and the select-all box and settle
 * button do nothing. Running totals and the select-all flag are public statics, reset on every
 * create and rewritten by both the select-all handler and the settle button.
 */
package com.brinofen.app.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.activity.sale.confirmorder.ConfirmOrderFromGroupActivity;
import com.brinofen.app.adapter.group.BargainGroupShoppingCartAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCart;
import com.brinofen.app.bean.group.bargain.BargainGroupShoppingCartDataGood;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.TuanShoppingCartParser;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * 商品选择页
 */
public class BargainGroupShoppingCartActivity extends BasicActivity implements View.OnClickListener{
	
	/** 进入支付界面时所携带的商品信息(包括id和数量)*/
	public static final String SET_ACCOUNT_GOODS = "goods";
	
	public static final String IS_FROM_TUAN = "fromTuan";
	
	/** 购物车购买商品选择界面顶部图片加载器 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent)
			.resetViewBeforeLoading()
			.cacheOnDisc()
			.build();
	
	/** 返回键*/
	private ImageButton imageTitleBack;
	
	/** 中部商品列表*/
	private ListView lvTuanShoppingCart;
	/** 顶部商铺信息*/
	private ImageView merchantIcon;
	/** 顶部商铺旺旺*/
	private TextView txWangwang;
	
	/** 底部全选按钮*/
	private CheckBox cbSelectAll;
	/** 底部全选后所显示的合计金额,初始值为0.0*/
	private TextView txTotalMoney;
	/** 底部全选后所显示的为您节省的金额,初始值为0.0*/
	private TextView txSaveMoney;
	/** 底部全选后所显示的商品件数(动态改变字体),初始值为0*/
	private Button btnSetAccount;
	
	/** 默认用户ID*/
	public static String USER_ID = "2"; 
	
	/** 团购ID*/
	private String groupId;
	/** 砍价ID */
	private String bargainId;
	
	/** 全选按钮是否被选 */
	public static boolean isAllSelect = false;
	
	/** 整个 列表里面的数据  */
	private BargainGroupShoppingCart tuanShoppingCart;
	
	/** 中部商品列表的adapter*/
	private BargainGroupShoppingCartAdapter tuanShoppingCartAdapter;
	
	/** 商品总数量*/
	public static int setAccountCounts = 0;
	/** 选择商品的合计总金额*/
	public static double setAccountPrice = 0.00;
	
	/** 节省的金额 */
	public static double saveMoney = 0.00;
	
	/** 放入所选商品的信息,形如 : [{"goods_id":1,"goods_num":2},{"goods_id":3,"goods_num":4}] */
	private String goods = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_bargain_group_shopping_cart);
		
		// The totals are static and outlive any one instance, so they are zeroed here; otherwise a
		// new page would start with the last page's values.
		setAccountPrice = 0.00;
		setAccountCounts = 0;
		saveMoney = 0.00;
		isAllSelect = false;
		
		init();
	}
	
	@Override
	protected void prepareData() {
		// getStringExtra gives null when the extra is absent, and that null is passed on to the
		// cart request.
		groupId = getIntent().getStringExtra("groupId");
		bargainId = getIntent().getStringExtra("bargainId");
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return false;
	}

	@Override
	protected void initVariable() {
		/** 顶部 */
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.title);
		
		/** 中部商品列表 */
		lvTuanShoppingCart = (ListView) findViewById(R.id.lv_tuan_shopping_cart_goods);
		// The header is inflated without a parent and added below as a non-selectable header, so
		// it takes list position 0 and scrolls with the goods.
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_header_bargain_group_shopping_cart, null, false);
		merchantIcon = (ImageView) headerView.findViewById(R.id.image_tuan_shopping_cart_merchant_icon);
		txWangwang = (TextView) headerView.findViewById(R.id.tx_tuan_shopping_cart_wangwang);
		txWangwang.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// The long press only shows the dialog; the copy happens in MyDialogOkListener
				// when the dialog's button is pressed.
				copyDialog = new CopyDialog(getContext(), new MyDialogOkListener(), "已复制到粘贴板，请使用旺旺联系卖家");
				copyDialog.show();
				
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		lvTuanShoppingCart.addHeaderView(headerView, null, false);
		
		cbSelectAll = (CheckBox) findViewById(R.id.cb_tuan_shopping_cart_select_all);
		cbSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the cart has loaded, the box's own toggle is undone by restoring it to
				// isAllSelect.
				if(tuanShoppingCartAdapter == null){
					cbSelectAll.setChecked(isAllSelect);
					return;
				}
				if(isAllSelect){//已全选时点击,取消全选
					isAllSelect = false;
					cbSelectAll.setChecked(false);
					
					for(int i=0 ; i<tuanShoppingCart.getData().getGoods().size() ; i++){//遍历所有项,全部取消选中
						tuanShoppingCart.getData().getGoods().get(i).setSelect(false);
					}
					
					// With nothing selected, all three totals are zero.
					setAccountPrice = 0.00;
					setAccountCounts = 0;
					saveMoney = 0.00;
					
					btnSetAccount.setText(String.format(getContext().getResources().getString(R.string.set_account_counts), setAccountCounts));
				}else{//全选
					isAllSelect = true;
					cbSelectAll.setChecked(true);
					
					setAccountPrice = 0.00;
					setAccountCounts = 0;
					saveMoney = 0.00;
					
					// Every line is selected and its total is added up. Example: price 9.5 × 2
					// with market price 12, plus price 3 × 1 with market price 5, gives a total of
					// 22 and savings of 5 + 2 = 7.
					for(int i=0 ; i<tuanShoppingCart.getData().getGoods().size() ; i++){//遍历所有项,全部选中
						tuanShoppingCart.getData().getGoods().get(i).setSelect(true);
						setAccountPrice += tuanShoppingCart.getData().getGoods().get(i).getPrice() *  tuanShoppingCart.getData().getGoods().get(i).getGoods_num();  
						saveMoney += (tuanShoppingCart.getData().getGoods().get(i).getMarket_price() - tuanShoppingCart.getData().getGoods().get(i).getPrice()) * tuanShoppingCart.getData().getGoods().get(i).getGoods_num();
					}
					
					// The count is the number of goods lines, not the sum of goods_num; the
					// example above gives 2, not 3.
					setAccountCounts = tuanShoppingCart.getData().getGoods().size();
					
					btnSetAccount.setText(String.format(getContext().getResources().getString(R.string.set_account_counts), setAccountCounts));
				}
				
				// new BigDecimal(double) keeps the exact binary value, and setScale rounds half up
				// to two places. For example, 0.1 + 0.2 = 0.30000000000000004 becomes 0.30 and
				// then the double 0.3.
				BigDecimal b1 = new BigDecimal(saveMoney);
				saveMoney = b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				txSaveMoney.setText("为您节省" + saveMoney + "元");
				
				BigDecimal b2 = new BigDecimal(setAccountPrice);
				setAccountPrice = b2.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				txTotalMoney.setText(String.format(getContext().getResources().getString(R.string.set_account_total), setAccountPrice));
				
				// Redraws the rows so their checkboxes follow the select flags just changed.
				tuanShoppingCartAdapter.notifyDataSetChanged();
			}
		});
		
		/** 底部 */
		txTotalMoney = (TextView) findViewById(R.id.tx_tuan_shopping_cart_total_price);
		txSaveMoney = (TextView) findViewById(R.id.tx_tuan_shopping_cart_save_money);
		btnSetAccount = (Button) findViewById(R.id.btn_tuan_shopping_cart_set_account);
		btnSetAccount.setOnClickListener(this);
	}

	/** 
	 * 获取服务器数据初始化数据
	 */
	@Override
	protected void initContent() {
		titleTV.setText("商品选择");
		imageTitleBack.setVisibility(View.VISIBLE);
		
		// The user id is read again on each initContent and replaces the static default.
		USER_ID = ZinTaoApplication.getUserId_2();//获取用户id
		
		// The dialog is shown in onStart and dismissed in both onSuccess and onFailure.
		final CustomProgressDialog progress = new CustomProgressDialog(this);
		HttpRequestManager.create().
		tuanShoppingCartDetail(getContext(), USER_ID ,bargainId, groupId, new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				
				progress.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				
				Log.e("***************tuanShoppingCartDetail***************", t);
				
				try {
					// An empty body is reported as a network failure, with no parsing.
					if(!StringUtils.isEmpty(t)){//string 解析成 TuanShoppingCart bean
						TuanShoppingCartParser tuanShoppingCartParser = new TuanShoppingCartParser();
						tuanShoppingCart = tuanShoppingCartParser.parseTuanShoppingCart(t);
						// Only status "1" fills the header and creates the adapter; any other
						// status ends silently with the adapter still null.
						if("1".equals(tuanShoppingCart.getStatus())){
							// The logo URL is the cart's attachment path with the logo value
							// appended.
							ImageLoader.getInstance().displayImage(
									tuanShoppingCart.getAttachment_path() + tuanShoppingCart.getData().getLogo() , 
									merchantIcon, 
									options);
							
							txWangwang.setText(tuanShoppingCart.getData().getWangwang());
							
							// The adapter is given the cart plus the select-all box, the total and
							// savings texts, and the settle button.
							tuanShoppingCartAdapter = new BargainGroupShoppingCartAdapter(getContext(), tuanShoppingCart, cbSelectAll, 
									txTotalMoney, txSaveMoney, btnSetAccount, goods);
							lvTuanShoppingCart.setAdapter(tuanShoppingCartAdapter);
						}
					}else{
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}
					
				} catch (Exception e) {
					Utils.toastShowTips(getActivity(), "系统异常");
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Utils.toastShowTips(getActivity(), "网络不可用");
				progress.dismiss();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_tuan_shopping_cart_set_account://付款按钮(结算按钮)
			if(tuanShoppingCartAdapter == null){
				break;
			}
			
			// Totals are rebuilt from the items' select flags each time, not taken from the values
			// already shown.
			setAccountCounts = 0;
			setAccountPrice = 0.00;
			saveMoney = 0.00;
			
			int count = 0;
			int tempGoodsNull = 0;
			/** 如果已选状态的个数大于0,则可以点击结算按钮进行结算,否则提示请选择商品  */
			for(int i=0 ; i<tuanShoppingCart.getData().getGoods().size() ; i++){
				if(tuanShoppingCart.getData().getGoods().get(i).isSelect()){
					count++;
					setAccountCounts++;
					setAccountPrice = setAccountPrice + tuanShoppingCart.getData().getGoods().get(i).getPrice() * tuanShoppingCart.getData().getGoods().get(i).getGoods_num();
					saveMoney = saveMoney + (tuanShoppingCart.getData().getGoods().get(i).getMarket_price() - tuanShoppingCart.getData().getGoods().get(i).getPrice()) * tuanShoppingCart.getData().getGoods().get(i).getGoods_num();
					
					// A selected item with surplus_stock of zero or less counts as sold out, and
					// one such item blocks checkout for the whole selection.
					if(tuanShoppingCart.getData().getGoods().get(i).getSurplus_stock() <= 0){
						tempGoodsNull++;
					}
				}
			}
			
			// Checkout goes ahead only if at least one item is selected and none of them is sold
			// out; otherwise a toast explains which case applies.
			if(count > 0){
				if(tempGoodsNull <= 0){
					BigDecimal b1 = new BigDecimal(setAccountPrice);
					setAccountPrice = b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					BigDecimal b2 = new BigDecimal(saveMoney);
					saveMoney = b2.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					
					txTotalMoney.setText(String.format(getResources().getString(R.string.set_account_total), setAccountPrice));
					txSaveMoney.setText("为您节省" + saveMoney + "元");
					btnSetAccount.setText(String.format(getResources().getString(R.string.set_account_counts), setAccountCounts));
					
					count = 0;
					// The list is built by hand with no JSON library, and id and count values are
					// appended without quotes.
					StringBuffer sb = new StringBuffer();
					sb.append("[");
					for(int i=0 ; i<tuanShoppingCart.getData().getGoods().size() ; i++){
						/** 拼装 (商品id,数量) */
						if(tuanShoppingCart.getData().getGoods().get(i).isSelect()){
							count++;
							// A comma goes before every entry after the first, so there is never a
							// trailing comma.
							if(count > 1){
								sb.append(",");
							}
							sb.append("{");
							sb.append("\"");
							sb.append("goods_id");
							sb.append("\"");
							sb.append(":");
							sb.append(tuanShoppingCart.getData().getGoods().get(i).getGoods_id());
							sb.append(",");
							sb.append("\"");
							sb.append("goods_num");
							sb.append("\"");
							sb.append(":");
							sb.append(tuanShoppingCart.getData().getGoods().get(i).getGoods_num());
							sb.append("}");
						}
					}
					sb.append("]");
					goods = sb.toString();
					
					// The next page gets the group id, the bargain id and the built goods list.
					Intent intent = new Intent(getContext(), ConfirmOrderFromGroupActivity.class); 
					intent.putExtra("groupId", groupId);
					intent.putExtra("bargainId", bargainId);
					intent.putExtra(SET_ACCOUNT_GOODS, goods);
					
					startActivity(intent);
					
					// The string is cleared once it has been handed to the intent.
					goods = "";
				}else{
					Utils.toastShowTips(getActivity(), "您选择商品中有已售完的商品");
				}
			}else{
				Utils.toastShowTips(getActivity(), "请选择商品");
			}
			
			break;

		case R.id.title_back://返回
			finish();
			
			break;
		}
	}
	
	/**
	 * Copies the txWangwang value from the loaded cart to the clipboard and closes the dialog; the
	 * cart is read at click time.
	 */
	class MyDialogOkListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			copyDialog.dismiss();
			
			// Uses the text-only android.text.ClipboardManager and its setText.
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(tuanShoppingCart.getData().getWangwang());
		}
	}
	
	/** 复制 */
	private CopyDialog copyDialog;
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name here is paired with onPageEnd in onPause, so the analytics agent records
		// time spent on this page.
		MobclickAgent.onPageStart("砍价团-商品选择");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("砍价团-商品选择");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * The activity itself serves as the context for the dialogs, inflater, resources and requests
	 * above.
	 */
	@Override
	protected Context getContext() {
		return this;
	}

	/**
	 * Toasts are shown against the activity itself.
	 */
	@Override
	protected Activity getActivity() {
		return this;
	}
}
