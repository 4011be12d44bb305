/*
 * Abstract base for fragments that list shares: it keeps the subclass's ShareInfo list in step
 * with like, follow, comment and favorite changes posted on EventBus, and it sends like or unlike
 * requests. initViews registers the fragment for events and onDestroy unregisters it. When a
 * ShareInfo event arrives, matching items in getShareInfos are updated in place, and
 * updateShareStatus is then called for the last item whose share id matched. A successful like
 * request changes the ShareInfo and posts it again, so every registered fragment, this one
 * included, copies the new values onto its own items.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.content.Intent;

import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.synchronous.ShareDeleteInfo;
import com.brinofen.app.fragment.master.BaseMasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.account.UserLoveManager;
import com.brinofen.app.widget.actionsheet.ShareLoveStatusDialog;
import com.ypy.eventbus.EventBus;

import java.util.List;

public abstract class BaseDisplayFragment extends BaseMasterFragment {

	private ShareLoveStatusDialog mShareLoveStatusDialog;
	
	/**
	 * Must return the live list that is on screen: the sync methods edit its items in place and
	 * sysnDeleteShare removes from it, so a copy would leave the display unchanged.
	 */
	public abstract  List<ShareInfo> getShareInfos();

	public abstract void updateShareStatus(ShareInfo shareInfo);
	
	public abstract void updateShareStatusAfterDelete(String shareid);
	
	protected void loadNewestComments(){
		
	} ;
	@Override
	protected void initViews() {
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus calls this on the main thread for every posted ShareInfo, including the ones this
	 * fragment posts itself from updateLoveStatus.
	 */
	public void onEventMainThread(ShareInfo shareInfo) {
		sysnShareStautus(shareInfo);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 同步状态
	 * 
	 * @param shareInfo
	 */
	private synchronized void sysnShareStautus(ShareInfo shareInfo) {
		// Holds the last item whose share id matches; only that item is passed to
		// updateShareStatus, and with no match the subclass is not called at all.
		ShareInfo tempData = null;
		if (shareInfo != null && this.getShareInfos() != null) {
			for(ShareInfo data : getShareInfos()){
				if(data == null) continue ;
				// Follow state belongs to the author, so every share by the same user takes the
				// new isIdol value, not just the share that changed.
				if(data.getUserId().equals(shareInfo.getUserId())){
					data.setIsIdol(shareInfo.getIsIdol());
				}
				if (data.getShareId().equals(shareInfo.getShareId())) {
					createTempDatas(shareInfo, data);
					tempData = data;
				}
			}
			if (tempData != null) {
				updateShareStatus(tempData);
			}
		}
	}

	/**
	 * 同步删除
	 * 
	 * @param shareInfo
	 */
	private synchronized void sysnDeleteShare(ShareDeleteInfo shareInfo) {
		// Stops at the first item with the deleted id, removes it from the live list and then
		// tells the subclass; with no match the list is left as it is.
		ShareInfo tempData = null;
		if (shareInfo != null && this.getShareInfos() != null) {
			for(ShareInfo data : getShareInfos()){
				if (data != null && data.getShareId().equals(shareInfo.getShareId())) {
					tempData = data;
					break ;
				}
			}
			if (tempData != null) {
				this.getShareInfos().remove(tempData);				
				updateShareStatusAfterDelete(shareInfo.getShareId());
			}
		}
	}
	
	/**
	 * 创建临时变量
	 * 
	 * @param shareInfo
	 * @param tempData
	 */
	private synchronized void createTempDatas(ShareInfo shareInfo,ShareInfo tempData) {
		// Copies like, follow, comment and favorite flags and counts onto the shown item; all
		// other fields of that item keep their old values.
		tempData.setIsLove(shareInfo.getIsLove());
		tempData.setIsIdol(shareInfo.getIsIdol());
		tempData.setLoveNum(shareInfo.getLoveNum());
		tempData.setCommentNum(shareInfo.getCommentNum());
		tempData.setIsFavorite(shareInfo.getIsFavorite());
		tempData.setFavoriteNum(shareInfo.getFavoriteNum());
	}
	
	
	/**
	 * 处理"好"事件
	 */
	public void dealWithLove(ShareInfo shareInfo) {
		// When logged out, no request is sent and the login screen opens instead; CLEAR_TOP brings
		// an existing login activity back to the front rather than starting a second one.
		if (!ZinTaoApplication.isLogin()) {
			// 跳转到登陆页面
			Intent loginIntent = new Intent(getActivity(),ProfileLoginActivity.class);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(loginIntent);
		} else {
			addOrCancelLove(shareInfo);
		}
	}
	
	private synchronized void addOrCancelLove(final ShareInfo shareInfo) {
		// act is the state being asked for: an isLove of 0 asks to like (1), and any other value
		// asks to unlike (0).
		final int act = shareInfo.getIsLove() == 0 ? 1 : 0;
		Logger.e("增加或取消喜欢" + act);
		UserLoveManager.addOrCancelLove(getActivity(),shareInfo.getShareId(), ZinTaoApplication.getUserId_2(),
				act, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
					@Override
					public void httpResponseSuccess(int statusCode, BaseBean bean) {
						updateLoveStatus(shareInfo, act, statusCode, bean);
					}

					@Override
					public void httpResponseEror(int statusCode, String error) {
						ToastUtils.showLongToast(getActivity(), error);
					}
				});
	}

	private synchronized void updateLoveStatus(ShareInfo shareInfo, final int act,int statusCode, BaseBean bean) {
		if (null != bean) {
			// The counts change only when statusCode is 0 and the bean status is 1; any other
			// result shows the server message as a toast, and a null bean does nothing.
			if (0 == statusCode && 1 == bean.getStatus()) {
				Logger.e("actionExactionEx" + act);
				if (act == 1) {
					// 喜欢
					shareInfo.setIsLove(1);
					// Example: a loveNum of 5 with act 1 becomes 5 + 1 = 6 and isLove becomes 1;
					// unliking at 6 goes back to 5.
					shareInfo.setLoveNum(shareInfo.getLoveNum() +1);
				} else {
					// 取消喜欢
					shareInfo.setIsLove(0);
					shareInfo.setLoveNum(shareInfo.getLoveNum() - 1);// 喜欢数少1
				}
				// Posting the changed object sends it to every registered fragment, which copies
				// the new values onto its own items through sysnShareStautus.
				EventBus.getDefault().post(shareInfo);
			} else {
				ToastUtils.showLongToast(getActivity(), bean.getMessage());
			}
		}
	}

	
	/**
	 * Activity that the subclass supplies as the context for dialogs.
	 */
	public abstract Activity getDialogContext();
}
