package com.brinofen.app.widget.logic.koubei.bestshop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;

import java.util.List;

/** 
 * 用于店铺的中间以下部分的布局
 */
@SuppressLint("InflateParams")
public class BestShopRowLayout extends LinearLayout
{

	/**
	 * Instantiates a new best shop row layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public BestShopRowLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Instantiates a new best shop row layout.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public BestShopRowLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initView(context);
	}

	/**
	 * Instantiates a new best shop row layout.
	 *
	 * @param context the context
	 */
	public BestShopRowLayout(Context context) 
	{
		super(context);
		initView(context);
	}
	
	/** 店铺数组，只有两个 */
	private BestShopColLayout[] mBestShopColLayout;
	
	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	private void initView(Context context) 
	{
		// Slot 0 is the left card and slot 1 the right; the inflated layout must contain both ids.
		mBestShopColLayout = new BestShopColLayout[2];
		LayoutInflater.from(context).inflate(R.layout.view_best_shop_row_layout, this, true);
		findView();
	}
	
	/**
	 * Find view.
	 */
	private void findView() 
	{
		mBestShopColLayout[0] = (BestShopColLayout) findViewById(R.id.best_shop_left);
		mBestShopColLayout[1] = (BestShopColLayout) findViewById(R.id.best_shop_right);
	}
	
	
	/**
	 * Sets the shop relative datas.
	 *
	 * @param activity the activity
	 * @param mBaseUrl the m base url
	 * @param datas the datas
	 */
	public void setShopRelativeDatas(Activity activity, String mBaseUrl, List<BestShopListInfo> datas)
	{
		// Both cards are hidden at the start of every bind, so a shorter or null list leaves no
		// old shop showing. INVISIBLE keeps each slot's width, so a lone card stays on its half.
		mBestShopColLayout[0].setVisibility(View.INVISIBLE);
		mBestShopColLayout[1].setVisibility(View.INVISIBLE);
		
		if(datas == null)
		{
			return ;
		}
		
		int size = datas.size();
		for (int i = 0; i < size; i++) 
		{
			final BestShopListInfo _shopDataInfo = datas.get(i);
			// A null entry leaves its slot hidden; later entries still use their own index as the
			// slot.
			if(_shopDataInfo == null)
			{
				continue;
			}
			
			mBestShopColLayout[i].setVisibility(View.VISIBLE);
			mBestShopColLayout[i].setData(activity, mBaseUrl, _shopDataInfo);
		}
		
	}

	
}
