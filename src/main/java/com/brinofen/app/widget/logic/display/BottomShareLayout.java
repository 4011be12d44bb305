/*
 * Offers three check boxes for choosing share targets, with the moments target preselected. The
 * layout is its own checked-change listener: each toggle stores a flag and swaps that box's
 * background between its pressed and normal image. getShareData turns the flags into a list of
 * SHARE_MEDIA values for the caller.
 */
package com.brinofen.app.widget.logic.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class BottomShareLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private CheckBox mWeixin;
    private CheckBox mFriend;
    private CheckBox mWeibo;

    /**
     * These flags mirror the check states. Only mFriend_flag starts true.
     */
    private boolean mFriend_flag;
    private boolean mWeibo_flag;
    private boolean mWeixin_flag;

    /**
     * One list is reused: getShareData clears and refills it. Every call returns this same
     * instance, so an earlier result changes on the next call.
     */
    protected List<SHARE_MEDIA> shareMeadiaList = new ArrayList<>();
    public BottomShareLayout(Context context) {
        super(context);
        initViews(context);
    }

    public BottomShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 加载View
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bottom_share_layout, this, true);
        mWeixin = (CheckBox) findViewById(R.id.iv_share2weixin);
        mFriend = (CheckBox) findViewById(R.id.iv_share2weixinfriend);
        mWeibo = (CheckBox) findViewById(R.id.iv_share2weibo);

        //默认分享朋友圈
        mFriend_flag = true;
        // The box is checked before the listener is registered, so onCheckedChanged does not fire
        // here. That is why the flag is set directly.
        mFriend.setChecked(true);

        registerListener();
    }

    private void registerListener() {
        mWeixin.setOnCheckedChangeListener(this);
        mWeibo.setOnCheckedChangeListener(this);
        mFriend.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch dispatches on the view id. Ids other than the three share boxes are ignored.
        switch (buttonView.getId()) {
            case R.id.iv_share2weibo:
                mWeibo_flag = isChecked;

                if (isChecked) {
                    mWeibo.setBackgroundResource(R.mipmap.iv_share2weibo_edit_press);
                } else {
                    mWeibo.setBackgroundResource(R.mipmap.iv_share2weibo_edit);
                }
                break;
            case R.id.iv_share2weixin:
                mWeixin_flag = isChecked;

                if (isChecked) {
                    mWeixin.setBackgroundResource(R.mipmap.share_to_weixin_pre);
                } else {
                    mWeixin.setBackgroundResource(R.mipmap.share_to_weixin_nor);

                }
                break;
            case R.id.iv_share2weixinfriend:
                mFriend_flag = isChecked;

                if (isChecked) {
                    mFriend.setBackgroundResource(R.mipmap.iv_share2moments_edit_press);
                } else {
                    mFriend.setBackgroundResource(R.mipmap.iv_share2moments_edit);
                }
                break;
        }
    }

    /**
     * The order is fixed, regardless of the order the boxes were ticked. With weibo and moments
     * checked the result is [WEIXIN_CIRCLE, SINA]; with none checked it is empty.
     */
    public List<SHARE_MEDIA> getShareData() {
        shareMeadiaList.clear();

        //微信朋友圈
        if (mFriend_flag) {
            shareMeadiaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        //微博
        if (mWeibo_flag) {
            shareMeadiaList.add(SHARE_MEDIA.SINA);
        }

        //微信好友
        if (mWeixin_flag) {
            shareMeadiaList.add(SHARE_MEDIA.WEIXIN);
        }

        return shareMeadiaList;
    }
}
