/*
 * Collects a return request for an after-sale order: a logistics company picked in
 * ShippingActivity, a waybill number, a reason and up to three photos from a custom camera or the
 * album. On submit, any photos are uploaded through UploadFileProxy, and each completion arrives
 * as an UploadImageInfo event on EventBus. onEventMainThread counts those events; once every photo
 * has reported, it joins the URLs with commas and sends the request through SalesReturnManager.
 * Without photos the request goes out at once. The activity registers with EventBus in
 * initializeViews and unregisters in onDestroy, since upload results reach it only through events.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.album.AlbumActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.plus.CustomCameraActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.profile.order.UploadImageInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.aliyun.UploadFileProxy;
import com.brinofen.app.manager.help.aliyun.UploadObjectKeyHelper;
import com.brinofen.app.manager.help.aliyun.UploadUUIDCreateor;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.order.SalesReturnManager;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.ypy.eventbus.EventBus;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description :退货申请
 */
public class ApplyForSalesReturnActivity extends BaseActivity implements
View.OnClickListener {
	
	/**
	 * Request code for ShippingActivity; its result carries the chosen name under "shipping_name".
	 */
	private final static int REQUEST_CODE = 10086;
	private LinearLayout mRefundLayout; // 发货信息
	private TextView mRefundAddress; // 发货地址
	private TextView mRefundUserName; // 收货人
	private TextView mRefundContact; // 联系方式
	private TextView mRefundCode; // 邮编
	private TextView mRefundLogistics; // 物流公司
	private String mLogistics; // 物流名称
	private EditText mRefundWayBillNum; // 运单号
	private String mWayBillNum;
	private EditText mRefundReason; // 退货原因
	private String mReason;
	/**
	 * Read from the "apply_sales" intent extra and sent as the order identifier of the return
	 * request.
	 */
	private String mRefundSn; // 售后订单号
	
	private NoScrollGridView mNoScrollGridView;
	private GridAdapter adapter;
	ActionSheetDialog actionSheetDialog;
	/**
	 * Photo cap: the album is opened with the remaining allowance, and the grid hides the add tile
	 * once this many photos are chosen.
	 */
	private int mMaxCount = 3; // 最多可选图片数
	/**
	 * Shared by the grid, the upload loop and the event handler; its size decides how many upload
	 * events complete a submission.
	 */
	List<ImageItem> imageSelectedItems = new ArrayList<ImageItem>(); // 多选获取的图片集合
	private static final int REQUEST_CAMERA = 0; // 单选列表的相机
	private static final int REQUEST_PICTURE = 101; // 多选相册

	List<String> mImageList = new ArrayList<String>();
	protected static final int REQUEST_CODE_CAMERA = 2; // 相机

	/**
	 * Set from the selection size at submit time.
	 */
	int imageCount; // 待上传图片数量

	String image = null; // 图片路径
	String imageUrl = null; // 图片路径

	/**
	 * Upload progress for the current submission. Both fields reset when a submission starts and
	 * once every image has reported back.
	 */
	private int uploadcount = 0;
	private String imageUrls = "";
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_apply_for_sales_return_layout;
	}

	@Override
	protected void clearRequestTask() {
		SalesReturnManager.cancelTask();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super stops upload events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registration must happen before any upload starts, because upload results arrive only as
		// events.
		EventBus.getDefault().register(this);
		mRefundSn = getIntent().getStringExtra("apply_sales");
		mRefundLogistics = (TextView) findViewById(R.id.logistics);
		mRefundWayBillNum = (EditText) findViewById(R.id.refund_way_will);
		mRefundReason = (EditText) findViewById(R.id.apply_for_return_season);
		mRefundLayout = (LinearLayout) findViewById(R.id.salse_return_layout);
		mRefundAddress = (TextView) findViewById(R.id.salse_return_address);
		mRefundUserName = (TextView) findViewById(R.id.salse_return_user_name);
		mRefundContact = (TextView) findViewById(R.id.salse_return_contact);
		mRefundCode = (TextView) findViewById(R.id.salse_return_code);
		mNoScrollGridView = (NoScrollGridView) findViewById(R.id.apply_sales_noScrollgridview);
		adapter = new GridAdapter(this);
		mNoScrollGridView.setAdapter(adapter);
	}

	@Override
	protected void requestRelativeDatas() {

	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mRefundLogistics.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照返回
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA && data != null) {
			ImageItem item = (ImageItem) data.getSerializableExtra("imageFromCamera");
			imageSelectedItems.add(item);
			adapter.notifyDataSetChanged();
		}
		// An album result is taken whenever data is present, whatever the resultCode; every item
		// in "imageSelected" is appended in order.
		if(requestCode == REQUEST_PICTURE&& data != null)
		{
			List<ImageItem> tList = (List<ImageItem>) data.getSerializableExtra("imageSelected"); 

			int size = tList.size();
			for(int i = 0;i<size;i++)
			{
				imageSelectedItems.add(tList.get(i));
			}
			adapter.notifyDataSetChanged();
		}
		
		// The chosen company is kept for the request and also shown on the label.
		if (requestCode == REQUEST_CODE && data != null) {
			mLogistics = data.getStringExtra("shipping_name");
			mRefundLogistics.setText(mLogistics);
		}
		
	}
	
	/**
	 * 申请退货
	 * @param view
	 */
	public void forwardToCommit(View view) {
		// Logistics company and waybill number are required; the reason may be empty.
		mWayBillNum = mRefundWayBillNum.getText().toString();
		mReason = mRefundReason.getText().toString();
		if (TextUtils.isEmpty(mLogistics)) {
			ToastUtils.showShortToast(this, "请填写物流公司~~");
		} else if (TextUtils.isEmpty(mWayBillNum)) {
			ToastUtils.showShortToast(this, "请填写运单号~~");
		} else {
			mDialog.show();
			imageCount = imageSelectedItems.size();
			Logger.e("size》》》" + imageCount);
			// Counters reset before uploading, because a failure path leaves them as they were.
			// Each file gets a fresh UUID and object key. An exception while starting any upload
			// ends the loop and dismisses the dialog.
			if (imageCount != 0) {
				uploadcount = 0;
				imageUrls = "";
				for (int i = 0; i < imageCount; i++) {
					String uuid = UploadUUIDCreateor.creatUUID();
					String objectKey = UploadObjectKeyHelper.createUploadObjectKey();
					try {
						try {
							UploadFileProxy.commonUploadSignalFile2Oss(ApplyForSalesReturnActivity.this,
									imageSelectedItems.get(i).getImagePath(), uuid, objectKey,
									"upload_consultation_record_finish");           
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							onUploadFailed("图片上传失败");
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						onUploadFailed("图片上传失败");
						return;
					}
				}
					
			}else{
				// With no photos the request is sent at once with null image URLs.
				loadSaleReturn(null);
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.logistics) { // 物流
			Intent intent = new Intent(ApplyForSalesReturnActivity.this,ShippingActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
		}
		
	}
	
	public void onEventMainThread(UploadImageInfo message) {
		// The flag must match the one passed to commonUploadSignalFile2Oss. Example with two
		// photos: the first event gives count 1 and "a,", the second gives 2 and "a,b,". That
		// matches the size 2, so the trailing comma is cut to "a,b" and sent.
		if (message.getFlag().equals("upload_consultation_record_finish")) {
			uploadcount++;
			imageUrls += message.getImageUrl() + ",";
			if (uploadcount == imageSelectedItems.size()) {
				imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
				loadSaleReturn(imageUrls);
				uploadcount = 0;
				imageUrls = "";
			}
		}else if (message.getFlag().equals("FAIL")) {
			// For a "FAIL" event, the image-url field carries the text shown to the user.
			onUploadFailed(message.getImageUrl());
		}
	} 

	/**
	 * Only closes the dialog and toasts; the selected photos stay, so the user can submit again.
	 */
	private void onUploadFailed(String msg) {
		mDialog.dismiss();
		ToastUtils.showShortToast(this, msg);
	}
	
	
	/**
	 * 申请退货
	 * @param imgUrls 
	 */
	private void loadSaleReturn(String imgUrls) {
		// Success needs statusCode 0 and a body status of 1; the activity then toasts and
		// finishes. Otherwise the message is toasted and the form stays open.
		SalesReturnManager.loadSaleReturn(this,mRefundSn, ZinTaoApplication.getUserId_2(), mLogistics, mWayBillNum, imgUrls, mReason,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int statusCode, BaseBean baseInfo) {
						mDialog.dismiss();
						if (statusCode == 0 && baseInfo.getStatus() == 1) {
							ToastUtils.showShortToast(ApplyForSalesReturnActivity.this, baseInfo.getMessage());
							ApplyForSalesReturnActivity.this.finish();
						} else {
							ToastUtils.showLongToast(ApplyForSalesReturnActivity.this, baseInfo.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int statusCode, String strMessage) {
						mDialog.dismiss();
						ToastUtils.showLongToast(ApplyForSalesReturnActivity.this, strMessage);
					}
				}
		);
	}
	
	// 选择
		private void showSelectDialog(final int position) {
			// Offers the camera or the album; the add tile's position is passed on to onAddAction.
			new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
					.addSheetItem("相 机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							selectPicFromCamera();
						}
					})
					.addSheetItem("去相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) { // 一次一张
							onAddAction(position);
						}
					}).show();
		}
		
		// 打开摄像头
		protected void selectPicFromCamera() {
			Intent intent = new Intent(this, CustomCameraActivity.class);
			intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The photo comes back under REQUEST_CAMERA and is only used with RESULT_OK.
			startActivityForResult(intent, REQUEST_CAMERA);
		}
		
		// 打开图库
		public void onAddAction(int position) {
			Intent intent = new Intent(this, AlbumActivity.class);
			intent.setFlags(PicturesConstant.INTENT_FLAG_TO_APPLY_SALES);
			// Only the remaining slots are allowed; with one photo chosen, the album may return at
			// most two.
			intent.putExtra("imageLimitCount", mMaxCount - imageSelectedItems.size());
			startActivityForResult(intent, REQUEST_PICTURE);
		}

		// 获取图片路径列表
		private ArrayList<String> getImagesList(List<ImageItem> imageSelectedItems) {
			// Paths stay in selection order, so an index matches the grid position passed to the
			// full-size viewer.
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < imageSelectedItems.size(); i++) {
				list.add(imageSelectedItems.get(i).getImagePath());
			}
			return list;
		}
	
	@SuppressLint("HandlerLeak") 
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		@Override
		public int getCount() {
			// One extra cell for the add tile, which always sits at index size().
			return imageSelectedItems.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public long getItemId(int position) { 
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) { 
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_view_image_item, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image_image_of_album);
				holder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setVisibility(View.VISIBLE);
			// The cell at index size() is the add tile and shows no delete button; every other
			// cell shows its photo with a delete button.
			if (position == imageSelectedItems.size()) {
				holder.image_delete.setVisibility(View.GONE);
				Glide.with(ZinTaoApplication.getInstance().getAppContext()).load(R.mipmap.add_pic)
				.placeholder(R.mipmap.default_avatar_icon).error(R.mipmap.default_avatar_icon).fitCenter().dontAnimate()
				.into(holder.image);
			} else {
				holder.image_delete.setVisibility(View.VISIBLE);
				GlideImageLoader.loadAvatarImageWithString(ApplyForSalesReturnActivity.this,imageSelectedItems.get(position).getImagePath(), holder.image);
			}

			// With three photos chosen the add tile falls at index 3 and is hidden, which enforces
			// the cap in the grid.
			if (position == (mMaxCount)) {
				holder.image.setVisibility(View.GONE);
				holder.image_delete.setVisibility(View.GONE);
			};
			
			// Listeners are set again on every bind, so a recycled cell acts on its current
			// position.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the add tile opens the source chooser; tapping a photo opens the
					// full-size viewer at that index.
					if (position == imageSelectedItems.size()) {
						showSelectDialog(position);
					} else {
						IntentUtils.toBigImage(ApplyForSalesReturnActivity.this, position, getImagesList(imageSelectedItems), false);
					}
				}
			});

			holder.image_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes by position and redraws, so every later photo shifts down one cell.
					imageSelectedItems.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Cached in the view's tag so recycled cells skip findViewById.
		 */
		public class ViewHolder {
			public ImageView image;
			public ImageView image_delete;
		}
	}
}
