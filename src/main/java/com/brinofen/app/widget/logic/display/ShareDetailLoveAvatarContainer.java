/*
 * Shows one horizontal row of circular avatars for the users who liked a shared post, sized so the
 * row fits the screen width. Each constructor computes the avatar size, the gap and the maximum
 * count once through getNum. setLoveUserInfos then clears this view, fills a reused inner
 * LinearLayout with up to that many avatars, and adds the inner row back as the only child. Each
 * avatar loads its image from prefix plus the user's logo and, when tapped, opens
 * ProfileIndexActivity with that user's id. One layout params object is created once and set on
 * every avatar.
 */
package com.brinofen.app.widget.logic.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.bean.display.love.LoveInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

/**
 * 晒单详情中点赞用户头像列表
 * 
 * 通过屏幕宽度，计算出可以放置n个点赞用户的头像
 *
 */
public class ShareDetailLoveAvatarContainer extends LinearLayout {

    /**
     * Inner row that holds the avatars; it is created once, then reused and re-added to this view
     * on each setLoveUserInfos call.
     */
    private LinearLayout mAvatarContainer;
    /**
     * Square params of width by width with an offest left margin; created on the first call and
     * reused for every avatar afterwards.
     */
    private LayoutParams mLayoutParams;
    
    private int width;
    private int offest;
    /**
     * Number of avatars that fit across the screen, where each one takes its width plus one left
     * margin.
     */
    private int maxNum;
    
    public ShareDetailLoveAvatarContainer(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        getNum(context);
    }

    public ShareDetailLoveAvatarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getNum(context);
    }

    public ShareDetailLoveAvatarContainer(Context context) {
        super(context);
        getNum(context);
    }

    /**
     * 通过屏幕尺寸，计算出头像可以显示的个数
     * @param context
     */
    private void getNum(Context context){
        width = DensityUtils.dp2px(context, 40);
        offest = DensityUtils.dp2px(context, 10);
        // Example: on a 1080px-wide screen where dp2px gives 120 and 30, 1080/150 = 7.2, and the
        // cast truncates this to 7 avatars.
        maxNum = (int) (1.0f*ScreenUtils.getScreenWidth(context)/(width+offest));
    }
    
    /**
     * 设置点赞用户信息
     * @param context
     * @param prefix
     * @param loveUserInfos
     */
    public void setLoveUserInfos(Activity context, String prefix, List<LoveInfo> loveUserInfos){
        // A null list leaves the current avatars as they are; an empty list clears them and shows
        // an empty row.
        if(loveUserInfos != null){
            if(mAvatarContainer == null)
                mAvatarContainer = new LinearLayout(getContext());
            if(mLayoutParams == null) {
                mLayoutParams = new LinearLayout.LayoutParams(width,width);
                mLayoutParams.leftMargin = offest;
            } 
            // Both removals are needed: this one detaches the inner row, so addView below does not
            // throw for a child that already has a parent, and the next one drops the previous
            // avatars.
            removeAllViews();
            mAvatarContainer.removeAllViews();
            // Caps the count at maxNum; for example, 12 likes with maxNum 7 shows only the first
            // 7.
            int size = loveUserInfos.size() >= maxNum ? maxNum : loveUserInfos.size();
            for(int i = 0; i < size ; i++){
                displaySignalUserInfo(context, prefix, loveUserInfos, i);
            }
            addView(mAvatarContainer);
        }
    }
    
    /**
     * 显示单个点赞用户信息
     * @param context
     * @param prefix
     * @param loveUserInfos
     * @param index
     */
    private void displaySignalUserInfo(Activity context,String prefix,
            List<LoveInfo> loveUserInfos, int index) {
        CircleImageView signalImageView = new CircleImageView(getContext());
        signalImageView.setLayoutParams(mLayoutParams);
        final LoveInfo userInfo = loveUserInfos.get(index);
        // A null entry still adds an avatar view, with no image and no click handling, so its slot
        // in the row stays filled.
        if(userInfo != null){
            registerClickAvatarListener(signalImageView, userInfo);
            GlideImageLoader.loadAvatarImageWithString(context,  
                    prefix + userInfo.getLogo(), signalImageView);
        }
        mAvatarContainer.addView(signalImageView);
    }

    /**
     * 注册点击头像监听
     * @param signalImageView
     * @param userInfo
     */
    private void registerClickAvatarListener(CircleImageView signalImageView, final LoveInfo userInfo) {
        signalImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProfileIndexActivity.class);
                // Passes the liker's id under the extra key "user_id".
                intent.putExtra("user_id", userInfo.getId());
                getContext().startActivity(intent);
            }
        });
    }
}
