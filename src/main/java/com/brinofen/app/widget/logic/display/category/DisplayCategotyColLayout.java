/*
 * Shows one cell of the category grid, made of an inflated image and a name. init sizes the image
 * for a two-column layout at a 2:1 width to height ratio. The row calls setData with the category,
 * the image prefix and the column index.
 */
package com.brinofen.app.widget.logic.display.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.category.CategoryInfo;
import com.brinofen.app.help.ScreenUtils;

public class DisplayCategotyColLayout extends LinearLayout {

	private ImageView mCategoryImage;
	private TextView mCategoryName;
	/**
	 * Context from construction, used in init to read the screen width.
	 */
	private Context mContext;
	
	public DisplayCategotyColLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DisplayCategotyColLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DisplayCategotyColLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_display_category_layout, this,true);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mCategoryImage = (ImageView) findViewById(R.id.display_category_image);
		mCategoryName  = (TextView) findViewById(R.id.display_category_name);
		
		// The cast requires the image to sit directly inside a RelativeLayout in the inflated
		// layout; any other parent type throws ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCategoryImage.getLayoutParams();
		
		//两列排列，图片宽高比 2:1
		int imageWidth = (ScreenUtils.getScreenWidth(mContext) - 100)/2;
		// Example: on a 1080px screen, (1080 - 100)/2 = 490 wide and 245 high; the 100 is
		// subtracted in raw pixels, not dp.
		int imageHeight = imageWidth/2;
		layoutParams.width = imageWidth;
		layoutParams.height = imageHeight;
		mCategoryImage.setLayoutParams(layoutParams);
	}

	public void setData(CategoryInfo categoryInfo, String prefix,int i) {
	}
}
