/*
 * Feeds BaseFillOutOrderActivity for a buy-promptly purchase. Goods id, product id and quantity
 * come from Intent extras; gn id and ids return null.
 */
package com.brinofen.app.activity.sale.filloutorder;

/**
 * Description: 从提策购买(店铺详情)过来的订单提交界面
 */
public class FillOutOrderFromBuyPromptlyActivity extends BaseFillOutOrderActivity{

	/**
	 * CouponOfUseActivity compares its "FromQuckBuy" extra with this value.
	 */
	public static String TAG = "FromBuyPromptly";

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public String getGoodsId() {
		return getIntent().getStringExtra("goodId");
	}

	@Override
	public String getProductId() {
		return getIntent().getStringExtra("productId");
	}

	@Override
	public String getGoodsNum() {
		return getIntent().getStringExtra("goodsNum");
	}

	@Override
	public String getGnId() {
		return null;
	}

	@Override
	public String getIds() {
		return null;
	}


}
