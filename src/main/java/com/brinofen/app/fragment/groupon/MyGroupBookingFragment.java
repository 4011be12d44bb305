/*
 * Lists the user's group-buying orders of one type in a single-column RecyclerView, with
 * swipe-to-refresh and paged load-more. requestRelativeDatas reads the type, installs the refresh
 * listener and fires the first request. Every request goes through loadMyGrouponList with the
 * shared page counter. The adapter is created on the first successful response, because it needs
 * that response's attachment path, and only then are the load-more and item-click listeners
 * registered. On success page 1 replaces mListData and later pages append; onLoadFailed rolls the
 * counter back after a failed load-more.
 */
package com.brinofen.app.fragment.groupon;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.GrouponBaseBean;
import com.brinofen.app.bean.group.GrouponDataBean;
import com.brinofen.app.fragment.home2.BaseFragment;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.group.GrouponBookingManager;
import com.brinofen.app.widget.ProgressLayout;

import java.util.ArrayList;

public class MyGroupBookingFragment extends BaseFragment {

	private static final String TAG = "MyGroupBookingFragment";
	/**
	 * Overwritten from the arguments in requestRelativeDatas; Bundle.getString returns null there
	 * if the groupon_bundle_type key is absent.
	 */
	private String type = "0";
	/**
	 * Page sent with the next request: reset to 1 by refresh, raised by load-more before its
	 * request, and lowered again by onLoadFailed if that request fails.
	 */
	private int page = 1;
	
	RecyclerView recyclerview;
	ProgressLayout progressLayout;
	SwipeRefreshLayout refreshLayout;

	GrouponBookingAdapter mAdapter;
	
	/**
	 * The adapter is built with this instance and item clicks index into it, so it is only cleared
	 * and appended, never reassigned.
	 */
	private ArrayList<GrouponDataBean> mListData = new ArrayList<>();

	@Override
	protected void initializeViews(View view) {
		recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		progressLayout= (ProgressLayout) view.findViewById(R.id.progress_layout);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		// A staggered grid with one span acts as a vertical list; GAP_HANDLING_NONE stops the
		// manager from moving items to fill gaps.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerview.setLayoutManager(staggeredGridLayoutManager);
	}
	
	@Override
	protected void requestRelativeDatas() {
		type = getArguments().getString("groupon_bundle_type");
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadMyGrouponList();
			}
		});
		progressLayout.showProgress();
		loadMyGrouponList();
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.fragment_mygroupon_layout;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}
	@Override
	protected void registerListener() {
	}
	
	/**
	 * 我的拼团列表
	 */
    private void loadMyGrouponList(){
		GrouponBookingManager.loadMyGrouponList(getActivity(), ZinTaoApplication.getUserId_2(),type,String.valueOf(page),new GsonHttpRequestProxy.IHttpResponseCallback<GrouponBaseBean>() {
			@Override
			public void httpResponseSuccess(int code, GrouponBaseBean response) {
				progressLayout.showContent();
				// A status other than 1 toasts the server message and takes the same failure path
				// as a network error, except that the content view is already showing.
				if(response.getStatus()==1){
					if(page==1) {
						mListData.clear();
					}
					mListData.addAll(response.getData());
					// The attachment path from the first successful response is kept for the
					// adapter's whole life; later responses only notify it.
					if(mAdapter==null){
						mAdapter=new GrouponBookingAdapter(MyGroupBookingFragment.this.getActivity(),mListData,response.getAttachmentPath());
						mAdapter.openLoadAnimation();
						mAdapter.isFirstOnly(false);
						recyclerview.setAdapter(mAdapter);
						registerAdapter();
					}else{
						mAdapter.notifyDataSetChanged();
					}
					if(refreshLayout.isRefreshing()){
						refreshLayout.setRefreshing(false);
					}
					// Fewer than 10 rows marks the end: 6 rows call loadMoreEnd so no further page
					// is requested, while 10 rows call loadMoreComplete and allow page + 1.
					if(response.getData().size()<10){
						mAdapter.loadMoreEnd();
					}else{
						mAdapter.loadMoreComplete();
					}
				}else{
					ToastUtils.showLongToast(MyGroupBookingFragment.this.getActivity(),response.getMessage());
					onLoadFailed();
				}
			}

			@Override
			public void httpResponseEror(int code, String message) {
				// Once rows are shown, a failed refresh or load-more keeps them and only toasts.
				if(mListData.isEmpty()){
					progressLayout.showErrorText(message);
				}else{
					ToastUtils.showLongToast(MyGroupBookingFragment.this.getActivity(),message);
				}
				onLoadFailed();
			}
		});
	}

	private void onLoadFailed() {
		if(refreshLayout.isRefreshing()){
			refreshLayout.setRefreshing(false);
		}
		if(mAdapter!=null && page>1){
			// Only load-more raises page, so undoing the increment makes the next load-more retry
			// the page that failed; a failed request for page 3 leaves page at 2.
			page=page-1;
			mAdapter.loadMoreComplete();
		}
	}

	private void registerAdapter() {
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
									   @Override
									   public void onLoadMoreRequested() {
										   // page is raised before the request, and onLoadFailed
										   // lowers it back if the request fails.
										   page=page+1;
										   loadMyGrouponList();
									   }
								   }, recyclerview);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent data=new Intent(MyGroupBookingFragment.this.getActivity(), GrouponGoodsDetailActivity.class);
				// position indexes mListData directly, the same list the adapter was built with.
				data.putExtra("circle_id",mListData.get(position).getCircle_id());
				data.putExtra("goodId",mListData.get(position).getGoods_id());
				startActivity(data);
			}
		});

	}


	
	
}
