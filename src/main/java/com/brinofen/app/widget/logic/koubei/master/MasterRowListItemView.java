/*
 * Shows one tile of the found-master list: a square cover image sized to a third of the screen
 * width less side margins, with a love count beneath it. A parent calls setMasterData to bind a
 * MasterDatasShare; this stores the share, makes the tile its own click listener and loads the
 * cover through GlideImageLoader. A tap then opens the detail for the stored share id, and hiding
 * the tile drops its image.
 */
package com.brinofen.app.widget.logic.koubei.master;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.master.MasterDatasShare;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * 发现-达人-item
 */
public class MasterRowListItemView extends LinearLayout implements
		View.OnClickListener {

	public MasterRowListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public MasterRowListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MasterRowListItemView(Context context) {
		this(context, null);
	}

	/**
	 * If dp2px(4) returns 12px on a 1080px screen, the tile width is (1080 - 12 * 2) / 3 = 352px.
	 */
	private void initViews(final Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_master_row_list_item_layout, this, true);
		// 设置view的宽度
		int viewWidth = (int) ((ScreenUtils.getScreenWidth(context) - (DensityUtils
				.dp2px(context, 2 + 2) * 2)) / 3f);
		LayoutParams params = new LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		mImageView = (ImageView) findViewById(R.id.iv_master_row_list_item_coverpic);
		mLoveNum = (TextView) findViewById(R.id.tv_master_row_list_love);

		// The cover gets a height equal to its width, so it is always square at the tile width.
		mImageView.setLayoutParams(new LayoutParams(viewWidth, viewWidth));
	}

	private ImageView mImageView;
	private TextView mLoveNum;

	private MasterDatasShare mMasterDatasShare;

	public void setMasterData(Activity activity, String baseUrl,
			MasterDatasShare masterDatasShare) 
	{
		// The field is assigned before the null check, so binding null clears the stored share and
		// later taps return early in onClick.
		mMasterDatasShare = masterDatasShare;
		if (masterDatasShare == null) {
			return;
		}
		registerListener();

		mLoveNum.setText(String.valueOf(masterDatasShare.getLoveNum()));

		if (masterDatasShare.getCoverContent() != null) {
			String urlString = baseUrl
					+ masterDatasShare.getCoverContent().getPic();
			GlideImageLoader.loadImageWithString(activity, urlString,
					mImageView);
		}
	}

	private void registerListener() {
		this.setOnClickListener(this);
	}

	/**
	 * Any value other than VISIBLE also clears the bitmap. MasterRowListLayout hides every tile
	 * before rebinding, so a tile that is not rebound stays empty.
	 */
	@Override
	public void setVisibility(int visibility) 
	{
		super.setVisibility(visibility);
		if(visibility != View.VISIBLE)
		{
			mImageView.setImageBitmap(null);
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// Clicks from any view other than this tile, or arriving while no share is bound, are
		// ignored.
		if (v != this || mMasterDatasShare == null) 
		{
			return;
		}
		
		DisplayToDetailHelp.urlToDisplayDetial(getContext(), mMasterDatasShare.getShareId());
	}

}
