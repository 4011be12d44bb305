/*
 * Strip of up to four cover thumbnails. setTopicShareDatas rebuilds the inner container from a
 * list, sizing each square to a quarter of the screen width minus three gaps. Tapping a thumbnail
 * opens its share's detail page. The context saved in initViews is used later for sizing and for
 * creating the image views.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class HotAlbumContainer extends LinearLayout {

    private LinearLayout container;
    private Context context;

    public HotAlbumContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public HotAlbumContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HotAlbumContainer(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_hot_album_container_layout,this,true);
        container = (LinearLayout)findViewById(R.id.container);
    }

    /** 设置数据 */
    public void setTopicShareDatas(final Activity activity,List<CoverContentInfo> coverContentInfos, final String picPrefix){
        // A null or empty list returns before removeAllViews, so thumbnails from an earlier call
        // stay on screen.
        if(coverContentInfos == null || coverContentInfos.size() <= 0){
            return;
        }
        // 设置宽高
        int space = DensityUtils.dp2px(context, 10);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Four cells with three 10dp gaps. For example, a 1080px screen at density 3 has 30px
        // gaps, so (1080 - 90) / 4 = 247.5, truncated to a 247px square.
        int w = (int) ((screenWidth - space * 3) / 4.0f);// 根据单元个数计算图片显示大小
        // One LayoutParams instance is shared by every thumbnail, so a change to it would resize
        // all of them.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w,w);
        container.removeAllViews();
        for (int i = 0; i < coverContentInfos.size(); i++) {
            // Index 4 breaks the loop, which caps the strip at the first four entries; a shorter
            // list simply shows fewer.
            if(i != 4){
                final CoverContentInfo contentInfo = coverContentInfos.get(i);
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The padding is in raw pixels, not dp, with 10px on the right and 5px on the
                // other sides.
                view.setPadding(5,5,10,5);
                view.setLayoutParams(layoutParams);
                // The URL is picPrefix + pic + ImagePathConfig.PATH_350; Glide is given the
                // Activity rather than the saved context.
                GlideImageLoader.loadImageWithString(activity,picPrefix + contentInfo.getPic() + ImagePathConfig.PATH_350, view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forward2ShareDetail(contentInfo);
                    }
                });
                container.addView(view);
            }else{
                break;
            }
        }
    }

    /**
     * Opens the detail page by share id through DisplayToDetailHelp, using the view's own context.
     */
    private void forward2ShareDetail(CoverContentInfo contentInfo){
        DisplayToDetailHelp.urlToDisplayDetial(getContext(), contentInfo.getShare_id());
    }
}
