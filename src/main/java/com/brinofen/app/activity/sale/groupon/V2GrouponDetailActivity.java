package com.brinofen.app.activity.sale.groupon;

import com.brinofen.app.activity.base.V2JioDetailActivity;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 团购详情(旧版):extra "jio" 为 GroupBuyJio
 */
public class V2GrouponDetailActivity extends V2JioDetailActivity<GroupBuyJio> {

	@Override
	protected void showJio(GroupBuyJio jio) {
		titleTV.setText(jio.getTitle());
		nameView.setText(jio.getTitle());
		desView.setText(jio.getDes());
		ImageLoader.getInstance().displayImage(IMAGE_URL + jio.getPhoto(), photoView);
	}
}
