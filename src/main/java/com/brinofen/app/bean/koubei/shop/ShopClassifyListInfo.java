/*
 * Adds no fields to ShopClassifyDataInfo and only gives sub-entries their own type.
 */
package com.brinofen.app.bean.koubei.shop;

/**
 * 店铺子分类（scid、cate_name）
 */
public class ShopClassifyListInfo extends ShopClassifyDataInfo {

	private static final long serialVersionUID = 4722579803546544238L;
}
