/*
 * Shows one brand's page as a pull-to-refresh list with two tabs. Tab 1 lists the brand's share
 * posts and any other index lists its goods, and each tab has its own adapter, accumulated list
 * and page counter. Startup reads the brand id from the intent, then loads the first share page
 * and the hot-sale goods for the first list header. The goods tab loads only when it is first
 * chosen in onSwitch. Each accepted page response clears on page 1, appends, refreshes the
 * adapter, recomputes load-more in controlLoadMoreStatus and only then advances that tab's
 * counter.
 */
package com.brinofen.app.activity.koubei;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseStrikeTabShareActivity;
import com.brinofen.app.adapter.koubei.KouBeiBrandGoodsAdapter;
import com.brinofen.app.adapter.koubei.KouBeiBrandShareAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.koubei.brand.BrandGoodsDataInfo;
import com.brinofen.app.bean.koubei.brand.BrandGoodsListInfo;
import com.brinofen.app.bean.koubei.brand.BrandShareDataInfo;
import com.brinofen.app.bean.koubei.brand.BrandShareListInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipDataInfo;
import com.brinofen.app.bean.marketing.CornucopiaTipInfo;
import com.brinofen.app.bean.profile.FavoriteGoodsInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.koubei.KouBeiBrandGoodManager;
import com.brinofen.app.manager.koubei.KoubeiBrandShareManager;
import com.brinofen.app.manager.marketing.CornucopiaManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.help.BaseBrandSwitchView;
import com.brinofen.app.widget.logic.help.BaseStrikeSwitchView;
import com.brinofen.app.widget.logic.help.BrandStrikeSwitchView;
import com.brinofen.app.widget.logic.koubei.KouBeiBrandHeaderView;
import com.brinofen.app.widget.logic.marketing.MarketCornucopiaTipView;
import com.umeng.socialize.media.UMImage;

/**
 * 口碑品牌秀首页
 *
 */
public class KouBeiBrandActivity extends BaseStrikeTabShareActivity
										implements OnPullRefreshListener,OnLoadMoreListener{
	
	/**
	 * Filled from two sources: the hot-sale goods response at startup and every accepted share
	 * page.
	 */
	private KouBeiBrandHeaderView brandHeaderView;
	private PullRefreshListView mPullRefreshListView;
	
	
	/**当前选中的标签*/
	private int mCurrentIndex = 1;
	/**当前售卖品牌页*/
	private int mCurrentGoods = 1;
	/**当前晒单品牌页*/
	private int mCurrenShare = 1;
	
	/**
	 * Read from the intent; while it is empty, no share, goods or hot-sale request is sent.
	 */
	private String mBrandId;
	private String mFrom = null;
	
	/**
	 * Share pages accumulated across load-more calls; cleared when a page arrives while the share
	 * counter is 1.
	 */
	private BrandShareListInfo mBrandShareListInfo;
	
	/**
	 * Replaced by each accepted share response's own data info, which may be null; share
	 * parameters are only built while it is non-null.
	 */
	private BrandShareDataInfo mBrandShareDataInfo;
	
	private KouBeiBrandShareAdapter mBrandShareAdapter;
	/**
	 * Created on the first switch to the goods tab, together with mSaleBrandInfo.
	 */
	private KouBeiBrandGoodsAdapter mBrandGoodsAdapter;
	
	/**品牌售卖商品数据*/
	private BrandGoodsListInfo mSaleBrandInfo;
	/**
	 * The in-list switch view scrolls with the list headers, while the overlay one comes from the
	 * layout; onSwitch keeps both on the same tab.
	 */
	private BrandStrikeSwitchView mHeaderSwitchView;
	private BrandStrikeSwitchView mOverlaySwitchView;
	private MarketCornucopiaTipView mTipView;
	private TextView mBrandTitle;
	
	/**
	 * URL prefix from the latest share response, prepended to the image path when sharing and
	 * handed to the share adapter and header.
	 */
	private String attachmentPath;
	
	private ProgressLayout mProgressLayout;
	
	@Override
	protected void clearRequestTask() {
		// Clears the pending goods and share loads kept by the two managers.
		KouBeiBrandGoodManager.clearLoadSaleBrandTask();
		KoubeiBrandShareManager.clearLoadBrandShareTask();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mBrandTitle =(TextView) findViewById(R.id.app_action_bar_title);
		mTipView =(MarketCornucopiaTipView) findViewById(R.id.activity_cargo_sale_tip);
		mProgressLayout = (ProgressLayout) findViewById(R.id.sale_brand_progres_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.sale_brand_refresh_listview);
		
		mOverlaySwitchView = (BrandStrikeSwitchView) findViewById(R.id.atcivity_koubei_brand_operation_bar);
		mOverlaySwitchView.setUp();
		initHeaderView();
	}

	@Override
	protected void requestRelativeDatas() {
		mBrandShareDataInfo = new BrandShareDataInfo();
		mBrandShareListInfo = new BrandShareListInfo();
		mBrandId = getIntent().getStringExtra("koubei_brand_id");
		mFrom = getIntent().getStringExtra("from_lottery_to_brand");
		
		mBrandShareAdapter = new KouBeiBrandShareAdapter();
		// The share adapter is attached first because tab 1 is the starting tab.
		mPullRefreshListView.setAdapter(mBrandShareAdapter);
		
		// The progress view stays until the first share response, success or error, calls
		// showContent.
		mProgressLayout.showProgress();
		LoadBrandShare(mCurrenShare);
			
		if(!TextUtils.isEmpty(mBrandId)){
			// Hot-sale goods only feed the first header; errors are ignored and the list itself
			// does not wait on them.
			KouBeiBrandGoodManager.loadHotSaleGoods(this, mBrandId, new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteGoodsInfo>() {


				@Override
				public void httpResponseSuccess(int status,
						FavoriteGoodsInfo obj) {
					// A response is accepted only when the transport status is 0 and the payload
					// status is 1.
					if(obj != null && status == 0 && obj.getStatus() == 1){
						brandHeaderView.resetGoodsData(obj.getAttachmentPath(), obj.getData(),KouBeiBrandActivity.this);
					}
				}

				@Override
				public void httpResponseEror(int status, String errorMsg) {
					
				}
			});
		}
		// Recorded once at startup; the goods tab records its own mark on each page-1 response.
		PageStatisticsManager.markPage(this, "brand_id="+mBrandId, "1_9");
	}

	@SuppressLint("InflateParams")
	private void initHeaderView(){
		// The first header holds the brand header view and the second the in-list tab switch, so
		// the switch sits below the brand details.
		View headerViewFirst = LayoutInflater.from(this).inflate(R.layout.activity_sale_brand_first_header_layout, null, false);
		brandHeaderView = (KouBeiBrandHeaderView) headerViewFirst.findViewById(R.id.brand_header_view);
		mPullRefreshListView.addHeaderView(headerViewFirst);
		
		View headerViewSec = LayoutInflater.from(this).inflate(R.layout.activity_sale_brand_second_header_layout, null, false);
		mHeaderSwitchView = (BrandStrikeSwitchView) headerViewSec.findViewById(R.id.brandStrike_view);
		mHeaderSwitchView.setUp();
		mPullRefreshListView.addHeaderView(headerViewSec);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
		// Load-more stays off until the first accepted page decides it in controlLoadMoreStatus.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
	}
	
	@Override
	public ListView getListView() {
		return mPullRefreshListView;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		 // Returns null when the latest share response carried no data info.
		 if(mBrandShareListInfo != null && mBrandShareDataInfo != null){
			return createShareParams();
		}
		return null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Tips are requested again on every resume, not only at creation.
		loadCornucopiaTips();
	}
	
	private void loadCornucopiaTips(){
		CornucopiaManager.loadCornucopiaTipDatas(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<CornucopiaTipInfo>() {
			
			@Override
			public void httpResponseSuccess(int status, CornucopiaTipInfo obj) {
				 displayTipDatas(status, obj);
			}
			
			@Override
			public void httpResponseEror(int error_code, String message) {
				
			}
		});
	}

	private void displayTipDatas(int status, CornucopiaTipInfo info){
		// Unlike the list loads, any payload status of 1 or more counts here; type 1 hides the
		// tip, and a null data info leaves visibility as it was.
		if(info!= null && status == 0 && info.getStatus() >= 1){
			CornucopiaTipDataInfo  dataInfo = info.getDataInfo();
			if(dataInfo != null){
				if(dataInfo.getType() != 1){
					mTipView.setVisibility(View.VISIBLE);
					mTipView.setRelativeTip(dataInfo);
				}else{
					mTipView.setVisibility(View.GONE);
				}
			}
		}
	}
	 
	private void controlLoadMoreStatus(){
		// Called before the counter is incremented, so the counter equals the page just loaded.
		// With a PAGE_SIZE of 20 and page 2 loaded, 2*20 = 40 > 35 items disables load-more, while
		// 40 items keeps it on. The goods branch is only reached after onSwitch has created
		// mSaleBrandInfo.
		if(mCurrentIndex == 1){
			if(mCurrenShare * KoubeiBrandShareManager.PAGE_SIZE > mBrandShareListInfo.size()){
				mPullRefreshListView.setLoadMoreEnable(false);
			}else{
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		}else{
			if(mCurrentGoods * KouBeiBrandGoodManager.PAGE_SIZE > mSaleBrandInfo.size()){
				mPullRefreshListView.setLoadMoreEnable(false);
			}else{
				mPullRefreshListView.setLoadMoreEnable(true);
			}
		}
	}

	@Override
	public void onLoadMore(AbsListView listView) {
		// The counter already points at the next unloaded page, because it advances after each
		// accepted page.
		if(mCurrentIndex == 1){
			LoadBrandShare(mCurrenShare);
		}else{
			loadBrandGoods(mCurrentGoods);
		}
	}
	
	@Override
	public void onPullDownRefresh(AbsListView listView) {
		// Resetting to 1 makes the response clear the accumulated list instead of appending to it.
		if(mCurrentIndex == 1){
			mCurrenShare = 1;
			LoadBrandShare(mCurrenShare);
		}else{
			mCurrentGoods = 1;
			loadBrandGoods(mCurrentGoods);
		}
	}

	/**加载口碑品牌晒单数据*/
	private void LoadBrandShare(final int page){
		if(!TextUtils.isEmpty(mBrandId)){
			KoubeiBrandShareManager.loadBrandShare(this, mBrandId, page, new GsonHttpRequestProxy.IHttpResponseCallback<BrandShareListInfo>() {

				@Override
				public void httpResponseSuccess(int status, BrandShareListInfo obj) {
					// Success and error both hide the progress view and end the refresh indicator.
					// On error the server message is toasted and the counter is unchanged, so the
					// next load-more asks for the same page.
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					displayBrandShare(status,obj);
				}

				@Override
				public void httpResponseEror(int error_code, String message) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					ToastUtils.showLongToast(KouBeiBrandActivity.this, message);
				}
				
			});
		}
	}
	
	private void displayBrandShare(int status,BrandShareListInfo listInfo){
		if(listInfo != null && status == 0 && listInfo.getStatus() == 1){
				// The clear depends on the counter rather than the requested page, so only a first
				// load or a pull-down refresh replaces the list.
				if(mCurrenShare == 1){
					mBrandShareListInfo.clear();
				}
				if(listInfo.getBrandShareDataInfo() != null){
					//多语言品牌名拼接
					if(listInfo.getBrandShareDataInfo().getName() != null && listInfo.getBrandShareDataInfo().getNameCn() != null){
						// The title is name, a blank string resource and the Chinese name; either
						// one is used alone when the other is null, and the title is left
						// unchanged when both are null.
						mBrandTitle.setText(listInfo.getBrandShareDataInfo().getName()+ getString(R.string.blank) +listInfo.getBrandShareDataInfo().getNameCn());
					}else if(listInfo.getBrandShareDataInfo().getName() != null){
						mBrandTitle.setText(listInfo.getBrandShareDataInfo().getName());
					}else{
						if(listInfo.getBrandShareDataInfo().getNameCn() != null){
							mBrandTitle.setText(listInfo.getBrandShareDataInfo().getNameCn());
						}
					}
				}
				mBrandShareListInfo.addAll(listInfo);
				attachmentPath = listInfo.getAttachmentPath();
				mBrandShareAdapter.setAttachPath(attachmentPath);
				//刷新品牌头部信息
				brandHeaderView.resetBrandData(listInfo,attachmentPath);
				
				// The adapter is fed from the accumulated list after addAll, while
				// mBrandShareDataInfo keeps only this response's data info for sharing.
				BrandShareDataInfo dataInfo = mBrandShareListInfo.getBrandShareDataInfo();
				mBrandShareDataInfo = listInfo.getBrandShareDataInfo();
				if(dataInfo != null){
					mBrandShareAdapter.resetDatas(dataInfo.getShareInfos());
				}
				
				controlLoadMoreStatus();
				// Advanced only on an accepted page, so the counter always points at the next page
				// to request.
				mCurrenShare ++;
		}
	}
	
	private void loadBrandGoods(final int page){
		if(!TextUtils.isEmpty(mBrandId)){
			KouBeiBrandGoodManager.loadSaleBrand(this, mBrandId, page, new GsonHttpRequestProxy.IHttpResponseCallback<BrandGoodsListInfo>() {

				@Override
				public void httpResponseSuccess(int status, BrandGoodsListInfo obj) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					// The requested page is passed on so that the goods list clears on page 1
					// whatever the counter holds.
					displayBrandGoods(page,status,obj);
				}

				@Override
				public void httpResponseEror(int error_code, String message) {
					mProgressLayout.showContent();
					displayRefrashStatus(mPullRefreshListView);
					ToastUtils.showLongToast(KouBeiBrandActivity.this, message);
				}
				
			});
		}
	}
	
	private void displayBrandGoods(int page,int status,BrandGoodsListInfo goodsListInfo){
		if(goodsListInfo != null && status == 0 && goodsListInfo.getStatus() == 1){
			BrandGoodsDataInfo brandGoodsDataInfo ;
			// Page 1 replaces the goods list and records the goods-tab statistic.
			if(page == 1){
				mSaleBrandInfo.clear();
				PageStatisticsManager.markPage(KouBeiBrandActivity.this, "brand_id="+mBrandId, "1_10");
			}
			mSaleBrandInfo.addAll(goodsListInfo);
			brandGoodsDataInfo = mSaleBrandInfo.getSaleBrandDataInfo();
			if(brandGoodsDataInfo != null){
				// The attachment prefix comes from this response, not from the share tab's
				// attachmentPath.
				mBrandGoodsAdapter.resetDatas(brandGoodsDataInfo.getGoodsInfos(), goodsListInfo.getAttachmentPath());
			}
			controlLoadMoreStatus();
			mCurrentGoods ++;
		}
	}
	
	/**分享参数*/
	private WebShareInfo createShareParams(){
		WebShareInfo shareInfo = new WebShareInfo();
		// The image URL is the stored prefix plus the image path from the latest share data; the
		// title and target link use that same data info's Chinese name and brand id.
		String imageUrl = attachmentPath + mBrandShareDataInfo.getImg();
		shareInfo.setShareImage(new UMImage(this, imageUrl));
		String shareTitle = getString(R.string.share_koubei_brand) + mBrandShareDataInfo.getNameCn();
		shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/brand/share?brand_id=" + mBrandShareDataInfo.getBrandId() +"&tp=n");
		shareInfo.setShareTitle(shareTitle);
		shareInfo.setShareContent(getString(R.string.share_koubei_brand_content));
		// The primary key is set only when the intent supplied a brand id.
		if(mBrandId != null){
			shareInfo.setPrimarykey(mBrandId);
		}
		shareInfo.setDid(SystemUtils.getDeviceId());
		shareInfo.setFrom(104);
		shareInfo.setUserId(ZinTaoApplication.getUserId_2());
		return shareInfo;
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_sale_brand_layout;
	}
	
	@Override
	public BaseBrandSwitchView getHeaderBrandView() {
		// The overlay switch is reported as the header brand view and the in-list switch as the
		// brand view; neither operation view exists, so both getters return null.
		return mOverlaySwitchView;
	}

	@Override
	public BaseStrikeSwitchView getHeaderOperationView() {
		return null;
	}

	@Override
	public BaseBrandSwitchView getBrandView() {
		return mHeaderSwitchView;
	}

	@Override
	public BaseStrikeSwitchView getStrikeOperationView() {
		return null;
	}

	@Override
	public int getShowOverlayPosition() {
		return 2;
	}

	@Override
	public void switchDatas(int index) {
		
	}

	@Override
	public void onSwitch(BaseBrandSwitchView sender,int currentIndex) {
		// Both switch views are checked so the one not tapped shows the same tab.
		mHeaderSwitchView.check(currentIndex);
		mOverlaySwitchView.check(currentIndex);
		// Each tab keeps its own data and page counter. Switching swaps the adapter and restores that tab's load-more state.
		mCurrentIndex = currentIndex;
		if(mCurrentIndex == 1){
			mPullRefreshListView.setAdapter(mBrandShareAdapter);
			// Counter minus one is the last loaded page: a counter of 3 means two pages, so with a
			// PAGE_SIZE of 20 load-more needs at least 40 items; a counter of 1 means nothing has
			// loaded yet and leaves it off.
			mPullRefreshListView.setLoadMoreEnable(mCurrenShare > 1 && (mCurrenShare - 1) * KoubeiBrandShareManager.PAGE_SIZE <= mBrandShareListInfo.size());
		}else{
			if(mBrandGoodsAdapter == null){
				mBrandGoodsAdapter = new KouBeiBrandGoodsAdapter();
			}
			// Only the first visit creates the list, shows progress and requests page 1; later
			// visits reuse the data already loaded.
			if(mSaleBrandInfo == null){
				mProgressLayout.showProgress();
				mSaleBrandInfo = new BrandGoodsListInfo();
				loadBrandGoods(1);
			}
			// The adapter is attached before the response arrives; displayBrandGoods fills it
			// later.
			mPullRefreshListView.setAdapter(mBrandGoodsAdapter);
			mPullRefreshListView.setLoadMoreEnable(mCurrentGoods > 1 && (mCurrentGoods - 1) * KouBeiBrandGoodManager.PAGE_SIZE <= mSaleBrandInfo.size());
		}
	}
	
}
