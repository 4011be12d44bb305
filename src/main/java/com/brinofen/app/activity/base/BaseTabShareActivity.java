/*
 * Lets a tab screen share a WebShareInfo that its subclass supplies. A tap on an action-sheet item
 * reaches onClickItem, which picks one of four share methods. Each method asks getShareParams for
 * data, rewrites the target URL through ShareTargetUrlHelper with the user id, and passes it to
 * NewShareUtils with a ProfileSnsPostListener. On success that listener sends share statistics
 * when a device id is present, then shows a toast. The lifecycle overrides pass activity results,
 * saved state and destruction on to UMShareAPI.
 */
package com.brinofen.app.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.share.NewShareUtils;
import com.brinofen.app.help.share.ShareTargetUrlHelper;
import com.brinofen.app.manager.marketing.ShareStatisticsManager;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.SocializeException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * BaseTabShareActivity
 *
 * tab页面分享
 */
public abstract class BaseTabShareActivity extends BaseTabActivity implements ShareCommonActionSheet.IonClickItemCallback{
	
	/**
	 * Created lazily on the first showCommonShareActionSheet call and reused afterwards, so the
	 * click callback is registered only once.
	 */
	private ShareCommonActionSheet mShareCommonActionSheet;
	private UMSocialService mUmSocialService;
	
	@Override
	public void onClickItem(int itemId) {
		// Item ids map 4 to SHARE_MEDIA.QQ, 3 to SINA and 1 to WEIXIN; every other id, including
		// unexpected ones, falls through to WEIXIN_CIRCLE. The share methods ignore their View
		// argument, so passing null is fine.
		if(itemId == 4)
			share2QQ(null);
		else if(itemId == 3)
			share2SinaWeibo(null);
		else if(itemId == 1)
			Share2Wechat(null);		
		else 
			Share2WechatFriends(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Called after super so UMShareAPI also receives results coming back from the share
		// platform's screen.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases what UMShareAPI holds for this activity once the activity itself has been torn
		// down.
		UMShareAPI.get(this).release();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Hands UMShareAPI the same Bundle, so its state is saved together with the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }	
	
	public void showCommonShareActionSheet(View view) {
		if(mShareCommonActionSheet == null) {
			mShareCommonActionSheet = new ShareCommonActionSheet(BaseTabShareActivity.this);
			mShareCommonActionSheet.setOnClickItemCallback(BaseTabShareActivity.this);
		}
		// Prevents calling show again on a sheet that is already on screen, for example after a
		// quick double tap.
		if(!mShareCommonActionSheet.isShowing())
			mShareCommonActionSheet.show();
	}
	
	public void share2QQ(View view) {
		
		// getShareParams is called on every share; a null result means nothing is shared and the
		// user gets no feedback.
		WebShareInfo shareParams = getShareParams();
		if (null != shareParams) {
			String shareTargetUrlWithUserId = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareParams.getShareTargetUrl(), shareParams.getUserId());
			// The rewritten URL is stored back on the same params object, so the listener created
			// below holds the rewritten version.
			shareParams.setShareTargetUrl(shareTargetUrlWithUserId);
			NewShareUtils.share(BaseTabShareActivity.this, shareParams, SHARE_MEDIA.QQ, new ProfileSnsPostListener(this, shareParams));
		}
	}
	
	public void Share2Wechat(View view) {
		
		WebShareInfo shareParams = getShareParams();
		if (null != shareParams) {
			String shareTargetUrlWithUserId = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareParams.getShareTargetUrl(), shareParams.getUserId());
			shareParams.setShareTargetUrl(shareTargetUrlWithUserId);
			NewShareUtils.share(BaseTabShareActivity.this, shareParams, SHARE_MEDIA.WEIXIN, new ProfileSnsPostListener(this, shareParams));
		}
	}
	
	public void Share2WechatFriends(View view) {
		
		WebShareInfo shareParams = getShareParams();
		if (null != shareParams) {
			String shareTargetUrlWithUserId = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareParams.getShareTargetUrl(), shareParams.getUserId());
			shareParams.setShareTargetUrl(shareTargetUrlWithUserId);
			NewShareUtils.share(BaseTabShareActivity.this, shareParams, SHARE_MEDIA.WEIXIN_CIRCLE, new ProfileSnsPostListener(this, shareParams));
		}
	}
	
	public void share2SinaWeibo(View view) {
		
		// Of the four share methods, only this one catches SocializeException and logs it instead
		// of letting it reach the caller.
		try {
			WebShareInfo shareParams = getShareParams();
			if (null != shareParams) {
				String shareTargetUrlWithUserId = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareParams.getShareTargetUrl(), shareParams.getUserId());
				shareParams.setShareTargetUrl(shareTargetUrlWithUserId);
				NewShareUtils.share(BaseTabShareActivity.this, shareParams, SHARE_MEDIA.SINA, new ProfileSnsPostListener(this, shareParams));
			}
		} catch (SocializeException e) {
			Logger.e("share2SinaWeibo failed: " + e.getMessage());
		}
	}

	
	/**
	 * Supplied by subclasses; returning null turns every share action on the page into a no-op.
	 */
	protected abstract WebShareInfo getShareParams();
	
	/**
	 * One listener is created per share call and keeps that call's WebShareInfo, so the statistics
	 * describe exactly what was shared.
	 */
	private class ProfileSnsPostListener implements UMShareListener {

        private Context mContext;
        private WebShareInfo mWebShareInfo;

        public ProfileSnsPostListener(Context mContext, WebShareInfo webShareInfo) {
            this.mContext = mContext;
            this.mWebShareInfo = webShareInfo;
        }

        /**
         * 分享的统计的log
         *
         * @param share_media
         */
        private void shareStatisticsLog(SHARE_MEDIA share_media) {
            int tag = getPlatformTag(share_media);
            int from = mWebShareInfo.getFrom();
            String did = mWebShareInfo.getDid();
            String userId = mWebShareInfo.getUserId();
            String primarykey = mWebShareInfo.getPrimarykey();
            Logger.e("统计的key" + primarykey + "tag" + tag + "from" + from + "diduserID" + userId);
            // Statistics are sent only when a primary key exists; otherwise the values are only
            // logged.
            if (primarykey != null) {
                ShareStatisticsManager.loadShareStatistics(mContext, userId, tag, from, did, primarykey);
            }
        }

        /**
         * 获取分享平台的唯一标识码
         *
         * @param share_media
         * @return
         */
        private int getPlatformTag(SHARE_MEDIA share_media) {
            // The default 1 covers every platform not matched below, which includes WEIXIN_CIRCLE.
            // For example, SINA gives 4 and QQ gives 3.
            int tag = 1;
            if (share_media == SHARE_MEDIA.WEIXIN) {
                tag = 2;
            } else if (share_media == SHARE_MEDIA.SINA) {
                tag = 4;
            } else if (share_media == SHARE_MEDIA.QQ) {
                tag = 3;
            }
            return tag;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A null or empty device id skips the statistics, but the success toast is still
            // shown.
            if (!TextUtils.isEmpty(mWebShareInfo.getDid())) {
                shareStatisticsLog(share_media);
            }
          
            ToastUtils.showLongToast(mContext,mContext.getResources().getString(R.string.share_success_tip));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

}
