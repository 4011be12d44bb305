/*
 * Declares no fields of its own, so in-shop search results parse exactly as PartGoodsDataInfo.
 */
package com.brinofen.app.bean.koubei.shop;

/**
 * 店铺内搜索商品接口
 */
public class ShopSearchBean extends PartGoodsDataInfo {

	private static final long serialVersionUID = 2765421769696596630L;
}
