/*
 * Shows one topic as a square image with its name below, and opens TopicDetailActivity for that
 * topic when any part of the view is tapped. Sizing is a dp2px(106) square with 20 px margins, and
 * the right margin is added only when the constructor flag asks for it.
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
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

public class HotTopicView extends LinearLayout {
    private TextView mTextView;
    private ImageView mImageView;

    public HotTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,false);
    }

    public HotTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,false);
    }

    public HotTopicView(Context context,boolean isHaveRightMargin) {
        super(context);
        init(context,isHaveRightMargin);
    }

    private void init(Context context, boolean isHaveRightMargin) {
        if (context==null){
            context = getContext();
        }

        int layoutWidth = DensityUtils.dp2px(context, 106);
        layoutWidth *= 2;
        LayoutInflater.from(context).inflate(R.layout.widget_hot_topic_layout, this,true);
        mTextView = (TextView)findViewById(R.id.widget_hot_topic_layout_textview);
        mImageView = (ImageView)findViewById(R.id.widget_hot_topic_layout_imageview);

        // The image gets a left margin, plus a right one only when isHaveRightMargin is true; the
        // text box below has the same width and margins and a 20 px top gap.
        LayoutParams layoutParams = new LayoutParams((int)(layoutWidth/2f),(int)(layoutWidth/2f));
        layoutParams.leftMargin = 20;  //手动设置
        if (isHaveRightMargin) {
            layoutParams.rightMargin = 20;  //手动设置
        }

        LayoutParams params = new LayoutParams((int)(layoutWidth/2f),LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.topMargin = 20;
        if (isHaveRightMargin) {
            params.rightMargin = 20;
        }
        mTextView.setLayoutParams(params);
        mImageView.setLayoutParams(layoutParams);
    }

    public void displayTopicData(Activity activity,String urlPre, final TopicInfo allTopicInfo) {
        if (allTopicInfo!=null){
            // A topic named spring is shown as #spring#.
            mTextView.setText("#"+allTopicInfo.getTopicName()+"#");  //对TextView的操作
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward2TopicDetail(allTopicInfo);
                }
            });
            // ImagePathConfig.PATH_350 is appended after the image path, so the request is urlPre
            // + image path + that suffix.
            GlideImageLoader.loadImageWithString(activity,urlPre+allTopicInfo.getTopicImg()+ImagePathConfig.PATH_350,mImageView);
        }
    }

    private void forward2TopicDetail(TopicInfo allTopicInfo) {
        Intent intent = new Intent(getContext(),TopicDetailActivity.class);
        intent.putExtra("topic_id",allTopicInfo.getTopicId());
        // CLEAR_TOP finishes any activities above an existing TopicDetailActivity in the task
        // instead of stacking them; the topic id goes in the topic_id extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        getContext().startActivity(intent);
    }
}
