/*
 * Sends share content through the Umeng social SDK. share sends an image with text when the target
 * URL is empty and a web-link card otherwise, and authVerify asks UMShareAPI for a platform's user
 * info. mGlobalShare shows a ShareCommonActionSheet; a tap on item 1 to 4 tags the link with an sc
 * value plus client and user parameters, shares to WeChat, WeChat Moments, Sina Weibo or QQ, then
 * restores the URL and dismisses the sheet.
 */
package com.brinofen.app.help.share;

import android.app.Activity;
import android.text.TextUtils;

import com.brinofen.app.R;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class NewShareUtils {

	public static void share(Activity mContext,WebShareInfo shareInfo,SHARE_MEDIA platform,UMShareListener shareListener){

		// isEmpty treats both null and "" as no URL, so either selects image-and-text mode.
		if(TextUtils.isEmpty(shareInfo.getShareTargetUrl())){
			//图文分享
			String defaultTip = mContext.getResources().getString(R.string.share_detail_content_default_tip);
			// Uses the title if non-empty, else the content if non-null, else the default tip; a
			// title of "" with content null gives the tip, but content "" is kept as the text
			// since only null is checked.
			String shareTitle = TextUtils.isEmpty(shareInfo.getShareTitle()) ?
					(shareInfo.getShareContent() == null ? mContext.getResources().getString(R.string.share_detail_content_default_tip) : shareInfo.getShareContent()) : shareInfo.getShareTitle();

			new ShareAction(mContext)
					.withMedia(shareInfo.getShareImage())
					.withText(shareTitle)
					.setPlatform(platform)
					.setCallback(shareListener)
					.share();
		}else{
			UMWeb web = new UMWeb(shareInfo.getShareTargetUrl());
			web.setTitle(shareInfo.getShareTitle());
			web.setThumb(shareInfo.getShareImage());
			web.setDescription(shareInfo.getShareContent());

			new ShareAction(mContext).withMedia(web).setPlatform(platform)
					.setCallback(shareListener).share();

		}


	}

	/**
	 * Builds the web card from the URL as given; unlike share it never switches to image-and-text
	 * mode.
	 */
	public static void shareLongPic(Activity mContext,WebShareInfo shareInfo,SHARE_MEDIA platform,UMShareListener shareListener) {

		UMWeb web = new UMWeb(shareInfo.getShareTargetUrl());
		web.setTitle(shareInfo.getShareTitle());
		web.setThumb(shareInfo.getShareImage());
		web.setDescription(shareInfo.getShareContent());

		new ShareAction(mContext).withMedia(web).setPlatform(platform)
				.setCallback(shareListener).share();

	}

	public static void authVerify(Activity mContext , SHARE_MEDIA platform, UMAuthListener authListener){

		UMShareAPI.get(mContext).getPlatformInfo(mContext, platform, authListener);

	}


	/**
	 * With a null activity nothing is shown. webShareInfo is captured by the callback and modified
	 * in place on each tap.
	 */
	public static void mGlobalShare(final Activity mContext,final WebShareInfo webShareInfo,final UMShareListener mUMShareListener){
		if(mContext == null){
			return;
		}
		final ShareCommonActionSheet mShareCommonActionSheet = new ShareCommonActionSheet(mContext);
		mShareCommonActionSheet.setOnClickItemCallback(new ShareCommonActionSheet.IonClickItemCallback() {

			@Override
			public void onClickItem(int itemIndex) {

				String originalUrl = webShareInfo.getShareTargetUrl();
				String shareUrl = webShareInfo.getShareTargetUrl()+"&sc=1";
				switch (itemIndex) {
					case 1:
						shareUrl = webShareInfo.getShareTargetUrl()+"&sc=1";
						// For example a URL ending "id=7&tp=n" with an empty user id becomes
						// "id=7&tp=n&sc=1&client_type=2&user_id=0".
						shareUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareUrl, webShareInfo.getUserId());
						// The extended URL is stored in webShareInfo for this share only. The
						// original URL is put back after the switch.
						webShareInfo.setShareTargetUrl(shareUrl);
						NewShareUtils.share(mContext, webShareInfo, SHARE_MEDIA.WEIXIN, mUMShareListener);
						break;
					case 2:
						shareUrl = webShareInfo.getShareTargetUrl()+"&sc=2";
						shareUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareUrl, webShareInfo.getUserId());
						webShareInfo.setShareTargetUrl(shareUrl);
						NewShareUtils.share(mContext, webShareInfo, SHARE_MEDIA.WEIXIN_CIRCLE, mUMShareListener);
						break;
					case 3:
						shareUrl = webShareInfo.getShareTargetUrl()+"&sc=3";
						shareUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareUrl, webShareInfo.getUserId());
						webShareInfo.setShareTargetUrl(shareUrl);
						NewShareUtils.share(mContext, webShareInfo, SHARE_MEDIA.SINA, mUMShareListener);
						break;
					case 4:
						shareUrl = webShareInfo.getShareTargetUrl()+"&sc=4";
						shareUrl = ShareTargetUrlHelper.getShareTargetUrlWithUserId(shareUrl, webShareInfo.getUserId());
						webShareInfo.setShareTargetUrl(shareUrl);
						NewShareUtils.share(mContext, webShareInfo, SHARE_MEDIA.QQ, mUMShareListener);
						break;

					default:
						break;
				}
				// share reads the URL while building the web card, before this line runs, so
				// restoring here does not change what was sent; it keeps the next tap from
				// appending its sc value onto an already extended URL.
				webShareInfo.setShareTargetUrl(originalUrl);
				mShareCommonActionSheet.dismiss();
			}

		});

		mShareCommonActionSheet.show();
	}


}
