/*
 * Shows a theme's goods one page at a time. initializeViews reads the theme id, and
 * requestRelativeDatas shows the spinner and asks ShopThemeManager for the first page. Both
 * pull-to-refresh and retry load page FIRST_PAGE, while load-more asks for mPage. Every successful
 * reply goes through displayThemeGoods, which replaces or appends to mGoodsInfos and moves mPage
 * forward. The same list decides whether an error replaces the screen or shows only as a toast.
 */
package com.brinofen.app.shop.theme.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.AbsListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.shop.ShopClassifyTitleAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.shop.theme.manager.ShopThemeManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题推荐详情: 店铺首页某个主题栏目下的全部商品, 分页加载.
 */
public class ShopThemeDetailActivity extends BaseActivity implements OnPullRefreshListener, OnLoadMoreListener {

	private static final String EXTRA_THEME_ID = "theme_id";

	private ProgressLayout mProgressLayout;
	private PullRefreshListView mPullRefreshListView;
	private ShopClassifyTitleAdapter mAdapter;
	private List<GoodsInfo> mGoodsInfos = new ArrayList<GoodsInfo>();
	private String mThemeId;
	/**
	 * Holds the next page to request. It starts at FIRST_PAGE and changes only after a successful
	 * reply or a retry.
	 */
	private int mPage = ShopThemeManager.FIRST_PAGE;

	/**
	 * 打开主题详情
	 */
	public static void startActivityThemeDetail(Context context, String themeId) {
		Intent intent = new Intent(context, ShopThemeDetailActivity.class);
		intent.putExtra(EXTRA_THEME_ID, themeId);
		context.startActivity(intent);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_shop_theme_detail_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mThemeId = getIntent().getStringExtra(EXTRA_THEME_ID);
		mAdapter = new ShopClassifyTitleAdapter();
		mProgressLayout = (ProgressLayout) findViewById(R.id.shop_theme_progress_layout);
		mPullRefreshListView = (PullRefreshListView) findViewById(R.id.shop_theme_list_view);
		mPullRefreshListView.setAdapter(mAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more stays off until a reply returns a full page, so it cannot fire before the
		// first page arrives.
		mPullRefreshListView.setLoadMoreEnable(false);
		mProgressLayout.setOnTryLoadDatasCallback(new ProgressLayout.IonRetryLoadDatasCallback() {
			@Override
			public void onRetryLoadDatas() {
				// A retry always starts over from the first page.
				mPage = ShopThemeManager.FIRST_PAGE;
				loadThemeGoods(mPage);
			}
		});
	}

	@Override
	protected void requestRelativeDatas() {
		mProgressLayout.showProgress();
		loadThemeGoods(mPage);
	}

	private void loadThemeGoods(final int page) {
		ShopThemeManager.loadThemeGoods(this, mThemeId, page, new GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo>() {
			@Override
			public void httpResponseSuccess(int requestCode, ShopClassifyTitleDataInfo result) {
				// Called first on both outcomes, so the list's refresh and load-more state is
				// finished before the content is shown.
				displayRefrashStatus(mPullRefreshListView);
				displayThemeGoods(result, page);
			}

			@Override
			public void httpResponseEror(int errorCode, String errorMessage) {
				displayRefrashStatus(mPullRefreshListView);
				// With no goods on screen, the error replaces the content. With goods already
				// shown, a toast keeps the list visible.
				if (mGoodsInfos.isEmpty()) {
					mProgressLayout.showErrorText(errorMessage);
				} else {
					ToastUtils.showLongToast(ShopThemeDetailActivity.this, errorMessage);
				}
			}
		});
	}

	private void displayThemeGoods(ShopClassifyTitleDataInfo result, int page) {
		// A null reply, or a status other than 1, keeps the current list and mPage unchanged. A
		// non-null reply also shows its message.
		if (result == null || result.getStatus() != 1) {
			if (result != null) {
				ToastUtils.showLongToast(this, result.getMessage());
			}
			mProgressLayout.showContent();
			return;
		}
		// A first-page reply, from the first load, a pull refresh or a retry, replaces the list.
		// Any other page is appended.
		if (page == ShopThemeManager.FIRST_PAGE) {
			mGoodsInfos.clear();
		}
		if (result.getData() != null) {
			mGoodsInfos.addAll(result.getData());
		}
		mAdapter.resetDatas(mGoodsInfos, result.getAttachmentPath());
		// 不足一页即为最后一页
		mPullRefreshListView.setLoadMoreEnable(result.getData() != null && result.getData().size() >= ShopThemeManager.PAGE_SIZE);
		// With PAGE_SIZE 10, a reply with 10 items leaves load-more on and a reply with 7 turns it
		// off. The next request asks for page + 1, so a pull refresh resets paging and the next
		// load-more fetches page 2.
		mPage = page + 1;
		if (mGoodsInfos.isEmpty()) {
			mProgressLayout.showErrorText("暂无商品");
		} else {
			mProgressLayout.showContent();
		}
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// mPage is left as it is here. It is reset to 2 once this first-page reply succeeds.
		loadThemeGoods(ShopThemeManager.FIRST_PAGE);
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadThemeGoods(mPage);
	}

	@Override
	protected void clearRequestTask() {
		// Cancels by the manager's single label, the same one every theme-goods request is
		// launched under.
		ShopThemeManager.cancelTask();
	}
}
