/*
 * Custom view for a goods tag in a long-essay draft. It inflates the shared goods tag layout and
 * setRelativeDatas fills it from a DraftContentInfo with the picture, name and price. Both
 * constructors bind the children before any data is set.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * 长文,用于显示商品标签
 */
public class EditLongEssayGoodsTagView extends RelativeLayout {

	/**
	 * Public, unlike the other children; this class sets no listener on it or on go_buy.
	 */
	public RelativeLayout go_buy_layout;
	ImageView good_iv;
	TextView good_name, price;
	ImageButton go_buy;
	

	public EditLongEssayGoodsTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	public EditLongEssayGoodsTagView(Context context) {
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
	
	public void setRelativeDatas(Context context, DraftContentInfo detailContentInfo) {
		// The draft's picture path is relative and is appended to ImagePathConfig.Attachment
		// before loading into good_iv.
		GlideImageLoader.loadImageWithString(context, ImagePathConfig.Attachment+detailContentInfo.getPic(), good_iv);
		good_name.setText(detailContentInfo.getGoods_name());
		// The price is shown with a yen sign in front of the stored value.
		price.setText("￥"+detailContentInfo.getPrice());
	}
	
}
