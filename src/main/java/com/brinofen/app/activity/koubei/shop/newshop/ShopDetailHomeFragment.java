/*
 * Builds a store's home tab from four sources: paged home sections, a recommended block, coupons,
 * and promotion entries already present in the serialized shop_home_data argument. The first
 * successful page creates ShopHomeAdapter, then adds the header that holds coupons and promotions,
 * wires load-more and starts the recommendation request, whose block is inserted at position 0
 * when it is non-empty. Each source records its item count, and setEmptyView adds a hint header
 * once all four counts are zero. mPage advances only after a later page loads.
 */
package com.brinofen.app.activity.koubei.shop.newshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.shop.ShopCouponListActivity;
import com.brinofen.app.adapter.koubei.shop.PromotionAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.koubei.shop.ShopAllGoodsListInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopCouponBaseBean;
import com.brinofen.app.bean.koubei.shop.ShopHomeGoodsItem;
import com.brinofen.app.bean.koubei.shop.ShopHomeListInfo;
import com.brinofen.app.bean.koubei.shop.ShopPromotionListItemInfo;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.koubei.shop.KouBeiShopAllGoodManager;
import com.brinofen.app.manager.koubei.shop.KouBeiShopSaleManager;
import com.brinofen.app.manager.koubei.shop.ShopCouponManager;
import com.brinofen.app.widget.listview.NoScrollListView;
import com.brinofen.app.widget.logic.koubei.ShowCouponRowLayout;

import java.util.List;

public class ShopDetailHomeFragment extends BaseFragment {

	RecyclerView recyclerview;
	/**
	 * Last page that loaded; load-more asks for mPage + 1 and only a successful reply advances it,
	 * so a failed page is retried on the next scroll.
	 */
	private int mPage = 1;
	private String mStoreId;
	private NoScrollListView lv_Promotion;
	private ShowCouponRowLayout mShowCouponRowLayout;
	/**
	 * Deserialized shop data; supplies the store id and the promotion list.
	 */
	private ShopAllGoodsListInfo mShopAllGoodsListInfo;
	ShopHomeAdapter mShopHomeAdapter;

	@Override protected void initializeViews(View view) {
		recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
	}

	@Override protected void registerListener() {}

	@Override protected void requestRelativeDatas() {
		// Expects shop_home_data to hold a ShopAllGoodsListInfo whose data info is set, since the
		// store id is read from it right away.
		mShopAllGoodsListInfo = (ShopAllGoodsListInfo) getArguments().getSerializable("shop_home_data");
		mStoreId = String.valueOf(mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getStoreId());
		StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(mStaggeredGridLayoutManager);
		getShopHomeListData(mPage);
	}

	// Section sizes; the "shop under decoration" hint shows only when all are empty
	int mCouponCount = 1;
	/**
	 * Each count starts at 1 so the hint stays hidden until that section has actually reported
	 * zero items.
	 */
	int mHomeListCount = 1;
	int mGoodsListCount = 1;
	int mSaleListCount = 1;

	/**
	 * Page 1 creates the adapter, so the header, load-more and recommendation calls have to wait
	 * for this reply.
	 */
	private void getShopHomeListData(final int page) {
		KouBeiShopAllGoodManager.loadKouBeiShopHomeGood(getContext(), mStoreId, page,
		                                                new GsonHttpRequestProxy.IHttpResponseCallback<ShopHomeListInfo>() {

			                                                @Override
			                                                public void httpResponseSuccess(int code, ShopHomeListInfo info) {
				                                                if (info.getStatus() == 1) {
					                                                if (page == 1) {
						                                                mShopHomeAdapter = new ShopHomeAdapter(info.getGoodsInfos(), info.getAttachmentPath());
						                                                recyclerview.setAdapter(mShopHomeAdapter);
						                                                // Only page 1 counts toward the empty check; later
						                                                // pages are appended without changing
						                                                // mHomeListCount.
						                                                mHomeListCount = info.getGoodsInfos().size();
						                                                setEmptyView();
						                                                // Has to run after the adapter exists, because it
						                                                // adds the header and the load-more listener to
						                                                // mShopHomeAdapter.
						                                                initHeaderView();
						                                                loadRecommendList();
					                                                } else {
						                                                mPage = page;
						                                                mShopHomeAdapter.addData(info.getGoodsInfos());
						                                                mShopHomeAdapter.loadMoreComplete();
					                                                }
					                                                int pageSize = KouBeiShopAllGoodManager.PAGE_SIZE1;
					                                                // A page with fewer items than PAGE_SIZE1 ends
					                                                // paging and shows the end footer.
					                                                if (info.getGoodsInfos().size() < pageSize) {
						                                                mShopHomeAdapter.loadMoreEnd();
					                                                }
				                                                } else if (mShopHomeAdapter != null) {
					                                                mShopHomeAdapter.loadMoreComplete();
				                                                }
			                                                }

			                                                @Override
			                                                public void httpResponseEror(int status, String errorMsg) {
				                                                if (mShopHomeAdapter != null) {
					                                                mShopHomeAdapter.loadMoreComplete();
				                                                }
			                                                }
		                                                });
	}

	/**
	 * Returns early without an activity or context. The promotion list and coupon row are assigned
	 * before loadCoupon and loadMarketPromotionList, which write into them.
	 */
	private void initHeaderView() {
		if (getActivity() == null && getContext() == null) {
			return;
		}
		View headerView = LayoutInflater.from((getActivity() == null ? getContext() : getActivity())).inflate(R.layout.koubei_new_shop_home_header_layout, null, false);
		lv_Promotion = (NoScrollListView) headerView.findViewById(R.id.lv_Promotion);
		mShowCouponRowLayout = (ShowCouponRowLayout) headerView.findViewById(R.id.coupon_layout);
		mShopHomeAdapter.addHeaderView(headerView);
		loadCoupon();
		loadMarketPromotionList();
		// Asks for the page after the last successful one without changing mPage; the success
		// callback updates it.
		mShopHomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override public void onLoadMoreRequested() {
				getShopHomeListData(mPage + 1);
			}
		}, recyclerview);
	}

	/**
	 * Wraps the recommended goods in one ShopHomeGoodsItem with a fixed title and count 9; the
	 * count is stored before the size check so an empty result still reports zero.
	 */
	private void loadRecommendList() {
		if (!TextUtils.isEmpty(mStoreId)) {
			KouBeiShopSaleManager.loadKouBeiShopRecommend(getActivity(), mStoreId,
			                                              new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
				                                              @Override
				                                              public void httpResponseSuccess(int status, ShopClassifyTitleDataInfo info) {
					                                              if (info.getStatus() == 1) {
						                                              ShopHomeGoodsItem item = new ShopHomeGoodsItem();
						                                              item.setGoods(info.getData());
						                                              item.setTitle("店长推荐");
						                                              item.setCount(9);
						                                              mGoodsListCount = info.getData().size();
						                                              setEmptyView();
						                                              if (info.getData().size() == 0) {
							                                              return;
						                                              }
						                                              // Index 0 puts the recommended block above the paged
						                                              // sections, just under the header.
						                                              mShopHomeAdapter.addData(0, item);
						                                              mShopHomeAdapter.loadMoreComplete();
					                                              }
				                                              }

				                                              @Override
				                                              public void httpResponseEror(int status, String errorMsg) {
					                                              ToastUtils.showLongToast(getActivity(), errorMsg);
				                                              }
			                                              });
		}
	}

	/**
	 * Promotions come from the argument data, so their count is known at once; tapping a row opens
	 * ShopCouponListActivity with that entry's market id as act_id and its atype as act_type.
	 */
	private void loadMarketPromotionList() {
		final List<ShopPromotionListItemInfo> list = mShopAllGoodsListInfo.getShopAllGoodsDataInfo().getPromotion_entries();
		mSaleListCount = list.size();
		setEmptyView();
		lv_Promotion.setAdapter(new PromotionAdapter(list, mShopAllGoodsListInfo.getAttachmentPath(), getActivity()));
		lv_Promotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ShopCouponListActivity.class);
				intent.putExtra("act_id", list.get(position).getMarket_id());
				intent.putExtra("act_type", list.get(position).getAtype());
				startActivity(intent);
			}
		});
	}

	/**
	 * Requests coupons for this store and the current user. Only status 1 with code 0 counts as
	 * success; any other status shows the server message, and a null bean or null data leaves
	 * mCouponCount at 1.
	 */
	private void loadCoupon() {
		ShopCouponManager.loadShopCoupon(getActivity(), mStoreId, ZinTaoApplication.getUserId_2(),
		                                 new GsonHttpRequestProxy.IHttpResponseCallback<ShopCouponBaseBean>() {
			                                 @Override
			                                 public void httpResponseSuccess(int code, ShopCouponBaseBean couponBean) {
				                                 if (couponBean != null) {
					                                 if (couponBean.getStatus() == 1 && code == 0) {
						                                 if (couponBean.getData() != null) {
							                                 mCouponCount = couponBean.getData().size();
							                                 setEmptyView();
							                                 mShowCouponRowLayout.setData(couponBean.getData());
						                                 }
					                                 } else {
						                                 ToastUtils.showLongToast(getActivity(), couponBean.getMessage());
					                                 }
				                                 }
			                                 }

			                                 @Override
			                                 public void httpResponseEror(int status, String errorMsg) {
				                                 ToastUtils.showLongToast(getActivity(), errorMsg);
			                                 }
		                                 });
	}

	/**
	 * Runs after every section reports, so the hint appears whichever section reports last.
	 */
	private void setEmptyView() {
		if (mCouponCount == 0 && mHomeListCount == 0 && mGoodsListCount == 0 && mSaleListCount == 0) {
			TextView emptyView = new TextView(getActivity());
			emptyView.setText("店铺装修中，请切换到其他页签逛逛！");
			emptyView.setGravity(Gravity.CENTER);
			// A top padding of 400 pixels moves the text down inside the full-size view.
			emptyView.setPadding(0, 400, 0, 0);
			emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mShopHomeAdapter.addHeaderView(emptyView);
		}
	}

	@Override protected void clearRequestTask() {}

	@Override protected int getCurrentLayoutId() {
		return R.layout.fragment_shop_home;
	}

	@Override public String getFragmentName() {
		return "ShopDetailHomeFragment";
	}

}
