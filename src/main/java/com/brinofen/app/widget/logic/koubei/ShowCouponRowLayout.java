/*
 * Lays out a horizontally scrolling row of ShopCouponItemLayout cards, one per entry in the list
 * passed to setData. All cards sit in one LinearLayout, created at construction and attached as
 * the scroll view's child on the first setData call.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinofen.app.bean.koubei.shop.ShopCouponListBase;

import java.util.List;

public class ShowCouponRowLayout extends HorizontalScrollView {

	private Context context;
	private LinearLayout mLinearLayout;
	private ShopCouponItemLayout[] shopCouponItemLayout;
	
	private int size;
	
	public ShowCouponRowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}
	
	public ShowCouponRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public ShowCouponRowLayout(Context context, int idx) {
		super(context);
		initLayout(context);
	}
	
	private void initLayout(Context context) {
		this.removeAllViews();
		this.context = context;
		mLinearLayout = new LinearLayout(context);
		this.setHorizontalScrollBarEnabled(false);
		this.setOverScrollMode(OVER_SCROLL_NEVER);
		mLinearLayout.removeAllViews();
	}
	
	public void setData(List<ShopCouponListBase> list) {
		
		size = list.size();
		
		shopCouponItemLayout = new ShopCouponItemLayout[size];
		// Each call discards the previous cards and builds a new set, one per list entry, null
		// entries included.
		mLinearLayout.removeAllViews();
		for (int i = 0; i < shopCouponItemLayout.length; i++) {
			shopCouponItemLayout[i] = new ShopCouponItemLayout(context);
			mLinearLayout.addView(shopCouponItemLayout[i]);
		}
		
		// HorizontalScrollView accepts only one child, so the row is added once and later calls
		// reuse it.
		if (mLinearLayout.getParent() == null) {
			this.addView(mLinearLayout);
		}
		
		//隐藏领取状态为"-2"的优惠券
		for (int j = 0; j < size; j++) {
			ShopCouponListBase shopCoup = list.get(j);
			if(null != shopCoup) {
				// Each non-null coupon is hidden first and shown with its data only when its draw
				// status is not "-2". A null entry is skipped, leaving its card as constructed.
				shopCouponItemLayout[j].setVisibility(View.GONE);
				if(!TextUtils.equals(list.get(j).getDrawStatus(), "-2")) {
					shopCouponItemLayout[j].setVisibility(View.VISIBLE);
					shopCouponItemLayout[j].setData(shopCoup);
				}
			}
		}
	}
}
