package com.brinofen.app.widget.logic.koubei.bestshop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

/** 
 * 用于左下角和右下角的布局
 */
@SuppressLint({ "ViewConstructor", "InflateParams" })
public class BestShopColLayout extends LinearLayout
{

	/**
	 * Instantiates a new best shopcol layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public BestShopColLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Instantiates a new best shopcol layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public BestShopColLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Instantiates a new best shopcol layout.
	 *
	 * @param context the context
	 */
	public BestShopColLayout(Context context) {
		super(context);
		initView(context);
	}
	
	/** 整个控件 */
	private LinearLayout mLinearLayout;
	/** 背景图 */
	private ImageView mShopImageBG;
	/** logo */
	private ImageView mShopLogo;
	/** 店铺中文名称 */
	private TextView mShopName;
	/** 商品个数 */
	private TextView mShopGoodsCount;
	
	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	private void initView(Context context)
	{
		View view = LayoutInflater.from(context).inflate(
                R.layout.view_best_shop_item_layout, this, true);
		// Width of one of two side-by-side cards: screen width minus 60dp of margins (15dp × 2 ×
		// 2), halved. If 60dp is 180px on a 1080px screen, each card gets (1080 − 180) / 2 =
		// 450px.
		int containerWidth = (int) ((ScreenUtils.getScreenWidth(context) 
				- DensityUtils.dp2px(context, 15 * 2 * 2)) / 2f);
		LayoutParams params = new LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
		// The width is passed down so the background image can be sized to match the card.
		findView(view, containerWidth);
		view.setLayoutParams(params);
	}
	
	/**
	 * Find view.
	 *
	 * @param view the view
	 */
	private void findView(View view, int containerWidth)
	{
		mLinearLayout = (LinearLayout) view.findViewById(R.id.best_shop_layout);
		mShopImageBG = (ImageView) view.findViewById(R.id.shop_bg_image);
		mShopLogo = (ImageView) view.findViewById(R.id.shop_logo);
		mShopName = (TextView) view.findViewById(R.id.shop_name_desc);
		mShopGoodsCount = (TextView) view.findViewById(R.id.shop_count);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mShopImageBG.getLayoutParams();
		// The background becomes a square as wide as the card, so its height follows the screen
		// width.
		params.width = containerWidth;
		params.height = containerWidth;
		mShopImageBG.setLayoutParams(params);
	}
	
	/**
	 * Sets the data.
	 *
	 * @param activity the activity
	 * @param mBaseUrl the m base url
	 * @param shopDataInfo the shop data info
	 */
	public void setData(final Activity activity, String mBaseUrl, final BestShopListInfo shopDataInfo)
	{
		// With null data the card keeps its previous contents and click listener.
		if(shopDataInfo == null)
		{
			return ;
		}
		
		GlideImageLoader.loadImageWithString(activity, mBaseUrl + shopDataInfo.getBg_img(), mShopImageBG);
		GlideImageLoader.loadImageWithString(activity, mBaseUrl + shopDataInfo.getLogo(), mShopLogo);
		
		mShopName.setText(shopDataInfo.getStore_name());
		// When the total is null the count text keeps whatever it showed before.
		if(shopDataInfo.getGoods_total() != null)
		{
			mShopGoodsCount.setText("全部商品  " + shopDataInfo.getGoods_total());
		}
		
		// The listener is replaced on every call, so a click opens the shop bound most recently.
		mLinearLayout.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent _intent = new Intent(activity, KouBeiShopActivity.class);
				_intent.putExtra("koubei_store_id", shopDataInfo.getStore_id());
				// If KouBeiShopActivity is already in the task, the activities above it are closed
				// rather than another copy being stacked.
				_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(_intent);
			}
		});
		
	}


	
}
