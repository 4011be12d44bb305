/*
 * Lets the user apply for a refund or return on an order item, or edit an existing one, by
 * choosing a type, a receipt state, a reason, an amount, a description and up to three photos.
 * requestRelativeDatas picks the mode from the intent, builds the views and loads reason lists and
 * the maximum amount from the server. On submit, IsSubmit checks the form and photos are uploaded
 * one by one first. The upload-finished events arriving on the event bus are counted, and the last
 * one triggers the apply or edit request. Each network callback dismisses the shared progress
 * dialog mDialog.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.album.AlbumActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.profile.order.EditRefundDataInfo;
import com.brinofen.app.bean.profile.order.RefundReasonDataInfo;
import com.brinofen.app.bean.profile.order.Refund_money;
import com.brinofen.app.bean.profile.order.UploadImageInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.aliyun.UploadFileProxy;
import com.brinofen.app.manager.help.aliyun.UploadObjectKeyHelper;
import com.brinofen.app.manager.help.aliyun.UploadUUIDCreateor;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.order.OrderRefundManager;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.dialog.PickDialog;
import com.brinofen.app.widget.dialog.PickDialogListener;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** 申请退款、退货理由页面 */

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

	protected String product_id;
	protected String order_sn;
	protected Button submit_apply;
	protected TextView take_delivery_type;
	protected TextView refund_reason;
	protected RadioButton radiobutton1;
	protected RadioButton radiobutton2;
	protected RadioButton radiobutton3;
	protected RadioButton radiobutton4;
	private NoScrollGridView mNoScrollGridView;

	private GridAdapter adapter;
	/**
	 * The grid shows this many photo tiles plus an add tile; the add tile is hidden once this many
	 * photos are chosen.
	 */
	private int mMaxCount = 3; // 最多选取几张图片

	private RadioGroup radio_refund;
	private RadioGroup radio_istake;
	protected EditText edit_max_money;
	protected EditText desc_edit;
	// 申请退货理由列表
	private List<Refund_money> refund_money;
	private List<Refund_money> refund_goods;
	private PickDialog pickDialog;
	/**
	 * Number of upload-finished events received for the current submit; compared with
	 * imageSelectedItems.size() to know when every photo is uploaded.
	 */
	private int uploadcount = 0;
	/**
	 * 0 means no type chosen yet, which IsSubmit and the receipt radio group both reject; the
	 * radio listener sets 1 or 2.
	 */
	private int refund_type = 0; // 退款类型 退款、退货
	/**
	 * 0 until a receipt button is accepted, then 1 or 2; IsSubmit requires a non-zero value only
	 * when refund_type is 1.
	 */
	private int receipt_type = 0;// 是否收到货
	/**
	 * Upper bound from the server for the amount; it is also written into the amount box as the
	 * default and copied back when the amount is locked.
	 */
	private String max_money = "";
	List<ImageItem> imageSelectedItems = new ArrayList<ImageItem>();
	/**
	 * Comma-joined URLs of uploaded photos, built up by the upload event handler and cleared after
	 * each submit.
	 */
	private String imageUrls = "";
	private boolean isedit = false;
	/**
	 * Id of the chosen reason; stays "0" until a reason is picked from the dialog or restored in
	 * edit mode.
	 */
	private String r_id = "0";

	@Override
	protected int getCurrentLayoutId() {

		return R.layout.activity_apply_refund;
	}

	@Override
	protected void requestRelativeDatas() {
		// The views must exist before the event bus can deliver images to the adapter, so initview
		// comes before register.
		isedit = getIntent().getBooleanExtra("isedit", false);
		initview();
		EventBus.getDefault().register(this);
		if (isedit) {
			mDialog.show();
			// Edit mode needs only refund_sn; the server returns the saved values along with the
			// reason lists.
			getEditRefundData(getIntent().getStringExtra("refund_sn"));
		} else {
			product_id = getIntent().getStringExtra("product_id");
			order_sn = getIntent().getStringExtra("order_sn");
			mDialog.show();
			getRefundReason(product_id, order_sn);
		}
	}

	@Override
	protected void clearRequestTask() {

	}

	private void initview() {
		submit_apply = (Button) findViewById(R.id.submit_apply);
		refund_reason = (TextView) findViewById(R.id.refund_reason);
		edit_max_money = (EditText) findViewById(R.id.refund_money);
		desc_edit = (EditText) findViewById(R.id.desc_edit);

		radio_refund = (RadioGroup) findViewById(R.id.radio_refund);
		radio_istake = (RadioGroup) findViewById(R.id.radio_istake);
		take_delivery_type = (TextView) findViewById(R.id.take_delivery_type);
		radiobutton1 = (RadioButton) findViewById(R.id.radiobutton1);
		radiobutton2 = (RadioButton) findViewById(R.id.radiobutton2);
		radiobutton3 = (RadioButton) findViewById(R.id.radiobutton3);
		radiobutton4 = (RadioButton) findViewById(R.id.radiobutton4);

		mNoScrollGridView = (NoScrollGridView) findViewById(R.id.noScrollgridview);
		adapter = new GridAdapter(this);
		mNoScrollGridView.setAdapter(adapter);

		submit_apply.setOnClickListener(this);
		refund_reason.setOnClickListener(this);
		// Changing the refund type resets the reason text to the placeholder, so IsSubmit forces a
		// reason from the list that matches the new type.
		radio_refund.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radiobutton1:
					refund_type = 1;
					radio_istake.setVisibility(View.VISIBLE);
					take_delivery_type.setVisibility(View.VISIBLE);
					// Refund type 1 with goods received keeps the amount fixed at max_money;
					// refund type 2 always lets the user edit it.
					if (receipt_type == 1) {
						edit_max_money.setText(max_money);
						edit_max_money.setEnabled(false);
					}
					refund_reason.setText("请选择退款/退货原因");
					break;
				case R.id.radiobutton2:
					refund_type = 2;
					radio_istake.setVisibility(View.GONE);
					take_delivery_type.setVisibility(View.GONE);
					edit_max_money.setEnabled(true);
					refund_reason.setText("请选择退款/退货原因");
					break;
				default:
					break;
				}
			}
		});
		radio_istake.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radiobutton3:
					radiobutton3.setChecked(true);
					// A receipt state cannot be chosen before a refund type, so the button is
					// unchecked again and receipt_type stays 0.
					if (refund_type == 0) {
						ToastUtils.showShortToast(ApplyRefundActivity.this, "请选择退款类型");
						radiobutton3.setChecked(false);
					} else {
						// Receipt type 1 fills the amount with max_money and locks it; receipt
						// type 2 below unlocks it.
						receipt_type = 1;
						edit_max_money.setText(max_money);
						edit_max_money.setEnabled(false);
					}
					break;
				case R.id.radiobutton4:
					radiobutton4.setChecked(true);
					if (refund_type == 0) {
						ToastUtils.showShortToast(ApplyRefundActivity.this, "请选择退款类型");
						radiobutton4.setChecked(false);
					} else {
						receipt_type = 2;
						edit_max_money.setEnabled(true);
					}

					break;

				default:
					break;
				}

			}
		});
	}

	/**
	 * Appends a list of images posted on the event bus to the current selection and redraws the
	 * grid.
	 */
	public void onEventMainThread(List<ImageItem> images) {
		imageSelectedItems.addAll(images);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in requestRelativeDatas, so this activity no longer
		// receives images or upload events after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	public void onAddAction(int position) {
		Intent intent = new Intent(this, AlbumActivity.class);
		intent.setFlags(5);
		// Asks the album for no more than the remaining slots, e.g. with 1 photo already chosen
		// the limit is 3 - 1 = 2.
		intent.putExtra("imageLimitCount",
				mMaxCount - imageSelectedItems.size());
		startActivityForResult(intent, REQUEST_PICTURE);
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
			// One extra cell for the add tile, so with 2 photos there are 3 cells and position 2
			// is the add tile.
			return (imageSelectedItems.size() + 1);
		}

		@Override
		public Object getItem(int item) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.grid_view_image_item,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_image_of_album);
				holder.image_delete = (ImageView) convertView
						.findViewById(R.id.image_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setVisibility(View.VISIBLE);
			// The cell just past the last photo is the add tile: it has no delete icon and shows
			// the add image.
			if (position == imageSelectedItems.size()) {
				holder.image_delete.setVisibility(View.GONE);
				Glide.with(ZinTaoApplication.getInstance().getAppContext())
						.load(R.mipmap.add_pic)
						.placeholder(R.mipmap.default_avatar_icon)
						.error(R.mipmap.default_avatar_icon).fitCenter()
						.dontAnimate().into(holder.image);
			} else {
				holder.image_delete.setVisibility(View.VISIBLE);
				GlideImageLoader.loadAvatarImageWithString(
						ApplyRefundActivity.this, imageSelectedItems.get(
								position).getImagePath(), holder.image);
			}
			// With 3 photos the add tile falls at position 3 and is hidden, which stops further
			// additions.
			if (position == mMaxCount) {
				holder.image.setVisibility(View.GONE);
				holder.image_delete.setVisibility(View.GONE);
			}
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The add tile offers camera or album; a photo tile opens the large-image
					// viewer at that index over all selected paths.
					if (position == imageSelectedItems.size()) {
						showSelectDialog(position);
					} else {
						IntentUtils.toBigImage(ApplyRefundActivity.this,
								position, getImagesList(imageSelectedItems),
								false);
					}
				}
			});
			holder.image_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes by the position captured when the cell was drawn; the refresh
					// rebinds every cell with its new index.
					imageSelectedItems.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView image_delete;
		}
	}

	private static final int REQUEST_PICTURE = 1;
	protected static final int REQUEST_CODE_CAMERA = 2;

	/**
	 * Camera goes through selectPicFromCamera and onActivityResult; the album goes through
	 * onAddAction, and its images come back on the event bus.
	 */
	private void showSelectDialog(final int position) {
		ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("相 机", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								selectPicFromCamera();
							}
						})
				.addSheetItem("去相册", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								onAddAction(position);
							}
						}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CAMERA:
				// Only a file the camera actually wrote is added, using the path chosen in
				// selectPicFromCamera.
				if (cameraFile != null && cameraFile.exists()) {
					ImageItem item = new ImageItem();
					item.setImagePath(cameraFile.getAbsolutePath());
					imageSelectedItems.add(item);
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Evaluated once when the class loads; each camera photo is saved here.
	 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	protected File cameraFile;

	protected void selectPicFromCamera() {
		if (!EaseCommonUtils.isExitsSdcard()) {
			Toast.makeText(this, R.string.sd_card_does_not_exist,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The current time in milliseconds names the file, so each capture gets its own file.
		// mkdirs makes sure the folder exists before the camera app writes into it.
		cameraFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
		cameraFile.getParentFile().mkdirs();
		startActivityForResult(
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
						MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
				REQUEST_CODE_CAMERA);
	}

	/**
	 * Sends a new application; on status 1 it shows the server message and closes the page,
	 * otherwise it shows the message and stays.
	 */
	private void submitApplyRefund(String product_id, String order_sn,
			String refund_type, String radio_istake, String r_id,
			String edit_money, String desc, String images) {
		OrderRefundManager.submitApplyRefund(
				this,
				ZinTaoApplication.getUserId_2(),
				product_id,
				order_sn,
				refund_type,
				radio_istake,
				r_id,
				edit_money,
				desc,
				images,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int statusCode,
							BaseBean response) {
						mDialog.dismiss();
						if (response.getStatus() == 1) {
							showToast(response.getMessage());
							finish();
						} else {
							showToast(response.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int statusCode, String message) {
						mDialog.dismiss();
						showToast(message);
					}
				});
	}

	private void getRefundReason(String product_id, String order_sn) {
		OrderRefundManager.getRefundReason(this,
				ZinTaoApplication.getUserId_2(), product_id, order_sn,
				new GsonHttpRequestProxy.IHttpResponseCallback<RefundReasonDataInfo>() {

					@Override
					public void httpResponseSuccess(int statusCode,
							RefundReasonDataInfo response) {
						mDialog.dismiss();
						if (response.getStatus() == 1) {
							// Keeps both reason lists so the type chosen later decides which one
							// the dialog shows, and pre-fills the amount with the maximum.
							refund_money = response.getData().getReason_list()
									.getRefund_money();
							refund_goods = response.getData().getReason_list()
									.getRefund_goods();
							max_money = response.getData().getMax_money();
							edit_max_money.setText(max_money);
						} else {
							showToast(response.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int statusCode, String message) {
						mDialog.dismiss();
						ToastUtils.showShortToast(ApplyRefundActivity.this,
								message);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_apply:
			if (IsSubmit()) {
				mDialog.show();
				// When photos are chosen, the request is not sent here; the upload event handler
				// sends it after the last upload finishes.
				if (imageSelectedItems.size() > 0) {
					uploadImages(imageSelectedItems);
				} else {
					if (isedit) {
						submitEditRefundData(getIntent().getStringExtra(
								"refund_sn"));
					} else {
						submitApplyRefund(product_id, order_sn,
								String.valueOf(refund_type),
								String.valueOf(receipt_type), r_id, edit_max_money
										.getText().toString(), desc_edit
										.getText().toString(), "");
					}
				}
			}
			break;
		case R.id.refund_reason:
			showGoodsOrMoney();
			break;
		}
	}

	/**
	 * Builds the dialog entries from the list for the current type, in the same order, so the
	 * clicked position maps back to the same Refund_money entry.
	 */
	private void showGoodsOrMoney() {
		switch (refund_type) {
		case 0:
			showToast("请选择退款原因");
			break;
		case 1:
			if (refund_money != null) {
				ArrayList<String> refund_money_list = new ArrayList<String>();
				for (int i = 0; i < refund_money.size(); i++) {
					refund_money_list.add(refund_money.get(i).getReson_text());
				}
				selectReasonDialog(refund_money_list, 1);
			}

			break;
		case 2:
			if (refund_goods != null) {
				ArrayList<String> refund_goods_list = new ArrayList<String>();
				for (int i = 0; i < refund_goods.size(); i++) {
					refund_goods_list.add(refund_goods.get(i).getReson_text());
				}
				selectReasonDialog(refund_goods_list, 2);
			}

			break;

		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast, e.g. type 1 with no receipt
	 * state fails before the reason is checked.
	 */
	private boolean IsSubmit() {
		if (refund_type == 0) {
			showToast("请选择退款类型");
			return false;
		}
		if (refund_type == 1 && receipt_type == 0) {
			showToast("请选择收货类型");
			return false;
		}
		// A reason counts as chosen only when the text differs from the placeholder that the type
		// listener writes.
		if (refund_reason.getText().toString().equals("请选择退款/退货原因")) {
			showToast("请选择退款/退货原因");
			return false;
		}
		if (edit_max_money.getText().toString().isEmpty()) {
			showToast("请输入退款金额");
			return false;
		}
		// Compared as numbers, e.g. max_money "100" and an entered 120.5 gives 120.5 > 100, so the
		// submit is refused.
		if ((Double.valueOf(edit_max_money.getText().toString())) > (Double
				.valueOf(max_money))) {
			showToast("退款金额不能大于" + max_money);
			return false;
		}
		return true;
	}

	/**
	 * Events with the upload-finished flag are counted, and their URLs are joined with commas.
	 * When the count equals the number of selected photos, the request is sent. A FAIL event stops
	 * the submit and shows its text as the error.
	 */
	public void onEventMainThread(UploadImageInfo keyInfo) {
		if (keyInfo.getFlag().equals("upload_consultation_record_finish")) {
			uploadcount = uploadcount + 1;
			imageUrls = imageUrls + keyInfo.getImageUrl() + ",";

			if (uploadcount == imageSelectedItems.size()) {
				// Drops the trailing comma, e.g. "a,b," becomes "a,b" for two uploads.
				imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
				if (isedit) {
					submitEditRefundData(getIntent().getStringExtra(
							"refund_sn"));
				} else {
					submitApplyRefund(product_id, order_sn,
							String.valueOf(refund_type),
							String.valueOf(receipt_type), r_id, edit_max_money
									.getText().toString(), desc_edit.getText()
									.toString(), imageUrls);
				}
				// The request call above has already read imageUrls, so resetting afterwards
				// readies both fields for the next submit.
				uploadcount = 0;
				imageUrls = "";
			}
		} else if (keyInfo.getFlag().equals("FAIL")) {
			mDialog.dismiss();
			ToastUtils.showShortToast(ApplyRefundActivity.this,
					keyInfo.getImageUrl());
		}
	}

	/** 多张照片上传 */
	private void uploadImages(List<ImageItem> imagePaths) {
		// Resets the counters so a retry after a failure starts from zero.
		uploadcount = 0;
		imageUrls = "";
		for (int i = 0; i < imagePaths.size(); i++) {
			try {
				String uuid = UploadUUIDCreateor.creatUUID();
				String randomName = UploadObjectKeyHelper
						.createUploadObjectKey();
				// Each file is tagged with the flag that the event handler above waits for; each
				// upload gets a new UUID and object key.
				UploadFileProxy
						.commonUploadSignalFile2Oss(this, imagePaths.get(i)
								.getImagePath(), uuid, randomName,
								"upload_consultation_record_finish");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				mDialog.dismiss();
				ToastUtils.showShortToast(ApplyRefundActivity.this, "图片读取失败");
				// If a file cannot be read, the remaining photos are not uploaded and the dialog
				// is closed.
				return;
			}
		}
	}

	private void selectReasonDialog(ArrayList<String> list, final int type) {
		pickDialog = new PickDialog(this, "请选择原因", new PickDialogListener() {

			@Override
			public void onListItemClick(int position, String text) {
				// type tells which list the texts came from, so the reason text and its r_id are
				// taken from the same entry.
				switch (type) {
				case 1:
					refund_reason.setText(refund_money.get(position)
							.getReson_text());
					r_id = refund_money.get(position).getR_id();
					break;
				case 2:
					refund_reason.setText(refund_goods.get(position)
							.getReson_text());
					r_id = refund_goods.get(position).getR_id();
					break;
				}
			}

			@Override
			public void onRightBtnClick() {
			}

			@Override
			public void onLeftBtnClick() {
			}

			@Override
			public void onListItemLongClick(int position, String text) {
			}

			@Override
			public void onCancel() {
			}
		});
		pickDialog.show();
		// The list entries are set after the dialog is shown.
		pickDialog.initListViewData(list);
	}

	/**
	 * Loads a saved application and fills the form from it; checking the radio buttons fires the
	 * listeners above, which may lock the amount.
	 */
	private void getEditRefundData(String refund_sn) {
		OrderRefundManager.getEditRefundData(this,
				ZinTaoApplication.getUserId_2(), refund_sn,
				new GsonHttpRequestProxy.IHttpResponseCallback<EditRefundDataInfo>() {

					@Override
					public void httpResponseSuccess(int statusCode,
							EditRefundDataInfo response) {
						mDialog.dismiss();
						if (response.getStatus() == 1) {
							refund_money = response.getData().getReason_list()
									.getRefund_money();
							refund_goods = response.getData().getReason_list()
									.getRefund_goods();
							max_money = response.getData().getMax_money();
							edit_max_money.setText(max_money);
							refund_reason.setText(response.getData()
									.getRefund_reason());
							desc_edit.setText(response.getData().getDesc());
							// The server returns the types as strings; refund_type is set before
							// the buttons are checked, so the receipt listener accepts the
							// restored receipt state.
							refund_type = Integer.valueOf(response.getData()
									.getRefund_type());
							receipt_type = Integer.valueOf(response.getData()
									.getReceipt_type());

							if (refund_type == 1) {
								radiobutton1.setChecked(true);
							} else {
								radiobutton2.setChecked(true);
							}
							if (receipt_type == 1) {
								radiobutton3.setChecked(true);
							} else if (receipt_type == 2) {
								radiobutton4.setChecked(true);
							}
							// Checking the type reset the reason; the saved one is put back with
							// its r_id from the type's list, else the placeholder stays.
							List<Refund_money> reasons = refund_type == 1 ? refund_money : refund_goods;
							for (int i = 0; reasons != null && i < reasons.size(); i++) {
								if (reasons.get(i).getReson_text().equals(response.getData().getRefund_reason())) {
									refund_reason.setText(reasons.get(i).getReson_text());
									r_id = reasons.get(i).getR_id();
								}
							}
						} else {
							showToast(response.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int statusCode, String message) {
						mDialog.dismiss();
						showToast(message);
					}
				});
	}

	/**
	 * Sends the edited application with the current form values and imageUrls, which is empty when
	 * no photos were uploaded; success closes the page.
	 */
	private void submitEditRefundData(String refund_sn) {
		OrderRefundManager.submitEditRefundData(this,
				ZinTaoApplication.getUserId_2(), refund_sn,
				String.valueOf(refund_type), r_id, edit_max_money.getText()
						.toString(), desc_edit.getText().toString(), imageUrls,
				String.valueOf(receipt_type),
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int statusCode,
							BaseBean response) {
						mDialog.dismiss();
						if (response.getStatus() == 1) {
							showToast(response.getMessage());
							finish();
						} else {
							showToast(response.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int statusCode, String message) {
						mDialog.dismiss();
						showToast(message);
					}
				});
	}

	/**
	 * Maps the chosen images to their file paths in grid order, as the large-image viewer expects.
	 */
	private ArrayList<String> getImagesList(List<ImageItem> list1) {
		ArrayList<String> list2 = new ArrayList<String>();
		for (int i = 0; i < list1.size(); i++) {
			list2.add(list1.get(i).getImagePath());
		}
		return list2;
	}
}
