/*
 * Base for share-list screens that carries out follow, love, comment and delete-share requests.
 * Each public action checks login and sends unauthenticated users to forward2Login. It then calls
 * a manager with a callback, and on success changes the ShareInfo and posts it, or a
 * ShareDeleteInfo, on EventBus. The activity registers in initializeViews and unregisters in
 * clearRequestTask, so it also receives its own posts through onEventMainThread. It then hands
 * them to the subclass hooks updateShareStatus and updateShareStatusAfterDelete, with
 * getShareInfos supplying the list to search. The love, comment and follow paths change and post
 * one shared ShareInfo object, so all registered screens see the same new counts and flags.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.display.shareDetail.DisplayCommentListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.synchronous.ShareDeleteInfo;
import com.brinofen.app.help.DialogUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.ShareCommentDeleteManager;
import com.brinofen.app.manager.display.ShareCommentManager;
import com.brinofen.app.manager.display.ShareDetailManager;
import com.brinofen.app.manager.display.favorite.FavoriteDataManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.manager.profile.account.UserLoveManager;
import com.brinofen.app.widget.actionsheet.ShareLoveStatusDialog;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 *  ==============================================
 *	晒单操作律基类
 *	主要完成了关注，评论，喜欢，删除操作
 */
public abstract class DisplayShareOperationActivity extends BaseShareActivity {

	private ShareLoveStatusDialog mShareLoveStatusDialog;

	@Override
	protected void clearRequestTask() {
		// Undoes the register in initializeViews and cancels the manager tasks started here.
		EventBus.getDefault().unregister(this);
		cancelRequestTask();
	}
	
	/**
	 * The list returned must allow remove, since sysnDeleteShare deletes from it. A null list is
	 * tolerated.
	 */
	public abstract List<ShareInfo> getShareInfos();
	
	public abstract void updateShareStatus(ShareInfo shareInfo);
	
	public abstract void updateShareStatusAfterDelete(String shareId);
	
	public abstract Activity getDialogContext();

	@Override
	protected void initializeViews() {
		super.initializeViews();
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void deleteSelfShare(String shareId) {
		// The base handling runs first; the request itself needs a logged-in user.
		super.deleteSelfShare(shareId);
		
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
			return;
		}
		
		deleteProfileShare(shareId);	
	}
	
	/**
	 * With this EventBus, onEventMainThread methods are called on the main thread, so the subclass
	 * hooks may touch views.
	 */
	public void onEventMainThread(ShareInfo info) {
		sysnShareStautus(info);
	}
	
	public void onEventMainThread(ShareDeleteInfo info) {
		sysnDeleteShare(info);
	}
	
	/**
	 * 		转至晒单详细页面
	 */
	protected void forward2ShareDetail(ShareInfo shareInfo, boolean isNew) {
		
		if (shareInfo != null) {
			DisplayToDetailHelp.toDisplayDetial(this, shareInfo.getShareId(),shareInfo.getShare_type(),null);
		}
	}
	
	/**
	 * 			处理关注操作
	 * @param shareInfo
	 */
	public void dealWithConcern(final ShareInfo shareInfo) {
		
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
			return;
		}
		
		// Following oneself is refused locally with a toast, and no request is sent.
		if (shareInfo.getUserId().equals(ZinTaoApplication.getUserId_2())) {
			ToastUtils.showLongToast(this, R.string.dont_concern_self_tip);
			return;
		}
		
		// Unfollowing asks for confirmation, and only the positive button sends it; following is
		// sent at once.
		if (shareInfo.getIsIdol() == 1) {
			DialogUtils.showMaterialCommonDialog(this, getResources().getString(R.string.cancel_concern_tip), new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					if (which == DialogAction.POSITIVE) {
						cancelConcern(shareInfo);
					}
				}
	        });
		}
		else {
			addConcern(shareInfo);
		}	
	}
	
	/**
	 * 		喜爱  
	 * @param shareInfo
	 */
	public void dealWithLove(ShareInfo shareInfo) {
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
		}
		else {
			addOrCancelLove(shareInfo);
		}
	}
	
	/**
	 *  			处理发送晒单评论事件
	 * @param shareInfo
	 * @param commentInfo
	 */
	public void dealSendShareComment(ShareInfo shareInfo, CommentInfo commentInfo, String requestParams) {
		
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
			return;
		}
		
		// A null comment means a top-level comment; otherwise the text is a reply to that
		// comment's author and id.
		if (commentInfo == null) {
			sendComment(shareInfo, requestParams);
		}
		else {
			sendReplyComment(shareInfo, requestParams, commentInfo);
		}
	}
	
	/**
	 * 			删除我晒单
	 * @param shareId
	 */
	public void deleteProfileShare(final String shareId) {
		
		// An empty id ends the call silently, with no request and no toast.
		if (!TextUtils.isEmpty(shareId)) {
			
			ShareDetailManager.deleteSelfShare(this, ZinTaoApplication.getUserId_2(), shareId, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

				@Override
				public void httpResponseSuccess(int statusCode, BaseBean result) {
					
					dealWithSelfShare(shareId, statusCode, result);
				}

				@Override
				public void httpResponseEror(int statusCode, String failMessage) {
					ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
				}
			});
		}
	}
	
	/**
	 * Success here is transport code 0 and body status 1 or more. Example: loveNum 5 with action 1
	 * gives isLove 1 and 5 becomes 6, while action 0 gives isLove 0 and 4. The posted object comes
	 * back through onEventMainThread to updateShareStatus.
	 */
	private synchronized void updateLoveStatus(ShareInfo shareInfo, int action, int statusCode, BaseBean result) {
		
		if (result != null) {
			if (statusCode == 0 && result.getStatus() >= 1) {
				if (action == 1) {
					shareInfo.setIsLove(1);
					shareInfo.setLoveNum(shareInfo.getLoveNum() + 1);
				}
				else {
					shareInfo.setIsLove(0);
					shareInfo.setLoveNum(shareInfo.getLoveNum() - 1);
				}
				
				EventBus.getDefault().post(shareInfo);
			}
			else {
				ToastUtils.showLongToast(DisplayShareOperationActivity.this, result.getMessage());
			}
		}
	}
	
	private synchronized void sendReplyComment(final ShareInfo shareInfo, String requestMessage, CommentInfo commentInfo) {
		
		if (shareInfo == null || TextUtils.isEmpty(shareInfo.getShareId())) {
			return;
        }

		// The reply carries the target comment's author id and comment id along with the share id
		// and the viewer's id.
		ShareCommentManager.sendShareReplyComment(this, shareInfo.getShareId(),
														ZinTaoApplication.getUserId_2(), requestMessage,
														commentInfo.getUserId(),
														commentInfo.getCommentId(),
														new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

			@Override
			public void httpResponseSuccess(int statusCode, BaseBean result) {
				dealWithCommentSuccess(shareInfo, statusCode, result);
			}

			@Override
			public void httpResponseEror(int statusCode, String failMessage) {
				ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
			}
		});
	}

	private synchronized void sendComment(final ShareInfo shareInfo, String requestMessage) {
		
		if (shareInfo == null || TextUtils.isEmpty(shareInfo.getShareId())) {
			return;
        }

		ShareCommentManager.sendShareComment(this, shareInfo.getShareId(),
				ZinTaoApplication.getUserId_2(), requestMessage,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

					@Override
					public void httpResponseSuccess(int statusCode, BaseBean result) {
						
						dealWithCommentSuccess(shareInfo, statusCode, result);
					}

					@Override
					public void httpResponseEror(int statusCode, String failMessage) {
						ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
					}
				});
	}
	
	private synchronized void dealWithCommentSuccess(ShareInfo shareInfo, int statusCode, BaseBean result) {
		
		if (result != null) {
			// The server message is shown whether or not the comment succeeded.
			ToastUtils.showLongToast(DisplayShareOperationActivity.this, result.getMessage());
			if (statusCode == 0 && result.getStatus() >= 1) {
				shareInfo.setCommentNum(shareInfo.getCommentNum() + 1);
				EventBus.getDefault().post(shareInfo);
				// The count goes up by one locally, then the hook may reload the list so the new
				// comment shows.
				loadNewestComments();
			}
		}
	}
	
	/**
	 * Does nothing here; subclasses that show comments can override it to refresh them after a
	 * send.
	 */
	protected void loadNewestComments() {
		
	}
	
	private synchronized void dealWithSelfShare(String shareId, int statusCode, BaseBean result) {
		
		if (result != null) {
			ToastUtils.showLongToast(DisplayShareOperationActivity.this, result.getMessage());
			if (statusCode == 0 && result.getStatus() >= 1) {
				// Posting instead of editing the list directly lets every registered screen, this
				// one included, drop the share through sysnDeleteShare.
				ShareDeleteInfo shareDeleteInfo = new ShareDeleteInfo();
				shareDeleteInfo.setShareId(shareId);
				EventBus.getDefault().post(shareDeleteInfo);
			}
		}
	}
	
	private synchronized void sysnShareStautus(ShareInfo shareInfo) {
		
		if (shareInfo != null) {
			updateShareStatus(shareInfo);
		}
	}
	
	private synchronized void sysnDeleteShare(ShareDeleteInfo shareDeleteInfo) {
		
		if (shareDeleteInfo != null && getShareInfos() != null) {
			
			ShareInfo deleteShareInfo = null;
			// Linear search for the first entry whose id matches; each non-null entry must have a
			// non-null share id.
			for (ShareInfo shareInfo : getShareInfos()) {
				if (shareInfo != null && shareInfo.getShareId().equals(shareDeleteInfo.getShareId())) {
					deleteShareInfo = shareInfo;
					break;
				}
			}
			
			if (deleteShareInfo != null) {
				// Removal is by object, and the subclass then gets the id to refresh its view.
				getShareInfos().remove(deleteShareInfo);
				updateShareStatusAfterDelete(shareDeleteInfo.getShareId());
			}
		}
	}

	
	private synchronized void createTempDatas(ShareInfo source, ShareInfo dest) {
		
		dest.setIsLove(source.getIsLove());
		dest.setIsIdol(source.getIsIdol());
		dest.setLoveNum(source.getLoveNum());
		dest.setCommentNum(source.getCommentNum());
		dest.setIsFavorite(source.getIsFavorite());
		dest.setFavoriteNum(source.getFavoriteNum());	
	}
	
	private synchronized void addOrCancelLove(final ShareInfo shareInfo) {
		
		int action = -1;
		// A share not loved (0) is loved, with action 1; any other value is cancelled, with action
		// 0. The final copy lets the callback pass the same action to updateLoveStatus.
		final int currentAction = action = (shareInfo.getIsLove() == 0) ? 1 : 0;
		
		if (action != -1) {
			UserLoveManager.addOrCancelLove(this, shareInfo.getShareId(), 
								ZinTaoApplication.getUserId_2(), action, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

				@Override
				public void httpResponseSuccess(int statusCode, BaseBean result) {
					
					updateLoveStatus(shareInfo, currentAction ,statusCode, result);
				}

				@Override
				public void httpResponseEror(int statusCode, String failMessage) {
					ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
				}
			});
		}
	}
	
	private synchronized void addConcern(final ShareInfo shareInfo) {
		UserConcernManager.addConcern(this, shareInfo.getUserId(), 
							ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

			@Override
			public void httpResponseSuccess(int statusCode, BaseBean result) {
				// The action value, 1 here and 0 for unfollow, is written straight into isIdol.
				updateConcernStatus(shareInfo, statusCode, result, 1);
			}

			@Override
			public void httpResponseEror(int statusCode, String failMessage) {
				ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
			}
		});
	}
	
	private synchronized void cancelConcern(final ShareInfo shareInfo) {
		
		UserConcernManager.cancelConcern(this, shareInfo.getUserId(),
				ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

					@Override
					public void httpResponseSuccess(int statusCode,
							BaseBean result) {
						updateConcernStatus(shareInfo, statusCode, result, 0);
					}

					@Override
					public void httpResponseEror(int statusCode,
							String failMessage) {
						ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
					}
				});
	}
	
	private synchronized void updateConcernStatus(ShareInfo shareInfo, int statusCode, BaseBean result, int action) {
		
		// A failed status changes nothing and shows no message.
		if (result != null && statusCode == 0 && result.getStatus() >= 1) {
			shareInfo.setIsIdol(action);
			EventBus.getDefault().post(shareInfo);
		}	
	}
	
	private void cancelRequestTask() {
		UserConcernManager.clearAddConcernTask();
		UserLoveManager.clearAddOrCancelLoveTask();
		UserConcernManager.clearCancelConcernTask();
		ShareDetailManager.cleardeleteSelfShareTask();
		FavoriteDataManager.clearAddFavoriteDatasTask();
		FavoriteDataManager.clearDeleteFavoriteDatasTask();
	}

	
	//删除评论
	public void dealDeleteComment(CommentInfo commentInfo, final int position,
			final List<CommentInfo> commentInfos,
			final DisplayCommentListAdapter mdDisplayCommentListAdapter) {
		if(commentInfo!=null){
			// mDialog stays up for the request and is dismissed in both callbacks.
			mDialog.show();
			ShareCommentDeleteManager.loadDelete(this, commentInfo.getUserId(), commentInfo.getCommentId(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>(){

				@Override
				public void httpResponseSuccess(int statusCode,
						BaseBean result) {
					
					
					mDialog.dismiss();
					if (result != null) {
						// Unlike the other actions, only a status of exactly 1 counts here.
						if (statusCode == 0 && result.getStatus() == 1) {
							ToastUtils.showLongToast(DisplayShareOperationActivity.this, result.getMessage());
							// Removes by the position captured at the call, so the list must not
							// have been reordered or shortened before the response arrives.
							commentInfos.remove(position);
							mdDisplayCommentListAdapter.notifyDataSetChanged();
						}
						else {
							ToastUtils.showLongToast(DisplayShareOperationActivity.this, result.getMessage());
						}
					}
				}

				@Override
				public void httpResponseEror(int statusCode,
						String failMessage) {
					mDialog.dismiss();
					ToastUtils.showLongToast(DisplayShareOperationActivity.this, failMessage);
				}
			});
		}
		
	}
}
