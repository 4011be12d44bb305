/*
 * Shows one shop as a square logo with its store name below, and opens KouBeiShopActivity for that
 * store when the view is tapped. It uses the same layout, ids and sizing as EssayClassifyView: a
 * dp2px(106) square with 20 px margins.
 */
package com.brinofen.app.widget.logic.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

public class MustShopView extends LinearLayout{
    private TextView mTextView;
    private ImageView mImageView;

    public MustShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,false);
    }

    public MustShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,false);
    }

    /**
     * isHaveRight adds the right margin to both the image and the text; the two XML constructors
     * leave it off.
     */
    public MustShopView(Context context,boolean isHaveRight) {
        super(context);
        init(context,isHaveRight);
    }

    private void init(Context context, boolean isHaveMargin) {
        int layoutWidth = DensityUtils.dp2px(context, 106);
        // Doubling here and halving with 2f below leaves both boxes dp2px(106) wide, e.g. 318
        // becomes 636 and then 318 again.
        layoutWidth *= 2;
        LayoutInflater.from(context).inflate(R.layout.widget_must_shop_layout, this,true);

        mTextView = (TextView)findViewById(R.id.widget_hot_topic_layout_textview);
        mImageView = (ImageView)findViewById(R.id.widget_hot_topic_layout_imageview);

        LayoutParams layoutParams = new LayoutParams((int)(layoutWidth/2f),(int)(layoutWidth/2f));
        layoutParams.leftMargin = 20;
        if (isHaveMargin) {
            layoutParams.rightMargin = 20;
        }

        LayoutParams params = new LayoutParams((int)(layoutWidth/2f),LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.topMargin = 20;
        if (isHaveMargin) {
            params.rightMargin = 20;
        }
        mTextView.setLayoutParams(params);

        mImageView.setLayoutParams(layoutParams);
    }

    /**
     * A null shopInfo leaves the view unchanged. Each non-null call replaces the click listener,
     * so a reused view opens the store bound most recently.
     */
    public void displayTopicData(Activity context, String urlPre, final BestShopListInfo shopInfo) {
        if (shopInfo!=null){
            Logger.e("topicInfo"+shopInfo.toString());
            mTextView.setText(shopInfo.getStore_name());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward2ShopDetail(shopInfo);
                }
            });
            // The logo URL is urlPre, then the logo path, then the ImagePathConfig.PATH_350
            // suffix.
            GlideImageLoader.loadImageWithString(context,urlPre+shopInfo.getLogo()+ImagePathConfig.PATH_350,mImageView);
        }
    }

    private void forward2ShopDetail(BestShopListInfo shopInfo) {
        Intent intent = new Intent(getContext(),KouBeiShopActivity.class);
        // The store id travels in the koubei_store_id extra, and CLEAR_TOP finishes any activities
        // above an existing KouBeiShopActivity in the task.
        intent.putExtra("koubei_store_id", shopInfo.getStore_id());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

}
