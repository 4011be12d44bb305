/*
 * Shows and extends the consultation record of one refund, identified by the refund_sn extra.
 * Records load page by page into a pull-to-refresh list, and new records are posted as text or as
 * uploaded image URLs. Loading starts in requestRelativeDatas, which also registers for EventBus
 * events; onDestroy unregisters. Images come either from the camera, through a file this screen
 * names and an activity result, or as a list delivered by event. Each image is uploaded, and its
 * finish event, tagged with a flag string, leads to sendConsultRecord. Any successful post resets
 * to page 1 and reloads the whole list.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.album.AlbumActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.adapter.invite.ConsultRecordAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.profile.order.ConsultDataInfo;
import com.brinofen.app.bean.profile.order.Log_data_Info;
import com.brinofen.app.bean.profile.order.UploadImageInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.help.aliyun.UploadFileProxy;
import com.brinofen.app.manager.help.aliyun.UploadObjectKeyHelper;
import com.brinofen.app.manager.help.aliyun.UploadUUIDCreateor;
import com.brinofen.app.manager.profile.order.OrderRefundManager;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.profile.order.SendChatTPView;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 子淘助手界面
 */
public class ConsultRecordListActivity extends BaseActivity implements OnLoadMoreListener, OnPullRefreshListener, AdapterView.OnItemClickListener, SendChatTPView.SendChatActionCallback {

    private DirectionPullListView contacts_listview;
    private ConsultRecordAdapter mConsultRecordAdapter;
    private Intent intent;
    /**
     * Last page requested: onLoadMore increments it, and a pull-down or a successful post resets
     * it to 1.
     */
    private int page = 1;
    /**
     * Every page loaded since the last reset, in load order. The adapter shows this same list
     * object, so it is cleared and appended in place rather than replaced.
     */
    private List<Log_data_Info> mAll_log_data = new ArrayList<Log_data_Info>();
    private SendChatTPView send_chat_view;
    /**
     * Number of finish events received for the current album selection, compared with
     * imageSelectedItems.size() to tell when the batch is complete.
     */
    private int uploadcount = 0;
    List<ImageItem> imageSelectedItems = new ArrayList<ImageItem>();
    /**
     * Comma-separated URLs collected for the current batch; the trailing comma stays until the
     * batch completes.
     */
    private String imageUrls = "";
    // 拍照
    protected static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Request code for the album screen. onActivityResult does not act on it; chosen images are
     * handled by the List<ImageItem> event handler.
     */
    private final static int REQUEST_PICTURE = 1;

    /**
     * Camera photos are written under DCIM/Camera on external storage.
     */
    private final static File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    protected File cameraFile;

    @Override
    protected void requestRelativeDatas() {
        // Registering here, before the first load, lets upload finish events and image lists reach
        // the onEventMainThread methods.
        EventBus.getDefault().register(this);
        getConsultRecord(page);
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_consult_record_list_layout;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        contacts_listview = (DirectionPullListView) findViewById(R.id.contacts_listview);
        contacts_listview.setOnLoadMoreListener(this);
        contacts_listview.setOnPullRefreshListener(this);
        contacts_listview.setOnItemClickListener(this);
        contacts_listview.setOnPullEnable(true);
        contacts_listview.setGoneFooterView();
        send_chat_view = (SendChatTPView) findViewById(R.id.send_chat_view);
        send_chat_view.setSendChatListener(this);
    }

    @Override
    protected void clearRequestTask() {

    }

    protected void selectPicFromCamera() {
        // Without external storage there is nowhere to write the photo, so the camera is not
        // launched.
        if (!EaseCommonUtils.isExitsSdcard()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        // The file name is the current time in milliseconds. It is kept in a field so
        // onActivityResult can find the photo, and mkdirs creates the folder if it is missing.
        cameraFile = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera app write the full image to cameraFile.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
    }

    @Override
    public void onSendChatAction(View v, String content) {
        switch (v.getId()) {
            case R.id.send_button:
                // The dialog stays up until the post's callback dismisses it.
                mDialog.show();
                // Text posts send an empty attachment; image posts instead send an empty message.
                sendConsultRecord(content,"");
                break;
            case R.id.take_pic_button:
                selectPicFromCamera();
                break;
            case R.id.album_button:
                intent = new Intent(this, AlbumActivity.class);
                intent.setFlags(PicturesConstant.INTENT_FLAG_TO_SEND_PIC_RECORD);
                // Selection is capped at three images.
                intent.putExtra("imageLimitCount", 3);
                startActivityForResult(intent, REQUEST_PICTURE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled; a cancelled capture starts no upload and
        // shows no dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Upload starts only if a capture set cameraFile and the file exists on disk.
                if (cameraFile != null && cameraFile.exists()){
                    Logger.e("cameraFile>>>"+cameraFile.getAbsolutePath());
                    mDialog.show();
                    uploadTakePhoto(cameraFile.getAbsolutePath());
                }
            }
        }
    }

    public void onEventMainThread(List<ImageItem> list) {
        // A new selection replaces the previous one. The counter and URL string are reset before
        // uploading, so finish events are counted against this list.
        imageSelectedItems = list;
        uploadcount = 0;
        imageUrls = "";
        mDialog.show();
        uploadImages(list);
    }

    public void onEventMainThread(UploadImageInfo info) {
        // The flag string given to the upload separates album uploads, camera uploads and
        // failures.
        if (info.getFlag().equals("upload_consultation_record_finish")) {
            uploadcount++;
            imageUrls = imageUrls + info.getImageUrl() + ",";
            // Example: two images with URLs a and b leave imageUrls as "a,b," after both events.
            // The substring drops the last comma, and "a,b" is posted as one attachment.
            if (uploadcount == imageSelectedItems.size()) {
                imageUrls= imageUrls.substring(0, imageUrls.length() - 1);
                sendConsultRecord("",imageUrls);
                // Count and URLs are reset after a batch is sent and when a selection starts, so
                // the next selection starts empty.
                uploadcount = 0;
                imageUrls="";
            }
        } else if (info.getFlag().equals("upload_take_a_picture_finish")) {
            // A camera photo is a single upload, so its URL is posted directly without counting.
            sendConsultRecord("", info.getImageUrl());
        } else if (info.getFlag().equals("FAIL")) {
            mDialog.dismiss();
            // For a failure, the message text arrives in the imageUrl field and is shown as the
            // toast.
            ToastUtils.showShortToast(ConsultRecordListActivity.this, info.getImageUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 获取子淘记录信息
     * @param page
     */
    private void getConsultRecord(final int page) {
        Logger.e("page>>>>>" + page);
        OrderRefundManager.getConsultRecord(this, ZinTaoApplication.getUserId_2(),
                getIntent().getStringExtra("refund_sn"), page, new GsonHttpRequestProxy.IHttpResponseCallback<ConsultDataInfo>() {
                    @Override
                    public void httpResponseSuccess(int requestCode, ConsultDataInfo info) {
                        mDialog.dismiss();
                        if (info.getStatus() == 1) {
                            // Each successful page is appended. Callers that want a fresh list
                            // clear mAll_log_data first, as onPullDownRefresh and
                            // sendConsultRecord do.
                            mAll_log_data.addAll(info.getData().getLog_data());
                            if (mConsultRecordAdapter == null) {
                                // The adapter is built once, from the first successful response,
                                // so that response's attachment path is used for all later pages.
                                mConsultRecordAdapter = new ConsultRecordAdapter(ConsultRecordListActivity.this, mAll_log_data, info.getAttachmentPath());
                                contacts_listview.setAdapter(mConsultRecordAdapter);
                            } else {
                                mConsultRecordAdapter.notifyDataSetChanged();
                            }
                            // The refresh and load-more indicators are reset on success, on server
                            // error and on network error alike, so the list is not left loading.
                            displayRefrashStatus(contacts_listview);
                        } else {
                            // A status other than 1 shows the server message and leaves the list
                            // unchanged.
                            ToastUtils.showShortToast(ConsultRecordListActivity.this, info.getMessage());
                            displayRefrashStatus(contacts_listview);
                        }
                    }

                    @Override
                    public void httpResponseEror(int requestCode, String responseErrorMessage) {
                        mDialog.dismiss();
                        displayRefrashStatus(contacts_listview);
                    }
                });
    }

    /**
     * 提交子淘记录
     * @param message
     * @param attachment
     */
    private void sendConsultRecord(String message, String attachment) {
        OrderRefundManager.sendConsultRecord(this, ZinTaoApplication.getUserId_2(),
                getIntent().getStringExtra("refund_sn"), message, attachment,
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int requestCode, BaseBean baseBean) {
                        mDialog.dismiss();
                        if (baseBean.getStatus() == 1) {
                            // After a successful post, the list is cleared and reloaded from page
                            // 1 so the new record appears. The adapter is notified before the
                            // reload, so old rows are not shown in the meantime.
                            page = 1;
                            mAll_log_data.clear();
                            if (mConsultRecordAdapter != null) {
                                mConsultRecordAdapter.notifyDataSetChanged();
                            }
                            getConsultRecord(page);
                            // The input box is cleared only on success, so a failed text post
                            // keeps what was typed.
                            send_chat_view.setClearEdit();
                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void httpResponseEror(int requestCode, String arg1) {
                        mDialog.dismiss();
                        showToast(arg1);
                    }
                });
    }

    @Override
    public void onPullDownRefresh(AbsListView listView) {
        // The list is cleared and the adapter notified before the request, so the new first page
        // is not appended to old rows.
        page = 1;
        mAll_log_data.clear();
        if (mConsultRecordAdapter != null) {
            mConsultRecordAdapter.notifyDataSetChanged();
        }
        getConsultRecord(page);
    }

    @Override
    public void onLoadMore(AbsListView listView) {
        // page is incremented before the request is sent and is not changed by the response.
        page = page + 1;
        getConsultRecord(page);
    }

    private void uploadImages(List<ImageItem> itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            try {
                // Each image gets its own UUID and object key. Uploads use the flag
                // upload_consultation_record_finish, which the event handler counts.
                String uploadFileUUID = UploadUUIDCreateor.creatUUID();
                String objectKey = UploadObjectKeyHelper.createUploadObjectKey();
                UploadFileProxy.commonUploadSignalFile2Oss(this, itemList.get(i).getImagePath(),
                        uploadFileUUID, objectKey, "upload_consultation_record_finish");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // An image that cannot be opened posts no finish event, so it leaves the target count.
                imageSelectedItems = new ArrayList<ImageItem>(imageSelectedItems);
                // When called from the selection handler, itemList is the same object as
                // imageSelectedItems. Removing from the copy keeps the loop's indices valid.
                imageSelectedItems.remove(itemList.get(i));
                // If no image could be opened, no finish event will follow, so the dialog is
                // closed here.
                if (imageSelectedItems.isEmpty()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * 上传拍照的图片到阿里云
     *
     * @param filepath
     */
    private void uploadTakePhoto(String filepath) {
        try {
            String uploadFileUUID = UploadUUIDCreateor.creatUUID();
            String objectKey = UploadObjectKeyHelper.createUploadObjectKey();
            // The flag upload_take_a_picture_finish routes the finish event to a single-image post
            // instead of the batch counter.
            UploadFileProxy.commonUploadSignalFile2Oss(this, filepath, uploadFileUUID, objectKey, "upload_take_a_picture_finish");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
