/*
 * A brand page header that joins the brand introduction with a strip of related goods. initLayout
 * inflates the layout, finds the logo, name, description, goods container, goods tip and a divider
 * line, hides the tip and divider, and sizes the logo from the screen width. resetBrandData fills
 * the introduction, and resetGoodsData rebuilds one CargoGoodsImageItem per goods entry and
 * reveals the tip and divider. The two reset methods touch separate views, so they can be called
 * in either order.
 */
package com.brinofen.app.widget.logic.koubei;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.brand.BrandShareListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageItem;

import java.util.List;

public class KouBeiBrandHeaderView extends LinearLayout {
	private ImageView mBrandLogo;
	private TextView mBrandName;
	private TextView mBrandDes;
	private LinearLayout mBrandGoodLayout;
	private TextView mGoodsTips;
	private View viewBg;
	private CargoGoodsImageItem[] goodsItems;

	public KouBeiBrandHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public KouBeiBrandHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public KouBeiBrandHeaderView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.activity_koubei_brand_header_layout, this, true);
		mBrandLogo = (ImageView) findViewById(R.id.brand_logo);
		mBrandName = (TextView) findViewById(R.id.brand_name);
		mBrandDes = (TextView) findViewById(R.id.brand_des);
		mBrandGoodLayout = (LinearLayout) findViewById(R.id.brand_goods);
		mGoodsTips = (TextView) findViewById(R.id.goods_tips);
		viewBg = findViewById(R.id.bg_line);
		// The divider and tip stay hidden until resetGoodsData gets a non-null list.
		viewBg.setVisibility(GONE);
		mGoodsTips.setVisibility(GONE);
		setLayoutParams(context);
	}

	private void setLayoutParams(Context context) {
		// The cast assumes the logo's parent in the inflated layout is a LinearLayout; new params
		// are made only when inflation gave none.
		LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) mBrandLogo.getLayoutParams();
		if (imageViewLayoutParams == null) {
			imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if (imageViewLayoutParams != null) {
			// This is 60% of the screen width by 60% of that; a 1080px screen gives 648px by (int)
			// 388.8 = 388px.
			imageViewLayoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.6f);
			imageViewLayoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.6f * 0.6f);
			mBrandLogo.setLayoutParams(imageViewLayoutParams);
		}
	}

	/**
	 * 设置品牌介绍信息
	 * 
	 * @param share
	 */
	public void resetBrandData(BrandShareListInfo share,String imagePrefix) {
		// When any piece is missing the method returns at once, leaving the earlier introduction
		// in place.
		if (share == null || share.getBrandShareDataInfo() == null ||imagePrefix == null) {
			return;
		}
		mBrandName.setText(share.getBrandShareDataInfo().getNameCn());
		mBrandDes.setText(share.getBrandShareDataInfo().getBrandDes());
		GlideImageLoader.loadImageWithString(getContext(),
				imagePrefix + share.getBrandShareDataInfo().getImg(),mBrandLogo);
	}

	/**
	 * 设置相应的商品
	 * 
	 * @param goods
	 */
	public void resetGoodsData(String imagePrefix,List<GoodsInfo> goods, Activity activity) {
		// Old items are removed even when goods is null. In that case the section is emptied, but
		// a tip and divider shown by an earlier call stay visible.
		mBrandGoodLayout.removeAllViews();
		if (goods != null) {
			// The array is replaced on each call and sized to the list. An empty list adds no
			// items but still shows the tip and divider.
			goodsItems = new CargoGoodsImageItem[goods.size()];
			viewBg.setVisibility(VISIBLE);
			mGoodsTips.setVisibility(VISIBLE);
			GoodsInfo goodsRelativeInfo = null;
			for (int i = 0; i < goods.size(); i++) {
				goodsItems[i] = new CargoGoodsImageItem(activity);
				// Each item is added before its data is checked, so a null entry still takes a
				// slot in the container without data being set on it.
				mBrandGoodLayout.addView(goodsItems[i]);
				goodsRelativeInfo = goods.get(i);
				if (goodsRelativeInfo != null) {
					goodsItems[i].setVisibility(VISIBLE);
					goodsItems[i].setGoodsRelativeDatas(activity, imagePrefix,
							goodsRelativeInfo, 1);
				}
			}
		}
	}
	
}
