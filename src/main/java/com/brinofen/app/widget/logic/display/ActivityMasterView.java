/*
 * Shows one master entry as an image with its name underneath; tapping it opens the master screen
 * sorted by that entry. init sizes the image and text from a fixed base width, and
 * displayTopicData then sets the text, the click listener and the image.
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
import com.brinofen.app.activity.koubei.KouBeiMasterActivity;
import com.brinofen.app.bean.koubei.master.MasterInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

public class ActivityMasterView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    public ActivityMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, false);
    }

    public ActivityMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, false);
    }

    public ActivityMasterView(Context context, boolean canSendNewTopic) {
        super(context);
        init(context, canSendNewTopic);
    }

    /**
     * 初始化视图
     *
     * @param canSendNewTopic 是否可以显示
     */
    private void init(Context context, boolean canSendNewTopic) {
        //动态计算ImageView的大小
        final int layoutWidth = DensityUtils.dp2px(context, 106) * 2;
        // Worked example: if dp2px(106) gives 318, layoutWidth is 636, so the image is 318 wide
        // and (int) (636 / 2.5) = 254 high. The height is always 0.8 of the width.
        final int ImageViewWidth = (int) (layoutWidth / 2.0f);
        final int ImageViewHeight = (int) (layoutWidth / 2.5f);

        LayoutInflater.from(context).inflate(R.layout.widget_activity_master_layout, this, true);
        mTextView = (TextView) findViewById(R.id.widget_hot_topic_layout_textview);
        mImageView = (ImageView) findViewById(R.id.widget_hot_topic_layout_imageview);

        final LinearLayout.LayoutParams imageViewLp = new LinearLayout.LayoutParams(ImageViewWidth, ImageViewHeight);
        // The text is given the image's width so the name wraps within the image column.
        final LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(ImageViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        mTextView.setLayoutParams(textViewLp);
        mImageView.setLayoutParams(imageViewLp);
    }

    /**
     * 填充模式信息
     */
    public void displayTopicData(Activity mainActivity, String attachment, final MasterInfo topicInfo) {
        // A null entry leaves the previous text, image and listener in place.
        if (null != topicInfo) {
            //填充TextView内容
            mTextView.setText(topicInfo.getName());

            //注册点击进入话题列表监听
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward2TopicDetail(topicInfo);
                }
            });

            //填充ImageView
            GlideImageLoader.loadImageWithString(mainActivity, topicInfo.getImg() + ImagePathConfig.PATH_350, mImageView);
        }
    }

    private void forward2TopicDetail(MasterInfo info) {
        Intent intent = new Intent(getContext(), KouBeiMasterActivity.class);
        // Only the master sort value is passed, under the "koubei_master_sort" key. The activity
        // is started from the view's own context.
        intent.putExtra("koubei_master_sort", info.getMasterSort());

        getContext().startActivity(intent);
    }
}
