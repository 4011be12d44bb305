/*
 * Adds nothing to GoodsInfo and serves as the goods type that BargainGroupGoodsDatas uses in this
 * package.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.brinofen.app.bean.cargo.GoodsInfo;

/**
 * 砍价团商品（id、name、photo、price、is_bonded、surplus_stock）
 */
public class BargainGroupGoods extends GoodsInfo {

	private static final long serialVersionUID = 5249225266502099680L;
}
