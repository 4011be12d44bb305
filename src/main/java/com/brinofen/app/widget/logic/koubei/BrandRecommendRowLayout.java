/*
 * One row of brand images with four fixed cells. initViews inflates the row and collects the four
 * cell containers and four image views into parallel arrays indexed 0 to 3, then gives each cell a
 * size from the screen width. setBrandRecommendDatas clears and hides all four cells, then shows
 * and fills only the positions whose list entry is non-null, and each image opens the brand screen
 * when tapped. The list index is used directly as the cell index, so callers must pass at most
 * four entries.
 */
package com.brinofen.app.widget.logic.koubei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.bean.koubei.brand.BrandInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 品牌推荐的一行布局 一行4个
 * 
 */
public class BrandRecommendRowLayout extends LinearLayout {

	/**
	 * These are parallel arrays: slot i in each belongs to the same cell.
	 */
	private LinearLayout[] linearLayouts = new LinearLayout[4];
	private ImageView[] imageViews = new ImageView[4];

	public BrandRecommendRowLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public BrandRecommendRowLayout(Context context, AttributeSet attrs) {
		// Delegating to the three-argument constructor means initViews runs exactly once,
		// whichever constructor is used.
		this(context, attrs, 0);
	}

	public BrandRecommendRowLayout(Context context) {
		this(context, null);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.brand_recommend_row_item,
				this, true);
		linearLayouts[0] = (LinearLayout) findViewById(R.id.brand_recommend_linear_one);
		linearLayouts[1] = (LinearLayout) findViewById(R.id.brand_recommend_linear_two);
		linearLayouts[2] = (LinearLayout) findViewById(R.id.brand_recommend_linear_three);
		linearLayouts[3] = (LinearLayout) findViewById(R.id.brand_recommend_linear_four);

		imageViews[0] = (ImageView) findViewById(R.id.brand_recommend_row_item_one);
		imageViews[1] = (ImageView) findViewById(R.id.brand_recommend_row_item_two);
		imageViews[2] = (ImageView) findViewById(R.id.brand_recommend_row_item_three);
		imageViews[3] = (ImageView) findViewById(R.id.brand_recommend_row_item_four);

		// This must run after the lookups above, because setImageLayoutParams reads each cell's
		// existing params.
		for (LinearLayout linearLayout : linearLayouts) {
			setImageLayoutParams(linearLayout);
		}
	}

	/**
	 * 设置 LinearLayout 的宽高.
	 * 
	 * @param linearLayout
	 */
	private void setImageLayoutParams(LinearLayout linearLayout) {
		// The cast assumes each cell's parent in the inflated layout is a LinearLayout and that
		// inflation gave it params.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		// Each cell gets a quarter of the screen width minus about 2dp; if a 1080px screen and
		// dp2px give 6px, that is (1080 - 6) / 4 = 268.5, stored as 268.
		layoutParams.width = (int) ((ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 2.001f))/4f);
		// The height keeps a 187:100 width-to-height ratio; a 268px width gives 268 * 100 / 187 =
		// 143.3, stored as 143.
		layoutParams.height = (int) (1.0f*layoutParams.width*100f/187f);
		linearLayout.setLayoutParams(layoutParams);
	}

	public void setBrandRecommendDatas(Activity activity,String imagePrefix,final List<BrandInfo> brandInfos) {
		// Clearing the bitmaps first keeps a reused row from showing the previous brand's images
		// in cells that stay empty or are still loading.
		imageViews[0].setImageBitmap(null);
		imageViews[1].setImageBitmap(null);
		imageViews[2].setImageBitmap(null);
		imageViews[3].setImageBitmap(null);
		// INVISIBLE, not GONE, so empty cells keep their width and filled cells stay in their
		// columns.
		linearLayouts[0].setVisibility(View.INVISIBLE);
		linearLayouts[1].setVisibility(View.INVISIBLE);
		linearLayouts[2].setVisibility(View.INVISIBLE);
		linearLayouts[3].setVisibility(View.INVISIBLE);
		int size = brandInfos.size();
		BrandInfo brandInfo = null;
		for (int i = 0; i < size; i++) {
			brandInfo = brandInfos.get(i);
			// A null entry is skipped, which leaves that cell hidden.
			if (brandInfo != null) {
				setSignalBrandData(activity,imagePrefix,i, brandInfo);
			}
		}
	}

	/**
	 * 设置 imageView 的数据信息
	 * 
	 * @param position
	 * @param brandInfo
	 */
	private void setSignalBrandData(Activity activity,String imagePrefix,int position, final BrandInfo brandInfo) {
		if (brandInfo == null) {
			return;
		}
		linearLayouts[position].setVisibility(View.VISIBLE);
		// The image loads with the passed Activity, while the click handler below starts the
		// screen with this view's own context.
		GlideImageLoader.loadImageWithString(activity,imagePrefix + brandInfo.getImg(),imageViews[position]);
		imageViews[position].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), KouBeiBrandActivity.class);
				intent.putExtra("koubei_brand_id", brandInfo.getBrandId());
				// With CLEAR_TOP, an existing KouBeiBrandActivity in the task is brought back with
				// the activities above it finished, rather than stacked again.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getContext().startActivity(intent);
			}
		});
	}
}
