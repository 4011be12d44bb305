/*
 * Reuses every GoodsInfo field unchanged and adds only its own serialVersionUID.
 */
package com.brinofen.app.bean.cargo.pay;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;

/**
 * 支付成功页推荐的商品
 */
public class PaySucceedCommListInfo extends GoodsInfo {

	private static final long serialVersionUID = 383781080578346084L;
}
