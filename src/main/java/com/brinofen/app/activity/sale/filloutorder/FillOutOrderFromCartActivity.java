/*
 * Feeds the order screen for checkout from the shopping cart. getIds returns the selected cart ids
 * from the settle-account extra, and all single-goods getters return null.
 */
package com.brinofen.app.activity.sale.filloutorder;

import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;

/**
 * Description: 从购物车进入提交订单界面
 */
public class FillOutOrderFromCartActivity extends BaseFillOutOrderActivity{

	public static String TAG = "FromCar";

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public String getIds() {
		return getIntent().getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS);
	}

	@Override
	public String getGnId() {
		return null;
	}

	@Override
	public String getGoodsId() {
		return null;
	}

	@Override
	public String getGoodsNum() {
		return null;
	}

	@Override
	public String getProductId() {
		return null;
	}
}
