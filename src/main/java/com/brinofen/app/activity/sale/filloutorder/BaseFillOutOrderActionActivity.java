/*
 * Provides shared actions for the order-filling screens. These are cancelling their pending
 * requests, opening a store or the order list, gathering per-store leave messages and the chosen
 * coupon id, and starting payment for a submitted order. Pay comes in two forms, one for
 * multi-store cart data and one for the quick-buy wrapper. Both open the order list instead when
 * the amount is zero or less. Otherwise both start Alipay for payId 1 and WeChat Pay for payId 2;
 * any other payId starts nothing.
 */
package com.brinofen.app.activity.sale.filloutorder;

import android.content.Intent;

import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.CartGoods;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.sale.confirmorder.ConfirmCartAddressManager;
import com.brinofen.app.manager.sale.confirmorder.ConfirmQuckBuyAddressManager;
import com.brinofen.app.pay.alipay.AliPayUtil;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 所有和订单网络请求相关的操作
 */
public abstract class BaseFillOutOrderActionActivity extends BaseActivity {


	@Override
	protected void clearRequestTask() {
		// Drops the order-detail, shipping-fee and address requests these screens may have
		// started.
		HttpRequestManager.cancelHttpRequestByTag("getConfromOrderDetailFromQuckBuy");
		HttpRequestManager.cancelHttpRequestByTag("getConfromOrderDetailFromCart");
		HttpRequestManager.cancelHttpRequestByTag("getConformOrderDetailFromTemai");
		HttpRequestManager.cancelHttpRequestByTag("loadShippingFee");
		ConfirmQuckBuyAddressManager.cancelTask();
		ConfirmCartAddressManager.cancelTask();
	}

	/**
	 * 转发到店铺界面
	 */
	public void forward2Shop(List<ConfirmOrderStoreDatas> storeDatas,int i) {
		// Returns without acting when the list is null or the store at index i is missing. i must
		// be a valid index into the list.
		if(storeDatas == null || storeDatas.get(i).getStore() == null)
			return;
		Intent intent=new Intent(this, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id", storeDatas.get(i).getStore().getStoreId());
		// If a store screen is already in the task, the screens above it are closed and it is
		// reused rather than stacked again.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	/**
	 * 准备message集合
	 * @param storeDatas  店铺合集也就是最外面dteData包裹的对象
	 * @return List<String>,message的list集合
	 */
	public List<String> prepareMessages(List<ConfirmOrderStoreDatas> storeDatas) {
		// Returns one message per store in list order, null entries included, so entry k belongs
		// to store k. A null input gives null, not an empty list.
		if(storeDatas != null){
			List<String> messages = new ArrayList<>();
			for (int i = 0; i < storeDatas.size(); i++) {
				messages.add(storeDatas.get(i).getLeaveMessage());
			}
			return messages;
		}
		return null;
	}

	/**
	 * 准备优惠券集合
	 * 
	 * @param coupon
	 * @return
	 */
	public List<String> prepareCon(Coupon coupon) {
		// Returns null, not an empty list, when the coupon has no ucId. Otherwise the list holds
		// just that id.
		if (coupon.getUcId() != null) {
			List<String> list = new ArrayList<>();
			list.add(coupon.getUcId());
			return list;
		}
		return null;
	}

	/**
	 * 直接购买
	 * @param list
	 * @return
	 */
	public String getMessage(ConfirmOrderFromQuckBuyData quckBuyData) {
		if (quckBuyData.getConfirmOrderFromQuckBuyDatas().getStore()
				.getLeaveMessage() != null) {
			return quckBuyData.getConfirmOrderFromQuckBuyDatas().getStore()
					.getLeaveMessage();

		}
		return null;
	}
	/**
	 * 跳转到个人中心订单界面
	 */
	private void forward2Order() {
		Intent intent = new Intent(this, ProfileOrderActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 调用第三方平台付款接口
	 * @data 提交订单成功的网络请求结果
	 */
	public void Pay(SettleAccountData data, List<ConfirmOrderStoreDatas> list) {

		// 有优惠券导致总额小于0，直接跳到个人中心订单界面
		if (data.getSettleAccountDatas().getOrderAmount() <= 0) {
			forward2Order();
			return;
		}

		// Here the cart data is used only for the goods name sent to WeChat Pay, taken from the
		// first cart item of the first store. A null list starts no payment.
		if (list != null) {
			int payId = data.getSettleAccountDatas().getPayId();
			String orderSn = data.getSettleAccountDatas().getOrderSn();
			String orderPrice = String.valueOf(data.getSettleAccountDatas()
					.getOrderAmount());
			String forexAmount = String.valueOf(data.getSettleAccountDatas()
					.getForexAmount());
			String specialSn = data.getSettleAccountDatas().getSpecialSn();
			String goodsName = list.get(0).getCarts().get(0).getGoodsName();
			if (payId == 1)
			{
				//支付宝支付业务
				AliPayUtil mAlipayUtil = new AliPayUtil(this, orderSn, ZinTaoApplication.getUserId_2());
				// The order number fills the first three arguments, followed by the amount and the
				// foreign-currency amount as strings.
				mAlipayUtil.pay(orderSn, orderSn, orderSn , orderPrice, forexAmount);
			}else if (payId == 2) {
				//微信支付业务
				WChatPayUtil wp = new WChatPayUtil(this, goodsName, orderSn, specialSn, orderPrice);
				wp.pay();
			}

		}
	}

	/**
	 * 直接购买支付平台
	 * 
	 * @param data
	 * @param account
	 */
	public void Pay(SettleAccountData data, ConfirmOrderFromQuckBuyData account) {

		if (data.getSettleAccountDatas().getOrderAmount() <= 0) {
			forward2Order();
			return;
		}

		// With no cart item there is no goods name to pass, so no payment is started.
		if (account.getConfirmOrderFromQuckBuyDatas().getCarts() == null
				|| account.getConfirmOrderFromQuckBuyDatas().getCarts().size() == 0) {
			return;
		}
		
		int payId = data.getSettleAccountDatas().getPayId();
		String orderPrice = String.valueOf(data.getSettleAccountDatas()
				.getOrderAmount());
		String orderSn = data.getSettleAccountDatas().getOrderSn();
		String forexAmount = String.valueOf(data.getSettleAccountDatas().getForexAmount());
		String goodsName = account.getConfirmOrderFromQuckBuyDatas().getCarts().get(0).getGoodsName();
		if (payId == 1) {
			//支付宝支付业务
			AliPayUtil callBack = new AliPayUtil(this, orderSn, ZinTaoApplication.getUserId_2());
			callBack.pay(orderSn, orderSn, orderSn , orderPrice, forexAmount);
			
		} else if (payId == 2) {
			//微信支付业务
			WChatPayUtil wp = new WChatPayUtil(this, goodsName, orderSn, orderSn, orderPrice);
			wp.pay();
		}
	}
}
