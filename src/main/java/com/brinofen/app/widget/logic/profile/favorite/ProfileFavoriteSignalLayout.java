/*
 * Binds one favorite to a tile and routes its clicks. setFavoriteRelativeData stores the image
 * path prefix and installs a click listener. It then either fills in the name, count and thumbnail
 * or, for an entry without an id, turns the tile into an add button or hides it. A click opens the
 * detail screen for a real favorite or the creation screen for an empty one, and reads the stored
 * prefix at click time. Hiding the tile through setVisibility also clears its thumbnail.
 */
package com.brinofen.app.widget.logic.profile.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.favorite.FavoriteNewActivity;
import com.brinofen.app.activity.find.FindSpecialActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * One favorite tile: name, item count and a square thumbnail. A favorite with an empty id becomes
 * an "add" tile that opens FavoriteNewActivity on the user's own list, and a hidden tile elsewhere.
 */
public class ProfileFavoriteSignalLayout extends LinearLayout {

    private TextView mName;
    private TextView mCount;
    private ImageView mThumb;

    /**
     * Image path prefix from the last bind. It is prepended to the picture name for the thumbnail
     * and passed to the detail screen on click.
     */
    private String attmentPath;

    public ProfileFavoriteSignalLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    public ProfileFavoriteSignalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileFavoriteSignalLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Any non-visible state drops the thumbnail bitmap, so a tile bound again later starts without
     * the previous picture.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility != View.VISIBLE){
            mThumb.setImageBitmap(null);
        }
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_profile_favorite_signal_layout, this, true);
        // The thumbnail is a square whose side is half the screen less a 15 dp margin. On a 1080
        // px screen at density 3, the margin is 45 px and the side is (1080-45)/2 = 517 px after
        // truncation.
        int screenWidth = ScreenUtils.getScreenWidth(context);

        float left = DensityUtils.dp2px(context, 15);

        int realWidth = (int) ((screenWidth - left) / 2);

        LayoutParams layoutParams = new LayoutParams(realWidth, LayoutParams.WRAP_CONTENT);

        mName = (TextView) findViewById(R.id.widget_profile_favorite_signal_name);
        mCount = (TextView) findViewById(R.id.widget_profile_favorite_signal_count);

        mThumb = (ImageView) findViewById(R.id.widget_profile_favorite_signal_image);

        layoutParams = new LayoutParams(realWidth, realWidth);
        mThumb.setLayoutParams(layoutParams);
    }

    /**
     * 跳转到FavoriteNewActivity
     */
    private void forward2NewFavorite(Activity activity) {
        // CLEAR_TOP brings an existing FavoriteNewActivity in the task to the top, closing the
        // activities above it, instead of stacking a second instance.
        Intent intent = new Intent(activity, FavoriteNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    /**
     * 跳转到FindSpecialActivity界面
     *
     * @param activity
     * @param favoriteInfo 精选列表的某一项的数据信息
     */
    private void forward2FavoriteDetail(Activity activity, FavoriteInfo favoriteInfo) {
        Intent intent = new Intent(activity, FindSpecialActivity.class);
        // The whole favorite and its id fields travel as extras. favorite_attach carries the
        // prefix stored by the latest bind.
        intent.putExtra("favorite", favoriteInfo);
        intent.putExtra("user_id", favoriteInfo.getFavoriteUserId());
        intent.putExtra("favorite_id", favoriteInfo.getFavoriteId());
        intent.putExtra("favorite_image", favoriteInfo.getFavoritePic());
        intent.putExtra("favorite_attach", attmentPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * 注册点击事件
     *
     * @param activity
     * @param favoriteInfo 精选信息
     */
    private void registerClickListener(final Activity activity, final FavoriteInfo favoriteInfo) {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This uses the same empty-id test as setFavoriteRelativeData, so the add tile and
                // the create action always go together.
                if (TextUtils.isEmpty(favoriteInfo.getFavoriteId())) {
                    forward2NewFavorite(activity);
                } else {
                    forward2FavoriteDetail(activity, favoriteInfo);
                }
            }
        });
    }

    /**
     * 设置布局
     *
     * @param activity
     * @param attmentPath 精选路径
     * @param favoriteInfo 精选信息
     * @param userId 用户Id
     */
    public void setFavoriteRelativeData(Activity activity, String attmentPath, FavoriteInfo favoriteInfo, String userId) {

        // This is stored before the listener is installed because the click handler reads the
        // field when the tile is tapped.
        this.attmentPath = attmentPath;

        /** 注册点击监听 ***/
        registerClickListener(activity, favoriteInfo);

        if (!TextUtils.isEmpty(favoriteInfo.getFavoriteId())) {
            // Made visible here because an earlier bind may have hidden this tile.
            setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);
            mName.setText(favoriteInfo.getFavoriteName());

            // A positive count is shown as, for example, "3个随笔", with no space, while the fallback
            // text has a space before the unit.
            if (favoriteInfo.getCount() > 0) {
                mCount.setVisibility(View.VISIBLE);
                mCount.setText(favoriteInfo.getCount() +"个随笔");
            } else {
                // This branch shows mCount with a zero count.
                mCount.setVisibility(View.VISIBLE);
                mCount.setText("0 个随笔");
            }

            /***** 设置精选图片 ****/
            mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture name is joined to the stored prefix. Without a picture, a bundled
            // default icon is loaded through the application context.
            if (!TextUtils.isEmpty(favoriteInfo.getFavoritePic())) {
                GlideImageLoader.loadImageWithString(activity, this.attmentPath+favoriteInfo.getFavoritePic(), mThumb);
            } else {
                GlideImageLoader.loadImageWithResid(ZinTaoApplication.getInstance().getAppContext(), R.mipmap.default_favorite_icon, mThumb);
            }
        } else {
            Logger.e("uuuuserid"+userId);
            // The plus image is drawn only when userId matches ZinTaoApplication.getUserId_2().
            // Otherwise the tile is hidden.
            if(TextUtils.equals(userId, ZinTaoApplication.getUserId_2()))
            {
                /*** 设置加号图片 ***/
                mName.setVisibility(View.INVISIBLE);
                // On the add tile, the name keeps its space while the count is removed, and the
                // plus icon is centered without scaling. The tile's own visibility is not set
                // here, so it depends on the row having made it visible.
                mCount.setVisibility(View.GONE);
                mThumb.setScaleType(ImageView.ScaleType.CENTER);
                mThumb.setImageResource(R.mipmap.profile_center_add_collect);
            }
            else
            {
                // Hiding also clears the thumbnail through the overridden setVisibility.
                setVisibility(View.INVISIBLE);
            }
        }
    }
}
