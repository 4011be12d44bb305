/*
 * Turns a tap on a share sheet, or a platform value, into a call to NewShareUtils.share, using
 * content the subclass supplies through getShareParams or getLongShareParams. Each link share
 * takes the target URL, adds a per-platform sc suffix when it is missing, adds the user id through
 * ShareTargetUrlHelper, writes the result back into the WebShareInfo, and shares it with a
 * ProfileSnsPostListener. When a share succeeds, that listener may start the next platform from
 * getSharePlatformQueue. It also sends statistics when the info carries a did and a primary key,
 * posts the platform on EventBus and shows a toast. The lifecycle overrides pass activity results,
 * saved state and teardown on to UMShareAPI.
 */
package com.brinofen.app.activity.base;

import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.media.BaseShareContent;
import com.brinofen.app.pay.wechatpay.WChatPayUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.share.NewShareUtils;
import com.brinofen.app.help.share.ShareTargetUrlHelper;
import com.brinofen.app.manager.marketing.ShareStatisticsManager;
import com.brinofen.app.widget.actionsheet.ShareActionSheet;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.SocializeException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 
 * @description:抽象所有的界面需要分享功能需要继承
 * 
 */
public abstract class BaseShareActivity extends BaseActivity implements ShareActionSheet.IonClickItemCallback, ShareCommonActionSheet.IonClickItemCallback {

    /**
     * Created on the first showShareActionSheet call and reused after that, with this activity
     * registered as its click callback.
     */
    private ShareActionSheet mShareActionSheet;

    /**
     * Created lazily by showCommonShareActionSheet, like mShareActionSheet, and answered by the
     * one-argument onClickItem.
     */
    private ShareCommonActionSheet mShareCommonActionSheet;

    /**
     * Stays null until createSocialService assigns it.
     */
    protected UMSocialService mUmSocialService;

    /**
     * Every call replaces mUmSocialService with a new instance.
     */
    protected void createSocialService(WebShareInfo webShareInfo) {
        mUmSocialService = new UMSocialService();
    }

    /**
     * Registers a WeChat handler, built with WChatPayUtil.APP_ID, with the social SDK.
     */
    protected void addWechatShare2Platform() {
        new UMWXHandler(this, WChatPayUtil.APP_ID, null).addToSocialSDK();
    }

    /**
     * Does the same registration as addWechatShare2Platform, but setToCircle(true) points this
     * separate handler at WeChat moments.
     */
    protected void addCircleSharePlatform() {
        UMWXHandler circleHandler = new UMWXHandler(this, WChatPayUtil.APP_ID, null);
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
    }

    /**
     * Copies the content, title, target URL and image from the WebShareInfo into the share
     * content, so both arguments must be non-null.
     */
    protected void setPlatformShareParams(WebShareInfo webShareInfo, BaseShareContent shareContent) {
        shareContent.setShareContent(webShareInfo.getShareContent());
        shareContent.setTitle(webShareInfo.getShareTitle());
        shareContent.setTargetUrl(webShareInfo.getShareTargetUrl());
        shareContent.setShareImage(webShareInfo.getShareImage());
    }

    // 分享页面回调
    @Override
    public void onClickItem(int which, ShareInfo shareInfo) {
        // A null ShareInfo makes the whole tap do nothing, and codes outside 1 to 7 also do
        // nothing. These are ShareActionSheet codes and differ from the other callback: here 1 is
        // Sina Weibo, while there 1 is WeChat. Only code 3 reads the ShareInfo; the share cases
        // read getShareParams instead.
        if (shareInfo != null) {
            switch (which) {
                case 1:
                    share2SinaWeibo(null);// 新浪微博
                    break;
                case 2:
                    share2QQ(null);// QQ
                    break;
                case 3:
                    deleteSelfShare(shareInfo.getShareId());// 删除自己的帖子
                    break;
                case 4:
                    share2WechatFriends(null);// 朋友圈
                    break;
                case 5:
                    share2Wechat(null);// 微信
                    break;
                case 6:
                    longWeChatFriendPhoto();// 快照分享到微信朋友圈
                    break;
                case 7:
                    longWeChatPhoto();// 快照分享微信某人
                    break;
            }
        }
    }

    // 精品图册分享页面回调
    @Override
    public void onClickItem(int which) {
        // Uses ShareCommonActionSheet numbering: 1 WeChat, 2 moments, 3 Sina, 4 QQ, 5 and 6
        // long-picture shares. Any other value is ignored.
        if (which == 4) {
            share2QQ(null);// QQ
        } else if (which == 3) {
            share2SinaWeibo(null);// 新浪微博
        } else if (which == 1) {
            share2Wechat(null);// 微信
        } else if (which == 2) {
            share2WechatFriends(null);// 朋友圈
        } else if (which == 5) {
            share2WechatFriendsByLongPic(null);// 长图朋友圈
        } else if (which == 6) {
            share2WechatByLongPic(null);// 长图微信某人
        }
    }

    /**
     * Passed on after super so the share SDK receives the result of any screen it started and can
     * report it to the listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the SDK's hold on this activity after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Lets the SDK store its pending state in the same bundle as the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    public void showShareActionSheet(ShareInfo info) {
        if (mShareActionSheet == null) {
            mShareActionSheet = new ShareActionSheet(this);
            mShareActionSheet.setOnClickItemCallback(this);
        }
        // setShareInfo runs only when the sheet was hidden, so a second call while it is visible
        // keeps the earlier info.
        if (!mShareActionSheet.isShowing()) {
            mShareActionSheet.show();
            mShareActionSheet.setShareInfo(info);
        }
    }

    public void showCommonShareActionSheet(View view) {
        if (mShareCommonActionSheet == null) {
            mShareCommonActionSheet = new ShareCommonActionSheet(this);
            mShareCommonActionSheet.setOnClickItemCallback(this);
        }

        if (!mShareCommonActionSheet.isShowing()) {
            mShareCommonActionSheet.show();
        }
        // Runs on every call, even when the sheet was already visible.
        setShareClick();
    }

    /**
     * 根据分享平台两种不同的点击事件是否一样处理 设置不同的分享ID 统计需要 一致的话调用Activity的点击分享事件
     */
    public void setShareClick() {}

    /**
     * 联系分享的队列
     *
     * @return
     */
    protected List<SHARE_MEDIA> getSharePlatformQueue() {
        // Null turns off chaining in ProfileSnsPostListener.isContinueShare. An override must
        // return the same mutable list each time, because removing an entry and reading the next
        // one are separate calls. For example, [WEIXIN, QQ] shares to QQ once the WeChat share
        // succeeds, then stops when the list is empty.
        return null;
    }

    /**
     * 根据传过来的平台进行分享
     *
     * @param platform
     */
    public void shareDiffPlatform(SHARE_MEDIA platform) {
        // Only QQ, SINA, WEIXIN_CIRCLE and WEIXIN start a share; any other value, or null, does
        // nothing.
        if (platform == SHARE_MEDIA.QQ) {
            share2QQ(null);
        } else if (platform == SHARE_MEDIA.SINA) {
            share2SinaWeibo(null);
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            share2WechatFriends(null);
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            share2Wechat(null);
        }
    }

    /**
     * 分享到sina
     */
    public void share2SinaWeibo(View v) {
        // Each step calls getShareParams again, and the rewritten URL is stored on the object
        // assigned to webShareInfo.
        Logger.e("getShareParams" + getShareParams());
        if (getShareParams() == null) {
            return;
        }
        String strSinaUrl = getShareParams().getShareTargetUrl();
        // The suffix is added only when it is missing. For example, a target ending in id=7
        // becomes id=7&sc=3 before the user id is added.
        if (!getShareParams().getShareTargetUrl().contains("&sc=3")) {
            strSinaUrl = getShareParams().getShareTargetUrl() + "&sc=3";
        }
        WebShareInfo webShareInfo = getShareParams();
        webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strSinaUrl, webShareInfo.getUserId()));
        if (webShareInfo != null) {
            // The parent activity is used when this one is embedded in another, otherwise this
            // activity; the listener always gets this activity as its context.
            NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.SINA, new ProfileSnsPostListener(this, webShareInfo));
        }
    }

    /**
     * sina 发帖邀请(没有数据设置回调)
     */
    public void inviteShare2SinaWeibo() {
        // Unlike share2SinaWeibo, no user id is attached and the info is shared as getShareParams
        // returns it. A SocializeException is caught and logged.
        try {
            String strSinaUrl = getShareParams().getShareTargetUrl();
            if (!getShareParams().getShareTargetUrl().contains("&sc=3")) {
                strSinaUrl = getShareParams().getShareTargetUrl() + "&sc=3";
            }
            WebShareInfo webShareInfo = getShareParams();
            if (webShareInfo != null) {
                NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.SINA, new ProfileSnsPostListener(this, webShareInfo));
            }
        } catch (SocializeException e) {
            Logger.e("inviteShare2SinaWeibo failed: " + e.getMessage());
        }
    }

    /**
     * 分享到qq
     * 
     * @param v
     */
    public void share2QQ(View v) {
        // Follows the same steps as share2SinaWeibo with the suffix &sc=4 and platform QQ. A
        // SocializeException thrown inside is caught and nothing is shown.
        try {
            if (getShareParams() == null) {
                return;
            }
            String strQQUrl = getShareParams().getShareTargetUrl();
            if (!getShareParams().getShareTargetUrl().contains("&sc=4")) {
                strQQUrl = getShareParams().getShareTargetUrl() + "&sc=4";
            }
            WebShareInfo webShareInfo = getShareParams();
            webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strQQUrl, webShareInfo.getUserId()));
            if (webShareInfo != null) {
                NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.QQ, new ProfileSnsPostListener(this, webShareInfo));
            }
        } catch (SocializeException e) {
        }
    }

    /**
     * 分享微信某人
     * 
     * @param v
     */
    public void share2Wechat(View v) {
        // Uses the suffix &sc=1 and platform WEIXIN; otherwise the steps match share2QQ.
        try {
            if (getShareParams() == null) {
                return;
            }
            String strWebChatUrl = getShareParams().getShareTargetUrl();
            if (!getShareParams().getShareTargetUrl().contains("&sc=1")) {
                strWebChatUrl = getShareParams().getShareTargetUrl() + "&sc=1";
            }
            WebShareInfo webShareInfo = getShareParams();
            webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strWebChatUrl, webShareInfo.getUserId()));
            if (webShareInfo != null) {
                NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.WEIXIN, new ProfileSnsPostListener(this, webShareInfo));
            }
        } catch (SocializeException e) {
        }
    }

    /**
     * 分享到微信朋友圈
     * 
     * @param v
     */
    public void share2WechatFriends(View v) {
        // Uses the suffix &sc=2 and platform WEIXIN_CIRCLE. Both onClickItem callbacks and
        // shareDiffPlatform send moments shares here.
        try {
            if (getShareParams() == null) {
                return;
            }
            String strWebChatUrl = getShareParams().getShareTargetUrl();
            if (!getShareParams().getShareTargetUrl().contains("&sc=2")) {
                strWebChatUrl = getShareParams().getShareTargetUrl() + "&sc=2";
            }
            WebShareInfo webShareInfo = getShareParams();
            webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strWebChatUrl, webShareInfo.getUserId()));
            if (webShareInfo != null) {
                NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.WEIXIN_CIRCLE, new ProfileSnsPostListener(this, webShareInfo));
            }
        } catch (SocializeException e) {
        }
    }

    /**
     * 长图分享朋友圈
     * 
     * @param v
     */
    public void share2WechatFriendsByLongPic(View v) {
        // Does nothing unless a subclass overrides getLongShareParams. The long-picture info is
        // shared unchanged, with no suffix and no user id.
        Logger.e("朋友圈快照分享朋友圈快照分享");
        if (getLongShareParams() != null) {
            WebShareInfo webShareInfo = getLongShareParams();
            if (webShareInfo != null) {
                NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.WEIXIN_CIRCLE, new ProfileSnsPostListener(this, webShareInfo));
            }
        }
    }

    /**
     * 长图分享微信
     * 
     * @param v
     */
    public void share2WechatByLongPic(View v) {
        // Same as share2WechatFriendsByLongPic, but to WEIXIN.
        Logger.e("微信快照分享微信快照分享");
        if (getLongShareParams() != null) {
            WebShareInfo webShareInfo = getLongShareParams();
            if (webShareInfo != null) {
                NewShareUtils.share(getParent() != null ? getParent() : this, webShareInfo, SHARE_MEDIA.WEIXIN, new ProfileSnsPostListener(this, webShareInfo));
            }
        }
    }

    /**
     * 分享到长图 活动分享到微信朋友圈
     */
    protected void longWeChatFriendPhoto() {

    }

    /**
     * 分享到长图 活动分享到微信某人
     */
    protected void longWeChatPhoto() {

    }

    /**
     * 分享的内容，子类提供
     */
    protected abstract WebShareInfo getShareParams();

    /**
     * 获取长图信息 活动需要重写，返回WebShareInfo是否为空决定返回分享内容
     */
    protected WebShareInfo getLongShareParams() {
        // The default null turns both long-picture share methods into no-ops.
        return null;
    }

    /**
     * 删除自己的帖子
     */
    protected void deleteSelfShare(String shareId) {

    }

    /**
     * An inner class, so it can reach the activity's queue and shareDiffPlatform. Each share call
     * makes its own instance, holding that call's WebShareInfo.
     */
    public class ProfileSnsPostListener implements UMShareListener {

        private Context mContext; // 声明一个上下文
        private WebShareInfo mWebShareInfo;

        public ProfileSnsPostListener(Context context, WebShareInfo shareInfo) {
            this.mContext = context;
            this.mWebShareInfo = shareInfo;
        }

        // 友盟SDK集成 数字圈分享
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shown when the SDK reports that the share has started.
            ToastUtils.showLongToast(mContext, R.string.share_start_tip);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Chaining runs first, so the next queued platform's share starts before this
            // platform's statistics, event and toast.
            isContinueShare(platform);
            displayShareResult(platform);
        }

        /**
         * Errors and cancels show nothing and end any queued chain, because only onResult moves it
         * forward.
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable arg2) {
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
        }

        /**
         * 根据分享返回结果进行界面状态更新，并进行提示 统计需要 是否为Null 判断是否统计调用修改成软件分享
         *
         * @param platform
         */
        private void displayShareResult(SHARE_MEDIA platform) {
            // Statistics are sent only when did is non-empty; the event and the toast follow
            // either way.
            if (!TextUtils.isEmpty(mWebShareInfo.getDid())) {
                shareStatisticsLog(platform);
            }

            // Subscribers receive the SHARE_MEDIA value itself as the event.
            EventBus.getDefault().post(platform);
            ToastUtils.showLongToast(mContext, mContext.getResources().getString(R.string.share_success_tip));
        }

        /**
         * 是否继续分享到其他平台
         *
         * @param shareMedia
         */
        private void isContinueShare(SHARE_MEDIA shareMedia) {
            // The finished platform is removed first, so the head of the list is the next share. A
            // platform that was not in the list leaves the list unchanged, but the head is still
            // shared.
            if (getSharePlatformQueue() != null) {
                if (getSharePlatformQueue().contains(shareMedia)) {
                    getSharePlatformQueue().remove(shareMedia);
                }
                // 判断是否隐藏全部分享到的平台 如果有分享的平台需要循环分享
                if (getSharePlatformQueue() != null && getSharePlatformQueue().size() > 0) {
                    SHARE_MEDIA nextMedia = getSharePlatformQueue().get(0);
                    shareDiffPlatform(nextMedia);
                }
            }
        }


        // 统计所需
        private void shareStatisticsLog(SHARE_MEDIA platform) {
            int tag = getPlatformTag(platform); // 将分享平台转换成服务器标识
            int from = mWebShareInfo.getFrom();
            String did = mWebShareInfo.getDid();
            String userId = mWebShareInfo.getUserId();
            String primarykey = mWebShareInfo.getPrimarykey();
            Logger.e("统计的key" + primarykey + "tag" + tag + "from" + from + "diduserID" + userId);
            // Only a null primary key skips the upload; an empty one is still sent.
            if (primarykey != null) {
                ShareStatisticsManager.loadShareStatistics(mContext, userId, tag, from, did, primarykey);
            }
        }

        // 分享的统计中所需的平台标识 不同后台标识都是不一样的
        private int getPlatformTag(SHARE_MEDIA platform) {
            // WEIXIN_CIRCLE and every other value fall through to 1. For example, a moments
            // success is logged with tag 1 and a QQ success with tag 3.
            if (platform == SHARE_MEDIA.WEIXIN) {
                return 2; // 新的后台接口微信标识
            } else if (platform == SHARE_MEDIA.SINA) {
                return 4; // 新的后台接口SINA标识
            } else if (platform == SHARE_MEDIA.QQ) {
                return 3; // 新的后台接口QQ标识
            }
            return 1; // 新的后台接口朋友圈标识
        }
    }
}
