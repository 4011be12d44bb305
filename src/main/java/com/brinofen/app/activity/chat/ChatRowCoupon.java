/*
 * Renders a chat message that carries a coupon in its "couponType" JSON attribute, using the
 * received or the sent layout depending on the message direction. onSetUpView parses that
 * attribute into entity and fills the title, store name and logo. Both a click on the row and a
 * bubble click open ShareLotteryActivity with SHARE_BASE_URL plus the coupon link, and both do
 * nothing while entity is null.
 */
package com.brinofen.app.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class ChatRowCoupon extends EaseChatRow {

    TextView mTitle, mStoreName;
    ImageView mImageView;
    /**
     * Set only when the attribute has a "coupon" key and parses into an entity.
     */
    CouponMessageEntity entity;
    public ChatRowCoupon(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Nothing is inflated unless EaseHelper reports the message as a coupon message.
        if (EaseHelper.getInstance().isCouponMessage(message))
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_coupon_message : R.layout.em_row_sent_coupon_new, this);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onFindViewById() {
        mTitle = (TextView) findViewById(R.id.tv_send_coupon_title);
        mStoreName = (TextView) findViewById(R.id.tv_send_name);
        mImageView = (ImageView) findViewById(R.id.iv_send_coupon_logo);
        // The whole row opens the coupon page the same way onBubbleClick does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null)
                    return;
                Intent intent = new Intent(context, ShareLotteryActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing ShareLotteryActivity in the task is
                // reused and the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", "示例商城");
                intent.putExtra("url", ServerConfig.SHARE_BASE_URL + entity.getCouponLink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onSetUpView() {
        JSONObject jsonObject = null;
        try {
            // A HyphenateException is printed and leaves jsonObject null, so the method returns
            // without filling the views.
            jsonObject = message.getJSONObjectAttribute("couponType");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (jsonObject == null)
            return;
        // An attribute without a "coupon" key leaves the views untouched.
        if (jsonObject.has("coupon")) {
            entity = CouponMessageEntity.getEntityFromJSONObject(jsonObject);
            if (entity == null)
                return;
            mTitle.setText(entity.getCouponName());
            mStoreName.setText(entity.getStoreName());
            // The logo is loaded with the application context from a fixed image path followed by
            // the store logo name.
            GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), "http://image.app.example/Attachment/" + entity.getStoreLogo(), mImageView);
        }
    }

    @Override
    protected void onBubbleClick() {
        if (entity == null)
            return;
        Intent intent = new Intent(context, ShareLotteryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", "示例商城");
        intent.putExtra("url", ServerConfig.SHARE_BASE_URL + entity.getCouponLink());
        context.startActivity(intent);
    }
}
