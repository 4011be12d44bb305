/*
 * Fills the shared detail layout with a comment's title, goods name, goods photo and comment text;
 * the goods and comment parts are skipped when they are absent.
 */
package com.brinofen.app.activity;

import com.brinofen.app.activity.base.V2JioDetailActivity;
import com.brinofen.app.parser.jio.FeedDetailJio;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的评价详情(旧版):extra "jio" 为 FeedDetailJio
 */
public class V2MyCommentActivity extends V2JioDetailActivity<FeedDetailJio> {

	@Override
	protected void showJio(FeedDetailJio jio) {
		titleTV.setText(jio.getTitle());
		if (jio.getGoods() != null) {
			nameView.setText(jio.getGoods().getName());
			// The image address is the IMAGE_URL prefix joined directly to the goods photo value.
			ImageLoader.getInstance().displayImage(IMAGE_URL + jio.getGoods().getPhoto(), photoView);
		}
		if (jio.getCommentJio() != null) {
			desView.setText(jio.getCommentJio().getContent());
		}
	}
}
