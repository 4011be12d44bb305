package com.brinofen.app.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brinofen.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部分享面板:微信好友、朋友圈、QQ、微博,点击即分享到该平台并关闭面板
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;

    public CustomShareBoard(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_custom_share_board, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        View root = getContentView();
        root.findViewById(R.id.custom_share_board_wechat).setOnClickListener(this);
        root.findViewById(R.id.custom_share_board_circle).setOnClickListener(this);
        root.findViewById(R.id.custom_share_board_qq).setOnClickListener(this);
        root.findViewById(R.id.custom_share_board_sina).setOnClickListener(this);
        root.findViewById(R.id.custom_share_board_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        SHARE_MEDIA platform = null;
        if (id == R.id.custom_share_board_wechat) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.custom_share_board_circle) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.custom_share_board_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (id == R.id.custom_share_board_sina) {
            platform = SHARE_MEDIA.SINA;
        }
        dismiss();
        if (platform != null) {
            new ShareAction(mActivity).setPlatform(platform).share();
        }
    }
}
