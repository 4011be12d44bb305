/*
 * Header for a topic detail screen: a cover image sized to two thirds of the screen width, the
 * topic description and a follow toggle. setTopicDatas stores the topic and its id, sets the
 * toggle's state and fills the views. The toggle's click handler then sends the follow or unfollow
 * request according to the stored follow flag, or opens the login screen when the user is not
 * logged in. A successful response flips both the toggle's selected state and the stored flag, so
 * the next tap sends the opposite request.
 */
package com.brinofen.app.widget.logic.display.logic.tag;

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
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.find.SpecialAddConcernManager;
import com.brinofen.app.manager.find.SpecialCancelManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;

public class TopicDetailHeaderView extends LinearLayout implements View.OnClickListener {
    private ImageView mTopicImage;
    private TextView mTopicDesc;
    private String mUserId;//发布该专辑的达人id
    private ImageView mConcernTopic;
    private Intent intent;
    private IonClickTopicAction mIonClickTopicAction;
    //保存专辑的实体信息
    private TopicInfo mTopicInfo;
    /**
     * Id sent with follow and unfollow requests; it is set together with mTopicInfo in
     * setTopicDatas, even when the topic is null.
     */
    private String mTopicId;
    private Context context;


    public TopicDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicDetailHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.concern_topic: {
                // The analytics event is recorded on every tap, before the topic or login checks.
                MobclickAgent.onEvent(context, "follow_topic");
                // Taps before setTopicDatas supplies a topic do nothing beyond the event.
                if (mTopicInfo != null) {
                    // A follow flag of 1 means already followed, so the tap unfollows; any other
                    // value means the tap follows.
                    if (mTopicInfo.getIsFollow() == 1) {
                        if (ZinTaoApplication.isLogin()) {
                            cancelConcern();
                        } else {
                            Intent loginIntent = new Intent(context, ProfileLoginActivity.class);
                            // If a login activity is already in the task, the activities above it
                            // are cleared rather than a second copy being stacked.
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(loginIntent);
                        }
                    } else {
                        if (ZinTaoApplication.isLogin()) {
                            addConcern();
                        } else {
                            Intent loginIntent = new Intent(context, ProfileLoginActivity.class);
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(loginIntent);
                        }
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * 取消关注
     */
    private void cancelConcern() {
        SpecialCancelManager.loadCancelConcern(context, mTopicId, ZinTaoApplication.getUserId_2(), "1", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int responseStatusCode, BaseBean resultBean) {
                if (resultBean != null) {
                    // State changes only when the response code is 0 and the body status is 1.
                    // Otherwise the server message is shown as a long toast and the toggle keeps
                    // its state, and a null body shows nothing.
                    if (responseStatusCode == 0 && resultBean.getStatus() == 1) {
                        // Selected means not followed, matching setTopicDatas, so unfollowing
                        // selects the toggle and sets the flag to 0.
                        mConcernTopic.setSelected(true);
                        mTopicInfo.setIsFollow(0);
                        ToastUtils.showShortToast(context, resultBean.getMessage());
                    } else {
                        ToastUtils.showLongToast(context, resultBean.getMessage());
                    }
                }
            }

            @Override
            public void httpResponseEror(int responseStatusCode, String responseDesc) {
                ToastUtils.showLongToast(context, responseDesc);
            }
        });
    }

    /**
     * 关注
     */
    private void addConcern() {
        SpecialAddConcernManager.loadAddConcern(context, mTopicId, ZinTaoApplication.getUserId_2(), "1", new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int responseStatusCode, BaseBean resultBean) {
                if (resultBean != null) {
                    if (responseStatusCode == 0 && resultBean.getStatus() == 1) {
                        // Following clears the selection and sets the flag to 1, the mirror of
                        // cancelConcern.
                        mConcernTopic.setSelected(false);
                        mTopicInfo.setIsFollow(1);
                        ToastUtils.showShortToast(context, resultBean.getMessage());
                    } else {
                        ToastUtils.showLongToast(context, resultBean.getMessage());
                    }
                }
            }

            @Override
            public void httpResponseEror(int responseStatusCode, String responseDesc) {
                ToastUtils.showLongToast(context, responseDesc);
            }
        });
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.topic_detail_header_view_layout, this, true);
        mTopicImage = (ImageView) findViewById(R.id.topic_detail_header_view_topic_image);
        mTopicDesc = (TextView) findViewById(R.id.topic_desc);
        mConcernTopic = (ImageView) findViewById(R.id.concern_topic);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Height is two thirds of the full screen width, so a 1080-pixel screen gives 1080 * 2 / 3
        // = 720 pixels, while the width fills the parent.
        int primaryWidth = (int) (screenWidth * 1f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, primaryWidth * 2 / 3);
        mTopicImage.setLayoutParams(layoutParams);

        mConcernTopic.setOnClickListener(this);
    }

    public void setOnClickTopicAction(IonClickTopicAction mIonClickTopicAction) {
        this.mIonClickTopicAction = mIonClickTopicAction;
    }

    public void setTopicDatas(Activity activity, String imgPath, TopicInfo topicInfo, String topicId) {
        mTopicInfo = topicInfo;
        mTopicId = topicId;
        if (topicInfo != null) {
            mUserId = topicInfo.getUserId();
            registerClickListener(topicInfo);
            // The toggle is selected when the topic is not followed, the same convention the
            // follow callbacks keep.
            if (topicInfo.getIsFollow() == 1) {
                mConcernTopic.setSelected(false);
            } else {
                mConcernTopic.setSelected(true);
            }
            setTopicRelativeData(activity, imgPath, topicInfo);
        }
    }

    private void setTopicRelativeData(Activity activity, String imgPath, TopicInfo topicInfo) {
        mTopicDesc.setText(topicInfo.getTopicDesc());
        // The image URL is imgPath joined directly with the topic's image path.
        GlideImageLoader.loadImageWithString(activity, imgPath + topicInfo.getTopicImg(), mTopicImage);
    }

    private void registerClickListener(final TopicInfo topicInfo) {
        // Each call replaces the previous listener, so a tap routes by the topic passed most
        // recently.
        mTopicImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerForwardHelper.forward2DiffWithType(getContext(), topicInfo);
            }
        });
    }

    private void forward2ProfileIndex() {
        intent = new Intent(getContext(), ProfileIndexActivity.class);
        intent.putExtra("user_id", mUserId);
        getContext().startActivity(intent);
    }

    public interface IonClickTopicAction {
        void onClickTopicAction(TopicInfo topicInfo);
    }

}
