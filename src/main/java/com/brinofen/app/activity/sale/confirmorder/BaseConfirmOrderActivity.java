/*
 * Drives an order-confirmation screen that shows a consignee header, a payment-method footer and a
 * fixed price bar around a list of store groups. It fills per-store counts and prices from the
 * shared order object t, then submits and pays the order. Subclasses supply the data through
 * prepareData and prepareUcIds, fetch fees in getShippingFeeData, and submit in
 * handlerShoppingSettleAccount, then call handlerPay or produceOrderFailed. Address and coupon
 * picks made in other screens come back as EventBus events, which rewrite t and redraw the header,
 * rows and price bar. initializeViews must run before requestRelativeDatas, because the latter
 * uses the adapter and views it creates.
 */
package com.brinofen.app.activity.sale.confirmorder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.address.AddressActivity;
import com.brinofen.app.activity.address.AddressConstants;
import com.brinofen.app.activity.address.EditAddressActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.coupon.CouponOfUseActivity;
import com.brinofen.app.adapter.sale.confirmorder.BaseSaleAdapter;
import com.brinofen.app.adapter.sale.confirmorder.ConformOrderAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.confirmorder.BaseConfirmOrderDatas;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.bean.sale.coupon.CouponIds;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.dialog.CopyDialog;
import com.brinofen.app.widget.logic.plus.pictures.CustomAlertDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * T holds the order being confirmed. Most handlers dereference t without a null check, so a
 * subclass must set it before requestRelativeDatas runs and before any event or click arrives.
 */
public abstract class BaseConfirmOrderActivity<T extends BaseConfirmOrderDatas> extends BaseActivity implements View.OnClickListener, 
	BaseSaleAdapter.CallBackGoodOperateEvent, CustomAlertDialog.OnDialogOkListener, ConfirmOrderConstants {
	
	protected ProgressLayout mProgressLayout;
	protected T t;
	private ExpandableListView mExpandableListView;
	protected String ucIds;
	private CopyDialog copyDialog;
	/**
	 * Set to 1 for the first payment button and 2 for the WeChat one. It starts at 1 to match the
	 * button the footer checks by default.
	 */
	protected int payId =1;
	private ConformOrderAdapter mConformOrderAdapter;
	private TextView txConsigneeName;
	private TextView txConsigneePhone;
	private TextView txConsigneeAddress;
	private TextView txConsigneeNull;
	private TextView txConsigneeCollectingGoods;
	private TextView txTotalGoodPrice;
	private TextView txCouponWorth;
	private TextView txCustoms;
	private TextView txTotalPrice;
	private Button btnSetAccount;
	/**
	 * Index of the store group whose coupon screen was last opened; the Coupon event and
	 * resetShippingFeeData use it to pick which store's coupon to change or show.
	 */
	private int mCurrentCoupon;
	protected String mAttachmentPath;
	/**
	 * Holds one coupon id per store, in the same order as getGoodStores, where "0" marks no
	 * coupon; the Coupon event writes into it by index, so it must be filled, presumably by
	 * prepareUcIds, before a coupon is picked.
	 */
	protected CouponIds mCouponIds;

	@Override
	protected void clearRequestTask() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registers here so that address and coupon picks made in other screens reach this
		// activity; clearRequestTask and onDestroy undo it.
		EventBus.getDefault().register(this);
		// prepareData runs before any view is looked up or any header or footer is built.
		prepareData();
		mExpandableListView = (ExpandableListView) findViewById(R.id.expandable_lv_conform_order);
		mExpandableListView.setGroupIndicator(null);
		mProgressLayout = (ProgressLayout) findViewById(R.id.conform_order_progress_layout);
		initHeadView();
		initFooterView();
		initPayConfirmFooterView();
		mProgressLayout.showProgress();
		initDatas();
	}
	
	/**
	 * Re-enables the settle button that was made unclickable just before
	 * handlerShoppingSettleAccount, so a failed submit can be retried.
	 */
	protected void produceOrderFailed(){
		btnSetAccount.setClickable(true);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		btnSetAccount.setOnClickListener(this);
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes every group click, so store groups cannot be collapsed
				// by tapping them.
				return true;
			}
		});
	}
	
	/**
	 * 监听到用户选中了一个新地址点了完成之后接收到的事件
	 * @param consignees
	 */
	public void onEventMainThread(Consignees consignees){
		// Only events whose defaultAddress is 1 are applied; any other value leaves t and the
		// screen unchanged. A consignee without an address id clears the address flag and zeroes
		// the fees instead of fetching new ones.
		if(consignees.getDefaultAddress() == 1){
			t.setConsignees(consignees);
			if(consignees.getAddressId() != null ){
				t.setHasAddress(1);
				getShippingFeeData();
			}else{
				t.setHasAddress(0);
				showNoAddressShippingFeeData();
			}
			initHeadViewData();
		}
	}
	
	protected abstract void getShippingFeeData();
	
	/**
	 * 该方法主要设置是否有地址的标志
	 * @param list
	 */
	public void onEventMainThread(List<Consignees> list){
		// An empty list sets the flag to 0 and any entry sets it to 1; forward2Address reads this
		// flag when t has no consignee with an id.
		if(list.size()<1){
			t.setHasAddress(0);
		}else{
			t.setHasAddress(1);
		}
	}
	
	/**
	 * 地址失效时，清理掉运费的值
	 */
	private void showNoAddressShippingFeeData() {
		// Only the per-store fees shown in the rows are set to zero here, and the adapter is then
		// refreshed to redraw them.
		int size = t.getGoodStores().size();
		for(int i = 0 ; i < size;i++){
			t.getGoodStores().get(i).setShippingFee(0.0);
		}
		mConformOrderAdapter.refreshData();
	}

	/**
	 * 此方法重新设置底部的邮费
	 * @param shippingFeeList
	 */
	protected void resetShippingFeeData(List<Double> shippingFeeList){
		// shippingFeeList is read by store index, so it needs at least one entry per store in the
		// same order. For example, fees of 5.0 and 8.0 give a total shipping fee of 13.0.
		int size = t.getGoodStores().size();
		double totalShippingFee = 0.00;
		for(int i = 0 ; i < size; i ++){
			t.getGoodStores().get(i).setShippingFee(shippingFeeList.get(i));
			totalShippingFee += shippingFeeList.get(i);
		}
		t.setTotalShippingFee(totalShippingFee);
		// The price bar is redrawn with the coupon worth of the store last chosen in
		// callBack2CouponClickEvent.
		showFooterPayConfirmPrice(t.getGoodStores().get(mCurrentCoupon).getCouponWorth());
		mConformOrderAdapter.refreshData();
		
	}
	
	/**
	 * 监听到用户选中了一个新优惠券时，接收到的事件。
	 * @param coupon
	 */
	public void onEventMainThread(Coupon coupon){
		// A null ucId means the user chose no coupon, so that store's worth drops to 0 and its id
		// slot becomes "0". A non-null worthAmount must parse as a double, or parseDouble throws.
		String ucId = coupon.getUcId();
		if( ucId != null){
			t.getGoodStores().get(mCurrentCoupon).setCouponWorth(Double.parseDouble(coupon.getWorthAmount()));
			mCouponIds.getUcIds().set(mCurrentCoupon, coupon.getUcId());
		}else{
			t.getGoodStores().get(mCurrentCoupon).setCouponWorth(0);
			mCouponIds.getUcIds().set(mCurrentCoupon, "0");
		}
		
		// The price bar shows only this coupon's worth, or 0.00 when worthAmount is null.
		showFooterPayConfirmPrice(coupon.getWorthAmount()!=null?Double.parseDouble(coupon.getWorthAmount()):0.00);
		mConformOrderAdapter.refreshData();
	}
	
	private void initDatas() {
		mConformOrderAdapter = new ConformOrderAdapter(this, mExpandableListView);
		mExpandableListView.setAdapter(mConformOrderAdapter);
	}

	private void initHeadView() {
		if (isInflateHeadView()) {
			// The header is inflated with no parent and added to the list; tapping anywhere on it
			// opens the address screens through forward2Address.
			View view = LayoutInflater.from(this).inflate(R.layout.head_view_conform_order_new, null, false);
			txConsigneeName = (TextView) view.findViewById(R.id.tx_conform_order_consignee_name);
			txConsigneePhone = (TextView) view.findViewById(R.id.tx_conform_order_consignee_phone);
			txConsigneeAddress = (TextView) view.findViewById(R.id.tx_conform_order_consignee_address);
			txConsigneeNull = (TextView) view.findViewById(R.id.tx_conform_order_consignee_address_null);
			txConsigneeCollectingGoods = (TextView) view.findViewById(R.id.tx_conform_order_consignee_collecting_goods);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					forward2Address();
				}
			});
			mExpandableListView.addHeaderView(view);
		}
	}

	protected void forward2Address() {
		Intent intent = new Intent();
		// Nothing opens when t is null. A consignee with an address id, or the flag set to 1,
		// opens the address list. Otherwise the editor opens in add mode.
		if(t!=null){
			if(t.getConsignees()!=null && t.getConsignees().getAddressId()!=null){
				intent.setClass(this, AddressActivity.class);
			}else{
				if(t.getHasAddress()==1){
					intent.setClass(this, AddressActivity.class);
				}else{
					intent.setClass(this, EditAddressActivity.class);
					intent.putExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT, AddressConstants.FLAGS_ADDRESS_EVENT_ADD_ADDRESS);
				}
			}

			startActivity(intent);
		}
	}

	private void initFooterView() {
		if (isInflateFooterView()) {
			View view = LayoutInflater.from(this).inflate(R.layout.footer_view_conform_order_pay_platform, null, false);
			final RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_conform_order_pay_platform);
			final RadioButton rbAlipay = (RadioButton) view.findViewById(R.id.rb_pay_platform_alipay);
			final RadioButton rbWChat = (RadioButton) view.findViewById(R.id.rb_pay_platform_wchat);
			// Checking the first button here matches the initial payId of 1, so the setting and
			// the screen agree before the user taps anything.
			group.check(rbAlipay.getId());
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Any other checked id leaves payId unchanged.
					if (checkedId == rbAlipay.getId()) {
						payId = 1;
					} else if (checkedId == rbWChat.getId()) {
						payId = 2;
					}
				}
			});
			mExpandableListView.addFooterView(view);
		}
	}

	private void initPayConfirmFooterView() {
		// These views belong to the activity layout rather than the list, and they must exist
		// before any call to showFooterPayConfirmPrice.
		txTotalGoodPrice = (TextView) findViewById(R.id.tx_footer_shopping_price);
		btnSetAccount = (Button) findViewById(R.id.btn_footer_shopping_settle_account);
		txCouponWorth = (TextView) findViewById(R.id.tx_footer_shopping_coupon_worth);
		txCustoms = (TextView) findViewById(R.id.tx_footer_shopping_customs);
		txTotalPrice = (TextView) findViewById(R.id.tx_footer_shopping_total_price);
		txCouponWorth.setVisibility(View.VISIBLE);
		txCustoms.setVisibility(View.VISIBLE);
		txTotalPrice.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void requestRelativeDatas() {
		// prepareStoreData must run before setData so that each store's counts and prices are
		// filled before the adapter draws them.
		prepareStoreData();
		initHeadViewData();
		mConformOrderAdapter.setData(t.getGoodStores());
		mConformOrderAdapter.setAttachmentPath(mAttachmentPath);
		mConformOrderAdapter.setGoodOperateEventCallBack(this);
		mConformOrderAdapter.refreshData();
	}

	private void initHeadViewData() {
		// The address block is shown only when a consignee with an address id exists; otherwise
		// the header shows the empty-address text.
		if (t.getConsignees() != null && t.getConsignees().getAddressId() != null) {
			initHeadViewHasAddress();
		} else {
			initHeadViewNoAddress();
		}
	}

	protected void getDatasFailed() {
		finish();
	}

	private void initHeadViewHasAddress() {
		txConsigneeNull.setVisibility(View.GONE);
		Consignees consignees = t.getConsignees();
		txConsigneeName.setText(String.format(getString(R.string.tx_conform_order_consignee_name), consignees.getConsignee()));
		txConsigneePhone.setText(consignees.getMobile());
		// The area name and street address are joined with a single space.
		txConsigneeAddress.setText(consignees.getAreaName() + " "+consignees.getAddress());
		txConsigneeCollectingGoods.setVisibility(View.VISIBLE);
	}

	private void initHeadViewNoAddress() {
		txConsigneeNull.setVisibility(View.VISIBLE);
		txConsigneeName.setText(null);
		txConsigneePhone.setText(null);
		txConsigneeAddress.setText(null);
		txConsigneeCollectingGoods.setVisibility(View.GONE);
	}

	//设置购物车中订单的相关信息
	private void prepareStoreData() {
		// For each store, goodsCount adds units, while the bonded and normal counts add one per
		// cart line. For example, a line with price 10, goodsNum 3 and isBonded 1 adds 3 units, 1
		// bonded line and 30 to the bonded price. Lines whose isBonded is neither 1 nor 2 count
		// toward units but toward neither price.
		int totalGoodsCount = 0;
		double totalShippingFee = 0.00;
		// prepareUcIds runs before the loop, so subclasses can build the per-store coupon ids from
		// the unmodified store list.
		prepareUcIds();//设置各个商家下订单的优惠券id
		for (int storeIndex = 0; storeIndex < t.getGoodStores().size(); storeIndex++) {
			ConfirmOrderStoreDatas confirmOrderStoreDatas = t.getGoodStores().get(storeIndex);
			double normalGoodPrice = 0.00;
			int goodsCount = 0;
			int bondedGoodCount = 0;
			int normalGoodCount = 0;
			double bondedGoodPrice = 0.00;
			for (int cartIndex = 0; cartIndex < t.getGoodStores().get(storeIndex).getCarts().size(); cartIndex++) {
				CartGoods cart = t.getGoodStores().get(storeIndex).getCarts().get(cartIndex);
				goodsCount += cart.getGoodsNum();
				if(cart.getIsBonded()==1){
					bondedGoodCount++;
					bondedGoodPrice += cart.getPrice()*cart.getGoodsNum();
				}else if(cart.getIsBonded()==2){
					normalGoodCount++;
					normalGoodPrice += cart.getPrice()*cart.getGoodsNum();
				}
				totalGoodsCount += cart.getGoodsNum();
			}
			// This sums whatever fee each store already holds; no fee is computed here.
			totalShippingFee += t.getGoodStores().get(storeIndex).getShippingFee();
			confirmOrderStoreDatas.setGoodsCount(goodsCount);
			confirmOrderStoreDatas.setBondedGoodCount(bondedGoodCount);
			confirmOrderStoreDatas.setNormalGoodCount(normalGoodCount);
			confirmOrderStoreDatas.setBondedGoodPrice(bondedGoodPrice);
			confirmOrderStoreDatas.setNormalGoodPrice(normalGoodPrice);
		}
		// The button label shows the total number of units across all stores.
		btnSetAccount.setText(String.format(getString(R.string.btn_conform_order_conform), totalGoodsCount));
		t.setTotalShippingFee(totalShippingFee);
		// The first price bar is drawn with no coupon applied.
		showFooterPayConfirmPrice(0.00);
	}

	protected abstract void prepareUcIds() ;

	/**
	 * The goods part is floored at zero before fees are added. For example, goods 100, coupon 120,
	 * shipping 10 and customs 5 give 15, while coupon 20 with the same fees gives 95.
	 */
	private void showFooterPayConfirmPrice(double couponWorth) {
		double totalPrice = 0.0;
		if((t.getTotal()-couponWorth)<0.0){
			totalPrice = 0.0+t.getTotalShippingFee()+t.getTotalCustomsFee();
		}else{
			totalPrice = t.getTotal()-couponWorth+t.getTotalShippingFee()+t.getTotalCustomsFee();
		}
		// The first label shows goods plus shipping, without customs or the coupon.
		txTotalGoodPrice.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_total_good_price), t.getTotal()+t.getTotalShippingFee())));
		txCouponWorth.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_coupon_worth), couponWorth)));
		txCustoms.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_customs), t.getTotalCustomsFee())));
		txTotalPrice.setText(Html.fromHtml(String.format(getString(R.string.tx_conform_order_total_price), totalPrice)));
	}

	/**
	 * Subclasses may override this or isInflateFooterView to return false and skip building the
	 * header or payment footer.
	 */
	protected boolean isInflateHeadView() {
		return true;
	}

	protected boolean isInflateFooterView() {
		return true;
	}

	@Override
	public void callBackForward2SaleEvent(int goodId) {}

	@Override
	public void callBackGroupSelectEvent(int groupPosition, View view) {}

	@Override
	public void callBackStoreWangwangLongClickEvent(int groupPosition) {
		// The listener keeps the group position so its click copies that store's contact string.
		copyDialog = new CopyDialog(this, new MyCopyDialogOkListener(
				groupPosition), "已复制到粘贴板，请使用旺旺联系卖家");
		copyDialog.show();
	}

	@Override
	public void callBackGoodDeleteEvent(int groupPosition, int childPosition) {}

	@Override
	public void callBackGoodSelectEvent(int groupPosition, int childPosition,
			View view) {}

	@Override
	public void callBackGoodIconClickEvent(int groupPosition, int childPosition) {}
	
	@Override
	public void callBack2CouponClickEvent(int groupPosition,View view) {
		// The index is stored before leaving so that the Coupon event that comes back applies to
		// this store.
		this.mCurrentCoupon = groupPosition;
		forward2Coupon(groupPosition);
	}

	@Override
	public void callBackLeaveMessages(int groupPosition, String content) {
		// The message is kept on the store data for the subclass to send with the order.
		t.getGoodStores().get(groupPosition).setLeaveMessage(content);
	}
	
	class MyCopyDialogOkListener implements android.view.View.OnClickListener {

		private int groupPosition;

		public MyCopyDialogOkListener(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			copyDialog.dismiss();
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The text copied is the store's value from getWangwang, under the clip label passed
			// beside it.
			ClipData clip = ClipData.newPlainText("Wangwang", t.getGoodStores().get(groupPosition).getStore().getWangwang());
			clipboardManager.setPrimaryClip(clip);
		}
	}

	private void forward2Coupon(int groupPosition){
		Intent couponActivity = new Intent(this, CouponOfUseActivity.class);
		// The store's coupon list is cast to Serializable for the extra, so the object returned by
		// getCoupon must implement it, or the cast throws.
		couponActivity.putExtra("coupon", (Serializable)t.getGoodStores().get(groupPosition).getCoupon());
		startActivity(couponActivity);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_footer_shopping_settle_account:
			checkSettleAccountMessage();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The checks run in order: no t does nothing; address id and bonded identity are checked only
	 * when a consignee exists; payId 2 needs the WeChat app. Then a positive customs fee asks for
	 * confirmation first, and onDialogOkListener submits.
	 */
	private void checkSettleAccountMessage() {
		if(t==null){
			return ;
		}else{
			if(t.getConsignees()!=null){
				Consignees consignees = t.getConsignees();
				if(!checkHasAddress(consignees))return;
				
				if(!checkIsPerfectAddress(consignees))return;
			}
			if(!checkWChatInstalled()){
				ToastUtils.showShortToast(this, getString(R.string.wchant_not_installed));
				return;
			}
		}
		if(checkCustomsFee()){
			showCustomsFeeDialog();
		}else{
			// The button is disabled before submitting to block a second tap; produceOrderFailed
			// turns it back on.
			btnSetAccount.setClickable(false);
			handlerShoppingSettleAccount();
		}
	}

	private boolean checkCustomsFee() {
		return t.getTotalCustomsFee()>0;
	}

	private void showCustomsFeeDialog() {
		CustomAlertDialog dialog = new CustomAlertDialog(this, 
				String.format(getString(R.string.customs_fee_remind), t.getTotalCustomsFee()),
				0, 0, "继续购买", 0);
		dialog.setOnDialogOkListener(this);
		dialog.show();
	}

	private boolean checkIsPerfectAddress(Consignees consignees) {
		// Orders with bonded goods need a non-null, non-empty real name and ID card number on the
		// consignee; otherwise the user is offered the address editor.
		if(t.getHasBonded()==1 && 
				(consignees.getRealName()==null||consignees.getIdCard()==null||
						"".equals(consignees.getRealName())||"".equals(consignees.getIdCard()))){
			showPerfectAddressDialog(consignees);
			return false;
		}
		return true;
	}

	private boolean checkHasAddress(Consignees consignees) {
		if(consignees.getAddressId()==null){
			ToastUtils.showShortToast(this, getString(R.string.no_address_set_account_remind));
			return false;
		}
		return true;
	}
	
	//检测微信是否安装
	private boolean checkWChatInstalled() {
		// Only payId 2 is checked; any other value passes. Support means the app is installed and
		// its API level reports support.
		if(payId == 2){
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
			msgApi.registerApp("YOUR_WECHAT_APP_ID");
			boolean isPaySupported = msgApi.isWXAppInstalled()&&msgApi.isWXAppSupportAPI();
			return isPaySupported;
		}
		return true;
	}
	
	private void showPerfectAddressDialog(final Consignees consignees) {
		// The positive button opens the editor in perfect-address mode for this consignee; the
		// negative button only closes the dialog.
		new MaterialDialog(this).setTitle(getResources().getString(R.string.delete_good_remind_title))
				.setMessage(getResources().getString(R.string.dialog_bonded_remind_text))
				.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text),
				new MaterialDialog.OnClickListener() {

					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
						forward2EditAddress(consignees);
					}
				})
				.setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text),
				new MaterialDialog.OnClickListener() {

					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}
	
	/**
	 * 由子类实现提交订单
	 */
	protected abstract void handlerShoppingSettleAccount();
	
	/**
	 * 在提交订单后，直接跳转到相应的支付页
	 * @param data
	 */
	protected void handlerPay(SettleAccountData data){
		// An amount of zero or less skips payment and opens the order list. The pay type comes
		// from the server result, not from payId, and values other than 1 or 2 do nothing.
		if(data.getSettleAccountDatas().getOrderAmount()<=0.0){
			forward2Order();
		}else{
			int payType = data.getSettleAccountDatas().getPayId();
			String orderSn = data.getSettleAccountDatas().getOrderSn();
			String orderAmount = String.valueOf(data.getSettleAccountDatas().getOrderAmount());
			String forexAmount = String.valueOf(data.getSettleAccountDatas().getForexAmount());
			String specialSn = data.getSettleAccountDatas().getSpecialSn();
			// The first cart line of the first store names the whole order, and it is passed as
			// both subject and body.
			String products = t.getGoodStores().get(0).getCarts().get(0).getGoodsName();
			if(payType == 1){
				AliPayUtil aliPayUtil = new AliPayUtil(this, orderSn, ZinTaoApplication.getUserId_2());
				aliPayUtil.pay(orderSn, products, products, orderAmount, forexAmount);
			}else if(payType == 2){
				handlerWChatPay(orderSn,orderAmount,specialSn,products);
			}
		}
	}

	protected void handlerWChatPay(String orderSn,String orderAmount,
			String specialSn,String goodsName) {
		WChatPayUtil wchatPayUtil = new WChatPayUtil(this, goodsName, orderSn, specialSn, orderAmount);
		wchatPayUtil.pay();
	}

	private void forward2Order(){
		Intent intent = new Intent(this,ProfileOrderActivity.class);
		startActivity(intent);
	}
	
	protected void forward2EditAddress(Consignees consignee){
		Intent intent = new Intent(this, EditAddressActivity.class);
		// The editor opens in perfect-address mode with the consignee to fill in.
		intent.putExtra(AddressConstants.KEY_INTENT_PUT_TO_EDIT_ADDRESS_EVENT, AddressConstants.FLAGS_ADDRESS_EVENT_PERFECT_ADDRESS);
		intent.putExtra("consignees", consignee);
		startActivity(intent);
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_base_confirm_order_new;
	}

	@Override
	public void onDialogOkListener(View view, CustomAlertDialog dialog) {
		// This is the customs-confirm path; it disables the button and submits just like the
		// direct path in checkSettleAccountMessage.
		dialog.dismiss();
		btnSetAccount.setClickable(false);
		handlerShoppingSettleAccount();
	}
	
	
	protected abstract void prepareData();
}
