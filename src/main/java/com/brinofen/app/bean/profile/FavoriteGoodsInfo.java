/*
 * Declares no fields, so favorite goods lists parse with exactly the PartGoodsDataInfo shape.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.koubei.shop.PartGoodsDataInfo;

/**
 * 收藏的商品列表接口
 */
public class FavoriteGoodsInfo extends PartGoodsDataInfo {

	private static final long serialVersionUID = 7136603879941595187L;
}
