/*
 * Collects a product review for one order item (three star ratings, text, up to six photos and a
 * share checkbox) and submits it. Photos come from the camera, through onActivityResult, or from
 * the album, through a List<ImageItem> EventBus event. They build up in imageSelectedItems, which
 * GridAdapter shows with a trailing add cell. On publish with photos, each one is uploaded on its
 * own. Every UploadImageInfo event adds a {pic,w,h} object to imageUrlsArray. When the finished
 * count reaches the list size, publishEvaluate sends everything through EvaluateManager. A
 * response with status 1 opens EvaluateSuccessActivity and closes this screen.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.album.AlbumActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.profile.order.UploadImageInfo;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateSucData;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.aliyun.UploadFileProxy;
import com.brinofen.app.manager.help.aliyun.UploadObjectKeyHelper;
import com.brinofen.app.manager.help.aliyun.UploadUUIDCreateor;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateManager;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.github.ornolfr.ratingview.RatingView;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishEvaluateActivity extends BaseActivity {
    /**
     * onActivityResult has no branch for this request code, so an album result returned under it
     * changes nothing on this screen.
     */
    private static final int REQUEST_PICTURE = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Resolved once when the class loads; each camera shot is written here under a
     * millisecond-timestamp name.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.goods_rating)
    RatingView goodsRating;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.noScrollgridview)
    NoScrollGridView noScrollgridview;
    @BindView(R.id.service_rating)
    RatingView serviceRating;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.send_share)
    LinearLayout sendShare;
    @BindView(R.id.shipping_rating)
    RatingView shippingRating;
    @BindView(R.id.publish)
    TextView publish;
    private GridAdapter adapter;
    /**
     * Photo cap: the album is asked for at most this many minus the current count, and the grid
     * hides a cell sitting at this position.
     */
    private int mMaxCount = 6;
    /**
     * Counts upload events received in the current batch; it is reset when a batch starts and
     * again after publishing.
     */
    private int uploadcount = 0;
    /**
     * Shared with GridAdapter: its size sets the grid cell count, the share row's visibility and
     * how many upload events to wait for.
     */
    List<ImageItem> imageSelectedItems = new ArrayList<>();
    /**
     * Holds one JSON object per finished upload and is sent as a string; with no photos it is sent
     * empty.
     */
    private JSONArray imageUrlsArray = new JSONArray();
    private String goods_photo,product_id,order_sn;

    @Override
    protected void requestRelativeDatas() {
        // Binding has to come first, because noScrollgridview and the other view fields are null
        // until it runs.
        ButterKnife.bind(this);
        // Registering lets the onEventMainThread handlers receive image lists and upload results;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        // Each extra is null if the caller left it out; the values are only passed on to the image
        // loader and the publish request.
        product_id = getIntent().getStringExtra("appraise_product_id");
        order_sn = getIntent().getStringExtra("appraise_order_sn");
        goods_photo = getIntent().getStringExtra("appraise_goods_photo");
        GlideImageLoader.loadAvatarImageWithString(this,goods_photo,avatar);
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_publish_evaluate;
    }

    @OnClick({R.id.publish, R.id.avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish:
                // Only a zero-length text is rejected, so whitespace-only content passes.
                if (editText.getText().toString().isEmpty()){
                    showToast("\u8bf7\u8f93\u5165\u8bc4\u4ef7\u5185\u5bb9");
                    return;
                }
                // With photos, the dialog stays up and publishing waits for the last upload event;
                // without photos, publishEvaluate runs at once with an empty image array.
                if (imageSelectedItems.size() > 0) {
                    mDialog.show();
                    uploadImages(imageSelectedItems);
                } else {
                    publishEvaluate();
                }
                break;
            // Avatar clicks are bound but do nothing.
            case R.id.avatar:
                break;
        }
    }

    /**
     * Starts one asynchronous upload per selected image, each with a fresh UUID and object key
     * plus the flag string the UploadImageInfo handler matches. For example, three items give
     * three calls, and publishing happens when the third event arrives. The counter and array are
     * reset first so entries from an earlier batch are not mixed in.
     */
    private void uploadImages(List<ImageItem> imageSelectedItems) {
        uploadcount = 0;
        imageUrlsArray = new JSONArray();
        for (int i = 0; i < imageSelectedItems.size(); i++) {
            try {
                String uploadUUID = UploadUUIDCreateor.creatUUID();
                String objectKey = UploadObjectKeyHelper.createAppraiseUploadObjectKey();
                UploadFileProxy.commonAppraiseUploadSignalFile2Oss(this, imageSelectedItems.get(i),
                        uploadUUID, objectKey, "upload_consultation_record_finish");

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                mDialog.dismiss();
                ToastUtils.showShortToast(this, "图片读取失败");
                return;
            }
        }
    }

    /**
     * Action sheet for the add cell: the first item starts camera capture and the second opens the
     * album picker.
     */
    private void showSelectDialog(final int position) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("\u76f8 \u673a", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera();
                            }
                        })
                .addSheetItem("\u53bb\u76f8\u518c", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                onAddAction(position);
                            }
                        });
        dialog.show();
    }

    protected File cameraFile;

    /**
     * select pictures from camera
     */
    protected void selectPicFromCamera() {
        if (!EaseCommonUtils.isExitsSdcard()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
    }

    public void onAddAction(int position) {
        Intent intent = new Intent(this, AlbumActivity.class);
        int flag = 5;
        intent.setFlags(flag);
        // Remaining slots, e.g. 6 - 2 selected = 4.
        intent.putExtra("imageLimitCount", mMaxCount - imageSelectedItems.size());
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // For example, two images give three cells: positions 0 and 1 are photos and 2 is the
            // add cell.
            return imageSelectedItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.evaluate_grid_view_image_item, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image_image_of_album);
                holder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recycled views keep the visibility set on earlier calls, so the image is made
            // visible again before deciding what to show.
            holder.image.setVisibility(View.VISIBLE);
            if (position == imageSelectedItems.size()) {
                holder.image_delete.setVisibility(View.GONE);
                Glide.with(ZinTaoApplication.getInstance().getAppContext())
                        .load(R.mipmap.goods_evaluate_add_icon)
                        .placeholder(R.mipmap.default_avatar_icon)
                        .error(R.mipmap.default_avatar_icon)
                        .fitCenter()
                        .dontAnimate()
                        .into(holder.image);
            } else {
                holder.image_delete.setVisibility(View.VISIBLE);
                GlideImageLoader.loadAvatarImageWithString(PublishEvaluateActivity.this, imageSelectedItems.get(position).getImagePath(), holder.image);
            }
            // With six images the count is 7, and position 6 is the add cell. Hiding it stops
            // further additions from the grid.
            if (position == mMaxCount) {
                holder.image.setVisibility(View.GONE);
                holder.image_delete.setVisibility(View.GONE);
            }
            // Listeners are rebound on every call so they capture this cell's current position.
            // The add cell opens the source dialog; a photo opens the full-size viewer starting at
            // that photo.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == imageSelectedItems.size()) {
                        showSelectDialog(position);
                    } else {
                        IntentUtils.toBigImage(PublishEvaluateActivity.this, position, ImageUtils.getImagesList(imageSelectedItems),false);
                    }
                }
            });
            holder.image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at the last getView, then refreshes the
                    // grid and the share row.
                    imageSelectedItems.remove(position);
                    adapter.notifyDataSetChanged();
                    updateShareVisibility();
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView image_delete;
        }
    }

    /**
     * Adds every received item to the selection, then refreshes the grid and the share row.
     */
    public void onEventMainThread(List<ImageItem> list) {
        imageSelectedItems.addAll(list);
        adapter.notifyDataSetChanged();
        updateShareVisibility();
    }

    public void onEventMainThread(UploadImageInfo imageInfo) {
        // Events with any other flag, including other screens' uploads, are ignored.
        if (imageInfo.getFlag().equals("upload_consultation_record_finish")) {
            JSONObject imgObj = new JSONObject();
            try {
                imgObj.put("pic", imageInfo.getImageUrl());
                imgObj.put("w", imageInfo.getW());
                imgObj.put("h", imageInfo.getH());
                imageUrlsArray.put(imgObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The count goes up even if building the JSON object failed, so publishing still
            // happens but without that image.
            uploadcount++;
            // For example, with 3 images the third success makes 3 == 3. The array is cleared only
            // after publishEvaluate has already read it as a string.
            if (uploadcount == imageSelectedItems.size()) {
                Logger.e("imageUrlsArray>>>" + imageUrlsArray.toString());
                publishEvaluate();
                uploadcount = 0;
                imageUrlsArray = new JSONArray();
            }
        } else if (imageInfo.getFlag().equals("FAIL")) {
            mDialog.dismiss();
            // On failure the message is carried in the imageUrl field.
            ToastUtils.showShortToast(this, imageInfo.getImageUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled capture returns another result code and leaves the list unchanged. The
        // exists check skips a capture that wrote no file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile != null && cameraFile.exists()) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(cameraFile.getAbsolutePath());
                        imageSelectedItems.add(imageItem);
                        adapter.notifyDataSetChanged();
                        updateShareVisibility();
                    }
                    break;

            }
        }
    }

    private void updateShareVisibility() {
        // The share row appears only when at least one photo is selected.
        if (imageSelectedItems.size() > 0) {
            sendShare.setVisibility(View.VISIBLE);
        } else {
            sendShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in requestRelativeDatas, so no events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    private void publishEvaluate() {
        // The share choice is sent as "1" or "0", the ratings as their string form, and the images
        // as a JSON array string.
        String is_share = checkbox.isChecked()?"1":"0";
        EvaluateManager.publishEvaluate(this, product_id, order_sn, String.valueOf(goodsRating.getRating()),
                String.valueOf(serviceRating.getRating()),String.valueOf(shippingRating.getRating()),
                editText.getText().toString(), imageUrlsArray.toString(), is_share, new GsonHttpRequestProxy.IHttpResponseCallback<EvaluateSucData>() {
                    @Override
                    public void httpResponseSuccess(int statusCode, EvaluateSucData responseBody) {
                        // The dialog is dismissed on every response, even when the no-photo path
                        // never showed it.
                        mDialog.dismiss();
                        if (responseBody.getStatus() == 1){
                            Intent intent = new Intent(PublishEvaluateActivity.this, EvaluateSuccessActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole response is passed to the success screen in a Bundle under
                            // "evaluate_suc_data", and finish removes this form from the back
                            // stack.
                            bundle.putSerializable("evaluate_suc_data",responseBody);
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);
                            finish();
                        }else
                            showToast(responseBody.getMessage());
                    }

                    @Override
                    public void httpResponseEror(int statusCode, String responseString) {
                        mDialog.dismiss();
                        showToast(responseString);
                    }
                });
    }
}
