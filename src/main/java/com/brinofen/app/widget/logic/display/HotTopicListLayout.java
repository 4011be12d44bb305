/*
 * Shows up to eight topic images in a horizontally scrolling row and opens the topic detail screen
 * for the one tapped. The eight ImageViews are built once in initViews and reused. Each
 * setHotTopicRelativeDatas call clears and hides all eight, then shows one per non-null topic in
 * list order and ignores any past the eighth. displaySignalHotTopic indexes that array, so index
 * must be below both the list size and MAX_NUM.
 */
package com.brinofen.app.widget.logic.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.hot.TopicSlideInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class HotTopicListLayout extends HorizontalScrollView{
    private LinearLayout mLinearLayout;
    private ImageView[] imageviews;
    private final int MAX_NUM = 8;       //最多8张

    public HotTopicListLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HotTopicListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HotTopicListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        imageviews = new ImageView[MAX_NUM];
        int padding = DensityUtils.dp2px(context,8);
        // The same padding value serves as vertical padding here and as the tile spacing in
        // getImageView.
        setPadding(0,padding,0,padding);
        mLinearLayout = new LinearLayout(context);
        removeAllViews();
        mLinearLayout.removeAllViews();
        for (int i=0;i<MAX_NUM;i++){
            ImageView imageView = getImageView(context,padding,i);
            imageviews[i] = imageView;
            mLinearLayout.addView(imageviews[i]);
        }
        addView(mLinearLayout);

        setHorizontalScrollBarEnabled(false);

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private ImageView getImageView(Context context,int padding, int index) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = ScreenUtils.getScreenWidth(context);
        // Six paddings come off the screen width before dividing by four: on a 1080 px screen with
        // 24 px padding each square is (1080 - 144) / 4 = 234 px. Four tiles plus their five
        // margins need 1056 px, so four fit on screen and the rest scroll.
        width = (width - padding*6)/4;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width);
        layoutParams.rightMargin = padding;
        // Only the first tile gets a left margin, so the row starts with one padding and every gap
        // is one padding.
        if (index==0) {
            layoutParams.leftMargin = padding;
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void setHotTopicRelativeDatas(Activity context,TopicSlideInfo slideInfos){
        //每次设置数据前先重置
        for (int i=0;i<MAX_NUM;i++){
            // Clearing the bitmap and hiding each view first keeps images from a longer earlier
            // list off screen when the new list is shorter.
            imageviews[i].setImageBitmap(null);
            imageviews[i].setVisibility(GONE);
        }

        if (slideInfos!=null){
            String urlPre = slideInfos.getAttachmentPath();
            List<TopicInfo> slideInfoList = slideInfos.getTopicInfos();

            if (slideInfoList!=null){
                int size = slideInfoList.size();
                for (int i=0;i<size && i<MAX_NUM;i++){
                    displaySignalHotTopic(context,urlPre, slideInfoList,i);
                }
            }
        }
    }

    public void displaySignalHotTopic(Activity activity,String urlPre,List<TopicInfo> slideInfoList, int index){
        final TopicInfo slideInfo = slideInfoList.get(index);
        if (slideInfo!=null){
            imageviews[index].setVisibility(VISIBLE);
            // Images load through the application context, and the URL is urlPre directly followed
            // by the topic image path.
            GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(),urlPre+slideInfo.getTopicImg(),imageviews[index]);
            imageviews[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward2TopicDetail(slideInfo);
                }
            });
        }
    }

    protected void forward2TopicDetail(TopicInfo slideInfo) {    //对应界面跳转
        Intent intent = new Intent(getContext(),TopicDetailActivity.class);
        intent.putExtra("topic_id",slideInfo.getTopicId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        getContext().startActivity(intent);
    }
}
