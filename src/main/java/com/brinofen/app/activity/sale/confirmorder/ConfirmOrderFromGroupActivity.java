/*
 * Drives order confirmation for a group purchase, identified by the bargain id, group id and goods
 * string read from the intent. requestRelativeDatas loads the order detail into t, then hands off
 * to the base; a rejected response closes the screen. getShippingFeeData and
 * handlerShoppingSettleAccount resend the same three identifiers with the consignee's city or
 * address id. The settle call uses the single message and couponId held by the base rather than
 * per-store JSON lists. A successful settle goes to handlerPay, and WeChat payment is started here
 * through WChatPayUtil.
 */
package com.brinofen.app.activity.sale.confirmorder;

import android.content.Intent;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.confirmorder.ConformOrderFromGroupData;
import com.brinofen.app.bean.sale.confirmorder.ConformOrderFromGroupDatas;
import com.brinofen.app.bean.sale.confirmorder.FromGroupShippingFeeData;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromGroupManager;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;

public class ConfirmOrderFromGroupActivity extends BaseConfirmOrderSingleMerchantActivity<ConformOrderFromGroupDatas>
{
	/**
	 * These three values are sent with each detail, shipping-fee and settle request for this
	 * screen.
	 */
	private String 	bargainId;
	private String 	groupId;
	private String 	goods;

	@Override
	protected void prepareData()
	{
		Intent intent	= getIntent();
		bargainId 	= intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_BARGAIN_ID);
		groupId			= intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_GROUP_ID);
		goods 			= intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_GOODS);
	}
	
	@Override
	protected void clearRequestTask() 
	{
		super.clearRequestTask();
		// Base tasks are cleared first, then this manager's pending group requests.
		ConfirmOrderFromGroupManager.clearRequestTask();
	}
	
	@Override
	protected void requestRelativeDatas()
	{
		ConfirmOrderFromGroupManager.getConfirmOrderDetailFromGroup(this, ZinTaoApplication.getUserId_2(), bargainId, groupId, goods, new GsonHttpRequestProxy.IHttpResponseCallback<ConformOrderFromGroupData>() 
		{
			@Override
			public void httpResponseSuccess(int httpStatusCode, ConformOrderFromGroupData resposeObject) 
			{
				// Switched to content before the checks, so a null body leaves the screen without
				// data or toast.
				mProgressLayout.showContent();
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						t				= resposeObject.getConformOrderFromGroupDatas();
						mAttachmentPath = resposeObject.getAttachmentPath();
						// The base continues only after t and mAttachmentPath are set from this
						// response.
						ConfirmOrderFromGroupActivity.super.requestRelativeDatas();
					} 
					else 
					{
						ToastUtils.showShortToast(ConfirmOrderFromGroupActivity.this, resposeObject.getMessage());
						// Unlike the cart and Temai screens, a rejected response ends the activity
						// instead of calling getDatasFailed.
						ConfirmOrderFromGroupActivity.this.finish();
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				// Transport errors keep the screen open and only toast.
				mProgressLayout.showContent();
				ToastUtils.showShortToast(ConfirmOrderFromGroupActivity.this, message);
			}
		});
	}
	
	@Override
	protected void getShippingFeeData()
	{
		ConfirmOrderFromGroupManager.getShippingFeeDataFromGroup(this, ZinTaoApplication.getUserId_2(), bargainId, groupId, t.getConsignees().getCity(), goods, new GsonHttpRequestProxy.IHttpResponseCallback<FromGroupShippingFeeData>() 
		{	
			@Override
			public void httpResponseSuccess(int httpStatusCode, FromGroupShippingFeeData resposeObject)
			{
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						// The group response's fee data is passed whole, with no getShippingFees
						// step as in the other screens.
						resetShippingFeeData(resposeObject.getFromGroupShippingFeeDatas());
					} 
					else 
					{
						ToastUtils.showShortToast(ConfirmOrderFromGroupActivity.this, resposeObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				ToastUtils.showShortToast(ConfirmOrderFromGroupActivity.this, message);
			}
		});
	}
	
	@Override
	protected void handlerWChatPay(String prepayId, String nonceStr, String timeStamp, String appId)
	{
		// The util is built from the appId, prepayId and nonceStr of the settle response, and
		// pay() then starts the WeChat request.
		WChatPayUtil wx					= new WChatPayUtil(this, appId, prepayId, prepayId, nonceStr);
		wx.pay();
	}
	
	@Override
	protected void handlerShoppingSettleAccount()
	{
		// payId and ORDER_PLATFORM go as strings, e.g. "1" for the platform; message and couponId
		// are single values from the base class rather than JSON lists.
		ConfirmOrderFromGroupManager.settleAccountFromGroup(this, ZinTaoApplication.getUserId_2(), bargainId, groupId, t.getConsignees().getAddressId(), String.valueOf(payId), String.valueOf(ConfirmOrderConstants.ORDER_PLATFORM), message, goods, couponId, new GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData>() 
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
						ToastUtils.showShortToast(ConfirmOrderFromGroupActivity.this, resposeObject.getMessage());
						// Shows the server message, then marks the order attempt failed.
						produceOrderFailed();
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				// A transport failure marks the attempt failed just like a rejected response.
				produceOrderFailed();
				ToastUtils.showShortToast(ConfirmOrderFromGroupActivity.this, message);
			}
		});
	}
	
	
}
