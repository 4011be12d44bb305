/*
 * Runs a trading home screen that puts three tab lists (ongoing, upcoming and past group-buys)
 * into one pull-to-refresh list view by swapping adapters on it. Two header views are added to the
 * list: a banner pager with dots and a topic container, then a tab strip. A second, floating copy
 * of the tab strip (mStrikeLayout) appears once the list scrolls past them, and both strips are
 * kept checked and animated together. Each tab's scroll position is saved before a switch and
 * restored after the adapter swap. SaleManager requests report back through callbacks that fill
 * the per-tab data objects, reset adapters and stop refresh indicators; only the history tab
 * pages. registerListener and requestRelativeDatas both use views found in initializeViews, so
 * that method has to run first.
 */
package com.brinofen.app.activity.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.sale.groupon.V2GrouponDetailActivity;
import com.brinofen.app.adapter.SlidingAdapter;
import com.brinofen.app.adapter.sale.SaleGoingOnAdapter;
import com.brinofen.app.adapter.sale.SaleHistoryAdapter;
import com.brinofen.app.adapter.sale.SaleWillStartAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.bean.sale.GrouponGoingOnListInfo;
import com.brinofen.app.bean.sale.GrouponInfo;
import com.brinofen.app.bean.sale.GrouponListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.SaleManager;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.banner.ADViewPager;
import com.brinofen.app.widget.banner.DotViews;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.sale.TopicTypeContainerLayout;

import java.util.List;

/****
 * 
 * 
 * 交易首页Activity
 * 
 * 
 */
public class SaleTabActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener, AbsListView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**正在热团*/
    private final int INDEX_GOING_ON = 0;
    /**即将开团*/
    private final int INDEX_WILL_START = 1;
    /**开团历史*/
    private final int INDEX_HISTORY = 2;

    /**
     * Whether the history list has another page, set by loadMoreDatasStatus and reapplied when
     * switching back to the history tab, because the other tabs turn load-more off.
     */
    private boolean isLoadMore = false;
	/**悬浮选项卡*/
	private RadioButton mRbHistory;
	private RadioButton mRbGoingOn;
	private RadioButton mRbWillStart;
	
	/**列表头部选项卡*/
	private RadioButton mStrikeHistory;
	private RadioButton mStrikeGoingOn;
	private RadioButton mStrikeWillStart;
	
	/**
	 * Tab the indicator line last moved to; compared with mCurrentIndex to pick the animation
	 * start and updated only in startMoveLineAnimation.
	 */
	private int mPreIndex = 0;
	private int mCurrentIndex = 0;
	/**
	 * Next history page to request, starting at 1; it is incremented only after a successful
	 * history response and reset to 1 by a pull refresh on the history tab.
	 */
	private int mCurrentPage = 1;
	/**
	 * One third of the screen width, the horizontal distance between tab positions used for the
	 * indicator line animations.
	 */
	private float mOffest;
	private ImageView mLine;
	private ImageView mStrikeLine;
	
	private SaleWillStartAdapter mSaleWillStartAdapter;
	
	private SaleHistoryAdapter mSaleHistoryAdapter;
	private SaleGoingOnAdapter mSaleGoingOnAdapter;
	
	private DotViews mDotViews;
	private FrameLayout mStrikeLayout;
	private ADViewPager mAdViewPager;
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private TopicTypeContainerLayout mTypeContainerLayout;
	
	/**
	 * Per-tab data objects are created lazily: ongoing in requestRelativeDatas, the other two on
	 * their first tab switch, where null triggers the first load.
	 */
	private GrouponListInfo mWillStartGrouponListInfo;
	private GrouponListInfo mHistoryGrouponListInfo;
	private GrouponGoingOnListInfo mGoingGrouponListInfo;
	
	/**
	 * First visible item index per tab, recorded in onScroll for whichever tab is current and
	 * restored by updateLastScrollPosition.
	 */
	private int mWillStartFirst;
	private int mHistroyFirst;
	private int mGoingOnFirst;
	
	/**
	 * Pixel top of the first visible child per tab, captured by saveCurrentOffsetTop just before a
	 * tab switch.
	 */
	private int mWillStartTop;
	private int mHistroyTop;
	private int mGoingOnTop;
	
	@Override
	protected void clearRequestTask() {
		// Clears all seven SaleManager task kinds this screen can start, including the notice and
		// sale-again requests, not only the list loads.
		SaleManager.clearSaleAgainTask();
		SaleManager.clearsaleAddNoticeTask();
		SaleManager.clearsaleCancelNoticeTask();
		SaleManager.clearSaleBannnerDatasTask();
		SaleManager.clearSaleGoingOnListDatasTask();
		SaleManager.clearSaleHistoryListDatasTask();
		SaleManager.clearSaleWillStartListDatasTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_sale_layout;
	}

	@Override
	protected void requestRelativeDatas() {
		// Only the ongoing tab is prepared here; the other tabs create their adapters and data on
		// first switch. The progress view stays up until the banner or ongoing callback calls
		// showContent.
		mGoingGrouponListInfo = new GrouponGoingOnListInfo();
		mSaleGoingOnAdapter = new SaleGoingOnAdapter();
		mPullRefreshListView.setAdapter(mSaleGoingOnAdapter);
		mProgressLayout.showProgress();
		loadSaleBannerDatas();
		loadSaleGoingOnDatas();
	}

	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpActionBar();
		// Must be computed before inflateListHeaderViews, which ends in initLinePositionAndSize
		// reading mOffest.
		mOffest = ScreenUtils.getScreenWidth(this) / 3f;
		mStrikeLayout = (FrameLayout)findViewById(R.id.activity_sale_strike_layout);
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_sale_progress_layout);
		// These views come from the floating strip; the in-list strip is inflated separately in
		// inflateListHeaderViews with the same ids, giving two sets of tab buttons.
		mLine = (ImageView)mStrikeLayout.findViewById(R.id.activity_sale_second_header_line);
		mPullRefreshListView = (PullRefreshListView)findViewById(R.id.activity_sale_refresh_listview);
		mRbHistory = (RadioButton)mStrikeLayout.findViewById(R.id.activity_sale_second_header_history);
		mRbGoingOn = (RadioButton)mStrikeLayout.findViewById(R.id.activity_sale_second_header_going_on);
		mRbWillStart = (RadioButton)mStrikeLayout.findViewById(R.id.activity_sale_second_header_will_start);
		inflateListHeaderViews();
	}
	
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mRbHistory.setOnClickListener(this);
		mRbGoingOn.setOnClickListener(this);
		mRbWillStart.setOnClickListener(this);
		mStrikeGoingOn.setOnClickListener(this);
		mStrikeHistory.setOnClickListener(this);
		mStrikeWillStart.setOnClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnScrollListener(this);
		// Load-more starts off because only the history tab pages, and the ongoing tab is shown
		// first.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// The banner is reloaded on every pull refresh whatever the tab; only history resets its
		// page to 1, since the other tabs replace their whole list on each load.
		loadSaleBannerDatas();
		if(mCurrentIndex == INDEX_GOING_ON){
			loadSaleGoingOnDatas();
		}else if(mCurrentIndex == INDEX_WILL_START){
			loadSaleWillStartDatas();
		}else{
			mCurrentPage = 1;
			loadSaleHistoryListDatas(mCurrentPage);
		}
	}

	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// Only the history tab pages; the request uses mCurrentPage, which the previous successful
		// response already advanced.
		if(mCurrentIndex == INDEX_HISTORY ){
			loadSaleHistoryListDatas(mCurrentPage);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Items 0 and 1 are treated as the two added headers: from index 2 on, the in-list tab
		// strip has scrolled away and the floating copy is shown instead.
		if(firstVisibleItem >= 2){
			mStrikeLayout.setVisibility(View.VISIBLE);
		}else{
			mStrikeLayout.setVisibility(View.GONE);
		}
		// Records the position under the current tab so that switching away and back can restore
		// it.
		if(mCurrentIndex == INDEX_GOING_ON){
			mGoingOnFirst = firstVisibleItem;
		}else if(mCurrentIndex == INDEX_WILL_START){
			mWillStartFirst = firstVisibleItem;
		}else{
			mHistroyFirst = firstVisibleItem;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		forward2GroupOnDetail(position);
	}

    @Override
    protected void onResume() {
        super.onResume();

		// Restarts the banner's 3000 ms autoplay only when there is more than one dot, matching
		// the rule in displayBannerDatas.
		if(!mAdViewPager.isPlaying() && mDotViews.size() > 1){
			mAdViewPager.play(3000);
		}
    }

    @Override
    protected void onPause() {
		if(mAdViewPager.isPlaying()){
			mAdViewPager.stop();
		}
        super.onPause();
    }
	
	@Override
	public void onClick(View view) {
		// Both tab strips use the same ids, so each branch handles a click from either copy.
		if(view.getId() == R.id.activity_sale_second_header_going_on){
			switchTabList(true, false, false);
		}else if(view.getId() == R.id.activity_sale_second_header_will_start){
			switchTabList(false, true, false);
		}else if(view.getId() == R.id.activity_sale_second_header_history){
			switchTabList(false, false, true);
		}
	}
	
	/**
	 * 跳转至团购详情页面
	 * 
	 * @param position
	 */
	private void forward2GroupOnDetail(int position){
		// List positions include header views, so the header count is subtracted to get the data
		// index; with a header count of 2, position 5 maps to item 3, and taps on headers give a
		// negative index and are ignored.
		int index = position - mPullRefreshListView.getHeaderViewsCount();
		if(index >= 0){
			List<GrouponInfo> grouponInfos = null;
			grouponInfos = createItemDatas(grouponInfos);
			if(grouponInfos != null){
				GrouponInfo grouponInfo = grouponInfos.get(index);
				if(grouponInfo != null){
					// Only the id, title and focus image of the item are put into the extra passed
					// to the detail screen.
					GroupBuyJio groupBuyJio = createTempDatas(grouponInfo);
					Intent intent = new Intent(this,V2GrouponDetailActivity.class);
					intent.putExtra("jio", groupBuyJio);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Returns the list for the current tab, or the passed-in value (null from the caller) when
	 * that tab's data has not been loaded.
	 */
	private List<GrouponInfo> createItemDatas(List<GrouponInfo> grouponInfos) {
		if(mCurrentIndex == INDEX_GOING_ON && mGoingGrouponListInfo.getGrouponDataInfo() != null){
			grouponInfos = mGoingGrouponListInfo.getGrouponDataInfo().getGrouponInfos();
		}else if(mWillStartGrouponListInfo != null && mCurrentIndex == INDEX_WILL_START){
			grouponInfos = mWillStartGrouponListInfo.getGrouponInfos();
		}else if(mHistoryGrouponListInfo.getGrouponInfos() != null && mCurrentIndex == INDEX_HISTORY){
			grouponInfos = mHistoryGrouponListInfo.getGrouponInfos();
		}
		return grouponInfos;
	}

	private GroupBuyJio createTempDatas(GrouponInfo grouponInfo) {
		GroupBuyJio groupBuyJio = new GroupBuyJio();
		groupBuyJio.setId(grouponInfo.getId());
		groupBuyJio.setTitle(grouponInfo.getTitle());
		groupBuyJio.setFocusImg(grouponInfo.getFocusImg());
		return groupBuyJio;
	}

	/**
	 * 切换Tab列表
	 * 
	 * @param isGoingOnTab
	 * @param isWillStartTab
	 * @param isHistoryTab
	 */
	private void switchTabList(boolean isGoingOnTab, boolean isWillStartTab, boolean isHistoryTab) {
		// Each branch returns early if the tab is already current, so a repeated tap does nothing
		// at all. saveCurrentOffsetTop must run before mCurrentIndex changes, because it stores
		// the offset under the current index.
		if(isGoingOnTab){
			if(mCurrentIndex == INDEX_GOING_ON){
				return;
			}
			saveCurrentOffsetTop();
			mCurrentIndex = INDEX_GOING_ON;
			mPullRefreshListView.setAdapter(mSaleGoingOnAdapter);
			mPullRefreshListView.setLoadMoreEnable(false);
		}else if(isWillStartTab){
			if(mCurrentIndex == INDEX_WILL_START){
				return;
			}
			saveCurrentOffsetTop();
			switchWillStartDatas();
			mCurrentIndex = INDEX_WILL_START;
			mPullRefreshListView.setLoadMoreEnable(false);
		}else if(isHistoryTab){
			if(mCurrentIndex == INDEX_HISTORY){
				return;
			}
			saveCurrentOffsetTop();
			switchHistoryDatas();
			mCurrentIndex = INDEX_HISTORY;
			// History restores the load-more state from its last page result; the other two tabs
			// always turn it off.
			mPullRefreshListView.setLoadMoreEnable(isLoadMore);
		}
		// Stops any refresh or load-more indicator left running from the previous tab, then
		// restores the new tab's scroll position after its adapter is set.
		displayRefreshStatus();
		updateLastScrollPosition();
		updateTabSelectStatus(isGoingOnTab, isWillStartTab, isHistoryTab);
	}
	
	/**
	 * 切换开团历史数据
	 */
	private void switchHistoryDatas(){
		// The adapter is set on every visit, but data is requested only on the first one, when
		// mCurrentPage is still 1.
		setHistoryAdapter();
		if(mHistoryGrouponListInfo == null){
			mHistoryGrouponListInfo = new GrouponListInfo();
			loadSaleHistoryListDatas(mCurrentPage);
		}
	}
	
	/**
	 * 跳转至搜索页面
	 * @param view
	 */
	public void forward2Search(View view) {
		Intent intent = new Intent(this, V2SearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void setHistoryAdapter() {
		// Created once and reused; its callback sends the sale-again action of a row to saleAgain.
		if(mSaleHistoryAdapter == null){
			mSaleHistoryAdapter = new SaleHistoryAdapter();
			mSaleHistoryAdapter.setOnSaleAgainCallback(new SaleHistoryAdapter.IonSaleAgainCallback() {
				
				@Override
				public void onSaleAgain(GrouponInfo grouponInfo) {
					saleAgain(grouponInfo);
				}
			});
		}
		mPullRefreshListView.setAdapter(mSaleHistoryAdapter);
	}

	/**
	 * 切换即将开团数据
	 */
	private void switchWillStartDatas() {
		// The adapter is built once and later switches show the cached list; a load starts only on
		// the first visit.
		if(mSaleWillStartAdapter == null){
			mSaleWillStartAdapter = new SaleWillStartAdapter();
			mSaleWillStartAdapter.setOnNoticeCallback(new SaleWillStartAdapter.IonNoticeCallback() {
				
				@Override
				public void onNoticeAction(GrouponInfo grouponInfo) {
					dealWithNotice(grouponInfo);
				}
			});
		}
		mPullRefreshListView.setAdapter(mSaleWillStartAdapter);
		if(mWillStartGrouponListInfo == null){
			mWillStartGrouponListInfo = new GrouponListInfo();
			loadSaleWillStartDatas();
		}
	}
	
	/**
	 * 提醒处理
	 * @param grouponInfo
	 */
	private void dealWithNotice(GrouponInfo grouponInfo){
		if(grouponInfo != null){
			// An isApply of 1 means a reminder is already set, so the tap cancels it; any other
			// value adds one.
			if(grouponInfo.getIsApply() == 1){
				cancelSaleNotice(grouponInfo);
			}else{
				addSaleNotice(grouponInfo);
			}
		}
	}
	
	/**
	 * 添加提醒通知
	 */
	private void addSaleNotice(final GrouponInfo grouponInfo){
		SaleManager.saleAddNotice(this,grouponInfo.getId(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int code, BaseBean t) {
				if(t != null){
					ToastUtils.showLongToast(SaleTabActivity.this, t.getMessage());
					// The server message is shown whenever a body arrives, but the reminder flag
					// changes only when code is 0 and status is at least 1; the row is then
					// redrawn.
					if(code == 0 && t.getStatus() >= 1){
						grouponInfo.setIsApply(1);
						mSaleWillStartAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 取消提醒通知
	 */
	private void cancelSaleNotice(final GrouponInfo grouponInfo){
		SaleManager.saleCancelNotice(this,grouponInfo.getId(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int code, BaseBean t) {
				if(t != null){
					ToastUtils.showLongToast(SaleTabActivity.this, t.getMessage());
					if(code == 0 && t.getStatus() >= 1){
						// Same success rule as addSaleNotice, clearing the flag instead of setting
						// it.
						grouponInfo.setIsApply(0);
						mSaleWillStartAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 立即开卖
	 */
	private void saleAgain(GrouponInfo grouponInfo){
		// A logged-out user is sent to login and no request is made.
		if(!ZinTaoApplication.isLogin()){
			forward2Login();
		}else{
			requestSaleAgain(grouponInfo);
		}
	}
	
	/**
	 * 请求开卖
	 */
	private void requestSaleAgain(GrouponInfo grouponInfo){
		// Sends the item's id, title, description and photo with the user id; the price is turned
		// into a string through StringBuilder.
		SaleManager.saleAgain(this,ZinTaoApplication.getUserId_2(),grouponInfo.getId(),grouponInfo.getTitle(),new StringBuilder().append(grouponInfo.getPrice()).toString(),
				grouponInfo.getDes(),grouponInfo.getPhoto(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int code, BaseBean t) {
				if(t != null){
					ToastUtils.showLongToast(SaleTabActivity.this, t.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 更新Tab选中状态
	 * @param isGoingOnTab
	 * @param isWillStartTab
	 * @param isHistoryTab
	 */
	private void updateTabSelectStatus(boolean isGoingOnTab, boolean isWillStartTab, boolean isHistoryTab) {
		// Runs the animation while mPreIndex still holds the old tab, then sets the same checked
		// state on both strips so the floating and in-list copies match.
		startMoveLineAnimation();
		mRbGoingOn.setChecked(isGoingOnTab);
		mStrikeGoingOn.setChecked(isGoingOnTab);
		mRbHistory.setChecked(isHistoryTab);
		mStrikeHistory.setChecked(isHistoryTab);
		mRbWillStart.setChecked(isWillStartTab);
		mStrikeWillStart.setChecked(isWillStartTab);
	}
	
	/**
	 * 开始 移动指示 动画
	 */
	private void startMoveLineAnimation(){
		// mPreIndex is updated even when no animation was built, so the next switch starts from
		// the new tab.
		if(mPreIndex != mCurrentIndex){
			Animation animation = null;
			animation = createMoveAnimation(animation);
			if(animation != null){
				// Fill-after keeps the line at its end position once the 300 ms run ends; the same
				// Animation object drives both lines.
				animation.setFillEnabled(true);
				animation.setFillAfter(true);
				animation.setDuration(300L);
				mLine.startAnimation(animation);
				mStrikeLine.startAnimation(animation);
			}
			mPreIndex = mCurrentIndex;
		}
	}

	/**
	 * 创建移动指示动画
	 * @param animation
	 * @return
	 */
	private Animation createMoveAnimation(Animation animation) {
		// Moves from the previous tab's x to the new one's. With a 1080 px screen, mOffest is 360:
		// upcoming (1) to ongoing (0) goes from 360 to 0, and history (2) to upcoming goes from
		// 720 to 360. Each else branch covers the one remaining previous tab.
		if(mCurrentIndex == INDEX_GOING_ON ){
			if(mPreIndex == INDEX_HISTORY){
				animation = new TranslateAnimation(mOffest * INDEX_HISTORY, 0, 0, 0);
			}else{
				animation = new TranslateAnimation(mOffest * INDEX_WILL_START, 0, 0, 0);
			}
		}else if(mCurrentIndex == INDEX_WILL_START){
			if(mPreIndex == INDEX_GOING_ON){
				animation = new TranslateAnimation(0, mOffest * INDEX_WILL_START, 0, 0);
			}else{
				animation = new TranslateAnimation(mOffest * INDEX_HISTORY, mOffest * INDEX_WILL_START, 0, 0);
			}
		}else if(mCurrentIndex == INDEX_HISTORY){
			if(mPreIndex == INDEX_GOING_ON){
				animation = new TranslateAnimation(0, mOffest * INDEX_HISTORY, 0, 0);
			}else{
				animation = new TranslateAnimation(mOffest * INDEX_WILL_START, mOffest * INDEX_HISTORY, 0, 0);
			}
		}
		return animation;
	}
	
	/**
	 * Stores the top of the first visible child (0 when the list has no children) under the tab
	 * being left.
	 */
	private void saveCurrentOffsetTop() {
		int top = getOffestTop();
		if(mCurrentIndex == INDEX_GOING_ON){
			mGoingOnTop = top;
		}else if(mCurrentIndex == INDEX_WILL_START){
			mWillStartTop = top;
		}else{
			mHistroyTop = top;
		}
	}

	private int getOffestTop() {
		int top = 0;
		View view = mPullRefreshListView.getChildAt(0);
		if(view != null){
			top = view.getTop();
		}
		return top;
	}
	/**
	 *填充 ListView Header 
	 */
	@SuppressLint("InflateParams")
	private void inflateListHeaderViews() {
		View headerView = null;
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// First header: banner pager, its dots and the topic container. The banner height is 7/16
		// of the screen width, so a 1080 px screen gives (int) 472.5 = 472 px.
		headerView = layoutInflater.inflate(R.layout.activity_sale_first_header_layout, null);
		mDotViews = (DotViews)headerView.findViewById(R.id.activity_sale_header_dots);
		mAdViewPager = (ADViewPager)headerView.findViewById(R.id.activity_sale_header_ad_viewpager);
		mTypeContainerLayout = (TopicTypeContainerLayout)headerView.findViewById(R.id.activity_top_type_container_layout);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(this) * 7f / 16f));
		mAdViewPager.setLayoutParams(layoutParams);
		mPullRefreshListView.addHeaderView(headerView);
		
		// Second header: the in-list tab strip with its own indicator line.
		headerView = layoutInflater.inflate(R.layout.activity_sale_second_header_layout, null);
		mStrikeLine = (ImageView)headerView.findViewById(R.id.activity_sale_second_header_line);
		mStrikeHistory = (RadioButton)headerView.findViewById(R.id.activity_sale_second_header_history);
		mStrikeGoingOn = (RadioButton)headerView.findViewById(R.id.activity_sale_second_header_going_on);
		mStrikeWillStart = (RadioButton)headerView.findViewById(R.id.activity_sale_second_header_will_start);
		mPullRefreshListView.addHeaderView(headerView);
		initLinePositionAndSize();
	}
	
	/**
	 * 初始化　指示线　位置和大小
	 */
	private void initLinePositionAndSize() {
		float scale = mOffest / mOffest;
		// Both indicator lines get the same image matrix so they are drawn alike.
		Matrix matrix = new Matrix();
		matrix.postScale(scale, 1);
		mLine.setImageMatrix(matrix);
		mStrikeLine.setImageMatrix(matrix);
	}
	
	/**
	 * 加载即将开团列表数据
	 */
	private void loadSaleWillStartDatas() {
		// Each upcoming load replaces the whole list; failures only stop the refresh indicators
		// and show the error.
		SaleManager.loadSaleWillStartListDatas(this,new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {

			@Override
			public void httpResponseSuccess(int code, GrouponListInfo grouponListInfo) {
				displayWillStartListDatas(code, grouponListInfo);
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				displayRefreshStatus();
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 加载交易页面 Banner 数据
	 */
	private void loadSaleBannerDatas(){
		SaleManager.loadSaleBannnerDatas(this,new GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo>() {

			@Override
			public void httpResponseSuccess(int code,SlideListInfo slideListInfo) {
				// Whichever of the banner or ongoing callbacks returns first hides the progress
				// view; the second call has nothing left to change.
				mProgressLayout.showContent();
				displaySaleBannerDatas(code, slideListInfo);
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				displayRefreshStatus();
				mProgressLayout.showContent();
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 加载正在热团列表数据
	 */
	private void loadSaleGoingOnDatas(){
		SaleManager.loadSaleGoingOnListDatas(this,new GsonHttpRequestProxy.IHttpResponseCallback<GrouponGoingOnListInfo>() {

			@Override
			public void httpResponseSuccess(int code,GrouponGoingOnListInfo grouponListInfo) {
				mProgressLayout.showContent();
				displayGoingOnListDatas(code, grouponListInfo);
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				displayRefreshStatus();
				mProgressLayout.showContent();
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 显示即将开团列表数据
	 * 
	 * @param code
	 * @param grouponListInfo
	 */
	private void displayWillStartListDatas(int code, GrouponListInfo grouponListInfo) {
		if(grouponListInfo != null){
			if(code == 0 && grouponListInfo.getStatus() == 1){
				// Clears and refills the existing object instead of replacing it, so
				// createItemDatas and the adapter keep reading the same instance.
				mWillStartGrouponListInfo.clear();
				mWillStartGrouponListInfo.addAll(grouponListInfo);

				mSaleWillStartAdapter.setAttachmentPath(grouponListInfo.getAttachmentPath());
				mSaleWillStartAdapter.resetDatas(mWillStartGrouponListInfo.getGrouponInfos());
				displayRefreshStatus();
			}else{
				displayRefreshStatus();
			}
		}
	}
	
	/**
	 * 显示正在热团列表数据
	 * 
	 * @param code
	 * @param grouponListInfo
	 */
	private void displayGoingOnListDatas(int code, GrouponGoingOnListInfo grouponListInfo) {
		if(grouponListInfo != null){
			if(code == 0 && grouponListInfo.getStatus() == 1){
				mGoingGrouponListInfo.clear();
				mGoingGrouponListInfo.addAll(grouponListInfo);

				// The response's current time and attachment path are passed to the adapter before
				// the rows are reset.
				mSaleGoingOnAdapter.setNowTime(grouponListInfo.getNowTime());
				mSaleGoingOnAdapter.setAttachmentPath(grouponListInfo.getAttachmentPath());
				if(mGoingGrouponListInfo.getGrouponDataInfo() != null){
					mSaleGoingOnAdapter.resetDatas(mGoingGrouponListInfo.getGrouponDataInfo().getGrouponInfos());
					// The top types from the response are copied onto the kept data, which then
					// feeds the topic container in the first header.
					mGoingGrouponListInfo.getGrouponDataInfo().setTopTypes(grouponListInfo.getGrouponDataInfo().getTopTypes());
					mTypeContainerLayout.setTopicTypeDatas(mGoingGrouponListInfo.getGrouponDataInfo());
				}
				displayRefreshStatus();
			}else{
				displayRefreshStatus();
			}
		}
	}
	
	/**
	 * 显示开团历史列表数据
	 * 
	 * @param code
	 * @param grouponListInfo
	 */
	private void displayHistoryListDatas(int code, GrouponListInfo grouponListInfo) {
		if(grouponListInfo != null){
			if(code == 0 && grouponListInfo.getStatus() == 1){
				// Page 1 replaces the list and later pages append. mCurrentPage advances only here
				// on success, so a failed page is requested again on the next load-more.
				if(mCurrentPage == 1){
					mHistoryGrouponListInfo.clear();
				}
				mHistoryGrouponListInfo.addAll(grouponListInfo);
				mSaleHistoryAdapter.setAttachmentPath(grouponListInfo.getAttachmentPath());
				mSaleHistoryAdapter.resetDatas(mHistoryGrouponListInfo.getGrouponInfos());
				loadMoreDatasStatus();
				displayRefreshStatus();
				mCurrentPage++;
			}else{
				displayRefreshStatus();
			}
		}
	}
	
	/**
	 * 加载开团历史列表数据
	 */
	private void loadSaleHistoryListDatas(int page){
		SaleManager.loadSaleHistoryListDatas(this,page,new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {

			@Override
			public void httpResponseSuccess(int code,GrouponListInfo grouponListInfo) {
				displayHistoryListDatas(code, grouponListInfo);
			}

			@Override
			public void httpResponseEror(int code, String errorTip) {
				displayRefreshStatus();
				ToastUtils.showLongToast(SaleTabActivity.this, errorTip);
			}
		});
	}
	
	/**
	 * 显示 交易页面 Banner 数据
	 * 
	 * @param code
	 * @param slideListInfo
	 */
	private void displaySaleBannerDatas(int code, SlideListInfo slideListInfo) {
		// A non-success status only stops the refresh indicators; a null body changes nothing.
		if(slideListInfo != null){
			if(code == 0 && slideListInfo.getStatus() == 1){
				displayBannerDatas(slideListInfo);
			}else{
				displayRefreshStatus();
			}
		}
	}
	
	private void displayBannerDatas(SlideListInfo slideListInfo) {
		// An empty slide list leaves the previous banner adapter in place.
		if(slideListInfo.size() > 0){
			mDotViews.setSize(slideListInfo.size());
			SlidingAdapter slidingAdapter = new SlidingAdapter(this,slideListInfo.getAttachmentPath(), slideListInfo.getSlideInfos());
			mAdViewPager.setAdapter(slidingAdapter);
			mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override public void onPageScrolled(int arg0, float arg1, int arg2) {}
				@Override public void onPageScrollStateChanged(int arg0) {}
				@Override public void onPageSelected(int position) {
					mDotViews.select(position);
				}
			});
			// Autoplay runs only with two or more slides, matching the check in onResume.
			if(slideListInfo.size() > 1){
				mAdViewPager.play(3000);
			}else{
				mAdViewPager.stop();
			}
			
		}
	}

	/**
	 * 显示下拉刷新状态
	 */
	private void displayRefreshStatus() {
		// Called after every response, success or failure, so any pull-refresh or load-more
		// indicator is ended.
		if(mPullRefreshListView.isRefreshing()){
			mPullRefreshListView.stopPullRefresh();
		}
		if(mPullRefreshListView.isLoadingMore()){
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	/**
	 * 处理加载更多数据状态
	 */
	private void loadMoreDatasStatus() {
		if(mHistoryGrouponListInfo != null){
			// Treats 10 items as a full page and runs before mCurrentPage is incremented: after
			// page 2, 20 items gives 20 > 20 false, so more pages remain, while 15 items ends
			// paging.
			if(mCurrentPage * 10 > mHistoryGrouponListInfo.size()){
				isLoadMore = false;
				mPullRefreshListView.setLoadMoreEnable(false);
			}else{
				isLoadMore = true;
				// The result is kept in isLoadMore, but load-more is enabled only if the history
				// tab is showing when the response arrives.
				mPullRefreshListView.setLoadMoreEnable(mCurrentIndex == INDEX_HISTORY);
			}
		}
	}

	/**
	 * 更新最后滚动到的位置
	 */
	private void updateLastScrollPosition() {
		// Restores the current tab's saved first item and pixel offset after its adapter has been
		// set.
		if(mCurrentIndex == INDEX_GOING_ON){
			mPullRefreshListView.setSelectionFromTop(mGoingOnFirst,mGoingOnTop);
		}else if(mCurrentIndex == INDEX_WILL_START){
			mPullRefreshListView.setSelectionFromTop(mWillStartFirst,mWillStartTop);
		}else{
			mPullRefreshListView.setSelectionFromTop(mHistroyFirst,mHistroyTop);
		}
	}
}
