/*
 * Shows a user's profile header: background, avatar, name, signature, invite code, fan and
 * followed counts, and a follow button. setProfileUserMessageData fills it from a ProfileInfo and
 * records the viewed user id, the follow state and the counts, which later clicks and callbacks
 * read. The follow button sends a follow or unfollow request through UserConcernManager; when the
 * server confirms, the state flips and the local fan count moves by one. updateConcernNum and
 * updateFansNum adjust the counts held in the ProfileInfo instead, and the count rows and avatar
 * open list and image screens.
 */
package com.brinofen.app.widget.logic.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.ProfileFansActivity;
import com.brinofen.app.activity.profile.ProfileFansListActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.account.UserConcernManager;

import java.util.ArrayList;

/**
 * 用户头像等相关布局
 */
public class ProfileCenterHeaderView extends RelativeLayout implements
        View.OnClickListener {

    private ImageView mUserBg; // 背景

    private ImageView mUserLogo; // 用户Logo

    private TextView mUserName; // 用户名

    private TextView mUserSignature; // 签名

    private TextView mUserFans;

    private TextView mUserInviteCode; // 邀请码

    private TextView mUserAttention;

    /**
     * Local fan count, moved by ±1 in the follow and unfollow callbacks. updateFansNum also
     * sets this field from mProfileInfo's count.
     */
    private int mUserFansNum;

    /**
     * Followed count copied from mProfileInfo's idol value each time that value is set or changed
     * here; getUserNum returns it.
     */
    public int mUserConcernNum;

    private TextView mProfileIndexAttention;

    private String mUserId;

    /**
     * Follow state from ProfileInfo's idol flag, 0 for not following and 1 for following; the
     * button acts only on these two values, and the success callbacks switch between them.
     */
    private int isdol; // 判断当前用户是否已关注对方

    /**
     * Kept so updateConcernNum and updateFansNum can change its counts; while it is null, both do
     * nothing.
     */
    private ProfileInfo mProfileInfo;

    private LinearLayout mAttantLayout;

    private LinearLayout mFansLayout;

    /**
     * Full avatar URL, made of the prefix plus the logo path; it is null until non-null info is
     * given, and an avatar tap does nothing while it is null.
     */
    private String logo_url;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The fans row and the fans text open the same fan screen for the viewed user.
            case R.id.homepage_fans_layout:
                Intent intent = new Intent(getContext(), ProfileFansActivity.class);
                intent.putExtra("user_id", mUserId);
                getContext().startActivity(intent);
                break;
            case R.id.homepage_fans:
                Intent intent1 = new Intent(getContext(), ProfileFansActivity.class);
                intent1.putExtra("user_id", mUserId);
                getContext().startActivity(intent1);
                break;
            // The follow rows pass both the signed-in user's id and the viewed user's id.
            case R.id.homepage_attention_layout:
                Intent intent3 = new Intent(getContext(), ProfileFansListActivity.class);
                intent3.putExtra("user_id", ZinTaoApplication.getUserId_2());
                intent3.putExtra("t_user_id", mUserId);
                getContext().startActivity(intent3);
                break;
            case R.id.homepage_attention:
                Intent intent2 = new Intent(getContext(), ProfileFansListActivity.class);
                intent2.putExtra("user_id", ZinTaoApplication.getUserId_2());
                intent2.putExtra("t_user_id", mUserId);
                getContext().startActivity(intent2);
                break;
            case R.id.profile_index_attention_btn:

                // A signed-out user is sent to the login screen and no request is made.
                if (!ZinTaoApplication.isLogin()) {
                    Intent intent4 = new Intent(getContext(),
                            ProfileLoginActivity.class);
                    getContext().startActivity(intent4);
                } else {
                    if (isdol == 0) {
                        loadAttention();

                    } else if (isdol == 1) {
                        loadCencelAttention();
                    }
                }
                break;
            case R.id.homepage_user_logo:
                if (logo_url == null) {
                    return;
                }
                // A one-item list opened at index 0, so the viewer shows only this avatar.
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.add(logo_url);
                IntentUtils.toBigImage(getContext(), 0, imgs, true);
                break;

            default:
                break;
        }
    }

    /**
     * 取消关注
     */
    private void loadCencelAttention() {
        // Sends the unfollow for the viewed user on behalf of the signed-in user; the view changes
        // only when the callback runs.
        UserConcernManager.cancelConcern(getContext(), mUserId,
                ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int serialNumber, BaseBean baseBean) {
                        // The server's message is shown for every response, but the count and
                        // state change only for serial 0 with status 1; with 10 fans the label
                        // becomes the fans text followed by 9.
                        ToastUtils.showLongToast(getContext(), baseBean.getMessage());
                        if (serialNumber == 0 && baseBean.getStatus() == 1) {
                            mUserFans.setText(getContext().getString(
                                    R.string.profile_center_fans_show)
                                    + (--mUserFansNum));
                            // Resetting isdol to 0 makes the next tap on the button send a follow.
                            isdol = 0;
                            mProfileIndexAttention.setSelected(false);
                        }
                    }

                    @Override
                    public void httpResponseEror(int serialNumber, String errorMsg) {
                        // Clears the manager's pending unfollow task, then shows the error; isdol
                        // and the count are left unchanged.
                        UserConcernManager.clearCancelConcernTask();
                        ToastUtils.showLongToast(getContext(), errorMsg);
                    }
                });
    }

    /**
     * 加入关注
     */
    private void loadAttention() {
        UserConcernManager.addConcern(getContext(), mUserId,
                ZinTaoApplication.getUserId_2(),
                new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
                    @Override
                    public void httpResponseSuccess(int serialNumber, BaseBean baseBean) {
                        ToastUtils.showLongToast(getContext(), baseBean.getMessage());
                        // Mirrors the unfollow success: isdol becomes 1 so the next tap unfollows,
                        // the fan count rises by one and the button shows as selected.
                        if (serialNumber == 0 && baseBean.getStatus() == 1) {
                            isdol = 1;
                            mUserFans
                                    .setText(getContext().getString(
                                            R.string.profile_center_fans_show)
                                            + (++mUserFansNum));
                            mProfileIndexAttention.setSelected(true);
                        }
                    }

                    @Override
                    public void httpResponseEror(int serialNumber, String errorMsg) {
                        ToastUtils.showLongToast(getContext(), errorMsg);
                        UserConcernManager.clearAddConcernTask();
                    }
                });
    }

    @SuppressLint("InflateParams")
    private void initViews(Context context) {
        // Drops any existing children so only the newly inflated header sits inside this layout.
        removeAllViews();
        View headerView = LayoutInflater.from(context).inflate(
                R.layout.profile_center_header, null);
        initHeaderViews(context, headerView);
        // Listeners are attached after initHeaderViews because that is where these fields are
        // assigned.
        mUserFans.setOnClickListener(this);
        mUserAttention.setOnClickListener(this);
        mProfileIndexAttention.setOnClickListener(this);
        mAttantLayout.setOnClickListener(this);
        mFansLayout.setOnClickListener(this);
        addView(headerView);
    }

    /**
     * 初始化界面中的所有View
     *
     * @param context
     * @param headerView
     */
    private void initHeaderViews(Context context, View headerView) {
        mUserInviteCode = (TextView) headerView.findViewById(R.id.profile_code);
        mUserSignature = (TextView) headerView.findViewById(R.id.user_signature_txt);
        mUserFans = (TextView) headerView.findViewById(R.id.homepage_fans);
        mUserBg = (ImageView) headerView.findViewById(R.id.homepage_user_bg);
        mUserLogo = (ImageView) headerView.findViewById(R.id.homepage_user_logo);
        mUserLogo.setOnClickListener(this);
        mUserName = (TextView) headerView
                .findViewById(R.id.homepage_user_name_txt);
        mUserAttention = (TextView) headerView
                .findViewById(R.id.homepage_attention);
        mProfileIndexAttention = (TextView) headerView
                .findViewById(R.id.profile_index_attention_btn);
        mAttantLayout = (LinearLayout) headerView
                .findViewById(R.id.homepage_attention_layout);
        mFansLayout = (LinearLayout) headerView
                .findViewById(R.id.homepage_fans_layout);
        if (mUserId == ZinTaoApplication.getUserId_2()) {
            mProfileIndexAttention.setVisibility(View.GONE);
        }
        // The background spans the full width and is five eighths of the screen width high; 1080
        // px wide gives 675 px.
        int width = ScreenUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams bgLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 5 / 8.0f));
        mUserBg.setLayoutParams(bgLayout);

    }

    /**
     * 设置用户消息数据
     *
     * @param act  Activity
     * @param Url  图片URL
     * @param info 用户信息
     */
    public void setProfileUserMessageData(final Activity act, String user_id,
                                          String Url, ProfileInfo info) {
        // With null info only the id and the null info are stored, and all views, counts and state
        // stay as they were.
        mUserId = user_id;
        mProfileInfo = info;
        if (mProfileInfo != null) {
            logo_url = Url + info.getLogo();
            isdol = info.getIsIdol();
            mUserFansNum = info.getFans();
            mUserConcernNum = mProfileInfo.getIdol();
            mUserName.setText(info.getNickName());
            // The counts here show as bare numbers, while the follow callbacks and the update
            // methods put the string resource in front.
            mUserFans.setText(info.getFans() + "");
            mUserSignature.setText(info.getSignature());
            mUserAttention.setText(info.getIdol() + "");
            mUserInviteCode.setText(info.getInviteCode() + "");
            GlideImageLoader.loadAvatarImageWithString(act, Url + info.getLogo(), mUserLogo);
            // user_id must be non-null here. Your own profile hides the follow button; for other
            // users the selected state follows the idol flag, and a flag other than 0 or 1 keeps
            // the previous selection.
            if (mUserId.equals(ZinTaoApplication.getUserId_2())) {
                mProfileIndexAttention.setVisibility(View.GONE);
            } else {
                if (info.getIsIdol() == 1) {
                    mProfileIndexAttention.setSelected(true);
                }
                if (info.getIsIdol() == 0) {
                    mProfileIndexAttention.setSelected(false);
                }
            }
        }
    }

    /**
     * Adds change to the idol count stored in ProfileInfo, which feeds both the field and the
     * label; with 5 and change -1 the label reads the attention text followed by 4.
     */
    public void updateConcernNum(int change) {
        if (mProfileInfo != null) {
            mProfileInfo.setIdol(mProfileInfo.getIdol() + change);
            mUserConcernNum = mProfileInfo.getIdol();

            // Both branches write the label followed by the count; the zero branch writes "0"
            // itself.
            if (mProfileInfo.getIdol() != 0) {
                mUserAttention.setText(getContext().getString(
                        R.string.profile_center_attention_show)
                        + mProfileInfo.getIdol());
            } else if (mProfileInfo.getIdol() == 0) {
                mUserAttention.setText(getContext().getString(
                        R.string.profile_center_attention_show)
                        + "0");
            }
        }
    }

    /**
     * Same as updateConcernNum, but for fans. It also keeps mUserFansNum in step.
     */
    public void updateFansNum(int change) {
        // Because mUserFansNum is overwritten from mProfileInfo here, any change made only by the
        // follow callbacks is replaced by ProfileInfo's count plus change.
        if (mProfileInfo != null) {
            mProfileInfo.setFans(mProfileInfo.getFans() + change);
            mUserFansNum = mProfileInfo.getFans();
            if (mProfileInfo.getFans() != 0) {
                mUserFans.setText(getContext().getString(
                        R.string.profile_center_fans_show)
                        + mProfileInfo.getFans());
            } else if (mProfileInfo.getFans() == 0) {
                mUserFans.setText(getContext().getString(
                        R.string.profile_center_fans_show)
                        + "0");
            }
        }
    }

    public String getNickname() {
        return mUserName.getText().toString();
    }

    /**
     * Returns the followed count, not the fan count, as last set by setProfileUserMessageData or
     * updateConcernNum.
     */
    public int getUserNum() {
        return mUserConcernNum;
    }

    /**
     * Both constructors build the header at once, so its views exist before any data is set.
     */
    public ProfileCenterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileCenterHeaderView(Context context) {
        super(context);
        initViews(context);
    }
}
