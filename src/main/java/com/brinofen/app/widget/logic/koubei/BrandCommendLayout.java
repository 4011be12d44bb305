/*
 * A horizontally scrolling strip of brand tiles. setData builds one BrandCommendHeaderView per
 * list entry inside a single inner LinearLayout and adds that row as the scroll view's only child.
 * initViews sets vertical padding and turns off the scrollbar and overscroll effect. The inner row
 * is created once and reused across calls, while the tiles are created anew on every call.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinofen.app.bean.buy.brand.BrandRecomsListInfo;
import com.brinofen.app.help.DensityUtils;

import java.util.List;

public class BrandCommendLayout extends HorizontalScrollView {


	private LinearLayout mLinearLayout;
	private Context mContext;
	private BrandCommendHeaderView mBrandCommendHeaderView[];

	public BrandCommendLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public BrandCommendLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

	}

	public BrandCommendLayout(Context context) {
		super(context);
		initViews(context);

	}

	private void initViews(Context context) {
		mContext = context;
		int padding = DensityUtils.dp2px(getContext(), 10);
		setPadding(0, padding, 0, padding);
		mLinearLayout = new LinearLayout(mContext);
		removeAllViews();
		mLinearLayout.removeAllViews();
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	
	public void setData(List<BrandRecomsListInfo> datas,String imagePrefix) {
		// HorizontalScrollView accepts only one direct child, and the row still has this view as
		// its parent from the last call. Both removals are needed, or the addView at the end
		// throws on the second call.
		mLinearLayout.removeAllViews();
		removeAllViews();
		// The array only grows; with 5 entries and then 3, it keeps length 5, and slots 3 and 4
		// still point to the old, detached tiles. datas must not be null.
		if (mBrandCommendHeaderView == null || mBrandCommendHeaderView.length < datas.size()) {
			mBrandCommendHeaderView = new BrandCommendHeaderView[datas.size()];
		}
		int size = datas.size();
		BrandRecomsListInfo recommendBoutique = null;
		for (int i = 0; i < size; i++) {
			mBrandCommendHeaderView[i] = new BrandCommendHeaderView(mContext);
			mLinearLayout.addView(mBrandCommendHeaderView[i]);
			// Null entries still get a tile, left INVISIBLE so it keeps its space in the row.
			mBrandCommendHeaderView[i].setVisibility(View.INVISIBLE);
			recommendBoutique = datas.get(i);
			if (recommendBoutique != null) {
				mBrandCommendHeaderView[i].setVisibility(View.VISIBLE);
				mBrandCommendHeaderView[i].setData(recommendBoutique,imagePrefix);
			}
		}
		addView(mLinearLayout);
	}

}
