/*
 * Lists shops page by page, with pull-down to reload from the first page and load-more to fetch
 * the next. The page field holds the number of the next page to request. Each accepted reply is
 * appended to shopList, which is cleared first when page is 1, and then the whole list goes to the
 * adapter. Load-more starts off and is turned on only when the pages loaded so far came back full.
 * Sharing has no parameters on this screen.
 */
package com.brinofen.app.activity.find;

import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.koubei.find.BestShopAdapter;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.koubei.find.BestShopInfo;
import com.brinofen.app.bean.koubei.find.BestShopListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.find.FindBestShopManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BestShopActivity extends BaseShareActivity implements OnPullRefreshListener, OnLoadMoreListener {
	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private BestShopAdapter mBestShopAdapter;
	/**
	 * Next page to request; pull-down resets it to 1, and it advances only after a success that
	 * leaves the list non-empty.
	 */
	private int page = 1;
	private List<BestShopListInfo> shopList;

	@Override
	protected void clearRequestTask() {
		FindBestShopManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadBestShop(page);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mBestShopAdapter = new BestShopAdapter();
		shopList = new ArrayList<BestShopListInfo>();
		mProgressLayout = (ProgressLayout) findViewById(R.id.find_good_shop_progres_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.find_good_shop_refresh_listview);
		mPullRefreshListView.setAdapter(mBestShopAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Off until a reply shows a full page, so load-more cannot fire before any data has
		// arrived.
		mPullRefreshListView.setLoadMoreEnable(false);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadBestShop(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		page = 1;
		loadBestShop(page);
	}

	private void loadBestShop(int index) {
		FindBestShopManager.loadBestShop(this, index, FindBestShopManager.PAGE_SIZE, FindBestShopManager.ALLTYPE, new GsonHttpRequestProxy.IHttpResponseCallback<BestShopInfo>() {
			@Override
			public void httpResponseSuccess(int code, BestShopInfo info) {
				mProgressLayout.showContent();
				// The refresh indicator is stopped before the reply is checked, so it also ends on
				// a rejected or null reply.
				displayRefrashStatus(mPullRefreshListView);
				displayData(code, info);
			}

			@Override
			public void httpResponseEror(int code, String message) {
				mProgressLayout.showContent();
				displayRefrashStatus(mPullRefreshListView);
				ToastUtils.showLongToast(BestShopActivity.this, message);
			}
		});
	}

	private void displayData(int code, BestShopInfo info) {
		if (info != null) {
			if (info.getStatus() == 1 && code == 0) {
				if (page == 1) {
					shopList.clear();
				}
				shopList.addAll(info.getShopList());
				// When the combined list is empty, setData is skipped and page does not advance,
				// so the next request asks for the same page again.
				if (shopList.size() != 0) {
					mBestShopAdapter.setData(shopList, info.getAttachmentPath());
					isLoadMore();
					page++;
				}
			} else {
				ToastUtils.showLongToast(BestShopActivity.this, info.getMessage());
			}
		}
	}

	private void isLoadMore() {
		// Runs before page++, so page is the page just loaded. With a page size of 10, after page
		// 2 with 15 shops, 20 > 15 turns load-more off; with 20 shops it stays on.
		if (page * FindBestShopManager.PAGE_SIZE > shopList.size()) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_find_best_shop_layout;
	}

	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}
}
