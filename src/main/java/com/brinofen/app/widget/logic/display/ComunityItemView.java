/*
 * Renders a two-column community card with a cover image sized to the item's aspect ratio, an
 * optional video marker, title, description, author, and a like button with its count. setData
 * fills everything from a ShareInfo; when cover info is missing it refreshes only the like state.
 * While attached, the view is registered on the default EventBus and rebinds itself when a
 * ShareInfo with the same share id is posted. Tapping the like button or its surrounding layout
 * posts a "LOVE" MessageEvent carrying the item rather than changing the count locally.
 */
package com.brinofen.app.widget.logic.display;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.varunest.sparkbutton.SparkButton;
import com.ypy.eventbus.EventBus;

/**
 * 社区内容栏
 */

public class ComunityItemView extends LinearLayout {
    private ImageView mCommunityLogo;
    private ImageView mVideoFlag;
    private TextView mCommunityTitle;
    private TextView mCommunityContent;
    private CircleImageView mUserAvatar;
    private TextView mUserName;
    private TextView mLoveNum;

    /**
     * The context kept from construction, used for screen sizing and image loading.
     */
    private Context mContext;
    private SparkButton mPraiseBtn;
    private LinearLayout mPraiseLayout;
    /**
     * This and mAttachment hold the last full bind. onEventMainThread uses them to match incoming
     * updates and to rebuild image URLs with the same prefix.
     */
    private ShareInfo mGlobalShareInfo;
    private String mAttachment;

    /**
     * (Java)调用该布局时调用.
     */
    public ComunityItemView(Context context) {
        super(context);

        initLayout(context);
    }

    /**
     * (XML布局)调用此布局是调用.
     */
    public ComunityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context);
    }

    public ComunityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout(context);
    }

    /**
     * 初始化布局
     */
    private void initLayout(Context context) {
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_community_item_layout
                , this
                , true
        );
        mCommunityLogo = (ImageView) findViewById(R.id.community_logo);
        mVideoFlag = (ImageView) findViewById(R.id.video_flag);
        mCommunityTitle = (TextView) findViewById(R.id.community_title);
        mCommunityContent = (TextView) findViewById(R.id.community_content);

        mUserAvatar = (CircleImageView) findViewById(R.id.community_user_avatar);
        mUserName = (TextView) findViewById(R.id.community_user_name);
        mLoveNum = (TextView) findViewById(R.id.community_best_select_item_like_num);
        mPraiseBtn = (SparkButton) findViewById(R.id.praise_btn);
        mPraiseLayout = (LinearLayout) findViewById(R.id.praise_layout);

    }

    public void setData(final ShareInfo shareInfo, String attachment) {
        if (null == shareInfo) return;

        // Without cover info, only the like state and count change. mGlobalShareInfo is not
        // replaced, so event matching still uses the previously bound item.
        if (null == shareInfo.getCoverContentInfo()) {
            setPraiseStatus(shareInfo);
            return;
        }

        mGlobalShareInfo = shareInfo;
        mAttachment = attachment;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Raw pixels, not dp: a 1080 px screen gives (1080 - 60) / 2 = 510 px.
        int width = (ScreenUtils.getScreenWidth(mContext) - 20 * 3) / 2;
        lp.width = width;
        float content_image_width = shareInfo.getCoverContentInfo().getWidth();
        float content_image_height = shareInfo.getCoverContentInfo().getHeight();
        // 按原图宽高比计算封面高度，比例限制在 0.75 ~ 1.3 之间
        if (content_image_width > 0 && content_image_height > 0 && content_image_height != content_image_width) {
            float scale = content_image_height / content_image_width;
            if (scale > 1.3f) {
                lp.height = (int) (width * 1.3);
            } else if (scale < 0.75) {
                lp.height = (int) (width * 0.75);
            } else {
                lp.height = (int) (width * scale);
            }
        } else {
            lp.height = width;
        }
        mCommunityLogo.setLayoutParams(lp);
        if (TextUtils.isEmpty(shareInfo.getCoverContentInfo().getVideo_url())) {
            mVideoFlag.setVisibility(GONE);
        } else {
            mVideoFlag.setVisibility(VISIBLE);
        }

        // The cover URL is attachment + pic + PATH_350; the avatar below uses attachment + logo +
        // PATH_100.
        GlideImageLoader.loadImageWithString(mContext
                , attachment + shareInfo.getCoverContentInfo().getPic() + ImagePathConfig.PATH_350
                , mCommunityLogo
        );

        GlideImageLoader.loadAvatarImageWithString(mContext
                , attachment + shareInfo.getLogo() + ImagePathConfig.PATH_100
                , mUserAvatar
        );
        mCommunityTitle.setText(shareInfo.getShareTitle());
        // An empty description is hidden with GONE, so the card closes up the gap.
        if (TextUtils.isEmpty(shareInfo.getCoverContentInfo().getDesc()) || shareInfo.getCoverContentInfo().getDesc() == "") {
            mCommunityContent.setVisibility(GONE);
        } else {
            mCommunityContent.setVisibility(VISIBLE);
            mCommunityContent.setText(shareInfo.getCoverContentInfo().getDesc());
        }
        mUserName.setText(shareInfo.getNickname());
        // An isLove of 0 means not liked; any other value counts as liked. setPraiseStatus uses
        // the same rule.
        if (shareInfo.getIsLove() == 0) {
            mLoveNum.setSelected(false);
            mPraiseBtn.setChecked(false);
        } else {
            mLoveNum.setSelected(true);
            mPraiseBtn.setChecked(true);
        }
        // The count is turned into a String because setText(int) would treat the number as a
        // string resource id.
        mLoveNum.setText("" + shareInfo.getLoveNum());
        // The button is left unchecked here. The checked state is set again only when setData or
        // setPraiseStatus rebinds the item.
        mPraiseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPraiseBtn.playAnimation();
                mPraiseBtn.setChecked(false);
                MessageEvent event = new MessageEvent("LOVE");
                event.setShareInfo(shareInfo);
                EventBus.getDefault().post(event);
            }
        });
        mPraiseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the surrounding layout go through the button's listener, so both paths
                // play the animation and post the same event.
                mPraiseBtn.performClick();
            }
        });
    }

    /**
     * Updates whose share id differs from the bound item are ignored. The incoming share id must
     * be non-null because equals is called on it.
     */
    public void onEventMainThread(ShareInfo info) {
        if (null != info) {
            if (null != mGlobalShareInfo && info.getShareId().equals(mGlobalShareInfo.getShareId())) {
                setData(info, mAttachment);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached so onEventMainThread receives ShareInfo updates.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Used by setData when the item has no cover info.
     */
    private void setPraiseStatus(ShareInfo shareInfo) {
        if (shareInfo.getIsLove() == 0) {
            mLoveNum.setSelected(false);
            mPraiseBtn.setChecked(false);
        } else {
            mLoveNum.setSelected(true);
            mPraiseBtn.setChecked(true);
        }
        mLoveNum.setText("" + shareInfo.getLoveNum());
    }


}
