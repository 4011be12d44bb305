/*
 * Runs the user's profile center: a pull-to-zoom list whose top layouts show the avatar, name and
 * fan and idol counts, and whose third header switches the list body between the user's shares,
 * message events and favorites. requestRelativeDatas installs the share adapter and loads share
 * page 1 and the message counts. onResume reloads the profile, the login-dependent visibility and
 * the counts. Each tab has its own adapter, data holder and page counter, and the shared
 * mCurrentIndex decides which tab item taps and load-more requests act on. Network callbacks reset
 * adapter data, decide whether load-more stays on, and stop any running load-more spinner.
 */
package com.brinofen.app.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.V2UserSetActivity;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.account.AccountLoginActivity;
import com.brinofen.app.activity.display.DisplayFavoriteOperationActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.activity.group.BargainGroupRankingListActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionDetailNewActivity;
import com.brinofen.app.adapter.profile.ProfileShareListAdapter;
import com.brinofen.app.adapter.profile.center.ProfileCenterFavoriteAdapter;
import com.brinofen.app.adapter.profile.center.ProfileCenterMessageAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.bean.display.favorite.FavoriteListInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.bean.profile.ProfileCenterEventListInfo;
import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.bean.profile.index.ProfileShareListInfo;
import com.brinofen.app.bean.profile.message.MessageNumInfo;
import com.brinofen.app.bean.synchronous.FansSynchronousInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.display.favorite.FavoriteManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.ProfileCenterMessageEventManager;
import com.brinofen.app.manager.profile.ProfileCenterUserMessageManager;
import com.brinofen.app.manager.profile.ProfileIndexManager;
import com.brinofen.app.manager.profile.message.MessageManager;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.actionsheet.ShareActionSheet;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.PullToZoomListView;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;
import com.brinofen.app.widget.logic.profile.ProfileCenterThridHeaderView;

import java.util.List;

/**
 * Overrides hooks of the favorite-operation base (share status, favorite updates, share and
 * favorite lists) and handles header clicks, load-more and list taps itself.
 */
public class ProfileCenterActivity extends DisplayFavoriteOperationActivity
		implements View.OnClickListener , OnLoadMoreListener , AdapterView.OnItemClickListener,ShareActionSheet.IonClickItemCallback {

	/**
	 * Last profile response. It stays null until the first loadUserMessage callback, and
	 * onEventMainThread changes its idol count in place.
	 */
	private ProfileCenterInfo				profileCenterInfo;

	/**
	 * Hosts all three tabs. Its own header layouts carry the user info, and initProfileHeaderView
	 * adds two more header views below them.
	 */
	private PullToZoomListView				mPullToZoomListView;

	// top of listview
	private RelativeLayout					mProfileUserMessage;
	private LinearLayout					mProfileCenterBottom;
	private ImageButton						mUserSet;
	private ImageView						mIsLogin;// 未登陆
	private CircleImageView					mUserLogo;// 用户头像
	private TextView						mUserName;
	private TextView						mUserFans;
	private TextView						mUserIndex;
	private TextView						mUserAttention;

	/**
	 * Reports tab switches to switchTabList and shows the share, message and favorite totals.
	 */
	private ProfileCenterThridHeaderView	mCenterThridHeaderView;

	private ProfileCenterFavoriteAdapter	mProfileCenterCollectAdapter;
	private ProfileShareListAdapter			mProfileShareListAdapter;
	private ProfileCenterMessageAdapter		mProfileCenterMessageAdapter;
	/**
	 * Latest counts from loadMessageNum. onActivityResult edits its data in place so the header
	 * total drops once a category has been read.
	 */
	private MessageNumInfo					mMessageNumInfo;// 消息全部数目

	// 收藏数据
	private FavoriteListInfo						mFavoriteListInfo;
	/**
	 * Second header, inflated only to be added above the tab header.
	 */
	private View							mProfileFirstHeaderView;

	private ProfileShareListInfo			mProfileShareListInfo;
	private ProfileCenterEventListInfo		mProfileEventListInfo;

	/**
	 * onActivityResult only handles codes 1 to 3, so this code and the codes 21, 22 and 250 used
	 * by the other forward methods reach its default branch.
	 */
	private final int	REQUEST_CODE_PROFILE_INDEX	= 1000;
	// 当前tab和加载更多
	private int			mCurrentEssay				= 0;
	/**
	 * Tab indexes as the third header reports them: 0 for shares and 1 for messages. Favorites are
	 * tab 2 and have no constant because they never page.
	 */
	private int			mCurrentMessage				= 1;

	/**
	 * Starts on shares, which matches the adapter that setAdapter installs first.
	 */
	private int			mCurrentIndex				= mCurrentEssay;
	/**
	 * Favorite total shown on the tab header's radio label. It is seeded from each share-list
	 * response and moved by one in updateFavoriteInfo.
	 */
	private int			mProfileCenterCollectNum;
	/**
	 * Next share page to request. It is reset to 1 on a tab switch and incremented after each
	 * successful page, and page 1 clears the old items.
	 */
	private int			mShareCurrentPage			= 1;
	/**
	 * Next message-event page, with the same reset, increment and clear rules as
	 * mShareCurrentPage.
	 */
	private int			mCurrentMessageIndex		= 1;
	
	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}
	
	@Override
	public void updateShareStatus(ShareInfo mShareInfo) {
		// The ShareInfo argument is not read; the adapter is just redrawn from the list it already
		// holds.
		if (mProfileShareListAdapter != null) {
			mProfileShareListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateShareStatusAfterDelete(String postion) {
		if (mProfileShareListAdapter != null) {
			mProfileShareListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public List<ShareInfo> getShareInfos() {
		// mProfileShareListInfo is created in requestRelativeDatas, so this getter needs that to
		// have run first.
		return null != mProfileShareListInfo.getShareDataInfo() ? mProfileShareListInfo.getShareDataInfo().getShareInfos() : null;
	}
	

	@Override
	public Activity getDialogContext() {
		return this;
	}

	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}

	@Override
	protected void clearRequestTask() {
		// Clears the base class tasks first, then the pending tasks of each message and profile
		// manager this screen calls.
		super.clearRequestTask();
		MessageManager.clearUpdateMessageNumTask();
		ProfileCenterMessageEventManager.clearLoadMessageEventTask();
		ProfileCenterUserMessageManager.clearProfileCenterUserMessage();
		MessageManager.clearDeleteMessageByIdTask();
		MessageManager.clearUpdateMessageNumTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_center_new_layout;
	}

	@Override
	protected void requestRelativeDatas() {
		// The adapter must exist before the share request, because displayProfileShareListDatas
		// writes into mProfileShareListAdapter. The holders are created before any callback can
		// arrive.
		setAdapter();
		mMessageNumInfo = new MessageNumInfo();
		mProfileShareListInfo = new ProfileShareListInfo();
		
		loadProfileShareListByPage(mShareCurrentPage);
		//加载消息数目
		loadMessageNum();
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so a login or profile change made on another screen
		// shows up here.
		super.onResume();
		loadUserMessage();
		displayUserVisibity();
		loadMessageNum();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1, 2 and 3 each take one category (comments, loves, notices) out of the unread
		// total. The category is subtracted from the sum, the header is reset, and the category is
		// zeroed after that, so the header still sees the old category value. For example, sum 7
		// and cmt 3 give a sum of 4 and cmt 0.
		switch (requestCode) {
		case 1:
			if ((mMessageNumInfo != null) && mCenterThridHeaderView != null && mMessageNumInfo.getMessageNumDataInfo() != null) {
				int sumNum = mMessageNumInfo.getMessageNumDataInfo().getSum();
				int cmtNum = mMessageNumInfo.getMessageNumDataInfo().getCmt();
				int currentNum = sumNum - cmtNum;
				mMessageNumInfo.getMessageNumDataInfo().setSum(currentNum);
				mCenterThridHeaderView.resetMessageAllNum(mMessageNumInfo.getMessageNumDataInfo());
				mMessageNumInfo.getMessageNumDataInfo().setCmt(0);
				mProfileCenterMessageAdapter.notifyDataSetChanged();
			}
			
			break;
		case 2:
			if ((mMessageNumInfo != null) && mCenterThridHeaderView != null && mMessageNumInfo.getMessageNumDataInfo() != null) {
				int sumNum = mMessageNumInfo.getMessageNumDataInfo().getSum();
				// Despite its name, cmtNum holds the love count in this branch.
				int cmtNum = mMessageNumInfo.getMessageNumDataInfo().getLove();
				int currentNum = sumNum - cmtNum;
				mMessageNumInfo.getMessageNumDataInfo().setSum(currentNum);
				mCenterThridHeaderView.resetMessageAllNum(mMessageNumInfo.getMessageNumDataInfo());
				mMessageNumInfo.getMessageNumDataInfo().setLove(0);
				mProfileCenterMessageAdapter.notifyDataSetChanged();
			}
			
			break;
		case 3:
			// Same steps as codes 1 and 2, using the notice count.
			if ((mMessageNumInfo != null) && (mCenterThridHeaderView != null) && (mMessageNumInfo.getMessageNumDataInfo() != null)) {
				int sumNum = mMessageNumInfo.getMessageNumDataInfo().getSum();
				int noticeNum = mMessageNumInfo.getMessageNumDataInfo().getNotice();
				int currentNum = sumNum - noticeNum;
				mMessageNumInfo.getMessageNumDataInfo().setSum(currentNum);
				mCenterThridHeaderView.resetMessageAllNum(mMessageNumInfo.getMessageNumDataInfo());
				mMessageNumInfo.getMessageNumDataInfo().setNotice(0);
				mProfileCenterMessageAdapter.notifyDataSetChanged();
				
			}
			
			break;

		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpActionBar();

		mUserSet = (ImageButton) findViewById(R.id.profile_center_user_set);
		mPullToZoomListView = (PullToZoomListView) findViewById(R.id.profile_center_new_list_view);
		// The user-info and bottom-count layouts belong to the list's zoom header. Their children
		// are therefore looked up inside those layouts rather than through the activity.
		mProfileUserMessage = (RelativeLayout) mPullToZoomListView.getHeaderUserMessageLayout();
		mProfileCenterBottom = (LinearLayout) mPullToZoomListView.getHeaderUserBottomLayout();


		mIsLogin = (ImageView) mProfileUserMessage.findViewById(R.id.profile_center_login);
		mUserLogo = (CircleImageView) mProfileUserMessage.findViewById(R.id.profile_center_user_avatar);
		mUserName = (TextView) mProfileUserMessage.findViewById(R.id.profile_center_user_name);

		mUserFans = (TextView) mProfileCenterBottom.findViewById(R.id.profile_center_user_fans);
		mUserIndex = (TextView) mProfileCenterBottom.findViewById(R.id.profile_center_user_index);
		mUserAttention = (TextView) mProfileCenterBottom.findViewById(R.id.profile_center_user_attention);
		// Both counts show 0 until displayUserMessage writes the real values.
		mUserFans.setText(getString(R.string.profile_center_fans_show) + 0);
		mUserAttention.setText(getString(R.string.profile_center_attention_show) + 0);

		// Adds the second and third headers, so it needs mPullToZoomListView to be found first.
		initProfileHeaderView();
	}

	@Override
	protected void registerListener() {
		super.registerListener();

		mUserSet.setOnClickListener(this);
		mIsLogin.setOnClickListener(this);
		mUserLogo.setOnClickListener(this);
		mUserFans.setOnClickListener(this);
		mUserIndex.setOnClickListener(this);
		mUserAttention.setOnClickListener(this);

		// Load-more starts off. controlLoadMoreStatus turns it on only after a full page arrives.
		mPullToZoomListView.setLoadMoreEnable(false);
		mPullToZoomListView.setOnLoadMoreListener(this);
		mPullToZoomListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All six header controls share this listener, and clickSecondHeaderView dispatches on the
		// view id.
		clickSecondHeaderView(v);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the header rows. posit is the share index, and selection is one less for
		// the message adapter's extra start row. If the list reports 3 header rows, position 5
		// gives posit 2 and selection 1. The favorites tab matches neither branch, so its taps do
		// nothing here.
		int selection = position - mPullToZoomListView.getHeaderViewsCount() - 1;
		int posit = position - mPullToZoomListView.getHeaderViewsCount();
		if (posit >= 0) {
			if(mCurrentIndex == mCurrentEssay){
				forward2ShareDetail(posit);
			}
			if (mCurrentIndex == mCurrentMessage) {
				forward2MessageWard(selection);
			}
		}
	}

	@Override
	protected void updateFavoriteInfo(int requestType, FavoriteInfo updateInfo) {
		// Redraws the favorites from the held list, then moves the total: requestType 5 adds one,
		// 1 subtracts one, and any other type leaves it unchanged.
		if (mProfileCenterCollectAdapter != null && mFavoriteListInfo != null) {
			mProfileCenterCollectAdapter.resetDatas(mFavoriteListInfo.getFavoriteInfos());
		}
		// userCenter - collect total
		if (requestType == 5) {
			mProfileCenterCollectNum++;
		} else if (requestType == 1) {
			mProfileCenterCollectNum--;
		}

		// The label is the string resource followed by the number; for example, a total of 4
		// appends "4".
		String collectShow = getString(R.string.profile_center_collect) + mProfileCenterCollectNum;
		if (mCenterThridHeaderView != null && mCenterThridHeaderView.getHeaderViewRadio() != null) {
			mCenterThridHeaderView.getHeaderViewRadio().setText(collectShow);
		}
	}

	@Override
	public List<FavoriteInfo> getFavoriteInfos() {
		// Null until the favorites tab is first opened.
		return mFavoriteListInfo != null ? mFavoriteListInfo.getFavoriteInfos() : null;
	}

	// 关注或取消消息通知
	public void onEventMainThread(FansSynchronousInfo fansSynchronousInfo) {
		// Only acts on events for the signed-in user's own id. getFansNum is added as a signed
		// delta, so idol 5 with -1 becomes 4. The stored value changes even when it goes below
		// zero, but the text is only rewritten for values of 0 or more.
		if ((null != fansSynchronousInfo) && (ZinTaoApplication.getUserId_2().equals(fansSynchronousInfo.getUserId()))
				&& (profileCenterInfo != null) && (profileCenterInfo.getmProfileInfo() != null)) {
			profileCenterInfo.getmProfileInfo().setIdol(profileCenterInfo.getmProfileInfo().getIdol() + fansSynchronousInfo.getFansNum());
			if (profileCenterInfo.getmProfileInfo().getIdol() >= 0) {
				mUserAttention.setText(getString(R.string.profile_center_attention_show) + profileCenterInfo.getmProfileInfo().getIdol());
			}
		}
	}


	// 消息跳转 event
	private void forward2MessageWard(int postion) {
		if (mProfileEventListInfo != null) {
			Intent messageIntent = null;
			List<ProfileCenterEventInfo> mEventInfos = mProfileEventListInfo.getEventList();
			// -1 is the adapter's start row above the events and opens nothing.
			if (mEventInfos != null && postion >= 0) {
				// The index is taken modulo the holder's size, which wraps it back into the list.
				// With size 4, postion 5 reads item 1.
				ProfileCenterEventInfo eventinfo = mEventInfos.get(postion % (mProfileEventListInfo.size()));
				if (eventinfo != null) {
					int type = eventinfo.getType();
					// messageIntent is still null here; forwardSignalMessage builds its own
					// Intent.
					forwardSignalMessage(messageIntent, eventinfo, type);
				}
			}
		}
	}

	// 根据type进行消息跳转
	private void forwardSignalMessage(Intent messageIntent, ProfileCenterEventInfo eventinfo, int type) {
		// The type picks the target screen and extra key: 1 is the bargain ranking, 2 the special
		// session, 3 a web view of the description URL built from SHARE_BASE_URL and the info id,
		// and 4 a topic. Other types start nothing.
		if (type == 1) {
			messageIntent = new Intent(this, BargainGroupRankingListActivity.class);
			messageIntent.putExtra("bargainId", eventinfo.getInfoId());
		} else if (type == 2) {
			messageIntent = new Intent(this, SpecialSessionDetailNewActivity.class);
			messageIntent.putExtra("specialSessionId", eventinfo.getInfoId());
		} else if (type == 3) {
			messageIntent = new Intent(this, WebViewActivity.class);
			String url = ServerConfig.SHARE_BASE_URL + "/home/desc?id=" + eventinfo.getInfoId();
			messageIntent.putExtra("url", url);
		} else if (type == 4) {// 话题
			messageIntent = new Intent(this, TopicDetailActivity.class);
			messageIntent.putExtra("topic_id", eventinfo.getInfoId());
		} else if (type == 3) {
			String url = ServerConfig.SHARE_BASE_URL + "/home/desc?id=" + eventinfo.getInfoId();
			messageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		if (messageIntent != null) {
			startActivity(messageIntent);
		}
	}

	// 跳转分享详情界面
	private void forward2ShareDetail(int postion) {
		// postion is the data index from onItemClick. false is passed here, while the comment
		// action in setAdapter passes true for the same call.
		if (!mProfileShareListInfo.isEmpty() ) {
			if (mProfileShareListInfo.getShareDataInfo() != null) {
				List<ShareInfo> datas = mProfileShareListInfo.getShareDataInfo().getShareInfos();
				if (datas != null) {
					ShareInfo sharenfo = datas.get(postion);
					forward2ShareDetail(sharenfo, false);
				}
			}
		}
	}

	// 用户登陆成功后显示用户信息
	private void displayUserVisibity() {
		// Logged out, the avatar, name and bottom counts are hidden and the login image shows.
		// Logged in, the reverse. mUserIndex sits inside the bottom layout and follows it.
		if (!ZinTaoApplication.isLogin()) {
			mUserLogo.setVisibility(View.GONE);
			mUserName.setVisibility(View.GONE);
			mIsLogin.setVisibility(View.VISIBLE);
			mProfileCenterBottom.setVisibility(View.GONE);
		} else {
			mIsLogin.setVisibility(View.GONE);
			mUserLogo.setVisibility(View.VISIBLE);
			mUserName.setVisibility(View.VISIBLE);
			mUserFans.setVisibility(View.VISIBLE);
			mUserAttention.setVisibility(View.VISIBLE);
			mProfileUserMessage.setVisibility(View.VISIBLE);
			mProfileCenterBottom.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("InflateParams")
	private void initProfileHeaderView() {
		// Created here so that updateFavoriteInfo and tab 2 already have an adapter.
		mProfileCenterCollectAdapter = new ProfileCenterFavoriteAdapter();
		// Inflated without a parent because addHeaderView attaches it to the list.
		mProfileFirstHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_profile_center_header_second, null, false);
		mPullToZoomListView.addHeaderView(mProfileFirstHeaderView);

		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_profile_center_third_header, null, false);
		mCenterThridHeaderView = (ProfileCenterThridHeaderView) headerView.findViewById(R.id.profile_center_third_header);
		mCenterThridHeaderView.setOnTabCallback(new ProfileCenterThridHeaderView.IonSwitchTabCallback() {
			@Override
			public void onSwitchTabCallback(int currentTab) {
				switchTabList(currentTab);
			}
		});
		// Added after the second header, so the tab header sits directly above the list rows.
		mPullToZoomListView.addHeaderView(headerView);
	}

	// 分享，消息， 收藏加载数据
	private void switchTabList(int currentTab) {
		// Set first, so onItemClick, onLoadMore and controlLoadMoreStatus route to the new tab
		// before any response arrives.
		mCurrentIndex = currentTab;
		if (currentTab == 0) {
			mPullToZoomListView.setAdapter(mProfileShareListAdapter);
			// Restarts shares at page 1, which makes displayProfileShareListDatas drop the old
			// items.
			mShareCurrentPage = 1;
			loadProfileShareListByPage(mShareCurrentPage);
		} else if (currentTab == 1) {
			if (mProfileCenterMessageAdapter == null) {
				mProfileCenterMessageAdapter = new ProfileCenterMessageAdapter();
			}
			if (mProfileEventListInfo == null) {
				mProfileEventListInfo = new ProfileCenterEventListInfo();
			}
			mPullToZoomListView.setAdapter(mProfileCenterMessageAdapter);
			if (mProfileEventListInfo == null) {
				mProfileEventListInfo = new ProfileCenterEventListInfo();
			}
			// Restarts messages at page 1 so displayMessageEvent clears the old events.
			mCurrentMessageIndex = 1;
			loadMessageEvent(1);
			mPullToZoomListView.setAdapter(mProfileCenterMessageAdapter);
		} else if (currentTab == 2) {
			//加载消息数目
			loadMessageNum();
			// On the first visit the holder is created, a load starts, the adapter is set, and the
			// holder is replaced by another empty one. The lines below then load again. The first
			// visit issues two favorite requests and later visits one, and each callback fills
			// whichever holder is current.
			if (mFavoriteListInfo == null) {
				if (mFavoriteListInfo == null) {
					mFavoriteListInfo = new FavoriteListInfo();
					loadCollectDatas();
				}
				if (mProfileCenterCollectAdapter == null) {
					mProfileCenterCollectAdapter = new ProfileCenterFavoriteAdapter();
				}
				mPullToZoomListView.setAdapter(mProfileCenterCollectAdapter);
				mFavoriteListInfo = new FavoriteListInfo();
			}
			if (mProfileCenterCollectAdapter == null) {
				mProfileCenterCollectAdapter = new ProfileCenterFavoriteAdapter();
			}
			loadCollectDatas();
			mPullToZoomListView.setAdapter(mProfileCenterCollectAdapter);
		}

	}

	// 加载用户信息
	private void loadUserMessage() {
		// Logged out, nothing is requested and the views keep their earlier text.
		if (ZinTaoApplication.isLogin()) {
			ProfileCenterUserMessageManager.loadProfileCenterUserMessage(this, ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo>() {
						@Override
						public void httpResponseSuccess(int mResultCode, ProfileCenterInfo mProfileCenterInfo) {
							displayUserMessage(mResultCode, mProfileCenterInfo);
						}

						@Override
						public void httpResponseEror(int errorCode, String httpResponse) {
							ToastUtils.showLongToast(ProfileCenterActivity.this, httpResponse);
						}
					});
		}
	}

	private void displayUserMessage(int mResultCode, ProfileCenterInfo mProfileCenterInfo) {
		// Stored even when the result code is not 0, so onEventMainThread can act on any response
		// object.
		profileCenterInfo = mProfileCenterInfo;
		if (mResultCode == 0) {
			ProfileInfo mProfileInfo = mProfileCenterInfo.getmProfileInfo();
			
			// Views are filled only when status is 1. getParent must be a TabMainActivity for the
			// menu update cast to succeed.
			if (mProfileInfo != null && profileCenterInfo.getStatus() == 1) {
				mUserName.setText(mProfileInfo.getNickName());
				String attchMentPath = mProfileCenterInfo.getAttachmentPath();
				((TabMainActivity) getParent()).showMenuUserInfo(attchMentPath, mProfileInfo);
				mUserFans.setText(getString(R.string.profile_center_fans_show) + mProfileInfo.getFans());
				mUserAttention.setText(getString(R.string.profile_center_attention_show) + mProfileInfo.getIdol());
				// The avatar URL is the attachment path with the logo appended directly, without a
				// separator.
				GlideImageLoader.loadAvatarImageWithString(this,attchMentPath + mProfileInfo.getLogo(), mUserLogo);
			}
		}
	}
	
	//加载用户分享列表数据
	private void loadProfileShareListByPage(int page) {
		if (ZinTaoApplication.isLogin()) {
			// The current user's id is passed in both id positions of the request.
			String userId = "";
			userId = ZinTaoApplication.getUserId_2();
			
			ProfileIndexManager.loadProfileShareListByPage(this, page, userId,ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ProfileShareListInfo>() {
						@Override
						public void httpResponseSuccess(int mResultCode, ProfileShareListInfo profileShareListInfo) {
							displayProfileShareListDatas(mResultCode, profileShareListInfo);
						}

						@Override
						public void httpResponseEror(int errorCode, String httpResponse) {
							upRefrashStatus(mPullToZoomListView);
							ToastUtils.showLongToast(ProfileCenterActivity.this, httpResponse);
						}
					});
		}else{
			// Logged out, no request is made and load-more is switched off so the list stops
			// asking.
			mPullToZoomListView.setLoadMoreEnable(false);
		}
	}

	//分享列表加载到的数据显示
	private void displayProfileShareListDatas(int mResultCode, ProfileShareListInfo profileShareListInfo) {
		if (profileShareListInfo != null ) {
			if (mResultCode == 0 && 1 == profileShareListInfo.getStatus()) {
				// Page 1 replaces the held shares; later pages append to them.
				if (mShareCurrentPage == 1) {
					mProfileShareListInfo.clear();
				}
		
				
				// The share response also carries the favorite total, which updateFavoriteInfo
				// later moves by one.
				mProfileCenterCollectNum = profileShareListInfo.getShareDataInfo().getFavoriteTotal();
				mProfileShareListInfo.addAll(profileShareListInfo);
				String attachment = profileShareListInfo.getAttachmentPath();
				mCenterThridHeaderView.resetEssayAllNum(profileShareListInfo);
				mProfileShareListInfo.setAttachmentPath(attachment);
				// The adapter receives the merged list of all pages, not just this page.
				mProfileShareListAdapter.resetDatas(mProfileShareListInfo.getShareDataInfo().getShareInfos(),attachment, profileShareListInfo.getNowTime());
				
				// Runs before the page increment, so the check uses the number of the page just
				// loaded.
				controlLoadMoreStatus();
				upRefrashStatus(mPullToZoomListView);
				mShareCurrentPage++;
			} else {
				upRefrashStatus(mPullToZoomListView);
			}
		}else{
			// A null body turns paging off and stops any spinner.
			mPullToZoomListView.setLoadMoreEnable(false);
			displayRefreshListviewStatus();
			upRefrashStatus(mPullToZoomListView);
		}
	}

	// 加载收藏的数据
	private void loadCollectDatas() {
		if (ZinTaoApplication.isLogin()) {
			String userId = ZinTaoApplication.getUserId_2();
			// The whole favorite list comes from one call, so this tab never pages.
			FavoriteManager.loadUserFavoriteList(this, userId, null,new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteListInfo>() {
						@Override
						public void httpResponseSuccess(int mResultCode,FavoriteListInfo mFavoriteListInfo) {
							// The parameter shadows the field of the same name. A null response is
							// passed on to nothing.
							if (mFavoriteListInfo != null) {
								displayFavoriteDatas(mResultCode, mFavoriteListInfo);
							}
						}

						@Override
						public void httpResponseEror(int errorCode, String httpResponse) {
							displayRefreshListviewStatus();
							ToastUtils.showLongToast(ProfileCenterActivity.this, httpResponse);
						}
					});
		}
	}

	// 加载数据显示
	private void displayFavoriteDatas(int mResultCode, FavoriteListInfo favoriteListInfo) {
		// Replaces the held favorites with the new ones and turns load-more off, because favorites
		// are not paged.
		if (mResultCode == 0 && favoriteListInfo.getStatus() == 1){
			mFavoriteListInfo.clear();
			mFavoriteListInfo.addAll(favoriteListInfo);
			String attachemntPath = favoriteListInfo.getAttachmentPath();
		    mProfileCenterCollectAdapter.resetDatas(attachemntPath,mFavoriteListInfo.getFavoriteInfos(),ZinTaoApplication.getUserId_2());
		    mPullToZoomListView.setLoadMoreEnable(false);
			displayRefreshListviewStatus();
		}
	}

	// 加载消息事件的数据
	private void loadMessageEvent(int page) {
		ProfileCenterMessageEventManager.loadMessageEvent(this, page, new GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterEventListInfo>() {
		
			@Override
			public void httpResponseSuccess(int mResultCode, ProfileCenterEventListInfo t) {
				// Only a result code of 0 with status 1 is shown. Other successful responses
				// only stop the load-more indicator.
				if (t != null && mResultCode == 0 && t.getStatus() == 1) {
					displayMessageEvent(t);
				} else {
					upRefrashStatus(mPullToZoomListView);
				}
			}

			@Override
			public void httpResponseEror(int errorCode, String httpResponse) {
				displayRefreshListviewStatus();
				ToastUtils.showLongToast(ProfileCenterActivity.this, httpResponse);
			}
		});
	}

	// 显示消息事件的数据
	private void displayMessageEvent(ProfileCenterEventListInfo mProfileEventListInfo) {
		// The parameter shadows the field, so this. addresses the held list that pages are merged
		// into.
		if (mProfileEventListInfo != null) {
			if (mCurrentMessageIndex == 1) {
				this.mProfileEventListInfo.clear();
			}
			this.mProfileEventListInfo.addAll(mProfileEventListInfo);
			String path = mProfileEventListInfo.getAttachmentPath();
			// The adapter is rebuilt from the merged events, using this page's attachment path.
			mProfileCenterMessageAdapter.resetDatas(this.mProfileEventListInfo.getEventList(),path);
			controlLoadMoreStatus();
			upRefrashStatus(mPullToZoomListView);
			mCurrentMessageIndex++;
		}else{
			controlLoadMoreStatus();
			displayRefreshListviewStatus();
			upRefrashStatus(mPullToZoomListView);
		}
	}
	
	//加载消息数目
	private void loadMessageNum() {
		// Counts are kept only for result 0, status 1 and non-null data. The message adapter is
		// created here if needed, because counts can arrive before the message tab is opened.
		if (ZinTaoApplication.isLogin()) {
			MessageManager.updateMessageNum(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<MessageNumInfo>() {
								@Override
								public void httpResponseSuccess(int mResultCode,MessageNumInfo t) {
									if (mResultCode == 0 && t != null && t.getStatus() == 1 && t.getMessageNumDataInfo() != null) {
										if (mProfileCenterMessageAdapter == null) {
											mProfileCenterMessageAdapter = new ProfileCenterMessageAdapter();
										}
										mMessageNumInfo = t;
										mProfileCenterMessageAdapter.resetNums(t.getMessageNumDataInfo());
										if (mCenterThridHeaderView != null && t.getMessageNumDataInfo() != null) {
											mCenterThridHeaderView.resetMessageAllNum(t.getMessageNumDataInfo());
										}
									}
								}

								@Override
								public void httpResponseEror(int errorCode, String httpResponse) {
									ToastUtils.showLongToast(ProfileCenterActivity.this, httpResponse);
								}
							});
		}
	}

	@Override
	public void onLoadMore(AbsListView pullRefreshView) {
		// The favorites tab has no paging, so load-more does nothing there.
		if (mCurrentIndex == mCurrentEssay) {
			loadProfileShareListByPage(mShareCurrentPage);
		} else if (mCurrentIndex == mCurrentMessage) {
			loadMessageEvent(mCurrentMessageIndex);
		}
	}

	private void controlLoadMoreStatus() {
		if (mCurrentIndex == mCurrentEssay) {
			// Shares use a fixed 10 per page. After page 1 with 10 items, 10 > 10 is false and
			// load-more stays on; with 7 items, 10 > 7 turns it off. Messages use PAGE_SIZE the
			// same way.
			if (mShareCurrentPage * 10 > mProfileShareListInfo.size()) {
				mPullToZoomListView.setLoadMoreEnable(false);
			} else {
				mPullToZoomListView.setLoadMoreEnable(true);
			}
		} else if (mCurrentIndex == mCurrentMessage) {
			if (mCurrentMessageIndex * ProfileCenterMessageEventManager.PAGE_SIZE > mProfileEventListInfo.size()) {
				mPullToZoomListView.setLoadMoreEnable(false);
			} else {
				mPullToZoomListView.setLoadMoreEnable(true);
			}
		}
	}

	// pull listview to refresh status
	private void displayRefreshListviewStatus() {
		// Only stops the spinner if one is running; calling it while idle does nothing.
		if (mPullToZoomListView.isLoadingMore()) {
			mPullToZoomListView.stopLoadMore();
		}
	}

	private void upRefrashStatus(PullToZoomListView mPullToZoomListView) {
		// Same as displayRefreshListviewStatus, but also accepts a null list.
		if (mPullToZoomListView != null && mPullToZoomListView.isLoadingMore()) {
			mPullToZoomListView.stopLoadMore();
		}
	}

	//分享列表的adapter事件
	private void setAdapter() {
		// Replaces any earlier share adapter and shows it, so the share tab is the first one
		// visible.
		mProfileShareListAdapter = new ProfileShareListAdapter(false);
		mPullToZoomListView.setAdapter(mProfileShareListAdapter);
		mProfileShareListAdapter.setOnClickConcernAction(new ProfileShareListAdapter.IOnClickConcernAction() {
			@Override
			public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE type, ShareInfo shareInfo) {
				// Comment taps open the share detail with true, love and favorite taps go to the
				// base handlers, and other action types are ignored.
				if (type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_COMMENT) {
					forward2ShareDetail(shareInfo, true);
				} else if (type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_LOVE) {
					dealWithLove(shareInfo);
				} else if (type == ShareListItemView.CLICK_ACTION_TYPE.CLICK_FAVORITE) {
					dealWithFavorite(shareInfo);
				}

			}
		});
	}

	// 二级界面操作
	private void clickSecondHeaderView(View v) {
		// Clicks from views with ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.profile_center_user_set:// 跳转到个人设置
			Intent intent = new Intent(ProfileCenterActivity.this,ProfileSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.profile_center_login:// 跳转到登陆界面
			forward2Login();
			break;
		case R.id.profile_center_user_avatar:// 进入个人资料界面
			forward2ProfileSetting();
			break;
		case R.id.profile_center_user_fans:
			forward2Fans();// 跳转到用户粉丝列表
			break;
		case R.id.profile_center_user_index:
			forward2UserIndex();// 跳转到用户个人主页
			break;
		case R.id.profile_center_user_attention:
			forward2Concern();// 跳转到用户关注列表
			break;
		}
	}
	
	// 2级界面：跳转到粉丝列表
	private void forward2Fans() {
		// The fans screen receives the current user's id as "user_id".
		Intent intent = new Intent(this, ProfileFansActivity.class);
		intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
		startActivityForResult(intent, 21);
	}

	// 跳转到登陆
	public void forward2Login() {
		// Started without a request code; onResume reloads the user info when this screen returns.
		Intent startIntent = new Intent(this, AccountLoginActivity.class);
		startActivity(startIntent);
	}

	// 跳转到个人信息设置
	private void forward2ProfileSetting() {
		Intent profileSet = new Intent(this, V2UserSetActivity.class);
		// The profile settings screen is started with request code 250, which onActivityResult
		// leaves to its default branch.
		startActivityForResult(profileSet, 250);

	}

	// 跳转到用户主页
	private void forward2UserIndex() {
		Intent intent = new Intent(this, ProfileIndexActivity.class);
		// Passes the signed-in user's id, so the index screen shows this user's own page.
		intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
		startActivityForResult(intent, REQUEST_CODE_PROFILE_INDEX);
	}

	// 跳转到关注
	private void forward2Concern() {
		Intent intent = new Intent(this, ProfileConcernActivity.class);
		// The concern list is opened for the signed-in user with request code 22.
		intent.putExtra("user_id", ZinTaoApplication.getUserId_2());
		startActivityForResult(intent, 22);
	}
	
}
