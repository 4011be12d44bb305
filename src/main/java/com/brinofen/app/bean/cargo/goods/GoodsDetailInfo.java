/*
 * Adds no fields of its own; only its serialVersionUID sets it apart from BaseBean.
 */
package com.brinofen.app.bean.cargo.goods;

import com.brinofen.app.bean.BaseBean;

/**
 * 商品详情接口
 */
public class GoodsDetailInfo extends BaseBean {

	private static final long serialVersionUID = 7349402520662350459L;
}
