/*
 * Lays out up to two share cards side by side in one row. setData first hides both columns, then
 * shows and fills the column whose index matches each non-null entry. A short list or a null entry
 * leaves that column invisible.
 */
package com.brinofen.app.widget.logic.display.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

public class SpecialShareRowLayout extends LinearLayout{
	
	/**2列线性布局*/
	private SpecialShareColLayout[] mSpecialShareColLayout;
	
	public SpecialShareRowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public SpecialShareRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SpecialShareRowLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		mSpecialShareColLayout = new SpecialShareColLayout[2];
		LayoutInflater.from(context).inflate(R.layout.view_special_share_col, this, true);
		mSpecialShareColLayout[0] = (SpecialShareColLayout) findViewById(R.id.special_share_col_left);
		mSpecialShareColLayout[1] = (SpecialShareColLayout) findViewById(R.id.special_share_col_right);
	}

	public void setData(List<ShareInfo> list, String staticRoot) {
		// INVISIBLE rather than GONE keeps an empty column's space, so a lone left card keeps its
		// width.
		mSpecialShareColLayout[0].setVisibility(View.INVISIBLE);
		mSpecialShareColLayout[1].setVisibility(View.INVISIBLE);
		if (list != null) {
			int size = list.size();
			for (int i = 0 ; i < size ; i++) {
				ShareInfo shareInfo = list.get(i);
				if(shareInfo != null){
					// The list position picks the column directly: entry 0 fills the left card and
					// entry 1 the right.
					mSpecialShareColLayout[i].setVisibility(View.VISIBLE);
					mSpecialShareColLayout[i].setData(shareInfo,staticRoot);
				}
			}
		}
	}

}
