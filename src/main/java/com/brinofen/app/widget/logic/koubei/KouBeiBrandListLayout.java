/*
 * Builds a page's brand block as a grid of up to eight brand logos in two rows of four, plus an
 * all-brands button. initViews inflates the layout, collects the eight image views and two row
 * containers, and sets each row's height from a quarter of the screen width. setBrandRelativeDatas
 * hides both rows. displayBrandDatas then shows only the rows it needs. It loads each logo from
 * the list's attachment path plus the brand's image path and gives it a click that opens that
 * brand. Cells left over are cleared.
 */
package com.brinofen.app.widget.logic.koubei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.activity.koubei.KouBeiBrandAllActivity;
import com.brinofen.app.bean.koubei.brand.BrandInfo;
import com.brinofen.app.bean.koubei.brand.KouBeiBrandListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 口袋主页面中品牌部分的自定义组合控件
 */
public class KouBeiBrandListLayout extends LinearLayout implements View.OnClickListener {

	private Button mAll;
	/**
	 * Eight cells in row-major order. Indexes 0 to 3 are the first row and 4 to 7 the second,
	 * matching the index used when binding brands.
	 */
	private ImageView[] mImageViews;
	/**
	 * Row containers. Index 0 holds cells 0 to 3 and index 1 holds cells 4 to 7, so their
	 * visibility follows how many brands are shown.
	 */
	private LinearLayout[] mLinearLayouts;

	public KouBeiBrandListLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public KouBeiBrandListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public KouBeiBrandListLayout(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	public void onClick(View v) {
		// Opens the full brand list. CLEAR_TOP closes any activities above an existing instance
		// instead of stacking another copy.
		Intent intent = new Intent(getContext(), KouBeiBrandAllActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}

	private void initViews(Context context){
		this.mImageViews = new ImageView[8];
		this.mLinearLayouts = new LinearLayout[2];
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.widget_koubei_brand_list_layout, this, true);
		int screenWidth = ScreenUtils.getScreenWidth(context);
		// Width of one of four columns after a small gap is subtracted. For example, with a 1080px
		// screen and a 6px gap, each cell is (1080 - 6) / 4 = 268.5px.
		float disPlayWidth = (screenWidth - DensityUtils.dp2px(context, 2.001f)) / 4.0f;
		
		mAll = (Button) findViewById(R.id.widget_koubei_brand_all);
		
		mImageViews[0] = (ImageView) findViewById(R.id.widget_koubei_brand_list_first_row_col_one);
		mImageViews[1] = (ImageView) findViewById(R.id.widget_koubei_brand_list_first_row_col_two);
		mImageViews[2] = (ImageView) findViewById(R.id.widget_koubei_brand_list_first_row_col_three);
		mImageViews[3] = (ImageView) findViewById(R.id.widget_koubei_brand_list_first_row_col_four);
		
		mImageViews[4] = (ImageView) findViewById(R.id.widget_koubei_brand_list_second_row_col_one);
		mImageViews[5] = (ImageView) findViewById(R.id.widget_koubei_brand_list_second_row_col_two);
		mImageViews[6] = (ImageView) findViewById(R.id.widget_koubei_brand_list_second_row_col_three);
		mImageViews[7] = (ImageView) findViewById(R.id.widget_koubei_brand_list_second_row_col_four);
		
		mLinearLayouts[0] = (LinearLayout) findViewById(R.id.widget_koubei_brand_list_first_row_line);
		mLinearLayouts[1] = (LinearLayout) findViewById(R.id.widget_koubei_brand_list_second_row_line);
		
		// Row height keeps a 187:100 width-to-height ratio per cell, so a 268.5px cell gives
		// (int)(268.5 * 100 / 187) = 143px. Both rows share this one params object.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, (int)(disPlayWidth * 1.0f * 100 / 187));
		mLinearLayouts[0].setLayoutParams(params);
		mLinearLayouts[1].setLayoutParams(params);
		mAll.setOnClickListener(this);
	}
	
	public void setBrandRelativeDatas(Activity activity, KouBeiBrandListInfo listInfo){
		// Hiding both rows first means that a null info, a null brand list or an empty list leaves
		// no visible rows, since displayBrandDatas returns early in those cases.
		this.mLinearLayouts[0].setVisibility(View.GONE);
		this.mLinearLayouts[1].setVisibility(View.GONE);
		displayBrandDatas(activity, listInfo);
	}

	private void displayBrandDatas(Activity activity, KouBeiBrandListInfo listInfo) {
		if(listInfo == null){
			return;
		}
		
		String attchmentPath = listInfo.getAttachmentPath();
		List<BrandInfo> brandInfos = listInfo.getBrandInfos();
		if(brandInfos == null){
			return;
		}
		
		// At most eight brands are shown and extra entries are ignored. Three brands show only the
		// first row; five show both rows.
		int displaySize = 8;
		if(brandInfos.size() < 8){
			displaySize = brandInfos.size();
		}
		
		if(displaySize <= 0){
			return;
		}
		
		this.mLinearLayouts[0].setVisibility(View.VISIBLE);
		if(displaySize > 4){
			this.mLinearLayouts[1].setVisibility(View.VISIBLE);
		}
		
		for(int i = 0; i < displaySize; i++){
			displaySignalBrandData(activity, attchmentPath, brandInfos, i);
		}
		// Cells past the shown count lose their image and click. A layout rebound with fewer
		// brands therefore keeps no logos or links from earlier data.
		for(int i = displaySize; i < mImageViews.length; i++){
			mImageViews[i].setImageDrawable(null);
			mImageViews[i].setOnClickListener(null);
		}
	}

	private void displaySignalBrandData(Activity activity, String attchmentPath, List<BrandInfo> brandInfos, int i) {
		final BrandInfo brandInfo = brandInfos.get(i);
		if(brandInfo == null){
			return;
		}
		
		// The image address is the attachment path prefix joined directly to the brand's image
		// path, with no separator added.
		GlideImageLoader.loadImageWithString(activity, attchmentPath + brandInfo.getImg(), mImageViews[i]);
		mImageViews[i].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), KouBeiBrandActivity.class);
				// The brand id comes from the final local, so each cell opens the brand it was
				// bound to.
				intent.putExtra("koubei_brand_id", brandInfo.getBrandId());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getContext().startActivity(intent);
			}
		});
	}

	
}
