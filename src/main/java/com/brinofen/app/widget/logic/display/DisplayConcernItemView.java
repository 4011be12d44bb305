/*
 * Lays out a horizontally scrolling strip of ConcernItemLayout rows, one per bean, inside a single
 * LinearLayout child that setData rebuilds from scratch on each call.
 */
package com.brinofen.app.widget.logic.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinofen.app.activity.community.bean.DisplayRecommendBean;

import java.util.List;

/**
 * 关注模块中用的，显示社区中拥有的关注布局
 */
public class DisplayConcernItemView extends HorizontalScrollView {
    private Context mContext;
	private LinearLayout mLinearLayout;
	private ConcernItemLayout[] mConcernItemLayouts;

	public DisplayConcernItemView(Context context) {
		super(context);
		initLayout(context);
	}

	public DisplayConcernItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initLayout(context);
	}

	public DisplayConcernItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout(context);
	}

    private void initLayout(Context context)
	{
        mContext = context;
		mLinearLayout = new LinearLayout(context);
		removeAllViews();
        mLinearLayout.removeAllViews();
        setHorizontalScrollBarEnabled(false);	
        setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
	public void setData(List<DisplayRecommendBean.DataBean> datas, String url)
	{
		// Both containers are emptied first: the inner LinearLayout can have only one parent, and
		// a HorizontalScrollView takes one child, so it is detached before being added back at the
		// end.
		mLinearLayout.removeAllViews();  
		removeAllViews();
		
		// The array only grows; after 5 items and then 3, slots 3 and 4 still hold the old,
		// detached views.
		if(mConcernItemLayouts == null || mConcernItemLayouts.length < datas.size())
			mConcernItemLayouts = new ConcernItemLayout[datas.size()];
		
		for (int i = 0, count = datas.size(); i < count; i++) {
			mConcernItemLayouts[i] = new ConcernItemLayout(mContext);
			mLinearLayout.addView(mConcernItemLayouts[i]);
			// A null entry keeps an INVISIBLE placeholder, which still takes up its width in the
			// strip.
			mConcernItemLayouts[i].setVisibility(View.INVISIBLE);
			
			DisplayRecommendBean.DataBean bean = datas.get(i);
			if (bean != null){
				mConcernItemLayouts[i].setVisibility(View.VISIBLE);
				mConcernItemLayouts[i].setData(bean, url);
			}
		}
		addView(mLinearLayout);
	}
}
