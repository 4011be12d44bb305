/*
 * Shows the profile header: avatar, nickname, and the fan, following, essay and favorite counts.
 * init inflates the layout and wires the avatar, fans, index and following views to onClick, which
 * opens the matching screen or, for the three count views, the login screen when logged out.
 * resetData fills every view from a ProfileInfo and is also where the essay and favorite views get
 * their click handlers, so those stay unresponsive until it has run. resetDatas updates only the
 * avatar and nickname from a ProfileInfo whose logo is a local file path.
 */
package com.brinofen.app.widget.logic.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.ProfileFansActivity;
import com.brinofen.app.activity.profile.ProfileFansListActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.activity.profile.userinfo.ProfileUserInfoActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心头部试图控件
 * 
 */
public class ProfileHeaderView extends LinearLayout implements View.OnClickListener {
    private TextView mUserIndex;
    private TextView mUserFans;
    private TextView mUserAttention;
    private CircleImageView mCircleImageView;
    private TextView mUserName;
    private Context mContext;
    /**
     * URL prefix joined with the profile's logo value to build the avatar address.
     */
    private String mAttachment;
    private ProfileInfo mProfileInfo;
    private TextView mEssay;
    private TextView mCollection;
    private LinearLayout mLayout;

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        init(context);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileHeaderView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        // Clears existing children so the inflated layout is this view's only child.
        removeAllViews();
        mContext = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflating with a null parent drops the layout's root params, so explicit MATCH_PARENT
        // params are passed to addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_profile_header_view, null);
        initUI(context, view);
        registerListener();
        addView(view, params);
    }

    private void initUI(Context context, View v) {
        mCircleImageView = (CircleImageView) v.findViewById(R.id.profile_center_user_avatar);
        mUserName = (TextView) v.findViewById(R.id.profile_center_user_name);
        mUserFans = (TextView) v.findViewById(R.id.homepage_fans);
        mUserIndex = (TextView) v.findViewById(R.id.homepage_index);
        mUserAttention = (TextView) v.findViewById(R.id.homepage_attention);
        mEssay = (TextView) v.findViewById(R.id.essay);
        mCollection = (TextView) v.findViewById(R.id.collection);
        mLayout = (LinearLayout) v.findViewById(R.id.profile_center_manager);
    }

    private void registerListener() {
        mCircleImageView.setOnClickListener(this);
        mUserFans.setOnClickListener(this);
        mUserIndex.setOnClickListener(this);
        mUserAttention.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for unmatched ids, in which case no activity is started.
        Intent intent = null;
        switch (v.getId()) {
        case R.id.profile_center_user_avatar:
            // Reports an analytics event; the avatar opens the user-info screen without a login
            // check, unlike the other three views.
            MobclickAgent.onEvent(mContext, "my_icon_click");
            intent = new Intent(mContext, ProfileUserInfoActivity.class);
            break;
        case R.id.homepage_fans:
            // 进入粉丝页面
            if (ZinTaoApplication.isLogin()) {
                intent = new Intent(mContext, ProfileFansActivity.class);
                // The screens are opened for the current user's own id.
                intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(mContext, ProfileLoginActivity.class);
            }
            break;
        case R.id.homepage_index:
            if (ZinTaoApplication.isLogin()) {
                intent = new Intent(mContext, ProfileIndexActivity.class);
                intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
            } else {
                intent = new Intent(mContext, ProfileLoginActivity.class);
            }
            break;
        case R.id.homepage_attention:
            // 进入关注页面
            if (ZinTaoApplication.isLogin()) {
                intent = new Intent(mContext, ProfileFansListActivity.class);
                intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
                // The logged-in user's id is passed both as user_id and as t_user_id.
                intent.putExtra("t_user_id", ZinTaoApplication.getUserId_2());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(mContext, ProfileLoginActivity.class);
            }
            break;
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * profileInfo must be non-null because it is dereferenced directly; each call replaces the
     * previous data and click listeners.
     */
    public void resetData(ProfileInfo profileInfo, String attachment, Context context, String userID) {
        mProfileInfo = profileInfo;
        mAttachment = attachment;
        if (ZinTaoApplication.isLogin()) {
            mLayout.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View.VISIBLE);
            mCircleImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the header's height the same when logged out.
            mLayout.setVisibility(View.INVISIBLE);
            mUserName.setVisibility(View.INVISIBLE);
            mCircleImageView.setVisibility(View.INVISIBLE);
        }
        // Concatenating with an empty string turns the nickname value into text.
        mUserName.setText(mProfileInfo.getNickName() + "");
        if (mContext == null) {
            mContext = ZinTaoApplication.getInstance().getAppContext();
        }
        // Each count is shown as the number, a line break, then its label, e.g. "12\nfans-label".
        mUserFans.setText(mProfileInfo.getFans() + "\n" + mContext.getResources().getString(R.string.profile_center_fans));
        mUserAttention.setText(mProfileInfo.getIdol() + "\n" + mContext.getResources().getString(R.string.profile_center_attention));
        mEssay.setText(mProfileInfo.getShare_num() + "\n" + mContext.getResources().getString(R.string.profile_center_essay_show));
        mCollection.setText(mProfileInfo.getFav_num() + "\n" + mContext.getResources().getString(R.string.profile_center_new_collection_show));
        // The avatar address is the attachment prefix directly followed by the logo value, with no
        // separator added.
        GlideImageLoader.loadAvatarImageWithString(ZinTaoApplication.getInstance().getAppContext(), mAttachment + mProfileInfo.getLogo(), mCircleImageView);
        mEssay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, a tap on the essay or favorite view does nothing, whereas
                // onClick sends the fans, index and following views to the login screen.
                if (ZinTaoApplication.isLogin()) {
                    Intent intent = new Intent(mContext, ProfileIndexActivity.class);
                    intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        });
        mCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZinTaoApplication.isLogin()) {
                    Intent intent = new Intent(mContext, ProfileIndexActivity.class);
                    intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
                    // The extra tag "collect" is the only difference from the essay handler's
                    // intent.
                    intent.putExtra("tag", "collect");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                    MobclickAgent.onEvent(mContext, "my_album_click");
                }
            }
        });
    }

    public void resetDatas(ProfileInfo profileInfo) {
        // The logo is read as a local file path rather than a URL.
        if (profileInfo.getLogo() != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, a quarter of the pixels,
            // to save memory.
            options.inSampleSize = 2;
            // decodeFile returns null when the file cannot be decoded, and that null is passed to
            // setImageBitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(profileInfo.getLogo(), options);
            mCircleImageView.setImageBitmap(bitmap);
        }
        // A null nickname keeps the name already shown.
        if (profileInfo.getNickName() != null) {
            mUserName.setText(profileInfo.getNickName());
        }
    }
}
