/*
 * Drives order confirmation for items checked out from the shopping cart, using the cart ids from
 * the intent as the key for every request. prepareData stores the ids, and requestRelativeDatas
 * loads the order detail into t and mAttachmentPath before handing off to the base class.
 * getShippingFeeData re-prices delivery for the consignee's city, and handlerShoppingSettleAccount
 * submits the order with one coupon id and one leave message per store. Each request checks both a
 * zero HTTP status and a body status of 1 before using the response.
 */
package com.brinofen.app.activity.sale.confirmorder;

import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromCartData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromCartDatas;
import com.brinofen.app.bean.sale.confirmorder.FromCartShippingFeeData;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.bean.sale.coupon.CouponIds;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromCartManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderFromCartActivity extends BaseConfirmOrderActivity<ConfirmOrderFromCartDatas>
{
	/**
	 * Passed on unchanged to the detail, shipping-fee and settle requests.
	 */
	private String  cartIds;
	
	@Override
	protected void prepareData()
	{
		// Read under the shopping-cart screen's key rather than a ConfirmOrderConstants key; a
		// missing extra leaves cartIds null.
		cartIds = getIntent().getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS);
	}

	@Override
	protected void clearRequestTask()
	{
		super.clearRequestTask();
		// Base tasks are cleared first, then this manager's pending cart requests.
		ConfirmOrderFromCartManager.clearRequestTask();
	}
	
	@Override
	protected void requestRelativeDatas()
	{
		ConfirmOrderFromCartManager.getConfromOrderDetailFromCart(this, ZinTaoApplication.getUserId_2(), cartIds, new GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromCartData>() 
		{
			@Override
			public void httpResponseSuccess(int httpStatusCode, ConfirmOrderFromCartData resposeObject) 
			{
				// Shown before any check, so the loading state ends even when the body is null; a
				// null body then gives no toast and no data.
				mProgressLayout.showContent();
				if (null != resposeObject) 
				{
					// Both conditions must hold; a status of 1 with a nonzero HTTP code still
					// counts as a rejection.
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						t					= resposeObject.getConfirmOrderFromCartDatas();
						mAttachmentPath 	= resposeObject.getAttachmentPath();

						// The base implementation runs only after t and mAttachmentPath hold this
						// response.
						ConfirmOrderFromCartActivity.super.requestRelativeDatas();
					} 
					else 
					{
						ToastUtils.showShortToast(ConfirmOrderFromCartActivity.this, resposeObject.getMessage());
						ConfirmOrderFromCartActivity.super.getDatasFailed();
					}	
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				ToastUtils.showShortToast(ConfirmOrderFromCartActivity.this, message);
				// A transport error only toasts; unlike a rejected response it does not call
				// getDatasFailed.
				mProgressLayout.showContent();
			}
		});
	}
	
	@Override
	protected void handlerShoppingSettleAccount()
	{
		// json1 is the coupon list and json2 the leave messages, e.g. ["0","0"] and ["gift
		// wrap","call first"] for two stores; json2 is passed before json1 in the call below.
		String json1 	= new Gson().toJson(mCouponIds.getUcIds());
		String json2 	= new Gson().toJson(prepareMessages());
		// Needs t loaded, since the address id comes from its consignee; payId and ORDER_PLATFORM
		// go as strings.
		ConfirmOrderFromCartManager.settleAccountsFromCart(this, ZinTaoApplication.getUserId_2(), t.getConsignees().getAddressId(), cartIds, String.valueOf(ConfirmOrderConstants.ORDER_PLATFORM), String.valueOf(payId), json2, json1, new GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData>()
		{	
			@Override
			public void httpResponseSuccess(int httpStatusCode, SettleAccountData resposeObject) 
			{
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						handlerPay(resposeObject);
					} 
					else 
					{
						// Marks the order attempt failed before toasting the server message.
						produceOrderFailed();
						ToastUtils.showShortToast(ConfirmOrderFromCartActivity.this, resposeObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				produceOrderFailed();
				ToastUtils.showShortToast(ConfirmOrderFromCartActivity.this, message);
			}
		});
	}
	
	@Override
	protected void getShippingFeeData()
	{
		// On success the returned fee list goes to resetShippingFeeData; a rejection or transport
		// error only toasts and leaves fees untouched by this call.
		ConfirmOrderFromCartManager.getShippingFeeFromCart(this, t.getConsignees().getCity(), ZinTaoApplication.getUserId_2(), cartIds, new GsonHttpRequestProxy.IHttpResponseCallback<FromCartShippingFeeData>() 
		{
			
			@Override
			public void httpResponseSuccess(int httpStatusCode, FromCartShippingFeeData resposeObject) 
			{
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						resetShippingFeeData(resposeObject.getFromCartShippingFeeDatas().getShippingFees());
					} 
					else
					{
						ToastUtils.showShortToast(ConfirmOrderFromCartActivity.this, resposeObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				ToastUtils.showShortToast(ConfirmOrderFromCartActivity.this, message);
			}
		});
	}
	
	@Override
	protected void prepareUcIds()
	{
		// Replaces any previous CouponIds with a new one holding "0" per store, e.g. three stores
		// give ["0","0","0"], so the coupon list lines up index for index with prepareMessages.
		mCouponIds	= new CouponIds();
		List<String> ucIds		= new ArrayList<String>();
		for(int i = 0; i < t.getGoodStores().size(); i++)
		{
			ucIds.add("0");
		}
		mCouponIds.setUcIds(ucIds);
	}
	
	/**
	 * Collects each store's leave message in store order, one entry per store even when a message
	 * is null, matching the coupon list's indexing.
	 */
	protected List<String> prepareMessages()
	{
		List<String> messages	= new ArrayList<String>();
		for(int i = 0; i < t.getGoodStores().size(); i++)
		{
			messages.add(t.getGoodStores().get(i).getLeaveMessage());
		}
		
		return messages;
	}

}
