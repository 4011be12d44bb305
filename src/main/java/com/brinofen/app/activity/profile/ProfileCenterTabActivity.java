/*
 * Shows the signed-in user's profile page as one pull-to-refresh list topped by three header views
 * (background, user block, and an article/favorite tab bar), with the list body switched between a
 * paged share list and a favorite list. Setup runs through the base-class hooks: initializeViews
 * builds the headers, registerListener wires the list callbacks, and requestRelativeDatas installs
 * the share adapter and fires the first profile and share-page requests. Server replies come back
 * through callbacks that stop the refresh and load-more spinners, merge data and set paging.
 * mCurrentIndex, mShareCurrentPage and the held list objects decide what pull-down, load-more and
 * item clicks act on, while the scroll offset fades the action bar in.
 */
package com.brinofen.app.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.DisplayFavoriteOperationActivity;
import com.brinofen.app.adapter.profile.ProfileShareListAdapter;
import com.brinofen.app.adapter.profile.center.ProfileCenterFavoriteAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.display.favorite.FavoriteListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.bean.profile.index.ProfileShareListInfo;
import com.brinofen.app.bean.synchronous.FansSynchronousInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.favorite.FavoriteManager;
import com.brinofen.app.manager.profile.ProfileCenterMessageEventManager;
import com.brinofen.app.manager.profile.ProfileCenterUserMessageManager;
import com.brinofen.app.manager.profile.ProfileIndexManager;
import com.brinofen.app.manager.profile.message.MessageManager;
import com.brinofen.app.widget.actionsheet.ShareActionSheet;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;
import com.brinofen.app.widget.logic.profile.ProfileCenterThridHeaderView;
import com.brinofen.app.widget.logic.profile.ProfileHeaderView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;
import com.brinofen.app.widget.observable.ScrollUtils;

import java.util.List;

/**
 * @category     个人中心
 */
public class ProfileCenterTabActivity extends DisplayFavoriteOperationActivity   
                                                implements View.OnClickListener, 
                                                                   OnLoadMoreListener,
                                                                   AdapterView.OnItemClickListener, 
                                                                   ShareActionSheet.IonClickItemCallback,
                                                                   ObservableScrollViewCallbacks,
                                                                   OnPullRefreshListener{	
	/** 收藏适配器 **/
	private ProfileCenterFavoriteAdapter mProfileCenterCollectAdapter;

	/**
	 * Single list that holds the three headers plus whichever tab adapter is active; refresh,
	 * load-more and item clicks for both tabs all arrive through it.
	 */
	private DirectionPullListView mExpandableListview;
	/** 加载分享 **/
	private int mShareCurrentPage = 1;
	/** 文章或是收藏 **/
	private int mCurrentEssay = 0;
	/**
	 * Selected tab: equal to mCurrentEssay (0) means articles, anything else means favorites; set
	 * in switchTabList and read by item clicks, load-more and refresh.
	 */
	private int mCurrentIndex = mCurrentEssay;
	/** 设置 **/
	private ImageButton mUserSet;
	/** 用户中心的本身信息 **/
	private ProfileCenterInfo profileCenterInfo;
	/** 收藏总数 **/
	private int mProfileCenterCollectNum;
	/** 收藏信息 **/
	private FavoriteListInfo mFavoriteListInfo;
	/** 头部视图 **/
	private ProfileHeaderView mProfileHeaderView;
	
	/** 分享信息 **/
	private ProfileShareListInfo mProfileShareListInfo; 
	/** 分享适配器 **/
	private ProfileShareListAdapter mProfileShareListAdapter;
	
	/** 显示用户信息头部视图 **/
	private ProfileCenterThridHeaderView mCenterThridHeaderView;
	/**
	 * Second list header, inflated in initProfileHeaderView with no parent and added to the list.
	 */
	private View mProfileFirstHeaderView;
	/**
	 * Action-bar title, hidden while scrollY is at most 300 and filled in and shown beyond that.
	 */
	private TextView mProfileCenterTitle;
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
	
	/**
	 * Only redraws the share rows; the shareInfo argument is not used here.
	 */
	@Override
	public void updateShareStatus(ShareInfo shareInfo) {
		if (mProfileShareListAdapter != null) {
			mProfileShareListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void updateShareStatusAfterDelete(String shareId) {
		// After a delete the share rows are only redrawn; shareId is not used here.
		if (mProfileShareListAdapter != null) {
			mProfileShareListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public List<ShareInfo> getShareInfos() {
		// Returns the live list inside mProfileShareListInfo, or null when the reply had no share
		// data block; mProfileShareListInfo is first created in requestRelativeDatas, so this
		// relies on that having run.
		return mProfileShareListInfo.getShareDataInfo() != null ?
				mProfileShareListInfo.getShareDataInfo().getShareInfos() : null;
	}
	
	@Override
	public Activity getDialogContext() {
		return this;
	}
	
	@Override
	protected boolean isStatusBarTranslucent() {
		return true;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}
	
	/**
	 * Adds cancellation of the pending message and profile-header requests to the base-class
	 * cleanup.
	 */
	@Override
	protected void clearRequestTask() {
		super.clearRequestTask();
		MessageManager.clearUpdateMessageNumTask();
		ProfileCenterMessageEventManager.clearLoadMessageEventTask();
		ProfileCenterUserMessageManager.clearProfileCenterUserMessage();
		MessageManager.clearDeleteMessageByIdTask();
		MessageManager.clearUpdateMessageNumTask();
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_center_layout;
	}
	
	/**
	 * The share adapter is installed before the share page request because
	 * displayProfileShareListDatas calls resetDatas on it.
	 */
	@Override
	protected void requestRelativeDatas() {
		/** 设置适配器 **/
		setAdapter();
		loadUserMessage();
		
		// A fresh container is created before page 1 is requested, since the reply clears and
		// appends into it.
		mProfileShareListInfo = new ProfileShareListInfo();
		loadProfileShareListByPage(mShareCurrentPage);
	}
	
	/**
	 * Re-requests the header data each time the activity resumes, so the header reflects the
	 * latest server reply.
	 */
	@Override
	protected void onResume() {
		/** 从服务器获取用信息 **/
		loadUserMessage();
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@SuppressLint("InflateParams") 
	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpActionBar();
		mUserSet = (ImageButton) findViewById(R.id.profile_center_user_set);
		mProfileCenterTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mExpandableListview = (DirectionPullListView) findViewById(R.id.display_share_details_pull_listview);
		
		// Needs mExpandableListview found above, because the headers are added to it.
		initProfileHeaderView();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		mUserSet.setOnClickListener(this);
		// Load-more starts off and is switched on only by controlLoadMoreStatus or switchTabList
		// once share data has arrived.
		mExpandableListview.setLoadMoreEnable(false);
		mExpandableListview.setOnLoadMoreListener(this);
		mExpandableListview.setOnItemClickListener(this);
		mExpandableListview.setScrollViewCallbacks(this);
		mExpandableListview.setOnPullRefreshListener(this);
		if (!ZinTaoApplication.isLogin()) {
			mExpandableListview.setLoadMoreEnable(false);
		}
	}

	/**
	 * Only the settings button registers this listener; clickSecondHeaderView routes by view id.
	 */
	@Override
	public void onClick(View v) {
		clickSecondHeaderView(v);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include the header views, so they are subtracted: with three headers, position
		// 5 opens share 2, and a tap on a header gives a negative index and is ignored.
		int index = position - mExpandableListview.getHeaderViewsCount();
		// Only article rows open a detail page; taps on favorite rows do nothing here.
		if (index >= 0 && mCurrentIndex == mCurrentEssay) {
			forward2ShareDetail(index);
		}
	}
	
	/**
	 * 更新收藏列表与收藏数
	 */
	@Override
	protected void updateFavoriteInfo(int action, FavoriteInfo favoriteInfo) {
		// Rebinds the favorite adapter to the current contents of mFavoriteListInfo, the same list
		// that getFavoriteInfos hands out.
		if (mProfileCenterCollectAdapter != null && mFavoriteListInfo != null){
			mProfileCenterCollectAdapter.resetDatas(mFavoriteListInfo.getFavoriteInfos());
		}
		// Action 5 adds one to the count and action 1 subtracts one; any other action leaves it
		// unchanged. With a count of 12, action 5 makes the tab show the collect label followed by
		// 13.
		if (action == 5) {
			mProfileCenterCollectNum += 1;
		} else if (action == 1) {
			mProfileCenterCollectNum -= 1;
		}
		String string = getString(R.string.profile_center_collect) + mProfileCenterCollectNum;
		// The tab label is only written when the third header and its radio button exist.
		if (mCenterThridHeaderView != null && mCenterThridHeaderView.getHeaderViewRadio() != null) {
			mCenterThridHeaderView.getHeaderViewRadio().setText(string);
		}
	}
	
	@Override
	public List<FavoriteInfo> getFavoriteInfos() {
		// Null until the favorites tab is first opened, since mFavoriteListInfo is only created in
		// switchTabList.
		return mFavoriteListInfo != null ? mFavoriteListInfo.getFavoriteInfos() : null;
	}
	
	public void onEventMainThread(FansSynchronousInfo info) {
		// Only events about the signed-in user count, and only once displayUserMessage has stored
		// a profile; the event's fans number is added to the idol count and the header redrawn, so
		// idol 7 with fansNum 1 becomes 8.
		if (info != null && ZinTaoApplication.getUserId_2().equals(info.getUserId())) {
			if (profileCenterInfo != null && profileCenterInfo.getmProfileInfo() != null) {
				profileCenterInfo.getmProfileInfo().setIdol
					(profileCenterInfo.getmProfileInfo().getIdol() + info.getFansNum());
				mProfileHeaderView.resetData(profileCenterInfo.getmProfileInfo(), profileCenterInfo.getAttachmentPath(), this, ZinTaoApplication.getAccount().getLogo());
			}
		}
	}
	
	public void onEventMainThread(ProfileInfo info) {
		if (info != null) {
			// Pushes the new ProfileInfo straight into the header; profileCenterInfo is not
			// updated.
			mProfileHeaderView.resetDatas(info);

		}
	}
	
	/**
	 * Takes a data index with headers already removed and opens that share's detail with false,
	 * whereas a row's comment button passes true.
	 */
	private void forward2ShareDetail(int position) {
		if (!mProfileShareListInfo.isEmpty()) {
			if (mProfileShareListInfo.getShareDataInfo() != null) {
				List<ShareInfo> shareInfos = 
						mProfileShareListInfo.getShareDataInfo().getShareInfos();
				if (shareInfos != null) {
					ShareInfo sharenfo = shareInfos.get(position);
					forward2ShareDetail(sharenfo, false);
				}
			}
		}
	}
	
	/** 初始化头部信息 **/
	@SuppressLint("InflateParams") 
	private void initProfileHeaderView() {
		// Created up front so updateFavoriteInfo and switchTabList find it non-null; the favorites
		// tab reuses this instance.
		mProfileCenterCollectAdapter = new ProfileCenterFavoriteAdapter();
		/** 初始化第一个头部信息 贴牌与背景 **/
		View view = LayoutInflater.from(ProfileCenterTabActivity.this)
		.inflate(R.layout.activity_profile_header_first_view, null, false);
		mProfileHeaderView = (ProfileHeaderView) view.findViewById(R.id.profile_header_first_view);
		// Headers show in the order added: background, user block, then the tab bar.
		mExpandableListview.addHeaderView(view);
		// 添加第二个头部头像、等级、头像、名称
		mProfileFirstHeaderView = LayoutInflater.from(ProfileCenterTabActivity.this)
				.inflate(R.layout.activity_profile_center_header_second, null, false);
		mExpandableListview.addHeaderView(mProfileFirstHeaderView);
		// 添加第三个头部 文章与收藏的切换标签
		View headerView = LayoutInflater.from(ProfileCenterTabActivity.this).inflate(R.layout.activity_profile_center_third_header, null, false);
		mCenterThridHeaderView = (ProfileCenterThridHeaderView) headerView.findViewById(R.id.profile_center_third_header);
		// Tab taps in the third header drive switchTabList, which swaps the list adapter.
		mCenterThridHeaderView.setOnTabCallback(new ProfileCenterThridHeaderView.IonSwitchTabCallback() {
			@Override
			public void onSwitchTabCallback(int currentTab) {
				switchTabList(currentTab);
			}
		});
		mExpandableListview.addHeaderView(headerView);
	}
	
	/** 切换列表 */
	private void switchTabList(int currentTab) {
		// Stored first so the reply callbacks of requests started below see the new tab.
		mCurrentIndex = currentTab;
		if (currentTab == 0) {	// 文章
			displayPullRefreshListViewStatus();
			
			if (mProfileShareListAdapter == null) {
				mProfileShareListAdapter = new ProfileShareListAdapter(false);
			}
			// mProfileShareListInfo is normally set by requestRelativeDatas, so this reload only
			// happens if the tab is switched before that ran.
			if (mProfileShareListInfo == null) {
				mProfileShareListInfo = new ProfileShareListInfo();
				mShareCurrentPage = 1;
				loadProfileShareListByPage(mShareCurrentPage);
			}
			mExpandableListview.setAdapter(mProfileShareListAdapter);
			if (mShareCurrentPage > 1) {
				// Restores load-more when returning to articles: at page 3 (two pages loaded) with
				// 20 shares, (3-1)*10 = 20 <= 20 enables it, while 15 shares disables it; at page
				// 1 the flag is left as it is.
				mExpandableListview.setLoadMoreEnable((mShareCurrentPage - 1) * 10 <= mProfileShareListInfo.size());
			}
		} else { // 收藏
			displayPullRefreshListViewStatus();
			if (mProfileCenterCollectAdapter == null) {
				mProfileCenterCollectAdapter = new ProfileCenterFavoriteAdapter();
			}
			// Favorites are fetched only on the first visit to the tab; later visits reuse the
			// list until a pull-down refresh.
			if (mFavoriteListInfo == null) {
				mFavoriteListInfo = new FavoriteListInfo();
				loadCollectDatas();
			}
			// Load-more stays off on this tab, since the favorite request paths switch it off.
			mExpandableListview.setAdapter(mProfileCenterCollectAdapter);
		}
	}
	
	/**
	 * 更新用户头部信息
	 */
	private void loadUserMessage() {
		// Logged out, no request is made and the header keeps what it shows.
		if (ZinTaoApplication.isLogin()) {
			/** 加载用户头等级、头像、名称 以及背景 **/
			ProfileCenterUserMessageManager.loadProfileCenterUserMessage(ProfileCenterTabActivity.this, 
					ZinTaoApplication.getUserId_2(), 
					new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo>() {
						@Override
						public void httpResponseSuccess(int errcode,
								ProfileCenterInfo mProfileCenterInfo) {
							displayUserMessage(errcode, mProfileCenterInfo);
						}
						
						@Override
						public void httpResponseEror(int errcode, String message) {
							ToastUtils.showLongToast(ProfileCenterTabActivity.this, message);
						}
					});
		}
	}
	
	private void displayUserMessage(int errcode, ProfileCenterInfo mProfileCenterInfo) {
		// 已经登录 errcode 状态码 获取数据成功
		if (ZinTaoApplication.isLogin() 
				&& errcode == 0 && mProfileCenterInfo.getStatus() == 1) {
			String mAttach = mProfileCenterInfo.getAttachmentPath();
			
			ProfileInfo mProfileInfo = mProfileCenterInfo.getmProfileInfo();
			
			if (mProfileInfo != null && mAttach != null) { // 处理个人中心背景
				// Kept so fan-sync events can adjust the idol count and redraw from it.
				profileCenterInfo = mProfileCenterInfo;
				// 自己的信息
				mProfileHeaderView.resetData(mProfileInfo, mAttach, this, ZinTaoApplication.getAccount().getLogo());
			}
		}
	}
	
	/** 加载晒列表信息 **/
	private void loadProfileShareListByPage(int currentPage) {
		if (ZinTaoApplication.isLogin()) {
			String userId = ZinTaoApplication.getUserId_2();
			// The signed-in user's id is passed for both user arguments.
			ProfileIndexManager.loadProfileShareListByPage(this, currentPage, userId, ZinTaoApplication.getUserId_2(), 
					new GsonHttpRequestProxy.IHttpResponseCallback<ProfileShareListInfo>() {
						@Override
						public void httpResponseSuccess(int errcode,
								ProfileShareListInfo info) {
							displayProfileShareListDatas(errcode, info);
						}
			
						@Override
						public void httpResponseEror(int errcode, String message) {
							// On failure both spinners stop and the page number is unchanged, so
							// the next load-more asks for the same page again.
							upRefrashStatus(mExpandableListview);
							displayPullRefreshListViewStatus();
							ToastUtils.showLongToast(ProfileCenterTabActivity.this, message);
						}
					});
		} else {
			// Logged out: no request, only the spinners are stopped.
			upRefrashStatus(mExpandableListview);
			displayPullRefreshListViewStatus();
		}
	}
	
	private void displayProfileShareListDatas(int errcode, ProfileShareListInfo info) {
		if (info != null) {
			// Spinners stop for any non-null reply; data is merged only when errcode is 0 and
			// status is 1.
			upRefrashStatus(mExpandableListview);
			displayPullRefreshListViewStatus();
			// 获取数据成功
			if (errcode == 0 && 1 == info.getStatus()) {
				// 第一次加载数据
				if (mShareCurrentPage == 1) {
					// Page 1 (first load or pull-down refresh) replaces the list; later pages
					// append to it.
					mProfileShareListInfo.clear(); // 清空链表
				}
				
				// 设置文章
				mProfileCenterCollectNum = info.getShareDataInfo().getFavoriteTotal(); // 收藏总数
				mProfileShareListInfo.addAll(info);
				String attachment = info.getAttachmentPath();
				// 设置文章数
				mCenterThridHeaderView.resetEssayAllNum(info);
				mProfileShareListInfo.setAttachmentPath(attachment);
				// The adapter gets the whole merged list plus this reply's attachment path and
				// server time.
				mProfileShareListAdapter.resetDatas(mProfileShareListInfo.getShareDataInfo().getShareInfos(), attachment, info.getNowTime());
				displayPullRefreshListViewStatus();
				// Runs before the page number is incremented, so it tests the page just loaded:
				// after page 2 with 20 shares, 2*10 > 20 is false and load-more stays on; with 17
				// shares it turns off.
				controlLoadMoreStatus();
				mShareCurrentPage ++; // 增加页数
			}
		} else {
			displayPullRefreshListViewStatus();
			upRefrashStatus(mExpandableListview);
		}
	}
	
	
	
	/** 加载收藏信息 **/
	private void loadCollectDatas() {
		if (ZinTaoApplication.isLogin()) {
			String userId = ZinTaoApplication.getUserId_2();
			// The third argument is null and no page number is sent; favorites arrive as one list.
			FavoriteManager.loadUserFavoriteList(this, userId, null, new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteListInfo>() {
				@Override
				public void httpResponseSuccess(int errcode, FavoriteListInfo info) {
					displayPullRefreshListViewStatus();
					// Switched off on any success callback, whatever the reply's status.
					mExpandableListview.setLoadMoreEnable(false);
					if (info != null) {
						displayFavoriteDatas(errcode, info);
					}
				}
				
				@Override
				public void httpResponseEror(int errcode, String message) {
					displayPullRefreshListViewStatus();
					ToastUtils.showLongToast(ProfileCenterTabActivity.this, message);
				}
			});
		} else {
			upRefrashStatus(mExpandableListview);
			displayPullRefreshListViewStatus();
		}
	}
	
	private void displayFavoriteDatas(int errcode, FavoriteListInfo info) {
		// The list is replaced rather than appended, since each reply carries all favorites.
		if (errcode == 0 && info.getStatus() == 1) {
			// 清空 收藏列表
			mFavoriteListInfo.clear();
			mFavoriteListInfo.addAll(info);
			String attachemntPath = info.getAttachmentPath();
			mExpandableListview.setLoadMoreEnable(false);
			mProfileCenterCollectAdapter.resetDatas(attachemntPath, mFavoriteListInfo.getFavoriteInfos(), ZinTaoApplication.getUserId_2());
		}
	}
	
	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// On the favorites tab load-more does nothing; it is kept disabled there anyway.
		if (mCurrentIndex == mCurrentEssay) { // 加载晒文章
			loadProfileShareListByPage(mShareCurrentPage);
		}
	}
	
	/** 控制加载跟多的按钮状态 **/
	private void controlLoadMoreStatus() {
		if (mCurrentIndex == mCurrentEssay) {
			// Ten shares per page: fewer than mShareCurrentPage*10 items means the last page came
			// back short, so there is nothing more to load.
			if ((mShareCurrentPage * 10) > mProfileShareListInfo.size()) {
				mExpandableListview.setLoadMoreEnable(false);
			} else {
				mExpandableListview.setLoadMoreEnable(true);
			}
		} else {
			mExpandableListview.setLoadMoreEnable(false);
		}
		
	}
	
	/**
	 * Only stops load-more; the parameter shadows the field of the same name.
	 */
	private void upRefrashStatus(DirectionPullListView mExpandableListview) {
		if (mExpandableListview != null && mExpandableListview.isLoadingMore()) {
			mExpandableListview.stopLoadMore();
		}		
	}

	/** 设置适配器 **/
	private void setAdapter() {
		// A new adapter replaces any earlier one; row button actions are routed by type, and other
		// types are ignored.
		mProfileShareListAdapter = new ProfileShareListAdapter(false);
		mExpandableListview.setAdapter(mProfileShareListAdapter);
		mProfileShareListAdapter.setOnClickConcernAction(new ProfileShareListAdapter.IOnClickConcernAction() {
			@Override
			public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE type, ShareInfo shareInfo) {
				if (type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_COMMENT) {
					// A comment tap opens the detail page with true, unlike a plain row tap.
					forward2ShareDetail(shareInfo, true);
				} else if (type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_LOVE) {
					dealWithLove(shareInfo);
				} else if (type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_FAVORITE) {
					dealWithFavorite(shareInfo);
				}
			}
		});
	}
	
	/** 点击设置按钮 **/
	private void clickSecondHeaderView(View v) {
		// Only the settings button id is handled; other ids fall through unhandled.
		switch (v.getId()) {
		case R.id.profile_center_user_set:
			Intent intent = new Intent(ProfileCenterTabActivity.this, ProfileSettingActivity.class);
			startActivity(intent);
			break;
		}
	}

	
	@Override
	public void setUpActionBar() {
		mActionBarLayout = findViewById(R.id.app_action_bar);
		// 兼容沉浸栏设计
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (mActionBarLayout != null) {
				int currentHeight = ScreenUtils.getStatusHeight(this);
				mActionBarLayout.setPadding(0, currentHeight, 0, 0);
				currentHeight += getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, currentHeight);
				mActionBarLayout.setLayoutParams(layoutParams);
			}
		}	
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		// 向上滚动时，操作栏背景逐渐变为白色
		if (scrollY <= 300) { // 300 的高度 渐变高度
			mProfileCenterTitle.setVisibility(View.INVISIBLE); // 名称 隐藏
	
			if (scrollY <= 20) {
				mActionBarLayout.setBackgroundColor(Color.TRANSPARENT);
				// The settings button is unselected over the transparent bar and selected once the
				// bar turns white; the checks skip setting an unchanged state.
				setWhiteActionButton();
			} else {
				float alpha = scrollY * 1.0f / 300.0f;
				int color = ScrollUtils.getColorWithAlpha(alpha, Color.WHITE);
				mActionBarLayout.setBackgroundColor(color);
				setBlackActionButton();
			}
		} else { // Title
			mActionBarLayout.setBackgroundColor(Color.WHITE);
			mProfileCenterTitle.setVisibility(View.VISIBLE); // Title 显示
			mProfileCenterTitle.setTextColor(getResources().getColor(R.color.black));
			mProfileCenterTitle.setText(getResources().getString(R.string.tab_bar_profile_center_tip));
			setBlackActionButton();
		}
	}

	@Override
	public void onDownMotionEvent() {
		
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		
	}
	
	private void setWhiteActionButton() {
		if (mUserSet.isSelected()) {
			mUserSet.setSelected(false);
		}
	}
	
	private void setBlackActionButton() {
		if (!mUserSet.isSelected()) {
			mUserSet.setSelected(true);
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		// Article refresh restarts at page 1 so the reply clears the list; the favorites tab
		// reloads its whole list.
		if (mCurrentIndex == mCurrentEssay) { // 加载晒文章
			mShareCurrentPage = 1; // 刷新设置为 1
			loadProfileShareListByPage(mShareCurrentPage);
		}else { // 加载收藏信息
			loadCollectDatas();
		}
	}
	
	private void displayPullRefreshListViewStatus() {
		// Stops whichever spinner is running; the reply paths call it so the list does not stay in
		// a loading state.
		if (mExpandableListview.isRefreshing()) {
			mExpandableListview.stopPullRefresh();
		}
		if (mExpandableListview.isLoadingMore()) {
			mExpandableListview.stopLoadMore();
		}
	}
}
