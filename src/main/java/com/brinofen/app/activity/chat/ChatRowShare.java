/*
 * Displays a chat message that carries a shared post. The layout follows message direction, and
 * the "shareType" JSON attribute is parsed into a ShareMessageEntity whose title, cover text and
 * cover picture fill the row. Taps on the row or bubble pass the share id to DisplayToDetailHelp,
 * using the entity saved during setup.
 */
package com.brinofen.app.activity.chat;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class ChatRowShare extends EaseChatRow {

    TextView mTitle;
    TextView mContent;
    ImageView mImageView;
    /**
     * Null until onSetUpView parses a "share" object; while null, both click paths return without
     * navigating.
     */
    ShareMessageEntity entity;

    public ChatRowShare(Context context, EMMessage message,
                        int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        if (EaseHelper.getInstance().isShareMessage(message)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                            R.layout.ease_row_received_share_message :
                            R.layout.em_row_sent_share_new
                    , this);
        }
    }

    @Override
    protected void onFindViewById() {
        this.mTitle = (TextView) findViewById(R.id.tv_send_share_title);
        this.mContent = (TextView) findViewById(R.id.tv_send_content);
        this.mImageView = (ImageView) findViewById(R.id.iv_send_share_image);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity == null) return;
                DisplayToDetailHelp.urlToDisplayDetial(context, entity.getShareId());
            }
        });
    }

    @Override
    protected void onSetUpView() {
        JSONObject shareObject = null;
        try {
            shareObject = message.getJSONObjectAttribute("shareType");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (shareObject == null) return;
        // Objects without a "share" key are skipped and the row keeps its inflated, empty views.
        if (shareObject.has("share")) {
            entity = ShareMessageEntity.getEntityFromJSONObject(shareObject);
            if (entity == null) return;
            mTitle.setText(entity.getShareTitle());
            mContent.setText(entity.getShareCoverContent());
            // The cover image address is the fixed attachment root followed by the cover picture
            // name.
            GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), "http://image.shop.example/Attachment/" + entity.getShareCoverPic(), mImageView);
        }
    }


    @Override
    protected void onBubbleClick() {
        if (entity == null) return;
        // Same action as the row click listener set in onFindViewById.
        DisplayToDetailHelp.urlToDisplayDetial(context, entity.getShareId());
    }

    @Override
    protected void onUpdateView() {

    }

}
