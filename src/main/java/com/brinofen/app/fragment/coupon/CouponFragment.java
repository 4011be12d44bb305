/*
 * Shows a paged, pull-to-refresh list of the user's coupons for one page type, and opens another
 * screen when a coupon is tapped. prepareData, initViews, initRequireDatas, registerListener and
 * LoadData are overrides of the base fragment. initViews must run before initRequireDatas and
 * registerListener, because both use mPullRefreshListView. Every fetch goes through
 * getCouponDatas. A successful response is written into the shared coupons list and advances
 * mCurrentPage, so pull refresh resets the counter to 1 and load-more simply requests the current
 * value.
 */
package com.brinofen.app.fragment.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.sale.coupon.CouponPartGoodsListActivity;
import com.brinofen.app.adapter.sale.coupon.CouponAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.Coupon;
import com.brinofen.app.bean.sale.coupon.CouponData;
import com.brinofen.app.fragment.master.BaseMasterFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.sale.coupon.CouponManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseMasterFragment implements OnLoadMoreListener,OnPullRefreshListener{
	private ImageView imageCouponNull;
	private PullRefreshListView mPullRefreshListView;
	private CouponData mCouponData;
	private CouponAdapter mCouponAdapter;
	private ProgressLayout mProgressLayout;
	/**
	 * Passed to the adapter in initRequireDatas; each successful page is cleared or appended here
	 * and then mCouponAdapter.refreshData is called.
	 */
	private List<Coupon> coupons;
	/**
	 * Set only after a successful page is shown; until then LoadData fetches again each time it
	 * runs with the fragment prepared and visible.
	 */
	private boolean hasLoadOnce;
	private String pageType;
	/**
	 * Page number sent with the next request, starting at 1; it is incremented only after a
	 * successful response is shown, so a failed load-more asks for the same page again.
	 */
	private int mCurrentPage = 1;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_coupon_new;
	}

	@Override
	protected void prepareData() {
		// Defaults to "1" when the bundle has no pageType; the value is sent with each request and
		// also decides the tap handling in registerListener.
		pageType = mBundle.getString("pageType", "1");
	}

	@Override
	protected void initRequireDatas() {
		// Relies on initViews having already found mPullRefreshListView, otherwise setAdapter
		// below throws a NullPointerException.
		mCouponAdapter = new CouponAdapter(getActivity(), pageType);
		coupons = new ArrayList<Coupon>();
		mCouponData = new CouponData();
		mCouponAdapter.setData(coupons);
		mPullRefreshListView.setAdapter(mCouponAdapter);
	}

	@Override
	protected void registerListener() {
		mPullRefreshListView.setOnLoadMoreListener(this);
		mPullRefreshListView.setOnPullRefreshListener(this);
		// Load-more stays off until the first response arrives; dealPullRefreshStatus and
		// judgeHasMoreDatas turn it back on.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is one above the coupon index, so tapping position 1 opens
				// coupons[0].
				Coupon coupon = coupons.get(position-1);
				String scope_type = coupon.getScope_type();
				
				// For page type "1", a shop-scoped coupon goes either to a goods list or to the
				// shop, depending on limit_goods; for any other page type it always goes to the
				// shop. Scope "1" opens the buy tab of TabMainActivity in both branches, and scope
				// values other than "1" and "2" do nothing.
				if(pageType.equals("1")){
					if("2".equals(scope_type)){//2:指定店铺券,1:精选商品券
						// 1:限定商品集合,2:限定店铺商品
						String limit_goods = coupon.getLimit_goods();
						if("1".equals(limit_goods)){
							Intent intent = new Intent(getActivity(),CouponPartGoodsListActivity.class);
							intent.putExtra("coupon_id", coupon.getCoupon_id());
							startActivity(intent);
						}else{
							Intent intent = new Intent(getActivity(),KouBeiShopActivity.class);
							intent.putExtra("koubei_store_id", coupon.getStore_id());
							startActivity(intent);
						}
					}
					if("1".equals(scope_type)){
						Intent intent = new Intent(getActivity(),TabMainActivity.class);
						intent.putExtra(TabMainActivity.TAB, TabMainActivity.TAB_BUY);
						// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
						// TabMainActivity in the task rather than stacking another copy on top.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}else{
					if("2".equals(scope_type)){
						Intent intent = new Intent(getActivity(),KouBeiShopActivity.class);
						intent.putExtra("koubei_store_id", coupon.getStore_id());
						startActivity(intent);
					}
					if("1".equals(scope_type)){
						Intent intent = new Intent(getActivity(),TabMainActivity.class);
						intent.putExtra(TabMainActivity.TAB, TabMainActivity.TAB_BUY);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}
				
			}
		});
	}

	@Override
	protected void LoadData() {
		// isPrepared and isVisible are inherited flags; the progress spinner is shown only on this
		// first load, not on refresh or load-more.
		if(isPrepared && isVisible && !hasLoadOnce){
			mProgressLayout.showProgress();
			getCouponDatas();
		}
	}
	
	private void getCouponDatas() {
		CouponManager.getCouponsData(getActivity(), 
				ZinTaoApplication.getUserId_2(), pageType,String.valueOf(mCurrentPage),
				new GsonHttpRequestProxy.IHttpResponseCallback<CouponData>() {
					@Override
					public void httpResponseSuccess(int errorCode, CouponData response) {
						// Runs before the response is checked, so the refresh and load-more
						// indicators stop on every outcome, including a null body.
						dealPullRefreshStatus();
						mProgressLayout.showContent();
						if (response != null) {
							// Both the error code and the body's status must indicate success;
							// otherwise the server message is toasted and the list and page
							// counter stay as they were.
							if(errorCode == 0 && response.getStatus()==1){
								// Keeps the latest page in mCouponData; the rows on screen come
								// from coupons, not from this object.
								mCouponData.setCouponDatas(response.getCouponDatas());
								showCouponData(response);
							}else{
								ToastUtils.showShortToast(getActivity(), response.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int errorCode, String errorMsg) {
						// hasLoadOnce stays false here, so the next qualifying LoadData call
						// requests the data again.
						dealPullRefreshStatus();
						ToastUtils.showShortToast(getActivity(), errorMsg);
					}
				});
	}
	
	protected void dealPullRefreshStatus() {
		// Enabling load-more here is provisional; on success judgeHasMoreDatas runs afterwards and
		// may turn it off again.
		mPullRefreshListView.setLoadMoreEnable(true);
		if(mPullRefreshListView.isRefreshing()){
			mPullRefreshListView.stopPullRefresh();
		}
		if(mPullRefreshListView.isLoadingMore()){
			mPullRefreshListView.stopLoadMore();
		}
	}
	
	protected void showCouponData(CouponData response) {
		hasLoadOnce = true;
		// Page 1 replaces the list, which covers both the first load and pull refresh, while later
		// pages append; the empty-state image is decided only from page 1.
		if(mCurrentPage == 1){
			if(response.getCouponDatas().size() < 1){
				imageCouponNull.setImageResource(R.mipmap.coupon_of_null);
			}else{
				imageCouponNull.setImageResource(-1);
			}
			coupons.clear();
		}
		coupons.addAll(response.getCouponDatas());
		mCouponAdapter.refreshData();
		judgeHasMoreDatas(response);
		mCurrentPage++;
	}
	
	private void judgeHasMoreDatas(CouponData response) {
		// A page with fewer than 10 items is taken as the last one. For example, 7 coupons disable
		// load-more, while exactly 10 keep it on; if the next page then comes back empty,
		// load-more is disabled.
		if (response.getCouponDatas().size() < 10) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}
	
	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Resetting to 1 makes showCouponData clear the list before adding the fresh page.
		mCurrentPage = 1;
		getCouponDatas();
	}
	
	@Override
	public void onLoadMore(AbsListView view) {
		// Uses mCurrentPage as already advanced by the previous successful response.
		getCouponDatas();
	}

	@Override
	protected void initViews() {
		mProgressLayout = (ProgressLayout)fragmentView.findViewById(R.id.progress_layout_coupon);
		mPullRefreshListView = (PullRefreshListView)fragmentView.findViewById(R.id.lv_coupon);
		imageCouponNull = (ImageView) fragmentView.findViewById(R.id.image_coupon_null);
	}
}
