package com.brinofen.app.fragment.master;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.adapter.profile.order.evaluate.ProfileUnEvaluateAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.order.evaluate.UnEvaluateBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.evaluate.ProfileEvaluateManager;
import com.brinofen.app.widget.ProgressLayout;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists goods not yet evaluated, ten per page; tapping a row opens the goods page.
 */
public class ProfileUnEvaluateFragment extends BaseMasterFragment implements OnPullRefreshListener, OnLoadMoreListener,
		AdapterView.OnItemClickListener {

	/** 数据源 */
	private List<UnEvaluateBean.DataBean> data;
	/** 适配器 */
	private ProfileUnEvaluateAdapter mProfileUnEvaluateAdapter;
	/** 刷新用控件 */
	private PullRefreshListView mPullRefreshListView;
	/** 请求加载失败显示 */
	private ProgressLayout mProgressLayout;
	/** 分页参数 */
	private int page = 1;
	/**
	 * Set only on success; a failed first load retries when the fragment is next shown.
	 */
	private boolean hasLoadOnce;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_profile_un_evaluate_layout;
	}

	@Override
	protected void prepareData() {
	}

	@Override
	protected void initViews() {
		data = new ArrayList<UnEvaluateBean.DataBean>();
		mProfileUnEvaluateAdapter = new ProfileUnEvaluateAdapter();
		mPullRefreshListView = (PullRefreshListView) fragmentView.findViewById(R.id.profile_evaluate_list_view);
		mProgressLayout = (ProgressLayout) fragmentView.findViewById(R.id.profile_evaluate_progress_layout);
		// Unlike ProfileEvaluateFragment, the adapter is attached here, before any data loads.
		mPullRefreshListView.setAdapter(mProfileUnEvaluateAdapter);
	}

	@Override
	protected void registerListener() {
		mPullRefreshListView.setOnPullRefreshListener(this);
		mPullRefreshListView.setOnLoadMoreListener(this);
		// Load-more stays off until the first page decides it.
		mPullRefreshListView.setLoadMoreEnable(false);
		mPullRefreshListView.setOnItemClickListener(this);
	}

	@Override
	protected void initRequireDatas() {
	}

	@Override
	protected void LoadData() {
		// Nothing is requested until the view is prepared and the fragment is visible.
		if (!isPrepared || !isVisible) {
			return;
		}

		if (!hasLoadOnce) {
			mProgressLayout.showProgress();
			loadUnEvaluate(page);
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		loadUnEvaluate(page);
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
		// Page 1 makes displayData replace the list instead of appending.
		page = 1;
		loadUnEvaluate(page);
	}

	/**
	 * 加载未评价数据
	 * 
	 * @param page
	 */
	private void loadUnEvaluate(int page) {
		// Page size 10 must match the 10 in isLoadMore.
		ProfileEvaluateManager.loadUnEvaluate(getActivity(), ZinTaoApplication.getUserId_2(), page,
				ProfileEvaluateManager.PAGE_SIZE, new GsonHttpRequestProxy.IHttpResponseCallback<UnEvaluateBean>() {
					@Override
					public void httpResponseSuccess(int statusCode, UnEvaluateBean result) {
						mProgressLayout.showContent();
						// Runs on both outcomes so the refresh and load-more spinners stop.
						dealPullRefreshStatus();
						displayData(statusCode, result);
					}

					@Override
					public void httpResponseEror(int stateCode, String ex) {
						mProgressLayout.showContent();
						dealPullRefreshStatus();
						ToastUtils.showLongToast(getActivity(), ex);
					}
				});
	}

	/**
	 * 显示正常返回数据
	 * 
	 * @param statusCode
	 * @param result
	 */
	private void displayData(int statusCode, UnEvaluateBean result) {
		if (result != null) {
			if (statusCode == 0 && result.getStatus() == 1) {
				hasLoadOnce = true;
				if (page == 1) {
					data.clear();
				}
				data.addAll(result.getData());
				mProfileUnEvaluateAdapter.setData(data, result.getAttachmentPath());
				isLoadMore();
				// Advanced only on success, so a failed load-more repeats the same page.
				page++;
			} else {
				ToastUtils.showLongToast(getActivity(), result.getMessage());
			}
		}
	}

	/**
	 * 处理下拉、上拉控件状态
	 */
	protected void dealPullRefreshStatus() {
		if (mPullRefreshListView.isRefreshing()) {
			mPullRefreshListView.stopPullRefresh();
		}

		if (mPullRefreshListView.isLoadingMore()) {
			mPullRefreshListView.stopLoadMore();
		}
	}

	/**
	 * 判断是否能进行上拉加载
	 */
	private void isLoadMore() {
		// Called before page++, so fewer than page*10 rows means the last page was short. Example:
		// page 3 with 25 rows gives 30 > 25, so load-more is disabled.
		if (page * 10 > data.size()) {
			mPullRefreshListView.setLoadMoreEnable(false);
		} else {
			mPullRefreshListView.setLoadMoreEnable(true);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Subtracting header views maps the list position to an index in data; a negative value is
		// a header row.
		int position = pos - mPullRefreshListView.getHeaderViewsCount();
		if (position > -1) {
			if (data.size() > 0 && data.get(position) != null) {
				Intent intent = new Intent(getActivity(), CargoGoodsDetailActivity.class);
				intent.putExtra("goodId", data.get(position).getGoods_id());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivity(intent);
			}
		}
	}

}
