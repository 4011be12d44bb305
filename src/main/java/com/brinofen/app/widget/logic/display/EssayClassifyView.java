/*
 * Shows one classification as an image tile with its name below, and opens EssayClassListActivity
 * for it when any part of the view is tapped. It inflates widget_must_shop_layout and finds the
 * children by the widget_hot_topic_layout ids.
 */
package com.brinofen.app.widget.logic.display;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.EssayClassListActivity;
import com.brinofen.app.bean.display.Sub;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

public class EssayClassifyView extends LinearLayout{
    private TextView mTextView;
    private ImageView mImageView;

    public EssayClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,false);
    }

    public EssayClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,false);
    }

    /**
     * isHaveRight adds a right margin to both the image and the text; the two XML constructors
     * never add it.
     */
    public EssayClassifyView(Context context,boolean isHaveRight) {
        super(context);
        init(context,isHaveRight);
    }

    private void init(Context context, boolean isHaveRight) {
        // Doubling here and halving with 2f below gives back dp2px(106) exactly, e.g. 318 becomes
        // 636 and then 318, so the image is a 106dp square and the text has the same width.
        int layoutWidth = DensityUtils.dp2px(context, 106);
        layoutWidth *= 2;
        LayoutInflater.from(context).inflate(R.layout.widget_must_shop_layout, this,true);

        mTextView = (TextView)findViewById(R.id.widget_hot_topic_layout_textview);
        mImageView = (ImageView)findViewById(R.id.widget_hot_topic_layout_imageview);

        LinearLayout.LayoutParams layoutParams = new LayoutParams((int)(layoutWidth/2f),(int)(layoutWidth/2f));
        // The 20 margins are raw pixels, not dp, so their visible size changes with screen
        // density.
        layoutParams.leftMargin = 20;
        if (isHaveRight) {
            layoutParams.rightMargin = 20;
        }

        LinearLayout.LayoutParams params = new LayoutParams((int)(layoutWidth/2f),LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.topMargin = 20;
        if (isHaveRight) {
            params.rightMargin = 20;
        }
        mTextView.setLayoutParams(params);

        mImageView.setLayoutParams(layoutParams);
    }

    /**
     * A null sub leaves the view and its listener as they were; the image URL is urlPre followed
     * directly by the pic path.
     */
    public void displayShareData(Context context, String urlPre, final Sub sub) {
        if (sub!=null) {
            mTextView.setText(sub.getName());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward2EssayClassList(sub);
                }
            });
            GlideImageLoader.loadImageWithString(context, urlPre + sub.getPic(), mImageView);
        }
    }

    private void forward2EssayClassList(Sub sub) {
        Intent intent = new Intent(getContext(), EssayClassListActivity.class);
        // The classification id and name travel as the class_id and name extras.
        intent.putExtra("class_id",sub.getClassify_id());
        Logger.e("sub.getClassify_id()>>>"+sub.getClassify_id());
        intent.putExtra("name",sub.getName());
        getContext().startActivity(intent);
    }
}
