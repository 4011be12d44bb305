/*
 * Inherits both lists from the detail package's goods payload and adds no fields.
 */
package com.brinofen.app.bean.group.bargain2;

/**
 * 砍价团商品
 */
public class BargainGroupGoodsDatas extends com.brinofen.app.bean.group.bargain.detail.BargainGroupGoodsDatas {

	private static final long serialVersionUID = 4780743693855598148L;
}
