/*
 * A share list variant with the concern, best-select and banner options and the header view turned
 * off, which also reacts to upload progress. Upload status events posted through EventBus update
 * the upload progress view. A SUCCESS event starts a pull refresh and fetches the new share's
 * detail by id. Once the detail arrives, the share goes to the platforms queued in
 * UploadFileManager. getShareParams builds its content from mShareDetailInfo, which is set by that
 * fetch, so it returns null until a fetch has succeeded.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.synchronous.UploadStatusInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.ShareDetailManager;
import com.brinofen.app.manager.help.aliyun.UploadFileManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class DisplayConcernActivity extends DisplayBaseShareListActivity{
	
	private ShareDetailInfo mShareDetailInfo;
	private String mShareId;
	
	/**
	 * Platforms still to share to; after the first entry has been taken off, getSharePlatformQueue
	 * hands out what remains.
	 */
	private List<SHARE_MEDIA> mShareMedias;
	
	@Override
	protected WebShareInfo getShareParams() {
		if(mShareDetailInfo != null){
			return createShareParams(mShareDetailInfo);
		}
		return null;
	}
	
	@Override
	protected boolean isShowConcernOption() {
		return false;
	}
	
	@Override
	protected boolean isShowBestSelect() {
		return false;
	}
	
	@Override
	protected boolean isShowBannerOption() {
		return false;
	}
	
	@Override
	protected List<SHARE_MEDIA> getSharePlatformQueue() {
		return mShareMedias;
	}
	
	private WebShareInfo createShareParams(ShareDetailInfo detailInfo) {
		WebShareInfo mWebShareParams = new WebShareInfo();
		ShareInfo shareInfo = detailInfo.getSharenfo();
		String shareImgUrl = detailInfo.getAttachmentPath();
		// Title, content and the cover image name come only from the cover content; without it the
		// image URL is just the attachment path and no title or text is set.
		if(shareInfo.getCoverContentInfo() != null){
			// Appends the cover pic name to the attachment path to form the full image URL.
			shareImgUrl = shareImgUrl + shareInfo.getCoverContentInfo().getPic();
			mWebShareParams.setShareTitle(shareInfo.getCoverContentInfo().getShareTitle());
			String defaultShareConetnt = getString(R.string.share_detail_content_default_tip);
			// An empty description falls back to the default tip string.
			mWebShareParams.setShareContent(TextUtils.isEmpty(shareInfo.getCoverContentInfo().getDesc()) ? defaultShareConetnt : shareInfo.getCoverContentInfo().getDesc());
		}
		mWebShareParams.setShareImage(new UMImage(DisplayConcernActivity.this, shareImgUrl));
		mWebShareParams.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/detail?id=" + shareInfo.getShareId() +  "&tp=n");
		mWebShareParams.setPrimarykey(null);
		mWebShareParams.setUserId(ZinTaoApplication.getUserId_2());
		mWebShareParams.setDid(SystemUtils.getDeviceId());
		mWebShareParams.setFrom(1);
		return mWebShareParams;
	}
	
	/**
	 * Following EventBus naming, this runs on the main thread for each posted UploadStatusInfo, so
	 * it can update views directly.
	 */
	public void onEventMainThread(UploadStatusInfo uploadStatusInfo){
		if(uploadStatusInfo != null){
			displayUploadStatus(uploadStatusInfo);
			if(uploadStatusInfo.getStatus() == UploadStatusInfo.UPLOAD_STATUS.SUCCESS){
				mPullToRefreshListView.startPullRefresh();
				// Keeps the new share id from the event and uses it to fetch that share's detail.
				mShareId = uploadStatusInfo.getShareId();
				loadDetailShareDatas(mShareId);
			}
		}
	}
	
	private void loadDetailShareDatas(String shareId){
		ShareDetailManager.loadShareDetailById(this, shareId,ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShareDetailInfo>() {

			@Override
			public void httpResponseSuccess(int statusCode, ShareDetailInfo bean) {
				mShareDetailInfo = bean;
				share2OtherPlatform();
			}

			// On failure nothing is stored or shared, and mShareDetailInfo keeps its earlier
			// value.
			@Override
			public void httpResponseEror(int statusCode, String message) {
				
			}
		});
	}
	
	
	private void displayUploadStatus(UploadStatusInfo uploadStatusInfo) {
		if(mUploadProgressView.getVisibility() == View.GONE){
			mUploadProgressView.setVisibility(View.VISIBLE);
		}
		mUploadProgressView.setUploadStatusInfo(uploadStatusInfo);
	}
	
	private void share2OtherPlatform() {
		List<SHARE_MEDIA> temp = UploadFileManager.getShareMediaList();
		// A null or empty queue means no platforms were chosen, so no share is started.
		if(temp != null && temp.size() > 0){
			if(mShareMedias == null){
				mShareMedias = new ArrayList<SHARE_MEDIA>();
			}
			// Entries are appended, so any leftovers from an earlier upload stay ahead of the new
			// ones.
			mShareMedias.addAll(temp);
			//优先使用队列里面的元素
			shareDiffPlatform(mShareMedias.remove(0));
			// The source list is emptied after copying, so the next upload does not pick up the
			// same platforms again.
			temp.clear();
		}
	}
	
	@Override
	public Activity getDialogContext() {
		return this;
	}
	
	/**
	 * 关注页面不需要顶部view
	 */
	@Override
	protected View getHeaderViewForListview() {
		return null;
	}


}
