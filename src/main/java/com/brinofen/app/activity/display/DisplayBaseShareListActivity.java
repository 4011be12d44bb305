/*
 * Shows share posts in a pull-to-refresh list in one of two modes, chosen by isShowBestSelect: a
 * best-select feed paged by page number plus a time cursor, or a concern feed paged by page number
 * alone. The lifecycle calls initializeViews, then registerListener, then requestRelativeDatas,
 * which creates the adapter and the accumulating ShareListInfo and then loads page one. Every
 * successful page is merged into mShareListInfo and pushed back into the adapter. mCurrentPage
 * records the next page to fetch. Load-more is enabled only while the loaded pages are full. In
 * best-select mode a first-page load also requests hot topics and banner slides, which go to hooks
 * that subclasses override.
 */
package com.brinofen.app.activity.display;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.brinofen.app.R;
import com.brinofen.app.adapter.display.DisplayShareListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.bean.display.topic.hot.TopicSlideInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.BestSelectManager;
import com.brinofen.app.manager.display.DisplayConcernManager;
import com.brinofen.app.manager.display.topic.TopicHotMananger;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.UploadProgressView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;

import java.util.List;

/**
 * 分享列表的公共父类
 *
 */
public abstract class DisplayBaseShareListActivity extends DisplayFavoriteOperationActivity
		implements OnPullRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener{
	//设置置顶的控件，--由置顶的xml来实现
	private ImageButton mTop;
	/**
	 * Redrawn by the favorite, love and delete callbacks. Its rows are replaced in full through
	 * resetAdapterDatas.
	 */
	private DisplayShareListAdapter mDisplayShareListAdapter;
	private ProgressLayout mProgressLayout;
	//设置对上拉刷新下拉加载的setAdapter动作实现
	protected PullRefreshListView mPullToRefreshListView;
	//发布文章进度条
	protected UploadProgressView mUploadProgressView;
	
	/**
	 * Holds every page loaded since the last first-page load. It is null until
	 * requestRelativeDatas runs.
	 */
	private ShareListInfo mShareListInfo ;
	/**
	 * Set to 1 before a first-page load and increased only after a non-empty successful result, so
	 * it always names the page to fetch next.
	 */
	private int mCurrentPage;
	private String mCurrentPageTime;
	
	
	
	/**
	* 获取ListView需要添加的头视图
	 * @return
	 */
	protected abstract View getHeaderViewForListview();
	
	/**
	 * 是否为最佳精选列表，否则为关注列表
	 */
	protected abstract boolean isShowBestSelect();  //true最佳，false关注
	
	/**
	 * @return 是否需要展示最佳精选的横幅广告
	 */
	protected abstract boolean isShowBannerOption();//true为显示
	
	/**
	 * @return 是否显示关注用户
	 */
	protected abstract boolean isShowConcernOption();//true为显示


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		 // The inherited displayTopController uses the first visible position to control the top
		 // button.
		 displayTopController(view, firstVisibleItem, mTop);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		 mTop = (ImageButton)findViewById(R.id.activity_display_best_top);
		//找到ProgressLayout对下拉刷新进度进行控制
		mProgressLayout = (ProgressLayout) findViewById(R.id.display_share_list_progress_layout);
		//发文章进度条
		mUploadProgressView = (UploadProgressView)findViewById(R.id.activity_display_best_upload_progress_view);
		//找到PullTORefreshListView进行对ListView的管理
		mPullToRefreshListView = (PullRefreshListView) findViewById(R.id.activity_display_best_select_listview);
		//如果需要展示横幅广告则添加
		if(isShowBannerOption()){
			// The header goes in before requestRelativeDatas sets the adapter. Its count is
			// subtracted from tapped positions in forward2ShareDetail.
			mPullToRefreshListView.addHeaderView(getHeaderViewForListview());
		}
		
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		//注册下拉刷新的监听器
		mPullToRefreshListView.setOnPullRefreshListener(this);
		
		mPullToRefreshListView.setOnLoadMoreListener(this);
		//设置监听器
		mPullToRefreshListView.setOnItemClickListener(this);
		mPullToRefreshListView.setOnScrollListener(this);
		// Load-more starts off and is turned on by dealLoadMoreDatas only after a full page
		// arrives.
		mPullToRefreshListView.setLoadMoreEnable(false);
	}
	/**
	 * 获得放进PullRefreshListView中的ListView
	 * @return
	 */
	@Override
	protected AbsListView getAbsListView() {
		return mPullToRefreshListView;
	}

	@Override
	protected void requestRelativeDatas() {
		// The adapter is set before any request starts, so a response always has an adapter to
		// fill. The spinner stays until a callback calls showContent or showEmptyText.
		setAdapter();//设置adapter
		mShareListInfo = new ShareListInfo();//实例化shareListInfo实体类设置用户shareINfo
		mProgressLayout.showProgress();
		//下拉刷新的数据加载--默认获取时间为零
		loadFirstPageDatas();
	}

	@Override
	public void updateShareStatus(ShareInfo shareInfo) {
		// Both update methods ignore their arguments and only redraw from the adapter's current
		// rows.
		mDisplayShareListAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateShareStatusAfterDelete(String shareId) {
		mDisplayShareListAdapter.notifyDataSetChanged();
	}

	@Override
	public List<ShareInfo> getShareInfos() {
		// Valid only after requestRelativeDatas, because mShareListInfo is null before it runs.
		return mShareListInfo.getSharenfos();
	}
	
	private void setAdapter() {
		mDisplayShareListAdapter = new DisplayShareListAdapter(isShowConcernOption());
		mPullToRefreshListView.setAdapter(mDisplayShareListAdapter);
		
		mDisplayShareListAdapter.setOnClickConcernAction(new DisplayShareListAdapter.IOnClickConcernAction() {
			
			@Override
			public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickActionType,
					ShareInfo shareInfo) {
				// A null item is ignored. Action types other than the four listed do nothing.
				if(shareInfo != null){
					//若点击了关注的动作则处理，若点击了其他则将其他的参数进行传递
					if(clickActionType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_CONCERN){
						dealWithConcern(shareInfo);
					}else if(clickActionType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_COMMENT){
						forward2ShareDetail(shareInfo, true);
					}else if(clickActionType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_LOVE){
						dealWithLove(shareInfo);
					}else if(clickActionType == ShareListItemView.CLICK_ACTION_TYPE.CLICK_FAVORITE){
						dealWithFavorite(shareInfo);
					}
				}
			}
		});
	}
	
	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
		//根据列表类型取消对应的请求
		if(isShowBestSelect()){
			BestSelectManager.clearSlideDatasTask();
			BestSelectManager.clearBestSelectListTask();
			TopicHotMananger.clearLoadTopicHotListTask();
		}else{
			DisplayConcernManager.clearConcernShareListTask();
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		loadFirstPageDatas();
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		// The argument is mCurrentPage, and loadMoreListDatas reads the field directly anyway.
		loadMoreListDatas(mCurrentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//点击了第几项
		forward2ShareDetail(position);
	}
	
	
	private void forward2ShareDetail(int position){
		// With one header, a tap at position 3 maps to item 2. A tap on the header gives -1 and is
		// ignored.
		int realPosition = position - mPullToRefreshListView.getHeaderViewsCount();//减去头视图的数量
		if(realPosition >= 0){
			forward2ShareDetail(mDisplayShareListAdapter.getItem(realPosition),false);
		}
	}
	

	/**
	 * 加载最佳精选列表数据
	 * @param pageIndex
	 * @param lastPageLastSharePassTime
	 */
	private void loadBestSelectListDatasByPage(int pageIndex, String lastPageLastSharePassTime){
		BestSelectManager.loadBestSelectList(DisplayBaseShareListActivity.this, pageIndex, ZinTaoApplication.getUserId_2(), null, lastPageLastSharePassTime, new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {
			
			@Override
			public void httpResponseSuccess(int code, ShareListInfo shareListInfo) {
				displayListDatas(code,shareListInfo);//显示数据的值
				// Both the success and the error paths end the refresh or load-more indicator
				// through displayRefrashStatus.
				displayRefrashStatus(mPullToRefreshListView);
			}
			
			@Override
			public void httpResponseEror(int code, String errorMsg) {
				// An error shows the content area even when no rows have been loaded.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullToRefreshListView);
				ToastUtils.showLongToast(DisplayBaseShareListActivity.this, errorMsg);
			}
		});
	}
	/**
	 * 加载关注列表数据
	 */
	private void loadConcernListDatasByPage(int pageIndex){
		DisplayConcernManager.loadConcernShareList(DisplayBaseShareListActivity.this, pageIndex, ZinTaoApplication.getUserId_2(), null, new GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo>() {
			
			@Override
			public void httpResponseSuccess(int code, ShareListInfo shareListInfo) {
				displayListDatas(code,shareListInfo);
				displayRefrashStatus(mPullToRefreshListView);
			}
			
			@Override
			public void httpResponseEror(int code, String errorMsg) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullToRefreshListView);
				ToastUtils.showLongToast(DisplayBaseShareListActivity.this, errorMsg);
			}
		});
	}
	
	private void displayListDatas(int code,ShareListInfo shareListInfo){
		// Success needs code 0 and status 1. A non-zero code leaves the list and the page number
		// untouched.
		if(code == 0){
			if(shareListInfo != null && shareListInfo.getStatus() == 1){
				boolean isShowBestSelect = isShowBestSelect();
				// Page 1 clears the old rows, so a pull-down refresh replaces the list. Later
				// pages append.
				if(mCurrentPage == 1){
					mShareListInfo.clear();
				}
				mShareListInfo.addAll(shareListInfo);
				// An empty merged list shows the mode's empty tip and does not advance the page.
				if(mShareListInfo.size() == 0){
					String tip = getString(isShowBestSelect?R.string.best_select_empty_tip:R.string.concern_empty_tip);
					mProgressLayout.showEmptyText(tip);
				}else{
					// The load-more check runs before mCurrentPage++, so it uses the number of the
					// page just loaded.
					dealLoadMoreDatas();
					resetAdapterDatas();
					mCurrentPage++;
					mProgressLayout.showContent();
				}
			}else{
				mProgressLayout.showContent();
			}
		}
	}
	
	private void resetAdapterDatas(){
		mDisplayShareListAdapter.resetDatas(mShareListInfo.getSharenfos(),mShareListInfo.getAttachmentPath(),mShareListInfo.getNowTime());
	}
	
	private void dealLoadMoreDatas(){
		// The page size is 10 for best-select and 20 for concern. Example: after best-select page
		// 2 (expected total 20), 17 rows disables load-more and 20 rows enables it.
		int alldataSize = isShowBestSelect()?10:20;
		if(mShareListInfo.size() < (mCurrentPage * alldataSize)){
			mPullToRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullToRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	private void loadFirstPageDatas(){
		//如果是最佳精选，那么调用loadHotTopicListDatas方法
		if(isShowBestSelect()){
			loadHotTopicListDatas();
			loadBestSelectBannerDatas();
			mCurrentPage = 1;
			mCurrentPageTime = "0";
			loadBestSelectListDatasByPage(mCurrentPage,mCurrentPageTime);
		}else{
			//初次刷新加载的数据
			mCurrentPage = 1;
			loadConcernListDatasByPage(mCurrentPage);
		}
	}
	
	
	/**
	 * 加载热门话题列表数据
	 */
	private void loadHotTopicListDatas(){
		
		// Always asks for page 1 with 10 hot topics.
		TopicHotMananger.loadTopicHotList(DisplayBaseShareListActivity.this,1, 10,new GsonHttpRequestProxy.IHttpResponseCallback<TopicSlideInfo>() {

			@Override
			public void httpResponseSuccess(int code, TopicSlideInfo topicSlideInfo) {
				
				// A null result is dropped silently. A non-success status shows the server's
				// message.
				if(topicSlideInfo != null){
					if(code == 0 && topicSlideInfo.getStatus() == 1){
						dealWithHotTopicDatas(topicSlideInfo);
					}else{
						ToastUtils.showLongToast(DisplayBaseShareListActivity.this, topicSlideInfo.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorMsg) {
				ToastUtils.showLongToast(DisplayBaseShareListActivity.this, errorMsg);
			}
		});
	}
	
	/**
	 * 父类中加载热门精选的广告部分--加载头部广告
	 */
	private void loadBestSelectBannerDatas(){
		BestSelectManager.loadSlideDatas(this, new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {

			@Override
			public void httpResponseSuccess(int code, SlideListInfo slideListInfos) {
				if(slideListInfos != null){
					if(code == 0 && slideListInfos.getStatus() == 1){
						dealWithBannerDatas(slideListInfos);
					}else{
						ToastUtils.showLongToast(DisplayBaseShareListActivity.this, slideListInfos.getMessage());
					}
				}
			}
			@Override
			public void httpResponseEror(int code, String errorMsg) {
				ToastUtils.showLongToast(DisplayBaseShareListActivity.this, errorMsg);
			}
		});
	}
	
	//上拉加载更多的过程
	private void loadMoreListDatas(int pageIndex){
		if(isShowBestSelect()){  //若为最佳精选
			// The accumulated list's last timestamp is the cursor for the next best-select page.
			// The concern feed pages by number only.
			String lastPageLastSharePassTime = mShareListInfo.getLastTimeStamp();
			loadBestSelectListDatasByPage(mCurrentPage,lastPageLastSharePassTime);
		}else{
			loadConcernListDatasByPage(mCurrentPage);
		}
	}
	
	/**
	 * Empty hook. Subclasses override it to show hot topics, usually in the list header.
	 */
	protected void dealWithHotTopicDatas(TopicSlideInfo topicSlideInfo) {
		//添加热门文章数据的加载
	}
	
	/**
	 * Empty hook. Subclasses override it to fill the banner header from the slide data.
	 */
	protected void dealWithBannerDatas(SlideListInfo slideListInfos){
		
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		// No share parameters are offered from this list screen.
		return null;
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_display_best_select_layout;
	}

}
