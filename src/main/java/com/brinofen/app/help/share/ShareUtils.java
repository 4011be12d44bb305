/*
 * Builds a WebShareInfo for an item and shares it to one platform through NewShareUtils.share,
 * then reports a successful share. Each share2 method fills the info in createShareParams, appends
 * its sc code and, via ShareTargetUrlHelper, the client and user parameters, and passes a new
 * ProfileSnsPostListener. On a result the listener posts the platform on EventBus, shows a toast
 * and, when a device id is set, sends statistics with a platform tag to ShareStatisticsManager.
 */
package com.brinofen.app.help.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.UIUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.marketing.ShareStatisticsManager;
import com.umeng.socialize.SocializeException;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

public class ShareUtils {

	/**
	 * Used to build the UMImage and the toast, and cast to Activity for sharing, so it must be an
	 * Activity for the share2 methods.
	 */
	Context mContext;

	public ShareUtils(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * The image is ImagePathConfig.Attachment plus imageName; when imageName is null the bare base
	 * path is used and title and content are not set, otherwise an empty content is replaced by
	 * the default tip.
	 */
	private WebShareInfo createShareParams(String title, String content,String imageName,String prikey) {
		WebShareInfo mWebShareInfo = new WebShareInfo();

		String image = ImagePathConfig.Attachment;

		if(imageName!=null){
			image = image + imageName;

			mWebShareInfo.setShareTitle(title);
			String defaultTip = UIUtils.getString(R.string.share_detail_content_default_tip);
			String shareContent = TextUtils.isEmpty(content) ? defaultTip : content;
			mWebShareInfo.setShareContent(shareContent);
		}

		mWebShareInfo.setShareImage(new UMImage(mContext, image));
		// For example prikey "42" gives SHARE_BASE_URL + "/share/detail?id=42&tp=n"; a null prikey
		// is concatenated as "id=null".
		mWebShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/detail?id=" + prikey+"&tp=n");

		// The primary key, device id, user id and from value 1 are read back by the listener for
		// statistics.
		mWebShareInfo.setPrimarykey(prikey);
		mWebShareInfo.setDid(SystemUtils.getDeviceId());
		mWebShareInfo.setUserId(ZinTaoApplication.getUserId_2());
		mWebShareInfo.setFrom(1);

		return mWebShareInfo;
	}

	public  void share2SinaWeibo(String title, String content,String imageName,String prikey){
		try {
			WebShareInfo mWebShareInfo = createShareParams(title, content,imageName,prikey);
			// Sina uses sc=3, so the final URL ends "&tp=n&sc=3&client_type=2&user_id=" followed
			// by the user id, or 0 when it is empty.
			String shareTargetUrl = mWebShareInfo.getShareTargetUrl()+"&sc=3";
			shareTargetUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareTargetUrl, mWebShareInfo.getUserId());
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			if (mWebShareInfo != null) {
				NewShareUtils.share((Activity)mContext, mWebShareInfo, SHARE_MEDIA.SINA,
						new ProfileSnsPostListener(mContext, mWebShareInfo));
			}
		} catch (SocializeException e) {
		}
	}

	public void share2WechatFriends(String title, String content,String imageName,String prikey) {
		try {
			WebShareInfo mWebShareInfo = createShareParams(title, content,imageName,prikey);
			// WeChat Moments uses sc=2; the URL is extended the same way as for Sina.
			String shareTargetUrl = mWebShareInfo.getShareTargetUrl()+"&sc=2";
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			shareTargetUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareTargetUrl, mWebShareInfo.getUserId());
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			if (mWebShareInfo != null) {
				NewShareUtils.share((Activity)mContext, mWebShareInfo, SHARE_MEDIA.WEIXIN_CIRCLE,
						new ProfileSnsPostListener(mContext, mWebShareInfo));
			}
		} catch (SocializeException e) {
		}
	}

	public void share2Wechat(String title, String content,String imageName,String prikey) {
		try {
			WebShareInfo mWebShareInfo = createShareParams(title, content,imageName,prikey);
			// WeChat uses sc=1, and QQ below uses sc=4.
			String shareTargetUrl = mWebShareInfo.getShareTargetUrl()+"&sc=1";
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			shareTargetUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareTargetUrl, mWebShareInfo.getUserId());
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			if (mWebShareInfo != null) {
				NewShareUtils.share((Activity)mContext, mWebShareInfo, SHARE_MEDIA.WEIXIN,
						new ProfileSnsPostListener(mContext, mWebShareInfo));
			}
		} catch (SocializeException e) {
		}
	}

	public void share2QQ(String title, String content,String imageName,String prikey) {
		try {
			WebShareInfo mWebShareInfo = createShareParams(title, content,imageName,prikey);
			String shareTargetUrl = mWebShareInfo.getShareTargetUrl()+"&sc=4";
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			shareTargetUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareTargetUrl, mWebShareInfo.getUserId());
			mWebShareInfo.setShareTargetUrl(shareTargetUrl);
			if (mWebShareInfo != null) {
				NewShareUtils.share((Activity)mContext, mWebShareInfo, SHARE_MEDIA.QQ,
						new ProfileSnsPostListener(mContext, mWebShareInfo));
			}
		} catch (SocializeException e) {
		}
	}

	public class ProfileSnsPostListener implements UMShareListener {
		private Context mContext;
		private WebShareInfo mWebShareInfo;

		public ProfileSnsPostListener(Context context, WebShareInfo webShareInfo) {
			this.mContext = context;
			this.mWebShareInfo = webShareInfo;
		}

		private void displayShareResult(SHARE_MEDIA platform) {
			// Statistics are skipped when the device id is empty, but the event and toast still
			// happen.
			if(!TextUtils.isEmpty(mWebShareInfo.getDid())){
				shareStatisticsLog(platform);
			}

			// The SHARE_MEDIA value itself is the event, so subscribers learn which platform was
			// shared to.
			EventBus.getDefault().post(platform);

			ToastUtils.showLongToast(mContext, mContext.getResources().getString(R.string.share_success_tip));
		}

		private void shareStatisticsLog(SHARE_MEDIA platform) {
			int platformTag = getPlatformTag(platform);
			int from = mWebShareInfo.getFrom();

			String did = mWebShareInfo.getDid();
			String userId = mWebShareInfo.getUserId();
			String skey = mWebShareInfo.getPrimarykey();
			Logger.e("统计的key"+skey+"tag"+platformTag+"from"+from+"diduserID"+userId);
			// A null primary key skips the report.
			if(skey!=null){
				ShareStatisticsManager.loadShareStatistics(mContext,userId, platformTag, from, did,skey);
			}
		}

		/**
		 * Tags differ from the sc codes: WEIXIN gives 2, QQ 3, SINA 4, and any other platform,
		 * including WEIXIN_CIRCLE, gives 1.
		 */
		private int getPlatformTag(SHARE_MEDIA platform) {
			if(platform == SHARE_MEDIA.WEIXIN)
				return 2;
			else if(platform == SHARE_MEDIA.SINA)
				return 4;
			else if(platform == SHARE_MEDIA.QQ)
				return 3;

			return 1;
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {

			// Only a result triggers the toast, event and statistics; start, cancel and error do
			// nothing.
			displayShareResult(platform);

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
		}

	}

}
