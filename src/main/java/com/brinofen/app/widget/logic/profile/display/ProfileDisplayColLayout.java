/*
 * Renders one shared post as a card with a cover image, title, description, author name, avatar
 * and like count. Every constructor inflates the card layout into this view and caches its child
 * views. setData then sizes the cover to half the screen width less a margin, keeping the cover's
 * aspect ratio, and fills in the texts and images.
 */
package com.brinofen.app.widget.logic.profile.display;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

public class ProfileDisplayColLayout extends LinearLayout{

    private Context mContext;
    private ImageView mCommunityLogo;
    private TextView mCommunityTitle;
    private TextView mCommunityContent;
    private CircleImageView mUserLogo;
    private TextView mUserName;
    private TextView mLoveNum;

    public ProfileDisplayColLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public ProfileDisplayColLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ProfileDisplayColLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileDisplayColLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    /**
     * Every constructor calls this. Attaching the inflated layout to this view (last argument
     * true) is what lets findViewById find the children. The Context is kept for screen
     * measurement and image loading in setData.
     */
    private void initLayout(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_community_item_layout, this, true);
        mCommunityLogo = (ImageView) findViewById(R.id.community_logo);
        mCommunityTitle = (TextView) findViewById(R.id.community_title);
        mCommunityContent = (TextView) findViewById(R.id.community_content);
        mUserLogo = (CircleImageView) findViewById(R.id.community_user_avatar);
        mUserName = (TextView) findViewById(R.id.community_user_name);
        mLoveNum = (TextView) findViewById(R.id.community_best_select_item_like_num);
    }
    /**
     * The width is half the screen less 60 px, and the height scales by the same ratio. On a 1080
     * px screen with a 1020x800 cover, maxWith is (1080-60)/2 = 510, rate is 0.5 and the height is
     * 400.
     */
    public void setData(ShareInfo shareInfo, String url){
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int maxWith = (ScreenUtils.getScreenWidth(mContext) - 60) /2;
        float rate = (maxWith + 0.0f)/shareInfo.getCoverContentInfo().getWidth();
        params.width = maxWith;
        params.height = (int) (rate * shareInfo.getCoverContentInfo().getHeight());
        mCommunityLogo.setLayoutParams(params);
        mCommunityTitle.setText(shareInfo.getShareTitle());
        mCommunityContent.setText(shareInfo.getCoverContentInfo().getDesc());
        mUserName.setText(shareInfo.getNickname());
        mLoveNum.setText(shareInfo.getLoveNum());
        // url is a prefix joined to the avatar path, while the cover picture address below is used
        // as given.
        GlideImageLoader.loadAvatarImageWithString(mContext, url+shareInfo.getLogo(), mUserLogo);
        GlideImageLoader.loadImageWithString(mContext, shareInfo.getCoverContentInfo().getPic(), mCommunityLogo);
    }
}
