/*
 * A grid cell that shows a goods photo and its name, using a layout inflated into this
 * RelativeLayout. setData loads the photo asynchronously through Universal Image Loader, prefixing
 * BasicActivity.IMAGE_URL, and sets the title text.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 只显示图片和标题的商品格子
 * 
 *
 */
public class V2GoodsGridOnlyTitle extends RelativeLayout {
	/**
	 * While loading, a transparent placeholder is shown, the view is cleared before each load, and
	 * downloaded images are cached on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
    .showStubImage(android.R.color.transparent)
    .resetViewBeforeLoading()
    .cacheOnDisc()
    .build();
	
	Context context;
	
	public V2GoodsGridOnlyTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		// Inflating with attachToRoot true puts the layout's children directly under this view,
		// and init can only find them after this call.
		LayoutInflater.from(context).inflate(R.layout.v2_grid_goods_only_title, this,true);
		init();
	}

	public V2GoodsGridOnlyTitle(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	private ImageView goodsImg;
	private TextView goodsTitle;
	
	private void init() {
		goodsImg = (ImageView) findViewById(R.id.goodsImg);
		goodsTitle = (TextView) findViewById(R.id.title);
	}
	
	public void setData(GoodsJio goods) {
		if(goods != null) {
			// A null goods changes nothing. An empty photo path skips loading, so the image view
			// keeps whatever it showed before.
			if(!StringUtils.isEmpty(goods.getPhoto()))
				ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL + goods.getPhoto(), goodsImg, options);
		
			goodsTitle.setText(goods.getName());
		}
	}
}
