/*
 * Declares only a version id; all of its data fields and accessors are inherited from
 * BrandGoodsDataInfo.
 */
package com.brinofen.app.bean.buy.brand;

import com.brinofen.app.bean.koubei.brand.BrandGoodsDataInfo;

/**
 * 推荐品牌（brand_id、img、name_cn）
 */
public class BrandRecomsListInfo extends BrandGoodsDataInfo {

	private static final long serialVersionUID = 2000618593520837402L;
}
