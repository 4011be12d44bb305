/*
 * Goods detail that reuses the nested GoodsEntity fields from ZhongCao and adds is_wish, shop_id
 * and updatetime, all strings kept exactly as received.
 */
package com.brinofen.app.bean.sale.goods;

import com.brinofen.app.bean.ZhongCao;

/**
 * 商品详情
 */
public class GoodDetailData extends ZhongCao.DataEntity.GrouponGoodsEntity.GoodsEntity {

	private static final long serialVersionUID = 2165625372694408850L;

	private String is_wish;
	private String shop_id;
	/**
	 * updatetime is a plain String, and no date parsing happens here.
	 */
	private String updatetime;

	public String getIs_wish() {
		return is_wish;
	}

	public void setIs_wish(String is_wish) {
		this.is_wish = is_wish;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
