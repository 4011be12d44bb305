/*
 * Shows one search-result card for a share: a square thumbnail sized to half the screen width, a
 * title, a like count, a nickname and an avatar, with images loaded from a domain prefix plus
 * relative paths. The row container binds each card through setShareRelativeData, which stores the
 * flag and activity that the click handler reads later to decide between opening the share detail
 * and handing the share back to the calling activity.
 */
package com.brinofen.app.widget.logic.display.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

/**
 * 分享上的搜索结果item
 */
public class DisplaySearchShareColLayout extends LinearLayout{
    
    private TextView mLike;
    private TextView mTitle;
    private ImageView mThumbnail;
    private CircleImageView mLogo;
    private TextView mComment;
    private Activity activity;
    /**
     * Chooses the click behaviour: 1 opens the detail screen, 2 returns the share as an activity
     * result, and any other value makes a click do nothing.
     */
    private int flag;
    
    public DisplaySearchShareColLayout(Context context) {
        this(context, null);
    }

    public DisplaySearchShareColLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DisplaySearchShareColLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any non-visible state drops the thumbnail bitmap, so the row container, which hides both
        // cards before each rebind, clears old images before new ones load.
        if(visibility != VISIBLE){
            // 隐藏时清空缩略图
            mThumbnail.setImageBitmap(null);
        }
    }

    private void initViews(Context context) {
        // Two cards share the screen width less 24dp of spacing; e.g. a 1080px screen at density 3
        // gives (1080 - 72) / 2 = 504px per side, used for both width and height.
        int imageMeasure =  (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24)) / 2.0f);
        LayoutInflater.from(context).inflate(R.layout.view_display_search_share_col , this , true);
        mLike = (TextView) findViewById(R.id.display_search_share_col_like);
        mTitle = (TextView) findViewById(R.id.display_search_share_col_title);
        mThumbnail = (ImageView) findViewById(R.id.display_search_share_col_thumbnail);
        mLogo = (CircleImageView) findViewById(R.id.logo);
        mComment = (TextView) findViewById(R.id.display_search_share_col_comment);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageMeasure , imageMeasure);
        mThumbnail.setLayoutParams(layoutParams);
    }
    
    public void setShareRelativeData(int flag , Activity activity , String cpatureDomin , ShareInfo shareInfo){
        // A null item returns before anything is set, so the card keeps the texts, images and
        // click listener from its previous bind.
        if(shareInfo == null){
            return ;
        }
        this.flag = flag;
        this.activity = activity;
        //点击跳转
        registerClickListener(shareInfo);
        //设置标题
        mTitle.setText(shareInfo.getShareTitle());
        //预览图
        if(shareInfo.getCoverContentInfo() != null){
            // The URL is the domain prefix joined directly to the relative path; without cover
            // info no load starts and the thumbnail stays cleared.
            GlideImageLoader.loadImageWithString(activity,cpatureDomin + shareInfo.getCoverContentInfo().getPic() , mThumbnail);
        }
        //喜欢数
        mLike.setText(String.valueOf(shareInfo.getLoveNum()));
        //昵称
        mComment.setText(shareInfo.getNickname());
        //显示头像
        GlideImageLoader.loadAvatarImageWithString(activity , cpatureDomin + shareInfo.getLogo(), mLogo);
    }
    
    /**
     * 注册点击监听事件
     */
    private void registerClickListener(final ShareInfo shareInfo) {
        // The listener captures this shareInfo, and each bind replaces it, so a click acts on the
        // latest bound item.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forward2ShareDetail(shareInfo);
            }
        });
    }

    /**
     * 跳转至分享详情界面
     * @param shareInfo
     */
    private void forward2ShareDetail(ShareInfo shareInfo) {
        switch (flag) {
            case 1:
                DisplayToDetailHelp.toDisplayDetial(getContext(), shareInfo.getShareId(), shareInfo.getShare_type() , null);
                break;
            case 2:
                Intent intent = new Intent();
                intent.putExtra("shareTitle", shareInfo.getShareTitle());
                // The description and picture path are null when the share has no cover info; the
                // picture path is sent without the domain prefix.
                intent.putExtra("shareCoverContent",shareInfo.getCoverContentInfo() != null ? shareInfo.getCoverContentInfo().getDesc() : null);
                intent.putExtra("shareId",shareInfo.getShareId());
                intent.putExtra("shareCoverPic",shareInfo.getCoverContentInfo() != null ? shareInfo.getCoverContentInfo().getPic() : null);
                intent.putExtra("share_type",shareInfo.getShare_type());
                // The caller has to check for result code 523; activity is the one passed at bind
                // time and must be non-null on this path.
                activity.setResult(523, intent);
                activity.finish();
                break;
        }
    }
}
