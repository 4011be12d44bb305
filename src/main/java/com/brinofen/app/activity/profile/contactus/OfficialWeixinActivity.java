/*
 * Screen that shows the official WeChat QR code and lets the user save it to the device. A tap on
 * the save button and a long press on the code image both call the same save routine. That routine
 * decodes a bundled image resource, writes it to a file through Utils.saveBitmapBackPath, and asks
 * the media scanner to index the file. It then shows a success tip.
 */
package com.brinofen.app.activity.profile.contactus;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.utils.Utils;

import java.io.File;

/**
 * 官方微信
 */
public class OfficialWeixinActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private Button mBtnSave;
    private ImageView mIvWechatCode;

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_wechat_code_layout;
    }

    @Override
    protected void requestRelativeDatas() {

    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mBtnSave = (Button) findViewById(R.id.official_wechat_code_save);
        mIvWechatCode = (ImageView) findViewById(R.id.official_wechat_code_image);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mBtnSave.setOnClickListener(this);
        mIvWechatCode.setOnLongClickListener(this);
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    public void onClick(View v) {
        saveQrCode();
    }

    @Override
    public boolean onLongClick(View v) {
        saveQrCode();
        // Returning false leaves the long press unconsumed; the image has no click listener, so
        // saveQrCode() still runs once.
        return false;
    }

    /**
     * 保存二维码
     */
    private void saveQrCode() {
        // The bitmap is decoded from resources again on every save. The returned path is used
        // right away, so the saving helper must write the file before it returns.
        String imgPath = Utils.saveBitmapBackPath(BitmapFactory.decodeResource(getResources(), R.mipmap.v2_sina_code), "zintao_weixin");
        // The scan broadcast makes the media scanner index the new file, so it shows up in gallery
        // apps without a rescan.
        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent2.setData(Uri.fromFile(new File(imgPath)));
        sendBroadcast(intent2);
        // The success tip is shown without checking that the file was written.
        Utils.toastShowTips(getApplicationContext(), getString(R.string.offical_wechat_save_success_tip));
    }
}
