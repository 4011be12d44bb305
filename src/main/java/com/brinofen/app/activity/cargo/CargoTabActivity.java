/*
 * Shows group-buy sessions in one pull-to-refresh list that switches between a going-on tab (1)
 * and a will-start tab (any other value), with a banner and a switch view as header rows. It also
 * shows a cart-count badge and a tip view. requestRelativeDatas loads the going-on list, banner
 * and cart count. switchDatas swaps adapters and creates the will-start adapter and data only the
 * first time that tab is shown. mCurrentTab decides which stored list item clicks and refreshes
 * use. On the will-start tab, toggling a notice calls the server and then sets or cancels an
 * AlarmManager broadcast five minutes before the session starts.
 */
package com.brinofen.app.activity.cargo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseStrikeTabActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.adapter.cargo.CargoGoingOnAdapter;
import com.brinofen.app.adapter.cargo.CargoWillStartAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponDataInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponListInfo;
import com.brinofen.app.bean.cargo.special.SpecialBannerInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipDataInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipInfo;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCount;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCountData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.listener.SimpleAnimationListener;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.receiver.MyAlarmReceiver;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.cargo.CargoSpecialBannerLayout;
import com.brinofen.app.widget.logic.help.BaseStrikeSwitchView;
import com.brinofen.app.widget.logic.help.CargoStrikeSwitchView;
import com.brinofen.app.widget.logic.marketing.MarketCornucopiaTipView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;

import java.util.Calendar;
import java.util.List;

public class CargoTabActivity extends BaseStrikeTabActivity implements
		OnPullRefreshListener, AdapterView.OnItemClickListener, ObservableScrollViewCallbacks {

	private TextView mCartCount;
	private RelativeLayout mCartLayout;
	private MarketCornucopiaTipView mTipView;
	private ProgressLayout mProgressLayout;
	private DirectionPullListView mPullRefreshListView;
	/**
	 * The header instance scrolls inside the list as a header row, while the overlay instance is
	 * found in the layout; both are handed to the base class through getHeaderOperationView and
	 * getStrikeOperationView.
	 */
	private CargoStrikeSwitchView mHeaderStrikeSwitchView,mOverlaySwitchView;
	private CargoSpecialBannerLayout mSpecialBannerLayout;
	
	private CargoWillStartAdapter mWillStartAdapter;
	private CargoGoingOnAdapter mGoingOnAdapter;
	/**
	 * Each is created empty when its first load starts, then refilled in place with clear/addAll
	 * on every successful response; forward2Sale reads item lists from them.
	 */
	private GrouponListInfo mGoingOnListInfo,mWillStartListInfo;

	private Animation mInAnimation,mOutAnimation;
	/**
	 * mCurrentTab is 1 for going-on and anything else for will-start; mBeforeScrllY keeps the
	 * previous scroll offset so a drag can be classed as moving down the list.
	 */
	private int mCurrentTab = 1,mBeforeScrllY = 0;
	/**
	 * Set when the hide animation starts and cleared only when the show animation ends, so it both
	 * stops the hide from restarting and gates whether a show is needed.
	 */
	private boolean mIsRunningAnimation = false;
	
	@Override
	public void onScrollChanged(int scrollY,boolean firstScroll,boolean dragging) {
		// Only a finger drag with a growing scrollY hides the cart layout; scrolling without
		// dragging or scrolling back up leaves it alone.
		if (dragging 
				&& scrollY > mBeforeScrllY) {
			startOutAnimation();
		}
		
		// Recorded on every event, not just on hides, so each comparison is against the
		// immediately previous offset.
		mBeforeScrllY = scrollY;
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		/** 显示动画(渐入) **/
		if (null == mInAnimation) {
			// Created lazily once so its end listener, which resets mIsRunningAnimation, is
			// attached a single time.
			mInAnimation = createInAnimation();
		}
		
		// Plays the show animation only when a hide has run; otherwise lifting the finger does
		// nothing.
		if (mIsRunningAnimation) {
			mCartLayout.startAnimation(mInAnimation);
		}
	}

	
	@Override
	protected void clearRequestTask() {
		CargoManager.clearAddOrCancelNoticeTask();
		CargoManager.clearLoadSpecialBannerDatasTask();
		CargoManager.clearLoadWillStartGoodsListDatasTask();
		CornucopiaManager.clearLoadCornucopiaTipDatasTask();
		CargoManager.clearLoadGoingOnSaleGoodsListDatasTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_cargo_tab_layout;
	}
	
	/**
	 * @param tab 1表示正在发生,其它表示将要发生
	 */
	@Override
	public void switchDatas(int tab) {
		// Stored before the adapter swap so later item clicks and pull-down refreshes act on the
		// tab now shown.
		mCurrentTab = tab;

		if (1 == tab) {
			mPullRefreshListView.setAdapter(mGoingOnAdapter);
		} else {
			if (null == mWillStartAdapter) {
				initWillStartAdapter();
			}
			
			// The will-start list is fetched only the first time the tab is opened; after that it
			// refreshes only by pulling down while this tab is active.
			if (null == mWillStartListInfo) {
				loadWillStartDatas();
			}
			
			mPullRefreshListView.setAdapter(mWillStartAdapter);
		}
	}
	
	@Override
	public int getShowOverlayPosition() {
		return 2;
	}
	
	@Override
	public ListView getListView() {
		return mPullRefreshListView;
	}
	
	@Override
	public BaseStrikeSwitchView getStrikeOperationView() {
		return mOverlaySwitchView;
	}
	
	@Override
	public BaseStrikeSwitchView getHeaderOperationView() {
		return mHeaderStrikeSwitchView;
	}
	
	@Override
	protected void requestRelativeDatas() {
		// The going-on and banner callbacks each call showContent on success or error, so the
		// first response to arrive hides the progress view; the cart-count callback does not touch
		// it.
		mProgressLayout.showProgress();
		loadGoingOnSaleDatas();
		loadSpecialBannerDatas();
		loadShoppingCartCountData();
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int poistion, long arg3) {
		// The position counts header rows; forward2Sale subtracts them before indexing the data.
		forward2Sale(poistion);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Tips are reloaded on every resume, so returning from another screen refreshes them.
		loadCornucopiaTips();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		setUpActionBar();
		
		mGoingOnAdapter = new CargoGoingOnAdapter();
		mGoingOnAdapter.setOnViewAllCargoGoodsCallBack(new CargoGoingOnAdapter.ViewAllCargoGoodsCallBack() {
			
			@Override
			public void clickViewAll(int position) {
				forward2Sale(position);
			}
		});

		mCartCount = (TextView) findViewById(R.id.activity_cargo_tab_cart_count);
		mCartLayout = (RelativeLayout) findViewById(R.id.activity_cargo_tab_cart_layout);
		mTipView = (MarketCornucopiaTipView) findViewById(R.id.activity_cargo_tab_tip_view);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_cargo_tab_progres_layout);
		mPullRefreshListView = (DirectionPullListView) findViewById(R.id.activity_cargo_tab_listview);
		mOverlaySwitchView = (CargoStrikeSwitchView) findViewById(R.id.activity_cargo_tab_overlay_switch);

		// The going-on adapter is attached first, matching the default mCurrentTab of 1.
		mPullRefreshListView.setAdapter(mGoingOnAdapter);
		
		//提前调用
		mOverlaySwitchView.setUp();
		
		inflateHeaderViews();
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		
		mPullRefreshListView.setScrollViewCallbacks(this);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
	}
	
	@Override
	public void onPullDownRefresh(AbsListView pullRefreshView) {
		/**下拉刷新可更新购物车的数量以及提示信息**/
		loadCornucopiaTips();
		loadSpecialBannerDatas();
		loadShoppingCartCountData();
		
		// Only the visible tab's list is reloaded; the other keeps its last data.
		if (1 == mCurrentTab) {
			loadGoingOnSaleDatas();
		} else {
			loadWillStartDatas();
		}
	}
	
	/** 初始化将要开团的适配器 **/
	private void initWillStartAdapter() {
		mWillStartAdapter = new CargoWillStartAdapter();
		mWillStartAdapter.setOnViewAllCargoGoodsCallBack(new CargoGoingOnAdapter.ViewAllCargoGoodsCallBack() {

			@Override
			public void clickViewAll(int position) {
				forward2Sale(position);
			}
		});
		
		mWillStartAdapter.setOnNoticeCallback(new CargoWillStartAdapter.IonAddOrCancelNoticeCallback() {
			@Override
			public void onAddOrCancelNotice(GrouponInfo grouponInfo) {
				if (null != grouponInfo) {
					// Inverts the current state: a session with isApply 1 asks the server for 0
					// (cancel), and any other value asks for 1 (subscribe).
					int isApply = 1;
					if (1 == grouponInfo.getIsApply()) {
						isApply = 0;
					}
					
	                //根据开团时间决定是否继续调用接口
	                Calendar startTime = Calendar.getInstance();
	                // getStartTime is in seconds, so it is scaled to milliseconds before comparing
	                // with now. For example, a start 180000 ms away is positive but not over
	                // 300000, so only the under-five-minutes toast shows; 600000 ms away goes on
	                // to the request.
	                if (grouponInfo.getStartTime() * 1000L - startTime.getTimeInMillis() > 0) {
	                	//距开团多于5分钟
	                	if (grouponInfo.getStartTime() * 1000L - startTime.getTimeInMillis()  > 300000L) {
	                		addOrCancelNotice(grouponInfo,isApply);
	                	} else {
	                		ToastUtils.showShortToast(CargoTabActivity.this, "开团时间已不足5分钟!");
	                	}
	                } else {
	                    //提示已过时
	                	ToastUtils.showShortToast(CargoTabActivity.this, "已过时");
	                }
				}
			}
		});
	}
	
	private void forward2Sale(int poistion) {
		// With two header rows, a tap on position 3 gives index 1, the second session in the
		// stored list.
		int index = poistion
				- mPullRefreshListView.getHeaderViewsCount();
		// A negative index means a header row was tapped, which is ignored.
		if (index >= 0) {
			//当前是正在开团
			List<GrouponInfo> grouponInfos = null;
			if (1 == mCurrentTab) {
				GrouponDataInfo grouponDataInfo = mGoingOnListInfo.getGrouponDataInfo();
				if (null != grouponDataInfo) {
					grouponInfos = grouponDataInfo.getGrouponInfos();
				}
			} else {
				GrouponDataInfo grouponDataInfo = mWillStartListInfo.getGrouponDataInfo();
				if (null != grouponDataInfo) {
					grouponInfos = grouponDataInfo.getGrouponInfos();
				}
			}
			
			if (null != grouponInfos) {
				forward2SaleGroupOn(index, grouponInfos);
			}
		}
	}

	private void forward2SaleGroupOn(int index, List<GrouponInfo> grouponInfos) {
		// Relies on the adapter rows being in the same order as the list held by the matching list
		// info.
		GrouponInfo grouponInfo = grouponInfos.get(index);
		if (null != grouponInfo) {
			Intent intent = new Intent(CargoTabActivity.this, CargoSaleActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("cargo_specail_name", grouponInfo.getTitle());
			intent.putExtra("cargo_specail_id", grouponInfo.getGrouponId());
			// The value is true whenever the current tab is not 1, that is, on the will-start tab.
			intent.putExtra("CARGO_is_going_on", mCurrentTab == 1 ? false : true);
			startActivity(intent);						
		}
	}

	private void inflateHeaderViews() {
		/** 特殊结果 **/
		mSpecialBannerLayout = new CargoSpecialBannerLayout(this);
		/** 操作 Switch**/
		mHeaderStrikeSwitchView = new CargoStrikeSwitchView(this);
		mHeaderStrikeSwitchView.setUp();
		// Header order follows the addHeaderView calls, so the banner sits above the header
		// switch.
		mPullRefreshListView.addHeaderView(mSpecialBannerLayout);
		mPullRefreshListView.addHeaderView(mHeaderStrikeSwitchView);
	}
	
	/** 获取提示信息**/
	private void loadCornucopiaTips() {
		CornucopiaManager.loadCornucopiaTipDatas(CargoTabActivity.this,ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<CornucopiaTipInfo>() {
			
			@Override
			public void httpResponseEror(int status, String msg) {
			}
			
			@Override
			public void httpResponseSuccess(int status, CornucopiaTipInfo tipInfo) {
				displayTipDatas(status,tipInfo);
			}
		});
	}
	
	private void displayTipDatas(int status,CornucopiaTipInfo t) {
		if (null != t) {
			// A response counts as success only when the call status is 0 and the body status is
			// at least 1; the other display methods use the same test.
			if (0 == status && t.getStatus() >= 1) {
				//显示提示布局
				CornucopiaTipDataInfo dataInfo = t.getDataInfo();
				if (null != dataInfo) {
					int type = dataInfo.getType();
					// Type 1 hides the tip view; every other type shows it and fills it from the
					// data.
					switch (type) {
					 case 1://全部隐藏
						mTipView.setVisibility(View.GONE);
						break;
					 default://其它显示
						 mTipView.setVisibility(View.VISIBLE);
						 mTipView.setRelativeTip(dataInfo);
						break;
					}
				}
			}
		}		
	}
	
	private void addOrCancelNotice(final GrouponInfo grouponInfo,final int isApply) {
		String grouponId = grouponInfo.getGrouponId();
		
		CargoManager.addOrCancelNotice(CargoTabActivity.this, grouponId, isApply, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int status, BaseBean baseBean) {
				
				// On failure the alarm is left untouched, but updateNoticeStatus still runs so the
				// server message, if any, is shown.
				if (null == baseBean || 0 != status || baseBean.getStatus() < 1) {
					updateNoticeStatus(grouponInfo,isApply,status,baseBean);
					return;
				}
				
				if (1 == isApply) {
					// The groupon id string is parsed to an int for use as the PendingIntent
					// request code, so each session gets its own alarm; a non-numeric id would
					// throw NumberFormatException here.
					setReminder(true, Integer.valueOf(grouponInfo.getGrouponId()),grouponInfo.getStartTime() * 1000L, grouponInfo
							);
				} else {
					setReminder(false, Integer.valueOf(grouponInfo.getGrouponId()),grouponInfo.getStartTime() * 1000L, grouponInfo
							);
				}
				
				updateNoticeStatus(grouponInfo,isApply,status,baseBean);
			}
			
			@Override
			public void httpResponseEror(int status, String msg) {
				ToastUtils.showLongToast(CargoTabActivity.this, msg);		
			}
		});
	}
	
	private void loadWillStartDatas() {
		// Created before the request so the success handler can fill it in place with
		// clear/addAll.
		if (null == mWillStartListInfo) 
			mWillStartListInfo = new GrouponListInfo();
		
		CargoManager.loadWillStartGoodsListDatas(CargoTabActivity.this, new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {
			
			@Override
			public void httpResponseEror(int status, String msg) {
				
				// Success and error both end the progress view and the refresh indicator, so a
				// failed load never leaves the list stuck refreshing.
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				ToastUtils.showLongToast(CargoTabActivity.this, msg);
			}
			
			@Override
			public void httpResponseSuccess(int status,
					GrouponListInfo grouponListInfo) {
				
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				displayWillStartDatas(status,grouponListInfo);
			}
		});
	}
	
	private void loadGoingOnSaleDatas() {
		if (null == mGoingOnListInfo) 
			mGoingOnListInfo = new GrouponListInfo();
		
		CargoManager.loadGoingOnSaleGoodsListDatas(CargoTabActivity.this, new GsonHttpRequestProxy.IHttpResponseCallback<GrouponListInfo>() {
			
			@Override
			public void httpResponseEror(int status, String msg) {
				
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				ToastUtils.showLongToast(CargoTabActivity.this, msg);
			}
			
			@Override
			public void httpResponseSuccess(int status,
					GrouponListInfo grouponListInfo) {
				
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				
				displayGoingOnDatas(grouponListInfo,status);
			}
		});
	}
	
	private void updateNoticeStatus(GrouponInfo grouponInfo,int isApply,int status,BaseBean baseBean){
		if (null != baseBean) {
			ToastUtils.showLongToast(CargoTabActivity.this, baseBean.getMessage());
			if (status == 0 && baseBean.getStatus() >= 1) {
				//提醒成功更改UI
				grouponInfo.setIsApply(isApply);
				mWillStartAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private void loadShoppingCartCountData() {
		// When logged out no request is made, and the badge keeps whatever it last showed.
		if (ZinTaoApplication.isLogin()) {
			String userId = ZinTaoApplication.getUserId_2();
			SpecialSessionDetailManager.getShoppingCartCount(CargoTabActivity.this, userId,
					new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData>() {

						@Override
						public void httpResponseEror(int status, String msg) {
							ToastUtils.showLongToast(
									CargoTabActivity.this, msg);
						}

						@Override
						public void httpResponseSuccess(int status,
								ShoppingCartCountData shoppingCartCountData) {
							displayShoppingCartCount(status,
									shoppingCartCountData);
						}
					});
		}
	}

	/** 请求网络数据(特殊结果)**/
	private void loadSpecialBannerDatas() {
		CargoManager
				.loadSpecialBannerDatas(CargoTabActivity.this,
						new GsonHttpRequestProxy.IHttpResponseCallback<SpecialBannerInfo>() {
							
							@Override
							public void httpResponseEror(int status, String msg) {
								
								mProgressLayout.showContent();
								displayRefrashStatus(mPullRefreshListView);
								
								ToastUtils
										.showLongToast(CargoTabActivity.this, msg);
							}
							
							@Override
							public void httpResponseSuccess(int status,SpecialBannerInfo specialBannerInfo) {
								
								mProgressLayout.showContent();
								displayRefrashStatus(mPullRefreshListView);
								
								displaySpecialBannerDatas(status,specialBannerInfo);
							}
						});
	}

	/** 显示购物车数量 **/
	private void displayShoppingCartCount(int status, ShoppingCartCountData shoppingCartCountData) {
		if (null != shoppingCartCountData) {
			if (0 == status && shoppingCartCountData.getStatus() >= 1) {
				ShoppingCartCount shoppingCartCount = shoppingCartCountData
						.getShoppingCartCount();
				if (null != shoppingCartCount) {
					int count = shoppingCartCount.getNum();
					// A count of zero or less hides the badge instead of showing "0".
					if (count > 0) {
						mCartCount.setVisibility(View.VISIBLE);
						mCartCount.setText(String.valueOf(count));
					} else {
						mCartCount.setVisibility(View.GONE);
					}
				}
			} else {
				//操作失败
				ToastUtils.showLongToast(CargoTabActivity.this, shoppingCartCountData.getMessage());
			}
		}
	}
	
	/** 显示数据:将要发生 **/
	private void displayWillStartDatas(int status,GrouponListInfo grouponListInfo) {
		if (null != grouponListInfo) {
			if (0 == status && grouponListInfo.getStatus() >= 1) {
				// The response is copied into the held object rather than replacing the reference,
				// so forward2Sale reads the same instance.
				mWillStartListInfo.clear();
				mWillStartListInfo.addAll(grouponListInfo);
				GrouponDataInfo grouponDataInfo = mWillStartListInfo.getGrouponDataInfo();
				if (null != grouponDataInfo) {
					mWillStartAdapter.resetDatas(grouponDataInfo.getGrouponInfos(), 
							grouponListInfo.getAttachmentPath());
				}
			} else {
				//返回信息提示
				ToastUtils.showLongToast(CargoTabActivity.this, grouponListInfo.getMessage());
			}
		}
	}
	
	/** 显示数据:正在发生 **/
	private void displayGoingOnDatas(GrouponListInfo grouponListInfo,int status) {
		if (null != grouponListInfo) {
			if (0  == status && grouponListInfo.getStatus() >= 1) {
				mGoingOnListInfo.clear();
				mGoingOnListInfo.addAll(grouponListInfo);
				GrouponDataInfo grouponDataInfo = mGoingOnListInfo.getGrouponDataInfo();
				if (null != grouponDataInfo) {
					mGoingOnAdapter.resetDatas(grouponDataInfo.getGrouponInfos(), 
							grouponListInfo.getAttachmentPath(), false);
				}
			} else {
				ToastUtils.showLongToast(CargoTabActivity.this, grouponListInfo.getMessage());
			}
		}
	}

	/** 显示特殊结果 **/
	private void displaySpecialBannerDatas(int status,
			SpecialBannerInfo specialBannerInfo) {
		if (null != specialBannerInfo) {
			if (0 == status && specialBannerInfo.getStatus() >= 1) {
				mSpecialBannerLayout.setSpecialBannerDatas(CargoTabActivity.this, specialBannerInfo);
			} else {
				ToastUtils.showLongToast(CargoTabActivity.this, specialBannerInfo.getMessage());
			}
		}
	}
	
	private void startOutAnimation() {
		if (null == mOutAnimation) {
			mOutAnimation = AnimationUtils.loadAnimation(this,R.anim.anim_quick_write_share_out);
		}
		
		// Only the first qualifying drag of a hide cycle starts the animation; later drags are
		// ignored until the show animation finishes.
		if (!mIsRunningAnimation) {
			mCartLayout.startAnimation(mOutAnimation);
			mIsRunningAnimation = true;
		}
	}
	
	private Animation createInAnimation() {
		// This local shadows the field; the caller stores the returned object in the field.
		Animation mInAnimation = AnimationUtils.loadAnimation(this,R.anim.anim_quick_write_share_in);
		mInAnimation.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the flag here lets the next downward drag hide the cart again.
				mIsRunningAnimation = false;
			}
		});
		
		return mInAnimation;
	}

	
	public void forward2ProfileCart(View view) {
		// A logged-out user is sent to login instead of the cart.
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
		} else {
			Intent intent = new Intent(CargoTabActivity.this,NewShoppingCartActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);			
		}
	}
	
	public void forward2SearchLayout(View view) {
		Intent intent = new Intent(CargoTabActivity.this,CargoSearchActivity.class);
		intent.putExtra("flag", 2);
		startActivity(intent);
	}
	
	/** 开团前5分钟提醒,或取消提醒 **/
	@SuppressWarnings("deprecation")
	private void setReminder(boolean isRemind, int goodsId, long goodsTimeLong, GrouponInfo grouponInfo) {
		Intent intent = new Intent(this, MyAlarmReceiver.class);
	    intent.putExtra("title", grouponInfo.getTitle());
	    intent.putExtra("groupon_id", grouponInfo.getGrouponId());

	    AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
	    // PendingIntent matching ignores extras, so the same receiver class plus the groupon-based
	    // request code lets cancel find the alarm made at subscribe time.
	    PendingIntent pi = PendingIntent.getBroadcast(this, goodsId, intent, 0);

	    if (isRemind) {
		    // RTC_WAKEUP fires at wall-clock time and wakes the device. For a 10:00:00 start the
		    // alarm is set for 9:55:00, which is still in the future because subscribing needs
		    // more than five minutes left.
		    am.set(AlarmManager.RTC_WAKEUP, goodsTimeLong - 300000L, pi);
	    } else {
		    am.cancel(pi);
	    }
	}
	
}
