/*
 * Shows the paged comment list for one share and lets the user reply to, delete, like or favorite
 * it from a floating bottom bar. The share id and ShareInfo arrive as intent extras in
 * initializeViews. Every load goes through loadShareAllCommentDatas, whether it is the first one,
 * a pull-down, a load-more or one after a new comment. Its callback stops the refresh indicators
 * and passes the response to displayCommentDatas. mCurrentPage and commentInfos are the shared
 * paging state: page 1 replaces the list, later pages append, and each successful page moves
 * mCurrentPage forward. Scrolling up hides the bottom bar and scrolling down shows it again.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.display.shareDetail.DisplayCommentListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.ShareCommentDeleteManager;
import com.brinofen.app.manager.display.ShareCommentManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.actionsheet.ShareDetailInputDialog;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.display.logic.ShareDetailPopLayout;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

public class DisplayCommentListActivity extends DisplayFavoriteOperationActivity
		implements OnLoadMoreListener, OnPullRefreshListener, ShareDetailPopLayout.IonClickAction, ShareDetailInputDialog.IonSendCommentAction,
		DialogInterface.OnDismissListener, ObservableScrollViewCallbacks, View.OnClickListener, DisplayCommentListAdapter.IonReplyComments, ShareListItemView.IonClickConcernAction {
	
	/**
	 * Share whose comments are listed, read from the "share_id" extra; when it is empty no request
	 * is ever sent.
	 */
	private String mShareId;
	
	/**
	 * Share shown in the bottom bar, taken from the "shareInfo" extra; it may be null, and then
	 * sending, liking and favoriting do nothing.
	 */
	private ShareInfo shareInfo;
	
	private DirectionPullListView mExpandableListview;
	private DisplayCommentListAdapter mdDisplayCommentListAdapter;
	private ShareDetailInputDialog mInputDialog;
	private ShareDetailPopLayout mShareDetailPopLayout;
	private ProgressLayout mProgressLayout;
	
	/**
	 * Collects every loaded page through addComments and is cleared when page 1 arrives, in step
	 * with commentInfos.
	 */
	private ShareDetailInfo mShareDetailInfo;
	
	//默認為第一頁
	private int mCurrentPage = 1;
	
	/**
	 * Backing list for the adapter; the same list goes to resetDatas and to dealDeleteComment, so
	 * both work on the same entries.
	 */
	private List<CommentInfo> commentInfos;

	@Override
	protected void clearRequestTask() {
		ShareCommentManager.clearSendShareCommentTask();
		ShareCommentDeleteManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		// Loads mCurrentPage, which is 1 until a page has loaded successfully.
		loadShareAllCommentDatas(mCurrentPage);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		commentInfos = new ArrayList<CommentInfo>();
		mShareDetailInfo = new ShareDetailInfo();
		shareInfo = new ShareInfo();
		mShareId = getIntent().getStringExtra("share_id");
		// Replaces the empty ShareInfo created just above; if the extra is missing, shareInfo ends
		// up null.
		shareInfo = (ShareInfo)getIntent().getSerializableExtra("shareInfo");
		mProgressLayout = (ProgressLayout) findViewById(R.id.display_share_details_more_progress_layout);
		mShareDetailPopLayout = (ShareDetailPopLayout) findViewById(R.id.display_share_details_more_pop_layout);
		mExpandableListview = (DirectionPullListView) findViewById(R.id.display_share_details_more_pull_expandable_listview);
		setAdapter();
		//设置底部悬浮框的数据
		mShareDetailPopLayout.setRelativeDatas(shareInfo);
		
		PageStatisticsManager.markPage(this, "share_id=" + mShareId, "1_12");
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mShareDetailPopLayout.setOnClickAction(this);
		mExpandableListview.setOnLoadMoreListener(this);
		mExpandableListview.setOnPullRefreshListener(this);
		// Load-more stays off until the first page arrives and dealLoadMoreDatas decides whether
		// another page may exist.
		mExpandableListview.setLoadMoreEnable(false);
	}
	
	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		showOrHidePopLayout(scrollState);
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
	}

	@Override
	public void onDownMotionEvent() {		
	}
	
	@Override
	public void onSendCommentAction(CommentInfo commentInfo, String comment) {
		// With no ShareInfo the typed comment is dropped without any message.
		if(shareInfo != null){
			dealSendShareComment(shareInfo,commentInfo,comment);
		}
	}
	
	@Override
	public void onClick(ShareDetailPopLayout.CLICK_TYPE clickType) {
		clickPopItem(clickType);
	}
	
	@Override
	public void onClick(View view) {	
	}

	@Override
	public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE type, ShareInfo info) {
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		//重置页数为1页,重新加载所有数据
		mCurrentPage = 1;
		loadShareAllCommentDatas(mCurrentPage);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// No reset here: after each successful page mCurrentPage already points past the last
		// loaded page, so this fetches the next one.
		loadShareAllCommentDatas(mCurrentPage);
	}

	@Override
	public void updateShareStatusAfterDelete(String targetShareId) {

	}

	@Override
	public void updateShareStatus(ShareInfo targetShareInfo) {
		// Only the bottom bar is refreshed from the given share; the comment list is not touched.
		if(targetShareInfo != null){
			mShareDetailPopLayout.setRelativeDatas(targetShareInfo);
		}
	}
	
	@Override
	protected void loadNewestComments() {
		// Going back to page 1 makes the success path clear the list and refill it from the first
		// page.
		mCurrentPage = 1;
		loadShareAllCommentDatas(mCurrentPage);
	}

	@Override
	public List<ShareInfo> getShareInfos() {
		// The single share is wrapped in a one-element list; the result is null when no share was
		// passed in.
		if(shareInfo != null){
			List<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
			shareInfos.add(shareInfo);
			return shareInfos;
		}
		return null;
	}
	
	@Override
	public void onReplyComments(CommentInfo commentInfo) {
		if(commentInfo != null){
			// A comment whose user id equals the logged-in user's id cannot be replied to; a toast
			// is shown instead of the dialog.
			if(!commentInfo.getUserId().equals(ZinTaoApplication.getUserId_2())){
				showInputDialog(commentInfo);				
			}else{
				//不能对自己回复
				showToast("不能回复自己");
			}
		}
	}
	
	@Override
	public void onDelete(CommentInfo commentInfo,int position) {
		// When the user is not logged in, the delete is ignored without feedback.
		if(ZinTaoApplication.isLogin()){
			dealDeleteComment(commentInfo,position,commentInfos,mdDisplayCommentListAdapter);
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_display_comment_list_layout;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
	
	@Override
	public Activity getDialogContext() {
		return this;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}
	
	private void loadShareAllCommentDatas(final int page){
		// An empty share id skips the request, so dealRefreshStatus is never reached and any
		// running refresh indicator keeps running.
		if(!TextUtils.isEmpty(mShareId)){
			ShareCommentManager.loadShareCommentList(this, mShareId, page, new GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo>() {
				@Override
				public void httpResponseSuccess(int statusCode, CommentListInfo bean) {
					// Both callbacks switch the progress layout to content and stop the pull or
					// load-more indicator before handling the result, so neither outcome leaves a
					// spinner visible.
					mProgressLayout.showContent();
					dealRefreshStatus();
					displayCommentDatas(statusCode, bean);
				}
				
				@Override
				public void httpResponseEror(int statusCode, String message) {
					mProgressLayout.showContent();
					dealRefreshStatus();
					ToastUtils.showLongToast(DisplayCommentListActivity.this, message);
				}
			});
		}
	}
	
	/**
	 * Stops whichever indicator is active; both checks run because pull-refresh and load-more are
	 * tracked separately.
	 */
	private void dealRefreshStatus() {
		if(mExpandableListview.isRefreshing()){
			mExpandableListview.stopPullRefresh();
		}
		if(mExpandableListview.isLoadingMore()){
			mExpandableListview.stopLoadMore();
		}
	}
	
	private void dealLoadMoreDatas() {
		Logger.e("树龄" + commentInfos.size() + "对应的值：" + mCurrentPage * 10);
		// Treats a page as 10 comments: fewer than mCurrentPage*10 loaded means the last page was
		// short. For example, page 1 brings 10 (10 < 10 is false, so load-more stays on) and page
		// 2 brings 4 (14 < 20, so load-more turns off). This runs before mCurrentPage++, so the
		// product counts the pages loaded so far.
		if(commentInfos.size() < mCurrentPage * 10){
			mExpandableListview.setLoadMoreEnable(false);
		}else{
			mExpandableListview.setLoadMoreEnable(true);
		}
	}

	private void displayCommentDatas(int statusCode, CommentListInfo bean) {
		// A non-zero status code or a null bean falls through here without any message.
		if(statusCode == 0 && bean != null){
			// Status 1 is the only value treated as success; any other status shows the server's
			// message.
			if(bean.getStatus() == 1){
				// Page 1 means a fresh load (first open, pull-down or loadNewestComments), so the
				// old entries are dropped before appending.
				if(mCurrentPage == 1){
					commentInfos.clear();
					mShareDetailInfo.clear();
				}
				commentInfos.addAll(bean.getCommentInfos());
				mdDisplayCommentListAdapter.resetDatas(commentInfos, bean.getAttachmentPath(),bean.getNowTime());
				mShareDetailInfo.addComments(bean);
				dealLoadMoreDatas();
				// Advanced only after a successful page, so a failed request leaves the same page
				// to be asked for on the next load.
				mCurrentPage++;
				Logger.e("asd"+mShareDetailInfo.toString());
			}else{
				//如果请求数据返回错误的情况下
				ToastUtils.showLongToast(this, bean.getMessage());
			}
		}
	}
	
	private void setAdapter() {
		mdDisplayCommentListAdapter = new DisplayCommentListAdapter();
		mdDisplayCommentListAdapter.setmIonReplyComment(this);
		mdDisplayCommentListAdapter.setDelete(this);
		mExpandableListview.setAdapter(mdDisplayCommentListAdapter);
	}
	
	private void clickPopItem(ShareDetailPopLayout.CLICK_TYPE clickType) {
		// Sending a comment opens the dialog for a top-level comment (null target) even without a
		// share. Any type other than send and like is treated as favorite, and both like and
		// favorite need shareInfo.
		if(clickType == ShareDetailPopLayout.CLICK_TYPE.SEND_COMMENT_CLICK){
			showInputDialog(null);
		} else {
			if(null != shareInfo){
				if(clickType == ShareDetailPopLayout.CLICK_TYPE.LOVE_CLICK){
					dealWithLove(shareInfo);
				}else{
					dealWithFavorite(shareInfo);
				}
			}
		}
	}	
	
	private void showInputDialog(CommentInfo commentInfo) {
		// The dialog is created once and reused; this activity receives both its dismiss and send
		// callbacks.
		if (null == mInputDialog) {
			mInputDialog = new ShareDetailInputDialog(
					this,
					R.style.style_action_sheet_dialog);
			mInputDialog.setOnDismissListener(this);
			mInputDialog.setOnSendCommentAction(this);
		}
		// The reply target is set after show on each opening, with null meaning a plain comment;
		// if the dialog is already up, the call does nothing and the earlier target stays.
		if(!mInputDialog.isShowing()){
			mInputDialog.show();
			mInputDialog.setCommentInfo(commentInfo);
		}
	}
	
	private void showOrHidePopLayout(ScrollState scrollState) {
		// DOWN shows the bar and UP hides it; any other state leaves visibility as it is, and the
		// visibility checks avoid redundant setVisibility calls.
		if(scrollState == ScrollState.DOWN){
			if(mShareDetailPopLayout.getVisibility() != View.VISIBLE){
				mShareDetailPopLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if(scrollState == ScrollState.UP){
				if(mShareDetailPopLayout.getVisibility() == View.VISIBLE){
					mShareDetailPopLayout.setVisibility(View.GONE);
				}
			}
		}
	}
}
