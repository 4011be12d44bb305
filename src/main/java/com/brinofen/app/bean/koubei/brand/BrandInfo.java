/*
 * Adds no fields to BrandGoodsDataInfo and only gives the brand entry its own type.
 */
package com.brinofen.app.bean.koubei.brand;

/**
 * 品牌（brand_id、img）
 */
public class BrandInfo extends BrandGoodsDataInfo {

	private static final long serialVersionUID = 1757366512967812240L;
}
