/*
 * Renders one product card in a group-bargain detail: picture, title, discounted and
 * struck-through original price, a bonded-goods marker and a sold-out marker. Each constructor
 * inflates the layout and caches the child views once. setData fills them from a goods bean and
 * can run again, because each marker's visibility is set in both directions.
 */
package com.brinofen.app.widget.logic.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupGoods;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.StringUtils;

/**
 * 团详情上商品详情
 */
@SuppressLint("NewApi")
public class BargainGoodNewView extends LinearLayout {
	private ImageView imageGoodIcon; //商品Icon
	private TextView txGoodTitle; //商品标题
	private TextView txGoodPrice; //商品价格
	private ImageView goodMarker; //商品保税区标志
	private TextView txSoldOutMarker; //售馨标志
	private TextView txOriginalPrice; //原价格

	public BargainGoodNewView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public BargainGoodNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public BargainGoodNewView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		// Attaching to this view as root lets the findViewById calls below resolve the card's
		// children.
		LayoutInflater.from(context).inflate(R.layout.view_bargain_good, this, true);
		
		imageGoodIcon = (ImageView) findViewById(R.id.image_bargain_good_icon);
		txGoodTitle = (TextView) findViewById(R.id.tx_bargain_good_title);
		txGoodPrice = (TextView) findViewById(R.id.tx_bargain_good_price);
		goodMarker = (ImageView) findViewById(R.id.ranking_list_good_baoshui_marker);
		txSoldOutMarker = (TextView) findViewById(R.id.tx_sold_out_marker);
		txOriginalPrice = (TextView) findViewById(R.id.tx_bargain_good_original_price);
		
		// Strike-through is added to the paint's flags, so the original price is drawn crossed out.
		txOriginalPrice.getPaint().setFlags(txOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}
	
	/**
	 * A null bean returns at once and keeps whatever the card showed before. An empty photo name
	 * skips image loading, so an earlier picture stays.
	 */
	public void setData(BargainGroupGoods good, double cheapPrice, String photoPath) {
		if (null == good) {
			return;
		}
		
		// 商品图片
		if (!StringUtils.isEmpty(good.getPhoto())) {
			// The image address is photoPath joined directly to the photo name.
			GlideImageLoader.loadImageWithString(getContext(), photoPath + good.getPhoto(), imageGoodIcon);
		}
			
		//是否是保税区商品
		if (1 == good.getIsBonded()) {
			// Only an isBonded value of exactly 1 shows the marker. Any other value hides it.
			goodMarker.setVisibility(View.VISIBLE);
		} else {
			goodMarker.setVisibility(View.GONE);
		}

		//商品标题
		txGoodTitle.setText(good.getName());

		//商品价格
		txGoodPrice.setText(String.format(getResources().getString(R.string.bargain_group_goods_price), good.getPrice() - cheapPrice));
		// Shares its format string with the sale price set just above, which shows price minus
		// cheapPrice: 99.0 and 20.0 give 79.0. A cheapPrice above the price yields a negative
		// figure. This line shows the undiscounted price, drawn crossed out.
		txOriginalPrice.setText(String.format(getResources().getString(R.string.bargain_group_goods_price), good.getPrice()));
		
		//售馨标志
		if (good.getSurplusStock() <= 0) {
			// A surplus stock of zero or below shows the sold-out marker. Any positive stock hides
			// it.
			txSoldOutMarker.setVisibility(View.VISIBLE);
		} else {
			txSoldOutMarker.setVisibility(View.GONE);
		}
	}
}
