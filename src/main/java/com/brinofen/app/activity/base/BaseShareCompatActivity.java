/*
 * Gives compat-based activities the same share flow: sheet taps or platform values lead to
 * NewShareUtils.share with content from getShareParams or getLongShareParams. Link shares always
 * append a per-platform sc suffix, add the user id through ShareTargetUrlHelper and store the URL
 * back in the WebShareInfo before sharing. A ProfileSnsPostListener per share can chain the next
 * platform from getSharePlatformQueue on success, then send statistics, post an EventBus event and
 * show a toast. The lifecycle overrides pass results, saved state and teardown on to UMShareAPI.
 */
package com.brinofen.app.activity.base;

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
 * @description: 兼容包 抽象所有的界面需要分享功能需要继承
 *
 */
public abstract class BaseShareCompatActivity extends BaseCompatActivity implements ShareActionSheet.IonClickItemCallback, ShareCommonActionSheet.IonClickItemCallback {

    /**
     * Nothing in this class assigns it, so it stays null unless a subclass sets it.
     */
    protected UMSocialService mUmSocialService;
    
    /**
     * Built on the first showShareActionSheet call and reused after that.
     */
    private ShareActionSheet mShareActionSheet;
    
    /**
     * Built on the first showCommonShareActionSheet call and reused after that.
     */
    private ShareCommonActionSheet mShareCommonActionSheet;
    
    //分享页面回调
    @Override
    public void onClickItem(int which, ShareInfo shareInfo) {
        // Ignored when shareInfo is null. These are ShareActionSheet codes, so 1 means Sina here
        // but WeChat in the one-argument callback. Codes outside 1 to 7 do nothing.
        if (shareInfo != null) {
            switch (which) {
                case 1:
                    share2SinaWeibo(null);//新浪微博
                    break;
                case 2:
                    share2QQ(null);//QQ
                    break;
                case 3:
                    deleteSelfShare(shareInfo.getShareId());//删除自己的帖子
                    break;
                case 4:
                    share2WechatFriends(null);//朋友圈
                    break;
                case 5:
                    share2Wechat(null);//微信
                    break;
                case 6:
                    longWeChatFriendPhoto();//快照分享到微信朋友圈
                    break;
                case 7:
                    longWeChatPhoto();//快照分享微信某人
                    break;
            }
        }
    }
    
    //精品图册分享页面回调
    @Override
    public void onClickItem(int which) {
        // Uses ShareCommonActionSheet numbering: 1 WeChat, 2 moments, 3 Sina, 4 QQ, 5 and 6 long
        // picture. Any other value is ignored.
        if (which == 4) {
            share2QQ(null);//QQ
        } else if (which == 3) {
            share2SinaWeibo(null);//新浪微博
        } else if (which == 1) {
            share2Wechat(null);//微信
        } else if (which == 2) {
            share2WechatFriends(null);//朋友圈
        }  else if (which == 5) {
            share2WechatFriendsByLongPic(null);//长图朋友圈
        } else if (which ==6 ) {
            share2WechatByLongPic(null);//长图微信某人
        }
    }
    
    /**
     * Lets the share SDK receive the result of a screen it launched so the listener is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Releases the SDK's hold on this activity after super's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
    
    /**
     * Stores the SDK's pending state in the activity's bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    
    public void showShareActionSheet(ShareInfo info){
        if(mShareActionSheet == null){
            mShareActionSheet = new ShareActionSheet(this);
            mShareActionSheet.setOnClickItemCallback(this);
        }
        // Info is set only when the sheet opens from hidden, so a call while it is visible keeps
        // the old info.
        if(!mShareActionSheet.isShowing()){
            mShareActionSheet.show();
            mShareActionSheet.setShareInfo(info);
        }
    }
    
    public void showCommonShareActionSheet(View view){
        if(mShareCommonActionSheet == null){
            mShareCommonActionSheet = new ShareCommonActionSheet(this);
            mShareCommonActionSheet.setOnClickItemCallback(this);
        }
        
        if(!mShareCommonActionSheet.isShowing()){
            mShareCommonActionSheet.show();
        }
        // Called every time, whether or not the sheet was already showing.
        setShareClick();
    }
    /**
     * 根据分享平台两种不同的点击事件是否一样处理 设置不同的分享ID 统计需要
     * 一致的话调用Activity的点击分享事件
     *
     */
    public void setShareClick(){}

    /**
     * 联系分享的队列
     * @return
     */
    protected List<SHARE_MEDIA> getSharePlatformQueue(){
        // Null turns off chaining. A subclass list must be the same mutable instance on each call,
        // because the listener removes from it and reads from it in separate calls.
        return null;
    }



    /**
     * 根据传过来的平台进行分享
     * @param platform
     */
    public void shareDiffPlatform(SHARE_MEDIA platform){
        // Platforms other than these four, and null, start nothing.
        if (platform == SHARE_MEDIA.QQ){
            share2QQ(null);
        }else if (platform == SHARE_MEDIA.SINA){
            share2SinaWeibo(null);
        }else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE){
            share2WechatFriends(null);
        }else if (platform == SHARE_MEDIA.WEIXIN){
            share2Wechat(null);
        }
    }
    
    /**
     * 分享到sina
     */
    public void share2SinaWeibo(View v) {
        Logger.e("getShareParams"+getShareParams());
        if(getShareParams() == null){
            return;
        }
        // The suffix is appended with no check for an existing one. For example, a target ending
        // in id=7 becomes id=7&sc=3 before ShareTargetUrlHelper adds the user id.
        String strSinaUrl = getShareParams().getShareTargetUrl() + "&sc=3";
        WebShareInfo webShareInfo = getShareParams();
        webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strSinaUrl, webShareInfo.getUserId()));
        if (webShareInfo != null) {
            // Shares from the parent activity when this one is embedded, otherwise from this
            // activity.
            NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.SINA, new ProfileSnsPostListener(this,webShareInfo));
        }
    }
    
    
    
    /**
     * sina 发帖邀请(没有数据设置回调)
     */
    public void inviteShare2SinaWeibo() {
        try {
            // The info is shared exactly as getShareParams returns it, with no suffix and no user
            // id. A SocializeException is logged.
            WebShareInfo webShareInfo = getShareParams();
            if (webShareInfo != null) {
                NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.SINA, new ProfileSnsPostListener(this,webShareInfo));
            }
        } catch (SocializeException e) {
            Logger.e("inviteShare2SinaWeibo failed: " + e.getMessage());
        }
    }
    
    /**
     * 分享到qq
     * @param v
     */
    public void share2QQ(View v) {
        // Same steps as share2SinaWeibo with &sc=4 and QQ. A SocializeException is caught
        // silently.
        try {
            if(getShareParams() == null){
                return;
            }
            String strQQUrl = getShareParams().getShareTargetUrl() + "&sc=4";
            WebShareInfo webShareInfo = getShareParams();
            webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strQQUrl, webShareInfo.getUserId()));
            if (webShareInfo != null) {
                NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.QQ, new ProfileSnsPostListener(this,webShareInfo));
            }
        } catch (SocializeException e) {
        }
    }
    
    /**
     * 分享微信某人
     * @param v
     */
    public void share2Wechat(View v) {
        // Uses &sc=1 with WEIXIN; otherwise the steps match share2QQ.
        try {
            if(getShareParams() == null){
                return;
            }
            String strWebChatUrl = getShareParams().getShareTargetUrl() + "&sc=1";
            WebShareInfo webShareInfo = getShareParams();
            webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strWebChatUrl, webShareInfo.getUserId()));
            if (webShareInfo != null) {
                NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.WEIXIN, new ProfileSnsPostListener(this,webShareInfo));
            }
        } catch (SocializeException e) {
        }
    }

    
    /**
     * 分享到微信朋友圈
     * @param v
     */
    public void share2WechatFriends(View v) {
        // Uses &sc=2 with WEIXIN_CIRCLE, and shareDiffPlatform sends moments shares here.
        try {
            if(getShareParams() == null){
                return;
            }
            String strWebChatUrl = getShareParams().getShareTargetUrl() + "&sc=2";
            WebShareInfo webShareInfo = getShareParams();
            webShareInfo.setShareTargetUrl(ShareTargetUrlHelper.getShareTargetUrlWithUserId(strWebChatUrl, webShareInfo.getUserId()));
            if (webShareInfo != null) {
                NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.WEIXIN_CIRCLE, new ProfileSnsPostListener(this,webShareInfo));
            }
        } catch (SocializeException e) {
        }
    }
    
    
    /**
     * 长图分享朋友圈
     * @param v
     */
    public void share2WechatFriendsByLongPic(View v) {
        // A no-op unless getLongShareParams is overridden. The info is shared as returned, with no
        // suffix or user id.
        Logger.e("朋友圈快照分享朋友圈快照分享");
        if (getLongShareParams() != null) {
            WebShareInfo webShareInfo = getLongShareParams();
            if (webShareInfo != null) {
                NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.WEIXIN_CIRCLE, new ProfileSnsPostListener(this,webShareInfo));
            }
        }
    }
    
    /**
     * 长图分享微信
     * @param v
     */
    public void share2WechatByLongPic(View v) {
        // The WEIXIN counterpart of share2WechatFriendsByLongPic.
        Logger.e("微信快照分享微信快照分享");
        if (getLongShareParams() != null) {
            WebShareInfo webShareInfo = getLongShareParams();
            if (webShareInfo != null) {
                NewShareUtils.share(getParent()!= null?getParent():this, webShareInfo, SHARE_MEDIA.WEIXIN, new ProfileSnsPostListener(this,webShareInfo));
            }
        }
    }
    /**
     * 分享到长图 活动分享到微信朋友圈
     */
    protected void longWeChatFriendPhoto() {
        
    }
    
    /**
     * 分享到长图  活动分享到微信某人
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
        // Returning null here makes both long-picture shares do nothing.
        return null;
    }

    /**
     * 删除自己的帖子
     */
    protected void deleteSelfShare(String shareId) {
       
    }
    
    /**
     * Made once per share call, and the inner class calls the activity's queue and
     * shareDiffPlatform directly.
     */
    public class ProfileSnsPostListener implements UMShareListener {

        private Context mContext; // 声明一个上下文
        private WebShareInfo mWebShareInfo;

        public ProfileSnsPostListener(Context context, WebShareInfo shareInfo) {
            this.mContext = context;
            this.mWebShareInfo = shareInfo;
        }

        //友盟SDK集成 数字圈分享
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shown as soon as the SDK reports the start.
            ToastUtils.showLongToast(mContext, R.string.share_start_tip);
            
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The next queued share starts before this success is logged and shown.
            isContinueShare(platform);
            displayShareResult(platform);
        }

        /**
         * Neither error nor cancel advances the queue, so a chain stops there.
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
                // A non-empty did is required for statistics; the event and toast do not depend on
                // it.
                if (!TextUtils.isEmpty(mWebShareInfo.getDid())) {
                    shareStatisticsLog(platform);
                }

                // The posted event object is the SHARE_MEDIA value itself.
                EventBus.getDefault().post(platform);
                ToastUtils.showLongToast(mContext, mContext.getResources().getString(R.string.share_success_tip));
        }

        /**
         * 是否继续分享到其他平台
         * @param shareMedia
         */
        private void isContinueShare(SHARE_MEDIA shareMedia){
            // Removing the finished platform leaves the next one at index 0. If the platform was
            // not in the list, the current head is still shared.
            if (getSharePlatformQueue() != null) {
                if (getSharePlatformQueue().contains(shareMedia)) {
                    getSharePlatformQueue().remove(shareMedia);
                }
                //判断是否隐藏全部分享到的平台 如果有分享的平台需要循环分享
                if (getSharePlatformQueue() != null && getSharePlatformQueue().size() > 0) {
                    SHARE_MEDIA nextMedia = getSharePlatformQueue().get(0);
                    shareDiffPlatform(nextMedia);
                }
            }
        }


        
        
        //统计所需
        private void shareStatisticsLog(SHARE_MEDIA platform) {
            int tag = getPlatformTag(platform); //将分享平台转换成服务器标识
            int from = mWebShareInfo.getFrom();
            String did = mWebShareInfo.getDid();
            String userId = mWebShareInfo.getUserId();
            String primarykey = mWebShareInfo.getPrimarykey();
            Logger.e("统计的key" + primarykey + "tag" + tag + "from" + from + "diduserID" + userId);
            // A null primary key skips the upload, but an empty one does not.
            if (primarykey != null) {
                ShareStatisticsManager.loadShareStatistics(mContext, userId, tag, from, did, primarykey);
            }
        }
        
        //分享的统计中所需的平台标识 不同后台标识都是不一样的
        private int getPlatformTag(SHARE_MEDIA platform) {
            // Everything not matched, WEIXIN_CIRCLE included, maps to 1; WEIXIN gives 2, QQ 3 and
            // SINA 4.
            if (platform == SHARE_MEDIA.WEIXIN) {
                return 2; //新的后台接口微信标识
            } else if (platform == SHARE_MEDIA.SINA) {
                return 4;//新的后台接口SINA标识
            } else if (platform == SHARE_MEDIA.QQ) {
                return 3; //新的后台接口QQ标识
            }
            return 1; // 新的后台接口朋友圈标识
        }
    }
}
