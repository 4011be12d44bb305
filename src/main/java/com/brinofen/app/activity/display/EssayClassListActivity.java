/*
 * Shows one class's paged list of shares, taking the title and class id from the launching
 * intent's extras "name" and "class_id". Pull-down refresh and load-more both go through
 * loadShareListDatas using the shared page counter. Each response is merged into mShareListInfo,
 * and the adapter then shows that whole list.
 */
package com.brinofen.app.activity.display;

import android.widget.AbsListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.koubei.KoubeiAdapter;
import com.brinofen.app.bean.koubei.KouBeiShareListInfo;
import com.brinofen.app.bean.koubei.brand.KouBeiBrandListInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.koubei.KouBeiManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.logic.koubei.KouBeiBrandListLayout;
import com.brinofen.app.widget.logic.koubei.KouBeiMasterListLayout;

public class EssayClassListActivity extends BaseActivity implements OnPullRefreshListener,OnLoadMoreListener {

	@Override
	protected void requestRelativeDatas() {
		// The progress view stays up until the first response, success or error, calls
		// showContent.
		mProgressLayout.showProgress();
		title_tv.setText(getIntent().getStringExtra("name"));
		loadShareListDatas(getIntent().getStringExtra("class_id"));
	}
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mKoubeiAdapter = new KoubeiAdapter();
		title_tv=(TextView)findViewById(R.id.title_tv);
		mProgressLayout = (ProgressLayout) findViewById(R.id.activity_koubei_tab_layout_progress_layout);
		mRefreshListView = (DirectionPullListView) findViewById(R.id.activity_koubei_tab_layout_list_view);
		mRefreshListView.setAdapter(mKoubeiAdapter);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mRefreshListView.setOnPullRefreshListener(this);
		mRefreshListView.setOnLoadMoreListener(this);
		mRefreshListView.setLoadMoreEnable(true);
		mRefreshListView.setGoneFooterView();
	}

	@Override
	protected void clearRequestTask() {

	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_kou_bei_tab_layout;
	}

	private KouBeiMasterListLayout masterListLayout;
	private KouBeiBrandListLayout mBrandListLayout;
	private KouBeiShareListInfo mShareListInfo;
	private KouBeiBrandListInfo mBrandListInfo;
	private ProgressLayout mProgressLayout;
	private DirectionPullListView mRefreshListView;
	private KoubeiAdapter mKoubeiAdapter;
	private TextView title_tv;

	@Override
	public void onPullDownRefresh(AbsListView direct) {
		// Resetting to page 1 makes displayShareDatas clear the accumulated list before it adds
		// the fresh first page.
		page = 1;
		loadShareListDatas(getIntent().getStringExtra("class_id"));
	}

	private void loadShareListDatas(String class_id) {
		// Created lazily so the accumulator exists before any response reaches displayShareDatas.
		// It then lasts across pages.
		if (mShareListInfo == null) {
			mShareListInfo = new KouBeiShareListInfo();
		}
		KouBeiManager.loadNonFeaturedShareList(this, page,class_id,
				new IHttpResponseCallback<KouBeiShareListInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode, KouBeiShareListInfo shareListinfo) {
						mProgressLayout.showContent();
						displayRefrashStatus(mRefreshListView);
						displayShareDatas(statusCode, shareListinfo);
					}

					@Override
					public void httpResponseEror(int statusCode, String errorMsg) {
						mProgressLayout.showContent();
						displayRefrashStatus(mRefreshListView);
						// A failed request undoes the increment made by onLoadMore, so the next
						// load-more asks for the same page again. The page never drops below 1.
						if (page > 1) {
							page--;
						}
						ToastUtils.showLongToast(EssayClassListActivity.this,errorMsg);
					}
				});

	}

	private void displayShareDatas(int statusCode, KouBeiShareListInfo shareListinfo) {
		if (shareListinfo != null) {

			// Page 1 replaces the accumulated list and later pages are appended to it. The adapter
			// always gets the whole accumulated list. For example, after pages 1 and 2 of 10 items
			// each it holds 20 items, and a refresh brings it back to the new page 1's 10.
			if (statusCode == 0 && shareListinfo.getStatus() >= 1) {
				if (page == 1) {
					mShareListInfo.clear();
				}
				mShareListInfo.addAll(shareListinfo);
				mKoubeiAdapter.resetDatas(mShareListInfo.getShareInfos(),shareListinfo.getAttachmentPath());

			} else {
				if (page > 1) {
					page--;
				}
				ToastUtils.showLongToast(this, shareListinfo.getMessage());
			}
		}
	}

	/**
	 * The next page to request, starting at 1. It is changed by refresh, by load-more and by the
	 * rollback after a failure.
	 */
	private int page = 1;

	@Override
	public void onLoadMore(AbsListView direction) {
		// Incremented before the request is sent. displayShareDatas and the error callback undo it
		// if the load fails.
		page++;
		loadShareListDatas(getIntent().getStringExtra("class_id"));
	}
}
