/*
 * Card for one goods item in a content detail. setRelativeDatas loads the given picture, shows the
 * name and price, and makes both the buy button and the whole card open the goods detail page.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

public class GoodsTagView extends RelativeLayout {

	RelativeLayout go_buy_layout;
	ImageView good_iv;
	TextView good_name, price;
	ImageButton go_buy;

	public GoodsTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	public GoodsTagView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.goods_tag_view_layout, this, true);
		go_buy_layout = (RelativeLayout) findViewById(R.id.go_buy_layout);
		good_iv = (ImageView) findViewById(R.id.good_iv);
		good_name = (TextView) findViewById(R.id.good_name);
		price = (TextView) findViewById(R.id.price);
		go_buy = (ImageButton) findViewById(R.id.go_buy);
	}
	
	/**
	 * Unlike the long-essay variant, pic is used as given, with no path prefix added. The
	 * listeners read the goods id at tap time from the DetailContentInfo captured here.
	 */
	public void setRelativeDatas(Activity activity,String pic, final DetailContentInfo detailContentInfo) {

		GlideImageLoader.loadImageWithString(activity, pic, good_iv);
		
		good_name.setText(detailContentInfo.getGoods_name());
		price.setText("￥"+detailContentInfo.getPrice());
		
	
		// The button and the surrounding layout open the same page, so a tap on either one gives
		// the same result.
		go_buy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IntentUtils.toGoodsDetail(getContext(),detailContentInfo.getGoods_id());
			}
		});
		
		go_buy_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IntentUtils.toGoodsDetail(getContext(),detailContentInfo.getGoods_id());
			}
		});
	}
	
}
