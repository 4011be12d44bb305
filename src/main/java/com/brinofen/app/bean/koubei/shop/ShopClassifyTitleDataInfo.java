/*
 * Reuses the goods list response of PartGoodsDataInfo and declares no fields.
 */
package com.brinofen.app.bean.koubei.shop;

/**
 * 店铺商品列表接口
 */
public class ShopClassifyTitleDataInfo extends PartGoodsDataInfo {

	private static final long serialVersionUID = 2955662266062323475L;
}
