package com.brinofen.app.activity.sale.goods;

import com.brinofen.app.activity.base.V2JioDetailActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品详情(旧版):extra "jio" 为 GoodsJio
 */
public class V2GoodsDetailActivity extends V2JioDetailActivity<GoodsJio> {

	@Override
	protected void showJio(GoodsJio jio) {
		titleTV.setText(jio.getName());
		nameView.setText(jio.getName());
		desView.setText(jio.getDes());
		ImageLoader.getInstance().displayImage(IMAGE_URL + jio.getPhoto(), photoView);
	}
}
