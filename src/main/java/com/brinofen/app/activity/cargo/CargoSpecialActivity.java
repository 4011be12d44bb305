/*
 * Shows a paged list of goods for one special, whose id comes from the launching intent, with
 * pull-down refresh and load-more on a DirectionPullListView. Every loader shares mCurrentPage and
 * the accumulated mSpecialListInfo. Each successful response appends to that list, clearing it
 * first when the page is 1. It then hands the whole goods list to the adapter and advances the
 * page. A button switches between loading all goods and only sale goods, and loadRelativeData
 * picks the matching request for later refreshes. The cart count and a tip banner are fetched
 * separately, and the cart badge slides out during drags that increase the scroll offset and
 * slides back on release.
 */
package com.brinofen.app.activity.cargo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.adapter.cargo.CargoSpecailAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.special.SpecialDataInfo;
import com.brinofen.app.bean.cargo.special.SpecialListInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipDataInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipInfo;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCount;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCountData;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.listener.SimpleAnimationListener;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoSpecialManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.marketing.MarketCornucopiaTipView;
import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;

public class CargoSpecialActivity extends BaseActivity
		implements OnPullRefreshListener, OnLoadMoreListener,ObservableScrollViewCallbacks, AbsListView.OnScrollListener
{
/****************视图控件***************/
	private ProgressLayout mProgressLayout;
	private DirectionPullListView mPullListView;
	private CargoSpecailAdapter mCargoSpecailAdapter;
	private MarketCornucopiaTipView mTipView;//丰收有礼提示信息View
	private RelativeLayout mCartLayout;
	private TextView mCartCount;//购物车数量
	private TextView mTitle;
	private ImageButton mTop;
	private Button mBtnOnlySale;
/****************变量***************/
	private String mSpecailId;
	private SpecialListInfo mSpecialListInfo;
	/**
	 * Last scrollY passed to onScrollChanged, compared with the next one to tell whether the
	 * offset is growing.
	 */
	private int mBeforeScrllY  = 0;
	/**
	 * Next page to request: reset to 1 on refresh or toggle, and incremented only after a
	 * successful list response.
	 */
	private int mCurrentPage = 1;
	private boolean mIsOnlySale = false;
	/**
	 * Stays true until the sale toggle is first pressed; while true, loadRelativeData always loads
	 * the full list.
	 */
	private boolean mIsFirstEnter = true;
/********************动画*******************/
	//购物车进入退出动画
	private Animation mInAnimation,mOutAnimation;
	//动画是否正在运行
	private boolean mIsRunningAnimation = false;
	
	@Override
	protected int getCurrentLayoutId()
	{
		return R.layout.activity_cargo_special_layout;
	}
	
	/**
	 * Clears the pending page, tip and cart-count tasks through the managers' static clear
	 * methods.
	 */
	@Override
	protected void clearRequestTask()
	{
		CargoSpecialManager.clearSpecialDatasByPageTask();
		CornucopiaManager.clearLoadCornucopiaTipDatasTask();
		
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Delegates to the base-class helper with the back-to-top button, using the first visible
		// item.
		displayTopController(view, firstVisibleItem, mTop);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}

	@Override
	protected AbsListView getAbsListView()
	{
		return mPullListView;
	}

	/**
	 * Order matters: reLoadData must set mSpecailId before any load, and mSpecialListInfo must
	 * exist before a response calls clear/addAll on it.
	 */
	@Override
	protected void requestRelativeDatas()
	{
		// If the extra is missing the id is empty, both load methods send nothing, and the
		// progress view stays shown.
		reLoadData();
		mProgressLayout.showProgress();
		mSpecialListInfo = new SpecialListInfo();
		mPullListView.setAdapter(mCargoSpecailAdapter);
		loadSpecailDatasByPage(1);
		loadShoppingCartCountData();
	}
	
	@Override
	protected void initializeViews()
	{
		super.initializeViews();
		// Created here but attached to the list only in requestRelativeDatas.
		mCargoSpecailAdapter = new CargoSpecailAdapter();
		
		mTitle = (TextView)findViewById(R.id.app_action_bar_title);
		mTop = (ImageButton)findViewById(R.id.activity_cargo_special_top);
		mBtnOnlySale = (Button)findViewById(R.id.activity_cargo_special_only_sale);
		mCartCount = (TextView)findViewById(R.id.activity_cargo_special_cart_count);
		mTipView = (MarketCornucopiaTipView)findViewById(R.id.activity_cargo_special_tip);
		mCartLayout = (RelativeLayout)findViewById(R.id.activity_cargo_special_cart_layout);
		mPullListView = (DirectionPullListView)findViewById(R.id.activity_cargo_special_listview);
		mProgressLayout = (ProgressLayout)findViewById(R.id.activity_cargo_special_progress_layout);
	}

	@Override
	public void onPullDownRefresh(AbsListView view)
	{
		// Page 1 makes displayCargoSpecailDatas clear the accumulated list before adding, so
		// refresh replaces rather than appends.
		mCurrentPage = 1;
		
		loadShoppingCartCountData();
		loadRelativeData();
	}

	@Override
	public void onLoadMore(AbsListView view)
	{
		// mCurrentPage was already advanced by the last success, so this requests the following
		// page of the current mode.
		loadRelativeData();
	}

	@Override
	protected void registerListener()
	{
		super.registerListener();
		mPullListView.setOnScrollListener(this);
		mPullListView.setOnLoadMoreListener(this);
		mPullListView.setScrollViewCallbacks(this);
		mPullListView.setOnPullRefreshListener(this);
		// Load-more stays off until displayCargoSpecailDatas finds a full page via isLoadMore.
		mPullListView.setLoadMoreEnable(false);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		loadCornucopiaTips();
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,boolean dragging)
	{
		// Only a drag that increases scrollY starts the out animation, but the stored offset is
		// updated on every call, flings included.
		if(dragging && scrollY > mBeforeScrllY) startOutAnimation();
		
		mBeforeScrllY = scrollY;
	}

	@Override
	public void onDownMotionEvent()
	{
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState)
	{
		// Built lazily, and played back only if an out animation has set mIsRunningAnimation; its
		// end listener clears the flag so the next drag can slide the cart out again.
		if(mInAnimation == null) mInAnimation = createInAnimation();
		
		if(mIsRunningAnimation)
		{
			mCartLayout.startAnimation(mInAnimation);
		}
	}
	
	/**加载丰收有礼的提示语**/
	private void loadCornucopiaTips()
	{
		CornucopiaManager.loadCornucopiaTipDatas(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<CornucopiaTipInfo>()
		{
			@Override
			public void httpResponseSuccess(int status, CornucopiaTipInfo response)
			{
				displayTipDatas(status, response);
			}
			
			@Override
			public void httpResponseEror(int status, String errorMsg)
			{
			}
		});
	}
	
	/**展示丰收有礼的信息**/
	private void displayTipDatas(int status,CornucopiaTipInfo response)
	{
		// Requires transport status 0 and a body status of at least 1; type 1 hides the tip, any
		// other type shows it, and failures leave the view as it was.
		if(response != null && status == 0 && response.getStatus() >= 1)
		{
			CornucopiaTipDataInfo tipDataInfo = response.getDataInfo();
			if(tipDataInfo != null)
			{
				if(tipDataInfo.getType() != 1)
				{
					mTipView.setVisibility(View.VISIBLE);
					mTipView.setRelativeTip(tipDataInfo);
				}
				else mTipView.setVisibility(View.GONE);
			}
		}
	}
	
	private void loadRelativeData()
	{
		// Refresh and load-more reuse whichever request matches the current toggle state.
		if(mIsFirstEnter)
		{
			loadSpecailDatasByPage(mCurrentPage);
		}
		else
		{
			if(mIsOnlySale)
			{
				loadOnlySaleDatas(mCurrentPage);
			}
			else
			{
				loadSpecailDatasByPage(mCurrentPage);
			}
		}
	}
	
	/**
	 * First press: mIsOnlySale is false, so page 1 of sale-only goods is requested and the button
	 * shows the "all" text, then the flag becomes true; the next press reverses this.
	 */
	public void onlyLoadSale(View view)
	{
		mIsFirstEnter = false;
		if(!mIsOnlySale)
		{
			mCurrentPage = 1;
			mBtnOnlySale.setText(R.string.cargo_specail_all_tip);
			loadOnlySaleDatas(mCurrentPage);
		}
		else
		{
			mCurrentPage = 1;
			mBtnOnlySale.setText(R.string.cargo_specail_only_sale_tip);
			loadSpecailDatasByPage(mCurrentPage);
		}
		
		mIsOnlySale = !mIsOnlySale;
	}
	
	/**
	 * 开始外出动画
	 * */
	private void startOutAnimation()
	{
		// Loaded once and reused. The running flag set here is cleared only when the in animation
		// ends, so repeated drags do not restart the slide-out.
		if(mOutAnimation == null) mOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_quick_write_share_out);
		
		if(!mIsRunningAnimation)
		{
			mCartLayout.startAnimation(mOutAnimation);
			mIsRunningAnimation = true;
		}
	}
	
	/**
	 * 创建进入动画
	 * */
	private Animation createInAnimation()
	{
		Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_quick_write_share_in);
		inAnimation.setAnimationListener(new SimpleAnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				mIsRunningAnimation = false;
			}
		});
		
		return inAnimation;
	}
	
	/**加载购物车数量**/
	private void loadShoppingCartCountData()
	{
		// When logged out no request is made and the badge is left untouched.
		if(ZinTaoApplication.isLogin())
		{
			SpecialSessionDetailManager.getShoppingCartCount(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData>()
			{
				@Override
				public void httpResponseSuccess(int status, ShoppingCartCountData response)
				{
					displayShoppingCartCount(status, response);
				}
				
				@Override
				public void httpResponseEror(int status, String errorMsg)
				{
					ToastUtils.showLongToast(CargoSpecialActivity.this, errorMsg);
				}
			});
		}
	}
	
	/**展示购物车数量**/
	private void displayShoppingCartCount(int status,ShoppingCartCountData response)
	{
		if(response != null)
		{
			if(status == 0 && response.getStatus() >= 1)
			{
				ShoppingCartCount shoppingCartCount = response.getShoppingCartCount();
				if(shoppingCartCount != null)
				{
					int count = shoppingCartCount.getNum();
					// For example 3 shows "3"; 0 or less hides the badge.
					if(count > 0)
					{
						mCartCount.setVisibility(View.VISIBLE);
						mCartCount.setText(String.valueOf(count));
					}
					else mCartCount.setVisibility(View.GONE);
				}
			}
			else ToastUtils.showLongToast(this, response.getMessage());
		}
	}
	
	private void loadOnlySaleDatas(int page)
	{
		// An empty or null id skips the request, leaving the list and the progress view unchanged.
		if(!TextUtils.isEmpty(mSpecailId))
		{
			CargoSpecialManager.loadOnlySaleDatasByPage(this,page, mSpecailId, new GsonHttpRequestProxy.IHttpResponseCallback<SpecialListInfo>()
			{
				@Override
				public void httpResponseSuccess(int status, SpecialListInfo response)
				{
					// Content is shown and the pull indicator reset on both success and error, so
					// a failed request does not leave the spinner running.
					mProgressLayout.showContent();
					displayRefrashStatus(mPullListView);
					displayCargoSpecailDatas(status, response);
				}

				@Override
				public void httpResponseEror(int status, String errorMsg)
				{
					mProgressLayout.showContent();
					displayRefrashStatus(mPullListView);
					ToastUtils.showLongToast(CargoSpecialActivity.this, errorMsg);
				}
			});
		}
	}

	/**按页码加载专场数据**/
	private void loadSpecailDatasByPage(int page)
	{
		if(!TextUtils.isEmpty(mSpecailId))
		{
			// Same flow as the sale-only loader but with the full-list request; both feed
			// displayCargoSpecailDatas.
			CargoSpecialManager.loadSpecialDatasByPage(this,page, mSpecailId, new GsonHttpRequestProxy.IHttpResponseCallback<SpecialListInfo>()
			{
				@Override
				public void httpResponseSuccess(int status, SpecialListInfo response)
				{
					mProgressLayout.showContent();
					displayRefrashStatus(mPullListView);
					displayCargoSpecailDatas(status, response);
				}

				@Override
				public void httpResponseEror(int status, String errorMsg)
				{
					mProgressLayout.showContent();
					displayRefrashStatus(mPullListView);
					ToastUtils.showLongToast(CargoSpecialActivity.this, errorMsg);
				}
			});
		}
	}
	
	private void displayCargoSpecailDatas(int status,SpecialListInfo response)
	{
		if(response != null)
		{
			if(status == 0 && response.getStatus() >= 1)
			{
				// Page 1 means a refresh or a toggle, so earlier pages are discarded.
				if(mCurrentPage == 1) mSpecialListInfo.clear();
				
				mSpecialListInfo.addAll(response);
				
				String attachPath = response.getAttachmentPath();
				
				SpecialDataInfo specialDataInfo = response.getSpecialDataInfo();
				if(specialDataInfo != null)mTitle.setText(specialDataInfo.getSpecailName());
				
				// The adapter gets the goods from the accumulated info, not just this response's
				// page, together with this response's attachment path.
				SpecialDataInfo specialStorageInfo = mSpecialListInfo.getSpecialDataInfo();
				if(specialStorageInfo != null)
				{
					mCargoSpecailAdapter.resetDatas(specialStorageInfo.getGoodsInfos(),attachPath);
				}
				
				// Checked before the increment, so isLoadMore compares against the page just
				// loaded.
				mPullListView.setLoadMoreEnable(isLoadMore());
				
				++mCurrentPage;
			}
			else ToastUtils.showLongToast(this, response.getMessage());
		}
	}
	
	private boolean isLoadMore()
	{
		boolean isLoadMore = false;
		
		int pagerSize = CargoSpecialManager.PAGE_SIZE;
		// With a page size of 20 and size() returning 20 after page 1, 20*1 <= 20 enables
		// load-more; after page 2 brings 35, 40 > 35 disables it.
		if(pagerSize * mCurrentPage <= mSpecialListInfo.size()) isLoadMore = true;
		else isLoadMore = false;
		
		return isLoadMore;
	}
	
	
	private void reLoadData()
	{
		Intent intent = getIntent();
		// Set by CargoSpecialAllActivity; it is null when absent, which TextUtils.isEmpty treats
		// as empty.
		this.mSpecailId = intent.getStringExtra("cargo_specail_id");
	}
	
	public void forward2ProfileCart(View view)
	{
		// Logged-out users go to the base-class login flow instead of the cart.
		if(!ZinTaoApplication.isLogin()) forward2Login();
		else
		{
			Intent intent = new Intent(this,NewShoppingCartActivity.class);
			// CLEAR_TOP reuses an existing cart activity in the task and finishes the activities
			// above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
