/*
 * Inflates a row layout for category text and shows a category name from a list. init creates a
 * two-slot array but binds only the first slot. setData hides the bound views. If the list is not
 * empty, it then shows the first slot with the first entry's category name.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.shop.ShopClassifyListInfo;

import java.util.List;

public class ShopClassifyRowLayout extends LinearLayout {

	private TextView[] mShopClassify;
	private ShopClassifyListInfo mShopClassifyListInfo;

	private SparseArray<List<ShopClassifyListInfo>> mCache;
	
	public ShopClassifyRowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ShopClassifyRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShopClassifyRowLayout(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		mCache = new SparseArray<List<ShopClassifyListInfo>>();
		//第一步:建立实际显示的控件
		this.mShopClassify = new TextView[2];
	
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.widget_shop_classify_row_layout, this, true);
		
		//第二步:关联页面的视图
		mShopClassify[0] = (TextView) findViewById(R.id.row_classify_one);
	}
	
	public void setData(List<ShopClassifyListInfo> coupons,int position){
		mShopClassify[0].setVisibility(View.INVISIBLE);
		// init does not bind the second slot, so this guard keeps setData from throwing on a null
		// slot.
		if (mShopClassify[1] != null) {
			mShopClassify[1].setVisibility(View.INVISIBLE);
		}
		
		// A null or empty list leaves the text hidden.
		if(coupons == null || coupons.size() <= 0){
			return;
		}
		
		// Every pass sets the same view to the first entry's name. Any position of zero or more
		// therefore gives the same result, and a negative position leaves the view hidden.
		for(int i = 0; i <= position; i++){
			mShopClassify[0].setVisibility(View.VISIBLE);
			mShopClassify[0].setText(coupons.get(0).getCateName());
		}
	}
}
