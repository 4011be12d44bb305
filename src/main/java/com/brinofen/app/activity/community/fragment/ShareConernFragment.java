/*
 * Shows the followed-users share list for one class in a two-column staggered grid, with
 * pull-to-refresh and load-more paging. LoadData, onRefresh and onLoadMore all go through
 * loadShareList, whose callback hands results to displayListDatas. That method merges each page
 * into mShareListInfo and sets the load-more state. For a non-empty list it also posts a share
 * descriptor on EventBus and advances mCurrentPage. The fragment also subscribes to EventBus to
 * handle like events for shares in its own list.
 */
package com.brinofen.app.activity.community.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.adapter.CommunityAdapter;
import com.brinofen.app.activity.community.bean.MessageEvent;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.DisplayConcernManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.recyclerview.LoadMoreFooterView;
import com.brinofen.app.widget.recyclerview.MaseratiRecyclerView;
import com.brinofen.app.widget.recyclerview.OnLoadMoreListener;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class ShareConernFragment extends BaseDisplayFragment 
	  implements CommunityAdapter.OnItemClick,OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Class id sent with every list request; it is set in prepareData.
	 */
	private String mClassId;
	/**
	 * Next page to request; 1 means the next response replaces the list instead of appending to
	 * it.
	 */
	private int mCurrentPage = 1;
	
	/**
	 * Set only after a successful response, so a failed first load is retried the next time
	 * LoadData passes its other checks.
	 */
	private boolean hasLoadOnce;
	private ProgressLayout mProgressLayout;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private MaseratiRecyclerView mMaseratiRecyclerView;
	private CommunityAdapter mCommunityAdapter;
	
	/**
	 * Accumulates every page loaded since the last page-1 response; the adapter is fed from it.
	 */
	private ShareListInfo mShareListInfo; 

	@Override
	protected void initViews() {
		// Registration here is paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		mShareListInfo = new ShareListInfo();
		
		mSwipeRefreshLayout = (SwipeRefreshLayout)fragmentView.findViewById(R.id.display_best_swpie_layout);
		mProgressLayout = (ProgressLayout)fragmentView.findViewById(R.id.essay_tag_progress);
		mMaseratiRecyclerView = (MaseratiRecyclerView)fragmentView.findViewById(R.id.essay_tag_list);
		
		StaggeredGridLayoutManager staggeredGridLayoutManager = 
               new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		mMaseratiRecyclerView.setLayoutManager(staggeredGridLayoutManager);
		// Values are raw pixels, not dp.
		mMaseratiRecyclerView.setPadding(13, 0, 13, 0);
		mCommunityAdapter = new CommunityAdapter();
	    mMaseratiRecyclerView.setAdapter(mCommunityAdapter);
	}	

	@Override
	protected void prepareData() {
		// Falls back to class "1" when the arguments carry no clazz_id.
		mClassId = mBundle.getString("clazz_id", "1");
		Logger.e("mClassId"+mClassId);
	}

	@Override
	protected void initRequireDatas() {
	}

	@Override
	protected void registerListener() {
		// Needs mCommunityAdapter, which is created in initViews.
		mCommunityAdapter.setOnClickItem(this);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mMaseratiRecyclerView.setOnLoadMoreListener(this);
		// The recycler's own refresh is turned off because pull-to-refresh is handled by
		// mSwipeRefreshLayout.
		mMaseratiRecyclerView.setRefreshEnabled(false);
	}
	
	@Override
	protected void LoadData() {
		// Lazy load: fetch only once the views are prepared and the page is visible, and never
		// again after a successful first load.
		if (!isPrepared || !isVisible || hasLoadOnce){
			return;
		}
		mProgressLayout.showProgress();
		loadShareList(mCurrentPage);
	}
	
	/**
	 * 加载分享的信息列表
	 */
	private void loadShareList(final int page){
		//加载关注列表的内容
		DisplayConcernManager.loadConcernShareList(getActivity(), page, ZinTaoApplication.getUserId_2(), mClassId, 
				new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode, ShareListInfo listInfo) {
						displayListDatas(statusCode,listInfo,page);
					}
					@Override
					public void httpResponseEror(int retcode, String errorMsg) {
						// Resets every loading indicator so the screen is not left spinning, then
						// shows the server message; the list and page counter are left unchanged.
						mSwipeRefreshLayout.setRefreshing(false);
						mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
						mProgressLayout.showContent();
						ToastUtils.showLongToast(getActivity(), errorMsg);
					}
				});
	}
	
	@Override
	public void updateShareStatus(ShareInfo shareInfo){
		//什么也不干
	}
	
	
	@Override
	public void updateShareStatusAfterDelete(String shareId){
		// Only redraws the adapter from the current list.
		mCommunityAdapter.notifyDataSetChanged();
	}
	
	@Override
	public List<ShareInfo> getShareInfos(){
		// onEventMainThread also uses this list to decide which like events belong to this
		// fragment.
		return mShareListInfo.getSharenfos();
	}
	
	@Override
	public Activity getDialogContext(){
		return getActivity();
	}
	
	/**
	 * 显示网络返回的内容
	 */
	private void displayListDatas(int statusCode,ShareListInfo shareListInfo,int page){
		// Indicators are reset before the status check, so a rejected response still clears the
		// spinner and footer.
		mProgressLayout.showContent();
		mSwipeRefreshLayout.setRefreshing(false);
		mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
		// A non-zero HTTP code, a missing body or a status other than 1 leaves the list as it was.
		if(statusCode!= 0 || shareListInfo==null || shareListInfo.getStatus()!=1){
			return ;
		}
		hasLoadOnce = true;
		//第一页时清除旧数据
		if(page==1){
			mShareListInfo.clear();
		}
		//保存分享界面数据
		mShareListInfo.addAll(shareListInfo);
		//处理加载更多
		dealLoadMoreDatas();
		// Both branches call setData, so an empty result also clears what the adapter shows before
		// the empty-text view appears.
		if(mShareListInfo.size()==0){
			mCommunityAdapter.setData(mShareListInfo.getSharenfos(),shareListInfo.getAttachmentPath());
			String noMore = getString(R.string.concern_empty_tip);
			mProgressLayout.showEmptyText(noMore);
		}else{
			//显示列表
			mProgressLayout.showContent();
			// The descriptor is always built from the first item of the whole list, so later pages
			// post the same content as page 1.
			WebShareInfo webShareInfo = setWebShareInfo(shareListInfo.getAttachmentPath());
			EventBus.getDefault().post(webShareInfo);
			mCommunityAdapter.setData(mShareListInfo.getSharenfos(),shareListInfo.getAttachmentPath());
			// Advances only when the list is non-empty, so the next load-more asks for the page
			// after this one.
			mCurrentPage++;
		}
	}
	
	/**
	 * Builds the share payload from the first item. The image is attachmentPath joined to that
	 * item's cover pic, or attachmentPath alone when there is no cover. Returns null when the list
	 * is empty or its first entry is null.
	 */
	private WebShareInfo setWebShareInfo(String attachmentPath){
		if(mShareListInfo.size()>0){
			ShareInfo info = mShareListInfo.getSharenfos().get(0);
			if(info!=null){
				WebShareInfo webShareInfo = new WebShareInfo();
				webShareInfo.setShareContent(info.getShareTitle());
				webShareInfo.setShareTitle(getResources().getString(R.string.categort_share_list_share_tip));
				String pic;
				if(info.getCoverContentInfo()!=null){
					pic = attachmentPath + info.getCoverContentInfo().getPic();
				}else{
					pic = attachmentPath;
				}
				webShareInfo.setShareImage(new UMImage(getActivity(), pic));
				webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/share/index?classid=");
				return webShareInfo;
			}
		}
		return null;
	}

	/**
	 * 处理加载更多的数据
	 */
	private void dealLoadMoreDatas(){
		// Runs before mCurrentPage is advanced. With a page size of 10, after page 2 holds 17
		// items, 17 < 2*10 and load-more is turned off; with 20 items it stays on.
		if(mShareListInfo.size()<(mCurrentPage*DisplayConcernManager.PAGE_SIZE)){
			mMaseratiRecyclerView.setLoadMoreEnabled(false);
		}else{
			mMaseratiRecyclerView.setLoadMoreEnabled(true);
		}
	}


	public  void onEventMainThread(MessageEvent event) {
		// 每个列表都订阅了同一个点赞事件，只处理自己列表里的分享
		if(event !=null && event.getMessage().equals("LOVE") && getShareInfos() != null && getShareInfos().contains(event.getShareInfo())){
			dealWithLove(event.getShareInfo());
		}
	}

	/**
	 * SwipeRefreshLayout 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next response clear the old items before adding the new
		// ones.
		mCurrentPage = 1;
		mSwipeRefreshLayout.setRefreshing(true);
		loadShareList(mCurrentPage);
	}

	/**
	 * View的监听事件
	 */
	@Override
	public void onClickItem(ShareInfo shareInfo) {
		if(shareInfo ==null){
			return;
		}
		DisplayToDetailHelp.toDisplayDetial(getActivity(), shareInfo.getShareId(), shareInfo.getShare_type(),null);
	}

	/**
	 * 加载更多的逻辑
	 */
	@Override
	public void onLoadMore(View loadMoreView) {
		// The footer shows LOADING until either callback sets it back to GONE.
		mMaseratiRecyclerView.setRefreshing(false);
		mMaseratiRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
		loadShareList(mCurrentPage);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_essay_list;
	}
}
