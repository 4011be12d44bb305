/*
 * Feeds the order screen for a group-buy purchase, reading the goods from the "goods" extra and
 * the ids from "grouponId". The other getters return null.
 */
package com.brinofen.app.activity.sale.filloutorder;

/**
 * Description: 从店铺详情(团购)进入提交订单界面
 */
public class FillOutOrderFromQuickBuyActivity extends BaseFillOutOrderActivity{

	public static String TAG = "FromQuickBuy";

	@Override
	public String getTag() {

		return TAG;
	}

	@Override
	public String getGoodsId() {

		return getIntent().getStringExtra("goods");
	}

	@Override
	public String getIds() {

		return getIntent().getStringExtra("grouponId");
	}

	@Override
	public String getGnId() {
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
