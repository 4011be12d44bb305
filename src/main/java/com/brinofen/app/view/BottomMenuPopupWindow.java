/*
 * Builds the bottom menu popup: full width, wrapped height and focusable, created new by each
 * getInstance call. Cancel dismisses it by itself. The camera and album rows do only what the
 * listeners set on them do, so those listeners must dismiss the popup themselves.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brinofen.app.R;

/**
 * 底部菜单:拍照 / 从相册选择 / 取消
 */
public class BottomMenuPopupWindow extends PopupWindow {

    private final View mCameraView;
    private final View mSDCardView;

    public static BottomMenuPopupWindow getInstance(Context context) {
        return new BottomMenuPopupWindow(context);
    }

    private BottomMenuPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_bottom_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        // A transparent background is set because, on older Android versions, PopupWindow
        // dismisses on outside touches and the back key only when it has a background.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        mCameraView = contentView.findViewById(R.id.bottom_menu_camera);
        mSDCardView = contentView.findViewById(R.id.bottom_menu_sdcard);
        contentView.findViewById(R.id.bottom_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener on the camera row and does not dismiss the popup.
     */
    public void setCameraOnClickListener(View.OnClickListener listener) {
        mCameraView.setOnClickListener(listener);
    }

    public void setSDCardOnClickListener(View.OnClickListener listener) {
        mSDCardView.setOnClickListener(listener);
    }
}
