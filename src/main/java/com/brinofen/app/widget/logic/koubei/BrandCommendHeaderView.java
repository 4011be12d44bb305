/*
 * A single brand tile: it inflates a layout holding a square image and a name, sizes that image
 * from the screen width, and on setData loads the brand image and name and makes the whole tile
 * open the brand screen. Every constructor funnels into init, which stores the context and then
 * looks up the child views, so setData only works after construction. The stored context is reused
 * for image loading and for starting the activity.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.bean.buy.brand.BrandRecomsListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

public class BrandCommendHeaderView extends LinearLayout {

	private Context context;
	private ImageView mCommendImage1;
	private TextView mCommentName1;
	private LinearLayout mBuyBrandLayout;

	public BrandCommendHeaderView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BrandCommendHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BrandCommendHeaderView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Attaching to this view makes the inflated children its own, which is what lets initView
		// find them with findViewById.
		LayoutInflater.from(context).inflate(R.layout.view_brand_buy_header_layout, this, true);
		initView();
	}

	private void initView() {
		mBuyBrandLayout = (LinearLayout) findViewById(R.id.buy_brand_layout);
		mCommendImage1 = (ImageView) findViewById(R.id.brand_commend_image1);
		mCommentName1 = (TextView) findViewById(R.id.brand_commend_name1);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The usable width is the screen width minus 40dp, and each image side is a quarter of it;
		// if the screen is 1080px and dp2px turns 40dp into 120px, the side is (1080 - 120) / 4 =
		// 240px.
		int screenWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40);
		layoutParams.width = screenWidth/4;
		layoutParams.height = screenWidth/4;
		mCommendImage1.setLayoutParams(layoutParams);
	}

	public void setData(final BrandRecomsListInfo recoms, String imagePrefix) {
		// The URL is the prefix and the relative image path joined by plain concatenation; recoms
		// must not be null here.
		GlideImageLoader.loadImageWithString(context, imagePrefix + recoms.getImg(),mCommendImage1);
		mCommentName1.setText(recoms.getNameCn());
		
		// The listener is replaced on every setData call, so a tap always uses the brand from the
		// latest call.
		mBuyBrandLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, KouBeiBrandActivity.class);
				// With CLEAR_TOP, if a KouBeiBrandActivity is already in the task, the activities
				// above it are finished instead of a second copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("koubei_brand_id", recoms.getBrandId());
				context.startActivity(intent);
			}
		});
	}

}
