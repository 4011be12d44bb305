/*
 * Drives order confirmation for the Temai flow, keyed by the groupon id and goods string read from
 * the intent. requestRelativeDatas loads the order detail into t and mAttachmentPath and then
 * hands control to the base class, or calls getDatasFailed if the server rejects it.
 * getShippingFeeData re-prices delivery for the consignee's city. handlerShoppingSettleAccount
 * submits the order with JSON lists holding one coupon id and one leave message per store. It then
 * passes a successful result to handlerPay or marks the order failed.
 */
package com.brinofen.app.activity.sale.confirmorder;

import android.content.Intent;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromTemaiData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromTemaiDatas;
import com.brinofen.app.bean.sale.confirmorder.FromTemaiShippingFeeData;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.bean.sale.coupon.CouponIds;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromTemaiManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderFromTemaiActivity extends BaseConfirmOrderActivity<ConfirmOrderFromTemaiDatas>
{
	/**
	 * Both values are resent unchanged with the detail, shipping-fee and settle requests.
	 */
	private String  grouponId;
	private String  goods;
	
	@Override
	protected void prepareData()
	{
		Intent intent = getIntent();
		grouponId 		= intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_GROUPON_ID);
		goods			= intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_GOODS);
	}
	
	@Override
	protected void clearRequestTask() 
	{
		super.clearRequestTask();
		// Base tasks are cleared first, then this manager's pending Temai requests.
		ConfirmOrderFromTemaiManager.clearRequestTask();
	}
	
	@Override
	protected void requestRelativeDatas()
	{
		ConfirmOrderFromTemaiManager.getConformOrderDetailFromTemai(this, ZinTaoApplication.getUserId_2(), grouponId, goods, new GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromTemaiData>()
		{	
			@Override
			public void httpResponseSuccess(int httpStatusCode, ConfirmOrderFromTemaiData resposeObject) 
			{
				// Switched to content before any check, so a null body leaves the screen without
				// data or toast.
				mProgressLayout.showContent();
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						t					= resposeObject.getConfirmOrderFromTemaiDatas();
						mAttachmentPath 	= resposeObject.getAttachmentPath();
						// The base continues only once t and mAttachmentPath hold this response.
						ConfirmOrderFromTemaiActivity.super.requestRelativeDatas();
					} 
					else 
					{
						ToastUtils.showShortToast(ConfirmOrderFromTemaiActivity.this, resposeObject.getMessage());
						ConfirmOrderFromTemaiActivity.super.getDatasFailed();
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				mProgressLayout.showContent();
				// Transport errors only toast; getDatasFailed is called only for rejected
				// responses.
				ToastUtils.showShortToast(ConfirmOrderFromTemaiActivity.this, message);
			}
		});
	}
	
	@Override
	protected void getShippingFeeData()
	{
		ConfirmOrderFromTemaiManager.getShippingFeeFromTemai(this, ZinTaoApplication.getUserId_2(), grouponId, goods, t.getConsignees().getCity(), new GsonHttpRequestProxy.IHttpResponseCallback<FromTemaiShippingFeeData>() 
		{
			
			@Override
			public void httpResponseSuccess(int httpStatusCode, FromTemaiShippingFeeData resposeObject) 
			{
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						// Replaces the fee list through resetShippingFeeData; a rejected response
						// only toasts.
						resetShippingFeeData(resposeObject.getFromTemaiShippingFeeDatas().getShippingFees());
					} 
					else
					{
						ToastUtils.showShortToast(ConfirmOrderFromTemaiActivity.this, resposeObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				ToastUtils.showShortToast(ConfirmOrderFromTemaiActivity.this, message);
			}
		});
	}
	
	@Override
	protected void prepareUcIds()
	{
		// Builds a new CouponIds with one "0" per store, e.g. ["0","0","0"] for three stores,
		// replacing the previous object.
		mCouponIds	= new CouponIds();
		List<String> ucIds		= new ArrayList<String>();
		for(int i = 0; i < t.getGoodStores().size(); i++)
		{
			ucIds.add("0");
		}
		mCouponIds.setUcIds(ucIds);
	}

	@Override
	protected void handlerShoppingSettleAccount()
	{
		// json1 carries the coupon ids and json2 the leave messages; the call below passes json2
		// before json1, the same order as the cart screen.
		String json1 			= new Gson().toJson(mCouponIds.getUcIds());
		String json2 			= new Gson().toJson(prepareMessages());
		// The address id comes from t's consignee, so t must be loaded; payId and ORDER_PLATFORM
		// are sent as strings.
		ConfirmOrderFromTemaiManager.settleAccountFromTemai(this, ZinTaoApplication.getUserId_2(), t.getConsignees().getAddressId(), grouponId, goods, String.valueOf(ConfirmOrderConstants.ORDER_PLATFORM), String.valueOf(payId),  json2, json1, new GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData>() 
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
						// On a rejected settle, the attempt is marked failed and then the server
						// message is shown.
						produceOrderFailed();
						ToastUtils.showShortToast(ConfirmOrderFromTemaiActivity.this, resposeObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message)
			{
				// A transport failure is treated the same as a rejection.
				produceOrderFailed();
				ToastUtils.showShortToast(ConfirmOrderFromTemaiActivity.this, message);
			}
		});
	}
	
	protected List<String> prepareMessages()
	{
		// Index i of this list lines up with index i of the coupon list; null messages still take
		// a slot.
		List<String> messages	= new ArrayList<String>();
		for(int i = 0; i < t.getGoodStores().size(); i++)
		{
			messages.add(t.getGoodStores().get(i).getLeaveMessage());
		}
		
		return messages;
	}
}
