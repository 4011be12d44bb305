/*
 * Collects a product name, price, shop link, description and up to five images, then submits them
 * through PlantGrassRequestManger. The image grid opens a camera/album popup from its add
 * position, or a full-size viewer for an existing image. Each of these returns through
 * onActivityResult, which changes the shared imageItems list and refreshes the adapter. On submit,
 * the fields are checked first. A background thread then compresses, rotates and Base64-encodes
 * every image into a JSON array string and hands it back to the UI thread for the network call.
 * The camera's output path is kept in path and saved with instance state so the photo can be found
 * later.
 */
package com.brinofen.app.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.album.AlbumActivity;
import com.brinofen.app.activity.album.OriginalPhotoActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.group.grow.PlantGrassImageUploadAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.group.SubmitPlantGrassResponse;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.group.PlantGrassRequestManger;
import com.brinofen.app.pay.alipay.Base64;
import com.brinofen.app.widget.ProgressLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.List;

public class PlantGrassRequestActivity extends BaseActivity implements 
View.OnClickListener, View.OnTouchListener {

	public static final String INTENT_PUT_FOR_PLANT_GRASS_PAGE = "FansCommanderPage";
	
	/**
	 * Bundle key under which the pending camera output path is saved and restored across activity
	 * recreation.
	 */
	private static final String IMAGE_PATH = "imagePath";
	
	private ScrollView svPlantGrassRequest;
	private GridView gvImages;
	/**
	 * Shared image list: it is filled from the launching intent, read by the grid adapter, changed
	 * by the result handlers and read by the upload thread; the click handlers keep it to at most
	 * five items.
	 */
	private List<ImageItem> imageItems; 
	private ImageButton imageTitleBack;
	private ProgressLayout mProgressLayout;
	private Button btnSubmitRequest;

	private EditText etGoodsName;
	private EditText etGoodsPrice;
	private EditText etShopLink;
	private EditText etSumary;
	
	private TextView titleTx;
	private PlantGrassImageUploadAdapter plantGrassImageUploadAdapter;
	
	/**
	 * File path the camera was told to write to; set in photo() and read when the camera result
	 * arrives.
	 */
	private String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Launching the camera can lead to this activity being recreated, so restoring path here
		// keeps the camera-result branch able to find the photo.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString(IMAGE_PATH);
		}
	}
	
	@Override
	protected void clearRequestTask() {
		PlantGrassRequestManger.clearSubmitPlantGrassRequestTask();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_for_plant_grass_request;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		mProgressLayout = (ProgressLayout) findViewById(R.id.plant_grass_request_progress_layout);
		titleTx = (TextView) findViewById(R.id.title);
		btnSubmitRequest=(Button)findViewById(R.id.btn_request_for_plant_grass_request_upload);
		etGoodsName=(EditText)findViewById(R.id.et_request_for_plant_grass_request_good_name);
		etGoodsPrice=(EditText)findViewById(R.id.et_request_for_plant_grass_request_good_price);
		etShopLink=(EditText)findViewById(R.id.et_request_for_plant_grass_request_shop);
		etSumary=(EditText)findViewById(R.id.et_request_for_plant_grass_request_detail);
		svPlantGrassRequest=(ScrollView)findViewById(R.id.sv_plant_grass_request);
		gvImages = (GridView) findViewById(R.id.gv_request_for_plant_grass_upload_images);
		// A transparent selector removes the default pressed highlight from grid cells.
		gvImages.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
		imageTitleBack.setOnClickListener(this);
		btnSubmitRequest.setOnClickListener(this);
		// Touches on the scroll view go to onTouch, which hides the soft keyboard.
		svPlantGrassRequest.setOnTouchListener(this);
		gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With fewer than five images, a tap on the position right after the last image
				// (position 3 when three images exist) opens the popup. Any other position opens
				// the viewer for that image.
				if (imageItems.size() < 5 && position == imageItems.size()) {
					new PopupWindows(PlantGrassRequestActivity.this, gvImages);
				} else {
					Intent intent = new Intent(PlantGrassRequestActivity.this, OriginalPhotoActivity.class);
					// The whole list plus the tapped index is sent, so the viewer can page through
					// the images and return an updated list.
					intent.putExtra("imageSelected", (Serializable) imageItems);
					intent.putExtra("currentShowPhoto", position);
					startActivityForResult(intent, PicturesConstant.REQUEST_CODE_PLANT_GRASS_REQUEST_TO_ORIGINAL_PHOTO);
				}	
			}
		});
	}

	@Override
	protected void requestRelativeDatas() {
		
		titleTx.setText("我要种草");
		imageTitleBack.setVisibility(View.VISIBLE);
		
		// The adapter gets this same list object, so later in-place changes to imageItems show
		// once notifyDataSetChanged is called.
		imageItems = (List<ImageItem>) getIntent().getSerializableExtra("imageSelected");
		mProgressLayout.showProgress();
		plantGrassImageUploadAdapter = new PlantGrassImageUploadAdapter(imageItems, this);
		gvImages.setAdapter(plantGrassImageUploadAdapter);
		
		mProgressLayout.showContent();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(IMAGE_PATH, path);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		//刷新适配器
		case PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_FROM_PLANT_GRASS_REQUEST:
			if (data != null) {
				List<ImageItem> imageItemsData = (List<ImageItem>) data.getSerializableExtra("imageSelected");
				imageItems.addAll(imageItemsData);
				plantGrassImageUploadAdapter.notifyDataSetChanged();
			}
			break;
		//刷新适配器
		case PicturesConstant.REQUEST_CODE_FOR_CAMERA:
			if (resultCode == Activity.RESULT_OK) {
				ImageItem imageItem = ImageUtils.getImageItemFromPath(path);
				imageItems.add(imageItem);
				plantGrassImageUploadAdapter.notifyDataSetChanged();
			}
			break;
		// The viewer result replaces the list entirely, since images may have been removed there.
		case PicturesConstant.REQUEST_CODE_PLANT_GRASS_REQUEST_TO_ORIGINAL_PHOTO:
			if (data != null) {
				List<ImageItem> imageItemsFromOriginal = (List<ImageItem>) data.getSerializableExtra("imageSelected");
				imageItems.clear();
				imageItems.addAll(imageItemsFromOriginal);
				plantGrassImageUploadAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) 
	{
		//屏蔽键盘
		KeyBoardUtils.hideSoftKeyBoard(getWindow());
		// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.title_back:
			Intent intent = new Intent(this, TabMainActivity.class);
			// With CLEAR_TOP, an existing TabMainActivity in the stack is reused and the
			// activities above it are closed; the tab extra is 1.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tab", 1);
			startActivity(intent);
			break;

		case R.id.btn_request_for_plant_grass_request_upload:
			uploadRequest();
			break;
		}
	}
	
	
	/**
	 * Validates in order: at least one image, then a non-blank name and description. Price and
	 * shop link are read without checks and may be empty strings.
	 */
	private void uploadRequest()
	{
		//判断图片是否有一张或以上
		if (imageItems.size() < 1)
		{
			ToastUtils.showShortToast(PlantGrassRequestActivity.this, "请添加图片~");
		}
		else
		{
			final String goodName = etGoodsName.getText().toString();
			final String goodSumary = etSumary.getText().toString();
			
			//非空判断
			if (checkValidate(goodName, goodSumary))
			{
				final String userId = ZinTaoApplication.getUserId_2();
				
				final String goodPrice = etGoodsPrice.getText().toString();
				final String shopLink = etShopLink.getText().toString();
				
				//初始化图片参数
				initPictureParams(goodName, goodSumary, userId, goodPrice, shopLink);
			}	
		}
	}
	
	
	//初始化图片参数并提交种草申请
	private void initPictureParams(final String goodName, final String goodSumary, final String userId, final String goodPrice, final String shopLink)
	{
		// Progress is shown before the work starts and hidden again in both response callbacks.
		mProgressLayout.showProgress();
		// Decoding and compressing up to five bitmaps is slow, so it runs off the UI thread.
		new Thread(new Runnable(){

			@Override
			public void run() {
				StringBuffer sb = new StringBuffer();
				sb.append("[");
				// Builds by hand a JSON array of the form
				// [{"content":"<base64>","ext":"jpg"},...]. A comma is written before every
				// element except the first, so two images give [{...},{...}] with no trailing
				// comma.
				for (int i = 0; i < imageItems.size(); ++i)
				{
					if (i != 0)
					{
						sb.append(",");
					}
					sb.append("{");
						sb.append("\"");
						sb.append("content");
						sb.append("\"");
						sb.append(":");
						
						// The pixel limit is the square of COMPRESS_BITMAP_MAXNUMOFPIXELS; a
						// constant of 1000 would give a limit of 1,000,000 pixels.
						Bitmap mBitmap = ImageUtils.getCompressBitmap(imageItems.get(i).getImagePath(), PlantGrassRequestActivity.this, -1, (int)Math.pow(PicturesConstant.COMPRESS_BITMAP_MAXNUMOFPIXELS, 2), imageItems.get(i).getDegree());
						// The bitmap is rotated by the item's stored degree so the uploaded
						// picture matches the orientation recorded for it.
						mBitmap = ImageUtils.getRotatingBitmap(imageItems.get(i).getDegree(), mBitmap);
						
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// JPEG at quality 75, which matches the "jpg" ext sent with each element.
						mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
						
						byte[] bytes = stream.toByteArray();
						
						// Base64 text contains no quote characters, so it can go straight into the
						// JSON string without escaping.
						String picStr = new String(Base64.encode(bytes));
						sb.append("\"");
						sb.append(picStr);
						sb.append("\"");
						
					sb.append(",");
						sb.append("\"");
						sb.append("ext");
						sb.append("\"");
						sb.append(":");
						sb.append("\"");
						sb.append("jpg");
						sb.append("\"");
					sb.append("}");
				}
				sb.append("]");
				final String pics = sb.toString();
				
				// The request and its callbacks run on the UI thread, because the callbacks update
				// views and show toasts.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						PlantGrassRequestManger.submitPlantGrassRequest(getApplicationContext(), userId, goodName, goodPrice, shopLink, goodSumary, pics, new GsonHttpRequestProxy.IHttpResponseCallback<SubmitPlantGrassResponse>() {

							@Override
							public void httpResponseSuccess(final int code, final SubmitPlantGrassResponse response) {
								mProgressLayout.showContent();
								
								if (response != null) {
									// Success needs both transport code 0 and response status 1. A
									// null response only hides the progress and shows no message.
									if (code == 0 && response.getStatus() == 1) {
										ToastUtils.showLongToast(PlantGrassRequestActivity.this, "已提交申请，请耐心等待~");
										// On success the app goes to tab 1 of TabMainActivity;
										// unlike the back button, this does not use CLEAR_TOP.
										Intent intent = new Intent(PlantGrassRequestActivity.this, TabMainActivity.class);
										intent.putExtra("tab", 1);
										startActivity(intent);
									} else {
										ToastUtils.showLongToast(PlantGrassRequestActivity.this, "上传失败");
									}
								}
							}

							@Override
							public void httpResponseEror(final int code, final String errorTip) {
								mProgressLayout.showContent();
								ToastUtils.showLongToast(PlantGrassRequestActivity.this, errorTip);
							}
						});
					}
				});

			
			}
		}).start();
	}
	

	
	/**
	 * Names the photo file <current millis>.jpg in the photo directory and stores its path before
	 * launching the camera. The camera writes to that file, and onActivityResult builds an
	 * ImageItem from it.
	 */
	public void photo(){
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(ImageUtils.getPhotoFileDir(), String.valueOf(System.currentTimeMillis()) + ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, PicturesConstant.REQUEST_CODE_FOR_CAMERA);
	}
	
	/**
	 ***************************************************************
	 ****************************popup***************************
	 ***************************************************************
	 **/
	public class PopupWindows extends PopupWindow {
		
		
		/**
		 * Builds a full-screen, focusable popup anchored at the bottom of parent, offering camera,
		 * album or cancel. Each button dismisses the popup after acting.
		 */
		public PopupWindows(Context mContext, View parent) {
			
			View view = View.inflate(mContext, R.layout.item_popupwindows, null);
			//实现popupwindow的动画效果.
			this.setAnimationStyle(R.style.popup_window_tag_type);
			this.setWidth(LayoutParams.MATCH_PARENT);
			this.setHeight(LayoutParams.MATCH_PARENT);
			// A non-null background drawable is what lets a PopupWindow respond to outside touches
			// and the back key, together with setOutsideTouchable.
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			this.update();

			ImageView imageForCamera = (ImageView) view.findViewById(R.id.image_upload_image_for_camera);
			ImageView imageForPhotos = (ImageView) view.findViewById(R.id.image_upload_image_for_pictures);
			Button btnCancer = (Button) view.findViewById(R.id.btn_upload_for_picture_cancer);
			
			
			imageForCamera.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					photo();
					dismiss();
				}
			});
			
			imageForPhotos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PlantGrassRequestActivity.this, AlbumActivity.class);
					intent.setFlags(2);
					// The album may add only the remaining slots: with three images already chosen
					// it may add two, keeping the total at five.
					intent.putExtra("imageLimitCount", 5 - imageItems.size());
					startActivityForResult(intent, PicturesConstant.REQUEST_CODE_FOR_PHOTO_ALBUM_FROM_PLANT_GRASS_REQUEST);
					dismiss();
				}
			});
			
			btnCancer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
		}
	}
	
	/**
	 * Returns true only when both trimmed strings are non-blank. The name is checked first, so
	 * when both are empty only the name message is shown.
	 */
	private boolean checkValidate(final String goodName, final String goodSumary)
	{
		boolean result = false;
		if (goodName == null || "".equals(goodName.trim())) {
			ToastUtils.showLongToast(PlantGrassRequestActivity.this, "小草名不能为空");
		} else if (goodSumary == null || "".equals(goodSumary.trim())) {
			ToastUtils.showLongToast(PlantGrassRequestActivity.this, "小草特点不能为空");
		} else {
			result = true;
		}
		return result;
	}
}
