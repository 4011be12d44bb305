/*
 * Shows one cargo sale session, identified by an Intent extra, as a pull-to-refresh, paged goods
 * list under a header with a banner carousel, a brief text and a start/end countdown, plus a
 * shopping-cart badge. Pull refresh and load-more both go through loadSaleDatasByPage; its
 * callback fills the header only for page 1 and hands the list to displaySaleDatas.
 * displaySaleDatas appends to the shared mSaleListInfo and advances mCurrentPage only on success.
 * The banner autoplays from onResume and displayBannerDatas and is stopped in onPause. Share
 * parameters exist only after a successful response has set the thumbnail path.
 */
package com.brinofen.app.activity.cargo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.sale.shoppingcartnew.NewShoppingCartActivity;
import com.brinofen.app.adapter.SlidingAdapter;
import com.brinofen.app.adapter.cargo.CargoSaleAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.sale.SaleDataInfo;
import com.brinofen.app.bean.cargo.sale.SaleListInfo;
import com.brinofen.app.bean.cargo.sale.groupon.GrouponInfo;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipDataInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipInfo;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCount;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCountData;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.cargo.CargoSaleManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.manager.sale.specialsession.SpecialSessionDetailManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.SpreadTextView;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.TimerTextView;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.banner.ADViewPager;
import com.brinofen.app.widget.banner.DotViews;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.marketing.MarketCornucopiaTipView;
import com.umeng.socialize.media.UMImage;

import java.util.Calendar;
import java.util.List;

public class CargoSaleActivity extends BaseShareActivity implements OnPullRefreshListener, OnLoadMoreListener, AbsListView.OnScrollListener {

	/**
	 * Session id read from the Intent; when empty no sale request is sent, and it is also used in
	 * the share URL and page statistics.
	 */
	private String mId;
	private String mTitle;
	private String mFrom = null;
	private String mThumbnailPath;
	/**
	 * Set from the "CARGO_is_going_on" extra; when true, the share title gets an extra suffix and
	 * quick buy first shows a notice dialog.
	 */
	private boolean mIsUnGoingOn;
	/**
	 * Next page to request; it starts at 1, is reset to 1 by pull refresh and is incremented only
	 * after a successful sale response.
	 */
	private int mCurrentPage = 1;

	private PullRefreshListView mRefreshListView;
	private ProgressLayout mProgressLayout;
	private ImageButton mTop;
	
	private TextView mActionTitle;
	private TextView mCartCount;

	private CargoSaleAdapter mSaleAdapter;

	/**
	 * Holds the goods of every page loaded so far; it is replaced in requestRelativeDatas before
	 * the first load so displaySaleDatas can clear and append to it.
	 */
	private SaleListInfo mSaleListInfo;
	private MarketCornucopiaTipView mTipView;
	private SpreadTextView header_image_detail;
	TimerTextView mTimer_text;
	
	private ADViewPager mAdViewPager;
	private DotViews mDotViews;

	@Override
	protected WebShareInfo getShareParams() {
		// Returns null, so no share, until a sale response has set mThumbnailPath through
		// displayHeaderThumbnail.
		if (!TextUtils.isEmpty(mThumbnailPath) && mSaleListInfo != null) {
			return createWebShare();
		}
		return null;
	}

	@Override
	protected AbsListView getAbsListView() {
		return mRefreshListView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		displayTopController(view, firstVisibleItem, mTop);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// Requests whatever page mCurrentPage points at; because the counter only moves on
		// success, a failed load-more asks for the same page again.
		loadSaleDatasByPage(mCurrentPage);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// The cart badge is refreshed along with the list, and the page is reset before loading so
		// that the response clears the old items instead of appending to them.
		loadShoppingCartCountData();
		mCurrentPage = 1;
		loadSaleDatasByPage(mCurrentPage);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {};

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_cargo_sale_layout;
	}

	@Override
	protected void clearRequestTask() {
		// Cancels the sale-list, tip and cart-count requests this screen can start.
		CargoSaleManager.clearLoadSaleDatasByPageTask();
		CornucopiaManager.clearLoadCornucopiaTipDatasTask();
		SpecialSessionDetailManager.clearShoppingCartCountRequestTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mSaleListInfo = new SaleListInfo();
		mProgressLayout.showProgress();

		mId = getIntent().getStringExtra("cargo_specail_id");
		mTitle = getIntent().getStringExtra("cargo_specail_name");
		mIsUnGoingOn = getIntent().getBooleanExtra("CARGO_is_going_on", false);
		mFrom = getIntent().getStringExtra("from_lottery_to_sale");
		// Arriving with the lottery extra opens the share sheet straight away.
		if (mFrom != null && mFrom.equals("from_lottery_to_sale")) {
			showCommonShareActionSheet(null);
		}
		if (!TextUtils.isEmpty(mTitle)) {
			mActionTitle.setVisibility(View.VISIBLE);
			mActionTitle.setText(mTitle);
		}
		loadShoppingCartCountData();
		// Page 1 is passed directly; mCurrentPage is still 1 here, so displaySaleDatas will clear
		// before adding.
		loadSaleDatasByPage(1);
		
		PageStatisticsManager.markPage(this, "id=" + mId, "2_5");
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();

		mSaleAdapter = new CargoSaleAdapter();

		mTop = (ImageButton) findViewById(R.id.activity_cargo_sale_top);
		mActionTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mActionTitle.setVisibility(View.INVISIBLE);
		mCartCount = (TextView) findViewById(R.id.activity_cargo_tab_cart_count);

		mTipView = (MarketCornucopiaTipView) findViewById(R.id.activity_cargo_sale_tip);
		mRefreshListView = (PullRefreshListView) findViewById(R.id.activity_cargo_sale_listview);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_cargo_sale_progress_layout);

		// The adapter is attached before inflateHeaderViews adds the header view to the list.
		mRefreshListView.setAdapter(mSaleAdapter);
		inflateHeaderViews();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mRefreshListView.setOnLoadMoreListener(this);
		mRefreshListView.setOnPullRefreshListener(this);
		mRefreshListView.setOnScrollListener(this);
		// Load-more stays off until the first successful response decides it through isLoadMore.
		mRefreshListView.setLoadMoreEnable(false);
	}

	private void loadCornucopiaTips() {
		CornucopiaManager.loadCornucopiaTipDatas(this, ZinTaoApplication.getUserId_2() , new GsonHttpRequestProxy.IHttpResponseCallback<CornucopiaTipInfo>() {
			
			@Override
			public void httpResponseSuccess(int statusCode, CornucopiaTipInfo responseInfo) {
				displayTipDatas(statusCode, responseInfo);
			}
			
			@Override
			public void httpResponseEror(int repeatCount, String message) {

			}
		});
	}

	private void displayTipDatas(int statusCode, CornucopiaTipInfo responseInfo) {
		// Ignores missing responses, non-zero status codes and server status below 1; errors are
		// not shown for tips.
		if (responseInfo == null || statusCode != 0 || responseInfo.getStatus() < 1) {
			return;
		}

		CornucopiaTipDataInfo dataInfo = responseInfo.getDataInfo();
		if (dataInfo != null) {
			// Tip type 1 hides the tip view, any other type shows it with the data.
			if (dataInfo.getType() != 1) {
				mTipView.setVisibility(View.VISIBLE);
				mTipView.setRelativeTip(dataInfo);
			} else {
				mTipView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Autoplay resumes only if the banner has more than one slide, the same rule
		// displayBannerDatas uses.
		if (!mAdViewPager.isPlaying() && mDotViews.size() > 1) {
			mAdViewPager.play(3000);
		}
	}


	private WebShareInfo createWebShare() {
		String shareTitle = mTitle;

		WebShareInfo webShare = new WebShareInfo();
		webShare.setShareImage(new UMImage(this, mThumbnailPath));
		webShare.setShareContent(getString(R.string.share_content_cargo_sale_tip));
		// When mIsUnGoingOn is set, the share title is the session title plus a suffix string;
		// otherwise it is the plain title.
		webShare.setShareTitle(mIsUnGoingOn ? mTitle + getString(R.string.share_title_cargo_sale_tip) : shareTitle);
		// For id 42 the target becomes SHARE_BASE_URL + "/groupondetail/sale?id=42&tp=n".
		webShare.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/groupondetail/sale" + "?id=" + mId + "&tp=n");
		webShare.setPrimarykey(mId);
		webShare.setDid(SystemUtils.getDeviceId());
		webShare.setUserId(ZinTaoApplication.getUserId_2());
		webShare.setFrom(102);
		return webShare;
	}



	@SuppressLint("InflateParams") private void inflateHeaderViews() {
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_cargo_sale_header_layout, null, false);
		mDotViews = (DotViews) headerView.findViewById(R.id.activity_best_select_header_dots);
		mAdViewPager = (ADViewPager) headerView.findViewById(R.id.activity_best_select_header_banner);
		header_image_detail = (SpreadTextView) headerView.findViewById(R.id.header_image_detail);
		// Banner height is 7/16 of the screen width, e.g. a 1080 px wide screen gives (int) 472.5
		// = 472 px.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(this) * 7F / 16F));
		mAdViewPager.setLayoutParams(layoutParams);
		mTimer_text = (TimerTextView) headerView.findViewById(R.id.timer_text);
		mRefreshListView.addHeaderView(headerView);
	}

	private void loadShoppingCartCountData() {
		// Only logged-in users get a cart count request; otherwise the badge is left as the layout
		// defines it.
		if (ZinTaoApplication.isLogin()) {
			SpecialSessionDetailManager.getShoppingCartCount(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData>() {

				@Override
				public void httpResponseSuccess(int statusCode, ShoppingCartCountData responseInfo) {
					displayShoppingCartCount(statusCode, responseInfo);
				}

				@Override
				public void httpResponseEror(int repeatCount, String message) {
					ToastUtils.showLongToast(CargoSaleActivity.this, message);
				}
			});
		}
	}


	/**
	 * 分页获取数据
	 * 
	 * @param page
	 */
	private void loadSaleDatasByPage(final int page) {
		Logger.e("接受的ID"+ mId);
		
		if (!TextUtils.isEmpty(mId)) {
			CargoSaleManager.loadSaleDatasByPage(this, page, mId, new GsonHttpRequestProxy.IHttpResponseCallback<SaleListInfo>() {
				@Override
				public void httpResponseSuccess(int statusCode, SaleListInfo responseInfo) {
					// Header parts are filled only for a page-1 request whose response passed the
					// status checks and contains both sale data and groupon info, since both
					// display methods dereference them.
					if (page == 1 && statusCode == 0 && responseInfo != null && responseInfo.getStatus() >= 1
							&& responseInfo.getSaleDataInfo() != null && responseInfo.getSaleDataInfo().getGrouponInfo() != null) {
						displayTimeAndText(responseInfo);
						displayBannerDatas(responseInfo);
					}
					// Content is shown and the refresh indicator reset whatever the response held,
					// so the spinner never stays up after a reply.
					mProgressLayout.showContent();
					displayRefrashStatus(mRefreshListView);
					displaySaleDatas(statusCode, responseInfo);
				}

				@Override
				public void httpResponseEror(int repeatCount, String message) {
					mProgressLayout.showContent();
					displayRefrashStatus(mRefreshListView);
					// Errors also end the progress and refresh states before showing the message.
					ToastUtils.showLongToast(CargoSaleActivity.this, message);
				}
			});
		}
	}

	private void displayShoppingCartCount(int statusCode, ShoppingCartCountData responseInfo) {
		if (responseInfo == null) {
			return;
		}
		if (statusCode == 0 && responseInfo.getStatus() >= 1) {
			ShoppingCartCount shoppingCartCount = responseInfo.getShoppingCartCount();
			if (shoppingCartCount != null) {
				int num = shoppingCartCount.getNum();
				// A count of zero or less hides the badge rather than showing "0".
				if (num > 0) {
					mCartCount.setVisibility(View.VISIBLE);
					mCartCount.setText(String.valueOf(num));
				} else {
					mCartCount.setVisibility(View.GONE);
				}
			}
		} else {
			ToastUtils.showLongToast(this, responseInfo.getMessage());
		}
	}

	/**
	 * 显示专场信息
	 * 
	 * @param statusCode
	 * @param responseInfo
	 */
	private void displaySaleDatas(int statusCode, SaleListInfo responseInfo) {

		if (responseInfo == null) {
			return;
		}

		if (statusCode == 0 && responseInfo.getStatus() >= 1) {
			// Clearing depends on mCurrentPage, not on the requested page, so it happens on the
			// first load and after a pull refresh.
			if (mCurrentPage == 1) {
				mSaleListInfo.clear();
			}
			mSaleListInfo.addAll(responseInfo);
			String relativePath = responseInfo.getAttachmentPath();
			displayHeaderThumbnail(responseInfo, relativePath);

			SaleDataInfo saleDataInfo = mSaleListInfo.getSaleDataInfo();
			if (saleDataInfo != null) {
				// The adapter always receives the full accumulated goods list, not just the new
				// page.
				mSaleAdapter.resetDatas(saleDataInfo.getGoodsInfos(), relativePath);
			}
			// Checked before the increment: with a page size of 20, a first page of 20 items gives
			// 1*20 <= 20, enabling load-more, while 15 items disables it.
			mRefreshListView.setLoadMoreEnable(isLoadMore());
			mCurrentPage++;
		} else {
			ToastUtils.showLongToast(this, responseInfo.getMessage());
		}
	}

	private void displayHeaderThumbnail(SaleListInfo responseInfo, String relativePath) {
		SaleDataInfo saleDataInfo = responseInfo.getSaleDataInfo();
		if (saleDataInfo != null) {
			GrouponInfo grouponInfo = saleDataInfo.getGrouponInfo();
			if (grouponInfo != null) {
				// The share thumbnail is the response's attachment path followed by the groupon
				// focus image.
				mThumbnailPath = relativePath + grouponInfo.getFocusImg();
			}
		}
	}

	private boolean isLoadMore() {
		// True only when the items held fill every page loaded so far, meaning another page may
		// exist.
		return mCurrentPage * CargoSaleManager.PAGE_SIZE <= mSaleListInfo.size();
	}

	public void forward2ProfileCart(View view) {
		// Not logged in sends the user to login instead of the cart.
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
			return;
		}
		Intent intent = new Intent(this, NewShoppingCartActivity.class);
		// CLEAR_TOP brings an existing cart screen in the task to the front instead of stacking
		// another.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void forward2QuickBuy(View view) {
		// When mIsUnGoingOn is set, the user must confirm the notice dialog before continuing.
		if (mIsUnGoingOn) {
			showNoticeDialog();
			return;
		}
		forward2QuickBuy();
	}

	private void showNoticeDialog() {
		MaterialDialog mMaterialDialog = new MaterialDialog(this);
		mMaterialDialog.setTitle(R.string.default_dialog_title_tip);
		mMaterialDialog.setMessage(R.string.cargo_no_start_tip).setPositiveButton(R.string.account_confirm_tip, new MaterialDialog.OnClickListener() {

			@Override
			public void onClick(MaterialDialog dialog) {
				dialog.dismiss();
				// Confirming closes the dialog and continues to the same quick-buy path; cancel
				// only closes it.
				forward2QuickBuy();
			}
		}).setNegativeButton(R.string.account_cancel_tip, null);
		mMaterialDialog.show();
	}

	private void forward2QuickBuy() {
	}

	private void displayBannerDatas(SaleListInfo responseInfo) {
		// Runs only when the response lists at least one slide; it also replaces the action-bar
		// title with the groupon title when that is non-empty.
		if (responseInfo.getSaleDataInfo().getSlideInfos().size()>0) {
			mTitle=responseInfo.getSaleDataInfo().getGrouponInfo().getTitle();
			if (!TextUtils.isEmpty(mTitle)) {
				mActionTitle.setVisibility(View.VISIBLE);
				mActionTitle.setText(mTitle);
			}
			// Dot count and the page listener's modulo both use the slide count.
			mDotViews.setSize(responseInfo.getSaleDataInfo().getSlideInfos().size());
			setPageListener(responseInfo.getSaleDataInfo().getSlideInfos().size());
			String relativePath = responseInfo.getAttachmentPath();
			List<SlideInfo> slideInfos = responseInfo.getSaleDataInfo().getSlideInfos();
			SlidingAdapter slidingAdapter = new SlidingAdapter(this, relativePath, slideInfos);
			mAdViewPager.setAdapter(slidingAdapter);

			// A single slide is shown still; with two or more the banner autoplays.
			if (slideInfos.size() > 1) {
				mAdViewPager.play(3000);
			} else {
				mAdViewPager.stop();
			}
		}
	}

	private void setPageListener(final int size) {
		mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The pager position is reduced modulo the slide count, e.g. with 3 slides
				// position 7 selects dot 1.
				position = position % size;
				mDotViews.select(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onPause() {
		// Stops autoplay while the screen is paused; onResume restarts it.
		if (mAdViewPager.isPlaying()) {
			mAdViewPager.stop();
		}
		super.onPause();

	}

	private void displayTimeAndText(final SaleListInfo responseInfo) {
		header_image_detail.setText(responseInfo.getSaleDataInfo().getGrouponInfo().getBrief());
		Calendar c = Calendar.getInstance();
		// Start and end times are compared in seconds times 1000 against the current milliseconds:
		// before the start it counts down to the start, before the end it counts down to the end,
		// otherwise it shows the finished text.
		if(responseInfo.getSaleDataInfo().getGrouponInfo().getStartTime()*1000L>c.getTimeInMillis()){
			mTimer_text.setVisibility(View.VISIBLE);
			// Remaining time in seconds, e.g. a start 90 s away passes 90 to formatDHMS.
			long[] times= Utils.formatDHMS(responseInfo.getSaleDataInfo().getGrouponInfo().getStartTime()-c.getTimeInMillis()/1000);
			mTimer_text.setTimes(times,R.string.start);
			// beginRun is called only when the timer is not already running, so a later page-1
			// refresh just updates the times.
			if (!mTimer_text.isRun()) {
				mTimer_text.beginRun();
			}
		}else if(responseInfo.getSaleDataInfo().getGrouponInfo().getEndTime()*1000L>c.getTimeInMillis()){
			mTimer_text.setVisibility(View.VISIBLE);
			long[] times= Utils.formatDHMS(responseInfo.getSaleDataInfo().getGrouponInfo().getEndTime()-c.getTimeInMillis()/1000);
			mTimer_text.setTimes(times,R.string.finish);
			if (!mTimer_text.isRun()) {
				mTimer_text.beginRun();
			}
		}else{
			mTimer_text.setVisibility(View.VISIBLE);
			mTimer_text.setText(R.string.already_finish);
		}
	}

}
