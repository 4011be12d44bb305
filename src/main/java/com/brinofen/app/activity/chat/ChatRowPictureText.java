/*
 * Shows an order or track card in a chat row. It reuses the product-row layouts and views of its
 * parent and fills them from the message's "msgtype" attribute. Tapping the row or its bubble does
 * nothing.
 */
package com.brinofen.app.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

/**
 * 客服图文混排消息显示行（订单、足迹），数据在 msgtype 的 order 或 track 里；与商品消息同样的布局
 */
public class ChatRowPictureText extends ChatRowPictureTextProduct {

    public ChatRowPictureText(Context context, EMMessage message,
                              int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Inflates only when EaseHelper recognizes a picture-text message; received and sent
        // messages use different layouts.
        if (EaseHelper.getInstance().isPictureTxtMessage(message)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                            R.layout.ease_row_received_product_message :
                            R.layout.em_row_sent_product_new
                    , this);
        }
    }

    @Override
    protected void onFindViewById() {
        // The parent binds mTextViewDes, the price views and mImageView here, and onSetUpView
        // depends on them.
        super.onFindViewById();
        // 订单卡片没有商品详情可打开
        setOnClickListener(null);
    }

    @Override
    protected void onSetUpView() {
        // If the attribute cannot be read, the error is printed and the row is left as inflated.
        JSONObject msgtype = null;
        try {
            msgtype = message.getJSONObjectAttribute("msgtype");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (msgtype == null) return;
        // "order" wins when both keys exist; for example {"order":{...},"track":{...}} shows the
        // order card.
        JSONObject info = msgtype.optJSONObject(msgtype.has("order") ? "order" : "track");
        if (info == null) return;
        // 订单：商品名、金额、订单号；足迹：商品描述、价格
        mTextViewDes.setText(info.optString("desc"));
        mTextViewprice.setText(info.optString("price"));
        String orderTitle = info.optString("order_title");
        mTextViewprice2.setText(orderTitle);
        // A track payload carries no "order_title", so optString returns "" and the second price
        // line is hidden. Only order payloads show it.
        mTextViewprice2.setVisibility(TextUtils.isEmpty(orderTitle) ? View.GONE : View.VISIBLE);
        // img_url 是完整地址
        GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), info.optString("img_url"), mImageView);
    }

    @Override
    protected void onBubbleClick() {

    }
}
