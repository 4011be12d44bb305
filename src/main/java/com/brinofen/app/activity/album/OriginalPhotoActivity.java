/*
 * Shows the selected images in a full-screen pager, opened at a given index, with a delete button.
 * The intent's list becomes one square image view per item. The view list and the item list stay
 * parallel by index. Deleting removes the same position from both, hands the shortened list back
 * as the result, and refreshes the pager and the position title. Deleting the last image closes
 * the activity.
 */
package com.brinofen.app.activity.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.album.OriginalPhotoPagerAdapter;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.picture.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OriginalPhotoActivity extends BaseActivity implements View.OnClickListener {
	
	/**返回*/
	private ImageView imageTitleBack;
	/**当前显示的是：第几张图片*/
	private TextView txCurrentShowPhoto;
	/**删除图片*/
	private ImageView photoDeleteIcon;
	/**查看原图，展示图片*/
	private ViewPager vpOriginalPhoto;
	
	/**需要展示的图片列表*/
	private List<ImageItem> imageItems;
	/**存储用来展示的所有图片*/
	private List<View> imageViews;
	/**当前展示的是第几张图片*/
	private int currentShowPhoto;
	
	/**ViewPager的适配器*/
	private OriginalPhotoPagerAdapter originalPhotoPagerAdapter;
	
	@Override
	protected void requestRelativeDatas(){
		// This reads txCurrentShowPhoto and vpOriginalPhoto, so the views from initializeViews
		// must already be bound. A missing index opens the first image.
		imageItems = (List<ImageItem>)getIntent().getSerializableExtra("imageSelected");
		currentShowPhoto = getIntent().getIntExtra("currentShowPhoto", 0);
		initImageViews();
		// The title shows a one-based position: index 2 of five images is formatted with 3 and 5.
		txCurrentShowPhoto.setText(String.format(getResources().getString(R.string.tx_original_photo_current_show_photo), currentShowPhoto + 1, imageViews.size()));
		originalPhotoPagerAdapter = new OriginalPhotoPagerAdapter(imageViews);
		vpOriginalPhoto.setAdapter(originalPhotoPagerAdapter);
		vpOriginalPhoto.setCurrentItem(currentShowPhoto);
	}
	
	private void initImageViews(){
		imageViews = new ArrayList<View>();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Each image is decoded with a pixel budget equal to the square of
		// COMPRESS_BITMAP_MAXNUMOFPIXELS and with the item's degree value. Every view is sized as
		// a square whose side is the screen width.
		for (int i = 0; i < imageItems.size(); i ++){
			ImageItem imageItem = imageItems.get(i);
			ImageView imageView = new ImageView(this);
			Bitmap bitmap = ImageUtils.getCompressBitmap(imageItem.getImagePath(), this, -1, (int) Math.pow(PicturesConstant.COMPRESS_BITMAP_MAXNUMOFPIXELS, 2), imageItem.getDegree());
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos); 
			imageView.setImageBitmap(bitmap);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this)));
			imageViews.add(imageView);
		}
	}
	
	@Override
	protected int getCurrentLayoutId(){
		return R.layout.activity_original_photo;
	}
	
	@Override
	protected void initializeViews(){
		super.initializeViews();
		imageTitleBack = (ImageView) findViewById(R.id.app_black_action_bar_back_id);
		imageTitleBack.setVisibility(View.VISIBLE);
		txCurrentShowPhoto = (TextView) findViewById(R.id.app_black_action_bar_title);
		photoDeleteIcon = (ImageView) findViewById(R.id.image_original_photo_delete);
		vpOriginalPhoto = (ViewPager) findViewById(R.id.vp_original_photo);
	}
	
	@Override
	protected void registerListener(){
		super.registerListener();
		imageTitleBack.setOnClickListener(this);
		photoDeleteIcon.setOnClickListener(this);
		vpOriginalPhoto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				// The index is kept in step with the pager so that delete removes the page the
				// user is looking at.
				currentShowPhoto = position;
				txCurrentShowPhoto.setText(String.format(getResources().getString(R.string.tx_original_photo_current_show_photo), position + 1, imageViews.size()));
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.app_black_action_bar_back_id:
			finish();
			break;
		case R.id.image_original_photo_delete:
			// The view and the item at the same index are removed together, which keeps the two
			// lists aligned.
			imageViews.remove(currentShowPhoto);
			imageItems.remove(currentShowPhoto);
			// The caller gets the shortened list back, as its intent held only a copy.
			setResult(PicturesConstant.RESULT_CODE_PLANT_GRASS_REQUEST_TO_ORIGINAL_PHOTO, new Intent().putExtra("imageSelected", (Serializable) imageItems));
			if (imageViews.size() > 0){
				// The existing page views are detached before the adapter is given the shortened
				// list and told to redraw.
				vpOriginalPhoto.removeAllViews();
				originalPhotoPagerAdapter.setViews(imageViews);
				originalPhotoPagerAdapter.notifyDataSetChanged();
				// The stored index is not changed, so the counter reuses it with the new total.
				txCurrentShowPhoto.setText(String.format(getResources().getString(R.string.tx_original_photo_current_show_photo), currentShowPhoto + 1, imageViews.size()));
			} else {
				// The result set above already carries the emptied list when the activity finishes
				// here.
				imageViews.clear();
				imageItems.clear();
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
}
