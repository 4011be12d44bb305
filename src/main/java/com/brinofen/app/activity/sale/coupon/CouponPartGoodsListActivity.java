/*
 * Lists, page by page, the goods a coupon applies to, using the id from the "coupon_id" extra.
 * requestRelativeDatas shows the progress view and requests the current page if an id is present.
 * Each successful response fills dataList, refreshes the adapter, decides whether load-more stays
 * enabled and advances page. onLoadMore then requests using that same counter, so page names the
 * next page to fetch.
 */
package com.brinofen.app.activity.sale.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.shop.ShopClassifyTitleAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.PartGoodsDataInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.ShopClassifyTitleManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 满赠的商品列表
 */
public class CouponPartGoodsListActivity extends BaseActivity implements OnLoadMoreListener, View.OnClickListener {

	private TextView mTitle;
	private List<GoodsInfo> dataList;
	private ShopClassifyTitleAdapter mShopClassifyTitleAdapter;
	private PullRefreshListView mPullRefreshListView;
	private ProgressLayout mProgressLayout;
	private String mGoodId;
	private String mNoGoodId;
	/**
	 * This is the next page to request, counted from 1. It advances after each successful response
	 * that leaves dataList non-empty.
	 */
	private int page=1;
	
	private String couponId;
	
	@Override
	protected void clearRequestTask() {
		ShopClassifyTitleManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadSearchCriteria();	
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		couponId = getIntent().getStringExtra("coupon_id");
		
		mShopClassifyTitleAdapter=new ShopClassifyTitleAdapter();	
		dataList=new ArrayList<>();
		mTitle=(TextView)findViewById(R.id.shop_classify_title_title);
		mProgressLayout=(ProgressLayout)findViewById(R.id.shop_title_progres_layout);
		mPullRefreshListView=(PullRefreshListView)findViewById(R.id.shop_title_refresh_listview);
		mPullRefreshListView.setAdapter(mShopClassifyTitleAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		// Load-more stays off until a loaded page shows there may be more.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnLoadMoreListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadPartGoodsList(page);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_coupon_part_list_layout;
	}
	private void isLoadMore() {
		// Holding fewer items than page full pages means the last page came back short. Suppose
		// the page size is 10 and page 2 was just loaded. With 17 items, 20 > 17, so load-more is
		// disabled. With 20 items it stays enabled.
		if(page * ShopClassifyTitleManager.PAGE_SIZE > dataList.size()){
			mPullRefreshListView.setLoadMoreEnable(false);
		}else{
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	private void loadSearchCriteria(){
		// Nothing is requested when the coupon id is null or empty.
		if (!TextUtils.isEmpty(couponId)) {
			loadPartGoodsList(page);
		}
	}
	
	/**
	 * 按优惠券加载指定页的商品列表
	 */
	private void loadPartGoodsList(final int index){
		// Both callbacks restore the content view and the list's refresh state first. A failure
		// then shows its text in a long toast over whatever is already listed.
		ShopClassifyTitleManager.loadData(this, couponId, index, ShopClassifyTitleManager.PAGE_SIZE,
				new GsonHttpRequestProxy.IHttpResponseCallback<PartGoodsDataInfo>() {

					@Override
					public void httpResponseSuccess(int status, PartGoodsDataInfo obj) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						displayClassifyTitle(index,status,obj);
					}

					@Override
					public void httpResponseEror(int status, String text) {
						mProgressLayout.showContent();
						displayRefrashStatus(mPullRefreshListView);
						ToastUtils.showLongToast(CouponPartGoodsListActivity.this, text);
					}
				});
	}

	/**
	 * A response counts only when the call status is 0 and the body status is 1. On page 1 the
	 * list is replaced; on later pages it is appended to.
	 */
	private void displayClassifyTitle(int index,int status, PartGoodsDataInfo obj) {
		if (null != obj && status == 0) {
			if(obj.getStatus() == 1){
				if(page == 1){
					dataList.clear();
				}
				dataList.addAll(obj.getData());
				if(dataList != null && dataList.size() != 0){		
					mShopClassifyTitleAdapter.resetDatas(dataList,obj.getAttachmentPath());
					isLoadMore();
					page++;
				}
			}
		}
	}
}
