/*
 * Handles order confirmation for one goods id within a groupon, with both ids read from the
 * intent. getShippingFeeData prices delivery for the consignee's city. prepareUcIds and
 * prepareMessages build per-store lists of coupon ids and leave messages from t, and
 * handlerWChatPay starts WeChat payment through WChatPayUtil. These methods dereference t, so t
 * must be non-null when they run.
 */
package com.brinofen.app.activity.sale.confirmorder;

import android.content.Intent;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyDatas;
import com.brinofen.app.bean.sale.confirmorder.FromQuckBuyShippingFeeData;
import com.brinofen.app.bean.sale.coupon.CouponIds;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.confirmorder.ConfirmOrderFromQuckBuyManager;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderFromQuckBuyActivity extends BaseConfirmOrderActivity<ConfirmOrderFromQuckBuyDatas>
{
	/**
	 * gnId holds the groupon id extra; both ids go into the shipping-fee request.
	 */
	private String gnId;
	private String goodsId;
	
	
	
	@Override
	protected void prepareData()
	{
		Intent intent = getIntent();
		gnId 							= intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_GROUPON_ID);
		goodsId  					    = intent.getStringExtra(ConfirmOrderConstants.KEY_INTENT_PUT_GOOD_ID);
	}
	
	@Override
	protected void requestRelativeDatas()
	{
	
	}
	
	@Override
	protected void clearRequestTask()
	{
		super.clearRequestTask();
		// Base tasks are cleared first, then this manager's pending requests.
		ConfirmOrderFromQuckBuyManager.clearRequestTask();
	}
	
	@Override
	protected void getShippingFeeData()
	{
		// Sends a fixed "1" alongside the two ids and the consignee's city.
		ConfirmOrderFromQuckBuyManager.getShippingFeeDataFromQuckBuy(this, ZinTaoApplication.getUserId_2(), gnId, goodsId, "1", t.getConsignees().getCity(), new GsonHttpRequestProxy.IHttpResponseCallback<FromQuckBuyShippingFeeData>() 
		{	
			@Override
			public void httpResponseSuccess(int httpStatusCode, FromQuckBuyShippingFeeData resposeObject)
			{
				if (null != resposeObject) 
				{
					if (httpStatusCode == 0 && resposeObject.getStatus() == 1) 
					{
						// Fees are updated only when the HTTP status is zero and the body status
						// is 1; otherwise the server message is toasted.
						resetShippingFeeData(resposeObject.getFromQuckBuyShippingFeeDatas().getShippingFees());
					} 
					else 
					{
						ToastUtils.showShortToast(ConfirmOrderFromQuckBuyActivity.this, resposeObject.getMessage());
					}
				}
			}
			
			@Override
			public void httpResponseEror(int httpStatusCode, String message) 
			{
				ToastUtils.showShortToast(ConfirmOrderFromQuckBuyActivity.this, message);
			}
		});
	}
	
	@Override
	protected void prepareUcIds()
	{
		// Builds a new CouponIds holding one "0" per store, e.g. two stores give ["0","0"].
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
		// Reads index 0 of both lists, so it throws IndexOutOfBoundsException when t has no
		// stores.
		String ids				= mCouponIds.getUcIds().get(0);
		String leaveMessage				= prepareMessages().get(0);
	}
	
	@Override
	protected void handlerWChatPay(String prepayId, String nonceStr, String timeStamp, String appId)
	{
		// Starts WeChat payment from the appId, prepayId and nonceStr of the settle response.
		WChatPayUtil wx					= new WChatPayUtil(this, appId, prepayId, prepayId, nonceStr);
		wx.pay();
	}
	
	/**
	 * Returns one leave message per store in store order, aligned with the coupon list.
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
