/*
 * Shows a paged list of shares for one category inside a tab of CategoryShareListActivity, which
 * must be the parent because every load reads its mClassId. requestRelativeDatas builds the
 * adapter and an empty ShareListInfo, then loads page 1; pull-down reloads page 1 and load-more
 * requests mCurrentPage. Subclasses choose the source through isShowBestSelect: best-select
 * requests carry a timestamp and use pages of 10, the concern list pages of 20. Both response
 * callbacks funnel into displayListDatas, which merges the data, toggles load-more and advances
 * the page; in best-select mode it also hands share params built from the first item to the
 * parent.
 */
package com.brinofen.app.activity.display.category;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.DisplayFavoriteOperationActivity;
import com.brinofen.app.adapter.display.DisplayShareListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.manager.display.DisplayConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.UploadProgressView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public abstract class CategoryBaseShareListActivity extends DisplayFavoriteOperationActivity implements OnPullRefreshListener,
		OnLoadMoreListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	
	/**
	 * Next page to request; reset to 1 on each first-page load and advanced only after a nonempty
	 * successful response.
	 */
	private int mCurrentPage;
	
	protected PullRefreshListView mPullToRefreshListView;
	private ProgressLayout mProgressLayout;
	private DisplayShareListAdapter mDisplayShareListAdapter;
	
	/**
	 * Accumulates every loaded page; cleared when a page-1 response arrives, and the adapter is
	 * refilled from it.
	 */
	private ShareListInfo mShareListInfo;
	/**
	 * Timestamp sent with the first best-select page; later pages send the last loaded item's
	 * timestamp instead.
	 */
	private String mCurrentPageTime;
	protected UploadProgressView mUploadProgressView;
	
	private ImageButton mTop;
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTop = (ImageButton)findViewById(R.id.activity_display_best_top);
		mProgressLayout = (ProgressLayout) findViewById(R.id.display_share_list_progress_layout);
		mUploadProgressView = (UploadProgressView) findViewById(R.id.activity_display_best_upload_progress_view);
		mPullToRefreshListView = (PullRefreshListView) findViewById(R.id.activity_display_best_select_listview);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Passes the first visible row and the top button to the inherited displayTopController on
		// every scroll.
		displayTopController(view, firstVisibleItem, mTop);
	}
	
	@Override
	protected AbsListView getAbsListView() {
		return mPullToRefreshListView;
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_display_best_select_layout;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		// This tab supplies no share params of its own; in best-select mode they are pushed to the
		// parent through setWebShareParams.
		return null;
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mPullToRefreshListView.setOnPullRefreshListener(this);
		mPullToRefreshListView.setOnScrollListener(this);
		mPullToRefreshListView.setOnLoadMoreListener(this);
		mPullToRefreshListView.setOnItemClickListener(this);
		// Load-more starts off and is only turned on by dealLoadMoreDatas once a page comes back
		// full.
		mPullToRefreshListView.setLoadMoreEnable(false);
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The adapter and the list container must exist before loadFirstPageDatas, since its
		// callbacks write to both.
		setAdapter();
		mShareListInfo = new ShareListInfo();
		mProgressLayout.showProgress();
		
		loadFirstPageDatas();
	}
	
	@Override
	public void updateShareStatus(ShareInfo shareInfo) {
		mDisplayShareListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void updateShareStatusAfterDelete(String shareId) {
		mDisplayShareListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public List<ShareInfo> getShareInfos() {
		// Returns the whole accumulated list, not just the last page.
		return mShareListInfo.getSharenfos();
	}
	
	private void setAdapter() {
		mDisplayShareListAdapter = new DisplayShareListAdapter(isShowConcernOption(), true);
		mPullToRefreshListView.setAdapter(mDisplayShareListAdapter);
		
		registerAdapterListener();
	}
	
	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
		// Cancels only the manager tasks that this mode's loads start.
		if(isShowBestSelect()) {
			BestSelectManager.clearSlideDatasTask();
			BestSelectManager.clearBestSelectListTask();
		} else {
			DisplayConcernManager.clearConcernShareListTask();
		}
	}
	
	@Override
	public void onPullDownRefresh(AbsListView view) {
		loadFirstPageDatas();
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		loadMoreListDatas(mCurrentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		forward2ShareDetail(position);
	}
	
	@Override
	public void onChildActivityResult(int requestCode, int resultCode, Intent data) {
		// Called by the parent tab activity, which receives the results, so that they reach this
		// activity's own onActivityResult.
		onActivityResult(requestCode, resultCode, data);
	}
	
	private void registerAdapterListener() {
		mDisplayShareListAdapter.setOnClickConcernAction(new DisplayShareListAdapter.IOnClickConcernAction() {
			
			
			@Override
			public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickType,
					ShareInfo shareInfo) {
				// Clicks on rows without data are ignored; any other action type falls through
				// with no effect.
				if(shareInfo == null) {
					return;
				}
				if(clickType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_CONCERN) {
					dealWithConcern(shareInfo);
				} else if(clickType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_COMMENT) {
					// Comment taps open the detail page with the flag true, while plain row taps
					// pass false.
					forward2ShareDetail(shareInfo, true);
				} else if(clickType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_LOVE) {
					dealWithLove(shareInfo);
				} else if(clickType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_FAVORITE) {
					dealWithFavorite(shareInfo);
				}
			}
		});
	}
	
	private void forward2ShareDetail(int position) {
		// List positions count header views, so the headers are removed before indexing the
		// adapter; e.g. with one header, position 3 maps to item 2, and position 0 (the header)
		// gives -1 and is ignored.
		int realPosition = position - mPullToRefreshListView.getHeaderViewsCount();
		if(realPosition >= 0) {
			ShareInfo shareInfo = mDisplayShareListAdapter.getItem(realPosition);
			forward2ShareDetail(shareInfo, false);
		}
	}
	
	private void loadBestSelectListDatasByPage(int currentPage, String timestamp) {
		// The cast requires the parent to be CategoryShareListActivity; no request is made while
		// its class id is null or empty.
		if(TextUtils.isEmpty(((CategoryShareListActivity)getParent()).mClassId))
			return;
		
		String classId = ((CategoryShareListActivity)getParent()).mClassId;
		BestSelectManager.loadBestSelectList(this, currentPage,
				ZinTaoApplication.getUserId_2(), classId, timestamp,
				new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {

					@Override
					public void httpResponseSuccess(int requestCode,
							ShareListInfo reponseInfo) {
						displayListDatas(requestCode, reponseInfo);
						displayRefrashStatus(mPullToRefreshListView);
					}

					@Override
					public void httpResponseEror(int errorCode,
							String errorDescription) {
						// On failure the progress view is dropped, the pull state is reset and the
						// server's description is shown; the page and the list stay unchanged.
						mProgressLayout.showContent();
						displayRefrashStatus(mPullToRefreshListView);
						ToastUtils.showLongToast(CategoryBaseShareListActivity.this, errorDescription);
					}
				});
	}
	
	private void loadConcernListDatasByPage(final int currentPage) {
		// Same class-id guard as the best-select load; this source sends no timestamp.
		if(TextUtils.isEmpty(((CategoryShareListActivity)getParent()).mClassId))
			return;
		
		String classId = ((CategoryShareListActivity)getParent()).mClassId;
		DisplayConcernManager.loadConcernShareList(this, currentPage,
				ZinTaoApplication.getUserId_2(), classId,
				new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {

					@Override
					public void httpResponseSuccess(int requestCode,
							ShareListInfo reponseInfo) {
						displayListDatas(requestCode, reponseInfo);
						displayRefrashStatus(mPullToRefreshListView);
					}

					@Override
					public void httpResponseEror(int errorCode,
							String errorDescription) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullToRefreshListView);
						ToastUtils.showLongToast(CategoryBaseShareListActivity.this, errorDescription);
					}
				});
	}
	
	private void displayListDatas(int requestCode, ShareListInfo reponseInfo) {
		// Only request code 0 is handled; a response without status 1 just reveals whatever
		// content is already there.
		if(requestCode == 0) {
			if(reponseInfo == null || reponseInfo.getStatus() != 1) {
				mProgressLayout.showContent();
				return;
			}
			
			if(isShowBestSelect()) {
			}
			
			// A first-page result replaces the earlier data, so a pull-down refresh does not
			// duplicate items.
			if(mCurrentPage == 1) {
				mShareListInfo.clear();
			}
			mShareListInfo.addAll(reponseInfo);
			
			// Runs before mCurrentPage is advanced, so the fullness check compares against the
			// page just loaded.
			dealLoadMoreDatas();
			
			if(mShareListInfo.size() == 0) {
				// The empty text depends on the mode; mCurrentPage is not advanced here, so the
				// next load asks for the same page again.
				String emptyTip = getString(isShowBestSelect() ? R.string.best_select_empty_tip : R.string.concern_empty_tip);
				mProgressLayout.showEmptyText(emptyTip);
			} else {
				mProgressLayout.showContent();
				setCategoryShareListShareDatas(reponseInfo);
				mDisplayShareListAdapter.resetDatas(mShareListInfo.getSharenfos(), reponseInfo.getAttachmentPath(), reponseInfo.getNowTime());
				// Advanced only after a page is shown, so load-more asks for the following one.
				mCurrentPage ++;
			}
		}
	}
	
	
	private void setCategoryShareListShareDatas(ShareListInfo reponseInfo) {
		// Only best-select mode sets the parent's share params, rebuilt from the current first
		// item after every nonempty load.
		if(isShowBestSelect()) {
			WebShareInfo shareInfo = setWebShareInfo(reponseInfo.getAttachmentPath());
			((CategoryShareListActivity)getParent()).setWebShareParams(shareInfo);
		}
	}
	
	private WebShareInfo setWebShareInfo(String attchmentPath) {
		WebShareInfo webShareInfo = null;
		// Returns null when the list is empty or its first item is null.
		if(mShareListInfo.size() > 0) {
			ShareInfo shareInfo = mShareListInfo.getSharenfos().get(0);
			if(shareInfo != null) {
				webShareInfo = new WebShareInfo();
				webShareInfo.setShareContent(shareInfo.getShareTitle());
				webShareInfo.setShareTitle(getString(R.string.categort_share_list_share_tip));
				// The image URL is the attachment path with the cover picture appended, or the
				// bare path when the item has no cover.
				String sharePicUrl = attchmentPath;
				if(shareInfo.getCoverContentInfo() != null) {
					sharePicUrl += shareInfo.getCoverContentInfo().getPic();
				}
				webShareInfo.setShareImage(new UMImage(this, sharePicUrl));
				// The URL ends in classid= and is completed by
				// CategoryShareListActivity.modifyShareTargetUrl, which appends the class id and
				// the encoded category name.
				webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/index?classid=");
			}
		}
		
		return webShareInfo;
	}
	
	private void dealLoadMoreDatas() {
		int defaultPageSize = isShowBestSelect() ? 10 
				: 20 ;
		// Load-more stays on only while every requested page came back full; e.g. best-select page
		// 2 with 20 items in total gives 20 < 20 false, so it stays enabled, while 15 items
		// disable it.
		if(mShareListInfo.size() < mCurrentPage * defaultPageSize) {
			mPullToRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullToRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	private void loadFirstPageDatas() {
		// Both branches restart paging at 1; best-select also resets the timestamp sent with page
		// 1.
		if(isShowBestSelect()) {
			mCurrentPage = 1;
			mCurrentPageTime = "0";
			loadBestSelectListDatasByPage(mCurrentPage, mCurrentPageTime);
		} else {
			mCurrentPage = 1;
			loadConcernListDatasByPage(mCurrentPage);
		}
	}
	
	private void loadMoreListDatas(int page) {
		if(isShowBestSelect()) {
			// Later best-select pages send the last loaded item's timestamp together with
			// mCurrentPage, which already points past the last page shown.
			String topTime = mShareListInfo.getLastTimeStamp();
			loadBestSelectListDatasByPage(mCurrentPage, topTime);
		} else {
			loadConcernListDatasByPage(mCurrentPage);
		}
	}
	
	/**
	 * Whether rows show the concern option; passed to the adapter when it is created.
	 */
	protected abstract boolean isShowConcernOption();
	/**
	 * Selects the data source, page size, empty text, share-param handling and which tasks are
	 * cleared.
	 */
	protected abstract boolean isShowBestSelect();
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
}
