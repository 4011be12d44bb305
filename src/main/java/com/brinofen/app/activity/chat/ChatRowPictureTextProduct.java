/*
 * Displays a chat message that carries a product card. The row inflates a received or sent layout
 * depending on message direction. It reads the message's "productType" JSON attribute into a
 * ProductMessageEntity and fills the title, price and picture from it. Tapping the row or its
 * bubble opens the goods detail screen for the entity's product id. Both tap paths read the entity
 * stored during setup, so they do nothing until setup has parsed one.
 */
package com.brinofen.app.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

/**
 * 自定义商品消息显示行
 */
public class ChatRowPictureTextProduct extends EaseChatRow {

    TextView mTextViewDes;
    TextView mTextViewprice;
    TextView mTextViewprice2;
    ImageView mImageView;
    /**
     * Parsed in onSetUpView; stays null when the attribute is missing, lacks a "product" key or
     * fails to parse, and then clicks are ignored.
     */
    ProductMessageEntity entity;

    public ChatRowPictureTextProduct(Context context, EMMessage message,
                                     int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        if (EaseHelper.getInstance().isGoodsMessage(message)) {
            // A RECEIVE message uses the received layout and every other direction uses the sent
            // one; nothing is inflated unless the helper recognises a goods message.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                            R.layout.ease_row_received_product_message :
                            R.layout.em_row_sent_product_new
                    , this);
        }
    }

    @Override
    protected void onFindViewById() {
        this.mTextViewDes = (TextView) findViewById(R.id.tv_send_desc);
        this.mTextViewprice = (TextView) findViewById(R.id.tv_send_price_new);
        this.mTextViewprice2 = (TextView) findViewById(R.id.tv_send_price_new2);
        this.mImageView = (ImageView) findViewById(R.id.iv_sendPicture_add);
        // The whole row opens the same detail screen as a bubble click.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity == null) return;
                Intent intent = new Intent(getContext(), CargoGoodsDetailActivity.class);
                intent.putExtra("goods_detail_enter_type", false);
                intent.putExtra("goodId",entity.getProductId());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void onSetUpView() {
        JSONObject productObject = null;
        try {
            productObject = message.getJSONObjectAttribute("productType");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (productObject == null) return;
        // Only objects with a "product" key are parsed; others leave the inflated views empty.
        if (productObject.has("product")) {
            entity = ProductMessageEntity.getEntityFromJSONObject(productObject);
            if (entity == null) return;
            mTextViewDes.setText(entity.getTitle());
            // The current price gets a yuan sign, so curPrice "12.50" shows as "￥12.50".
            mTextViewprice.setText("￥" + entity.getCurPrice());
            // The image address is a fixed attachment root with imgUrl appended, loaded with the
            // application context.
            GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), "http://image.shop.example/Attachment/" + entity.getImgUrl(), mImageView);
        }
    }


    @Override
    protected void onBubbleClick() {
        if (entity == null) return;
        Intent intent = new Intent(getContext(), CargoGoodsDetailActivity.class);
        intent.putExtra("goods_detail_enter_type", false);
        intent.putExtra("goodId",entity.getProductId() );
        getContext().startActivity(intent);
    }

    @Override
    protected void onUpdateView() {

    }

}
